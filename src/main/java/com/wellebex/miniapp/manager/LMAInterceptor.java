/*
 * Detects tampered mini-app resource files, restores them, and decrypts encrypted resource
 * content. Each operation branches on the package type reported by LmaManager. Type 2 and
 * vhost-fallback URLs go to GmuOfflinePackManager, while type 1 is handled here using per-stream
 * hash JSON and encryption configs from LMAPackManager. A failed check is recovered through an
 * IResourceHandler if ResourceManager has one registered, otherwise by re-downloading the whole
 * package or a sub-package. Recovery is deduplicated per mpKey in recoverPackSets under LOCK, and
 * after a successful asynchronous recovery a main-thread dialog asks the user to reload.
 */
package com.wellebex.miniapp.manager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.webkit.MimeTypeMap;

import com.wellebex.gmubase.Interface.IInterceptListener;
import com.wellebex.gmubase.Interface.IResourceHandler;
import com.wellebex.gmubase.bean.GmuStreamPathData;
import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.manager.LocalResourceInfo;
import com.wellebex.gmubase.manager.SafeResourceLoader;
import com.wellebex.gmubase.utils.Base64Utils;
import com.wellebex.gmubase.utils.EncryptUtils;
import com.wellebex.gmubase.utils.GmuUtils;
import com.wellebex.gmubase.utils.LogUtils;
import com.wellebex.gmubase.utils.MD5Utils;
import com.wellebex.miniapp.LMAJSCoreManager;
import com.wellebex.miniapp.network.LMAUpdateManager;
import com.wellebex.miniapp.ui.LMAConfirmDialog;
import com.wellebex.miniapp.util.LMALocalCacheUtils;
import com.wellebex.update.GmuOfflinePackManager;
import com.wellebex.update.LMAPackManager;
import com.wellebex.update.ResourceManager;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description:  资源异常的回滚
 */

public class LMAInterceptor {
    /**
     * mpKeys whose recovery download is running; read and written only while LOCK is held, and
     * removed in the download callbacks whatever the result.
     */
    private Set<String> recoverPackSets = new HashSet<>();
    /**
     * Static monitor guarding recoverPackSets and callbackMap; Java monitors are reentrant, so
     * helpers that lock it again inside an outer synchronized block do not block.
     */
    private final static Object LOCK = new Object();

    /**
     * Bound to the main looper so the confirm dialog is built and shown on the UI thread even when
     * recovery completes on a worker thread.
     */
    private MyHandler mainHandler = new MyHandler();
    /**
     * Non-null while a recovery dialog is on screen; reCoverCompleteDialog checks it so repeated
     * completions show a single dialog, and the confirm click resets it.
     */
    private LMAConfirmDialog lmaConfirmDialog;
    /**
     * Listeners of callers whose core-pack recovery was requested while one for the same mpKey was
     * already running, keyed by URL path; a later request for the same path replaces the earlier
     * listener. Drained only after a successful update.
     */
    private HashMap<String, IInterceptListener> callbackMap = new HashMap<>();
    /**
     * Decrypted text keyed by file path, filled and read by the private getDecryptContentByData so
     * a file is decrypted once while its entry stays cached.
     */
    private LruCache<String, String> decryptFileCache = new LruCache<String, String>(10) {
        @Override
        protected int sizeOf(String key, String value) {
            // Each entry counts as one unit, so the capacity of 10 means ten cached files
            // regardless of text length.
            return 1;
        }
    };

    /**
     * Private so getInstance is the only entry point; the JVM initializes the holder class once,
     * on first use, even under concurrent first calls.
     */
    private LMAInterceptor() {
    }

