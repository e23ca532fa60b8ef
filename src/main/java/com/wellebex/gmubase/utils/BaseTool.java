package com.wellebex.gmubase.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class BaseTool {

    /**
     * The application's manifest meta-data value for the key, as text (numbers too); null when
     * absent. The type names the kind of value the caller expects ("string").
     */
    public static String getApplicationMetaData(Context context, String key, String type) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
