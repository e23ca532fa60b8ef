// Stand-in for the China Mobile one-tap login SDK (com.cmic.gen.sdk), a sign-in service that no
// registry serves. It checks nothing with any operator: getPhoneInfo answers "103000" for any
// appId and appKey given (else "200001", this stand-in's own code), loginAuth opens
// GenLoginAuthActivity, and a tap on its login button answers "103000" with a token made from the
// app's inputs and the device's number. The operator comes from the SIM's MCC-MNC.
package com.cmic.gen.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public class GenAuthnHelper {
    private static final String OK = "103000";
    private static GenAuthnHelper instance;

    private Context context;
    private GenAuthThemeConfig themeConfig;
    private GenLoginPageInListener pageInListener;
    private GenTokenListener loginListener;
    private int loginRequestCode;
    private String loginAppId;
    private String loginAppKey;
    private WeakReference<Activity> page = new WeakReference<>(null);

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** {"operatortype": "0" unknown, "1" China Mobile, "2" China Unicom, "3" China Telecom}. */
    public JSONObject getNetworkType(Context context) {
        String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        List<List<String>> operators = Arrays.asList(
                Arrays.asList("46000", "46002", "46004", "46007", "46008", "46013"),
                Arrays.asList("46001", "46006", "46009"),
                Arrays.asList("46003", "46005", "46011"));
        int type = 0;
        for (int i = 0; i < operators.size(); i++) {
            if (operators.get(i).contains(simOperator)) {
                type = i + 1;
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("operatortype", String.valueOf(type));
        } catch (JSONException ignored) {
        }
        return json;
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener, int requestCode) {
        JSONObject json = answer(appId, appKey);
        try {
            if (OK.equals(json.optString("resultCode"))) {
                json.put("securityphone", securityPhone());
            }
        } catch (JSONException ignored) {
        }
        listener.onGetTokenComplete(requestCode, json);
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        JSONObject json = answer(appId, appKey);
        if (!OK.equals(json.optString("resultCode"))) {
            listener.onGetTokenComplete(requestCode, json);
            return;
        }
        loginListener = listener;
        loginRequestCode = requestCode;
        loginAppId = appId;
        loginAppKey = appKey;
        context.startActivity(new Intent(context, GenLoginAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void setPageInListener(GenLoginPageInListener listener) {
        pageInListener = listener;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public void quitAuthActivity() {
        Activity activity = page.get();
        if (activity != null) {
            activity.finish();
        }
    }

    // The stand-in's link to its auth page (GenLoginAuthActivity).

    public GenAuthThemeConfig getAuthThemeConfig() {
        return themeConfig != null ? themeConfig : new GenAuthThemeConfig.Builder().build();
    }

    public void onPageShown(Activity activity) {
        page = new WeakReference<>(activity);
        if (pageInListener != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("resultCode", "200087").put("desc", "auth page shown");
            } catch (JSONException ignored) {
            }
            pageInListener.onLoginPageInComplete("200087", json);
        }
    }

    public void onLoginClicked() {
        if (loginListener == null) {
            return;
        }
        JSONObject json = answer(loginAppId, loginAppKey);
        try {
            json.put("token", sha256(loginAppId + ":" + loginAppKey + ":" + phoneNumber() + ":" + System.currentTimeMillis()));
        } catch (JSONException ignored) {
        }
        loginListener.onGetTokenComplete(loginRequestCode, json);
    }

    /** The device's number with its middle hidden, as the page shows it; "" when unknown. */
    public String securityPhone() {
        // The number is the SIM's own line-1 number here, and "" when reading it is not permitted
        // or the SIM carries none, so the page may show no number; the real SDK gets the masked
        // number from the operator instead.
        String number = phoneNumber();
        return number.length() < 11 ? number
                : number.substring(0, number.length() - 8) + "****" + number.substring(number.length() - 4);
    }

    private String phoneNumber() {
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    private static JSONObject answer(String appId, String appKey) {
        boolean ok = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", ok ? OK : "200001").put("desc", ok ? "success" : "appId or appKey missing");
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
