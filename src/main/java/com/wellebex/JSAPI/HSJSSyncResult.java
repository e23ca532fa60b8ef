/*
 * Builds the object a plugin returns to JS. Success replies get code "0" and an empty message,
 * failures get the caller's code and message, and both go through one private builder so all three
 * keys are set.
 */
package com.wellebex.JSAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one shape of a plugin's reply to JS, synchronous or not:
 * {"code":"0"|error code,"message":"…","data":result or null}.
 */
public class HSJSSyncResult {

    public JSONObject generateSuccessInfo(JSONObject data) {
        return generate(data, "0", "");
    }

    public JSONObject generateFailInfo(JSONObject data, String errorCode, String errorMessage) {
        return generate(data, errorCode, errorMessage);
    }

    private JSONObject generate(JSONObject data, String code, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("message", message);
            // A null data is stored as JSONObject.NULL so the "data" key is still present; putting
            // a Java null would remove the key instead.
            result.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
