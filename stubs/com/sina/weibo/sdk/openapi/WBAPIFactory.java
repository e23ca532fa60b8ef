/*
 * Stand-in for the Sina Weibo SDK (io.github.sinaweibosdk:core is served, but its registerApp and
 * authorize load Android-only native libraries and fail on this host): the API, with the Weibo app
 * (package com.sina.weibo) that it talks to not on this host. registerApp keeps the registration;
 * authorize starts the Weibo app for a result and authorizeCallback answers as the app would after
 * the user agrees (RESULT_OK: a token derived from the app key and the time, a uid derived from the
 * app key) or cancels (anything else); shareMessage hands the message to the Weibo app as the
 * intent's extras. Only the members the app calls.
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * createWBAPI returns a WBAPI that keeps one registration and at most one pending authorization
 * listener; authorizeCallback clears that listener before answering it, so it is answered once,
 * and a wrong request code, a second callback or a callback with no pending authorize does
 * nothing.
 */
public class WBAPIFactory {
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final int REQUEST_AUTH = 32973;
    private static final long EXPIRES_IN_MILLIS = 30L * 24 * 3600 * 1000;

    public static IWBAPI createWBAPI(Context context) {
        return new WBAPI(context.getApplicationContext());
    }

    private static class WBAPI implements IWBAPI {
        private final Context context;
        private AuthInfo authInfo;
        private WbAuthListener authListener;
        private long authTime;

        WBAPI(Context context) {
            this.context = context;
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
            if (authInfo == null || authInfo.getAppKey() == null || authInfo.getAppKey().isEmpty()) {
                listener.onInitFailure(new IllegalArgumentException("no app key"));
                return;
            }
            this.authInfo = authInfo;
            listener.onInitSuccess();
        }

        @Override
        public boolean isWBAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            if (authInfo == null) {
                listener.onError(new UiError(-1, "app not registered", null));
                return;
            }
            if (!isWBAppInstalled()) {
                listener.onError(new UiError(-2, "Weibo is not installed", null));
                return;
            }
            authListener = listener;
            authTime = System.currentTimeMillis();
            Intent intent = new Intent("com.sina.weibo.action.AUTHORIZE").setPackage(WEIBO_PACKAGE);
            intent.putExtra("appKey", authInfo.getAppKey());
            intent.putExtra("redirectUri", authInfo.getRedirectUrl());
            intent.putExtra("scope", authInfo.getScope());
            activity.startActivityForResult(intent, REQUEST_AUTH);
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            WbAuthListener listener = authListener;
            if (requestCode != REQUEST_AUTH || listener == null) {
                return;
            }
            authListener = null;
            if (resultCode != Activity.RESULT_OK) {
                listener.onCancel();
                return;
            }
            String appKey = authInfo.getAppKey();
            Oauth2AccessToken token = new Oauth2AccessToken();
            // Unlike the real SDK, whose token is issued by Weibo, the token here is "2.00" plus
            // 28 hex digits of a SHA-256 over the app key and authorize time, and it expires 30
            // days after authorize; the uid is the first 12 hex digits of another hash, written in
            // decimal.
            token.setAccessToken("2.00" + hash("token:" + appKey + ":" + authTime).substring(0, 28));
            token.setUid(new BigInteger(hash("uid:" + appKey).substring(0, 12), 16).toString());
            token.setExpiresTime(authTime + EXPIRES_IN_MILLIS);
            listener.onComplete(token);
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            if (clientOnly && !isWBAppInstalled()) {
                return;
            }
            Intent intent = new Intent("com.sina.weibo.action.SHARE").setPackage(WEIBO_PACKAGE);
            intent.putExtra("appKey", authInfo == null ? null : authInfo.getAppKey());
            if (message.textObject != null) {
                intent.putExtra("text", message.textObject.text);
                intent.putExtra("textActionUrl", message.textObject.actionUrl);
            }
            if (message.imageObject != null) {
                intent.putExtra("imageData", message.imageObject.imageData);
                intent.putExtra("imageActionUrl", message.imageObject.actionUrl);
            }
            if (message.mediaObject != null) {
                intent.putExtra("webpageIdentify", message.mediaObject.identify);
                intent.putExtra("webpageTitle", message.mediaObject.title);
                intent.putExtra("webpageDescription", message.mediaObject.description);
                intent.putExtra("webpageActionUrl", message.mediaObject.actionUrl);
                intent.putExtra("webpageDefaultText", message.mediaObject.defaultText);
                intent.putExtra("webpageThumbData", message.mediaObject.thumbData);
            }
            activity.startActivity(intent);
        }

        private static String hash(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
                return String.format("%064x", new BigInteger(1, digest));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
