package com.wellebex.quicklogingmu;

import org.json.JSONException;
import org.json.JSONObject;

/** The options handed to a quick-login client: which provider type ("cm") to use. */
public class HsQuickLoginOption {
    private String loginType;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /** The options as the client's request parameters; it never carries the client's appId/appKey. */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("loginType", loginType);
        return json;
    }
}
