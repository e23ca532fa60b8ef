/*
 * Drives the WeChat chat and Moments share widgets through the WeChat open SDK under Robolectric,
 * with the test standing in for the WeChat app. installWeChat registers a package carrying the
 * signature the SDK holds, plus a token provider. share runs a widget as a caller would, sent
 * captures the intent the SDK started and rebuilds the request from its extras, and answer posts
 * WeChat's reply back through WXEntryActivity. results records the share callbacks in order, so
 * each test shows when a callback fires: after the reply, or at once when sharing is refused.
 */
package com.wellebex.sharegmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.wellebex.app.wxapi.WXEntryActivity;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.share.widget.AbstractShareWidget;
import com.wellebex.share.widget.IShareCallBack;
import com.wellebex.sharegmu.widget.FriendsCircleShareWidget;
import com.wellebex.sharegmu.widget.WeiXinShareWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Shares through the WeChat widgets as a caller drives them; the test plays WeChat's part. */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Share callback outcomes, one entry per call, in call order, shared by every widget a test
     * uses.
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    /** WeChat's side of the token the SDK asks for before it sends. */
    public static class WeChatTokenProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"token"});
            // The first selection argument is echoed into the token; sent checks the result,
            // token- plus the app id, in the intent.
            cursor.addRow(new Object[]{"token-" + args[0]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not needed by the SDK here; they do nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void installWeChat() throws Exception {
        // The signature is read from the SDK's own private constant by reflection, so the fake
        // package carries exactly the value the SDK holds.
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 654314752);
        shadowOf(app.getPackageManager()).installPackage(info);
        // Registers the provider under the authority the SDK queries for its token.
        Robolectric.setupContentProvider(WeChatTokenProvider.class, "com.tencent.mm.sdk.comm.provider");
    }

    private <T extends AbstractShareWidget> T share(T widget, String title, String url, String desc, Bitmap bitmap,
                                                   String type) throws Exception {
        // Each widget gets the parsed share module config before its parameters are set.
        widget.init(activity, GmuManager.getInstance().parseGmuConfig("share", null, null).getConfig());
        widget.setParams(activity, title, url, desc, bitmap, type);
        widget.setShareCallBack(new IShareCallBack() {
            @Override
            public void shareSuccess() {
                results.add("success");
            }

            @Override
            public void shareFailed() {
                results.add("failed");
            }
        });
        // Callbacks are set before share, because a refused share reports failure at once.
        widget.share();
        return widget;
    }

    /** The request WeChat received. */
    private SendMessageToWX.Req sent() {
        // Consumes the next intent started on the application; a share that started nothing leaves
        // null here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        assertEquals("weixin://sendreq?appid=wx0a1b2c3d4e5f6a7b", intent.getStringExtra("_mmessage_content"));
        assertEquals("token-wx0a1b2c3d4e5f6a7b", intent.getStringExtra("_message_token"));
        // The request is rebuilt from the same extras the SDK wrote, so its fields are read as
        // WeChat would read them.
        return new SendMessageToWX.Req(intent.getExtras());
    }

    /** WeChat answers the request by starting the app's WXEntryActivity. */
    private void answer(SendMessageToWX.Req req, int errCode) {
        // A reply carrying the request's transaction and the given errCode; in these tests 0 leads
        // to shareSuccess and -2 to shareFailed.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = req.transaction;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send starts an activity in the target package; that intent is taken back and used to
        // build WXEntryActivity, which must be finishing once it has handled the reply.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }

    private static Bitmap bitmap(int size, boolean noise) {
        // Seed 7 gives every run the same pixels; with noise each random int gets full alpha,
        // otherwise every pixel is red, so noisy images compress badly and solid ones to very
        // little.
        int[] colors = new Random(7).ints(size * size).map(c -> noise ? c | 0xff000000 : Color.RED).toArray();
        return Bitmap.createBitmap(colors, size, size, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void webpageToChatAndSuccessThroughWXEntry() throws Exception {
        installWeChat();
        // A noisy 300-pixel bitmap, large enough that the thumbnail size limit matters.
        share(new WeiXinShareWidget("WeChat"), "Title", "https://example.org/a", "one  two\tthree", bitmap(300, true), "webpage");
        SendMessageToWX.Req req = sent();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://example.org/a", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("Title", req.message.title);
        // Each whitespace run in the description becomes one newline: the two spaces and the tab
        // give three lines.
        assertEquals("one\ntwo\nthree", req.message.description);
        // 31 KB is the thumbnail bound checked for chat and Moments; mini programs are checked
        // against 127 KB.
        assertTrue(req.message.thumbData.length <= 31 * 1024);
        // No callback fires until WeChat replies.
        assertEquals(List.of(), results);
        answer(req, 0);
        assertEquals(List.of("success"), results);
    }

    @Test
    public void textToChatAndFailureThroughWXEntry() throws Exception {
        installWeChat();
        share(new WeiXinShareWidget("WeChat"), "", "", "hello  world", null, "text");
        SendMessageToWX.Req req = sent();
        // The text object keeps the text as given; the double space is not folded as it is in a
        // webpage description.
        assertEquals("hello  world", ((WXTextObject) req.message.mediaObject).text);
        answer(req, -2);
        assertEquals(List.of("failed"), results);
    }

    @Test
    public void imagesToChatInlineOrThroughTheShareProvider() throws Exception {
        installWeChat();
        // A solid 64-pixel bitmap goes inline as imageData with no path.
        share(new WeiXinShareWidget("WeChat"), "", "", "", bitmap(64, false), "image");
        WXImageObject small = (WXImageObject) sent().message.mediaObject;
        assertTrue(small.imageData.length > 0);
        assertNull(small.imagePath);

        // A noisy 400-pixel bitmap is instead written as a PNG of at least 400 KB to the external
        // cache and passed as a content URI of the share provider.
        share(new WeiXinShareWidget("WeChat"), "", "", "", bitmap(400, true), "image");
        SendMessageToWX.Req req = sent();
        File cached = new File(activity.getExternalCacheDir(), "social_wechat_image.png");
        assertTrue(cached.length() >= 400 * 1024);
        assertEquals("content://com.wellebex.app.share.provider/external_cache/social_wechat_image.png",
                ((WXImageObject) req.message.mediaObject).imagePath);
        assertTrue(req.message.thumbData.length <= 31 * 1024);
    }

    /** One test for both: FileProvider keeps its roots for the process, and each test has new folders. */
    @Test
    public void localAndHttpFilesToChatThroughTheAppProvider() throws Exception {
        installWeChat();
        File file = new File(activity.getExternalFilesDir(null), "report.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("report".getBytes(StandardCharsets.UTF_8));
        }
        // A local path passed as url with type file; the title becomes the file name.
        share(new WeiXinShareWidget("WeChat"), "", file.getAbsolutePath(), "", null, "file");
        SendMessageToWX.Req req = sent();
        // The file is offered as a content URI of the app's own provider rather than by its path.
        assertEquals("content://com.wellebex.app.provider/external_files/report.txt", ((WXFileObject) req.message.mediaObject).filePath);
        assertEquals("report.txt", req.message.title);

        // Storage write permission is granted before the share that saves a downloaded file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Replies with file plus the decoded request path, so the saved content shows which path
        // the server saw.
        server.createContext("/docs/", exchange -> {
            byte[] body = ("file " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // With an http url the file is fetched first and the share intent appears only after
            // the download.
            share(new WeiXinShareWidget("WeChat"), "", "http://127.0.0.1:" + server.getAddress().getPort() + "/docs/q%201.txt",
                    "", null, "file");
            // Polls up to 1000 times 20 ms, about 20 seconds, for the share intent, idling the
            // main looper each time so work posted back to it runs.
            for (int i = 0; i < 1000 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped in finally so a failed wait does not leave the server running.
            server.stop(0);
        }
        req = sent();
        // The %20 in the url is decoded, so the file is saved as q 1.txt, while the content URI
        // encodes the space again as %20.
        File saved = new File(activity.getExternalFilesDir(null), "q 1.txt");
        assertEquals("file /docs/q 1.txt", new String(java.nio.file.Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals("content://com.wellebex.app.provider/external_files/q%201.txt", ((WXFileObject) req.message.mediaObject).filePath);
        assertEquals("q 1.txt", req.message.title);
    }

    @Test
    public void miniProgramToChat() throws Exception {
        installWeChat();
        WeiXinShareWidget widget = new WeiXinShareWidget("WeChat");
        // Mini-program fields are set on the widget before share reads them.
        widget.setMpType("preview");
        widget.setMpId("gh_0123456789ab");
        widget.setMpPath("pages/index?id=7");
        widget.setMpShareTicket(true);
        share(widget, "Mini", "https://example.org/old", "Program", bitmap(300, true), "wxminiprogram");
        SendMessageToWX.Req req = sent();
        WXMiniProgramObject mp = (WXMiniProgramObject) req.message.mediaObject;
        assertEquals(WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW, mp.miniprogramType);
        // @app is appended to the given id.
        assertEquals("gh_0123456789ab@app", mp.userName);
        // .html is inserted between the page path and its query.
        assertEquals("pages/index.html?id=7", mp.path);
        assertTrue(mp.withShareTicket);
        // The url parameter becomes the mini program's webpage URL.
        assertEquals("https://example.org/old", mp.webpageUrl);
        assertEquals("Mini", req.message.title);
        assertTrue(req.message.thumbData.length <= 127 * 1024);
    }

    @Test
    public void webpageTextAndImageToMoments() throws Exception {
        installWeChat();
        share(new FriendsCircleShareWidget("Moments"), "Title", "https://example.org/m", "Desc", bitmap(300, true), "webpage");
        SendMessageToWX.Req req = sent();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // For Moments the title carries title and description joined by a newline.
        assertEquals("Title\nDesc", req.message.title);
        assertEquals("https://example.org/m", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length <= 31 * 1024);
        // Answered before the next share, so success is the first entry.
        answer(req, 0);

        share(new FriendsCircleShareWidget("Moments"), "", "", "just text", null, "text");
        // This share is never answered, and it adds nothing to results.
        assertEquals("just text", ((WXTextObject) sent().message.mediaObject).text);

        share(new FriendsCircleShareWidget("Moments"), "", "", "", bitmap(64, false), "image");
        req = sent();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        answer(req, -2);
        // One entry per answered share, in answer order.
        assertEquals(List.of("success", "failed"), results);
    }

    @Test
    public void longTextIsSentWholeWithItsDescriptionCut() throws Exception {
        installWeChat();
        String text = "x".repeat(2000);
        share(new WeiXinShareWidget("WeChat"), "", "", text, null, "text");
        SendMessageToWX.Req req = sent();
        assertEquals(text, ((WXTextObject) req.message.mediaObject).text);
        // The 2000-character text is sent whole while the description is cut to 1023 characters,
        // for chat and Moments alike.
        assertEquals(1023, req.message.description.length());
        share(new FriendsCircleShareWidget("Moments"), "", "", text, null, "text");
        req = sent();
        assertEquals(text, ((WXTextObject) req.message.mediaObject).text);
        assertEquals(1023, req.message.description.length());
    }

    @Test
    public void withoutWeChatNothingIsSent() throws Exception {
        // WeChat is never installed here: a toast is shown, nothing is started and failure is
        // reported at once.
        share(new WeiXinShareWidget("WeChat"), "Title", "https://example.org/a", "", bitmap(16, false), "webpage");
        assertEquals("请确认您手机上已安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("failed"), results);
    }

    @Test
    public void fileToMomentsIsRefused() throws Exception {
        installWeChat();
        // Moments refuses file shares: an alert dialog shows the asserted message, nothing is sent
        // and failure is reported at once.
        share(new FriendsCircleShareWidget("Moments"), "", "/sdcard/a.pdf", "", null, "file");
        assertEquals("不支持分享文件", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("failed"), results);
    }
}
