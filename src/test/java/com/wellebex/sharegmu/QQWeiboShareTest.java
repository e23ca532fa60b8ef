/*
 * Exercises the QQ, QZone and Weibo share widgets and QQShareActivity under Robolectric, while the
 * test plays the part of the installed apps. share() runs each widget through init, setParams,
 * setShareCallBack and share(), then drains the main looper. The test then checks the intent that
 * was launched, or the toast or dialog shown instead. Outcomes come back through
 * Tencent.onActivityResultData or through results delivered to the host activity, and every
 * callback call is appended to one list so each test can check both the order and the number of
 * successes and failures.
 */
package com.wellebex.sharegmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.tencent.tauth.Tencent;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.share.utils.BitmapUtils;
import com.wellebex.share.widget.IShareCallBack;
import com.wellebex.share.widget.IShareWidget;
import com.wellebex.sharegmu.activity.QQShareActivity;
import com.wellebex.sharegmu.widget.QQShareWidget;
import com.wellebex.sharegmu.widget.QZoneShareWidget;
import com.wellebex.sharegmu.widget.SinaWeiboShareWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Shares to QQ, QZone and Weibo as a caller drives the widgets; the test plays the apps' part. */
@RunWith(RobolectricTestRunner.class)
public class QQWeiboShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by all widgets in a test, so its final contents show every callback in call order.
     */
    private final List<String> results = new ArrayList<>();
    private final IShareCallBack callBack = new IShareCallBack() {
        @Override
        public void shareSuccess() {
            results.add("success");
        }

        @Override
        public void shareFailed() {
            results.add("failed");
        }
    };
    private Activity activity;
    /**
     * A small bitmap is enough for QQ and QZone; the Weibo test swaps in a large one, and one test
     * sets it to null.
     */
    private Bitmap picture = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package in the shadow package manager is what lets a widget find the app
        // installed; tests that skip this exercise the not-installed path.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private <T extends IShareWidget> T share(T widget, String type) throws Exception {
        // Every widget is initialised from the parsed share config, which supplies ids such as the
        // appid asserted below.
        widget.init(activity, GmuManager.getInstance().parseGmuConfig("share", null, null).getConfig());
        widget.setParams(activity, "Title", "https://example.org/p", "Desc", picture, type);
        widget.setShareCallBack(callBack);
        widget.share();
        // Work posted by share() runs only once the main looper is idled, so assertions that
        // follow see its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return widget;
    }

    @Test
    public void qqFriendShareOfImageAndWebpage() throws Exception {
        install("com.tencent.mobileqq");
        share(new QQShareWidget("QQ"), "image");
        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        Bundle request = sent.intent.getExtras();
        // An image share sends req_type 5 with the saved image's local path.
        assertEquals(5, request.getInt("req_type"));
        assertEquals(QQShareWidget.QQ_IMAGE_PATH, request.getString("imageLocalUrl"));
        assertEquals("1100000001", request.getString("appid"));
        assertTrue(new File(QQShareWidget.QQ_IMAGE_PATH).isFile());
        // The host forwards its onActivityResult to the SDK.
        Tencent.onActivityResultData(sent.requestCode, Activity.RESULT_OK, null, null);
        assertFalse(new File(QQShareWidget.QQ_IMAGE_PATH).exists());

        share(new QQShareWidget("QQ"), "webpage");
        sent = shadowOf(activity).getNextStartedActivityForResult();
        request = sent.intent.getExtras();
        // A webpage share sends req_type 1 with title, summary, target URL and the saved image as
        // its picture.
        assertEquals(1, request.getInt("req_type"));
        assertEquals("Title", request.getString("title"));
        assertEquals("Desc", request.getString("summary"));
        assertEquals("https://example.org/p", request.getString("targetUrl"));
        assertEquals(QQShareWidget.QQ_IMAGE_PATH, request.getString("imageUrl"));
        // A cancelled result reaches the callback as a failure.
        Tencent.onActivityResultData(sent.requestCode, Activity.RESULT_CANCELED, null, null);
        assertEquals(List.of("success", "failed"), results);
    }

    @Test
    public void qqShareActivityForwardsItsOwnResult() throws Exception {
        install("com.tencent.mobileqq");
        QQShareWidget item = new QQShareWidget("QQ");
        item.init(activity, GmuManager.getInstance().parseGmuConfig("share", null, null).getConfig());
        // Round 0 returns RESULT_OK with no data and counts as success; round 1 carries an error
        // code and message, so the message is toasted and a failure is reported.
        for (int round = 0; round < 2; round++) {
            QQShareActivity.actionStart(activity, "Title", "https://example.org/p", "Desc", picture, "webpage", callBack, item);
            // actionStart only starts an activity on the caller, so the test builds
            // QQShareActivity from that intent and drives its lifecycle itself.
            QQShareActivity host = Robolectric.buildActivity(QQShareActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            IntentForResult sent = shadowOf(host).getNextStartedActivityForResult();
            assertEquals("https://example.org/p", sent.intent.getStringExtra("targetUrl"));
            assertEquals(QQShareWidget.QQ_IMAGE_PATH, sent.intent.getStringExtra("imageUrl"));
            Intent answer = round == 0 ? null : new Intent().putExtra("key_error_code", -5).putExtra("key_error_msg", "denied");
            shadowOf(host).receiveResult(sent.intent, Activity.RESULT_OK, answer);
            // The host finishes after each result, whatever the outcome.
            assertTrue(host.isFinishing());
        }
        assertEquals("denied", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("success", "failed"), results);
    }

    @Test
    public void qqRefusesTextAndFilesAndNeedsTheQQApp() throws Exception {
        // Text and file shares are refused with an alert dialog before any app check; the QQ app
        // is not installed in this test.
        QQShareActivity.actionStart(activity, "Title", "", "Desc", picture, "text", callBack, new QQShareWidget("QQ"));
        Robolectric.buildActivity(QQShareActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals("不支持分享纯文本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        share(new QQShareWidget("QQ"), "file");
        assertEquals("不支持分享文件", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        QQShareActivity.actionStart(activity, "Title", "", "Desc", picture, "image", callBack, new QQShareWidget("QQ"));
        QQShareActivity host = Robolectric.buildActivity(QQShareActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Without the QQ package an image share toasts and the host finishes at once.
        assertEquals("请确认您手机上已安装QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(host.isFinishing());
        // Each of the three refusals reports one failure.
        assertEquals(List.of("failed", "failed", "failed"), results);
    }

    @Test
    public void qqAndQZoneShareNothingWithoutASavedImage() throws Exception {
        install("com.tencent.mobileqq");
        Bitmap image = picture;
        picture = null;
        // With no bitmap to save, QZone toasts and launches nothing.
        share(new QZoneShareWidget("QZone"), "webpage");
        assertEquals("获取分享截图失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        picture = image;
        File blocked = new File(QQShareWidget.QQ_IMAGE_PATH);
        // A directory at the image path makes the save fail, which also stops the share; it is
        // deleted afterwards so later tests can write the file.
        assertTrue(blocked.mkdirs()); // a folder in the image's place: saving fails
        try {
            QQShareWidget item = share(new QQShareWidget("QQ"), "image");
            QQShareActivity.actionStart(activity, "Title", "", "Desc", picture, "image", callBack, item);
            assertTrue(Robolectric.buildActivity(QQShareActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get().isFinishing());
        } finally {
            blocked.delete();
        }
        // Two failures in all are recorded for the two refused paths.
        assertEquals(List.of("failed", "failed"), results);
    }

    @Test
    public void qzoneShareOfImageAndWebpage() throws Exception {
        install("com.tencent.mobileqq");
        // QZone saves its image on external storage under its own name, not at QQ_IMAGE_PATH.
        String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/shot_qzone_share.png";
        share(new QZoneShareWidget("QZone"), "image");
        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // Unlike the QQ widget, QZone puts req_type in the intent as a string extra, and its
        // webpage picture travels as a string list.
        assertEquals("5", sent.intent.getStringExtra("req_type"));
        assertEquals(path, sent.intent.getStringExtra("imageLocalUrl"));
        assertTrue(new File(path).isFile());
        Tencent.onActivityResultData(sent.requestCode, Activity.RESULT_OK, null, null);
        // The QZone result is shown as a toast of the returned JSON.
        assertEquals("{\"ret\":0}", ShadowToast.getTextOfLatestToast());

        share(new QZoneShareWidget("QZone"), "webpage");
        sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("1", sent.intent.getStringExtra("req_type"));
        assertEquals("Title", sent.intent.getStringExtra("title"));
        assertEquals(List.of(path), sent.intent.getStringArrayListExtra("imageUrl"));
        Tencent.onActivityResultData(sent.requestCode, Activity.RESULT_CANCELED, null, null);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        // Neither QZone outcome reaches the share callback.
        assertEquals(List.of(), results);
    }

    @Test
    public void weiboShareSendsOneMessage() throws Exception {
        share(new SinaWeiboShareWidget("Weibo"), "webpage");
        // Without the Weibo package a share toasts, and a file share is refused with a dialog;
        // neither starts an activity, and each reports a failure.
        assertEquals("请确认您手机上已安装新浪微博", ShadowToast.getTextOfLatestToast());
        share(new SinaWeiboShareWidget("Weibo"), "file");
        assertEquals("不支持分享文件", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(List.of("failed", "failed"), results);
        assertNull(shadowOf(activity).getNextStartedActivity());

        install("com.sina.weibo");
        // Opaque random pixels from a fixed seed barely compress, so this 400x400 bitmap encodes
        // to more than 400 KB, as asserted below.
        int[] noise = new Random(3).ints(400 * 400).map(c -> c | 0xff000000).toArray();
        picture = Bitmap.createBitmap(noise, 400, 400, Bitmap.Config.ARGB_8888);
        share(new SinaWeiboShareWidget("Weibo"), "webpage");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sina.weibo", sent.getPackage());
        assertEquals("2045436852", sent.getStringExtra("appKey"));
        // The text extra joins title and description with a newline.
        assertEquals("Title\nDesc", sent.getStringExtra("text"));
        assertEquals("https://example.org/p", sent.getStringExtra("webpageActionUrl"));
        assertTrue(BitmapUtils.bitmapToByteArray(picture, false).length > 400 * 1024);
        byte[] image = sent.getByteArrayExtra("imageData");
        // The image data must be reduced to at most 400 KB and the webpage thumbnail to at most 31
        // KB, both non-empty.
        assertTrue(image.length > 0 && image.length <= 400 * 1024);
        byte[] thumb = sent.getByteArrayExtra("webpageThumbData");
        assertTrue(thumb.length > 0 && thumb.length <= 31 * 1024);
    }
}
