package com.wellebex.JSAPI;

import org.json.JSONObject;

/**
 * A plugin's way back to its JS caller. Codes: 10000 unsupported API, 10001 missing parameter,
 * 10002 bad format, 10004 internal error. Without keepAlive the callback answers once.
 */
public interface IPluginCallback {

    void sendSuccessInfoJavascript(JSONObject result);

    void sendSuccessInfoJavascript(JSONObject result, boolean keepAlive);

    void sendFailInfoJavascript(JSONObject result, String errorCode, String errorMessage);

    void sendFailInfoJavascript(JSONObject result, String errorCode, String errorMessage, boolean keepAlive);

    void sendFailInfoJavascript(String errorCode, String errorMessage);
}
