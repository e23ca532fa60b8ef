package com.wellebex.gmubase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class GmuUtils {

    /** The text of a file, or null when it cannot be read. */
    public static String readFileFromStorage(Context context, String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The text of an asset, or null when the app has none of that name. */
    public static String readFileFromAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return readAll(in);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readAll(InputStream in) {
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The width of the activity's screen in pixels. */
    public static int getCurrScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The image at path, a local file (path or file: url) or else an asset; null when there is none
     * or it is no image.
     */
    public static Drawable getDrawable(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            String local = Uri.parse(path).getPath();
            InputStream in = local != null && new File(local).isFile() ? new FileInputStream(local) : activity.getAssets().open(path);
            try (in) {
                return Drawable.createFromResourceStream(activity.getResources(), null, in, path);
            }
        } catch (Exception e) {
            return null;
        }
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
