/*
 * Drives QQ and Weibo logins under Robolectric against a local HTTP server that plays the
 * user-info endpoints, and checks what the login callbacks receive. setUp starts the server on a
 * free port and points the app's per-host settings at it, so each login's user-info call lands
 * there. The handler records every request path in requests and builds its reply from the query
 * parameters, so a test can see which values the login sent. Installing a fake package makes the
 * platform app look present; a test then reads the authorization intent the login started and
 * feeds a result back through handleOnActivityResult. Answers gathers both callback streams in one
 * queue, so their order is checked too.
 */
package com.wellebex.sharegmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.JSAPI.IPluginCallback;
import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.network.HttpManager;
import com.wellebex.share.widget.ISocialLoginCallBack;
import com.wellebex.sharegmu.activity.QQLoginTestActivity;
import com.wellebex.sharegmu.login.QQLogin;
import com.wellebex.sharegmu.login.WeiboLogin;
import com.wellebex.socialqqgmu.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** QQ and Weibo login; the user-info hosts are a server on 127.0.0.1 that the app settings name. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Path of each request the server got, in arrival order; tests poll it to see which endpoint a
     * login called.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * HTTP status used for every reply; volatile because the server's handler thread reads it
     * while a test thread sets it, for example to 500 in the failure test.
     */
    private volatile int userInfoStatus = 200;
    private HttpServer server;
    private Activity activity;

    /** Both callbacks of a login, in the order they answer. */
    private static class Answers implements IPluginCallback, ISocialLoginCallBack {
        /**
         * Each entry is a kind word, one space, then the payload: the callback's JSON for js and
         * login, the error code alone for fail.
         */
        final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

        @Override
        public void sendSuccessInfoJavascript(JSONObject result) {
            queue.add("js " + result);
        }

        /**
         * Both success overloads record the same entry, so keepAlive does not show in the queue.
         */
        @Override
        public void sendSuccessInfoJavascript(JSONObject result, boolean keepAlive) {
            queue.add("js " + result);
        }

        /**
         * Every failure overload keeps only the code and drops the message and JSON, so failures
         * compare as plain strings such as fail 10004.
         */
        @Override
        public void sendFailInfoJavascript(JSONObject result, String code, String message) {
            queue.add("fail " + code);
        }

        @Override
        public void sendFailInfoJavascript(JSONObject result, String code, String message, boolean keepAlive) {
            queue.add("fail " + code);
        }

        @Override
        public void sendFailInfoJavascript(String code, String message) {
            queue.add("fail " + code);
        }

        @Override
        public void loginResult(JSONObject result) {
            queue.add("login " + result);
        }

        /**
         * Takes the oldest answer, waiting up to 10 seconds because logins finish on other
         * threads, checks its kind and returns the payload's result object; a fail entry carries
         * no JSON, which is why failures are checked with assertFailures instead.
         */
        JSONObject next(String kind) throws Exception {
            String answer = queue.poll(10, TimeUnit.SECONDS);
            assertNotNull(answer);
            assertEquals(kind, answer.substring(0, answer.indexOf(' ')));
            return new JSONObject(answer.substring(answer.indexOf(' ') + 1)).getJSONObject("result");
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back after start to build
        // the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Android's Uri reads the query parameters, while the raw request path is recorded
            // unchanged.
            Uri uri = Uri.parse(exchange.getRequestURI().toString());
            requests.add(exchange.getRequestURI().getPath());
            JSONObject body = new JSONObject();
            try {
                // The QQ path echoes openid into nickname, access_token into the picture URL and
                // appid back as is; every other path is answered like Weibo's user lookup, echoing
                // uid as id and inside name. For example openid abc gives nickname qq-abc.
                if (uri.getPath().equals("/user/get_user_info")) {
                    body.put("ret", 0).put("nickname", "qq-" + uri.getQueryParameter("openid"))
                            .put("figureurl_qq_2", "http://127.0.0.1/" + uri.getQueryParameter("access_token") + ".png")
                            .put("appid", uri.getQueryParameter("appid"));
                } else {
                    body.put("id", uri.getQueryParameter("uid")).put("name", "wb-" + uri.getQueryParameter("uid"))
                            .put("avatar_large", "http://127.0.0.1/" + uri.getQueryParameter("access_token") + ".jpg");
                }
            } catch (Exception e) {
                // JSONObject.put declares a checked JSONException, which the handler lambda cannot
                // throw.
                throw new IllegalStateException(e);
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            // The body is sent even with an error status, so a failure is driven by the status
            // alone.
            exchange.sendResponseHeaders(userInfoStatus, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both host settings point at the same server; the handler tells QQ from Weibo by path.
        AppConfig.setConfig(HttpManager.HOST_SETTING + "graph.qq.com", base);
        AppConfig.setConfig(HttpManager.HOST_SETTING + "api.weibo.com", base + "/");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Zero delay stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Registers a bare package with Robolectric's package manager so a check for that app finds it
     * installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void qqLoginAnswersTheUserInfo() throws Exception {
        install("com.tencent.mobileqq");
        QQLogin login = new QQLogin(activity);
        Answers answers = new Answers();
        login.setiSocialLoginCallBack(answers);
        login.login(activity, answers);
        // The login starts an authorization activity for a result; its request code is what
        // handleOnActivityResult expects back.
        IntentForResult auth = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("get_simple_userinfo", auth.intent.getStringExtra("scope"));
        // RESULT_OK with no data lets the login go on to the user-info call on the local server.
        login.handleOnActivityResult(auth.requestCode, Activity.RESULT_OK, null);

        JSONObject result = answers.next("js");
        String openId = result.getString("openId");
        // The openId comes from the login, not the server, which only echoes it; a userName of qq-
        // plus the openId shows the login sent it as openid.
        assertEquals(32, openId.length());
        assertEquals("qq-" + openId, result.getString("userName"));
        assertEquals(result.getString("userHeadPic"), result.getJSONObject("raw").getString("figureurl_qq_2"));
        // The server echoes the appid query parameter, so this checks the id the login sent.
        assertEquals("1100000001", result.getJSONObject("raw").getString("appid"));
        // loginResult receives the same JSON as the plugin success, and after it.
        assertEquals(result.toString(), answers.next("login").toString());
        // No timeout is needed: the answers above arrive only after the server has recorded and
        // answered the request.
        assertEquals("/user/get_user_info", requests.poll());

        // With the session still valid, a new login answers without asking QQ.
        new QQLogin(activity).login(activity, answers);
        // No authorization activity starts, so a new QQLogin instance finds the session kept by
        // the first login.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(openId, answers.next("js").getString("openId"));
    }

    /**
     * Runs a Weibo login until its user-info call is under way and returns the queue its answers
     * go to.
     */
    private Answers weiboLogin() {
        install("com.sina.weibo");
        WeiboLogin login = new WeiboLogin(activity);
        Answers answers = new Answers();
        login.setiSocialLoginCallBack(answers);
        login.login(answers);
        IntentForResult auth = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("2045436852", auth.intent.getStringExtra("appKey"));
        login.handleOnActivityResult(auth.requestCode, Activity.RESULT_OK, null);
        return answers;
    }

    @Test
    public void weiboLoginAnswersTheUserInfo() throws Exception {
        Answers answers = weiboLogin();
        JSONObject result = answers.next("js");
        // The server builds name as wb- plus uid, so this shows the login sent its openId as uid.
        assertEquals("wb-" + result.getString("openId"), result.getString("userName"));
        assertEquals(result.getString("openId"), result.getJSONObject("raw").getString("id"));
        assertEquals(result.toString(), answers.next("login").toString());
        assertEquals("/2/users/show.json", requests.poll());
    }

    /**
     * Each of the next count answers must be a failure with code 10004, each waited for up to 10
     * seconds; entries after those are not checked.
     */
    private void assertFailures(Answers answers, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            assertEquals("fail 10004", answers.queue.poll(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void failedUserInfoCallAnswersAFailure() throws Exception {
        // Every user-info reply now carries status 500.
        userInfoStatus = 500;
        Answers answers = weiboLogin();
        // Waits until the request has actually reached the server before looking for its failure.
        assertEquals("/2/users/show.json", requests.poll(10, TimeUnit.SECONDS));
        assertFailures(answers, 1);
        install("com.tencent.mobileqq");
        // No setiSocialLoginCallBack here, so only the plugin side of Answers can record this
        // login.
        QQLogin login = new QQLogin(activity);
        login.login(activity, answers);
        // An authorization activity is started, so no QQ session exists yet; after OK the 500
        // reply yields one failure.
        login.handleOnActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, null);
        assertFailures(answers, 1);
    }

    @Test
    public void cancelledOrFailedLoginsAnswerAFailure() throws Exception {
        Answers answers = new Answers();
        // Neither app is installed yet, so both logins fail without starting an authorization
        // activity.
        new WeiboLogin(activity).login(answers);
        QQLogin qq = new QQLogin(activity);
        qq.login(activity, answers);
        assertFailures(answers, 2); // neither app is installed
        install("com.tencent.mobileqq");
        install("com.sina.weibo");
        WeiboLogin weibo = new WeiboLogin(activity);
        weibo.login(answers);
        // A cancelled result answers the same code as a missing app.
        weibo.handleOnActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
        // The QQ instance that failed earlier is used again once the app is present.
        qq.login(activity, answers);
        qq.handleOnActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
        assertFailures(answers, 2);
    }

    @Test
    public void withoutTheShareConfigLoginFailsAndTheTestScreenStays() throws Exception {
        HybridCore.getInstance().init(new Application()); // its assets hold no module config
        Answers answers = new Answers();
        new QQLogin(activity).login(activity, answers);
        // Without the config the login fails with the same 10004 code.
        assertFailures(answers, 1);
        QQLoginTestActivity screen = Robolectric.buildActivity(QQLoginTestActivity.class).setup().get();
        // The test screen's login button starts no authorization either.
        screen.findViewById(R.id.loginbutton).performClick();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void loginTestActivityLogsInAndOut() throws Exception {
        install("com.tencent.mobileqq");
        QQLoginTestActivity screen = Robolectric.buildActivity(QQLoginTestActivity.class).setup().get();
        screen.findViewById(R.id.loginbutton).performClick();
        IntentForResult auth = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("1100000001", auth.intent.getStringExtra("appid"));
        // receiveResult hands the authorization result to the screen's own onActivityResult, which
        // leads to the user-info request awaited next.
        shadowOf(screen).receiveResult(auth.intent, Activity.RESULT_OK, null);
        assertEquals("/user/get_user_info", requests.poll(10, TimeUnit.SECONDS));

        screen.findViewById(R.id.loginbutton).performClick();
        // A second click finds the stored session and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        screen.findViewById(R.id.logoutbutton).performClick();
        // After logout the session is gone, so a click asks for authorization again.
        screen.findViewById(R.id.loginbutton).performClick();
        assertNotNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
