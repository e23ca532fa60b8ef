/*
 * Holds process-wide settings: the app label and three directory paths under the app's files
 * directory, all filled by init, plus a string map for runtime settings and a SHA-256 helper. The
 * paths and label stay null until init runs, so it must be called before they are read.
 */
package com.wellebex.gmubase.manager;

import android.content.Context;

import com.wellebex.gmubase.utils.MD5Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    /** Local files of the app, ending with "/". */
    public static String QII_LOCAL_FILE_PATH;
    /** Where installed mini-app packages live, ending with "/". */
    public static String QII_LOCAL_STREAM_PATH;
    /** Hot-update files (data/gmu.global.js), ending with "/". */
    public static String QII__LOCAL_FILEPATH_TRANSFER;

    private static String appName;
    /**
     * setConfig replaces any earlier value for the same key, and getConfig returns null for a key
     * that was never set.
     */
    private static final Map<String, String> configs = new HashMap<>();

    public static void init(Context context) {
        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        File root = context.getFilesDir();
        QII_LOCAL_FILE_PATH = dir(root, "gmu");
        QII_LOCAL_STREAM_PATH = dir(root, "stream");
        QII__LOCAL_FILEPATH_TRANSFER = dir(root, "transfer");
    }

    private static String dir(File root, String name) {
        File dir = new File(root, name);
        // The mkdirs result is not checked; an existing directory is simply kept.
        dir.mkdirs();
        // The trailing "/" lets callers append names directly, e.g. "<files>/stream/" +
        // "abc/1.0/app.js". It also lets GmuStreamPathData strip this root as a prefix.
        return dir.getAbsolutePath() + "/";
    }

    public static String getAppName() {
        return appName;
    }

    public static void setConfig(String key, String value) {
        configs.put(key, value);
    }

    public static String getConfig(String key) {
        return configs.get(key);
    }

    /** The SHA-256 of the text as lower-case hex. */
    public static String sha(String text) {
        // Hashes the UTF-8 bytes of the text; a null text throws NullPointerException.
        return MD5Utils.hex("SHA-256", text.getBytes(StandardCharsets.UTF_8));
    }
}
