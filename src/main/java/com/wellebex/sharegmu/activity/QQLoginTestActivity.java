/*
 * Two-button screen that starts and ends a QQ login. A login click reads the "share" config,
 * creates a Tencent instance from its qq_appId and starts the SDK login when no valid session
 * exists. The SDK's result comes back through onActivityResult into qqLoginListener. On
 * completion, the listener requests the user info from the QQ Graph endpoint on a new thread.
 * Logout does something only after a login click has created mTencent.
 */
package com.wellebex.sharegmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.wellebex.gmubase.manager.GmuConfig;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.network.HttpManager;
import com.wellebex.gmubase.utils.LogUtils;
import com.wellebex.socialqqgmu.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginTestActivity extends Activity {

    private Button loginButton = null;
    private Button logoutButton = null;
    /**
     * Stays null until a login click finds a usable qq_appId, so a logout before that is a no-op.
     */
    private Tencent mTencent = null;
    /**
     * Set before the login starts, so it is non-null when qqLoginListener.onComplete later reads
     * qq_appId from it.
     */
    private JSONObject mAppIdConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqtestll);

        loginButton = findViewById(R.id.loginbutton);
        logoutButton = findViewById(R.id.logoutbutton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GmuConfig appIdConfig = GmuManager.getInstance().parseGmuConfig("share", null, null);
                    // Login starts only when the share config is there with a non-empty qq_appId.
                    // Otherwise the click does nothing.
                    if (appIdConfig == null) {
                        return;
                    }
                    mAppIdConfig = appIdConfig.getConfig();
                    if (mAppIdConfig.has("qq_appId") && mAppIdConfig.getString("qq_appId").length()>0) {
                        String qqAppId = mAppIdConfig.getString("qq_appId");
                        // A new Tencent instance is created on every login click and replaces the
                        // previous one.
                        mTencent = Tencent.createInstance(qqAppId, QQLoginTestActivity.this);
                        // With a session that is already valid, nothing is called and the listener
                        // never fires for this click.
                        if (!mTencent.isSessionValid()) {
                            mTencent.login(QQLoginTestActivity.this,
                                    "get_simple_userinfo", qqLoginListener);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTencent != null) {
                    mTencent.logout(QQLoginTestActivity.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the SDK's login result to qqLoginListener, which then gets onComplete, onError or
        // onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    private IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onCancel() {}
        @Override
        public void onComplete(Object obj) {
            try {
                // A response that is not a JSONObject throws ClassCastException here, which the
                // catch below only prints.
                JSONObject json = (JSONObject) obj;
                final String openID = json.optString("openid");
                final String accessToken = json.optString("access_token");
                final String appID = mAppIdConfig.getString("qq_appId");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // syncGet blocks, hence the separate thread. optString gives "" for a
                        // missing openid or access_token, and that value is concatenated into the
                        // query as is.
                        final JSONObject response = (JSONObject) HttpManager.syncGet("https://graph.qq.com/user/get_user_info?" + "openid=" + openID + "&access_token=" + accessToken + "&appid=" + appID);
                    }
                }).start();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            // Errors are only logged; no other state changes.
            LogUtils.e("QQLogin", "onError:  code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onWarning(int viewType) {}
    };
}
