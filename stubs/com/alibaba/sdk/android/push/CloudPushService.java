/*
 * Stand-in for the Alibaba Cloud push SDK's device-side push service (the SDK is not served by any
 * registry, and there is no push server here). It keeps on the device, in its own preferences, what
 * the real service keeps: the device id (made once per install, at the first register), the bound
 * aliases and device tags, and whether the push channel is on. Every call answers at once from that
 * state: failure before register or for an invalid argument, success otherwise.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class CloudPushService {

    /** The only bindTag/unbindTag/listTags target this device-side service handles. */
    private static final int DEVICE_TARGET = 1;
    static final String PREFS = "alibaba_cloud_push";
    static final String CHANNEL_ON = "channel_on";
    private static final String TAG = "CloudPushService";
    private static final String DEVICE_ID = "device_id";
    private static final String ALIASES = "aliases";
    private static final String TAGS = "tags";

    private final SharedPreferences prefs;
    private int logLevel;

    public CloudPushService(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    /** Registers the device: its id is made at the first register and kept from then on. */
    public void register(Context context, CommonCallback callback) {
        String deviceId = prefs.getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(DEVICE_ID, deviceId).putBoolean(CHANNEL_ON, true).apply();
        }
        log("registered " + deviceId);
        callback.onSuccess(deviceId);
    }

    /** Null until the device has registered. */
    public String getDeviceId() {
        return prefs.getString(DEVICE_ID, null);
    }

    public void turnOnPushChannel(CommonCallback callback) {
        setChannel(true, callback);
    }

    public void turnOffPushChannel(CommonCallback callback) {
        setChannel(false, callback);
    }

    /** Answers "on" or "off". */
    public void checkPushChannelStatus(CommonCallback callback) {
        if (registered(callback)) {
            callback.onSuccess(prefs.getBoolean(CHANNEL_ON, true) ? "on" : "off");
        }
    }

    public void addAlias(String alias, CommonCallback callback) {
        if (!registered(callback)) {
            return;
        }
        if (TextUtils.isEmpty(alias)) {
            callback.onFailed("1002", "alias is empty");
            return;
        }
        Set<String> aliases = read(ALIASES);
        aliases.add(alias);
        write(ALIASES, aliases, alias, callback);
    }

    /** A null or empty alias removes every alias of the device. */
    public void removeAlias(String alias, CommonCallback callback) {
        if (!registered(callback)) {
            return;
        }
        Set<String> aliases = read(ALIASES);
        if (TextUtils.isEmpty(alias)) {
            aliases.clear();
        } else if (!aliases.remove(alias)) {
            callback.onFailed("1003", "alias not bound: " + alias);
            return;
        }
        write(ALIASES, aliases, String.join(",", aliases), callback);
    }

    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        if (!deviceTarget(target, callback)) {
            return;
        }
        if (tags == null || tags.length == 0) {
            callback.onFailed("1002", "no tags");
            return;
        }
        Set<String> bound = read(TAGS);
        bound.addAll(Arrays.asList(tags));
        write(TAGS, bound, String.join(",", bound), callback);
    }

    /** Null tags unbind every tag of the device. */
    public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        if (!deviceTarget(target, callback)) {
            return;
        }
        Set<String> bound = read(TAGS);
        if (tags == null) {
            bound.clear();
        } else {
            bound.removeAll(Arrays.asList(tags));
        }
        write(TAGS, bound, String.join(",", bound), callback);
    }

    /** Answers the device's tags in one string, comma-separated. */
    public void listTags(int target, CommonCallback callback) {
        if (deviceTarget(target, callback)) {
            callback.onSuccess(String.join(",", read(TAGS)));
        }
    }

    private void setChannel(boolean on, CommonCallback callback) {
        if (registered(callback)) {
            prefs.edit().putBoolean(CHANNEL_ON, on).apply();
            log("push channel " + (on ? "on" : "off"));
            callback.onSuccess(on ? "on" : "off");
        }
    }

    private boolean deviceTarget(int target, CommonCallback callback) {
        if (!registered(callback)) {
            return false;
        }
        if (target != DEVICE_TARGET) {
            callback.onFailed("1004", "unsupported target " + target);
            return false;
        }
        return true;
    }

    private boolean registered(CommonCallback callback) {
        if (getDeviceId() == null) {
            callback.onFailed("1001", "device not registered");
            return false;
        }
        return true;
    }

    private Set<String> read(String key) {
        return new TreeSet<>(prefs.getStringSet(key, new TreeSet<>()));
    }

    private void write(String key, Set<String> values, String response, CommonCallback callback) {
        prefs.edit().putStringSet(key, values).apply();
        log(key + " " + values);
        callback.onSuccess(response);
    }

    private void log(String msg) {
        if (logLevel > 0) {
            Log.d(TAG, msg);
        }
    }
}
