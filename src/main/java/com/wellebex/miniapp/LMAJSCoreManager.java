package com.wellebex.miniapp;

import com.wellebex.update.LMAPackManager;

import org.json.JSONObject;

/** What the mini-app core knows of an installed mini-app: its package description and its user. */
public class LMAJSCoreManager {
    private static final LMAJSCoreManager instance = new LMAJSCoreManager();

    public static LMAJSCoreManager getInstance() {
        return instance;
    }

    /** The mini-app's user ("uid", "nickname"), or null when it has none. */
    public JSONObject getMiniAppUserInfo(String mpKey) {
        JSONObject description = getLMAPackageInfo(mpKey);
        return description == null ? null : description.optJSONObject("userInfo");
    }

    /** The installed mini-app's description ("showName", "version", …), or null when it is not installed. */
    public JSONObject getLMAPackageInfo(String mpKey) {
        return LMAPackManager.getInstance().getPackageDescription(mpKey);
    }
}
