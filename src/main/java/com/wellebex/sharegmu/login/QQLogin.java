/*
 * Wraps QQ login for a plugin bridge. The constructor reads qq_appId from the "share" config or,
 * if that is missing, from "socialqq", and creates mTencent only for a non-empty id. login stores
 * the plugin callback and either starts the SDK login or, with a valid session, feeds the stored
 * openid and token straight to the listener. SDK results arrive through handleOnActivityResult.
 * The listener's onComplete then fetches the user info on a worker thread and sends one result
 * object to both callbacks.
 */
package com.wellebex.sharegmu.login;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.JSAPI.IPluginCallback;
import com.wellebex.gmubase.manager.GmuConfig;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.network.HttpManager;
import com.wellebex.gmubase.utils.LogUtils;
import com.wellebex.share.widget.ISocialLoginCallBack;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLogin {
    private Tencent mTencent = null;
    private JSONObject mAppIdConfig = null;
    private IPluginCallback mPluginCallback = null;
    private ISocialLoginCallBack mSocialLoginCallBack = null;

    public QQLogin(Activity activity){
        // Always true in a constructor, since the field initializer has just set mTencent to null.
        if (mTencent == null) {
            try {
                GmuConfig appIdConfig = GmuManager.getInstance().parseGmuConfig("share", null, null);
                if (appIdConfig == null) {
                    appIdConfig = GmuManager.getInstance().parseGmuConfig("socialqq", null, null);
                }
                if (appIdConfig != null) {
                    mAppIdConfig = appIdConfig.getConfig();
                    // Only a non-empty qq_appId creates mTencent; otherwise getTencent returns
                    // null, isQQInstalled returns false and login reports the resulting exception.
                    if(mAppIdConfig != null && mAppIdConfig.has("qq_appId") && mAppIdConfig.getString("qq_appId").length() > 0
                            ) {
                        String qqAppId = mAppIdConfig.getString("qq_appId");
                        mTencent = Tencent.createInstance(qqAppId, activity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public Tencent getTencent() {
        return mTencent;
    }

    public void setiSocialLoginCallBack(ISocialLoginCallBack socialLoginCallBack) {
        mSocialLoginCallBack = socialLoginCallBack;
    }

    /**
     * If mTencent is null, the exception is caught and reported to the plugin callback. A valid
     * existing session is answered with its user info without a new login.
     */
    public void login(Activity activity , IPluginCallback pluginCallback) {
        try {
            // Stored before the session check so that both the SDK path and the direct onComplete
            // call report to this callback.
            mPluginCallback = pluginCallback;
            if (!mTencent.isSessionValid()) {
                mTencent.login(activity, "get_simple_userinfo", qqLoginListener);
            } else {
                // Uses the same openid and access_token keys the listener reads, so a valid
                // session skips the login UI but still fetches the user info.
                qqLoginListener.onComplete(new JSONObject().put("openid", mTencent.getOpenId()).put("access_token", mTencent.getAccessToken()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(pluginCallback != null)
                pluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:" + e.getMessage());
        }
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data){
        // Without an mTencent the activity result is dropped and no listener method runs.
        if(mTencent != null)
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    private IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onCancel() {
            if(mPluginCallback != null)
                mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:用户取消登录");
        }
        @Override
        public void onComplete(Object obj) {
            try {
                JSONObject json = (JSONObject) obj;
                final String openID = json.optString("openid");
                final String accessToken = json.optString("access_token");
                // mTencent exists only when mAppIdConfig holds a non-empty qq_appId, so on this
                // path the lookup finds the key.
                final String appID = mAppIdConfig.getString("qq_appId");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Blocking request on a worker thread. Both callbacks are therefore
                        // invoked from that thread. A null response is reported as a failure.
                        final JSONObject response= (JSONObject) HttpManager.syncGet(
                                "https://graph.qq.com/user/get_user_info?"
                                + "openid=" + openID + "&access_token=" + accessToken + "&appid="+appID);
                        if(response != null){
                            try {
                                // For example, a response with nickname "Ann" yields
                                // {"result":{"openId":<openid>,"userName":"Ann","userHeadPic":<figureurl_qq_2>,"raw":<full
                                // response>}}.
                                JSONObject userInfor = new JSONObject();
                                userInfor.put("openId", openID);
                                userInfor.put("userName", response.optString("nickname"));
                                userInfor.put("userHeadPic", response.optString("figureurl_qq_2"));
                                userInfor.put("raw", response);

                                JSONObject jsonResult = new JSONObject();
                                jsonResult.put("result", userInfor);

                                if(mPluginCallback != null)
                                    mPluginCallback.sendSuccessInfoJavascript(jsonResult);
                                // The social login callback is called only here, after a
                                // successful fetch.
                                if(mSocialLoginCallBack != null)
                                    mSocialLoginCallBack.loginResult(jsonResult);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if(mPluginCallback != null)
                                    mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:" +e.getMessage());
                            }
                        } else if(mPluginCallback != null) {
                            mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:获取用户信息失败");
                        }
                    }
                }).start();
            } catch (Exception e1) {
                // Catches a non-JSON result or a failed qq_appId lookup before the thread starts,
                // and reports it with code 10000 instead of 10004.
                e1.printStackTrace();
                if(mPluginCallback != null)
                    mPluginCallback.sendFailInfoJavascript(null, "10000", e1.getMessage());
            }
        }

        @Override
        public void onError(UiError e) {
            // Errors and cancels are reported to the plugin callback only: the login callback
            // takes user info alone.
            LogUtils.e("QQLogin", "onError:  code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
            if(mPluginCallback != null)
                mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:错误码:" + e.errorCode + ",错误信息:" + e.errorMessage);
        }

        @Override
        public void onWarning(int viewType) {

        }
    };

    /**
     * 判断QQ客户端是否存在
     */
    public boolean isQQInstalled(Activity activity){
        // Returns false whenever no app id was configured, whatever is installed on the device.
        if(mTencent != null)
            return mTencent.isQQInstalled(activity);
        else return false;
    }
}
