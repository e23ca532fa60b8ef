/*
 * Builds a title bar in code as a RelativeLayout with two children: a 44dp square back image
 * pinned to the left edge and centred vertically, and a title text view centred in the bar.
 * Callers attach the back action through getBackButton and change the title's text and colour
 * later with setTitle and setTextStyle.
 */
package com.wellebex.miniapp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.gmubase.utils.GmuUtils;

/** A mini-app title bar: a back button on the left and a centred title. */
public class LMANavBarLayout extends RelativeLayout {
    private final ImageView backButton;
    private final TextView title;

    public LMANavBarLayout(Context context) {
        super(context);
        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.hlma_nav_back);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setContentDescription("返回");
        // Both sides go through dip2px, so the button stays 44dp on any screen density.
        LayoutParams back = new LayoutParams(GmuUtils.dip2px(context, 44), GmuUtils.dip2px(context, 44));
        back.addRule(ALIGN_PARENT_LEFT);
        back.addRule(CENTER_VERTICAL);
        addView(backButton, back);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        // The title's width follows its text, so CENTER_IN_PARENT centres it on the whole bar
        // rather than on the space beside the button.
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, GmuUtils.dip2px(context, 44));
        center.addRule(CENTER_IN_PARENT);
        addView(title, center);
    }

    /**
     * No click listener is set here; the caller wires the back action to this view.
     */
    public ImageView getBackButton() {
        return backButton;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** "black" gives black title text, any other style white. */
    public void setTextStyle(String style) {
        title.setTextColor("black".equals(style) ? Color.BLACK : Color.WHITE);
    }
}
