/*
 * Shares to a QQ friend through the Tencent SDK. share() rejects the file type, checks the SDK
 * handle, and saves the current bitmap to QQ_IMAGE_PATH before calling shareToQQ. shareToQQ builds
 * a Bundle for either an image-only share of that file or a default share with title, summary,
 * target URL and the same file as image. doShareToQQ posts the SDK call to the main thread.
 * qqShareListener turns the SDK outcome into one shareSuccess or shareFailed on this instance's
 * callback, then clears it.
 */
package com.wellebex.sharegmu.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.utils.GmuUtils;
import com.wellebex.share.utils.BitmapUtils;
import com.wellebex.share.utils.MessageUtils;
import com.wellebex.share.widget.AbstractShareWidget;
import com.wellebex.share.widget.IShareCallBack;
import com.wellebex.share.widget.IShareWidget;
import com.wellebex.socialqqgmu.R;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * qq好友分享窗口
 */
public class QQShareWidget extends AbstractShareWidget implements IShareWidget {
    private static final String TAG = QQShareWidget.class.getSimpleName();

    private static final String APP_ID_KEY = "qq_appId";//APP_ID

    // qq分享类型
    public static final int QQ_SHARE_TYPE = 1;
    /**
     * Fixed screenshot location under AppConfig.QII_LOCAL_FILE_PATH; each share overwrites it and
     * a completed share deletes it.
     */
    public static final String QQ_IMAGE_PATH = AppConfig.QII_LOCAL_FILE_PATH + "shot_qq_share.png";   //截图保存位置
    private IShareCallBack iShareCallBack;

    public QQShareWidget(String widgetName) {
        this.mWidgetName = widgetName;
        this.mWidgetIcon = R.drawable.qii_qq_icon;
    }

    public QQShareWidget(String widgetName, int icon) {
        this.mWidgetName = widgetName;
        this.mWidgetIcon = icon;
    }

    /**
     * @param configObj qq分享的配置信息
     */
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
        // Each failing check shows a message, reports shareFailed once, clears the callback and
        // returns before anything is sent.
        if (mType.equals("file")) { // qq不支持文件分享
            MessageUtils.showDialog(mContext, "不支持分享文件", null, "分享失败", "确定");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        }
        if (getQQShareApi((Activity) mContext) == null) {
            MessageUtils.showToast(mContext, "分享异常");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        } else if (mBitmap == null || mBitmap.isRecycled() || !BitmapUtils.saveBitmapToFile(mBitmap, QQ_IMAGE_PATH)) {
            MessageUtils.showToast(mContext, "获取分享截图失败");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        }

        shareToQQ((Activity) mContext, QQ_SHARE_TYPE, mTitle, mDesc, mUrl, QQ_IMAGE_PATH);
    }

    @Override
    public void setShareCallBack(IShareCallBack shareCallBack) {
        this.iShareCallBack = shareCallBack;
    }

    private void shareToQQ(final Activity context,
                           int type,
                           String title,
                           String desc,
                           String url,
                           String imgPath) {
        final Bundle params = new Bundle();
        // Image shares carry only the local file path, the image type and the flag; title, summary
        // and URL are left out.
        if ("image".equals(mType)) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imgPath);
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
            doShareToQQ(context, params);
            return;
        }
        // Non-image shares use the type passed in, which share() sets to QQ_SHARE_TYPE (1),
        // together with an empty app name.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, type);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgPath);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "");
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
        doShareToQQ(context, params);
    }

    private void doShareToQQ(final Activity context, Bundle bundle) {
        // The SDK call is posted to the main looper, so it runs on the UI thread after share()
        // returns. The Bundle is read only when the posted task runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (getQQShareApi(context) != null) {
                    getQQShareApi(context).shareToQQ(context, bundle, qqShareListener);
                }
            }
        });
    }

    /**
     * 获取qq分享api
     *
     * @return qq分享api
     */
    public Tencent getQQShareApi(final Activity context) {
        // Every call creates a Tencent instance from mAppKey with a FileProvider authority of
        // "<package>.provider".
        return Tencent.createInstance(mAppKey, context, context.getApplicationContext().getPackageName() + ".provider");
    }

    /**
     * qq分享回调
     */
    private IUiListener qqShareListener = new IUiListener() {
        // Cancel and error both report shareFailed. Only onComplete reports success, and it also
        // removes the saved screenshot; onWarning does nothing.
        public void onCancel() {
            MessageUtils.showToast(mContext, "分享取消");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
        }

        public void onError(UiError e) {
            MessageUtils.showToast(mContext, e.errorMessage);
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
        }

        // The response is shown through its toString before the screenshot file is deleted and
        // success is reported.
        public void onComplete(Object response) {
            MessageUtils.showToast(mContext, response.toString());
            GmuUtils.deleteFile(new File(QQ_IMAGE_PATH));
            if (iShareCallBack != null) {
                iShareCallBack.shareSuccess();
                iShareCallBack = null;
            }
        }

        @Override
        public void onWarning(int errCode) {

        }
    };


}
