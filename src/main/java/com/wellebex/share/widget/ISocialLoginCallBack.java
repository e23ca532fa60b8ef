package com.wellebex.share.widget;

import org.json.JSONObject;

/** The user info of a finished social login: {"result":{"openId","userName","userHeadPic","raw"}}. */
public interface ISocialLoginCallBack {

    void loginResult(JSONObject result);
}
