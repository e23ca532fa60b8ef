/*
 * Wraps RSA with PKCS#1 v1.5 padding. The static methods encrypt or decrypt byte arrays of any
 * length by splitting them into cipher-sized blocks, and rebuild public or private keys from
 * Base64-encoded X.509 or PKCS#8 data. Each instance generates a fresh 2048-bit key pair at
 * construction and hands out its keys, rebuilt from their numeric parts, through the two getters.
 * encrypt outputs a run of fixed-size encrypted blocks, which decrypt reads back one block at a
 * time.
 */
package com.wellebex.cryptogmu.cryptoUtils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAMethod {
    /**
     * Stays null if generation in the constructor fails, and the getters then throw
     * NullPointerException.
     */
    private KeyPair keyPair = null;

    public RSAMethod(){
        try {
            keyPair = generateKeyPair();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RSA算法,加密
     * @param data 待加密数据
     * @param key 加密公钥
     * @throws Exception
     */
    public static byte[] encrypt(byte[] data, Key key) throws Exception{
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // Splits data into slices of blockSize bytes and encrypts each slice into its own
            // outputSize-byte slot of raw. Example: if getBlockSize gave 245 and getOutputSize
            // gave 256, then 500 bytes leave 10 over, giving 3 blocks and a 768-byte result. The
            // input offsets 0, 245 and 490 are written at 0, 256 and 512.
            int blockSize = cipher.getBlockSize();
            //加密得到的数据长度
            int outputSize = cipher.getOutputSize(data.length);
            //加密块数
            int leavedSize = data.length % blockSize;
            int blocksSize = leavedSize != 0 ? data.length / blockSize + 1 : data.length / blockSize;
            // Empty data gives zero blocks, so an empty array is returned without calling the
            // cipher.
            byte[] raw = new byte[outputSize * blocksSize];

            int i = 0;
            while(data.length - i*blockSize > 0){
                // Full slices are used while more than blockSize bytes remain. The last slice, of
                // 1 to blockSize bytes, takes the else branch.
                if(data.length - i*blockSize > blockSize){
                    cipher.doFinal(data, i*blockSize, blockSize, raw, i*outputSize);
                }else{
                    cipher.doFinal(data, i*blockSize, data.length - i*blockSize, raw, i*outputSize);
                }
                i++;
            }
            return raw;
        } catch (Exception e) {
            // Only the message is kept; the original exception type and stack trace are not
            // attached.
            throw new Exception(e.getMessage());
        }
    }
    /**
     * RSA算法,解密
     * @param data 带解密数据
     * @param key 私钥
     * @throws Exception
     */
    public static byte[] decrypt(byte[] data, Key key) throws Exception{
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);

            // Each doFinal reads exactly blockSize bytes, so data length must be a multiple of
            // blockSize. To reverse encrypt, this block size must equal the per-block output size
            // that encrypt used.
            int blockSize = cipher.getBlockSize();
            // 64 is only the starting capacity; the stream grows as blocks are appended.
            ByteArrayOutputStream bout = new ByteArrayOutputStream(64);
            int j = 0;
            while ((data.length - j * blockSize) > 0) {
                bout.write(cipher.doFinal(data, j * blockSize, blockSize));
                j++;
            }
            return bout.toByteArray();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    public static RSAPublicKey restorePublicKey(String b64CertData) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input. That is caught
            // here, so bad text returns null, as a bad key spec does.
            byte[] encodedKey = Base64.decode(b64CertData, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static RSAPrivateKey restorePrivateKey(String b64PriData){
        // Decoding sits outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller, while an invalid PKCS#8 spec returns null.
        byte[] base64PriData = Base64.decode(b64PriData, Base64.DEFAULT);
        PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(base64PriData);
        KeyFactory keyf = null;
        try {
            keyf = KeyFactory.getInstance("RSA");
            return (RSAPrivateKey) keyf.generatePrivate(priPKCS8);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 随机生成密钥对
     */
    private KeyPair generateKeyPair() throws Exception{
        try {
            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
            // 密钥位数
            keyPairGen.initialize(2048, new SecureRandom());
            // 密钥对
            return keyPairGen.genKeyPair();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 创建公钥
     * @param modulus
     * @param publicExponent
     */
    private RSAPublicKey generateRSAPublicKey(byte[] modulus, byte[] publicExponent) throws Exception{
        KeyFactory keyFac = null;
        try {
            keyFac = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException ex) {
            throw new Exception(ex.getMessage());
        }
        // new BigInteger(byte[]) reads two's-complement big-endian bytes. Because toByteArray
        // keeps a leading zero byte when needed, the modulus stays positive through the round
        // trip.
        RSAPublicKeySpec pubKeySpec = new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(publicExponent));
        try {
            return (RSAPublicKey) keyFac.generatePublic(pubKeySpec);
        } catch (InvalidKeySpecException ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * 创建私钥
     * @param modulus          模
     * @param privateExponent  私钥指数
     */
    private RSAPrivateKey generateRSAPrivateKey(byte[] modulus, byte[] privateExponent) throws Exception{
        KeyFactory keyFac = null;
        try {
            keyFac = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException ex) {
            throw new Exception(ex.getMessage());
        }

        // Only the modulus and private exponent go in, so the rebuilt key carries no CRT
        // parameters.
        RSAPrivateKeySpec priKeySpec = new RSAPrivateKeySpec(new BigInteger(modulus), new BigInteger(privateExponent));
        try {
            return (RSAPrivateKey) keyFac.generatePrivate(priKeySpec);
        } catch (InvalidKeySpecException ex) {
            throw new Exception(ex.getMessage());
        }

    }

    /**
     * 获取公钥
     */
    public RSAPublicKey getRSAPublicKey() throws Exception{
        // Returns a new key object with the same modulus and exponent as the stored pair's public
        // key.
        RSAPublicKey publicKey  = (RSAPublicKey) keyPair.getPublic();
        return generateRSAPublicKey(publicKey.getModulus().toByteArray(), publicKey.getPublicExponent().toByteArray());
    }

    /**
     * 获取私钥
     * @throws Exception
     */
    public RSAPrivateKey getRSAPrivateKey() throws Exception{
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        return generateRSAPrivateKey(privateKey.getModulus().toByteArray(), privateKey.getPrivateExponent().toByteArray());
    }
}
