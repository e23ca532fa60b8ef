/*
 * Draws a toast-style overlay inside a caller-given ViewGroup of a PageBaseActivity. The overlay
 * is an inflated layout holding a message and an optional icon; the style picks the icon and the
 * wrap width, and loading styles spin the icon. When mask is false, show also adds a transparent
 * full-content view that takes clicks. show keeps the container, overlay and mask in fields that
 * hide later uses to remove them and then clears, so the fields only ever refer to the latest
 * show. The context is held weakly, and show adds nothing unless it still refers to a
 * PageBaseActivity.
 */
package com.wellebex.miniapp.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.gmubase.utils.GmuUtils;
import com.wellebex.gmubase.widget.PageBaseActivity;
import com.wellebex.miniapp.R;

import java.lang.ref.WeakReference;

public class LMAToastView {
	public static final String ICON_NONE = "none";
	public static final String ICON_SUCCESS = "success";
	public static final String ICON_LOADING = "loading";
	public static final String ICON_BIG_LOADING = "big_Loading";
	private LinearLayout mOverlayout;
	/**
	 * Every use re-reads get(), so the toast does not keep the activity alive after it is gone.
	 */
	private WeakReference<Context> mContext;
	private ViewGroup mContainer;
	private ImageView mMaskLayout;

	public LMAToastView(Context context) {
		mContext = new WeakReference<>(context);
	}

	@SuppressWarnings("deprecation")
	public void show(ViewGroup parent, String msg, boolean mask,
			String iconStyle) {
		// The container is stored even on the early return, but hide also requires mOverlayout, so
		// nothing is removed in that case.
		mContainer = parent;
		if (!(mContext.get() instanceof PageBaseActivity)) {
			return;
		}
		mOverlayout = (LinearLayout) View.inflate(mContext.get(),
				R.layout.hlma_miniapp_toast_dialog, null);
		if (mOverlayout != null) {
			LinearLayout toastDialogLayout = mOverlayout
					.findViewById(R.id.bg_ll);
			TextView messages = mOverlayout
					.findViewById(R.id.message);
			ImageView icon = mOverlayout.findViewById(R.id.icon);

			if (TextUtils.isEmpty(msg)) {
				messages.setVisibility(View.GONE);
			}
			// With no style, the icon is hidden and the message wraps at 14, i.e. 28 half-width
			// units per line.
			if (TextUtils.isEmpty(iconStyle)) {
				if (icon != null) {
					icon.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(msg) && messages != null) {
					messages.setText(formatMessage(msg, 14));
				}
			} else {
				icon.setVisibility(View.VISIBLE);
				Drawable iconDrawable = null;
				// "none" leaves the drawable null, so it falls into the hidden-icon branch below
				// and wraps at 14.
				if (ICON_NONE.equals(iconStyle)) {
				} else if (ICON_SUCCESS.equals(iconStyle)) {
					iconDrawable = mContext.get()
							.getResources()
							.getDrawable(R.drawable.hlma_toast_icon_sucess);
				} else if (ICON_LOADING.equals(iconStyle)
						|| ICON_BIG_LOADING.equals(iconStyle)) {
					iconDrawable = mContext.get()
							.getResources()
							.getDrawable(R.drawable.hlma_toast_icon_loading);
				} else {
					// Any other string is resolved as a drawable by GmuUtils; if that gives null,
					// it is handled the same way as "none".
					iconDrawable = GmuUtils.getDrawable(
							(PageBaseActivity) mContext.get(), iconStyle);
				}
				if (iconDrawable != null) {
					icon.setImageDrawable(iconDrawable);
					if (!TextUtils.isEmpty(msg) && messages != null) {
						// Beside an icon, lines hold 14 units: 14 ASCII characters or 7 CJK
						// characters.
						messages.setText(formatMessage(msg, 7));
					}
				} else {
					icon.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(msg) && messages != null) {
						messages.setText(formatMessage(msg, 14));
					}
				}
				// Big loading enlarges the box to 136 dp square, with a 50 dp icon, 17 sp text and
				// a 17 dp gap above the text.
				if (ICON_BIG_LOADING.equals(iconStyle)) {
					toastDialogLayout
							.setLayoutParams(new LinearLayout.LayoutParams(
									GmuUtils.dip2px(mContext.get(), 136),
									GmuUtils.dip2px(mContext.get(), 136)));
					messages.setTextSize(17);
					LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(
							messages.getLayoutParams());
					mlp.topMargin = GmuUtils.dip2px(mContext.get(), 17);
					messages.setLayoutParams(mlp);
					icon.setLayoutParams(new LinearLayout.LayoutParams(
							GmuUtils.dip2px(mContext.get(), 50), GmuUtils
									.dip2px(mContext.get(), 50)));
				}
			}
		} else {
			return;
		}
		// Checked only after inflating, so nothing is attached to a finishing activity.
		if (((PageBaseActivity) mContext.get())
				.isFinishing()) {
			return;
		}
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mOverlayout.setLayoutParams(p);
		mContainer.addView(mOverlayout);
		// Loading styles turn the icon once per second about its center, restarting forever; hide
		// removes the view that carries the animation.
		if (ICON_LOADING.equals(iconStyle) || ICON_BIG_LOADING.equals(iconStyle)) {
			RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
			rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setDuration(1000L);
			mOverlayout.findViewById(R.id.icon).startAnimation(rotateAnimation);
		}
		// The blocking layer is added only when mask is false.
		if (!mask) {
			mMaskLayout = new ImageView(mContext.get());
			ViewGroup.LayoutParams alertFullParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			mMaskLayout.setLayoutParams(alertFullParams);
			mMaskLayout.setBackgroundColor(Color.parseColor("#00000000"));

			((PageBaseActivity) mContext.get()).getmLayout()
					.addViewToFullContent(mMaskLayout);

			// transparent mask swallows touches on the page beneath the toast
			mMaskLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

		}
	}

	public void hide() {
		// Acts only after show has attached an overlay; clearing the fields afterwards makes a
		// repeated hide do nothing.
		if ((mOverlayout != null) && (mContainer != null)) {
			mContainer.removeView(mOverlayout);
			if (mContext.get() instanceof PageBaseActivity) {
				((PageBaseActivity) mContext.get()).getmLayout()
						.removeView(mMaskLayout);
			}
			mMaskLayout = null;
			mOverlayout = null;
			mContainer = null;
		}
	}

	// Wraps the message at the given width (CJK characters count double),
	// keeping at most two lines and ending with "..." when truncated.
	private String formatMessage(String msg, int length) {
		int length_temp = 0;
		int line = 0;
		String reStr = "";

		int i = 0;
		for (int count = msg.length(); i < count; i++) {
			char c = msg.charAt(i);
			// Characters inside 19968–40869 add 2 units, all others add 1.
			if ((c < 19968) || (c > 40869))
				length_temp++;
			else {
				length_temp += 2;
			}
			reStr = reStr.concat(String.valueOf(msg.charAt(i)));
			// A line closes once it reaches length*2 units; with length 7, "abcdefghijklmnopq"
			// becomes "abcdefghijklmn\nopq".
			if (length_temp >= length * 2) {
				length_temp = 0;
				line++;
				if (line >= 2) {
					// When the second line fills, its last kept character is swapped for "..."; 30
					// ASCII characters at length 7 give 14 characters, a newline, 13 characters
					// and "...".
					reStr = reStr.substring(0, reStr.length() - 1) + "...";
					break;
				}
				// No break is added after the final character, so a message that exactly fills one
				// line has no trailing newline.
				if (i < count - 1) {
					reStr = reStr + "\n";
				}
			}
		}
		return reStr;
	}

}
