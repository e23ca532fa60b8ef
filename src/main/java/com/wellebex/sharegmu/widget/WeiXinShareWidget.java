/*
 * Shares content to WeChat chat sessions through the WeChat open SDK, with mType choosing image,
 * file, text, mini program or, for any other value, webpage. share() checks the API, the installed
 * app and, for image shares, the bitmap, then normalises the description and calls shareToWeiXin,
 * which builds the matching WXMediaMessage and passes it to sendToWeiXin. Remote files take a
 * longer path: storage permission is requested, the download runs on a thread pool, and
 * fileDownloadHandler later sends the file using the message, activity and file name that
 * downloadAndSendToWeiXin stored in fields. The callback is static so callBackFromWXEntry can
 * report WeChat's result, and every reporting path sets it to null after one call.
 */
package com.wellebex.sharegmu.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.wellebex.gmubase.manager.HSThreadPool;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.utils.permission.PermissionCallback;
import com.wellebex.gmubase.utils.permission.PermissionUtils;
import com.wellebex.share.ShareFileProvider;
import com.wellebex.share.utils.BitmapUtils;
import com.wellebex.share.utils.DownFileUtil;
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
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信分享组件
 */
public class WeiXinShareWidget extends AbstractShareWidget implements IShareWidget {

    private static final String TAG = WeiXinShareWidget.class.getSimpleName();

    /**
     * Key in the share config JSON whose string value becomes mAppKey.
     */
    private static final String APP_ID_KEY = "wechat_appKey";

    /**
     * Scale limit passed to getZoomImage for chat and webpage thumbnails.
     */
    private static final int WX_BYTE_ARR_MAX_SIZE = 31;

    /**
     * Larger scale limit used only for the mini program thumbnail.
     */
    private static final int WX_MINIAPP_IMAGE_MAX_SIZE = 127;

    /**
     * Static so the entry callback can reach it; a setShareCallBack call on any instance replaces
     * the callback for all of them.
     */
    private static IShareCallBack iShareCallBack;

    /**
     * mMediaMessage, mActivity and mFileName hold the state of the pending download for
     * fileDownloadHandler.
     */
    private WXMediaMessage mMediaMessage;

    private Activity mActivity;

    private String mFileName;

    public WeiXinShareWidget(String shareWidgetName) {
        this.mWidgetName = shareWidgetName;
        this.mWidgetIcon = R.drawable.qii_weixin_iocn;
    }

    public WeiXinShareWidget(String shareWidgetName, int resId) {
        this.mWidgetName = shareWidgetName;
        this.mWidgetIcon = resId;
    }

