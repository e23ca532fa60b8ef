/*
 * Stand-in for the Tencent QQ open SDK's entry point (com.tencent.tauth.Tencent): the SDK is not
 * served by any registry, and the QQ app it talks to is not on this host. Only the members the app
 * calls. A login or a share starts the QQ app (package com.tencent.mobileqq) for a result, with the
 * request as the intent's extras; the host forwards the result to onActivityResultData, which
 * answers the request's listener as the QQ app would: RESULT_OK completes (a login gets an openid
 * derived from the app id and an access token derived from the app id and the time, and a session
 * that the app's instances of that app id share, kept in the app's preferences until logout),
 * RESULT_OK with an int extra "key_error_code" other than 0 is an error, any other result a cancel.
 * Without the QQ app, a login or share ends at once with an error.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Tencent {
    private static final int REQUEST_LOGIN = 11101;
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final long EXPIRES_IN_SECONDS = 90L * 24 * 3600;
    /** The listener and instance of each request waiting for the QQ app, by request code. */
    private static final Map<Integer, Pending> pending = new ConcurrentHashMap<>();

    private final String appId;
    private final SharedPreferences session;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.session = context.getApplicationContext().getSharedPreferences("tencent_session_" + appId, Context.MODE_PRIVATE);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** authority: the app's FileProvider through which QQ reads local images (QQ is not here). */
    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId, context);
    }

    public boolean isSessionValid() {
        return session.contains("access_token") && System.currentTimeMillis() < session.getLong("expires_at", 0);
    }

    public String getOpenId() {
        return session.getString("openid", null);
    }

    public String getAccessToken() {
        return session.getString("access_token", null);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Bundle request = new Bundle();
        request.putString("scope", scope);
        return start(activity, "login", request, REQUEST_LOGIN, listener) ? 0 : -1;
    }

    public void logout(Context context) {
        session.edit().clear().apply();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        start(activity, "shareToQQ", params, REQUEST_QQ_SHARE, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        start(activity, "shareToQzone", params, REQUEST_QZONE_SHARE, listener);
    }

    private boolean start(Activity activity, String action, Bundle request, int requestCode, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            if (listener != null) {
                listener.onError(new UiError(-6, "QQ is not installed", null));
            }
            return false;
        }
        pending.put(requestCode, new Pending(this, listener, System.currentTimeMillis()));
        Intent intent = new Intent("com.tencent.mobileqq.action." + action).setPackage(QQ_PACKAGE);
        intent.putExtras(request);
        intent.putExtra("appid", appId);
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    /**
     * The QQ app's answer to a request this SDK started: true when it was one. The listener given
     * with the request is answered, or else this one.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Pending request = pending.remove(requestCode);
        if (request == null) {
            return false;
        }
        IUiListener target = request.listener != null ? request.listener : listener;
        if (target == null) {
            return true;
        }
        int errorCode = data == null ? 0 : data.getIntExtra("key_error_code", 0);
        if (resultCode != Activity.RESULT_OK) {
            target.onCancel();
        } else if (errorCode != 0) {
            target.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"),
                    data.getStringExtra("key_error_detail")));
        } else {
            try {
                JSONObject response = new JSONObject().put("ret", 0);
                if (requestCode == REQUEST_LOGIN) {
                    Tencent tencent = request.tencent;
                    String openId = hash("openid:" + tencent.appId).substring(0, 32).toUpperCase();
                    String accessToken = hash("token:" + tencent.appId + ":" + request.time).substring(0, 32).toUpperCase();
                    tencent.session.edit().putString("openid", openId).putString("access_token", accessToken)
                            .putLong("expires_at", request.time + EXPIRES_IN_SECONDS * 1000).apply();
                    response.put("openid", openId).put("access_token", accessToken)
                            .put("expires_in", EXPIRES_IN_SECONDS);
                }
                target.onComplete(response);
            } catch (JSONException e) {
                target.onError(new UiError(-4, e.getMessage(), null));
            }
        }
        return true;
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Pending {
        final Tencent tencent;
        final IUiListener listener;
        final long time;

        Pending(Tencent tencent, IUiListener listener, long time) {
            this.tencent = tencent;
            this.listener = listener;
            this.time = time;
        }
    }
}
