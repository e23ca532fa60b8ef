/*
 * Shares a title, description, link and bitmap to Sina Weibo through the Weibo SDK. init reads the
 * app key from the share config and registers the SDK. share() registers again, then checks in
 * turn the share type, the API object, whether the Weibo app is installed and whether a usable
 * bitmap exists, and reports failure through the stored callback at the first check that fails.
 * When every check passes, shareToSinaWeibo builds one multi-message holding text, a scaled image
 * and a webpage card with its own thumbnail, and hands it to the SDK. mWBAPI is shared by
 * registration, the install check and the send, so initSdk must run before the other two.
 */
package com.wellebex.sharegmu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.share.utils.BitmapUtils;
import com.wellebex.share.utils.MessageUtils;
import com.wellebex.share.widget.AbstractShareWidget;
import com.wellebex.share.widget.IShareCallBack;
import com.wellebex.share.widget.IShareWidget;
import com.wellebex.socialweibogmu.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 新浪微博分享组件
 */
public class SinaWeiboShareWidget extends AbstractShareWidget implements IShareWidget {

    private static final String TAG = SinaWeiboShareWidget.class.getSimpleName();

    /**
     * Key in the share config JSON whose string value becomes mAppKey.
     */
    private static final String APP_ID_KEY = "weibo_appKey";

    /**
     * 网页缩略图的缩放尺寸
     */
    public static final int SINA_BYTE_ARR_MAX_SIZE = 31;

    /**
     * 分享图片的缩放尺寸
     */
    public static final int SINA_BYTE_IMAGE_MAX_SIZE = 400;

    /**
     * 应用的回调页。
     */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * 授权范围
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";

    /**
     * Replaced on every initSdk call; the install check and the send both use whichever instance
     * the latest call stored.
     */
    IWBAPI mWBAPI;

    /**
     * Callback for the pending share; the failure paths after the file-type check set it to null
     * after calling shareFailed, so it is not told twice.
     */
    private IShareCallBack iShareCallBack;

    /**
     * Uses this module's default Weibo icon; the other constructor takes the icon resource from
     * the caller.
     */
    public SinaWeiboShareWidget(String shareWidgetName) {
        this.mWidgetName = shareWidgetName;
        this.mWidgetIcon = R.drawable.qii_sina_weibo_icon;
    }

    public SinaWeiboShareWidget(String shareWidgetName,int resId) {
        this.mWidgetName = shareWidgetName;
        this.mWidgetIcon = resId;
    }

    @Override
    public void init(Context context, JSONObject shareConfig) {
        try {
            // getString throws when the key is missing; the catch only logs, leaving mAppKey unset
            // and the SDK unregistered.
            mAppKey = shareConfig.getString(APP_ID_KEY);
            initSdk(mAppKey);
        } catch (Exception e) {
            Log.e(TAG, "init(): " + "  " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Builds auth info from the app context, app key, redirect page and scope, creates a fresh API
     * and registers it. The listener ignores both outcomes, so the same object is returned whether
     * registration succeeds or not.
     */
    public IWBAPI initSdk(String appKey) {
        AuthInfo authInfo = new AuthInfo(HybridCore.getInstance().getContext(), appKey, REDIRECT_URL, SCOPE);
        mWBAPI = WBAPIFactory.createWBAPI(HybridCore.getInstance().getContext());
        mWBAPI.registerApp(HybridCore.getInstance().getContext(), authInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailure(Exception e) {

            }
        });
        return mWBAPI;
    }

    @Override
    public void share() {


        // File shares are refused with a dialog before any SDK work is done.
        if (mType.equals("file")) {
            MessageUtils.showDialog(mContext, "不支持分享文件", null, "分享失败", "确定");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
            }
            return;
        }
        // Registers again with the key read in init, so this share uses a freshly created API.
        IWBAPI iwbapi = initSdk(mAppKey);
        if (iwbapi == null) {
            MessageUtils.showToast(mContext, "分享异常");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        }
        // The cast requires mContext to be an Activity.
        if (!isSinaWeiboInstalled((Activity) mContext)) {
            MessageUtils.showToast(mContext, "请确认您手机上已安装新浪微博");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        }
        // Every Weibo share needs the bitmap, because it feeds both the image part and the webpage
        // thumbnail.
        if ((mBitmap == null || mBitmap.isRecycled())) {
            MessageUtils.showToast(mContext, "获取分享截图失败");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        }
        // Empty or null parts become "", so the text never contains "null"; e.g. title "A" with a
        // null desc gives "A\n".
        String title = TextUtils.isEmpty(mTitle) ? "" : mTitle;
        String desc = TextUtils.isEmpty(mDesc) ? "" : mDesc;
        String msgText = title + "\n" + desc;
        // All three parts are switched on, so the message always carries text, image and webpage
        // together.
        shareToSinaWeibo((Activity) mContext, true, true, true, msgText, mUrl, mBitmap);
    }

    @Override
    public void setShareCallBack(IShareCallBack shareCallBack) {
        this.iShareCallBack = shareCallBack;
    }

    /**
     * @param activity 调用者的上下文
     * @param hasText   是否存在text部分
     * @param hasImage  是否存在图片部分
     * @param hasWebpage 是否存在网页部分
     */
    private void shareToSinaWeibo(Activity activity,
                                 boolean hasText,
                                 boolean hasImage, boolean hasWebpage,
                                 String msgText,
                                 String url,
                                 Bitmap imgBm) {

        // Each part is added only when its flag is set, and the text and image parts both point
        // their action URL at the shared link.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            TextObject textObject = new TextObject();
            textObject.text = msgText;
            textObject.actionUrl = url;
            weiboMessage.textObject = textObject;
        }
        if (hasImage) {
            ImageObject imageObject = new ImageObject();
            imageObject.actionUrl = url;
            // The shared image is scaled with the larger limit (400); the webpage thumbnail below
            // uses the much smaller one (31).
            imageObject.setImageData(BitmapUtils.getZoomImage(imgBm, SINA_BYTE_IMAGE_MAX_SIZE));
            weiboMessage.imageObject = imageObject;
        }
        if (hasWebpage) {
            WebpageObject webPage = new WebpageObject();
            // A random identifier is generated for each share.
            webPage.identify = UUID.randomUUID().toString();
            webPage.title = "";
            webPage.description = "";

            Bitmap bitmap = BitmapUtils.getZoomImage(imgBm, SINA_BYTE_ARR_MAX_SIZE);
            ByteArrayOutputStream bytesResult = new ByteArrayOutputStream();
            // The thumbnail is encoded as JPEG at quality 85 into the byte array the webpage
            // object carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bytesResult);
            webPage.thumbData = bytesResult.toByteArray();

            webPage.actionUrl = url;
            webPage.defaultText = "";
            weiboMessage.mediaObject = webPage;
        }

        mWBAPI.shareMessage(activity, weiboMessage, true);

    }


    /**
     * Returns false when no API has been created yet.
     */
    private boolean isSinaWeiboInstalled(Activity activity) {
        if (mWBAPI != null) {
            return mWBAPI.isWBAppInstalled();
        }
        return false;
    }

}
