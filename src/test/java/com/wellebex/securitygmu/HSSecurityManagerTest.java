/*
 * Drives HSSecurityManager through its public callback API under Robolectric. It covers key-pair
 * creation, certificate import, signing, encryption, secret changes, deletion, PKCS#12 export and
 * the admin password dialog. Each test gets a fresh singleton bound to the test application, so
 * certificate lists and the keystore file under the app's files directory start empty. Results
 * arrive through an Answer recorder, and the tests check outcomes against standard JCA and Bouncy
 * Castle primitives rather than against the manager itself.
 */
package com.wellebex.securitygmu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.util.Base64;
import android.widget.EditText;

import com.wellebex.cryptogmu.R;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * HSSecurityManager as a library caller uses it. Every test that loads gmssl runs in the default
 * sandbox configuration (a JNI library binds to one class loader).
 */
@RunWith(RobolectricTestRunner.class)
public class HSSecurityManagerTest {

    /**
     * Protect secret used for every stored pair; tests that pass any other string expect the
     * manager to refuse.
     */
    private static final String PROTECT = "protect";

    private final Application app = RuntimeEnvironment.getApplication();
    private HSSecurityManager manager;

    /** What a ResultCallBack was given. */
    private static class Answer implements HSSecurityManager.ResultCallBack {
        String result;
        String error;
        int answers;

        @Override
        public void result(String result) {
            this.result = result;
            answers++;
        }

        @Override
        public void error(String error) {
            this.error = error;
            answers++;
        }
    }

    @Before
    public void freshManager() throws Exception {
        // The manager is a singleton holding its first context: each test gets one for its own app.
        Field instance = HSSecurityManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Clearing the static field must happen before getInstance, or getInstance would hand back
        // the previous test's manager still bound to an old context and holding its certificate
        // list.
        instance.set(null, null);
        manager = HSSecurityManager.getInstance(app);
    }

    @Test
    public void createKeyPairStoresEachAlgorithm() throws Exception {
        // Each algorithm adds one entry, so the count of three at the end also shows that no pair
        // overwrote another.
        for (String alg : new String[]{HSSecurityManager.RSA, HSSecurityManager.SM2, HSSecurityManager.ECDSA}) {
            JSONObject pair = createKeyPair(alg);
            assertTrue(pair.getString("key").startsWith("-----BEGIN PUBLIC KEY-----"));
            assertEquals(40, pair.getString("uuid").length());
            // The certificate list maps uuid to a JSON string whose alog field names the algorithm
            // and whose p field holds the same PEM public key the callback returned.
            JSONObject stored = new JSONObject(manager.getCertList().get(pair.getString("uuid")));
            assertEquals(alg, stored.getString("alog"));
            assertEquals(pair.getString("key"), stored.getString("p"));
        }
        assertEquals(3, manager.getCertList().size());
        // Creating a pair must also persist to the keystore file in the files directory.
        assertTrue(new File(app.getFilesDir(), "securitygmu.keystore").exists());
    }

    @Test
    public void importCertificateOnceForEachAlgorithm() throws Exception {
        // Imports use the lowercase names directly, matching the test resources rsa.crt, rsa.key
        // and so on.
        for (String alg : new String[]{"rsa", "sm2", "ecdsa"}) {
            String uuid = importCertificate(alg);
            JSONObject stored = new JSONObject(manager.getCertList().get(uuid));
            assertEquals(alg, stored.getString("alog"));
            assertEquals(resource(alg + ".crt"), stored.getString("c"));
            Answer again = new Answer();
            // A second import of the same certificate must be refused and must not produce a
            // result, so the list stays at one entry per algorithm.
            manager.importCertificate(resource(alg + ".crt"), resource(alg + ".key"), PROTECT, again);
            assertEquals("can not override certificate", again.error);
            assertNull(again.result);
        }
        assertEquals(3, manager.getCertList().size());
    }

