/*
 * Wraps native SM2, SM3 and SM4 routines behind string methods that take and return Base64 text
 * carrying UTF-8 payloads. One lazily created instance runs the native initialize in its private
 * constructor. Each wrapper turns its inputs into bytes, calls the matching native method and
 * Base64-encodes the result. Failures are printed and become null instead of exceptions, with 0
 * for verify and an empty string for getSHA256. Hex conversion and the SHA-256 helper use only
 * Java code.
 */
package com.wellebex.securitygmu;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

import org.json.JSONObject;

public class HSGmSSLHelper {

	static {
		// Only gmssl is loaded here, unlike GmSSL, which also loads crypto and ssl first.
		System.loadLibrary("gmssl");
	}

	private static HSGmSSLHelper mInstance = null;
	private final String tag = "hsgmssl";

	private HSGmSSLHelper() {
		initialize();
	}

	public static HSGmSSLHelper getInstance() {
		if (mInstance == null) {
			mInstance = new HSGmSSLHelper();
		}
		return mInstance;
	}

	public JSONObject createKeyPair() {
		byte[][] keys = SM2GenerateKey();
		// If a put throws, the failure is printed and res keeps whatever fields were already
		// added; the object is returned either way.
		JSONObject res = new JSONObject();
		try {
			res.put("publicKey",
					Base64.encodeToString(keys[1], Base64.NO_WRAP));
			res.put("privateKey", Base64.encodeToString(keys[0],
					Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public String sign(String sm2PrivateKey, String sm2PublicKey, String data) {
		try {
			byte[] bytes = SM2Sign(data.getBytes("utf-8"),
					Base64.decode(sm2PrivateKey, Base64.NO_WRAP),
					Base64.decode(sm2PublicKey, Base64.NO_WRAP));
			if (bytes == null) {
				return null;
			} else {
				return Base64.encodeToString(bytes, Base64.NO_WRAP);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public int verify(String sm2PublicKey, String data, String sig) {
		// Stays 0 when Base64 decoding or the native call throws, so 0 also covers errors; any
		// other value comes straight from SM2Verify.
		int verifyRes = 0;
		try {
			verifyRes = SM2Verify(
					Base64.decode(sm2PublicKey, Base64.NO_WRAP),
					data.getBytes("utf-8"),
					Base64.decode(sig, Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verifyRes;
	}

	public String encrypt(String data, String pubkey) {
		try {
			if (TextUtils.isEmpty(pubkey) || TextUtils.isEmpty(data)) {
				return null;
			}
			byte[] bytes = SM2Encrypt(data.getBytes("utf-8"),
					Base64.decode(pubkey, Base64.NO_WRAP));

			if (bytes == null) {
				return null;
			} else {
				return Base64.encodeToString(bytes, Base64.NO_WRAP);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String decrypt(String data, String privkey) {
		try {
			if (TextUtils.isEmpty(privkey) || TextUtils.isEmpty(data)) {
				return null;
			}
			byte[] res = SM2Decrypt(
					Base64.decode(data, Base64.NO_WRAP),
					Base64.decode(privkey,
							Base64.NO_WRAP));
			// If SM2Decrypt returns null, this constructor throws, and the catch below turns that
			// into a null return.
			return new String(res, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String SM4_encrypt(String data, String key) {
		// 检验参数
		if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
			return null;
		}
		String new_key = key;
		final int key_size = 16;
		final String pad = "****************";
		// Keys shorter than 16 characters are padded with '*' up to 16: "abc" gets
		// pad.substring(3), which is 13 stars, giving 16 characters. Longer keys pass unchanged,
		// and the length counts chars, not UTF-8 bytes.
		if (key.length() < key_size) {
			new_key += pad.substring(key.length());
		}
		byte[] encrypt = null;
		try {
			encrypt = SM4Encrypt(data.getBytes("utf-8"),
					(new_key.getBytes("utf-8")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (encrypt == null) {
			return null;
		} else {
			return Base64.encodeToString(encrypt, Base64.NO_WRAP);
		}

	}

	public String SM4_decrypt(String crypt_data, String key) {
		// 检验参数
		if (TextUtils.isEmpty(crypt_data) || TextUtils.isEmpty(key)) {
			return null;
		}
		String new_key = key;
		final int key_size = 16;
		final String pad = "****************";
		// This must pad exactly as SM4_encrypt does, or the same short key yields different key
		// bytes and the ciphertext cannot be decrypted.
		if (key.length() < key_size) {
			new_key += pad.substring(key.length());
		}
		byte[] decrypt;
		try {
			decrypt = SM4Decrypt(
					Base64.decode(crypt_data, Base64.NO_WRAP),
					(new_key.getBytes("utf-8")));
			if (decrypt == null) {
				return null;
			} else {
				return new String(decrypt, "utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String SM3_digest(String data) {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			byte[] digest = SM3Digest(data.getBytes("utf-8"));
			// A null digest from native code makes encodeToString throw, which is caught and gives
			// null.
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		// An odd-length string drops its last character, and "0aFF" becomes "0AFF", which yields
		// {0x0A, 0xFF}.
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}

	public String byteToHEXString(byte[] b) {
		StringBuffer buffer = new StringBuffer();
		int loop;
		int tmp;
		String str_tmp = "0";
		for (loop = 0; loop < b.length; loop++) {
			// Masking with 0xff turns negative bytes into 0..255, so each byte prints as two
			// lowercase hex digits with zero padding: -1 gives "ff" and 10 gives "0a".
			tmp = b[loop] & 0xff;
			str_tmp = Integer.toHexString(tmp);
			if (str_tmp.length() == 1) {
				buffer.append("0");
			}
			buffer.append(str_tmp);
		}
		return buffer.toString();
	}

	public String getSHA256(String str) {
		String encodestr = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
			messageDigest.update(str.getBytes("UTF-8"));
			encodestr = byteToHEXString(messageDigest.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the empty string, not null, when hashing fails.
		return encodestr;
	}

	private byte charToByte(char c) {
		// Returns -1 for any character outside 0-9 and A-F, which is why hexStringToBytes
		// upper-cases its input first.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	/**
	 * Called from the private constructor, so it has run before any other native method is reached
	 * through the instance.
	 */
	public native void initialize();

	// 生成sm2公钥对形成的二维字节数组，其中[0]为私钥，[1]为公钥
	public native byte[][] SM2GenerateKey();

	// 使用sm2公钥进行加密
	public native byte[] SM2Encrypt(byte[] data, byte[] sm2PublicKey);

	// 使用sm2私钥进行解密
	public native byte[] SM2Decrypt(byte[] encrypt, byte[] sm2PrivateKey);

	// 使用sm2进行签名
	public native byte[] SM2Sign(byte[] data, byte[] sm2PrivateKey,
			byte[] sm2PublicKey);

	// 使用sm2进行验签
	public native int SM2Verify(byte[] sm2PublicKey, byte[] data,
			byte[] sign);

	// sm3摘要算法
	public native byte[] SM3Digest(byte[] data);

	// 使用sm4进行加密
	public native byte[] SM4Encrypt(byte[] data, byte[] key);

	// 使用sm4进行解密
	public native byte[] SM4Decrypt(byte[] data, byte[] key);

}