    public static LMAInterceptor getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static LMAInterceptor instance = new LMAInterceptor();
    }

    /**
     * 小程序在运行中，异步触发该方法，校验是否有资源被篡改，校验异常则进行恢复，恢复成功后提示用户重新加载
     * @param mpKey
     * @param resUrl
     */
    public void checkLocalFileRightAsyncAndReloadIfError(final String mpKey, String resUrl){
        // Only files in a protected package that also have a hash config are checked; anything
        // else returns without work.
        if (LMAInterceptor.getInstance().needMiniCheckSafe(mpKey, resUrl)) {
            LMAInterceptor.getInstance().interceptFile(mpKey, resUrl, new IInterceptListener() {
                @Override
                public void onComplete(int result, String msg) {
                    // Only a successful recovery (result 0) prompts the user; other results are
                    // ignored here.
                    if (result == 0) {
                        reCoverCompleteDialog(mpKey);
                    }
                }
            });
        }
    }

    /**
     * 核心资源的拦截恢复, restoreProcess
     *
     * @ param mpKey
     *
     * @param resUrl           资源的url
     * @param interceptListener 监听
     */
    public void interceptCoreFile(final String mpKey, String resUrl, final IInterceptListener interceptListener, LocalResourceInfo localResourceInfo) {
        // A handler registered on ResourceManager takes precedence over the built-in recovery for
        // both package types, receiving the error code and info from the failed check.
        IResourceHandler resourceHandler = ResourceManager.getInstance().getRecoverHandler();
        if(resourceHandler != null){
            resourceHandler.recoverHandler(resUrl, localResourceInfo.getResErrorCode(), localResourceInfo.getResErrorInfo(), interceptListener);
        }else if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 2) {
            //离线包小程序:
            LogUtils.d("HSLight", "离线包小程序:" + mpKey + "主文件进行恢复操作");
            // Type 2 (offline pack) restoration is delegated and reports back through the same
            // listener.
            GmuOfflinePackManager.getInstance().reCoverOfflineAsync(resUrl, interceptListener);
        } else if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 1) {
            LogUtils.d("HSLight", "平台小程序:" + mpKey + "进行恢复操作");
            // Type 1 (platform mini-app) re-downloads the whole package; see recoverCorePack for
            // how concurrent requests are merged.
            recoverCorePack(mpKey, resUrl, interceptListener);
        }
    }

    /**
     * 普通资源的拦截恢复
     *
     * @ param mpKey
     *
     * @param resUrl
     * @param interceptListener
     */
    public void interceptFile(final String mpKey, String resUrl, final IInterceptListener interceptListener) {

        // For offline packs the secured load is delegated to SafeResourceLoader with a null second
        // argument; interceptListener is not called on this branch.
        if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 2) {
            SafeResourceLoader.getInstance().loadSafeDataForURL(resUrl, null);
        } else if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 1) {

            //对本地资源进行安全校验，如果校验后失败，进行恢复操作
            LocalResourceInfo localResourceInfo = checkLocalMiniFileSafe(resUrl);
            // Recovery starts only when the hash check fails; a matching file ends the call with
            // no callback.
            if (!localResourceInfo.isSafe()) {
                LogUtils.d("HSLight", "平台小程序:" + mpKey + "进行恢复操作");
                IResourceHandler resourceHandler = ResourceManager.getInstance().getRecoverHandler();
                if(resourceHandler != null){
                    resourceHandler.recoverHandler(resUrl, localResourceInfo.getResErrorCode(), localResourceInfo.getResErrorInfo(), interceptListener);
                }else{
                    recoverCorePack(mpKey, resUrl, interceptListener);
                }
            }
        }
    }

    /**
     * 是否需要进行本地资源的安全校验
     *
     * @param resPath
     * @return
     */
    public boolean needMiniCheckSafe(final String mpKey, String resPath) {

        // Package types other than 1 and 2 are never checked.
        if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 2) {
            return GmuOfflinePackManager.getInstance().needOfflineCheckSafe(resPath);
        } else if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 1) {
            return needMiniPackCheckSafe(mpKey, resPath);
        }
        return false;
    }

    /**
     * 需要进行恢复操作
     * @param mpKey
     * @param resPath
     * @return
     */
    private LocalResourceInfo checkLocalMiniFileSafe(final String mpKey, String resPath) {
        // Same type split as needMiniCheckSafe; an unknown type is reported as safe.
        if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 2) {
            return GmuOfflinePackManager.getInstance().checkLocalOfflineFileSafe(resPath);
        } else if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 1) {
            return checkLocalMiniFileSafe(resPath);
        }
        return LocalResourceInfo.generateLocalResSafeInfo();
    }

    /**
     * 对使用完后的文件进行拦截操作
     *
     * @param mpKey
     * @param resPath
     * @return
     */
    public LocalResourceInfo checkMiniFile(final String mpKey, String resPath) {
        // The check runs only for files that qualify; all others are reported safe without
        // touching the disk.
        if (needMiniCheckSafe(mpKey, resPath)) {
            return checkLocalMiniFileSafe(mpKey, resPath);
        }
        return LocalResourceInfo.generateLocalResSafeInfo();
    }

    /**
     * 对使用完后的文件进行拦截操作
     *
     * @param mpKey
     * @param resPath
     * @return
     */
    public LocalResourceInfo checkSubMiniFile(String mpKey, String subKey, String resPath) {
        // Sub-package variant: qualification and hash lookup use a key built from mpKey, subKey
        // and version instead of the stream id.
        if (needSubMiniCheckSafe(mpKey, subKey, resPath)) {
            return checkLocalSubMiniFileSafe(mpKey, subKey, resPath);
        }
        return LocalResourceInfo.generateLocalResSafeInfo();
    }

    //========================================分包业务=========================================================//
    /**
     * 分包文件的拦截操作
     */
    public void interceptSubPack(final String mpKey, final String subKey, final String resPath,
                                 final IInterceptListener interceptListener, LocalResourceInfo localResourceInfo) {
        LogUtils.d("HSLight", "平台小程序:" + mpKey + "分包:" + subKey + "进行恢复操作");
        IResourceHandler resourceHandler = ResourceManager.getInstance().getRecoverHandler();
        // As with core files, a registered handler replaces the built-in sub-package download.
        if(resourceHandler != null){
            resourceHandler.recoverHandler(resPath, localResourceInfo.getResErrorCode(), localResourceInfo.getResErrorInfo(), interceptListener);
        }else{
            recoverSubPack(mpKey, subKey, resPath, interceptListener);
        }
    }

    //======================================解密相关===================================================//
    /**
     * 解密读取的数据
     */
    public String getDecryptContentByData(String mpKey, String resPath, String content, byte[] bytes) {
        try {
            //获取到加密数据
            String encryptData = getEncryptContent(mpKey, resPath);
            // Decrypts only when an encryption config exists and the raw bytes are non-empty; the
            // bytes are Base64-encoded first because the decrypt helpers take Base64 text.
            if (!TextUtils.isEmpty(encryptData) && (bytes != null && bytes.length != 0)) {
                String base64Str = Base64Utils.encode(bytes);
                return parseEncryptData(encryptData, mpKey, resPath, base64Str);
            }
            // With no config or no bytes, the already-read content is used as is; an exception
            // also falls back to it.
            return content;
        }catch (Exception e){
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 解密读取的数据  通过本地文件拿到解密后的数据
     */
    public String getDecryptContentByLocalFilePath(String mpKey, String resPath) {
        String content = "";
        try {
            //获取到加密配置
            String encryptData = getEncryptContent(mpKey, resPath);
            // Read before the config check because both branches need the bytes.
            byte[] bytes = GmuUtils.getByteFromUrl(resPath);

            // With a config but an empty file the result is an empty string; without a config the
            // bytes are decoded with the platform default charset, and a read failure leaves
            // content empty through the catch.
            if (!TextUtils.isEmpty(encryptData)) {
                if ((bytes == null || bytes.length == 0)) {
                    return "";
                }
                String base64Str = Base64Utils.encode(bytes);
                content = parseEncryptData(encryptData, mpKey, resPath, base64Str);
            } else {
                //没有加密就直接返回文件数据
                content = new String(bytes, Charset.defaultCharset());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 解密读取的数据(任一类型的文件)
     */
    public String getDecryptContentByUrl(String mpKey, String resPath) {
        String content = "";
        try {
            String encryptData = getEncryptContent(mpKey, resPath);
            if (!TextUtils.isEmpty(encryptData)) {
                JSONObject jsonObject = new JSONObject(encryptData);
                // encryptionList holds the relative paths of encrypted files; the request path is
                // reduced to the same relative form below and matched against it.
                JSONArray jsonArray = jsonObject.getJSONArray("encryptionList");
                String subUrl = "";
                int length = jsonArray.length();
                // Offline packs and vhost-fallback URLs take the relative path from
                // GmuOfflinePackManager; type 1 parses the URL path itself, using the sub-package
                // layout when the resource belongs to a sub-package.
                if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 2
                        || GmuOfflinePackManager.getInstance().checkVhostFallbackUrl(resPath)) {
                    GmuStreamPathData pathData = GmuOfflinePackManager.getInstance().getStreamPathData(resPath);
                    subUrl = pathData.getStreamRelativeFilePath();

                } else if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 1) {
                    String realUrl = Uri.parse(resPath).getPath();
                    if(checkSubPackResource(mpKey, resPath)){
                        //分包资源
                        GmuStreamPathData pathData = GmuStreamPathData.generateStreamSubPackPathData(realUrl);
                        subUrl = pathData.getSteamSubRelativeFilePath();
                    }else{
                        //文件路径
                        GmuStreamPathData pathData = GmuStreamPathData.generateStreamPathData(realUrl);
                        subUrl = pathData.getStreamRelativeFilePath();
                    }

                }
                for (int i = 0; i < length; i++) {
                    String encryptSubPath = jsonArray.optString(i);
                    // Entries are stored without a leading slash, so one is stripped before
                    // comparing, e.g. "/pages/index.js" becomes "pages/index.js".
                    if (subUrl.startsWith("/")) {
                        subUrl = subUrl.substring(1);
                    }
                    // A file that is not listed leaves content empty, so callers get "" for
                    // unencrypted files rather than their plain text.
                    if (encryptSubPath.equals(subUrl)) {
                        content = parseEncryptDataByUrl(mpKey, resPath);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取和加解密相关的
     */
    private String getEncryptContent(String mpKey, String resPath) {
        // Returns the JSON encryption config for the file, or an empty string; the routing mirrors
        // the other decrypt helpers.
        if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 2
                || GmuOfflinePackManager.getInstance().checkVhostFallbackUrl(resPath)) {
            return GmuOfflinePackManager.getInstance().getEncryptConfigByUrl(resPath);
        } else if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 1) {
            return getEncryptMiniConfigByUrl(mpKey, resPath);
        }
        return "";
    }


    /**
     * 解析加密数据
     */
    private String parseEncryptData(String encryptData, String mpKey, String resPath, String base64Str) {

        try {
            // The config supplies the algorithm name and timestamp that the key derivation in
            // getDecryptContentByData needs.
            JSONObject jsonObject = new JSONObject(encryptData);
            // The URL path without its query doubles as the decrypt cache key.
            String realUrl = Uri.parse(resPath).getPath();
            String timestamp = jsonObject.optString("timestamp");
            String encryptType = jsonObject.optString("encryptionAlgorithm");
            if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 2
                    || GmuOfflinePackManager.getInstance().checkVhostFallbackUrl(resPath)) {
                base64Str = GmuOfflinePackManager.getInstance().getDecryptContentByData(encryptType, timestamp, base64Str, realUrl);
            } else if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 1) {
                base64Str = getDecryptContentByData(encryptType, timestamp, base64Str, realUrl);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any parse or decrypt failure yields an empty string rather than the still-encrypted
            // Base64 text.
            base64Str = "";
        }

        return base64Str;
    }

    /**
     * 通过url进行解析加密内容
     */
    private String parseEncryptDataByUrl(String mpKey, String resPath) {
        // Unlike parseEncryptData, the callee reads the file from disk itself instead of receiving
        // its bytes.
        if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 2
                || GmuOfflinePackManager.getInstance().checkVhostFallbackUrl(resPath)) {
            return GmuOfflinePackManager.getInstance().getDecryptContentByUrl(resPath);
        } else if (LmaManager.getInstance(mpKey).getMiniAppPackageType() == 1) {
            return getDecryptContent(mpKey, resPath);
        }
        return "";
    }

    //===============================================文件检查安全性==============================================================//

    /**
     * 是否属于要检查的文件
     *
     * @param resPath
     * @return
     */
    private boolean needMiniPackCheckSafe(String mpKey, String resPath) {

        //文件操作流
        if (!resPath.contains(AppConfig.QII_LOCAL_STREAM_PATH)) {
            // Only resources under the local stream path can be hash-checked.
            return false;
        }

        //是否在受保护的包列表中
        if (!LMAPackManager.getInstance().isInProtectedPkgList(mpKey)) {
            return false;
        }
        String realUrl = Uri.parse(resPath).getPath();
        //文件路径
        GmuStreamPathData pathData = GmuStreamPathData.generateStreamPathData(realUrl);
        //根据resPath获取到对应的hashCode
        String streamId = pathData.getStreamId();
        String streamVersion = pathData.getStreamVersion();
        // Hash configs for main packages are keyed streamId_streamVersion, e.g. stream "demo" at
        // version "1.2.0" gives "demo_1.2.0"; no config for that key means the version has no
        // hashes and is not checked.
        String hashKey = streamId + "_" + streamVersion;
        //查找对应的mapjson,如果为null能说明当前无校验
        if (TextUtils.isEmpty(LMAPackManager.getInstance().getMiniGmuHashJSON(hashKey))) {
            return false;
        }
        return true;
    }

    /**
     * 是否属于要检查的文件
     *
     * @param resPath
     * @return
     */
    private boolean needSubMiniCheckSafe(String mpKey, String subKey, String resPath) {
        if (!resPath.contains(AppConfig.QII_LOCAL_STREAM_PATH)) {
            return false;
        }

        // Only packages in the protected list are checked, as for main packages.
        if (!LMAPackManager.getInstance().isInProtectedPkgList(mpKey)) {
            return false;
        }
        String realUrl = Uri.parse(resPath).getPath();
        //文件路径
        GmuStreamPathData pathData = GmuStreamPathData.generateStreamSubPackPathData(realUrl);
        String streamVersion = pathData.getStreamVersion();
        // Sub-package configs are keyed mpKey_subKey_version, e.g. "demo_sub1_1.2.0", so this key
        // uses the passed keys and takes only the version from the path.
        String hashKey = mpKey + "_" + subKey + "_" + streamVersion;
        //查找对应的mapjson,如果为null能说明当前无校验
        if (TextUtils.isEmpty(LMAPackManager.getInstance().getMiniGmuHashJSON(hashKey))) {
            return false;
        }
        return true;
    }

    //==============================================文件要检验安全的结果==============================================================//

    /**
     * 检查本地的分包资源的安全性
     */
    private LocalResourceInfo checkLocalSubMiniFileSafe(final String mpKey, String subKey, final String resPath) {

        try {
            String realUrl = Uri.parse(resPath).getPath();
            //文件路径
            GmuStreamPathData pathData = GmuStreamPathData.generateStreamSubPackPathData(realUrl);
            // Relative path inside the sub-package, the form used as the lookup key in the hash
            // JSON.
            String realResPath = pathData.getSteamSubRelativeFilePath();
            String streamVersion = pathData.getStreamVersion();
            String streamUrl = mpKey + "_" + subKey + "_" + streamVersion;
            //查找对应的hash配置
            String currMapJSON = LMAPackManager.getInstance().getMiniGmuHashJSON(streamUrl);
            String fileHashCode = LMAPackManager.getInstance().getMiniFileHash(realResPath, currMapJSON);
            // A file absent from the hash JSON is treated as unsafe, with an error code distinct
            // from those for a missing file or a mismatch.
            if (fileHashCode == null || TextUtils.isEmpty(fileHashCode)) {
                return LocalResourceInfo.generateLocalResUnSafeInfo(resPath, "10670010");
            }
            File file = new File(realUrl);
            //资源文件不存在
            if (!file.exists()) {
                // The file is listed in the config but is not on disk.
                return LocalResourceInfo.generateLocalResUnSafeInfo(resPath, "10670009");
            }
            String fileCode = MD5Utils.getInstance().getProtectFileMD5String(file);
            // Config hashes are seven characters, so only the first seven characters of the
            // computed string are compared; e.g. expected "3f9a1c0" matches a computed
            // "3f9a1c0e…".
            if (!fileHashCode.equals(fileCode.substring(0, 7))) {
                return LocalResourceInfo.generateLocalResUnSafeInfo(resPath, "10670011");
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any exception, including a computed hash shorter than seven characters, reports the
            // same code as a mismatch, so a failing check leads to recovery.
            return LocalResourceInfo.generateLocalResUnSafeInfo(resPath, "10670011");
        }
        return LocalResourceInfo.generateLocalResSafeInfo();
    }

    /**
     * 检查本地的资源的安全性
     */
    private LocalResourceInfo checkLocalMiniFileSafe(String resPath) {

        try {
            String realUrl = Uri.parse(resPath).getPath();
            //文件路径
            GmuStreamPathData pathData = GmuStreamPathData.generateStreamPathData(realUrl);
            String streamId = pathData.getStreamId();
            String streamVersion = pathData.getStreamVersion();
            String realResPath = pathData.getStreamRelativeFilePath();
            // Same key form as needMiniPackCheckSafe, so a file that qualified there finds its
            // config here.
            String streamUrl = streamId + "_" + streamVersion;
            //查找对应的hash配置
            String currMapJSON = LMAPackManager.getInstance().getMiniGmuHashJSON(streamUrl);
            String fileHashCode = LMAPackManager.getInstance().getMiniFileHash(realResPath, currMapJSON);
            if (fileHashCode == null || TextUtils.isEmpty(fileHashCode)) {
                // The listed-file check, the existence check and the seven-character comparison
                // run in that order, each with its own error code; the first failure is returned.
                return LocalResourceInfo.generateLocalResUnSafeInfo(resPath, "10670010");
            }
            File file = new File(realUrl);
            //资源文件不存在
            if (!file.exists()) {
                return LocalResourceInfo.generateLocalResUnSafeInfo(resPath, "10670009");
            }
            String fileCode = MD5Utils.getInstance().getProtectFileMD5String(file);
            if (!fileHashCode.equals(fileCode.substring(0, 7))) {
                return LocalResourceInfo.generateLocalResUnSafeInfo(resPath, "10670011");
            }
        }catch (Exception e){
            e.printStackTrace();
            // Exceptions count as a mismatch, as in the sub-package check.
            return LocalResourceInfo.generateLocalResUnSafeInfo(resPath, "10670011");
        }
        return LocalResourceInfo.generateLocalResSafeInfo();
    }

    /**
     * 获取加密配置文件
     *
     * @param resPath
     * @return
     */
    private String getEncryptMiniConfigByUrl(String mpKey, String resPath) {
        try {
            // Returns a config only for text resources under the local stream path; every other
            // input gives an empty string.
            if (TextUtils.isEmpty(resPath)) {
                return "";
            }
            //判断后缀名称需要是html, css, js, json, txt
            String suffix = MimeTypeMap.getFileExtensionFromUrl(resPath);
            // Only these five extensions can carry encryption, so assets such as images skip the
            // lookup; the comparison ignores case.
            if (!"html".equalsIgnoreCase(suffix) && !"js".equalsIgnoreCase(suffix) && !"json".equalsIgnoreCase(suffix)
                    && !"css".equalsIgnoreCase(suffix) && !"txt".equalsIgnoreCase(suffix)) {
                return "";
            }
            String path = Uri.parse(resPath).getPath();
            // Here the path must start with the stream path, whereas the hash checks only require
            // it to occur somewhere in the URL.
            if (!path.startsWith(AppConfig.QII_LOCAL_STREAM_PATH)) {
                return "";
            }
            String resHashUrl;
            if(checkSubPackResource(mpKey, resPath)){
                GmuStreamPathData pathData = GmuStreamPathData.generateStreamSubPackPathData(path);
                String streamId = pathData.getStreamId();
                String streamVersion = pathData.getStreamVersion();
                String steamSubId = pathData.getStreamSubPackId();
                // Sub-package configs use streamId_subPackId_version, all three parsed from the
                // path.
                resHashUrl = streamId + "_" + steamSubId + "_" + streamVersion;
            }else {
                GmuStreamPathData pathData = GmuStreamPathData.generateStreamPathData(path);
                String streamId = pathData.getStreamId();
                String streamVersion = pathData.getStreamVersion();
                resHashUrl = streamId + "_" + streamVersion;
            }
            // The config comes only from LMAPackManager's cache; an empty cached value and a
            // missing one both give "".
            String encryptCodeCache = LMAPackManager.getInstance().getEncryptMiniConfigCache(resHashUrl);
            if (!TextUtils.isEmpty(encryptCodeCache)) {
                return encryptCodeCache;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取解密后的文件内容
     *
     * @param resPath
     * @return
     */
    private String getDecryptContent(String mpKey, String resPath) {
        String contentStr = "";
        try {
            if (TextUtils.isEmpty(resPath)) {
                return "";
            }
            //获取真实的url
            String realUrl = Uri.parse(resPath).getPath();
            // Looks the config up again so the algorithm and timestamp match this exact file.
            String encryptCodeCache = getEncryptMiniConfigByUrl(mpKey, resPath);
            if (!TextUtils.isEmpty(encryptCodeCache)) {
                JSONObject jsonObject = new JSONObject(encryptCodeCache);
                String encryType = jsonObject.optString("encryptionAlgorithm");
                String timeStampStr = jsonObject.optString("timestamp");
                // Reads and Base64-encodes the file at the URL path; an empty result skips
                // decryption and returns "".
                String base64Str = Base64Utils.encodeFile(realUrl);
                if (!TextUtils.isEmpty(base64Str)) {
                    return getDecryptContentByData(encryType, timeStampStr, base64Str, realUrl);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return contentStr;
    }

    //====================================拿到内容进行解密==================================================//
    /**
     * 获取对应的解密数据
     */
    private String getDecryptContentByData(String encryType, String timeStampStr, String base64Str, String cacheKey) {
        try {
            // Only the gmu1.0 algorithm is supported; any other name returns an empty string.
            if ("gmu1.0".equals(encryType)) {
                String token = "";
                // A cache hit skips key derivation and AES entirely; entries are keyed by path
                // only.
                if(!TextUtils.isEmpty(decryptFileCache.get(cacheKey))){
                    LogUtils.d("HSL", "读取缓存解密数据" + cacheKey);
                    return decryptFileCache.get(cacheKey);
                }else {
                    Calendar calendar = Calendar.getInstance();
                    // The timestamp must be a decimal millisecond value; a non-numeric or empty
                    // one throws and ends in the catch with an empty result. Calendar uses the
                    // default time zone, so the fields follow the device zone.
                    calendar.setTimeInMillis(Long.parseLong(timeStampStr));
                    //拼接成token: 时间戳/yyyyMMdd+HHmmss
                    token = timeStampStr + "/" + String.valueOf(calendar.get(Calendar.YEAR)) + String.format("%02d", (calendar.get(Calendar.MONTH) + 1))
                            + String.format("%02d", calendar.get(Calendar.DATE)) + "+" + String.format("%02d", (calendar.get(Calendar.HOUR_OF_DAY)))
                            + String.format("%02d", calendar.get(Calendar.MINUTE)) + String.format("%02d", calendar.get(Calendar.SECOND));

                    // The token is the timestamp, a slash, yyyyMMdd, a plus sign and HHmmss, each
                    // field padded to two digits; MONTH is zero-based, hence the +1, so Calendar
                    // month 6 prints as 07. Its MD5 string is passed as the first key argument to
                    // decryptAES.
                    String pwd = MD5Utils.getInstance().getStringMD5(token);
                    if (!TextUtils.isEmpty(AppConfig.sha(token))) {
                        // The first 16 characters of AppConfig.sha(token) form the second
                        // argument, so the digest must be at least 16 characters long.
                        String dPassword = AppConfig.sha(token).substring(0, 16);
                        //密码的获取需要通过时间戳的获取
                        String decryptStr = EncryptUtils.decryptAES(base64Str, pwd, dPassword);
                        // Stored after a successful decrypt so later reads of the same path return
                        // the cached text.
                        decryptFileCache.put(cacheKey, decryptStr);
                        return decryptStr;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    //========================================恢复操作================================================================//
    //考虑到多个文件在恢复，然后分别去恢复，需要做的就是将当前小程序直接做记录，防止反复下载的
    private void recoverSubPack(final String mpKey, String subKey, final String resPath,
                                final IInterceptListener interceptListener) {
        //添加到内存中:
        synchronized (LOCK) {
            // The check and the mark happen within one hold of LOCK, so only the first request per
            // mpKey starts a download; later ones return at once and their listener is not
            // registered.
            if (isRecoverProcessedStart(mpKey)) {
                return;
            }
            addRecoverProcess(mpKey);
        }
        //进行分包的恢复过程
        LmaManager.getInstance(mpKey).getLmaSubPackManager().downloadSubPack(mpKey, subKey, new IInterceptListener() {
            @Override
            public void onComplete(int result, String msg) {
                //下载完成
                deleteRecoverProcess(mpKey);
                // The mpKey is unmarked before the result is checked, so a failed download can be
                // retried; the listener hears only about success.
                if (result == 0) {
                    if (interceptListener != null) {
                        interceptListener.onComplete(result, msg);
                    }
                }
            }
        });
    }

    private void recoverCorePack(final String mpKey, String resPath, final IInterceptListener interceptListener) {

        // The path without scheme or query keys the pending-listener map.
        final String realPath = Uri.parse(resPath).getPath();
        //添加到内存中:
        synchronized (LOCK) {
            // While a recovery for this mpKey runs, the caller's listener is parked in callbackMap
            // and called when that run succeeds.
            if (isRecoverProcessedStart(mpKey)) {
                callbackMap.put(realPath, interceptListener);
                return;
            }
            addRecoverProcess(mpKey);
        }

        //如果在恢复期间，该文件被访问，需要是异步操作
        //清空小程序对应的版本key，下次启动的时候会重新下载小程序包
        LMALocalCacheUtils.updateLMAVersionCache(mpKey, "");
        // The version cache has already been cleared, so the next launch downloads the package
        // again; next the failing file is deleted and a forced update starts on the current
        // activity.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectUserInfo = LMAJSCoreManager.getInstance().getMiniAppUserInfo(mpKey);
            if (jsonObjectUserInfo != null) {
                // The user id and nickname, when available, are sent with the update request.
                jsonObject.put("userId", jsonObjectUserInfo.optString("uid"));
                jsonObject.put("userName", jsonObjectUserInfo.optString("nickname"));
            }
            //主动删除
            GmuUtils.deleteFile(resPath);

            //重新更新小程序包
            LMAUpdateManager.getInstance().mpUpdateByKey(HybridCore.getInstance().getCurrentActivity(), true, mpKey, jsonObject, new IInterceptListener() {
                @Override
                public void onComplete(int result, String msg) {
                    // Unmarked for any result, so a later failure can start a new recovery.
                    deleteRecoverProcess(mpKey);
                    // The direct listener is called first, then the parked ones, and only on
                    // success; otherwise the parked ones stay in the map.
                    if (result == 0) {
                        if (interceptListener != null) {
                            interceptListener.onComplete(result, msg);
                        }
                        //可能多个url需要去进行回调，如果有恢复同一个内容，及时多次进行回调
                        synchronized (LOCK) {
                            // Draining under LOCK stops requests that arrive during the loop from
                            // being added between a listener's call and its removal.
                            if (callbackMap != null && callbackMap.size() > 0) {
                                for (Iterator<Map.Entry<String, IInterceptListener>> it = callbackMap.entrySet().iterator(); it.hasNext(); ) {
                                    Map.Entry<String, IInterceptListener> entryChild = it.next();
                                    IInterceptListener callback = entryChild.getValue();
                                    if (callback != null) {
                                        callback.onComplete(result, "");
                                    }
                                    // Removing through the iterator avoids
                                    // ConcurrentModificationException while the map is emptied;
                                    // parked listeners receive an empty message.
                                    it.remove();
                                }
                            }
                        }
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * LOCK is reentrant, so callers that already hold it may use these helpers.
     */
    private boolean isRecoverProcessedStart(String mpKey) {
        synchronized (LOCK) {
            return recoverPackSets.contains(mpKey);
        }
    }

    private void addRecoverProcess(String mpKey) {
        synchronized (LOCK) {
            recoverPackSets.add(mpKey);
            LogUtils.d("HSLight", "小程序包" + mpKey + " 被加入更新列表");
        }
    }

    private void deleteRecoverProcess(String mpKey) {
        synchronized (LOCK) {
            recoverPackSets.remove(mpKey);
        }
    }


    //=================================恢复完成，强制刷新======================================================//
    public void reCoverCompleteDialog(final String mpKey) {
        // Posted to the main thread because callers such as the async recovery callback may run on
        // another thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (lmaConfirmDialog == null) {
                    // Built on whichever activity is current when the posted task runs.
                    lmaConfirmDialog = new LMAConfirmDialog(HybridCore.getInstance().getCurrentActivity());
                    //更改颜色
                    lmaConfirmDialog.setButtonTextColor("#1578DD");
                    lmaConfirmDialog.show("检测到有资源被篡改，点击“确定”按钮进行恢复", "确定", null,
                            new LMAConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick() {
                                    // Clearing the field lets a later recovery show a new dialog;
                                    // LmaManager is then asked to reload this mini-app's
                                    // resources.
                                    lmaConfirmDialog.dismiss();
                                    lmaConfirmDialog = null;
                                    LmaManager.getInstance(mpKey).reloadMiniResource(mpKey);
                                }
                            });
                }
            }
        });
    }


    private static class MyHandler extends Handler {
        public MyHandler() {
            // The main looper is passed explicitly, so posting works from any thread, including
            // threads without a looper.
            super(Looper.getMainLooper());
        }
    }

    //=====================================分包相关===============================================//
    /**
     * 检查是否是分包资源
     *
     * @return
     */
    public boolean checkSubPackResource(String mpKey, String resUrl) {
        // Outside sub-package mode, nothing counts as a sub-package resource.
        if (LmaManager.getInstance(mpKey).isSubPackMode()) {
            return LmaManager.getInstance(mpKey).getLmaSubPackManager().checkSubPackResource(resUrl);
        }
        return false;
    }

    //获取子包的id
    public String getSubPackKeyByUrl(String mpKey, String resUrl) {
        // Returns an empty string when sub-package mode is off.
        if (LmaManager.getInstance(mpKey).isSubPackMode()) {
            return LmaManager.getInstance(mpKey).getLmaSubPackManager().getSubPackKeyByUrl(resUrl);
        }
        return "";
    }


}
