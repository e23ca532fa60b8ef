package com.wellebex.miniapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.gmubase.manager.HybridCore;

/** The version of each mini-app that was last installed; "" means it is fetched again. */
public class LMALocalCacheUtils {

    private static SharedPreferences prefs() {
        return HybridCore.getInstance().getContext().getSharedPreferences("lma_version", Context.MODE_PRIVATE);
    }

    public static void updateLMAVersionCache(String mpKey, String version) {
        prefs().edit().putString(mpKey, version).apply();
    }

    public static String getLMAVersionCache(String mpKey) {
        return prefs().getString(mpKey, "");
    }
}
