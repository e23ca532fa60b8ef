/*
 * Shares the current page to the WeChat Moments timeline. share() runs its checks in order: type,
 * SDK handle, WeChat installation, then screenshot. It folds the title and description into one
 * string and hands off to shareToWeiXin. That method builds a WXMediaMessage for image, text or
 * webpage content and sends it with scene WXSceneTimeline. Once sendReq accepts the request, the
 * final result arrives later through the static callBackFromCircle. The callback lives in a static
 * field, so one registration is shared by every instance and the latest setShareCallBack call
 * wins.
 */
package com.wellebex.sharegmu.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.share.ShareFileProvider;
import com.wellebex.share.utils.BitmapUtils;
import com.wellebex.share.utils.MessageUtils;
import com.wellebex.share.widget.AbstractShareWidget;
import com.wellebex.share.widget.IShareCallBack;
import com.wellebex.share.widget.IShareWidget;
import com.wellebex.socialwechatgmu.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsCircleShareWidget extends AbstractShareWidget implements IShareWidget {
    private static final String TAG = FriendsCircleShareWidget.class.getSimpleName();
    private static final String APP_ID_KEY = "wechat_appKey";
    /**
     * Passed to BitmapUtils.getZoomImage as the limit when shrinking the webpage thumbnail; the
     * code gives it no other meaning.
     */
    private static final int WX_CIRCLE_BYTE_ARR_MAX_SIZE = 31; // 微信朋友圈封面数据最大长度
    // 分享回调
    private static IShareCallBack iShareCallBack = null;

    public FriendsCircleShareWidget(String widgetName) {
        this.mWidgetName = widgetName;
        this.mWidgetIcon = R.drawable.qii_weixin_friends_icon;
    }

    public FriendsCircleShareWidget(String widgetName, int icon) {
        this.mWidgetName = widgetName;
        this.mWidgetIcon = icon;
    }

    @Override
    public void init(Context context, JSONObject configObj) {
        try {
            // A missing key is only logged, so mAppKey keeps the value it had before and later SDK
            // calls use that.
            mAppKey = configObj.getString(APP_ID_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void share() {
        // The first failing check shows a message, reports shareFailed, clears the callback and
        // returns without sending anything, so the callback fires at most once.
        if ("file".equals(mType)) {// 不支持文件分享
            MessageUtils.showDialog(mContext, "不支持分享文件", null, "分享失败", "确定");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        }
        // Each call creates a fresh IWXAPI, and so do the installation check and the send; no
        // instance is kept between them.
        if (getWXShareApi((Activity) mContext) == null) {
            MessageUtils.showToast(mContext, "分享异常");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        }
        if (!isWXInstalled((Activity) mContext)) {
            MessageUtils.showToast(mContext, "请确认您手机上已安装微信");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        } else if ((mBitmap == null || mBitmap.isRecycled()) && mType.equals("image")) {
            MessageUtils.showToast(mContext, "获取分享截图失败");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        }
        String title = "";
        if (!TextUtils.isEmpty(mTitle)) {
            title = mTitle;
        }
        String content = "";
        if (!TextUtils.isEmpty(mDesc)) {
            content = mDesc;
        }
        // Title and description become one string: "News" and "Today" give "News\nToday", while an
        // empty title with "Today" gives "\nToday". The separate desc argument below is empty, so
        // a webpage message carries the combined text as its title and an empty description.
        if (!TextUtils.isEmpty(content)) {
            title += "\n" + content;
        }
        shareToWeiXin((Activity) mContext, title, "", mUrl, mBitmap);
    }

    @Override
    public void setShareCallBack(IShareCallBack shareCallBack) {
        iShareCallBack = shareCallBack;
    }

    private void shareToWeiXin(final Activity context, String title, String desc, String targetUrl, Bitmap thumb) {

        try {
            WXMediaMessage msg;
            if ("image".equals(mType)) {
                // The bitmap is encoded once only to measure it. For example, 512000 bytes gives
                // 500.0 KB, which takes the file path below, while a 300 KB image is embedded
                // directly as image data.
                int byteSize = BitmapUtils.bitmapToByteArray(thumb, false).length;
                double imgSize = byteSize / 1024.0;
                WXImageObject imageObject = new WXImageObject();
                if (imgSize < 400) {
                    imageObject = new WXImageObject(thumb);
                } else {
                    // The fixed-name file in the external cache is deleted first, so each share
                    // writes it anew. If the save fails, imageObject stays the empty object built
                    // above, and checkArgs turns that into a failure.
                    File file = new File(context.getExternalCacheDir(), "social_wechat_image.png");
                    if (file.exists()) {
                        file.delete();
                    }
                    if (BitmapUtils.saveBitmapToFile(thumb, file.getAbsolutePath())) {
                        imageObject = new WXImageObject();
                        imageObject.setImagePath(getImageSharePath(file));
                    }
                }
                // A failed argument check reports shareFailed and clears the callback without
                // showing a toast.
                if (!imageObject.checkArgs()) {
                    if (iShareCallBack != null) {
                        iShareCallBack.shareFailed();
                        iShareCallBack = null;
                    }
                    return;
                }

                msg = new WXMediaMessage();
                msg.mediaObject = imageObject;

            } else if ("file".equals(mType)) {

                // A target that does not start with "http" becomes a WXFileObject titled with its
                // last path segment, e.g. "/sdcard/a/b.pdf" gives "b.pdf". An http target leaves
                // the message without a media object, and an empty target leaves msg null.
                if (!TextUtils.isEmpty(targetUrl)) {
                    msg = new WXMediaMessage();
                    //本地文件
                    if (!targetUrl.startsWith("http")) {
                        msg.mediaObject = new WXFileObject(targetUrl);
                        msg.title = targetUrl.substring(targetUrl.lastIndexOf("/") + 1);
                    }
                } else {
                    msg = null;
                }
            } else if ("text".equals(mType)) {
                //文本消息
                WXTextObject textObj = new WXTextObject();
                String text = mDesc;
                // Text is capped at 10230 characters and its description at 1023. A
                // 12000-character desc keeps its first 10230 characters as text and its first 1023
                // as description.
                if (text.length() >= 10230) {
                    text = text.substring(0, 10230);
                }
                textObj.text = text;
                msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                msg.description = text.length() >= 1023 ? text.substring(0, 1023) : text;
            } else {
                // Any type other than image, file or text becomes a webpage share. The title is
                // capped at 511 characters, the description at 1023, and the thumbnail is scaled
                // by getZoomImage before being encoded into thumbData.
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = targetUrl;
                msg = new WXMediaMessage(webpage);
                if (title.length() >= 511) {
                    title = title.substring(0, 511);
                }
                msg.title = title;
                if (desc.length() >= 1023) {
                    desc = desc.substring(0, 1023);
                }
                msg.description = desc;
                Bitmap bitmap = BitmapUtils.getZoomImage(thumb, WX_CIRCLE_BYTE_ARR_MAX_SIZE);
                msg.thumbData = BitmapUtils.bitmapToByteArray(bitmap, false);
            }

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds, as a string, serves as the request id.
            req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求

            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline; //表示发送到朋友圈  WXSceneSession  是发送到聊天界面   WXSceneFavorite 是发送到“收藏”

            // Only a false result from sendReq is a failure at this point. A true result just
            // means the request was handed over; success or failure is reported later through
            // callBackFromCircle.
            boolean sendReq = getWXShareApi(context).sendReq(req);//调用api接口，发送数据到微信
            if(!sendReq){
                MessageUtils.showToast(context, "分享失败");
                if (iShareCallBack != null) {
                    iShareCallBack.shareFailed();
                    iShareCallBack = null;
                }
            }
        } catch (Exception e) {
            // Any exception while building or sending ends in a toast, shareFailed and a cleared
            // callback.
            MessageUtils.showToast(context, "分享异常!");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            e.printStackTrace();
        }

    }

    private String getImageSharePath(File f) {
        // Before Android N the plain absolute path is returned. From N on, it is a content URI
        // from ShareFileProvider with authority "<package>.share.provider", and read permission is
        // granted to package com.tencent.mm. Both the URI and the grant use HybridCore's current
        // activity, not the share context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return f.getAbsolutePath();
        } else {
            Uri contentUri = ShareFileProvider.getUriForFile(HybridCore.getInstance().getCurrentActivity(), HybridCore.getInstance().getCurrentActivity().getPackageName() + ".share.provider", f);
            HybridCore.getInstance().getCurrentActivity().grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return contentUri.toString();
        }
    }

    /**
     * 判断微信是否安装
     */
    private boolean isWXInstalled(final Activity context) {
        return getWXShareApi(context).isWXAppInstalled();
    }

    /**
     * 获取微信api
     *
     * @return 微信api
     */
    private IWXAPI getWXShareApi(final Activity context) {
        return WXAPIFactory.createWXAPI(context, mAppKey);//第三方创建 WXAPIFactory
    }


    /**
     * BaseResp.ErrCode.ERR_OK reports shareSuccess and any other code reports shareFailed. If no
     * callback is registered, or it already fired and was cleared, nothing happens.
     */
    public static void callBackFromCircle(int errorCode) {
        if (errorCode == BaseResp.ErrCode.ERR_OK) {
            if (iShareCallBack != null) {
                iShareCallBack.shareSuccess();
                iShareCallBack = null;
            }
        } else {
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
        }
    }



}
