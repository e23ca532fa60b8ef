/*
 * Encrypts, hashes and decrypts strings, choosing AES, RSA, SM2, SM3, SM4 or MD5 by an algorithm
 * name, and reports the outcome through a callback instead of a return value. Both common methods
 * map the name to a small index using its hashCode plus an equals check, run the matching helper,
 * then call success with a non-empty result or fail with code 10004. The SM2 and SM3 paths switch
 * to hex input or output when dataFormat is "hash"; the shorter overloads pass an empty
 * dataFormat, which leaves the helper output as returned. RSA keys may arrive as PEM text, and the
 * body is cut out before use. One shared instance is created lazily by getInstance.
 */
package com.wellebex.cryptogmu;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.wellebex.cryptogmu.cryptoUtils.AESMethod;
import com.wellebex.cryptogmu.cryptoUtils.MD5Method;
import com.wellebex.cryptogmu.cryptoUtils.RSAMethod;
import com.wellebex.securitygmu.HSGmSSLHelper;

import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CryptoManager {
    /**
     * Shared instance, created on the first getInstance call and public, so it can also be
     * assigned directly.
     */
    public static CryptoManager mCryptoManager;
    public ICryptoCallBack cryptoCallBack;
    /**
     * Group 2 captures the key body between the dashed BEGIN and END PUBLIC KEY lines, allowing
     * one optional newline after the header and before the footer; patternSecretKey returns that
     * group.
     */
    private static final Pattern PUBLICPATTERN = Pattern.compile("(-+BEGIN PUBLIC KEY-+)[\\n]?([^-][\\s\\S]*[^-])[\\n]?(-+END PUBLIC KEY-+)");
    private static final Pattern PRIVATEPATTERN = Pattern.compile("(-+BEGIN PRIVATE KEY-+)[\\n]?([^-][\\s\\S]*[^-])[\\n]?(-+END PRIVATE KEY-+)");

    public static CryptoManager getInstance() {
        if (mCryptoManager == null) {
            mCryptoManager = new CryptoManager();
        }
        return mCryptoManager;
    }

    /**
     * Each call to the common methods invokes at most one of these, once; neither is called when
     * the passed callback is null.
     */
    public interface ICryptoCallBack {
        void fail(String code, String message);

        void success(String result);
    }

    /**
     * Passes an empty dataFormat, so SM2 and SM3 results stay in the helper's own form rather than
     * hex.
     */
    public void commonEncrypt(String data, String encryptType, String key, String blockMode, String iv, ICryptoCallBack callback) {
        commonEncrypt(data, encryptType, key, blockMode, iv, "", callback);
    }

    public void commonEncrypt(String data, String encryptType, String key, String blockMode, String iv, String dataFormat, ICryptoCallBack callback) {
        String encryptData = "";
        // c stays 65535 for any name not matched below, which selects the MD5 fallback; for
        // example "aes" in lower case has a different hash, so it is hashed with MD5 rather than
        // AES-encrypted.
        char c = 65535;
        // Case labels are String.hashCode values, e.g. "AES" gives 65*961 + 69*31 + 83 = 64687;
        // the equals check inside rejects other strings that share a hash.
        switch (encryptType.hashCode()) {
            case 64687:
                if (encryptType.equals("AES")) {
                    c = 0;
                    break;
                }
                break;
            case 81440:
                if (encryptType.equals("RSA")) {
                    c = 1;
                    break;
                }
                break;
            case 82200:
                if (encryptType.equals("SM2")) {
                    c = 2;
                    break;
                }
                break;
            case 82201:
                if (encryptType.equals("SM3")) {
                    c = 3;
                    break;
                }
                break;
            case 82202:
                if (encryptType.equals("SM4")) {
                    c = 4;
                    break;
                }
                break;
        }
        if (c != 0) {
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            // Fallback for unrecognised names: key, blockMode and iv are ignored.
                            encryptData = MD5Method.encrypt(data);
                        } else if (TextUtils.isEmpty(key) && callback != null) {
                            callback.fail("10004", "API内部错误:加密失败");
                            return;
                        } else {
                            encryptData = HSGmSSLHelper.getInstance().SM4_encrypt(data, key);
                        }
                    } else {
                        if ("hash".equals(dataFormat)) {
                            // With "hash", the Base64 digest is decoded and re-rendered as
                            // lowercase hex by bytesToHexString.
                            encryptData = bytesToHexString(Base64.decode(HSGmSSLHelper.getInstance().SM3_digest(data), Base64.NO_WRAP));
                        } else {
                            encryptData = HSGmSSLHelper.getInstance().SM3_digest(data);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(key) && callback != null) {
                        callback.fail("10004", "API内部错误:加密失败");
                        return;
                    } else {
                        if ("hash".equals(dataFormat)) {
                            // In "hash" mode a leading "04" is added if missing; then, on API 19
                            // and above, the key text's UTF-8 bytes are Base64-encoded before
                            // encrypt receives them, while below 19 the text is passed unchanged.
                            if (!key.startsWith("04")) {
                                key = "04" + key;
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                key = Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                            }
                        }
                        encryptData = HSGmSSLHelper.getInstance().encrypt(data, key);
                        if ("hash".equals(dataFormat)) {
                            // The Base64 ciphertext is decoded and converted to hex, matching the
                            // hex input expected by commonDecrypt in "hash" mode.
                            encryptData = HSGmSSLHelper.getInstance().byteToHEXString(Base64.decode(encryptData, Base64.NO_WRAP));
                        }
                    }
                }
            } else {
                if (TextUtils.isEmpty(key) && callback != null) {
                    callback.fail("10004", "API内部错误:加密失败");
                    return;
                }
                // patternSecretKey strips the PEM header and footer so restorePublicKey receives
                // only the body.
                RSAPublicKey publicKey = RSAMethod.restorePublicKey(patternSecretKey(key, "public"));
                try {
                    // Base64.DEFAULT inserts line breaks and a trailing newline, unlike the
                    // NO_WRAP form used on the SM paths.
                    encryptData = Base64.encodeToString(RSAMethod.encrypt(data.getBytes("utf-8"), publicKey), Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                    // With a null callback the exception is only printed, and the method ends
                    // without reporting anything.
                    if (callback != null) {
                        callback.fail("10004", "API内部错误:加密失败:" + e.getMessage());
                        return;
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(key) && callback != null) {
                callback.fail("10004", "API内部错误:加密失败");
                return;
            }
            try {
                encryptData = Base64.encodeToString(AESMethod.encrypt(data, key, blockMode, iv), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.fail("10004", "API内部错误:加密失败:" + e.getMessage());
                    return;
                }
            }
        }
        // TextUtils.isEmpty treats null as empty, so a null or "" helper result becomes the
        // generic failure.
        if (callback != null) {
            if (!TextUtils.isEmpty(encryptData)) {
                callback.success(encryptData);
            } else {
                callback.fail("10004", "API内部错误:加密失败");
            }
        }
    }

    public void commonDecrypt(String data, String decryptType, String key, String blockMode, String iv, ICryptoCallBack callback) {
        commonDecrypt(data, decryptType, key, blockMode, iv, "", callback);
    }

    /**
     * Key emptiness is not checked here; every name other than RSA, SM2 and SM4, including "AES"
     * and unknown names, is decrypted with AES.
     */
    public void commonDecrypt(String data, String decryptType, String key, String blockMode, String iv, String dataFormat, ICryptoCallBack callback) {
        String decryptData = "";
        // Only three hashes are tested; e.g. "SM3" (82201) matches none, so it falls through to
        // AES.
        char c = 65535;
        int hashCode = decryptType.hashCode();
        if (hashCode != 81440) {
            if (hashCode != 82200) {
                if (hashCode == 82202 && decryptType.equals("SM4")) {
                    c = 2;
                }
            } else if (decryptType.equals("SM2")) {
                c = 1;
            }
        } else if (decryptType.equals("RSA")) {
            c = 0;
        }
        if (c != 0) {
            if (c != 1) {
                if (c != 2) {
                    try {
                        // Decrypted bytes are decoded as UTF-8.
                        decryptData = new String(AESMethod.decrypt(data, key, blockMode, iv), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.fail("10004", "API内部错误:解密失败:" + e.getMessage());
                            return;
                        }
                    }
                } else {
                    decryptData = HSGmSSLHelper.getInstance().SM4_decrypt(data, key);
                }
            } else {
                if ("hash".equals(dataFormat)) {
                    // Reverses the "hash" output of encryption: hex ciphertext becomes bytes, then
                    // Base64 NO_WRAP, and the key is Base64-wrapped the same way, though no "04"
                    // prefix is added here.
                    data = Base64.encodeToString(HSGmSSLHelper.getInstance().hexStringToBytes(data), Base64.NO_WRAP);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        key = Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    }
                }
                decryptData = HSGmSSLHelper.getInstance().decrypt(data, key);
            }
        } else {
            RSAPrivateKey privateKey = RSAMethod.restorePrivateKey(patternSecretKey(key, "private"));
            try {
                // Expects Base64 ciphertext; the plaintext bytes are decoded with the platform
                // default charset.
                decryptData = new String(RSAMethod.decrypt(Base64.decode(data, Base64.DEFAULT), privateKey));
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.fail("10004", "API内部错误:解密失败:" + e.getMessage());
                    return;
                }
            }
        }
        if (callback != null) {
            if (!TextUtils.isEmpty(decryptData)) {
                callback.success(decryptData);
            } else {
                callback.fail("10004", "API内部错误:解密失败");
            }
        }
    }

    /**
     * Masks each byte to 0..255 and zero-pads to two hex digits, e.g. -1 gives 255, which becomes
     * "ff", and 10 gives "a", padded to "0a"; null or empty input returns null rather than "".
     */
    public String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 255;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    // Returns the body between the PEM header and footer, or the key unchanged if none matches.
    private String patternSecretKey(String secretKey, String type) {
        // For a type other than "public" or "private" the matcher stays null and the key is
        // returned unchanged.
        Matcher matcher = null;
        if ("public".equals(type)) {
            matcher = PUBLICPATTERN.matcher(secretKey);
        }
        if ("private".equals(type)) {
            matcher = PRIVATEPATTERN.matcher(secretKey);
        }
        if (matcher != null && matcher.find()) {
            // Group 2 is the body only; any line breaks inside it are kept.
            return matcher.group(2);
        }
        return secretKey;
    }
}
