/*
 * Encrypts and decrypts with AES in CBC or ECB mode with PKCS7 padding. subString16 forces both
 * the key text and the IV text to exactly 16 bytes, so the key is 128-bit. encrypt turns UTF-8
 * text into raw cipher bytes, but decrypt expects the ciphertext as a Base64 string, so callers
 * must Base64-encode encrypt's result before it can be decrypted.
 */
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

    /**
     * Returns raw cipher bytes, not Base64, and a null plainText throws NullPointerException when
     * its bytes are read.
     */
    public static byte[] encrypt(String plainText, String keyStr, String blockMode, String IV) throws Exception{
        byte[] plainBytes = plainText.getBytes("utf-8");
        return encryptAES(plainBytes, subString16(keyStr).getBytes(), IV, blockMode);
    }


    // 进行AES加密
    private static byte[] encryptAES(byte[] plainBytes, byte[] keyByte,
                                     final String IV, final String blockMode)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {

        SecretKeySpec secretKeySpec = new SecretKeySpec(keyByte, "AES");
        IvParameterSpec iv = createIV(IV);
        Cipher cipher = Cipher.getInstance("AES/" + blockMode + "/"
                + "PKCS7Padding");

        // Only the exact strings "CBC" and "ECB" initialise the cipher. Any other mode that
        // getInstance accepts leaves it uninitialised, so doFinal throws IllegalStateException. In
        // ECB the IV built above is unused.
        if ("CBC".equals(blockMode)) {
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
        }
        if ("ECB".equals(blockMode)) {
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        }
        return cipher.doFinal(plainBytes); // 最终加密后字节流
    }

    //进行AES解密
    public static byte[] decrypt(String cipherText, String keyStr, String blockMode, String IV)
            throws Exception{
        String keyString = subString16(keyStr);
        byte[] keyBytes = keyString.getBytes();
        // Malformed Base64 input makes Base64.decode throw IllegalArgumentException before any
        // cipher work.
        byte[] cipherBytes = Base64.decode(cipherText, Base64.DEFAULT);
        return decryptAES(cipherBytes, keyBytes, IV, blockMode);
    }

    /**
     * keyBytes are used as given, so they must already be a valid AES key length (16, 24 or 32
     * bytes), unlike decrypt, which normalises the key text first.
     */
    public static byte[] decryptAES(byte[] cipherBytes, byte[] keyBytes, final String IV,
                                    String blockMode) throws Exception {

        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");

        IvParameterSpec iv = createIV(IV);
        Cipher cipher = Cipher.getInstance("AES/" + blockMode + "/"
                + "PKCS7Padding");

        if ("CBC".equals(blockMode)) {
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
        }
        if ("ECB".equals(blockMode)) {
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        }
        return cipher.doFinal(cipherBytes);
    }


    /**
     * 密钥长度修改
     * @param sourceKey 密钥
     * @return 最终密钥
     */
    private static String subString16(String sourceKey){
        // A null key or IV is treated as empty, which pads out to 16 NUL bytes.
        if(sourceKey==null){
            sourceKey="";
        }
        // Drops one character at a time from the end while the byte count, in the default charset,
        // exceeds 16, then appends NULs until it is 16. Example: "abc" gets 13 NULs. Under UTF-8,
        // 15 'a' plus "€" is 18 bytes; dropping "€" leaves 15, and one NUL makes 16.
        while (sourceKey.getBytes().length>16) {
            sourceKey=sourceKey.substring(0,sourceKey.length()-1);
        }
        while(sourceKey.getBytes().length<16){
            sourceKey+="\0";
        }
        return sourceKey;
    }


    private static IvParameterSpec createIV(String ivText) {
        byte[] iv = null;
        try {
            if (ivText == null) {
                ivText = "";
            }
            // The 16 bytes match the AES block size that a CBC IV needs.
            iv = subString16(ivText).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new IvParameterSpec(iv);
    }

}
