/*
 * Bridges JavaScript plugin requests to SM2, SM3, SM4 and general-purpose crypto routines. Each
 * public method reads its parameters from a JSONObject and validates them, then calls the
 * HSGmSSLHelper or CryptoManager singleton and reports the outcome through the shared static
 * IPluginCallback. Every report is guarded by a null check on that callback, so setPluginCallback
 * must run first or results and errors are dropped. An optional "hash" format flag makes several
 * methods convert between caller-facing text or hex and the Base64 form the helper works with.
 * Failures carry codes "10001" for missing parameters, "10002" for bad format and "10004" for
 * internal failures.
 */
package com.wellebex.cryptogmu.JSAPI;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.wellebex.JSAPI.IPluginCallback;
import com.wellebex.cryptogmu.CryptoManager;
import com.wellebex.gmubase.utils.JsApiParamsCheckUtil;
import com.wellebex.securitygmu.HSGmSSLHelper;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class HSCryptoJSAPI {

	/**
	 * Static, so every instance reports to the same receiver, and the last setPluginCallback call
	 * replaces it for all of them.
	 */
	private static IPluginCallback mPluginCallback;

	public static void setPluginCallback(IPluginCallback pluginCallback) {
		HSCryptoJSAPI.mPluginCallback = pluginCallback;
	}

	/**
	 * 功能：sm2-生成密钥对
	 */
	public void sm2CreateKeyPair(JSONObject data) {
		// The key pair is generated whatever the options say; the helper may return null, which
		// both later uses guard against.
		JSONObject result = HSGmSSLHelper.getInstance().createKeyPair();
		try {
			String keyFormat = "";
			// Only a string keyFormat counts; a number or boolean leaves it empty and the keys go
			// back unchanged, while lower-casing lets "HASH" match too.
			if (data.has("keyFormat") && data.opt("keyFormat") instanceof String) {
				keyFormat = data.optString("keyFormat").toLowerCase();
			}
			if (result != null && "hash".equals(keyFormat)) {
				String keyPublic = result.optString("publicKey");
				// In hash format each key is Base64-decoded, the bytes are read as a String in the
				// platform default charset, and the result is trimmed, so the caller gets that
				// text instead of Base64.
				result.put("publicKey", new String(Base64.decode(keyPublic, Base64.NO_WRAP)).trim());
				String keyPrivate = result.optString("privateKey");
				result.put("privateKey", new String(Base64.decode(keyPrivate, Base64.NO_WRAP)).trim());
			}
		} catch (JSONException e) {
			// Any JSONException is only logged; the result object is still sent below.
			e.printStackTrace();
		}
		// When the helper returns no key pair, nothing is sent, not even a failure.
		if (result != null && mPluginCallback != null) {
			mPluginCallback.sendSuccessInfoJavascript(result);
		}
	}

	/**
	 * 功能：sm2-加密
	 */
	public void sm2Encrypt(JSONObject data) {
		// On a failed check this method returns without reporting anything itself; the check is
		// handed the callback for that.
		if (!JsApiParamsCheckUtil.checkStringParams(data, mPluginCallback, "publicKey", "plainText")) {
			return;
		}
		// Both values are trimmed, so leading and trailing spaces in the plaintext are never
		// encrypted.
		String publicKey = data.optString("publicKey").trim();
		String plainText = data.optString("plainText").trim();
		String cipherFormat = "";
		if (data.has("cipherFormat") && data.opt("cipherFormat") instanceof String) {
			cipherFormat = data.optString("cipherFormat").toLowerCase();
		}
		if ("hash".equals(cipherFormat)) {
			// In hash format the public key is taken as hex, and the uncompressed-point prefix
			// "04" is added when absent, e.g. "ab12" becomes "04ab12".
			if (!publicKey.startsWith("04")) {
				publicKey = "04" + publicKey;
			}
			//将公钥进行 Base64 编码处理
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Only on API 19 or newer is the hex text Base64-encoded from its UTF-8 bytes; on
				// older devices it goes to the helper as plain hex.
				publicKey = Base64.encodeToString(publicKey.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
			}
		}
		String cipherText = HSGmSSLHelper.getInstance().encrypt(plainText, publicKey);
		// A null or empty cipherText from the helper is the only failure signal and is reported as
		// "10004".
		if (TextUtils.isEmpty(cipherText)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10004",
						"API\u5185\u90e8\u9519\u8bef:\u52a0\u5bc6\u5931\u8d25");
			}
			return;
		}
		if ("hash".equals(cipherFormat)) {
			// Hash format returns hex: the helper's Base64 output is decoded and re-encoded as two
			// hex characters per byte.
			cipherText = HSGmSSLHelper.getInstance().byteToHEXString(Base64.decode(cipherText, Base64.NO_WRAP));
		}
		if (mPluginCallback != null) {
			JSONObject result = new JSONObject();
			try {
				result.put("cipherText", cipherText);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mPluginCallback.sendSuccessInfoJavascript(result);
		}
	}

	/**
	 * 功能：sm2-解密
	 */
	public void sm2Decrypt(JSONObject data) {
		// Validates by hand instead of using the shared check: absent keys give "10001", then
		// empty values or the literal text "null" give "10002".
		if (data == null || !data.has("privateKey") || !data.has("cipherText")) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10001",
						"\u7f3a\u5c11\u5fc5\u8981\u7684\u53c2\u6570:[privateKey]\u548c[cipherText]\u4e3a\u5fc5\u8981\u53c2\u6570");
			}
			return;
		}
		String privateKey = data.optString("privateKey").trim();
		String cipherText = data.optString("cipherText").trim();
		if (TextUtils.isEmpty(privateKey) || TextUtils.isEmpty(cipherText)
				|| "null".equalsIgnoreCase(privateKey) || "null".equalsIgnoreCase(cipherText)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10002",
						"\u53c2\u6570\u683c\u5f0f\u4e0d\u6b63\u786e:[privateKey]\u6216[cipherText]\u90fd\u4e0d\u80fd\u4e3a\u7a7a");
			}
			return;
		}

		String cipherFormat = "";
		if (data.has("cipherFormat") && data.opt("cipherFormat") instanceof String) {
			cipherFormat = data.optString("cipherFormat").toLowerCase();
		}
		if ("hash".equals(cipherFormat)) {
			// Reverses sm2Encrypt's hash handling: hex cipherText goes back to bytes and then to
			// Base64, and the private key is Base64 of its UTF-8 text on API 19 or newer, with no
			// "04" prefix added.
			cipherText = Base64.encodeToString(HSGmSSLHelper.getInstance().hexStringToBytes(cipherText), Base64.NO_WRAP);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				privateKey = Base64.encodeToString(privateKey.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
			}
		}
		String plainText = HSGmSSLHelper.getInstance().decrypt(cipherText, privateKey);
		// An empty plaintext from the helper is treated as a decryption failure.
		if (TextUtils.isEmpty(plainText)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10004",
						"API\u5185\u90e8\u9519\u8bef:\u89e3\u5bc6\u5931\u8d25");
			}
			return;
		}
		if (mPluginCallback != null) {
			JSONObject result = new JSONObject();
			try {
				result.put("plainText", plainText);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mPluginCallback.sendSuccessInfoJavascript(result);
		}
	}

	/**
	 * 功能：sm2-签名
	 */
	public void sm2Sign(JSONObject data) {
		// Signing needs the public key as well as the private one; both go to the helper unchanged
		// apart from trimming.
		if (!JsApiParamsCheckUtil.checkStringParams(data, mPluginCallback, "publicKey", "privateKey", "plainText")) {
			return;
		}
		String publicKey = data.optString("publicKey").trim();
		String privateKey = data.optString("privateKey").trim();
		String plainText = data.optString("plainText").trim();

		//原文先计算 sha256 摘要
		String digest = HSGmSSLHelper.getInstance().getSHA256(plainText);
		//计算出来的 sha256 进行签名
		String signature = HSGmSSLHelper.getInstance().sign(privateKey, publicKey, digest);
		// What gets signed is the SHA-256 digest of the trimmed plaintext, not the text itself;
		// sm2Verify hashes the same way, so a signer elsewhere must trim and hash identically for
		// verification to match.
		if (TextUtils.isEmpty(signature)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10004",
						"API\u5185\u90e8\u9519\u8bef:\u7b7e\u540d\u5931\u8d25");
			}
			return;
		}
		if (mPluginCallback != null) {
			JSONObject result = new JSONObject();
			try {
				result.put("signature", signature);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mPluginCallback.sendSuccessInfoJavascript(result);
		}
	}

	/**
	 * 功能：sm2-验签
	 */
	public void sm2Verify(JSONObject data) {
		if (!JsApiParamsCheckUtil.checkStringParams(data, mPluginCallback, "publicKey", "signature", "plainText")) {
			return;
		}
		String publicKey = data.optString("publicKey").trim();
		String signature = data.optString("signature").trim();
		String plainText = data.optString("plainText").trim();

		//原文先计算 sha256 摘要
		String digest = HSGmSSLHelper.getInstance().getSHA256(plainText);
		// The helper's int is passed through as "result", and the call is reported as success
		// whatever that value is, so callers must inspect it.
		int result = HSGmSSLHelper.getInstance().verify(publicKey, digest, signature);
		if (mPluginCallback != null) {
			JSONObject resultObj = new JSONObject();
			try {
				resultObj.put("result", result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mPluginCallback.sendSuccessInfoJavascript(resultObj);
		}
	}

	/**
	 * 功能：sm3-摘要计算
	 */
	public void sm3Digest(JSONObject data) {
		if (!JsApiParamsCheckUtil.checkStringParams(data, mPluginCallback, "plainText")) {
			return;
		}
		String plainText = data.optString("plainText").trim();
		// Unlike the other methods, cipherFormat is read with optString directly, so any value
		// type is used by its text form and a missing key gives "".
		String cipherFormat = data.optString("cipherFormat").trim().toLowerCase();
		String digest = HSGmSSLHelper.getInstance().SM3_digest(plainText);
		if ("hash".equals(cipherFormat)) {
			// The hex conversion here uses CryptoManager rather than HSGmSSLHelper; an SM3 digest
			// is 32 bytes, so it yields 64 hex characters.
			digest = CryptoManager.getInstance().bytesToHexString(Base64.decode(digest, Base64.NO_WRAP));
		}
		if (TextUtils.isEmpty(digest)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10004",
						"API\u5185\u90e8\u9519\u8bef:\u52a0\u5bc6\u5931\u8d25");
			}
			return;
		}
		if (mPluginCallback != null) {
			JSONObject result = new JSONObject();
			try {
				result.put("digest", digest);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mPluginCallback.sendSuccessInfoJavascript(result);
		}
	}

	/**
	 * 功能：sm4-加密
	 */
	public void sm4Encrypt(JSONObject data) {
		if (!JsApiParamsCheckUtil.checkStringParams(data, mPluginCallback, "plainText", "password")) {
			return;
		}
		String plainText = data.optString("plainText").trim();
		String password = data.optString("password").trim();
		// The trimmed password string is the SM4 key as given; there is no format option for SM4.
		String cipherText = HSGmSSLHelper.getInstance().SM4_encrypt(plainText, password);
		if (TextUtils.isEmpty(cipherText)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10004",
						"API\u5185\u90e8\u9519\u8bef:\u52a0\u5bc6\u5931\u8d25");
			}
			return;
		}
		if (mPluginCallback != null) {
			JSONObject result = new JSONObject();
			try {
				result.put("cipherText", cipherText);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mPluginCallback.sendSuccessInfoJavascript(result);
		}
	}

	/**
	 * 功能：sm4-解密
	 */
	public void sm4Decrypt(JSONObject data) {
		if (!JsApiParamsCheckUtil.checkStringParams(data, mPluginCallback, "cipherText", "password")) {
			return;
		}
		String cipherText = data.optString("cipherText").trim();
		String password = data.optString("password").trim();
		String plainText = HSGmSSLHelper.getInstance().SM4_decrypt(cipherText, password);
		// An empty decrypted result counts as failure and is reported as "10004".
		if (TextUtils.isEmpty(plainText)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10004",
						"API\u5185\u90e8\u9519\u8bef:\u89e3\u5bc6\u5931\u8d25");
			}
			return;
		}
		if (mPluginCallback != null) {
			JSONObject result = new JSONObject();
			try {
				result.put("plainText", plainText);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mPluginCallback.sendSuccessInfoJavascript(result);
		}
	}

	/**
	 * 功能：通用加密
	 */
	public void commonEncrypt(JSONObject data) {
		// A null request returns silently, without any callback.
		if (data == null) {
			return;
		}
		// Three staged checks: missing or JSON null gives "10001", a non-string gives "10002", and
		// an empty string also gives "10002"; text is not trimmed.
		if (!data.has("text") || data.isNull("text")) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10001",
						"\u7f3a\u5c11\u5fc5\u8981\u7684\u53c2\u6570:[text]");
			}
			return;
		}
		if (!(data.opt("text") instanceof String)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10002",
						"\u53c2\u6570\u683c\u5f0f\u4e0d\u6b63\u786e:[text]");
			}
			return;
		}
		String text = data.optString("text");
		if (TextUtils.isEmpty(text)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10002",
						"\u53c2\u6570\u683c\u5f0f\u4e0d\u6b63\u786e:[text]");
			}
			return;
		}

		// Defaults are MD5 and CBC; mode names are upper-cased, so "aes" becomes "AES", while iv
		// and secretKey are kept as given and default to "".
		String encryptMode = "MD5";
		if (data.has("encryptMode") && data.opt("encryptMode") instanceof String) {
			encryptMode = data.optString("encryptMode").toUpperCase();
		}

		String blockMode = "CBC";
		if (data.has("blockMode") && data.opt("blockMode") instanceof String) {
			blockMode = data.optString("blockMode").toUpperCase();
		}

		//向量
		String iv = "";
		if (data.has("iv") && data.opt("iv") instanceof String) {
			iv = data.optString("iv");
		}

		String secretKey = "";
		if (data.has("secretKey") && data.opt("secretKey") instanceof String) {
			secretKey = data.optString("secretKey");
		}

		String cipherFormat = "";
		if (data.has("cipherFormat") && data.opt("cipherFormat") instanceof String) {
			cipherFormat = data.optString("cipherFormat").toLowerCase();
		}

		// CryptoManager reports through ICryptoCallBack; success trims the cipher before sending
		// it, and fail forwards CryptoManager's own code and message unchanged.
		CryptoManager.getInstance().commonEncrypt(text, encryptMode, secretKey, blockMode, iv, cipherFormat, new CryptoManager.ICryptoCallBack() {
			@Override
			public void success(String cipher) {
				if (mPluginCallback != null) {
					JSONObject result = new JSONObject();
					try {
						result.put("cipher", cipher.trim());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mPluginCallback.sendSuccessInfoJavascript(result);
				}
			}

			@Override
			public void fail(String errorCode, String errorMessage) {
				if (mPluginCallback != null) {
					mPluginCallback.sendFailInfoJavascript(errorCode, errorMessage);
				}
			}
		});
	}


	/**
	 * 功能：通用解密
	 */
	public void commonDecrypt(JSONObject data) {
		// As in commonEncrypt, a null request returns with no callback.
		if (data == null) {
			return;
		}
		if (!data.has("cipher") || data.isNull("cipher")) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10001",
						"\u7f3a\u5c11\u5fc5\u8981\u7684\u53c2\u6570:[cipher]");
			}
			return;
		}
		if (!(data.opt("cipher") instanceof String)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10002",
						"\u53c2\u6570\u683c\u5f0f\u4e0d\u6b63\u786e:[cipher]");
			}
			return;
		}
		String cipher = data.optString("cipher");

		// Defaults are AES and CBC, and unlike commonEncrypt the secretKey is required below.
		String decryptMode = "AES";
		if (data.has("decryptMode") && data.opt("decryptMode") instanceof String) {
			decryptMode = data.optString("decryptMode").toUpperCase();
		}

		String blockMode = "CBC";
		if (data.has("blockMode") && data.opt("blockMode") instanceof String) {
			blockMode = data.optString("blockMode").toUpperCase();
		}

		//向量
		String iv = "";
		if (data.has("iv") && data.opt("iv") instanceof String) {
			iv = data.optString("iv");
		}
		// secretKey is checked only after the optional fields are read: missing or JSON null gives
		// "10001", a non-string gives "10002", and an empty string passes, as an empty cipher
		// does.
		if (!data.has("secretKey") || data.isNull("secretKey")) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10001",
						"\u7f3a\u5c11\u5fc5\u8981\u7684\u53c2\u6570:[secretKey]");
			}
			return;
		}
		if (!(data.opt("secretKey") instanceof String)) {
			if (mPluginCallback != null) {
				mPluginCallback.sendFailInfoJavascript(null, "10002",
						"\u53c2\u6570\u683c\u5f0f\u4e0d\u6b63\u786e:[secretKey]");
			}
			return;
		}
		String secretKey = data.optString("secretKey");

		String cipherFormat = "";
		if (data.has("cipherFormat") && data.opt("cipherFormat") instanceof String) {
			cipherFormat = data.optString("cipherFormat").toLowerCase();
		}

		CryptoManager.getInstance().commonDecrypt(cipher, decryptMode, secretKey, blockMode, iv, cipherFormat, new CryptoManager.ICryptoCallBack() {
			@Override
			public void success(String text) {
				if (mPluginCallback != null) {
					JSONObject result = new JSONObject();
					try {
						// The decrypted text is sent untrimmed, unlike the cipher in
						// commonEncrypt.
						result.put("text", text);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mPluginCallback.sendSuccessInfoJavascript(result);
				}
			}

			@Override
			public void fail(String errorCode, String errorMessage) {
				if (mPluginCallback != null) {
					mPluginCallback.sendFailInfoJavascript(errorCode, errorMessage);
				}
			}
		});
	}
}
