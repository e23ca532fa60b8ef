/*
 * Builds its whole view tree in the constructor. A vertical column fills this frame and holds the
 * status-bar filler, a header container with a centred title, and a content frame. Getters hand
 * these parts to PageBaseActivity, which fills the content and recolours or hides the filler.
 * Views added later through addViewToFullContent stack above the column, because FrameLayout draws
 * later children on top.
 */
package com.wellebex.gmubase.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page's layout: the status-bar filler, the header and the content from top to bottom, under a
 * full-screen layer for overlays (this layout itself).
 */
public class PageBaseLayout extends FrameLayout {
    private final View fillEmptyPostionView;
    private final LinearLayout headerContainer;
    private final TextView header;
    private final FrameLayout content;

    public PageBaseLayout(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        fillEmptyPostionView = new View(context);
        column.addView(fillEmptyPostionView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight(context)));
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.BLACK);
        header.setTextSize(17);
        // The header is 44 times the display density tall, truncated; at density 3 that is 132 px.
        headerContainer.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * context.getResources().getDisplayMetrics().density)));
        column.addView(headerContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content = new FrameLayout(context);
        // Zero height with weight 1 gives content whatever height the filler and header leave.
        column.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform has no such dimension, the filler gets height 0 and the header starts
        // at the top.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public FrameLayout getContent() {
        return content;
    }

    public TextView getHeader() {
        return header;
    }

    public View getfillEmptyPostionView() {
        return fillEmptyPostionView;
    }

    /** Shows the given view in the header's place, below the default header. */
    public void setCustomHeader(View view) {
        // Re-adding header after removeAllViews keeps the default title first; a second call
        // replaces the previous custom view.
        headerContainer.removeAllViews();
        headerContainer.addView(header);
        headerContainer.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Lays a view over the whole page. */
    public void addViewToFullContent(View view) {
        addView(view);
    }
}
