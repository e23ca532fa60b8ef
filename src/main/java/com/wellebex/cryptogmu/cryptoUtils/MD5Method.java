package com.wellebex.cryptogmu.cryptoUtils;

import java.security.MessageDigest;

/**
 * MD5加密方法类
 */
public class MD5Method {

    /**
     * MD5 digest of the UTF-8 text as lowercase hex, or null when it cannot be made.
     */
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