    @Test
    public void anEmptyCertificateOrPublicKeyIsRefusedOnce() throws Exception {
        Answer cert = new Answer(), key = new Answer();
        manager.importCertificate("", "", PROTECT, cert);
        manager.encrypt(HSSecurityManager.SM2, "text".getBytes(StandardCharsets.UTF_8), "", key);
        assertEquals("param cert can't be empty!", cert.error);
        // Both refusals must fire the callback exactly once, not an error followed by a result.
        assertEquals(1, cert.answers);
        assertEquals("publickey is null!", key.error);
        assertEquals(1, key.answers);
        assertTrue(manager.getCertList().isEmpty());
        createKeyPair(HSSecurityManager.SM2);
        // With a null callback and a pair now stored, the empty-input refusal must still return
        // without throwing; the test has no assertion after this line.
        manager.importCertificate("", "", PROTECT, null);
    }

    @Test
    public void aKeystoreThatCannotBeReadFailsKeyCreation() throws Exception {
        // The admin key can be created only once: the second call returns false.
        assertTrue(manager.createAdminKey("admin"));
        assertFalse(manager.createAdminKey("other"));
        // Overwriting the keystore with bytes that are not a keystore makes the next load fail,
        // which key creation must report as the plain error string without adding a list entry.
        java.nio.file.Files.write(new File(app.getFilesDir(), "securitygmu.keystore").toPath(), "damaged".getBytes(StandardCharsets.UTF_8));
        Answer answer = new Answer();
        manager.createKeyPair(HSSecurityManager.SM2, 256, PROTECT, answer);
        assertEquals("error", answer.error);
        assertTrue(manager.getCertList().isEmpty());
    }

    @Test
    public void signVerifiesWithThePublicKey() throws Exception {
        for (String alg : new String[]{HSSecurityManager.RSA, HSSecurityManager.ECDSA}) {
            JSONObject pair = createKeyPair(alg);
            Answer answer = new Answer();
            manager.sign(alg, pair.getString("uuid"), PROTECT, "text to sign", answer);
            // RSA pairs are checked with SHA256withRSA and ECDSA pairs with SHA256withECDSA over
            // the UTF-8 bytes of the signed text.
            Signature verifier = Signature.getInstance(alg.equals(HSSecurityManager.RSA) ? "SHA256withRSA" : "SHA256withECDSA");
            verifier.initVerify(publicKey(pair.getString("key"), alg.equals(HSSecurityManager.RSA) ? "RSA" : "EC"));
            verifier.update("text to sign".getBytes(StandardCharsets.UTF_8));
            assertTrue(verifier.verify(Base64.decode(answer.result, Base64.NO_WRAP)));
        }
        // SM2 signs the given hex digest e as it is: (r, s) holds when r = (e + x1) mod n, where
        // (x1, y1) = sG + (r + s)P.
        JSONObject sm2 = createKeyPair(HSSecurityManager.SM2);
        String digest = "9f86d081884c7d659a2feaa0c55ad015a3bf4f1b2b0b822cd15d6c15b0f00a08";
        Answer answer = new Answer();
        // The algorithm argument is null here; the input is a 64-digit hex string that is used as
        // e with no further hashing, per the comment above.
        manager.sign(null, sm2.getString("uuid"), PROTECT, digest, answer);
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        // The PEM public key is a SubjectPublicKeyInfo, and its bit string is the encoded curve
        // point P.
        ECPoint p = curve.getCurve().decodePoint(SubjectPublicKeyInfo.getInstance(der(sm2.getString("key"))).getPublicKeyData().getBytes());
        // The Base64 result decodes to a DER SEQUENCE of two INTEGERs, r then s.
        ASN1Sequence signature = ASN1Sequence.getInstance(Base64.decode(answer.result, Base64.NO_WRAP));
        BigInteger r = ASN1Integer.getInstance(signature.getObjectAt(0)).getValue();
        BigInteger s = ASN1Integer.getInstance(signature.getObjectAt(1)).getValue();
        // t = (r + s) mod n, then the point sG + tP is normalized so its affine x coordinate is
        // x1.
        ECPoint x = curve.getG().multiply(s).add(p.multiply(r.add(s).mod(curve.getN()))).normalize();
        // Checks the equation from the comment above, r = (e + x1) mod n, with e read as a base-16
        // integer.
        assertEquals(r, new BigInteger(digest, 16).add(x.getAffineXCoord().toBigInteger()).mod(curve.getN()));
    }

