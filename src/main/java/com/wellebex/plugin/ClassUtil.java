package com.wellebex.plugin;

import android.content.Context;

import com.wellebex.gmubase.manager.HybridCore;

/** Finds the plugin class of a JS action through the app's string resources. */
public class ClassUtil {

    /**
     * The class name for "<prefix>.<method>": string jsapi_<prefix>_<method>, else jsapi_<prefix>;
     * null when neither exists.
     */
    public static String getClassFromName(String action) {
        int dot = action.lastIndexOf('.');
        String prefix = dot < 0 ? action : action.substring(0, dot);
        String name = string("jsapi_" + action);
        return name != null ? name : string("jsapi_" + prefix);
    }

    private static String string(String name) {
        Context context = HybridCore.getInstance().getContext();
        int id = context.getResources().getIdentifier(name.replace('.', '_'), "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
