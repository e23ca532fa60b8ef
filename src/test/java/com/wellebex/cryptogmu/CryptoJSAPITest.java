package com.wellebex.cryptogmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.wellebex.cryptogmu.cryptoUtils.RSAMethod;
import com.wellebex.jscoregmu.GlobalV8JSBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

/**
 * The crypto.* actions as the app's JS calls them. Every test that loads gmssl runs in the default
 * sandbox configuration (a JNI library binds to one class loader).
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoJSAPITest {

    private static final String LONG_TEXT = "a text longer than one RSA block, 这段文字比一个分组长 " + "0123456789".repeat(20);

    @Test
    public void aesRoundTripsInCbcAndEcbWithKeyAndIvCutOrPaddedTo16() throws Exception {
        JSONObject cbc = call("commonEncrypt", "text", "hello", "encryptMode", "AES", "blockMode", "CBC",
                "secretKey", "1234567890123456789", "iv", "abcdefgh");
        assertEquals("VdnZ2Gzbn5TTX/1yMTyN1A==", cbc.getString("cipher"));
        assertEquals("hello", call("commonDecrypt", "cipher", cbc.getString("cipher"), "decryptMode", "AES",
                "blockMode", "CBC", "secretKey", "1234567890123456", "iv", "abcdefgh").getString("text"));
        JSONObject ecb = call("commonEncrypt", "text", "hello", "encryptMode", "AES", "blockMode", "ecb", "secretKey", "key");
        assertEquals("XicFC1nIif7p+VMTclm/aw==", ecb.getString("cipher"));
        // An unknown decrypt mode falls back to AES.
        assertEquals("hello", call("commonDecrypt", "cipher", ecb.getString("cipher"), "decryptMode", "DES",
                "blockMode", "ECB", "secretKey", "key").getString("text"));
    }

    @Test
    public void rsaRoundTripsLongTextsWithPemOrBareKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        String cipher = call("commonEncrypt", "text", LONG_TEXT, "encryptMode", "RSA",
                "secretKey", "-----BEGIN PUBLIC KEY-----\n" + publicKey + "-----END PUBLIC KEY-----").getString("cipher");
        assertEquals(LONG_TEXT, call("commonDecrypt", "cipher", cipher, "decryptMode", "RSA", "secretKey", privateKey).getString("text"));
        String bare = call("commonEncrypt", "text", "short", "encryptMode", "RSA", "secretKey", publicKey).getString("cipher");
        assertEquals("short", call("commonDecrypt", "cipher", bare, "decryptMode", "RSA",
                "secretKey", "-----BEGIN PRIVATE KEY-----\n" + privateKey + "\n-----END PRIVATE KEY-----").getString("text"));
        generator.initialize(1024);
        String otherKey = Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP);
        assertEquals("10004", fail("commonDecrypt", "cipher", bare, "decryptMode", "RSA", "secretKey", otherKey));
        assertEquals(2048, new RSAMethod().getRSAPublicKey().getModulus().bitLength());
    }

    @Test
    public void sm2SmThreeSmFourAndMd5ThroughCommonEncrypt() throws Exception {
        JSONObject keys = call("sm2CreateKeyPair");
        String cipher = call("commonEncrypt", "text", "国密 sm2", "encryptMode", "SM2", "secretKey", keys.getString("publicKey")).getString("cipher");
        assertEquals("国密 sm2", call("commonDecrypt", "cipher", cipher, "decryptMode", "SM2", "secretKey", keys.getString("privateKey")).getString("text"));

        JSONObject hexKeys = call("sm2CreateKeyPair", "keyFormat", "hash");
        String hexCipher = call("commonEncrypt", "text", "hex text", "encryptMode", "SM2", "cipherFormat", "hash",
                "secretKey", hexKeys.getString("publicKey").substring(2)).getString("cipher");
        assertTrue(hexCipher.matches("[0-9a-f]+"));
        assertEquals("hex text", call("commonDecrypt", "cipher", hexCipher, "decryptMode", "SM2", "cipherFormat", "hash",
                "secretKey", hexKeys.getString("privateKey")).getString("text"));

        String sm4 = call("commonEncrypt", "text", "sm4 text", "encryptMode", "SM4", "secretKey", "pwd").getString("cipher");
        assertEquals("sm4 text", call("commonDecrypt", "cipher", sm4, "decryptMode", "SM4", "secretKey", "pwd").getString("text"));
        assertEquals("10004", fail("commonDecrypt", "cipher", sm4, "decryptMode", "SM4", "secretKey", "other"));

        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
                call("commonEncrypt", "text", "abc", "encryptMode", "SM3", "cipherFormat", "hash").getString("cipher"));
        assertEquals("Zsfw9GLu7dnR8tRr3BDk4kFnxIdc8veiKX2gK49LqOA=",
                call("commonEncrypt", "text", "abc", "encryptMode", "SM3").getString("cipher"));
        // MD5 is the default, and any unknown mode falls back to it.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", call("commonEncrypt", "text", "abc").getString("cipher"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", call("commonEncrypt", "text", "abc", "encryptMode", "DES").getString("cipher"));
    }

    @Test
    public void commonEncryptAndDecryptCheckTheirParameters() throws Exception {
        assertEquals("10001", fail("commonEncrypt", "encryptMode", "AES"));
        assertEquals("10002", fail("commonEncrypt", "text", ""));
        assertEquals("10002", fail("commonEncrypt", "text", 12));
        assertEquals("10004", fail("commonEncrypt", "text", "abc", "encryptMode", "AES"));
        // A failed AES encryption reports its cause.
        assertTrue(reply("commonEncrypt", "text", "abc", "encryptMode", "AES", "blockMode", "XYZ", "secretKey", "key")
                .getString("message").contains("XYZ"));
        assertEquals("10001", fail("commonDecrypt", "secretKey", "key"));
        assertEquals("10001", fail("commonDecrypt", "cipher", "abc"));
        assertEquals("10002", fail("commonDecrypt", "cipher", "abc", "secretKey", 5));
        assertEquals("10004", fail("commonDecrypt", "cipher", "XicFC1nIif7p+VMTclm/aw==", "blockMode", "ECB", "secretKey", "wrong key"));
    }

    @Test
    public void sm2EncryptDecryptInBase64AndHash() throws Exception {
        JSONObject keys = call("sm2CreateKeyPair");
        String cipher = call("sm2Encrypt", "publicKey", keys.getString("publicKey"), "plainText", "plain").getString("cipherText");
        assertEquals("plain", call("sm2Decrypt", "privateKey", keys.getString("privateKey"), "cipherText", cipher).getString("plainText"));

        JSONObject hexKeys = call("sm2CreateKeyPair", "keyFormat", "hash");
        assertTrue(hexKeys.getString("publicKey").matches("04[0-9A-F]{128}"));
        assertTrue(hexKeys.getString("privateKey").matches("[0-9A-F]{64}"));
        String hexCipher = call("sm2Encrypt", "publicKey", hexKeys.getString("publicKey"), "plainText", "plain",
                "cipherFormat", "hash").getString("cipherText");
        assertEquals("plain", call("sm2Decrypt", "privateKey", hexKeys.getString("privateKey"), "cipherText", hexCipher,
                "cipherFormat", "hash").getString("plainText"));

        assertEquals("10004", fail("sm2Decrypt", "privateKey", call("sm2CreateKeyPair").getString("privateKey"), "cipherText", cipher));
        assertEquals("10001", fail("sm2Decrypt", "cipherText", cipher));
        assertEquals("10002", fail("sm2Decrypt", "privateKey", "null", "cipherText", cipher));
        assertEquals("10004", fail("sm2Encrypt", "publicKey", "bm90IGEga2V5", "plainText", "plain"));
    }

    @Test
    public void sm2SignatureVerifiesOnlyForTheSignedText() throws Exception {
        JSONObject keys = call("sm2CreateKeyPair");
        String signature = call("sm2Sign", "publicKey", keys.getString("publicKey"), "privateKey", keys.getString("privateKey"),
                "plainText", "signed text").getString("signature");
        assertEquals(1, call("sm2Verify", "publicKey", keys.getString("publicKey"), "signature", signature, "plainText", "signed text").getInt("result"));
        assertEquals(0, call("sm2Verify", "publicKey", keys.getString("publicKey"), "signature", signature, "plainText", "changed text").getInt("result"));
        assertEquals(0, call("sm2Verify", "publicKey", call("sm2CreateKeyPair").getString("publicKey"), "signature", signature,
                "plainText", "signed text").getInt("result"));
        assertEquals("10001", fail("sm2Sign", "publicKey", keys.getString("publicKey"), "plainText", "text"));
    }

    @Test
    public void sm3DigestGivesTheStandardVector() throws Exception {
        assertEquals("Zsfw9GLu7dnR8tRr3BDk4kFnxIdc8veiKX2gK49LqOA=", call("sm3Digest", "plainText", "abc").getString("digest"));
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
                call("sm3Digest", "plainText", "abc", "cipherFormat", "HASH").getString("digest"));
        assertEquals("10002", fail("sm3Digest", "plainText", ""));
    }

    @Test
    public void sm4RoundTripsWithThePassword() throws Exception {
        String cipher = call("sm4Encrypt", "plainText", "sm4 plain text", "password", "secret").getString("cipherText");
        assertNotEquals("sm4 plain text", cipher);
        assertEquals("sm4 plain text", call("sm4Decrypt", "cipherText", cipher, "password", "secret").getString("plainText"));
        assertEquals("10004", fail("sm4Decrypt", "cipherText", cipher, "password", "secreT"));
        assertEquals("10002", fail("sm4Encrypt", "plainText", "text", "password", 1234));
    }

    // ---- calls, each from JS through the app's JS core ----

    private int calls;

    /** The reply {code, message, data} that the JS callback of LightJSBridge.call('crypto.<action>') got. */
    private JSONObject reply(String action, Object... params) throws Exception {
        JSONObject data = new JSONObject();
        for (int i = 0; i < params.length; i += 2) {
            data.put((String) params[i], params[i + 1]);
        }
        String mark = "crypto reply " + (++calls) + ":";
        GlobalV8JSBridge bridge = GlobalV8JSBridge.getInstance();
        bridge.executeScript("LightJSBridge.call('crypto." + action + "', " + data + ", r => console.log('" + mark + "' + JSON.stringify(r)))");
        shadowOf(bridge.getThread().getLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GlobalV8JSBridge")) {
            if (item.msg.contains(mark)) {
                return new JSONObject(item.msg.substring(item.msg.indexOf(mark) + mark.length()));
            }
        }
        throw new AssertionError("no reply to " + action);
    }

    private JSONObject call(String action, Object... params) throws Exception {
        JSONObject reply = reply(action, params);
        assertEquals(reply.toString(), "0", reply.getString("code"));
        return reply.getJSONObject("data");
    }

    private String fail(String action, Object... params) throws Exception {
        return reply(action, params).getString("code");
    }
}
