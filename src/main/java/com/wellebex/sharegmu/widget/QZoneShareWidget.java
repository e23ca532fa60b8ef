/*
 * Shares to QQ Zone through the Tencent SDK. share() checks the SDK handle and saves the bitmap to
 * a fixed file at the root of external storage. shareToQzone then builds a Bundle, which
 * doShareToQzone passes to the SDK on the main thread. setShareCallBack stores nothing, so
 * outcomes only show toasts and no callback is told of success or failure.
 */
package com.wellebex.sharegmu.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.wellebex.share.utils.BitmapUtils;
import com.wellebex.share.utils.MessageUtils;
import com.wellebex.share.widget.AbstractShareWidget;
import com.wellebex.share.widget.IShareCallBack;
import com.wellebex.share.widget.IShareWidget;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ 空间分享窗口
 *
 */
public class QZoneShareWidget extends AbstractShareWidget implements IShareWidget {
    private static final String TAG = QZoneShareWidget.class.getSimpleName();
    private static final String APP_ID_KEY = "qq_appId";//APP_ID
    // qzone分享类型
    private static final int QZONE_SHARE_TYPE = 1;

    /**
     * Without an icon argument, mWidgetIcon keeps whatever value the base class gives it.
     */
    public QZoneShareWidget(String widgetName) {
        this.mWidgetName = widgetName;
    }

    public QZoneShareWidget(String widgetName, int icon) {
        this.mWidgetName = widgetName;
        this.mWidgetIcon = icon;
    }

    @Override
    public void init(Context context, JSONObject configObj) {
        try {
            mAppKey = configObj.getString(APP_ID_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void share() {
        // A failed check shows a toast and returns; no callback is involved anywhere in this
        // widget.
        if (getQQShareApi((Activity) mContext) == null) {
            MessageUtils.showToast(mContext, "分享异常");
            return;
        }
        try {
            // getCanonicalPath can throw IOException, which is caught below and only logged, so
            // the share stops without a message. Each share overwrites the same file.
            String qzoneSharePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/shot_qzone_share.png";
            // A missing bitmap or a failed save shows a toast and drops the share.
            if (mBitmap == null || mBitmap.isRecycled() || !BitmapUtils.saveBitmapToFile(mBitmap, qzoneSharePath)) {
                MessageUtils.showToast(mContext, "获取分享截图失败");
                return;
            }
            shareToQzone((Activity) mContext, QZONE_SHARE_TYPE, mTitle, mDesc, mUrl, qzoneSharePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setShareCallBack(IShareCallBack shareCallBack) {

    }

    private void shareToQzone(final Activity context,
                              int type,
                              String title,
                              String desc,
                              String url,
                              String imgPath) {
        final Bundle params = new Bundle();
        // Image shares send req_type "5" with just the local file path. Other types send the
        // passed type, QZONE_SHARE_TYPE (1), plus title, summary, target URL and the local file as
        // a one-item imageUrl list.
        if ("image".equals(mType)) {
            params.putString("req_type", String.valueOf(5));
            params.putString("imageLocalUrl", imgPath);
        } else {
            params.putString("req_type", String.valueOf(type));
            params.putString("title", title);
            params.putString("summary", desc);
            params.putString("targetUrl", url);
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(imgPath);
            params.putStringArrayList("imageUrl", imgList);
        }
        doShareToQzone(context, params);
    }

    private void doShareToQzone(final Activity context, Bundle bundle) {
        // Posted to the main looper so the SDK call runs on the UI thread; a null API handle at
        // that point skips the share silently.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (getQQShareApi(context) != null) {
                    getQQShareApi(context).shareToQzone(context, bundle, qZoneShareListener);
                }
            }
        });
    }

    private Tencent getQQShareApi(final Activity context) {
        // Every call creates a new Tencent instance from only mAppKey and the activity.
        return Tencent.createInstance(mAppKey, context);
    }

    // QQ空间分享回调
    private IUiListener qZoneShareListener = new IUiListener() {
        // Each outcome is only a toast: "分享取消" on cancel, the SDK error message on error, or the
        // response's toString on completion.
        public void onCancel() {
            MessageUtils.showToast(mContext, "分享取消");
        }

        public void onError(UiError e) {
            MessageUtils.showToast(mContext, e.errorMessage);
        }

        public void onComplete(Object response) {
            MessageUtils.showToast(mContext, response.toString());
        }

        @Override
        public void onWarning(int errCode) {

        }
    };
}