    @Override
    public void init(Context context, JSONObject shareConfig) {
        try {
            // Only the key is read here; an API object is created per call in getWXShareApi.
            mAppKey = shareConfig.getString(APP_ID_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void share() {
        // A new IWXAPI is created here, and again in each later helper call.
        IWXAPI wxShareApi = getWXShareApi((Activity) mContext);
        if (wxShareApi == null) {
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
        }

        // Only image shares are stopped here when the bitmap is missing or recycled.
        if ((mBitmap == null || mBitmap.isRecycled()) && mType.equals("image")) {
            MessageUtils.showToast(mContext, "获取分享截图失败");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        }

        String desc = TextUtils.isEmpty(mDesc) ? "" : mDesc;
        String title = TextUtils.isEmpty(mTitle) ? "" : mTitle;
        // For non-text types, runs of whitespace collapse to one space and each space then becomes
        // a line break; e.g. "a  b\tc" becomes "a\nb\nc". Text shares keep the description as
        // typed.
        if (!"text".equals(mType)) {
            desc = Pattern.compile("\\s+").matcher(desc).replaceAll(" ").replace(" ", "\n");
        }
        shareToWeiXin((Activity) mContext, title, desc, mUrl, mBitmap, mType);
    }

    @Override
    public void setShareCallBack(IShareCallBack shareCallBack) {
        iShareCallBack = shareCallBack;
    }

    /**
     * Dispatch uses the mType field. Any exception while building or sending is caught at the end,
     * shown as a toast and reported as a failure.
     */
    private void shareToWeiXin(Activity activity, String title, String desc, String url, Bitmap bitmap, String shareType) {
        try {
            WXMediaMessage message = new WXMediaMessage();
            if ("image".equals(mType)) {
                WXImageObject imageObject = new WXImageObject();
                // Bitmaps that encode to under 400 KB are embedded directly; e.g. 409,599 bytes
                // gives 399 and is embedded, while 409,600 bytes gives 400 and goes to a cache
                // file.
                if (BitmapUtils.bitmapToByteArray(bitmap, false).length / 1024 < 400) {
                    imageObject = new WXImageObject(bitmap);
                } else {
                    // 图片过大时先保存到文件，再以路径方式分享
                    File dataFile = new File(activity.getExternalCacheDir(), "social_wechat_image.png");
                    // An earlier copy with the same fixed name is removed before saving.
                    if (dataFile.exists()) {
                        dataFile.delete();
                    }
                    // If saving fails, imageObject stays the empty one created above and checkArgs
                    // below decides the outcome.
                    if (BitmapUtils.saveBitmapToFile(bitmap, dataFile.getAbsolutePath())) {
                        imageObject = new WXImageObject();
                        imageObject.setImagePath(getImageSharePath(dataFile));
                    }
                }
                // On failed SDK validation the share is reported as failed and nothing is sent.
                if (!imageObject.checkArgs()) {
                    if (iShareCallBack != null) {
                        iShareCallBack.shareFailed();
                        iShareCallBack = null;
                    }
                    return;
                }
                message.mediaObject = imageObject;
                message.thumbData = BitmapUtils.bitmapToByteArray(
                        BitmapUtils.getZoomImage(bitmap, WX_BYTE_ARR_MAX_SIZE), false);
                sendToWeiXin(activity, message);
                return;
            }
            if ("file".equals(mType)) {
                // An empty URL returns without sending or calling the callback.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                final WXMediaMessage fileMessage = new WXMediaMessage();
                // 不是http地址时直接分享本地文件，不下载
                if (!url.startsWith("http")) {
                    // A local path is shared through a content URI only when both checks pass;
                    // otherwise the raw path string goes to WXFileObject.
                    if (checkVersionValid() && checkAndroidNotBelowN()) {
                        File file = new File(url);
                        // getFileUri returns null when the file does not exist.
                        String uri = getFileUri(HybridCore.getInstance().getCurrentActivity(), file);
                        WXFileObject fileObject = new WXFileObject(uri);
                        fileMessage.mediaObject = fileObject;
                        // The title starts as the raw last path segment and is replaced by its
                        // decoded form when decoding succeeds; e.g. "/docs/my%20report.pdf"
                        // becomes "my report.pdf".
                        fileMessage.title = url.substring(url.lastIndexOf("/") + 1);

                        String fileName = null;
                        try {
                            fileName = URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1), "UTF-8");
                            fileMessage.title = fileName;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    } else {
                        WXFileObject fileObject = new WXFileObject(url);
                        fileMessage.mediaObject = fileObject;
                        fileMessage.title = url.substring(url.lastIndexOf("/") + 1);
                        String fileName = null;
                        try {
                            fileName = URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1), "UTF-8");
                            fileMessage.title = fileName;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    sendToWeiXin(activity, fileMessage);
                    return;
                }
                // http地址需先下载文件再分享
                if (url.startsWith("http")) {
                    // The download starts only after storage permission is granted; on denial only
                    // a centred toast is shown and the callback is not called.
                    PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                        @Override
                        public void onAllPermissionResult(boolean allGranted) {
                            if (allGranted) {
                                // The download runs off the calling thread on the shared pool.
                                HSThreadPool.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadAndSendToWeiXin(url, fileMessage, activity);
                                    }
                                });
                            } else {
                                Toast toast = Toast.makeText(HybridCore.getInstance().getCurrentActivity(),
                                        "未获取读写权限！", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    });
                }
                // Returns straight after the permission request; the send happens later from
                // fileDownloadHandler.
                return;
            }
            if ("text".equals(mType)) {
                WXTextObject textObject = new WXTextObject();
                String text = desc;
                // Text is capped at its first 10230 characters and the description at 1023; e.g. a
                // 2000-character text is sent whole, with its description cut to 1023.
                if (text.length() >= 10230) {
                    text = text.substring(0, 10230);
                }
                textObject.text = text;

                message = new WXMediaMessage();
                message.mediaObject = textObject;
                message.description = text.length() >= 1023 ? text.substring(0, 1023) : text;
                sendToWeiXin(activity, message);
                return;
            }
            if ("wxminiprogram".equals(mType)) {
                WXMiniProgramObject wxMPObject = new WXMiniProgramObject();
                wxMPObject.webpageUrl = url;
                // mpType is compared ignoring case, so "Test" selects the test build; any other
                // value, null included, selects the release build.
                if ("test".equalsIgnoreCase(mpType)) {
                    wxMPObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
                } else if ("preview".equalsIgnoreCase(mpType)) {
                    wxMPObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
                } else {
                    // 正式版
                    wxMPObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                }
                wxMPObject.userName = mpId;
                wxMPObject.path = mpPath;
                wxMPObject.withShareTicket = mpShareTicket;
                message = new WXMediaMessage(wxMPObject);

                // Title is capped at 511 characters and description at 1023, the same limits the
                // webpage share uses.
                message.title = title.length() >= 511 ? title.substring(0, 511) : title;

                message.description = desc.length() >= 1023 ? desc.substring(0, 1023) : desc;

                message.thumbData = BitmapUtils.bitmapToByteArray(
                        BitmapUtils.getZoomImage(bitmap, WX_MINIAPP_IMAGE_MAX_SIZE), false);
                sendToWeiXin(activity, message);
                return;
            }
            // Any mType not handled above becomes a webpage share with a scaled thumbnail.
            WXWebpageObject mediaObject = new WXWebpageObject();
            mediaObject.webpageUrl = url;
            message = new WXMediaMessage(mediaObject);
            message.title = title.length() >= 511 ? title.substring(0, 511) : title;
            message.description = desc.length() >= 1023 ? desc.substring(0, 1023) : desc;

            message.thumbData = BitmapUtils.bitmapToByteArray(
                    BitmapUtils.getZoomImage(bitmap, WX_BYTE_ARR_MAX_SIZE), false);
            sendToWeiXin(activity, message);
        } catch (Exception e) {
            MessageUtils.showToast(activity, "分享异常!");
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            e.printStackTrace();
        }
    }

