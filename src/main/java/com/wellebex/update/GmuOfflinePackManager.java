package com.wellebex.update;

import android.net.Uri;
import android.text.TextUtils;

import com.wellebex.gmubase.Interface.IInterceptListener;
import com.wellebex.gmubase.bean.GmuStreamPathData;
import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.LocalResourceInfo;
import com.wellebex.gmubase.utils.Base64Utils;
import com.wellebex.gmubase.utils.EncryptUtils;
import com.wellebex.gmubase.utils.MD5Utils;

import org.json.JSONObject;

import java.io.File;
import java.util.Calendar;

/**
 * Offline H5 packs: installed like mini-apps (see {@link LMAPackManager}) with "type" 2 and the url
 * prefix they serve in "vhost"; a url under that prefix is served from {@code <root><pack>/<version>/}.
 */
public class GmuOfflinePackManager {
    private static final GmuOfflinePackManager instance = new GmuOfflinePackManager();

    public static GmuOfflinePackManager getInstance() {
        return instance;
    }

    /** The folder of the installed offline pack whose vhost or files the url names, or null. */
    private String packOf(String url) {
        File[] packs = AppConfig.QII_LOCAL_STREAM_PATH == null ? null : new File(AppConfig.QII_LOCAL_STREAM_PATH).listFiles();
        for (int i = 0; url != null && packs != null && i < packs.length; i++) {
            JSONObject description = LMAPackManager.getInstance().getPackageDescription(packs[i].getName());
            if (description == null || description.optInt("type") != 2) {
                continue;
            }
            String vhost = description.optString("vhost");
            if ((!TextUtils.isEmpty(vhost) && url.startsWith(vhost))
                    || String.valueOf(Uri.parse(url).getPath()).startsWith(AppConfig.QII_LOCAL_STREAM_PATH + packs[i].getName() + "/")) {
                return packs[i].getName();
            }
        }
        return null;
    }

    private JSONObject description(String url) {
        String pack = packOf(url);
        return pack == null ? null : LMAPackManager.getInstance().getPackageDescription(pack);
    }

    /** True for a url under an installed offline pack's vhost (never for local stream paths). */
    public boolean checkVhostFallbackUrl(String url) {
        JSONObject description = description(url);
        return description != null && !TextUtils.isEmpty(description.optString("vhost")) && url.startsWith(description.optString("vhost"));
    }

    /** The local file that a vhost url or local path names. */
    public String getLocalPath(String url) {
        if (checkVhostFallbackUrl(url)) {
            JSONObject description = description(url);
            String relative = Uri.parse(url.substring(description.optString("vhost").length())).getPath();
            return AppConfig.QII_LOCAL_STREAM_PATH + packOf(url) + "/" + description.optString("version") + "/" + relative;
        }
        return Uri.parse(url).getPath();
    }

    public GmuStreamPathData getStreamPathData(String url) {
        return GmuStreamPathData.generateStreamPathData(getLocalPath(url));
    }

    public boolean needOfflineCheckSafe(String url) {
        JSONObject description = description(url);
        return description != null && description.optBoolean("protected") && description.optJSONObject("hash") != null;
    }

    public LocalResourceInfo checkLocalOfflineFileSafe(String url) {
        JSONObject description = description(url);
        JSONObject hash = description == null ? null : description.optJSONObject("hash");
        String fileHash = hash == null ? "" : hash.optString(getStreamPathData(url).getStreamRelativeFilePath());
        if (TextUtils.isEmpty(fileHash)) {
            return LocalResourceInfo.generateLocalResUnSafeInfo(url, "10670010");
        }
        File file = new File(getLocalPath(url));
        if (!file.exists()) {
            return LocalResourceInfo.generateLocalResUnSafeInfo(url, "10670009");
        }
        if (!MD5Utils.getInstance().getProtectFileMD5String(file).startsWith(fileHash)) {
            return LocalResourceInfo.generateLocalResUnSafeInfo(url, "10670011");
        }
        return LocalResourceInfo.generateLocalResSafeInfo();
    }

    /** Fetches the pack again and reinstalls it; the listener (may be null) gets 0 when done. */
    public void reCoverOfflineAsync(String url, IInterceptListener listener) {
        String pack = packOf(url);
        ResourceManager.getInstance().installPackage(ResourceManager.getInstance().getUpdateLocation() + pack + ".zip", listener);
    }

    /** The pack's encrypt config ({"timestamp","encryptionAlgorithm","encryptionList"}), "" for none. */
    public String getEncryptConfigByUrl(String url) {
        JSONObject description = description(url);
        JSONObject encrypt = description == null ? null : description.optJSONObject("encrypt");
        return encrypt == null ? "" : encrypt.toString();
    }

    /**
     * Decrypts "gmu1.0" data: the token is {@code timestamp/yyyyMMdd+HHmmss} of the timestamp in the
     * default time zone, the AES key its MD5 and the iv the first 16 hex digits of its SHA-256. "" otherwise.
     */
    public String getDecryptContentByData(String algorithm, String timestamp, String base64, String path) {
        try {
            if (!"gmu1.0".equals(algorithm)) {
                return "";
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(timestamp));
            String token = timestamp + "/" + String.format("%04d%02d%02d+%02d%02d%02d", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
            return EncryptUtils.decryptAES(base64, MD5Utils.getInstance().getStringMD5(token), AppConfig.sha(token).substring(0, 16));
        } catch (Exception e) {
            return "";
        }
    }

    /** The decrypted content of the pack file the url names, "" when it cannot be decrypted. */
    public String getDecryptContentByUrl(String url) {
        try {
            JSONObject encrypt = new JSONObject(getEncryptConfigByUrl(url));
            return getDecryptContentByData(encrypt.optString("encryptionAlgorithm"), encrypt.optString("timestamp"),
                    Base64Utils.encodeFile(getLocalPath(url)), getLocalPath(url));
        } catch (Exception e) {
            return "";
        }
    }
}
