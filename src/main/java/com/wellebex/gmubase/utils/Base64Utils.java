package com.wellebex.gmubase.utils;

import android.util.Base64;

public class Base64Utils {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The Base64 of a local file's content; "" when it cannot be read. */
    public static String encodeFile(String path) {
        byte[] bytes = GmuUtils.getByteFromUrl(path);
        return bytes == null ? "" : encode(bytes);
    }
}
