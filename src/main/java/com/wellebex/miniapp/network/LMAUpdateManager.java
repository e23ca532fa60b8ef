package com.wellebex.miniapp.network;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.wellebex.gmubase.Interface.IInterceptListener;
import com.wellebex.miniapp.util.LMALocalCacheUtils;
import com.wellebex.update.LMAPackManager;
import com.wellebex.update.ResourceManager;

import org.json.JSONObject;

/** Installs mini-app packages from the update location (ResourceManager.getUpdateLocation()). */
public class LMAUpdateManager {
    private static final LMAUpdateManager instance = new LMAUpdateManager();

    public static LMAUpdateManager getInstance() {
        return instance;
    }

    /**
     * Fetches {@code <mpKey>.zip} (from an http location with the user's "userId" and "userName"
     * as query) and installs it, unless a version is cached and force is false. The listener is
     * told on the main thread: 0 when the package is installed.
     */
    public void mpUpdateByKey(Activity activity, boolean force, final String mpKey, JSONObject user, final IInterceptListener listener) {
        if (!force && !TextUtils.isEmpty(LMALocalCacheUtils.getLMAVersionCache(mpKey))) {
            if (listener != null) {
                listener.onComplete(0, "");
            }
            return;
        }
        String url = ResourceManager.getInstance().getUpdateLocation() + mpKey + ".zip";
        if (url.startsWith("http") && user != null) {
            url += "?userId=" + Uri.encode(user.optString("userId")) + "&userName=" + Uri.encode(user.optString("userName"));
        }
        ResourceManager.getInstance().installPackage(url, new IInterceptListener() {
            @Override
            public void onComplete(int result, String msg) {
                JSONObject description = LMAPackManager.getInstance().getPackageDescription(mpKey);
                if (result == 0 && description != null) {
                    LMALocalCacheUtils.updateLMAVersionCache(mpKey, description.optString("version"));
                }
                if (listener != null) {
                    listener.onComplete(result, msg);
                }
            }
        });
    }
}