    /**
     * Below Android N the plain absolute path is returned; from N on, a ShareFileProvider URI with
     * the package name plus ".share.provider" is returned and read access is granted to the WeChat
     * package.
     */
    private String getImageSharePath(File imageFile) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return imageFile.getAbsolutePath();
        }
        Uri uri = ShareFileProvider.getUriForFile(HybridCore.getInstance().getCurrentActivity(),
                HybridCore.getInstance().getCurrentActivity().getPackageName() + ".share.provider",
                imageFile);
        HybridCore.getInstance().getCurrentActivity().grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    private boolean isWXInstalled(Activity activity) {
        // Builds a new API object for this check.
        return getWXShareApi(activity).isWXAppInstalled();
    }

    /**
     * Takes the file name from the URL, decodes it and places it in the current activity's
     * external files directory, refusing any name that resolves outside that directory.
     */
    private void downloadAndSendToWeiXin(String url, WXMediaMessage fileMessage, Activity activity) {
        String fileName = DownFileUtil.getReallyFileName(url);
        try {
            fileName = URLDecoder.decode(fileName, "UTF-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        String baseDir = String.valueOf(HybridCore.getInstance().getCurrentActivity().getExternalFilesDir(null));
        String savePath = baseDir + "/" + fileName;
        // e.g. a decoded name "../x" resolves to the parent of baseDir, fails this test and is
        // reported as a failure.
        if (!isInsideFolder(baseDir, savePath)) {
            if (iShareCallBack != null) {
                iShareCallBack.shareFailed();
                iShareCallBack = null;
            }
            return;
        }
        // fileDownloadHandler reads mMediaMessage, mActivity and mFileName. They must be set
        // before the download starts.
        mMediaMessage = fileMessage;
        mActivity = activity;
        mFileName = fileName;
        // The handler later receives the saved path as msg.obj.
        DownFileUtil.downloadFileFromServer(url, savePath, fileDownloadHandler);
    }

    /**
     * Canonical paths resolve ".." and links; the added separator means a sibling such as "files2"
     * does not match "files" and the base itself does not match. An IOException counts as outside.
     */
    private static boolean isInsideFolder(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void sendToWeiXin(Activity activity, WXMediaMessage message) {
        // 构造发送到会话的请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Every message goes to a chat session scene.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // 调用api接口，发送数据到微信
        getWXShareApi(activity).sendReq(req);
    }

    private IWXAPI getWXShareApi(Activity activity) {
        // No instance is cached; each call creates an API with the stored app key.
        return WXAPIFactory.createWXAPI(activity, mAppKey);
    }

    /**
     * 该方法为微信分享完毕回调后,WXEntry的回调
     *
     * @param errCode
     */
    public static void callBackFromWXEntry(int errCode) {
        // ERR_OK reports success and any other code reports failure; both clear the callback, and
        // with no callback set nothing happens.
        if (errCode == BaseResp.ErrCode.ERR_OK) {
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

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the widget, and it reads the fields set just before the download started.
     */
    Handler fileDownloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String filePath = (String) msg.obj;
            // Same choice as for local files: a content URI when both checks pass, otherwise the
            // raw saved path.
            if (checkVersionValid() && checkAndroidNotBelowN()) {
                final File file = new File(filePath);
                String uri = getFileUri(HybridCore.getInstance().getCurrentActivity(), file);
                WXFileObject fileObject = new WXFileObject(uri);
                mMediaMessage.mediaObject = fileObject;
                mMediaMessage.title = mFileName;
                sendToWeiXin(mActivity, mMediaMessage);
            } else {
                WXFileObject fileObject = new WXFileObject(filePath);
                mMediaMessage.mediaObject = fileObject;
                mMediaMessage.title = mFileName;
                sendToWeiXin(mActivity, mMediaMessage);
            }

        }
    };

    /**
     * 检查微信版本是否达到分享文件要求的版本号
     *
     * @return
     */
    public boolean checkVersionValid() {
        // Asks the installed WeChat for its supported API level through a newly created API
        // object.
        int wxSdkVersion = getWXShareApi(HybridCore.getInstance().getCurrentActivity()).getWXAppSupportAPI(); //大于等于654314752才可以分享文件
        return wxSdkVersion >= 654314752;
    }

    public boolean checkAndroidNotBelowN() {
        // True on Android N (API 24) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a FileProvider URI with the package name plus ".provider" and grants read access to
     * the WeChat package; returns null when the file is null or missing.
     */
    public String getFileUri(Context context, File file) {
        Uri uri = null;
        // 先判断文件是否存在，再进行分享
        if (file != null && file.exists()) {
            uri = FileProvider.getUriForFile(context, HybridCore.getInstance().getCurrentActivity().getApplicationContext().getPackageName() + ".provider", file);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return null;
    }

}
