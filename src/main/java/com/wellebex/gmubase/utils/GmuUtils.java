package com.wellebex.gmubase.utils;

import java.io.File;

public class GmuUtils {

    /** Deletes the file, or the folder with all it holds; nothing when it does not exist. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
