package com.wellebex.gmubase.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 digests as lower-case hex. */
public class MD5Utils {
    private static final MD5Utils instance = new MD5Utils();

    public static MD5Utils getInstance() {
        return instance;
    }

    /** The MD5 of the file's content; "" when it cannot be read. */
    public String getProtectFileMD5String(File file) {
        byte[] bytes = GmuUtils.getByteFromUrl(file.getAbsolutePath());
        return bytes == null ? "" : hex("MD5", bytes);
    }

    public String getStringMD5(String text) {
        return hex("MD5", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The digest of the bytes by the named algorithm ("MD5", "SHA-256") as lower-case hex; "" when unknown. */
    public static String hex(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
