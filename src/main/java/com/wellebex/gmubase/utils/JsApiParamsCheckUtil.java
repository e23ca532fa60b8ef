package com.wellebex.gmubase.utils;

import android.text.TextUtils;

import com.wellebex.JSAPI.IPluginCallback;

import org.json.JSONObject;

public class JsApiParamsCheckUtil {

    /**
     * True when every named parameter is a non-empty string. Otherwise the callback gets 10001 for
     * the first one that is missing (or JSON null), or 10002 for one that is empty or not a string.
     */
    public static boolean checkStringParams(JSONObject data, IPluginCallback callback, String... names) {
        for (String name : names) {
            if (data == null || !data.has(name) || data.isNull(name)) {
                if (callback != null) {
                    callback.sendFailInfoJavascript(null, "10001", "缺少必要的参数:[" + name + "]");
                }
                return false;
            }
            Object value = data.opt(name);
            if (!(value instanceof String) || TextUtils.isEmpty((String) value)) {
                if (callback != null) {
                    callback.sendFailInfoJavascript(null, "10002", "参数格式不正确:[" + name + "]");
                }
                return false;
            }
        }
        return true;
    }
}
