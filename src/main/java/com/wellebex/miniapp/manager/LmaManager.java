package com.wellebex.miniapp.manager;

import android.app.Activity;

import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.update.LMAPackManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** One installed mini-app, as its package description tells (see LMAPackManager). */
public class LmaManager {
    private static final Map<String, LmaManager> managers = new HashMap<>();
    private final String mpKey;
    private final LmaSubPackManager subPackManager;

    private LmaManager(String mpKey) {
        this.mpKey = mpKey;
        this.subPackManager = new LmaSubPackManager(mpKey);
    }

    public static synchronized LmaManager getInstance(String mpKey) {
        LmaManager manager = managers.get(mpKey);
        if (manager == null) {
            manager = new LmaManager(mpKey);
            managers.put(mpKey, manager);
        }
        return manager;
    }

    private JSONObject description() {
        return LMAPackManager.getInstance().getPackageDescription(mpKey);
    }

    /** 1 platform mini-app, 2 offline pack, 0 when not installed. */
    public int getMiniAppPackageType() {
        JSONObject description = description();
        return description == null ? 0 : description.optInt("type", 1);
    }

    /** True when the mini-app comes with sub-packs. */
    public boolean isSubPackMode() {
        JSONObject description = description();
        JSONArray subPacks = description == null ? null : description.optJSONArray("subPacks");
        return subPacks != null && subPacks.length() > 0;
    }

    public LmaSubPackManager getLmaSubPackManager() {
        return subPackManager;
    }

    /** Loads the mini-app again from its installed files: its open page is created anew. */
    public void reloadMiniResource(String mpKey) {
        Activity page = HybridCore.getInstance().getPageManager().getCurrentActivity();
        if (page != null) {
            page.recreate();
        }
    }
}
