package com.wellebex.gmubase.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.gmubase.utils.GmuUtils;
import com.wellebex.gmubase.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The GMU modules' configurations, one JSON file each in the assets ({@code gmu/<name>.json}:
 * {"page":…,"config":{…},"style":{…}}), and the opening of their pages by url
 * ({@code gmu://<name>?key=value…}).
 */
public class GmuManager {
    public static final String EXTRA_URL = "gmu_url";
    private static final String TAG = "GmuManager";
    private static final GmuManager instance = new GmuManager();

    public static GmuManager getInstance() {
        return instance;
    }

    /** The module's configuration document, or null when the app has none. */
    public JSONObject loadGmuConfig(String name) {
        String text = GmuUtils.readFileFromAssets(HybridCore.getInstance().getContext(), "gmu/" + name + ".json");
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The module's configuration with the page's input params: the given ones and the String extras
     * of the opening intent. Null when the module has no configuration.
     */
    public GmuConfig parseGmuConfig(String name, JSONObject inputParams, Intent intent) throws JSONException {
        JSONObject document = loadGmuConfig(name);
        if (document == null) {
            return null;
        }
        return new GmuConfig(document, inputParams(inputParams, intent));
    }

    /** The given input params with the String extras of the intent added. */
    public JSONObject inputParams(JSONObject inputParams, Intent intent) throws JSONException {
        JSONObject params = inputParams == null ? new JSONObject() : inputParams;
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String) {
                    params.put(key, extras.getString(key));
                }
            }
        }
        return params;
    }

    /**
     * Opens the page of the module the url names; the url's query becomes the page's input params.
     * False when the url names no module page.
     */
    public boolean openGmu(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        JSONObject document = TextUtils.isEmpty(uri.getHost()) ? null : loadGmuConfig(uri.getHost());
        if (document == null || TextUtils.isEmpty(document.optString("page"))) {
            LogUtils.e(TAG, "no GMU page for " + url);
            return false;
        }
        Intent intent = new Intent().setClassName(activity, document.optString("page"));
        intent.putExtra(EXTRA_URL, url);
        for (String key : uri.getQueryParameterNames()) {
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        activity.startActivity(intent);
        return true;
    }

    /** Copies every property of from into to, replacing those of the same name. */
    public void CopyProperties(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }

    /** Where a module config's icon lives: the assets' gmu/icon/ folder, for GmuUtils.getDrawable. */
    public String getGMUIconDirectory(String icon) {
        return "gmu/icon/" + icon;
    }
}
