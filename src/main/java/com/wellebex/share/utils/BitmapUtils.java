package com.wellebex.share.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmaps as the share targets take them: PNG files, PNG bytes and copies under a size. */
public class BitmapUtils {

    /** Writes the bitmap as PNG to path, creating its folders; false when it cannot. */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The bitmap as PNG bytes; recycles it afterwards when asked. */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * The bitmap itself when its PNG bytes are at most maxKB kilobytes, else a scaled-down copy that
     * is.
     */
    public static Bitmap getZoomImage(Bitmap bitmap, int maxKB) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        long max = maxKB * 1024L;
        Bitmap result = bitmap;
        int size = bitmapToByteArray(result, false).length;
        while (size > max && (result.getWidth() > 1 || result.getHeight() > 1)) {
            // Scale the area by the ratio of the sizes, and by at least a tenth each round.
            double scale = Math.min(0.9, Math.sqrt((double) max / size));
            int width = Math.max(1, (int) (result.getWidth() * scale));
            int height = Math.max(1, (int) (result.getHeight() * scale));
            result = Bitmap.createScaledBitmap(result, width, height, true);
            size = bitmapToByteArray(result, false).length;
        }
        return result;
    }
}
