package com.wellebex.gmubase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class GmuUtils {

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

    /** The image at path, a file or else an asset; null when there is none or it is no image. */
    public static Drawable getDrawable(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = new File(path).isFile() ? new FileInputStream(path) : activity.getAssets().open(path)) {
            return Drawable.createFromResourceStream(activity.getResources(), null, in, path);
        } catch (Exception e) {
            return null;
        }
    }
}
