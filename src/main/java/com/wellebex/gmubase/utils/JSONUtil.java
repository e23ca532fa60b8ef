package com.wellebex.gmubase.utils;

import org.json.JSONObject;

public class JSONUtil {

    /**
     * Reads the value at a dotted path ("config.accountId_Android"); the default when any part of
     * the path is missing.
     */
    public static Object getJsonData(JSONObject json, String path, Object defaultValue) {
        Object value = json;
        for (String key : path.split("\\.")) {
            if (!(value instanceof JSONObject) || ((JSONObject) value).isNull(key)) {
                return defaultValue;
            }
            value = ((JSONObject) value).opt(key);
        }
        return value;
    }
}
