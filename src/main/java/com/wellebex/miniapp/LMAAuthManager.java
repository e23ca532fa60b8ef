package com.wellebex.miniapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.gmubase.manager.HybridCore;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The scopes ("scope.userInfo", …) a user granted or rejected to a mini-app, kept per app key and user. */
public class LMAAuthManager {
    private static final LMAAuthManager instance = new LMAAuthManager();

    public static LMAAuthManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return HybridCore.getInstance().getContext().getSharedPreferences("lma_auth", Context.MODE_PRIVATE);
    }

    private static String key(String appKey, String userId) {
        return appKey + "|" + userId;
    }

    /** Scope → "granted" / "rejected"; empty when nothing is stored. */
    public Map<String, String> getAllScopeAuth(String appKey, String userId) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject scopes = new JSONObject(prefs().getString(key(appKey, userId), "{}"));
            for (Iterator<String> it = scopes.keys(); it.hasNext(); ) {
                String scope = it.next();
                map.put(scope, scopes.optString(scope));
            }
        } catch (Exception e) {
            // unreadable entry: nothing stored
        }
        return map;
    }

    public void saveScopeAuth(String appKey, String userId, String scope, String value) {
        try {
            JSONObject scopes = new JSONObject(getAllScopeAuth(appKey, userId));
            scopes.put(scope, value);
            prefs().edit().putString(key(appKey, userId), scopes.toString()).apply();
        } catch (Exception e) {
            // a null scope cannot be stored
        }
    }
}
