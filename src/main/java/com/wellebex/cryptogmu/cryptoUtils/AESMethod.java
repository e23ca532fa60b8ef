package com.wellebex.cryptogmu.cryptoUtils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密方法类
 */
public class AESMethod {

    public static byte[] encrypt(String secretStr, String keyStr, String operate, String IV) throws Exception{
        try {
            byte[] bSec = secretStr.getBytes("utf-8");
            return encryptAES(bSec, subString16(keyStr).getBytes(), IV, operate);
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }


    // 进行AES加密
    private static byte[] encryptAES(byte[] secByte, byte[] keyByte,
                                     final String IV, final String operate)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {

        SecretKeySpec Key = new SecretKeySpec(keyByte, "AES");
        IvParameterSpec iv = createIV(IV);
        Cipher cipher = Cipher.getInstance("AES/" + operate + "/"
                + "PKCS7Padding");

        if ("CBC".equals(operate)) {
            cipher.init(Cipher.ENCRYPT_MODE, Key, iv);
        }
        if ("ECB".equals(operate)) {
            cipher.init(Cipher.ENCRYPT_MODE, Key);
        }
        return cipher.doFinal(secByte); // 最终加密后字节流
    }

    //进行AES解密
    public static byte[] decrypt(String secStr, String keyStr, String operate, String IV)
            throws Exception{
        String keyString = subString16(keyStr);
        byte[] keyBytes = keyString.getBytes();
        byte[] bSecStr = Base64.decode(secStr, Base64.DEFAULT);
        byte[] bytes = decryptAES(bSecStr, keyBytes, IV, operate);
        return bytes;
    }

    public static byte[] decryptAES(byte[] _byte, byte[] _key, final String IV,
                                    String operative) throws Exception {

        SecretKeySpec secretKeySpec = new SecretKeySpec(_key, "AES");

        IvParameterSpec iv = createIV(IV);
        Cipher cipher = Cipher.getInstance("AES/" + operative + "/"
                + "PKCS7Padding");

        if ("CBC".equals(operative)) {
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
        }
        if ("ECB".equals(operative)) {
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        }
        byte[] result = cipher.doFinal(_byte);
        return result;
    }


    /**
     * 密钥长度修改
     * @param sourceKey 密钥
     * @return 最终密钥
     */
    private static String subString16(String sourceKey){
        if(sourceKey==null){
            sourceKey="";
        }
        while (sourceKey.getBytes().length>16) {
            sourceKey=sourceKey.substring(0,sourceKey.length()-1);
        }
        while(sourceKey.getBytes().length<16){
            sourceKey+="\0";
        }
        return sourceKey;
    }


    private static IvParameterSpec createIV(String password) {
        byte[] iv = null;
        try {
            if (password == null) {
                password = "";
            }
            iv = subString16(password).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new IvParameterSpec(iv);
    }

}
