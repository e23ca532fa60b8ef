package com.wellebex.update;

import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.utils.GmuUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * The installed mini-app packages under {@link AppConfig#QII_LOCAL_STREAM_PATH}: each one is a folder
 * {@code <mpKey>/} with its description {@code lma.json} and its files under {@code <version>/}; a
 * sub-pack is a folder {@code <mpKey>/<subKey>/} with its own {@code lma.json} and {@code <version>/}.
 * A description holds "version", "type" (1 platform, 2 offline pack), "protected", "hash"
 * ({relative path: first 7 hex digits of the file's MD5}), "encrypt" ({"timestamp",
 * "encryptionAlgorithm","encryptionList"}), and for a mini-app "showName", "userInfo", "subPacks"
 * and, for an offline pack, "vhost" (the url prefix it serves).
 */
public class LMAPackManager {
    public static final String DESCRIPTION = "lma.json";
    private static final LMAPackManager instance = new LMAPackManager();

    public static LMAPackManager getInstance() {
        return instance;
    }

    /** The description of the package in the given folder under the stream root, or null. */
    public JSONObject getPackageDescription(String folder) {
        if (folder == null || AppConfig.QII_LOCAL_STREAM_PATH == null) {
            return null;
        }
        byte[] bytes = GmuUtils.getByteFromUrl(AppConfig.QII_LOCAL_STREAM_PATH + folder + "/" + DESCRIPTION);
        try {
            return bytes == null ? null : new JSONObject(new String(bytes, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isInProtectedPkgList(String mpKey) {
        JSONObject description = getPackageDescription(mpKey);
        return description != null && description.optBoolean("protected");
    }

    /** The hash list of the package version named {@code mpKey_version} or {@code mpKey_subKey_version}; "" for none. */
    public String getMiniGmuHashJSON(String key) {
        JSONObject description = versionDescription(key);
        JSONObject hash = description == null ? null : description.optJSONObject("hash");
        return hash == null ? "" : hash.toString();
    }

    /** The file's hash from a hash list; "" when it has none. */
    public String getMiniFileHash(String relativePath, String mapJson) {
        try {
            return new JSONObject(mapJson).optString(relativePath);
        } catch (Exception e) {
            return "";
        }
    }

    /** The encrypt config of the package version named like {@link #getMiniGmuHashJSON}; "" for none. */
    public String getEncryptMiniConfigCache(String key) {
        JSONObject description = versionDescription(key);
        JSONObject encrypt = description == null ? null : description.optJSONObject("encrypt");
        return encrypt == null ? "" : encrypt.toString();
    }

    /** The installed description whose package and version the key names, or null. */
    private JSONObject versionDescription(String key) {
        File[] packs = AppConfig.QII_LOCAL_STREAM_PATH == null ? null : new File(AppConfig.QII_LOCAL_STREAM_PATH).listFiles();
        if (key == null || packs == null) {
            return null;
        }
        for (File pack : packs) {
            JSONObject description = getPackageDescription(pack.getName());
            if (description == null) {
                continue;
            }
            if (key.equals(pack.getName() + "_" + description.optString("version"))) {
                return description;
            }
            JSONArray subPacks = description.optJSONArray("subPacks");
            for (int i = 0; subPacks != null && i < subPacks.length(); i++) {
                JSONObject sub = getPackageDescription(pack.getName() + "/" + subPacks.optString(i));
                if (sub != null && key.equals(pack.getName() + "_" + subPacks.optString(i) + "_" + sub.optString("version"))) {
                    return sub;
                }
            }
        }
        return null;
    }
}