    @Test
    public void signRefusesAWrongProtectKeyOrAnUnknownId() throws Exception {
        JSONObject pair = createKeyPair(HSSecurityManager.RSA);
        Answer wrongKey = new Answer();
        // A wrong protect secret and an id that is not in the list both end in the same plain
        // error string.
        manager.sign(null, pair.getString("uuid"), "wrong", "text", wrongKey);
        assertEquals("error", wrongKey.error);
        Answer unknown = new Answer();
        manager.sign(null, "no such id", PROTECT, "text", unknown);
        assertEquals("error", unknown.error);
    }

    @Test
    public void encryptInEachFormThenDecrypt() throws Exception {
        byte[] plain = "a secret".getBytes(StandardCharsets.UTF_8);
        for (String alg : new String[]{HSSecurityManager.RSA, HSSecurityManager.SM2}) {
            JSONObject pair = createKeyPair(alg);
            String uuid = pair.getString("uuid");
            File file = new File(app.getFilesDir(), "plain.txt");
            java.nio.file.Files.write(file.toPath(), plain);
            Answer byId = new Answer(), byFile = new Answer(), byKey = new Answer();
            // Three forms of encryption: raw bytes by stored id, a file's contents by stored id,
            // and raw bytes under a PEM public key with an explicit algorithm; each must decrypt
            // with the stored private key.
            manager.encrypt(plain, uuid, PROTECT, byId);
            manager.encrypt(file, uuid, PROTECT, byFile);
            manager.encrypt(alg, plain, pair.getString("key"), byKey);
            for (Answer cipher : new Answer[]{byId, byFile, byKey}) {
                Answer decrypted = new Answer();
                manager.decrypt(cipher.result, uuid, PROTECT, decrypted);
                // decrypt returns the plaintext Base64-encoded without line breaks, so it is
                // decoded before comparing bytes.
                assertArrayEquals(plain, Base64.decode(decrypted.result, Base64.NO_WRAP));
            }
            Answer wrongKey = new Answer();
            manager.decrypt(byId.result, uuid, "wrong", wrongKey);
            assertEquals("error", wrongKey.error);
            Answer missing = new Answer();
            // A file that does not exist must yield the error callback rather than an exception.
            manager.encrypt(new File(app.getFilesDir(), "missing.txt"), uuid, PROTECT, missing);
            assertEquals("error", missing.error);
        }
    }

    @Test
    public void changeProtectSecretSwapsTheKeyThatOpensThePair() throws Exception {
        String uuid = createKeyPair(HSSecurityManager.SM2).getString("uuid");
        Answer wrongOld = new Answer();
        manager.changeProtectSecret("wrong", "new", uuid, wrongOld);
        // Failure is reported as the string "false" through error; success is "true" through
        // result.
        assertEquals("false", wrongOld.error);
        Answer changed = new Answer();
        manager.changeProtectSecret(PROTECT, "new", uuid, changed);
        assertEquals("true", changed.result);
        Answer again = new Answer();
        manager.changeProtectSecret(PROTECT, "other", uuid, again);
        // After the change, the old secret no longer opens the pair.
        assertEquals("false", again.error);
        Answer back = new Answer();
        // Changing back restores the original secret.
        manager.changeProtectSecret("new", PROTECT, uuid, back);
        assertEquals("true", back.result);
    }

    @Test
    public void deleteCertificateNeedsTheProtectKey() throws Exception {
        String uuid = createKeyPair(HSSecurityManager.ECDSA).getString("uuid");
        Answer wrongKey = new Answer();
        manager.deleteCertificate("wrong", uuid, wrongKey);
        assertEquals("false", wrongKey.error);
        assertTrue(manager.getCertList().containsKey(uuid));
        Answer deleted = new Answer();
        manager.deleteCertificate(PROTECT, uuid, deleted);
        assertEquals("true", deleted.result);
        assertFalse(manager.getCertList().containsKey(uuid));
        // Deletion also removes the pair's password entry from the keystore file, so the lookup
        // yields null.
        assertNull(manager.getPasswordFromKeystore(uuid, new File(app.getFilesDir(), "securitygmu.keystore").getPath(), ""));
        Answer unknown = new Answer();
        manager.deleteCertificate(PROTECT, uuid, unknown);
        assertEquals("false", unknown.error);
        // A stored private key that no longer decrypts.
        String damaged = createKeyPair(HSSecurityManager.ECDSA).getString("uuid");
        // getCertList returns the manager's live map: replacing prk in the stored JSON with a
        // value that cannot be decrypted affects the next delete call, which must then fail.
        manager.getCertList().put(damaged, new JSONObject(manager.getCertList().get(damaged)).put("prk", "AAAA").toString());
        Answer failed = new Answer();
        manager.deleteCertificate(PROTECT, damaged, failed);
        assertEquals("false", failed.error);
    }

