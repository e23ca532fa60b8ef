/*
 * Exposes one-tap login to JavaScript through three entry points: pre-login, login and closing the
 * authorization page. Pre-login and login first make sure READ_PHONE_STATE is granted, then hand
 * off to QuickLoginManager with the "cm" client type and a listener. Each listener turns the
 * client's result into a JSON object with returnCode and returnMessage (plus token details on
 * login) and sends it through the static plugin callback; failures go out with error code 10004.
 * The plugin callback is shared by all instances and has to be set through setPluginCallback
 * before any entry point reports back.
 */
package com.wellebex.quicklogingmu.JSAPI;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.wellebex.JSAPI.IPluginCallback;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.utils.PermissionCallBack;
import com.wellebex.gmubase.utils.PermissionsHelper;
import com.wellebex.quicklogingmu.HsGenTokenBean;
import com.wellebex.quicklogingmu.HsGenTokenListener;
import com.wellebex.quicklogingmu.HsQuickLoginOption;
import com.wellebex.quicklogingmu.QuickLoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录
 * */
public class LightJSAPI {

    /**
     * Shared by every instance; all success and failure results of the three entry points are
     * reported through it.
     */
    private static IPluginCallback mPluginCallback;

    public static void setPluginCallback(IPluginCallback pluginCallback) {
        mPluginCallback = pluginCallback;
    }

    /**
     * The param argument is not read. The cm client is prepared (only if it has not finished
     * initializing) before pre-login is requested, so its option is set first.
     */
    public void preLogin(JSONObject param) {
        checkPermission(new PermissionCallBack() {
            @Override
            public void onSucessed(Bundle bundle) {
                HsQuickLoginOption option = new HsQuickLoginOption();
                option.setLoginType(QuickLoginManager.QUICK_LOGIN_TYPE_CM);
                //初始化
                QuickLoginManager.getInstance().prepareLogin(option);
                //预取号
                QuickLoginManager.getInstance().quickPreLogin(option.getLoginType(), new HsGenTokenListener() {
                    @Override
                    public void onResult(final HsGenTokenBean result) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("returnCode", result.getResultCode());
                            json.put("returnMessage", result.getResultMsg());
                            // Pre-login reports only the code and message; no token is sent here.
                            mPluginCallback.sendSuccessInfoJavascript(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:" + msg);
                    }
                });
            }

            @Override
            public void onFailed(Bundle bundle) {
                mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:无电话状态权限");
            }
        });
    }

    /**
     * The param argument is not read. Unlike preLogin, this does not call prepareLogin; it uses
     * whatever client setup earlier calls left in place.
     */
    public void login(JSONObject param) {
        checkPermission(new PermissionCallBack() {
            @Override
            public void onSucessed(Bundle bundle) {
                //登录
                QuickLoginManager.getInstance().quickLogin(QuickLoginManager.QUICK_LOGIN_TYPE_CM, new HsGenTokenListener() {
                    @Override
                    public void onResult(final HsGenTokenBean result) {
                        String resultCode = result.getResultCode();
                        // A result code of "-1" arrives through onResult but is reported to
                        // JavaScript as a failure; any other code, e.g. "0", yields a success
                        // carrying the token, provider and operator type.
                        if ("-1".equals(resultCode)) {
                            mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:" + result.getResultMsg(), true);
                        } else {
                            try {
                                JSONObject json = new JSONObject();
                                json.put("returnCode", resultCode);
                                json.put("returnMessage", result.getResultMsg());
                                json.put("provider", result.getProvider());
                                json.put("token", result.getToken());
                                json.put("operatorType", result.getOperatorType());
                                mPluginCallback.sendSuccessInfoJavascript(json, true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:" + msg);
                    }
                });
            }

            @Override
            public void onFailed(Bundle bundle) {
                mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:无电话状态权限", true);
            }
        });
    }

    /**
     * Runs without the permission check. A null result counts as success and sends a null payload;
     * otherwise the code and message are forwarded.
     */
    public void closeAuth(JSONObject param) {
        QuickLoginManager.getInstance().quickCloseAuth(QuickLoginManager.QUICK_LOGIN_TYPE_CM, new HsGenTokenListener() {
            @Override
            public void onResult(final HsGenTokenBean result) {
                if (result == null) {
                    mPluginCallback.sendSuccessInfoJavascript(null);
                } else {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("returnCode", result.getResultCode());
                        json.put("returnMessage", result.getResultMsg());
                        mPluginCallback.sendSuccessInfoJavascript(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                mPluginCallback.sendFailInfoJavascript(null, "10004", "API内部错误:" + msg);
            }
        });
    }

    /**
     * Checks the permission against the current activity. Below Android M the variable stays 0,
     * which equals PERMISSION_GRANTED, so the callback runs at once; from M on, a missing grant
     * starts a runtime request through PermissionsHelper, which reports back via onSucessed or
     * onFailed.
     */
    private void checkPermission(PermissionCallBack callBack) {
        Activity activity = HybridCore.getInstance().getCurrentActivity();
        int permission = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            PermissionsHelper.checkPermission(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, callBack);
        } else {
            // Already granted: the callback runs synchronously with a null bundle.
            callBack.onSucessed(null);
        }
    }

}
