/*
 * Wraps Weibo login for a plugin bridge. The Activity constructor reads weibo_appKey from the
 * "share" config or, if that is missing, from "socialweibo". When a key is present it registers
 * mWBAPI through initSdk. initData then stores the key and an empty token, and initWeiboLogin
 * builds mAuthInfo. login stores the plugin callback and calls startAuth, which authorizes against
 * the current activity. A valid token leads to getUserInfo, which fetches the user on a worker
 * thread and sends one result object to both callbacks. Activity results must reach
 * handleOnActivityResult for authorize to complete.
 */
package com.wellebex.sharegmu.login;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.JSAPI.IPluginCallback;
import com.wellebex.gmubase.manager.GmuConfig;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.network.HttpManager;
import com.wellebex.share.widget.ISocialLoginCallBack;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboLogin {

    /**
     * Scope list passed to both the local AuthInfo in initSdk and mAuthInfo.
     */
    public final static String SCOPE = "email,direct_messages_read,direct_messages_write," +
            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
            "follow_app_official_microblog," + "invitation_write";

    private String mAppKey = null;
    private String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private AuthInfo mAuthInfo;
    private Oauth2AccessToken mAccessToken;
    /**
     * Reassigned by every initSdk call, including each isWeiboInstalled call.
     */
    IWBAPI mWBAPI;
    private IPluginCallback mPluginCallback = null;
    private ISocialLoginCallBack mSocialLoginCallBack = null;

    private JSONObject mAppIdConfig = null;

    /**
     * Runs none of the setup: mWBAPI, mAppKey and mAuthInfo stay null until isWeiboInstalled or
     * initData is called, and startAuth dereferences mWBAPI.
     */
    public WeiboLogin() {
    }

    public WeiboLogin(Activity activity) {
        try {
            GmuConfig appIdConfig = GmuManager.getInstance().parseGmuConfig("share", null, null);
            if (appIdConfig == null) {
                appIdConfig = GmuManager.getInstance().parseGmuConfig("socialweibo", null, null);
            }
            if (appIdConfig != null) {
                JSONObject config = appIdConfig.getConfig();
                // optString gives "" for a missing or null key, so the length check rejects both
                // before getString is used.
                if (config.has("weibo_appKey") && config.optString("weibo_appKey").length()>0) {
                    initSdk(config.getString("weibo_appKey"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // initData must run before initWeiboLogin, which reads the mAppKey set there. Without
        // a key, that value is null.
        initData();
        initWeiboLogin(activity);
    }

    public void setiSocialLoginCallBack(ISocialLoginCallBack socialLoginCallBack) {
        mSocialLoginCallBack = socialLoginCallBack;
    }


    /**
     * Reads the config again on each call and registers a new API through initSdk. It returns
     * false when there is no config or no non-empty key.
     */
    public boolean isWeiboInstalled(Activity activity) {
        try {
            GmuConfig appIdConfig = GmuManager.getInstance().parseGmuConfig("share", null, null);
            if (appIdConfig == null) {
                appIdConfig = GmuManager.getInstance().parseGmuConfig("socialweibo", null, null);
            }
            if (appIdConfig != null) {
                JSONObject config = appIdConfig.getConfig();
                if (config.has("weibo_appKey") && config.optString("weibo_appKey").length() > 0) {
                    return initSdk(config.getString("weibo_appKey")).isWBAppInstalled();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    private IWBAPI initSdk(String appKey){
        // This local AuthInfo is separate from the mAuthInfo field, which initWeiboLogin sets. The
        // context is HybridCore's, not the caller's activity.
        AuthInfo authInfo = new AuthInfo(HybridCore.getInstance().getContext(), appKey, REDIRECT_URL, SCOPE);
        mWBAPI = WBAPIFactory.createWBAPI(HybridCore.getInstance().getContext());
        // Both init outcomes are ignored; the returned API is used whether or not registration
        // succeeds.
        mWBAPI.registerApp(HybridCore.getInstance().getContext(), authInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {}
            @Override
            public void onInitFailure(Exception e) {}
        });
        return mWBAPI;
    }

    public void initData() {
        try {
            // Does work only while mAccessToken is null; after the first call here, or after a
            // login sets a real token, later calls return at once.
            if (mAccessToken == null) {
                GmuConfig appIdConfig = GmuManager.getInstance().parseGmuConfig("share", null, null);
                if (appIdConfig == null) {
                    appIdConfig = GmuManager.getInstance().parseGmuConfig("socialweibo", null, null);
                }
                if (appIdConfig != null) {
                    mAppIdConfig = appIdConfig.getConfig();
                    if (mAppIdConfig.has("weibo_appKey") && mAppIdConfig.optString("weibo_appKey").length() > 0) {
                        mAppKey = mAppIdConfig.getString("weibo_appKey");
                    }
                    // The empty token is created even when the key is missing, so a keyless config
                    // still marks initData as done.
                    mAccessToken = new Oauth2AccessToken();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initWeiboLogin(Activity activity) {
        mAuthInfo = new AuthInfo(activity, mAppKey, REDIRECT_URL, WeiboLogin.SCOPE);
    }

    public void login(IPluginCallback pluginCallback) {
        mPluginCallback = pluginCallback;
        startAuth();
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent intent){
        // mWBAPI is null when no key was found at construction, and then the result is dropped.
        if(mWBAPI != null)
            mWBAPI.authorizeCallback(HybridCore.getInstance().getCurrentActivity(), requestCode, resultCode, intent);
    }

    private void startAuth() {
        // Authorizes against HybridCore's current activity, not an activity passed by the caller.
        mWBAPI.authorize(HybridCore.getInstance().getCurrentActivity(), new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken token) {
                // The SDK token replaces the empty one that initData created.
                mAccessToken = token;
                // A token without a valid session, an error or a cancel is reported to the plugin
                // callback only: the login callback takes user info alone.
                if (mAccessToken.isSessionValid()) {
                    String accessToken = mAccessToken.getAccessToken();
                    String uid = mAccessToken.getUid();
                    getUserInfo(accessToken, uid);
                } else if (mPluginCallback != null) {
                    mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:授权失败");
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (mPluginCallback != null)
                    mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:错误码:" + uiError.errorCode + ",错误信息:" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                if (mPluginCallback != null)
                    mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:用户取消授权");
            }
        });
    }


    public void getUserInfo(String accessToken, final String uid) {
        try {
            // For example, token "abc" and uid "123" give
            // ".../users/show.json?access_token=abc&uid=123".
            final String url = "https://api.weibo.com/2/users/show.json" + "?access_token=" + accessToken
                    + "&uid=" + uid;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocks on the worker thread, so the callbacks below run on that thread. A
                    // null response is reported as a failure.
                    final JSONObject response= (JSONObject) HttpManager.syncGet(url);
                    if(response != null){
                        try {
                            JSONObject userInfor = new JSONObject();
                            // openId carries the uid from the token, since the response is not
                            // read for an id.
                            userInfor.put("openId", uid);
                            userInfor.put("userName", response.optString("name"));
                            userInfor.put("userHeadPic", response.optString("avatar_large"));
                            userInfor.put("raw", response);

                            JSONObject jsonResult = new JSONObject();
                            jsonResult.put("result", userInfor);

                            if(mPluginCallback != null)
                                mPluginCallback.sendSuccessInfoJavascript(jsonResult);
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
            // Catches only failures before the thread starts; inside the thread, only
            // JSONException is handled.
            e1.printStackTrace();
            if(mPluginCallback != null)
                mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:" +e1.getMessage());
        }
    }

}
