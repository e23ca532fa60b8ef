package com.wellebex.gmubase.network;

import android.text.TextUtils;

import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.utils.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Plain HTTP calls of the framework. */
public class HttpManager {
    /**
     * App setting {@code HOST_SETTING + host} (AppConfig.setConfig): a base URL ("http://127.0.0.1:8080")
     * that requests for that host go to instead, with the same path and query.
     */
    public static final String HOST_SETTING = "http.host.";
    private static final String TAG = "HttpManager";

    /** A blocking GET (not on the main thread): the answer's JSON object, or null on any failure. */
    public static Object syncGet(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.e(TAG, "GET failed: HTTP " + connection.getResponseCode());
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogUtils.e(TAG, "GET failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String resolve(String url) {
        URI uri = URI.create(url);
        String base = uri.getHost() == null ? null : AppConfig.getConfig(HOST_SETTING + uri.getHost());
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return base.replaceAll("/+$", "") + rest;
    }
}
