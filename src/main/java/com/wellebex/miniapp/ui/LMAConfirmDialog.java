/*
 * Builds a one-button confirm dialog in code: a white vertical column holding a title, a message
 * and a transparent button, with no window title and no dismissal by back press or outside touch.
 * show(...) fills the texts, hides the title when it is empty, puts in a new click listener and
 * displays the dialog. The click listener only forwards to OnConfirmListener; nothing here
 * dismisses the dialog.
 */
package com.wellebex.miniapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.gmubase.utils.GmuUtils;

/** A dialog with an optional title, a message and one confirm button; it cannot be cancelled. */
public class LMAConfirmDialog extends Dialog {
    private final TextView title;
    private final TextView message;
    private final Button button;

    public LMAConfirmDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, which comes at the end of the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = GmuUtils.dip2px(context, 20);
        // The bottom padding is half the other sides, so at density 3 the sides get about 60px and
        // the bottom about 30px.
        layout.setPadding(padding, padding, padding, padding / 2);
        layout.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(17);
        // Hidden at first; show() makes it visible only for a non-empty title, and GONE also frees
        // its space in the column.
        title.setVisibility(View.GONE);
        layout.addView(title);
        message = new TextView(context);
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(15);
        layout.addView(message);
        button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(button);
        setContentView(layout);
    }

    public void setButtonTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "#12".
        button.setTextColor(Color.parseColor(color));
    }

    /** Shows the message with a button reading confirmText; a null or empty title shows none. */
    public void show(String msg, String confirmText, String titleText, final OnConfirmListener listener) {
        title.setText(titleText);
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        message.setText(msg);
        button.setText(confirmText);
        // Each call replaces the previous listener, so a reused dialog reports only to the latest
        // one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        show();
    }

    public interface OnConfirmListener {
        void onConfirmClick();
    }
}
