/*
 * Adds a text label to the activity's window decor view and writes the current Java heap use into
 * it, but only when the miniapp module config enables it. Repeated calls find the label again by
 * its tag, so each call only refreshes the figure.
 */
package com.wellebex.miniapp.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.utils.JSONUtil;

import org.json.JSONObject;

/**
 * The performance monitor of mini-app pages: when the miniapp module config has
 * "config.showMonitor" true, a small label at the page's bottom shows the memory in use.
 */
public class MonitorHelper {
    private static final String TAG = "lma_monitor";

    public static void showMonitor(Activity activity) {
        JSONObject config = GmuManager.getInstance().loadGmuConfig("miniapp");
        // Boolean.TRUE.equals accepts only a Boolean true result, so any other value leaves the
        // page untouched.
        if (config == null || !Boolean.TRUE.equals(JSONUtil.getJsonData(config, "config.showMonitor", false))) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        TextView label = root.findViewWithTag(TAG);
        if (label == null) {
            label = new TextView(activity);
            label.setTag(TAG);
            label.setBackgroundColor(Color.parseColor("#99000000"));
            label.setTextColor(Color.WHITE);
            // The decor view is a FrameLayout, so these params with bottom-start gravity put the
            // label in the lower-left corner.
            root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        }
        Runtime runtime = Runtime.getRuntime();
        // Used heap is total minus free bytes, rounded down to whole MB: 52,428,800 bytes shows
        // "mem 50 MB".
        label.setText("mem " + (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024) + " MB");
    }
}
