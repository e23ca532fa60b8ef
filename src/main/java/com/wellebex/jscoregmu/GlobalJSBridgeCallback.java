package com.wellebex.jscoregmu;

import com.wellebex.JSAPI.HSJSSyncResult;
import com.wellebex.JSAPI.IPluginCallback;

import org.json.JSONObject;

/**
 * A plugin's way back to one LightJSBridge.call: each reply becomes
 * LightJSBridge.callbackFromNative(id, reply, keepalive), queued on the JS core so that it runs on
 * the JS thread, whatever thread the plugin answers from.
 */
public class GlobalJSBridgeCallback implements IPluginCallback {

    private final String mCallbackId;

    public GlobalJSBridgeCallback(String callbackId) {
        mCallbackId = callbackId;
    }

    @Override
    public void sendSuccessInfoJavascript(JSONObject result) {
        sendSuccessInfoJavascript(result, false);
    }

    @Override
    public void sendSuccessInfoJavascript(JSONObject result, boolean keepAlive) {
        send(new HSJSSyncResult().generateSuccessInfo(result), keepAlive);
    }

    @Override
    public void sendFailInfoJavascript(JSONObject result, String errorCode, String errorMessage) {
        sendFailInfoJavascript(result, errorCode, errorMessage, false);
    }

    @Override
    public void sendFailInfoJavascript(JSONObject result, String errorCode, String errorMessage, boolean keepAlive) {
        send(new HSJSSyncResult().generateFailInfo(result, errorCode, errorMessage), keepAlive);
    }

    @Override
    public void sendFailInfoJavascript(String errorCode, String errorMessage) {
        sendFailInfoJavascript(null, errorCode, errorMessage, false);
    }

    private void send(JSONObject reply, boolean keepAlive) {
        GlobalV8JSBridge.getInstance().executeScript("LightJSBridge.callbackFromNative("
                + JSONObject.quote(mCallbackId) + "," + reply + "," + keepAlive + ")");
    }
}
