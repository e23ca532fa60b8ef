/*
 * Manages key pairs and certificates for an Android app, each kept as a JSON record with fields c
 * (certificate), p (public key), prk (encrypted private key) and alog (algorithm). Records are
 * stored in SharedPreferences under a uuid, the SHA-1 hex of the public key, and mirrored in the
 * mCertList map. The private key text is AES-encrypted with a random 16-byte key kept in a BKS
 * keystore file under the same uuid. Operations fetch that key, decrypt the private key and pass
 * it with the caller's protect key to GmSSL. Public methods wrap private workers, run loginAdmin
 * first when needAdminPwd is set and no admin password is held, and report through ResultCallBack.
 */
package com.wellebex.securitygmu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class HSSecurityManager {
    /**
     * Algorithm names saved in a record's alog field; importCertificate maps the GmSSL algorithm
     * codes 2, 4 and 1 to these.
     */
    public final static String RSA = "rsa";
    public final static String ECDSA = "ecdsa";
    public final static String SM2 = "sm2";

    /**
     * Created by the first getInstance call; every later call returns this same object whatever
     * Context it passes.
     */
    private static HSSecurityManager mInstance;

    /**
     * Holds one string per key pair, keyed by uuid, whose value is the JSON record written by
     * store.
     */
    private SharedPreferences mSP;
    private static final String SPF = "cppr";
    private GmSSL mGmssl;
    private Context mContext;
    private static final String tag = "XXOOSE";
    /**
     * Copy of every non-empty string entry in mSP, filled by initCertlist; store and
     * deleteCertificate change mSP and this map together so lookups need not reread preferences.
     */
    private HashMap<String, String> mCertList;//deserialize mSP

    private String mCipher = "aes-128-ecb";
    /**
     * Main keystore holding one AES key per uuid, written and read with the empty password; stays
     * empty when the instance was built with a null Context.
     */
    private String mKeyStorePath = "";
    /**
     * Separate keystore used by createAdminKey(String) and setAdminkeyAndVerify, protected by the
     * admin password itself.
     */
    private String mKeyStorePath_admin = "";
    /**
     * Static, so it outlives any one call. It starts as the empty string, not null, so the
     * `mAdminPwd == null` test in the public wrappers only prompts after loginAdmin's cancel or
     * deleteAdminKey has set it to null.
     */
    private static String mAdminPwd = "";
    private boolean needAdminPwd = false;
    /**
     * Cached "main keystore file exists" flag, set by makeNewKeystoreEntry, updateKeystorePWD,
     * checkKeyStorePWD and loginAdmin; makeNewKeystoreEntry sets it for whichever path it was
     * given.
     */
    private boolean mKeyStoreExist = false;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * A null Context returns early, leaving mSP and mCertList null and both keystore paths empty;
     * loginAdmin then returns at once because the path is empty.
     */
    private HSSecurityManager(Context ctx) {
        mGmssl = new GmSSL();
        mContext = ctx;
        if(mContext == null)
            return ;
        mSP = mContext.getSharedPreferences(SPF, Context.MODE_PRIVATE);
        // Must come after mSP is assigned, because initCertlist reads every preference from it.
        this.initCertlist();
        mKeyStorePath = mContext.getApplicationContext().getFilesDir().getAbsolutePath()+"/securitygmu.keystore";
        mKeyStorePath_admin = mContext.getApplicationContext().getFilesDir().getAbsolutePath()+"/securitygmu_admin.keystore";
    }
    public static HSSecurityManager getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new HSSecurityManager(ctx);
        }
        return mInstance;
    }


    /**
     * 登录（需要管理员密码的时候）
     * @param adminListener
     */
    public void loginAdmin(final OnCheckAdminPWDListener adminListener, String hintText){
        // Without a keystore path there is nothing to check, and neither listener method is
        // called.
        if(TextUtils.isEmpty(mKeyStorePath))
            return ;
        // An existing keystore means a password may be verified: the CHECK dialog keeps reopening
        // on wrong input until the user enters a password that loads the keystore or cancels.
        if(mKeyStoreExist ||
                new File(mKeyStorePath).exists()){
            final AdminPWDDialog check = new AdminPWDDialog(mContext, AdminPWDDialog.CHECK);
            check.setOnEnterPWDListener(new AdminPWDDialog.OnEnterPWDListener() {
                @Override
                public void finishEnter(String pwd) {
                    // checkKeyStorePWD succeeds only if the main keystore loads with pwd; on
                    // success the password is kept in mAdminPwd for the wrapper checks.
                    if(checkKeyStorePWD(mKeyStorePath, pwd)){
                        mAdminPwd = pwd;
                        check.dismiss();
                        if(adminListener != null)
                            adminListener.onSucess();
                    }else{
                        if(adminListener != null)
                            adminListener.onFail();
                       Toast.makeText(mContext, "密码有误,请重试!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancel() {
                    // Cancelling clears the stored password, so the next wrapped call prompts
                    // again.
                    mAdminPwd = null;
                    adminListener.onFail();
                }
            });
            if(!TextUtils.isEmpty(hintText))
                check.setTitle(hintText);
            check.show();
        }else{
            // No keystore yet, so the password is set rather than checked. createAdminKey returns
            // without calling either listener method when needAdminPwd is false or mAdminPwd is
            // already non-empty, and in that case adminListener hears nothing.
            mKeyStoreExist = false;
            this.createAdminKey(new OnCheckAdminPWDListener() {
                @Override
                public void onSucess() {
                    mKeyStoreExist = true;
                    if(adminListener != null)
                        adminListener.onSucess();
                }

                @Override
                public void onFail() {
                    mKeyStoreExist = false;
                    if(adminListener != null)
                        adminListener.onFail();
                    Toast.makeText(mContext, "创建密码失败!", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * 创建密钥对
     * @param algor
     * @param keylen
     * @param protectkey
     * @param callBack
     */
    public void createKeyPair(final String algor,
                              final int keylen,
                              final String protectkey,
                              final ResultCallBack callBack){
        // Every public wrapper below follows this shape: with an admin password required and none
        // held, the worker runs only from loginAdmin's onSucess and onFail reports error(null);
        // otherwise the worker runs at once on the calling thread.
        if(needAdminPwd && mAdminPwd == null){
            loginAdmin(new OnCheckAdminPWDListener() {
                @Override
                public void onSucess() {
                    // A null result comes only from a failed keystore write; an exception later in
                    // the worker still yields a JSON object with uuid and key.
                    JSONObject result = createKeyPair(algor, keylen, protectkey);
                    if(callBack != null){
                        if(result != null)
                            callBack.result(result.toString());
                        else
                            callBack.error("error");
                    }
                }

                @Override
                public void onFail() {
                    if(callBack != null)
                        callBack.error(null);
                }
            }, "创建秘钥对");
        }else {
            JSONObject result = createKeyPair(algor, keylen, protectkey);
            if(callBack != null){
                if(result != null)
                    callBack.result(result.toString());
                else
                    callBack.error("error");
            }
        }

    }

    /**
     * GmSSL's generateKeyPair result is used with index 0 as the private key and index 1 as the
     * public key; the uuid is hashed from the public key with its header removed, so importing the
     * same public key later maps to the same uuid.
     */
    private JSONObject createKeyPair(String algor, int keylen, String protectkey){
        String[] keypair = mGmssl.generateKeyPair(algor, keylen, protectkey);
        String publickey = mGmssl.getPublicKeyWithoutHead(keypair[1]);
        Log.d(tag, "createKeyPair,public key="+publickey);
        String uuid = this.generateSHA1(publickey);


        /***********密钥对信息************************/
        byte[] key = createAES128ECBKey();
        // The key bytes become the PBE password chars; getPasswordFromKeystore later takes the
        // first 16 encoded bytes back out as the AES key.
        if(!this.makeNewKeystoreEntry(uuid, this.getChars(key), mKeyStorePath, ""))
            return null;
        JSONObject result = new JSONObject();
        try{
            result.put("uuid", uuid);
            result.put("key", keypair[1]);
            // If encryption fails prk is null and store refuses it, so the preference record is
            // missing while the keystore entry remains.
            String prk = AESEncrypt(keypair[0] ,key);
            // An empty cert string marks a bare key pair; importCertificate can later attach a
            // certificate to such a record.
            this.store(uuid, "", keypair[1], prk, algor);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 导入证书
     * 如果证书和密钥匹配，存在keypairid 会覆盖密钥对
     * @param cert
     * @param privatekey
     * @param protectkey
     * @param callBack
     */
    public void importCertificate(final String cert,
                                  final String privatekey,
                                  final String protectkey,
                                  final ResultCallBack callBack){
        // Checked before any login so an empty cert never opens the password dialog.
        if(TextUtils.isEmpty(cert)){
            if(callBack != null)
                callBack.error("param cert can't be empty!");
            return;
        }
        if(needAdminPwd && mAdminPwd == null){
            loginAdmin(new OnCheckAdminPWDListener() {
                @Override
                public void onSucess() {
                    String uuid = importCertificate(cert, privatekey, protectkey);
                    if(callBack != null){
                        // Success is judged by the returned string being a known uuid; refusal
                        // messages and null are not keys, so they go to error, where null becomes
                        // error(null).
                        if(mCertList.containsKey(uuid))
                            callBack.result(uuid);
                        else
                            callBack.error(uuid);
                    }
                }

                @Override
                public void onFail() {
                    if(callBack != null)
                        callBack.error(null);
                }
            }, "导入证书");
        }else {
            String uuid = importCertificate(cert, privatekey, protectkey);
            if(callBack != null){
                if(mCertList.containsKey(uuid))
                    callBack.result(uuid);
                else
                    callBack.error(uuid);
            }
        }
    }

    /**
     * Returns a uuid on success, null on failure, or a refusal message. The existing records are
     * scanned first so a certificate can be merged into a matching bare key pair instead of
     * creating a new entry.
     */
    private String importCertificate(String cert,
                                       String privatekey,
                                       String protectkey){
        // parseCert fills slot 0 with the certificate block and slot 1 with the public key. Slots
        // 2 and 3 start as empty strings and are filled later with the private key and algorithm
        // name.
        String[] keypairs = this.parseCert(cert, protectkey);
        Set<Map.Entry<String, String>> entrys = mCertList.entrySet();
        for(Map.Entry<String, String> entry : entrys){
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                JSONObject certJSON = new JSONObject(value);
                // The same certificate text is already stored, so it is refused and no record is
                // changed.
                if(keypairs[0] != null && keypairs[0].length() != 0
                        && certJSON.optString("c").length() != 0){
                    if(keypairs[0].equals(certJSON.optString("c"))){
                        return "can not override certificate";
                    }
                }
                // Taken when the input has a certificate or has no public key. The else branch
                // handles a bare public key, which is refused if any record already has it.
                if(((keypairs[0] != null && keypairs[0].length() != 0) ||
                        (keypairs[1] == null || keypairs[1].length() == 0))){
                    // Incoming certificate, stored record without one: the two are merged when
                    // their public keys are equal.
                    if((keypairs[0] != null && keypairs[0].length() != 0)
                    && certJSON.optString("c").length() == 0){
                        if((keypairs[1] != null) && (keypairs[1].equals(certJSON.optString("p")))) {
                            if(!TextUtils.isEmpty(keypairs[2]) && !TextUtils.isEmpty(keypairs[3])){
                                byte[] mykey = this.getPasswordFromKeystore(key, mKeyStorePath, "");
                                String prk = certJSON.optString("prk");
                                String privateKeyPem = AESDecrypt(prk, mykey);
                                if(!keypairs[2].equals(privateKeyPem)){

                                    return null;
                                }
                                // The merged record keeps the existing encrypted private key and
                                // algorithm under the existing uuid and only gains the
                                // certificate.
                                this.store(key, keypairs[0], keypairs[1], certJSON.optString("prk"), certJSON.optString("alog"));
                            }else{
                                this.store(key, keypairs[0], keypairs[1], certJSON.optString("prk"), certJSON.optString("alog"));
                            }
                            return key;
                        }
                    }
                }else{
                    if(keypairs[1].equals(certJSON.optString("p"))){
                        return "can not override public key";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(mGmssl == null)
            return null;
        //导入证书
        if(!TextUtils.isEmpty(privatekey)){
            keypairs[2] = privatekey;
        }

        // Code 0 aborts the import. Codes not listed leave slot 3 as "" and the record is stored
        // with an empty algorithm.
        switch (mGmssl.getAlgorithm(cert)){
            case 2:
                keypairs[3] = SM2;
                break;
            case 4:
                keypairs[3] = ECDSA;
                break;
            case 1:
                keypairs[3] = RSA;
                break;
            case 0:
                return null;
        }
        // Same uuid derivation as createKeyPair, so one public key always yields one uuid.
        String uuid = generateSHA1(mGmssl.getPublicKeyWithoutHead(keypairs[1]));
        byte[] key = createAES128ECBKey();
        // setEntry in makeNewKeystoreEntry replaces an entry with the same alias, so re-importing
        // a known key gets a new AES key for that uuid.
        if(!this.makeNewKeystoreEntry(uuid, this.getChars(key), mKeyStorePath, ""))
            return null;

        JSONObject result = new JSONObject();
        try {
            result.put("uuid", uuid);
            result.put("key", keypairs[1]);

            String prk = AESEncrypt(keypairs[2] ,key);
            this.store(uuid, keypairs[0], keypairs[1], prk, keypairs[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The uuid is returned even if store failed; the wrapper then finds it missing from
        // mCertList and reports an error.
        return uuid;
    }


    public void getCertificate(final String adminpwd,
                               final String protectkey,
                               final String certid,
                               final ResultCallBack callBack){
        // Only the immediate path below checks adminpwd against the admin keystore; after a dialog
        // login adminpwd is not examined.
        if(needAdminPwd && mAdminPwd == null){
            loginAdmin(new OnCheckAdminPWDListener() {
                @Override
                public void onSucess() {
                    String cert = getCertificate(adminpwd, protectkey, certid);
                    if(callBack != null){
                        if(TextUtils.isEmpty(cert))
                            callBack.error("error");
                        else
                            callBack.result(cert);
                    }
                }

                @Override
                public void onFail() {
                    if(callBack != null)
                        callBack.error(null);
                }
            }, "导出证书");
        }else {
            // Succeeds only if the admin keystore file loads with adminpwd, which also stores it
            // as mAdminPwd.
            if(this.setAdminkeyAndVerify(adminpwd)){
                String cert = getCertificate(adminpwd, protectkey, certid);
                if(callBack != null){
                    if(TextUtils.isEmpty(cert))
                        callBack.error("error");
                    else
                        callBack.result(cert);
                }
            }else if(callBack != null){
                callBack.error(null);
            }
        }
    }
    /**
     * Returns Base64 PKCS#12 data on success, null when the id is unknown or export fails, and ""
     * on outer exceptions; the wrapper treats null and "" alike as errors.
     */
    private String getCertificate(String adminpwd,
                                  String protectkey,
                                  String certid) {
        String p12 = "";
        try {
            // Read before the id is checked; for an unknown id this is null and is never used.
            byte[] mykey = this.getPasswordFromKeystore(certid, mKeyStorePath, "");
            if(mCertList == null)
                this.initCertlist();
            if(mCertList == null)
                return p12;
            if(mCertList.containsKey(certid)) {
                String value = mCertList.get(certid);
                JSONObject certJSON = new JSONObject(value);
                String prk = certJSON.optString("prk");
                String algor = certJSON.optString("alog");
                String cert = certJSON.optString("c");

                if (mGmssl == null)
                    return null;
                // Only the keystore layer is removed here; the resulting private key may still be
                // protected, and protectkey is passed on to generateP12Cert.
                String temp = AESDecrypt(prk, mykey);
                try {
                    byte[] result = mGmssl.generateP12Cert(algor, cert, temp, protectkey);


                    // Each export overwrites the same cer12.pfx file in the app's files directory
                    // before the bytes are returned.
                    String path = this.mContext.getApplicationContext().getFilesDir().getAbsolutePath()+"/cer12.pfx";
                    DataOutputStream p12outstream =
                            new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));

                    try {
                        p12outstream.write(result);
                    } finally {
                        p12outstream.close();
                    }
                    // DEFAULT flags insert line breaks, unlike the NO_WRAP output used by sign,
                    // encrypt and decrypt.
                    return Base64.encodeToString(result,Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p12;
    }

    public void deleteCertificate(final String protectkey,
                                  final String certid,
                                  final ResultCallBack callBack){
        if(needAdminPwd && mAdminPwd == null){
            loginAdmin(new OnCheckAdminPWDListener() {
                @Override
                public void onSucess() {
                    boolean result = deleteCertificate(protectkey, certid);
                    if(callBack != null){
                        if(result)
                            callBack.result(result+"");
                        else
                            callBack.error(result+"");
                    }
                }

                @Override
                public void onFail() {
                    if(callBack != null)
                        callBack.error(null);
                }
            }, "删除证书");
        }else {
            boolean result = deleteCertificate(protectkey, certid);
            if(callBack != null){
                if(result)
                    callBack.result(result+"");
                else
                    callBack.error(result+"");
            }
        }

    }
    /**
     * Deletion needs the correct protect key: the private key must unwrap with it through
     * getPrivateKey before anything is removed.
     */
    private boolean deleteCertificate(String protectkey, String certid){
        if(mCertList == null)
            initCertlist();
        if (TextUtils.isEmpty(protectkey))
            return false;
        if (TextUtils.isEmpty(certid))
            return false;
        if (mGmssl == null)
            return false;
        if(mSP == null)
            return false;
        if(!mCertList.containsKey(certid)){
            return false;
        }
        String value = mCertList.get(certid);
        try {
            JSONObject certJSON = new JSONObject(value);
            String algor = certJSON.optString("alog");
            String prk = certJSON.optString("prk");
            byte[] mykey = this.getPasswordFromKeystore(certid, mKeyStorePath, "");
            if(mykey == null)
                return false;
            // A wrong AES key makes AESDecrypt return null; temp.getBytes then throws, and the
            // catch below returns false.
            String temp = AESDecrypt(prk, mykey);

            String privatekey = mGmssl.getPrivateKey(algor, temp.getBytes("utf-8"), protectkey);
            if (TextUtils.isEmpty(privatekey))
                return false;
            // The preference record goes first, then the keystore entry, and the cached map last.
            SharedPreferences.Editor editor = mSP.edit();
            editor.remove(certid).apply();

            KeyStore keyStore = KeyStore.getInstance("BKS");
            // This empty load is replaced by the file load below; the PasswordProtection object is
            // not used.
            keyStore.load(null, "".toCharArray());
            KeyStore.PasswordProtection keyPassword =
                    new KeyStore.PasswordProtection("".toCharArray());
            FileInputStream fis = new FileInputStream(mKeyStorePath);
            // The whole keystore is loaded, the alias removed, and every remaining entry written
            // back under the empty password it was saved with.
            keyStore.load(fis, "".toCharArray());
            keyStore.deleteEntry(certid);
            fis.close();
            FileOutputStream fos = new FileOutputStream(mKeyStorePath);
            try {
                keyStore.store(fos, "".toCharArray());
            } finally {
                fos.close();
            }

            mCertList.remove(certid);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void changeProtectSecret(final String oldkey,
                                    final String newkey,
                                    final String keypairid,
                                    final ResultCallBack callBack){
        if(needAdminPwd && mAdminPwd == null){
            loginAdmin(new OnCheckAdminPWDListener() {
                @Override
                public void onSucess() {
                    boolean result = changeProtectSecret(oldkey, newkey, keypairid);
                    if(callBack != null){
                        if(result)
                            callBack.result(result+"");
                        else
                            callBack.error(result+"");
                    }
                }

                @Override
                public void onFail() {
                    if(callBack != null)
                        callBack.error(null);
                }
            }, "更改保护密码");
        }else {
            boolean result = changeProtectSecret(oldkey, newkey, keypairid);
            if(callBack != null){
                if(result)
                    callBack.result(result+"");
                else
                    callBack.error(result+"");
            }
        }
    }
    /**
     * Re-protects a private key in place: decrypt the AES layer, unwrap with the old protect key,
     * wrap again with the new protect key, encrypt with the same AES key, and store under the same
     * uuid, keeping the certificate, public key and algorithm.
     */
    private boolean changeProtectSecret(String oldkey, String newkey, String keypairid){
        if(mCertList == null)
            initCertlist();
        if(mCertList.containsKey(keypairid)){
            try {
                byte[] mykey = this.getPasswordFromKeystore(keypairid, mKeyStorePath, "");
                String value = mCertList.get(keypairid);
                JSONObject certJSON = new JSONObject(value);
                String cert = certJSON.optString("c");
                String publickey = certJSON.optString("p");
                String oldPrivateKey = certJSON.optString("prk");
                String algor  = certJSON.optString("alog");
                if (mGmssl == null)
                    return false;
                oldPrivateKey = AESDecrypt(oldPrivateKey, mykey);
                // An empty result means oldkey did not unwrap the key, so nothing is stored.
                String normalKey = mGmssl.getPrivateKey(algor, oldPrivateKey.getBytes("utf-8"), oldkey);
                if(TextUtils.isEmpty(normalKey))
                    return  false;
                String prk = mGmssl.getCipherPrivateKey(algor, normalKey.getBytes("utf-8"), newkey);
                if(TextUtils.isEmpty(prk))
                    return false;
                this.store(keypairid, cert, publickey, AESEncrypt(prk, mykey), algor);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        else
            return false;
    }

    public void sign(final String alog,
                     final String keypairid,
                     final String protectkey,
                     final String hashc,
                     final ResultCallBack callBack){
        if(needAdminPwd && mAdminPwd == null){
            loginAdmin(new OnCheckAdminPWDListener() {
                @Override
                public void onSucess() {
                    String result = sign(alog, keypairid, protectkey, hashc);
                    if(TextUtils.isEmpty(result)){
                        if(callBack != null)
                            callBack.error("error");
                    }else{
                        if(callBack != null)
                            callBack.result(result);
                    }
                }

                @Override
                public void onFail() {
                    if(callBack != null)
                        callBack.error(null);
                }
            }, "签名");
        }else {
            String result = sign(alog, keypairid, protectkey, hashc);
            if(TextUtils.isEmpty(result)){
                if(callBack != null)
                    callBack.error("error");
            }else{
                if(callBack != null)
                    callBack.result(result);
            }
        }
    }
    /**
     * Returns a Base64 NO_WRAP signature, or null for an unknown id or any failure. An empty alog
     * falls back to the algorithm stored with the key pair.
     */
    private String sign(String alog,
                                String keypairid,
                                String protectkey,
                                String hashc){
        if(mCertList == null)
            initCertlist();
        if (mCertList != null && mCertList.containsKey(keypairid)) {
            try {
                byte[] mykey = this.getPasswordFromKeystore(keypairid, mKeyStorePath, "");
                String value = mCertList.get(keypairid);
                JSONObject certJSON = new JSONObject(value);
                String prk = certJSON.optString("prk");
                if(TextUtils.isEmpty(alog))
                    alog = certJSON.optString("alog");
                if (mGmssl == null)
                    return null;
                prk = AESDecrypt(prk, mykey);
                byte[] hash = null;
                // For SM2 hashc is read as hex, for example "1a2b" becomes bytes 0x1A, 0x2B; other
                // algorithms sign the UTF-8 bytes of hashc as given.
                if(SM2.equals(alog)){
                    hash = this.hexStringToBytes(hashc);

                }else {
                    hash = hashc.getBytes("utf-8");
                }
                // The digest name passed is always "SHA256", whatever the algorithm.
                byte[] result = mGmssl.sign(alog, "SHA256", hash, prk.getBytes("utf-8"), protectkey);
                return Base64.encodeToString(result, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the file into a buffer sized by available(), then uses the key-pair encrypt below; any
     * read failure reports error("error") without a login prompt.
     */
    public void encrypt(File file,
                              String certid,
                              String protectkey,
                              ResultCallBack callBack){
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] plaintext = new byte[in.available()];
            in.read(plaintext);
            in.close();
            this.encrypt(plaintext, certid, protectkey, callBack);
        }catch (Exception e){
            e.printStackTrace();
            if(callBack != null)
                callBack.error("error");
        }
    }
    /**
     * 加密
     * @param cleartext 明文
     * @param keypairid 密钥对id
     * @param protectkey 保护密钥
     * @param callBack 返回加密结果 或者 错误信息
     */
    public void encrypt(final byte[] cleartext,
                        final String keypairid,
                        final String protectkey,
                        final ResultCallBack callBack) {
        if(needAdminPwd && mAdminPwd == null){
            loginAdmin(new OnCheckAdminPWDListener() {
                @Override
                public void onSucess() {
                    String result = encrypt(cleartext, keypairid, protectkey);
                    if(TextUtils.isEmpty(result)){
                        if(callBack != null)
                            callBack.error("error");
                    }else{
                        if(callBack != null)
                            callBack.result(result);
                    }
                }

                @Override
                public void onFail() {
                    if(callBack != null)
                        callBack.error(null);
                }
            }, "加密");
        }else {
            String result = encrypt(cleartext, keypairid, protectkey);
            if(TextUtils.isEmpty(result)){
                if(callBack != null)
                    callBack.error("error");
            }else{
                if(callBack != null)
                    callBack.result(result);
            }
        }
    }
    /**
     * 直接给定公钥的加密
     * @param cleartext
     * @param publickey
     * @param callBack
     */
    public void encrypt(String alog,
                        final byte[] cleartext,
                        final String publickey,
                        final ResultCallBack callBack){
        if(TextUtils.isEmpty(publickey)){
            callBack.error("publickey is null!");
            return;
        }
        try {
            if (mGmssl == null)
                return;
            byte[] result = mGmssl.publicKeyEncrypt(alog, cleartext, publickey.getBytes("utf-8"));
            String sb = Base64.encodeToString(result, Base64.NO_WRAP);
            callBack.result(sb);
        }catch(Exception e){
            e.printStackTrace();
            callBack.error("error");
        }
    }
    /**
     * Uses only public data: the stored public key, or one taken from the stored certificate when
     * p is empty. The private key and protect key matter only when a certificate must be parsed.
     */
    private String encrypt(final byte[] cleartext,
                        final String keypairid,
                        final String protectkey) {
        String publickey = "";
        String cer = "";
        if(mCertList == null)
            this.initCertlist();
        if (mCertList != null && mCertList.containsKey(keypairid)) {
            try {
                this.getPasswordFromKeystore(keypairid, mKeyStorePath, "");
                String value = mCertList.get(keypairid);
                JSONObject pairJSON = new JSONObject(value);
                publickey = pairJSON.optString("p");
                String algor = pairJSON.optString("alog");
                if(TextUtils.isEmpty(publickey)){
                    cer = pairJSON.optString("c");
                    if(!TextUtils.isEmpty(cer))
                        publickey = mGmssl.getPublicKeyFromCert(cer, protectkey);
                }
                if(TextUtils.isEmpty(publickey))
                    return null;
                if (mGmssl == null)
                    return null;
                // The output is Base64 NO_WRAP, matching the input format that decrypt expects.
                byte[] result = mGmssl.publicKeyEncrypt(algor, cleartext, publickey.getBytes("utf-8"));
                return Base64.encodeToString(result, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 解密
     * @param cryptc
     * @param keypairid
     * @param protectkey
     * @param callBack
     */
    public void decrypt(final String cryptc,
                        final String keypairid,
                        final String protectkey,
                        final ResultCallBack callBack) {
        if(needAdminPwd && mAdminPwd == null){
            loginAdmin(new OnCheckAdminPWDListener() {
                @Override
                public void onSucess() {
                    String result = decrypt(cryptc, keypairid, protectkey);
                    if(TextUtils.isEmpty(result)){
                        if(callBack != null)
                            callBack.error("error");
                    }else{
                        if(callBack != null)
                            callBack.result(result);
                    }
                }

                @Override
                public void onFail() {
                    if(callBack != null)
                        callBack.error(null);
                }
            }, "解密");
        }else {
            String result = decrypt(cryptc, keypairid, protectkey);
            if(TextUtils.isEmpty(result)){
                if(callBack != null)
                    callBack.error("error");
            }else{
                if(callBack != null)
                    callBack.result(result);
            }
        }
    }
    /**
     * cryptc is Base64 (DEFAULT decoding also accepts NO_WRAP text). The plaintext is returned
     * Base64-encoded, so callers decode it to get the original bytes.
     */
    private String decrypt(final String cryptc,
                                    final String keypairid,
                                    final String protectkey) {
        if(mCertList == null)
            initCertlist();
        if (mCertList != null && mCertList.containsKey(keypairid)) {
            try {
                byte[] mykey = this.getPasswordFromKeystore(keypairid, mKeyStorePath, "");
                Log.d(tag, "in decrypt,key="+mykey);
                String value = mCertList.get(keypairid);
                JSONObject certJSON = new JSONObject(value);
                String prk = certJSON.optString("prk");
                String algor = certJSON.optString("alog");
                if (mGmssl == null)
                    return null;
                // A wrong AES key gives a null prk; prk.getBytes then throws and the method
                // returns null.
                prk = this.AESDecrypt(prk, mykey);
                byte[] result = mGmssl.publicKeyDecrypt(algor, 1, protectkey, prk.getBytes("utf-8"), Base64.decode(cryptc, Base64.DEFAULT));
                return Base64.encodeToString(result, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the cache map itself, so changes made by the caller also change what the workers
     * see.
     */
    public HashMap<String, String> getCertList(){
        if (mCertList == null)
            this.initCertlist();
        return mCertList;
    }

    /**
     * 获得管理员密钥
     *
     * @return
     */
    private boolean createAdminKey(final OnCheckAdminPWDListener adminListener) {
        if (!needAdminPwd) {
            return false;
        }
        if(TextUtils.isEmpty(mAdminPwd)) {
            final AdminPWDDialog update = new AdminPWDDialog(mContext, AdminPWDDialog.UPDATE);
            update.setOnEnterPWDListener(new AdminPWDDialog.OnEnterPWDListener() {
                @Override
                public void finishEnter(String pwd) {
                    mAdminPwd = pwd;
                    update.dismiss();
                    if(adminListener != null)
                        adminListener.onSucess();
                }

                @Override
                public void onCancel() {
                    if(adminListener != null)
                        adminListener.onFail();
                }
            });
            update.show();
        }
        return true;

    }


    /**
     * 更改管理员密码
     */
    public void changeAdminKey(final ResultCallBack callback){
        // Without an admin requirement the callback gets error(null) at once.
        if(!needAdminPwd){
            if(callback != null)
                callback.error(null);
            return ;
        }
        final AdminPWDDialog check = new AdminPWDDialog(mContext, AdminPWDDialog.CHECK);
        final AdminPWDDialog update = new AdminPWDDialog(mContext, AdminPWDDialog.UPDATE);
        // A correct current password opens the second dialog; a wrong one shows a toast and leaves
        // this dialog open for another try.
        check.setOnEnterPWDListener(new AdminPWDDialog.OnEnterPWDListener() {
            @Override
            public void finishEnter(String pwd) {
                if(checkKeyStorePWD(mKeyStorePath, pwd)){
                    check.dismiss();
                    update.show();
                }else{
                    Toast.makeText(mContext, "密码有误,请重试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
                if(callback != null)
                    callback.error(null);
            }
        });
        update.setOnEnterPWDListener(new AdminPWDDialog.OnEnterPWDListener() {
            @Override
            public void finishEnter(String pwd) {
                if(!TextUtils.isEmpty(pwd)) {
                    // The main keystore is rewritten with the new password, using mAdminPwd as the
                    // old one; on success the new password is held in memory as well.
                    if (updateKeystorePWD(mKeyStorePath, mAdminPwd, pwd)) {
                        mAdminPwd = pwd;
                        update.dismiss();
                        if(callback != null)
                            callback.result(null);
                    } else {
                        Toast.makeText(mContext, "设置管理员密码失败!", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, "设置管理员密码失败,输入密码为空!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
                if(callback != null)
                    callback.error(null);
            }
        });
        // With no keystore file there is no old password to check, so the user goes straight to
        // setting one.
        if(new File(mKeyStorePath).exists())
            check.show();
        else
            update.show();
    }

    /**
     * 删除管理员密码
     */
    public boolean deleteAdminKey(String pwd){
        // Returns true as soon as the dialog is shown. Clearing mAdminPwd happens later, only
        // after a correct password, and the pwd argument is not used.
        if(!needAdminPwd)
            return false;
        final AdminPWDDialog check = new AdminPWDDialog(mContext, AdminPWDDialog.CHECK);
        check.setOnEnterPWDListener(new AdminPWDDialog.OnEnterPWDListener() {
            @Override
            public void finishEnter(String pwd) {
                if(checkKeyStorePWD(mKeyStorePath, pwd)){
                    mAdminPwd = null;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        check.show();
        return true;
    }

    /**
     * 根据证书获得公钥或者私钥
     *
     * @param cert 证书
     * @return 公钥或者私钥
     */
    private String[] parseCert(String cert, String protectkey) {
        if (cert == null || cert.isEmpty()) {
            return null;
        }
        int cs = 0;
        int pbs = 0;
        int pris = 0;
        String[] result = new String[]{"","","",""};

        cs = cert.indexOf("CERTIFICATE");
        pbs = cert.indexOf("PUBLIC");
        pris = cert.indexOf("PRIVATE");

        if(cs != -1){//证书
            result[0] = parser(cert, "CERTIFICATE", cs);
            result[1] = mGmssl.getPublicKeyFromCert(cert, protectkey);
        }

        if(pbs != -1) {//公钥
            result[1] = parser(cert, "PUBLIC", pbs);
        }
        return result;
    }
    /**
     * Returns the text from the start of the line holding the first marker to the end of the line
     * holding the last, plus "\n". Example: for "-----BEGIN CERTIFICATE-----\nAB\n-----END
     * CERTIFICATE-----\n" the first marker is at 11, the scan back reaches -1 so beg is 0, the
     * last marker is found in the END line, and the result is all three lines with a trailing
     * "\n".
     */
    private String parser(String cert, String pattern, int endPos){
        int beg = endPos;
        while (beg > -1 && cert.charAt(beg) != '\n')
            beg -= 1;
        beg += 1;

        String temp = cert.substring(beg);
        int pos = temp.lastIndexOf(pattern);
        // No second marker after the first (pos equals endPos when the block starts at index 0)
        // means no closing line, so "" is returned.
        if(pos == -1 || pos == endPos)
            return "";
        endPos = pos;
        while (endPos < temp.length()){
            if(temp.charAt(endPos) == '\n')
                break;
            endPos += 1;
        }
        String result = temp.substring(0, endPos);
        Log.d(tag, pattern+":"+result);
        return result+"\n";
    }


    /**
     * 存储密钥
     */
    private boolean store(String uuid, String cert, String publicK, String cipherPrk, String alog) {
        JSONObject valueJson = new JSONObject();
        try {
            if (TextUtils.isEmpty(uuid))
                return false;
            if (TextUtils.isEmpty(cipherPrk))
                return false;
            valueJson.put("c", cert);
            valueJson.put("p", publicK);
            valueJson.put("prk", cipherPrk);
            valueJson.put("alog", alog);
            if(mSP != null) {
                SharedPreferences.Editor editor = mSP.edit();
                editor.putString(uuid, valueJson.toString());
                editor.apply();
                // mCertList must already exist; the constructor fills it whenever mSP is set.
                mCertList.put(uuid, valueJson.toString());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 取出密钥
     *
     * @return
     */
    private JSONObject read(String uuid) {
        JSONObject c = null;
        if(mSP != null) {
            String value = mSP.getString(uuid, "");
            try {
                c = new JSONObject(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return c;
    }

    private byte[] getBytes(char[] chars) {
        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(chars.length);
        cb.put(chars);
        cb.flip();
        ByteBuffer bb = cs.encode(cb);

        return bb.array();
    }

    /**
     * Each byte below 128 decodes to one char, which is what createAES128ECBKey produces, so the
     * 16 key bytes become 16 password chars.
     */
    private char[] getChars(byte[] bytes) {
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        bb.put(bytes);
        bb.flip();
        CharBuffer cb = cs.decode(bb);

        return cb.array();
    }

    /**
     * Loads the keystore with pwd and returns the first 16 bytes of the entry's encoded key. A
     * missing file, wrong password, missing alias (null entry) or shorter key all end in the catch
     * and return null.
     */
    public byte[] getPasswordFromKeystore(String alias, String keyStorePath, String pwd){
        FileInputStream fis = null;
        try{
            KeyStore keyStore = KeyStore.getInstance("BKS");
            fis = new FileInputStream(keyStorePath);
            keyStore.load(fis, pwd.toCharArray());
            fis.close();
            KeyStore.SecretKeyEntry keyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, new KeyStore.PasswordProtection(pwd.toCharArray()));
            byte[] key_bytes = keyEntry.getSecretKey().getEncoded();
            byte[] key128 = new byte[16];
            for(int i = 0; i < 16; ++i)
                key128[i] = key_bytes[i];
            return key128;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    /**
     * mAdminPwd is set before the write, so it keeps adminpwd even when the admin keystore cannot
     * be written. The entry itself has alias "1" and a fixed two-char password.
     */
    public boolean createAdminKey(String adminpwd){
        mAdminPwd = adminpwd;
        try {
            char[] cb =new char[]{'1', '2'};
            if(!this.makeNewKeystoreEntry("1", cb, mKeyStorePath_admin, adminpwd))
                return false;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
        return true;

    }

    /**
     * Verification means the admin keystore loads with adminpwd. A load that throws, including a
     * missing file, returns false and leaves mAdminPwd unchanged.
     */
    public boolean setAdminkeyAndVerify(String adminpwd){
        try{
            KeyStore keyStore = KeyStore.getInstance("BKS");
            FileInputStream fis = new FileInputStream(mKeyStorePath_admin);
            try {
                keyStore.load(fis, adminpwd.toCharArray());
            } finally {
                fis.close();
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        mAdminPwd = adminpwd;
        return true;
    }

    /**
     * Rebuilds the keystore: a new in-memory store is filled with every entry from the existing
     * file, then the new entry is added, replacing one with the same alias, and the whole store is
     * written back. Every existing entry must be a SecretKeyEntry under keystorepwd, or the cast
     * or load fails and false is returned with the file untouched.
     */
    public boolean makeNewKeystoreEntry(String alias, char[] password, String keyStorePath, String keystorepwd) {
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(null, keystorepwd.toCharArray());
            File f = new File(keyStorePath);
            if (f.exists()){
                mKeyStoreExist = true;
                KeyStore exKeyStore = KeyStore.getInstance("BKS");

                FileInputStream fis = new FileInputStream(keyStorePath);
                try {
                    exKeyStore.load(fis, keystorepwd.toCharArray());
                } finally {
                    fis.close();
                }
                Enumeration<String> aliases = exKeyStore.aliases();
                while(aliases.hasMoreElements()){
                    String existingAlias = aliases.nextElement();
                    keyStore.setEntry(existingAlias, (KeyStore.SecretKeyEntry)exKeyStore.getEntry(existingAlias, new KeyStore.PasswordProtection(keystorepwd.toCharArray())), new KeyStore.PasswordProtection(keystorepwd.toCharArray()));
                }
            }else{
                mKeyStoreExist = false;
            }
            PBEKeySpec keySpec = new PBEKeySpec(password);
            // The char password becomes a PBE secret from the Bouncy Castle provider, saved as a
            // plain SecretKeyEntry under the keystore password.
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWITHSHA1ANDDES", "BC");
            SecretKey key = factory.generateSecret(keySpec);
            keyStore.setEntry(alias, new KeyStore.SecretKeyEntry(new SecretKeySpec(key.getEncoded(), key.getAlgorithm())), new KeyStore.PasswordProtection(keystorepwd.toCharArray()));

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(keyStorePath);
                keyStore.store(fos, keystorepwd.toCharArray());
            } finally {
                if (fos != null)
                    fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Re-encrypts the keystore file under a new password. A missing file is not an error: it
     * returns true and writes nothing.
     */
    public boolean updateKeystorePWD(String keyStorePath, String oldPWD, String newPWD){
        if(TextUtils.isEmpty(keyStorePath) || oldPWD == null || newPWD == null)
            return false;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try{
            File f = new File(keyStorePath);
            if(f.exists()){
                mKeyStoreExist = true;
                KeyStore keyStore = KeyStore.getInstance("BKS");
                fis = new FileInputStream(keyStorePath);
                // The load finishes reading the file before the FileOutputStream below truncates
                // the same path, so the contents are in memory when the rewrite starts.
                keyStore.load(fis, oldPWD.toCharArray());
                try {
                    fos = new FileOutputStream(keyStorePath);
                    keyStore.store(fos, newPWD.toCharArray());
                }finally {
                    fis.close();
                    if(fos != null)
                        fos.close();
                }
            }else{
                mKeyStoreExist = false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns true when no keystore file exists, because there is no password to check yet;
     * otherwise true only if the file loads with pwd. Once the flag is true, existence is not
     * rechecked, and a deleted file makes the open throw and return false.
     */
    public boolean checkKeyStorePWD(String keyStorePath, String pwd){
        try {
            if(!mKeyStoreExist){
                File f = new File(keyStorePath);
                if(f.exists())
                    mKeyStoreExist = true;
                else{
                    mKeyStoreExist = false;
                    return true;
                }
            }
            if(mKeyStoreExist) {
                KeyStore keyStore = KeyStore.getInstance("BKS");
                FileInputStream fis = new FileInputStream(keyStorePath);
                try {
                    keyStore.load(fis, pwd.toCharArray());
                } finally {
                    fis.close();
                }
            }
        }catch (Exception e){
            return false;
        }
        return true;
    }
    /**
     * 生成SHA-1
     *
     * @param str
     * @return
     */
    private String generateSHA1(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("sha-1");
            digest.update(str.getBytes("utf-8"));
            byte[] temp = digest.digest();
            String uuid = "";
            for (int i = 0; i < temp.length; i++) {
                String part = Integer.toHexString(0XFF & temp[i]);
                if (part.length() == 1) {
                    uuid += "0";
                }
                uuid += part;
            }
            return uuid;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Replaces the cache with every preference whose key and value are non-empty. Every stored
     * value must be a String, or the cast throws.
     */
    private void initCertlist(){
        Map<String, ?> cs = mSP.getAll();
        mCertList = new HashMap<String, String>();
        if(cs != null){
            for(Map.Entry<String, ?> entry : cs.entrySet()){
                String key = entry.getKey();
                String value = (String)entry.getValue();
                if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                    mCertList.put(key, value);
                }
            }
        }
    }

    /**
     * Each random byte is mapped into 0..127: a negative byte gains 128, so -1 becomes 127 and
     * -128 becomes 0. This keeps every byte decodable by getChars as one char.
     */
    private byte[] createAES128ECBKey(){
        /*********************产生16byte随机数字*********************/
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        for(int i = 0; i < 16; ++i){
            if(key[i]%256 < 0){
                key[i] =(byte)((key[i]%256)+128);
            }
        }
        return key;
    }
    /**
     * Returns Base64 NO_WRAP ciphertext of the UTF-8 text, or null on any failure; the key must be
     * 16 bytes here.
     */
    private String AESEncrypt(String cleartext, byte[] key){
        try {
            SecretKeySpec sksSpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, sksSpec);
            byte[] c = cipher.doFinal(cleartext.getBytes("utf-8"));
            return Base64.encodeToString(c, Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns the UTF-8 plaintext, or null when decoding or decryption fails, for example with a
     * wrong key, which usually breaks the padding check. Callers that use the result without a
     * null check end in their own catch blocks.
     */
    private String AESDecrypt(String cryptc, byte[] key){
        try{
            SecretKeySpec sksSpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, sksSpec);
            byte[] c = Base64.decode(cryptc, Base64.NO_WRAP);
            try {
                byte[] cleartext = cipher.doFinal(c);
                return new String(cleartext, "utf-8");
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Upper-cases first so lowercase digits work, for example "1a" becomes (1 << 4) | 10 = 26. An
     * odd trailing char is ignored, and chars outside 0-9A-F give -1 from charToByte.
     */
    public byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;

    }
    private byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
    /**
     * Result of an admin password prompt; onFail covers both a wrong password and cancelling the
     * dialog.
     */
    public interface OnCheckAdminPWDListener{
        void onSucess();
        void onFail();
    }
    /**
     * Operation outcome. error(null) means the admin login failed or was cancelled; other error
     * strings come from the operation itself.
     */
    public interface ResultCallBack{
        void result(String result);
        void error(String error);
    }
}