    @Test
    public void getCertificateExportsPkcs12WithTheAdminPassword() throws Exception {
        String uuid = importCertificate("rsa");
        assertTrue(manager.createAdminKey("admin"));
        Answer wrongAdmin = new Answer();
        manager.getCertificate("wrong", PROTECT, uuid, wrongAdmin);
        // A wrong admin password must answer once with no result; the error text is not checked.
        assertEquals(1, wrongAdmin.answers);
        assertNull(wrongAdmin.result);
        Answer wrongProtect = new Answer();
        manager.getCertificate("admin", "wrong", uuid, wrongProtect);
        // A correct admin password with a wrong protect secret still fails with the plain error
        // string.
        assertEquals("error", wrongProtect.error);
        Answer exported = new Answer();
        manager.getCertificate("admin", PROTECT, uuid, exported);
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        // The export is Base64 with default flags, and the protect secret serves as both the
        // PKCS#12 store password and the key password.
        p12.load(new ByteArrayInputStream(Base64.decode(exported.result, Base64.DEFAULT)), PROTECT.toCharArray());
        String alias = p12.aliases().nextElement();
        assertEquals("RSA", p12.getKey(alias, PROTECT.toCharArray()).getAlgorithm());
        // Export also leaves the PKCS#12 file in the files directory.
        assertTrue(new File(app.getFilesDir(), "cer12.pfx").exists());
    }

    @Test
    public void loginAdminChecksTheKeystorePassword() throws Exception {
        // A stored pair ensures the keystore file exists before the admin password is checked
        // against it.
        createKeyPair(HSSecurityManager.RSA);
        // Index 0 counts successes and index 1 counts failures.
        final int[] outcome = new int[2];
        HSSecurityManager.OnCheckAdminPWDListener listener = new HSSecurityManager.OnCheckAdminPWDListener() {
            @Override
            public void onSucess() {
                outcome[0]++;
            }

            @Override
            public void onFail() {
                outcome[1]++;
            }
        };
        manager.loginAdmin(listener, "login");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdminPWDDialog);
        ((EditText) dialog.findViewById(R.id.pwdedit)).setText("wrong");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(1, outcome[1]);
        assertEquals("密码有误,请重试!", ShadowToast.getTextOfLatestToast());
        // A wrong password shows a toast and keeps the dialog open for another try.
        assertTrue(dialog.isShowing());
        // The keystore's own password is empty.
        ((EditText) dialog.findViewById(R.id.pwdedit)).setText("");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(1, outcome[0]);
        // A correct password calls onSucess once and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    private JSONObject createKeyPair(String alg) throws Exception {
        Answer answer = new Answer();
        // RSA pairs use 1024 bits and the other algorithms 256; the returned JSON carries key as
        // PEM and uuid as the list id.
        manager.createKeyPair(alg, alg.equals(HSSecurityManager.RSA) ? 1024 : 256, PROTECT, answer);
        return new JSONObject(answer.result);
    }

    private String importCertificate(String alg) throws Exception {
        Answer answer = new Answer();
        manager.importCertificate(resource(alg + ".crt"), resource(alg + ".key"), PROTECT, answer);
        // Import must succeed here; its result is the uuid of the new list entry.
        assertNull(answer.error);
        return answer.result;
    }

    private static PublicKey publicKey(String pem, String alg) throws Exception {
        return KeyFactory.getInstance(alg).generatePublic(new X509EncodedKeySpec(der(pem)));
    }

    private static byte[] der(String pem) {
        // Strips the PEM BEGIN/END lines and all whitespace, then Base64-decodes the rest to DER.
        return Base64.decode(pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", ""), Base64.DEFAULT);
    }

    private static String resource(String name) throws Exception {
        // Test resources live under /securitygmu/ on the classpath; readAllBytes reads the whole
        // file as UTF-8 text.
        try (InputStream in = HSSecurityManagerTest.class.getResourceAsStream("/securitygmu/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
