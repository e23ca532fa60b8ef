package com.wellebex.gmubase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class GmuUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The image at a local path (or file: url); null when it cannot be loaded. */
    public static Drawable getDrawable(Activity activity, String path) {
        if (path == null || !new File(Uri.parse(path).getPath()).isFile()) {
            return null;
        }
        return Drawable.createFromPath(Uri.parse(path).getPath());
    }

    /** The bytes behind an http(s) url, a file: url or a local path; null when unreadable. */
    public static byte[] getByteFromUrl(String url) {
        if (url == null) {
            return null;
        }
        boolean http = url.startsWith("http://") || url.startsWith("https://");
        try (InputStream in = http ? new URL(url).openStream() : new FileInputStream(Uri.parse(url).getPath())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** Deletes the file or folder that a local path or file: url names. */
    public static boolean deleteFile(String url) {
        return url != null && delete(new File(Uri.parse(url).getPath()));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
