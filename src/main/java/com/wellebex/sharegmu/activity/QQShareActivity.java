/*
 * Launch-through activity that shares content to QQ, with its input handed over in static fields.
 * actionStart stores title, url, description, bitmap, type, callback and widget, then starts the
 * activity. onCreate gets the Tencent API from the widget and runs the checks in share(). On
 * success it saves the bitmap to QQ_IMAGE_PATH and posts the share to the main looper. The SDK's
 * outcome returns through onActivityResult to qqShareListener, which reports to the callback at
 * most once, clears it and finishes.
 */
package com.wellebex.sharegmu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.wellebex.gmubase.utils.GmuUtils;
import com.wellebex.share.utils.BitmapUtils;
import com.wellebex.share.utils.CheckClientUtil;
import com.wellebex.share.utils.MessageUtils;
import com.wellebex.share.widget.IShareCallBack;
import com.wellebex.share.widget.IShareWidget;
import com.wellebex.sharegmu.widget.QQShareWidget;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

public class QQShareActivity extends Activity {
    /**
     * These statics outlive the activity instance and are overwritten by each actionStart call;
     * onCreate reads whatever the last call stored.
     */
    private static String mTitle;
    private static String mUrl;
    private static String mDesc;
    private static String mType;
    private static Bitmap mBitmap;
    /**
     * Set to null right after each report, so shareSuccess or shareFailed fires at most once per
     * actionStart.
     */
    private static IShareCallBack mCallBack;
    private static IShareWidget widgetItem;
    private Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an earlier actionStart, widgetItem is null and onCreate does nothing beyond the
        // super call.
        if(widgetItem != null){
            // The cast requires the widget to be a QQShareWidget; any other IShareWidget throws
            // ClassCastException here.
            mTencent = ((QQShareWidget)widgetItem).getQQShareApi(this);
            widgetItem.setParams(this, mTitle, mUrl, mDesc, mBitmap, mType);
            widgetItem.setShareCallBack(mCallBack);

            if(share()){
                // QQ_IMAGE_PATH is the file share() has just written the bitmap to.
                shareToQQ(this, QQShareWidget.QQ_SHARE_TYPE, mTitle, mDesc, mUrl, QQShareWidget.QQ_IMAGE_PATH);
            }
        }
    }

    /**
     * Returns true only when the type is shareable, QQ is installed, mTencent exists and the
     * bitmap is usable and saved. On each failure shareFailed is called once and mCallBack is
     * cleared, so it cannot fire twice. A null mType throws at the first check.
     */
    private boolean share(){
        if(mType.equals("file") || mType.equals("text")){
            // In this branch finish runs only when the dialog button is pressed; the other failure
            // branches finish at once.
            MessageUtils.showDialog(this, mType.equals("text") ? "不支持分享纯文本":"不支持分享文件", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, "分享失败", "确定");

            if(mCallBack != null){
                mCallBack.shareFailed();
                mCallBack = null;
            }
            return false;
        }

        if(!CheckClientUtil.isQQInstall()){
            MessageUtils.showToast(this, "请确认您手机上已安装QQ");
            if(mCallBack != null){
                mCallBack.shareFailed();
                mCallBack = null;
            }
            finish();
            return false;
        }

        if(mTencent == null){
            MessageUtils.showToast(this, "分享异常");
            if(mCallBack != null){
                mCallBack.shareFailed();
                mCallBack = null;
            }
            finish();
            return false;
        }

        // Short-circuit order matters: the bitmap is written to QQ_IMAGE_PATH only when it exists
        // and is not recycled, and that file is what shareToQQ sends.
        if(mBitmap == null || mBitmap.isRecycled() || !BitmapUtils.saveBitmapToFile(mBitmap, QQShareWidget.QQ_IMAGE_PATH)){
            MessageUtils.showToast(this, "获取分享截图失败");
            if(mCallBack != null){
                mCallBack.shareFailed();
                mCallBack = null;
            }
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the SDK's share result to qqShareListener, which reports to mCallBack and
        // finishes.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    /**
     * The statics must be assigned before startActivity so that onCreate of the new instance sees
     * them.
     */
    public static void actionStart(Context context, String title, String url, String desc, Bitmap bitmap, String type, IShareCallBack callBack, IShareWidget item){
        Intent intent = new Intent(context, QQShareActivity.class);
        widgetItem = item;
        mTitle = title;
        mUrl = url;
        mDesc = desc;
        mType = type;
        mBitmap = bitmap;
        mCallBack = callBack;
        context.startActivity(intent);
    }

    /**
     * QQShareListener shared callback
     */
    private IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if(mCallBack != null){
                mCallBack.shareFailed();
                mCallBack = null;
            }
            finish();
        }

        @Override
        public void onComplete(Object response) {
            // On success the saved image file is deleted; the cancel and error paths leave it in
            // place.
            GmuUtils.deleteFile(new File(QQShareWidget.QQ_IMAGE_PATH));
            if(mCallBack != null){
                mCallBack.shareSuccess();
                mCallBack = null;
            }
            finish();
        }

        @Override
        public void onError(UiError e) {
            // Shows the SDK's own error text before reporting the failure.
            MessageUtils.showToast(QQShareActivity.this, e.errorMessage);
            if(mCallBack != null){
                mCallBack.shareFailed();
                mCallBack = null;
            }
            finish();
        }

        @Override
        public void onWarning(int i) {

        }
    };

    /**
     * For type "image" only the local file path and the image type are sent. Any other type sends
     * title, summary, target URL and the same path as the image URL under the caller's type. Both
     * hide the QZone item.
     */
    private void shareToQQ(final Activity activity, int type, final String title, final String summary,
                           final String targetUrl, final String imageUrl){
        Bundle params = new Bundle();
        // The constant is compared first, so a null mType simply takes the else branch here.
        if("image".equals(mType)){
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imageUrl);
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
            doShareToQQ(activity, params);
        }else{
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, type);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "");
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
            doShareToQQ(activity, params);
        }
    }

    private void doShareToQQ(final Activity activity, final Bundle params) {
        // Posting to the main looper runs the share after the current main-thread work, such as
        // onCreate, has returned. mTencent is checked again at that time.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(activity, params, qqShareListener);
                }
            }
        });
    }
}
