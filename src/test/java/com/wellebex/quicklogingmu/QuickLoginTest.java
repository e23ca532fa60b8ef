/*
 * Tests the quicklogin JS API end to end on Robolectric. Each test builds a new "cm" client by
 * reflection and registers it, launches the main activity as the calling page, and fakes a SIM
 * operator and line number. call() runs a script on the V8 bridge whose callback logs each reply.
 * replies() and data() read those replies back from the bridge's log tag, in order. Login needs a
 * preceding preLogin. It starts the SDK's auth activity, which tests build from the started intent
 * and then press buttons on. The permission path goes through PermissionActivity, which tests
 * answer by hand.
 */
package com.wellebex.quicklogingmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.wellebex.app.MainActivity;
import com.wellebex.cmquicklogingmu.CmAuthConfig;
import com.wellebex.cmquicklogingmu.CmQuickLoginClient;
import com.wellebex.cmquicklogingmu.PrivacyItem;
import com.wellebex.cmquicklogingmu.R;
import com.wellebex.cmquicklogingmu.ThirdLoginButton;
import com.wellebex.gmubase.utils.permission.PermissionActivity;
import com.wellebex.jscoregmu.GlobalV8JSBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** quicklogin.* from JS through the JS core, the plugin and the "cm" client to the SDK's auth page. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    /**
     * Full successful preLogin reply: outer code "0" wrapping the returnCode and returnMessage.
     */
    private static final String PRELOGIN_OK = "{\"code\":\"0\",\"message\":\"\",\"data\":"
            + "{\"returnCode\":\"0\",\"returnMessage\":\"success\"}}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Singleton whose own thread runs the scripts; idle() drains its looper.
     */
    private final GlobalV8JSBridge bridge = GlobalV8JSBridge.getInstance();
    /**
     * Recreated per test, so config and context set by one test do not carry over.
     */
    private CmQuickLoginClient client;
    /**
     * The page JS calls come from; the permission test expects the client's context to point at
     * it.
     */
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        // Each test is a new app process: a new "cm" client registers itself with this test's
        // Application, as the client's static block does on first use.
        Constructor<CmQuickLoginClient> ctor = CmQuickLoginClient.class.getDeclaredConstructor();
        // The constructor is not accessible from here, so it is opened by reflection.
        ctor.setAccessible(true);
        client = ctor.newInstance();
        QuickLoginManager.getInstance().addQuickLoginClient("cm", client);
        launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // SIM operator code; the token reply is expected to report operatorType "移动".
        shadowOf(phone).setSimOperator("46000");
        // Line number; the auth page is expected to show it masked as 138****8000.
        shadowOf(phone).setLine1Number("13800138000");
    }

    @Test
    public void preLoginWithPermissionPrefetches() {
        // Granted up front, so preLogin runs without a permission request and replies once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        call("preLogin");
        assertEquals(List.of(PRELOGIN_OK), replies("preLogin"));
    }

    @Test
    public void preLoginAsksForThePermission() throws Exception {
        // First round: denied, so preLogin answers with error 10004.
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("{\"code\":\"10004\",\"message\":\"API内部错误:无电话状态权限\",\"data\":null}"),
                replies("preLogin"));
        // Second round: granted. The log still holds the first reply, so this success is index 1.
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals(PRELOGIN_OK, replies("preLogin").get(1));
        // the client was set up on the calling page, not on the permission request's activity
        assertSame(launcher, ((WeakReference<?>) field("mContext")).get());
    }

    @Test
    public void loginBeforePreLoginFails() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Permission is present but preLogin never ran, so login replies 10004 and starts no
        // activity.
        call("login");
        assertEquals(List.of("{\"code\":\"10004\",\"message\":\"API内部错误:预登陆接口调用失败，请重试！\",\"data\":null}"),
                replies("login"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginShowsTheStyledPageAndAnswersItsButtons() throws Exception {
        Activity page = openAuthPage();
        // The first login reply, returnCode "1", arrives when the page is shown, before any button
        // is pressed.
        assertEquals("1", data("login", 0).getString("returnCode"));
        // The login button is looked up by a fixed numeric id rather than an R.id constant.
        TextView login = page.findViewById(17476);
        assertEquals("本机号码一键登录", login.getText().toString());
        // Default login-button background, since this test sets no style.
        assertEquals(0xFF3379F5, ((ColorDrawable) login.getBackground()).getColor());
        assertEquals(View.VISIBLE, page.findViewById(R.id.unvs_btn_weibo).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cm_other_login_layout).getVisibility());
        String shown = text(page.getWindow().getDecorView());
        assertTrue(shown.contains("138****8000"));
        assertTrue(shown.contains("登录即同意《中国移动认证服务条款》《用户协议》《隐私政策》并授权获取本机号码"));

        login.performClick(); // privacy not ticked: only the check tip
        idle();
        assertEquals(1, replies("login").size());
        // Clicking the view with this numeric id, then login again, gives a second reply carrying
        // a token.
        page.findViewById(34952).performClick();
        login.performClick();
        idle();
        JSONObject token = data("login", 1);
        assertEquals("0", token.getString("returnCode"));
        assertEquals("移动", token.getString("operatorType"));
        // The token is 64 lowercase hex characters.
        assertTrue(token.getString("token").matches("[0-9a-f]{64}"));

        // A third-party button replies returnCode "2" with the provider's name.
        page.findViewById(R.id.unvs_btn_qq).performClick();
        idle();
        assertEquals("2", data("login", 2).getString("returnCode"));
        assertEquals("qq", data("login", 2).getString("provider"));
        // The close button finishes the auth page.
        page.findViewById(R.id.closeAuth).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void closeAuthClosesThePage() throws Exception {
        Activity page = openAuthPage();
        // closeAuth from JS finishes the page and replies code 0 with null data.
        call("closeAuth");
        assertTrue(page.isFinishing());
        assertEquals(List.of("{\"code\":\"0\",\"message\":\"\",\"data\":null}"), replies("closeAuth"));
    }

    @Test
    public void halfScreenStyleOpensABottomWindow() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // preLogin first so the client has a config to change before login builds the page;
        // openAuthPage calls preLogin again afterwards.
        call("preLogin");
        ((CmAuthConfig) field("cmAuthThemeConfig")).setFullScreen(false);
        Activity page = openAuthPage();
        WindowManager.LayoutParams window = page.getWindow().getAttributes();
        float density = app.getResources().getDisplayMetrics().density;
        // 512 dp converted to pixels, rounded half up: at density 2, (int) (1024 + 0.5) is 1024.
        assertEquals((int) (512 * density + 0.5f), window.height);
        // Full screen width, allowing one density unit of rounding.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, window.width, density);
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_unvs_logo).getVisibility());
    }

    @Test
    public void styleKeepsOnlyWellFormedValues() throws Exception {
        // Gives the client a context before parseStyle is invoked directly.
        client.initLoginClient(launcher);
        // org.json accepts the single-quoted keys and strings. The style mixes valid values with
        // malformed ones, such as a non-hex color, a number given as a color and empty text.
        JSONObject style = new JSONObject("{'style':{'backgroundColor':'red',"
                + "'phoneNumber':{'fontColor':'#GG0000','fontSize':28.5},"
                + "'loginButton':{'normalBackgroundColor':123,'fontColor':'#FF0000','text':''},"
                + "'privacy':{'privacyItems':[{'text':'A','url':''},{'text':'B','url':'u'},{'url':'u'},"
                + "{'text':'C','url':'u'},{'text':'D','url':'u'}]},"
                + "'thirdLogin':{'buttons':[{'provider':'apple','icon':'a'},{'provider':'wechat','icon':''},"
                + "{'provider':'qq','icon':'q'},{'provider':'weibo','icon':'w'},{'provider':'x','icon':'x'},"
                + "{'provider':'y','icon':'y'}]}}}");
        // parseStyle is private, so it is called by reflection.
        Method parse = CmQuickLoginClient.class.getDeclaredMethod("parseStyle", JSONObject.class);
        parse.setAccessible(true);
        CmAuthConfig config = (CmAuthConfig) parse.invoke(client, style);
        // 'red' is not a hex color, so the default white is kept.
        assertEquals(0xFFFFFFFF, config.getBackgroundColor());
        // #GG0000 is not valid hex, so the default grey is kept.
        assertEquals(0xFF333333, config.getPhoneNumberFontColor());
        // 28.5 comes out as 28.
        assertEquals(28, config.getPhoneNumberFontSize());
        // A number where a color string is expected leaves the default.
        assertEquals(0xFF3379F5, config.getLoginNormalBackgroundColor());
        assertEquals(0xFFFF0000, config.getLoginFontColor());
        // Empty button text falls back to the default label.
        assertEquals("本机号码一键登录", config.getLoginText());
        List<String> kept = new ArrayList<>();
        for (PrivacyItem item : config.getPrivacyItems()) {
            kept.add(item.getText());
        }
        for (ThirdLoginButton button : config.getThirdLoginButtons()) {
            kept.add(button.getProvider());
        }
        // Expected survivors in order: privacy items B and C, then buttons qq, weibo and x. A with
        // an empty URL, the item without text, D, apple, wechat with an empty icon, and y are all
        // dropped.
        assertEquals("[B, C, qq, weibo, x]", kept.toString());
    }

    private Object field(String name) throws Exception {
        // Reads a private field of the current test's client.
        Field field = CmQuickLoginClient.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(client);
    }

    /** Grants the permission, pre-fetches, logs in and shows the auth page the SDK started. */
    private Activity openAuthPage() {
        // Permission first so preLogin succeeds and login gets past its precondition.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        call("preLogin");
        call("login");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Login only starts the SDK's auth activity; Robolectric records the intent instead of
        // launching it.
        assertEquals(GenLoginAuthActivity.class.getName(), intent.getComponent().getClassName());
        // The page is built from that intent so it sees the same extras.
        Activity page = Robolectric.buildActivity(GenLoginAuthActivity.class, intent).setup().get();
        idle();
        return page;
    }

    private void answerPermissionRequest(int result) {
        // Denied first, so preLogin routes through PermissionActivity.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        call("preLogin");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<PermissionActivity> request =
                Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(request.get()).getLastRequestedPermission();
        // The request must be for phone state.
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granted before the result is delivered, so later permission checks already see it.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        request.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
        // The request activity finishes as soon as it has the result.
        assertTrue(request.get().isFinishing());
        // Destroyed before idling, so the pending preLogin answer can run.
        request.destroy();
        idle();
    }

    /** JS calls quicklogin.method; its callback logs each reply as "method <reply>". */
    private void call(String method) {
        // The callback logs "method " followed by the JSON reply; replies() strips that prefix
        // back off.
        bridge.executeScript("LightJSBridge.call('quicklogin." + method + "', {},"
                + " r => console.log('" + method + " ' + JSON.stringify(r)))");
        idle();
    }

    private void idle() {
        // Bridge thread, main thread, then bridge again, so a reply that main-thread work posts
        // back to the bridge thread also runs.
        shadowOf(bridge.getThread().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(bridge.getThread().getLooper()).idle();
    }

    private static List<String> replies(String method) {
        String prefix = "js_console_log:" + method + " ";
        // Scans every log entry of the bridge's tag since the test began, so replies accumulate in
        // call order.
        return ShadowLog.getLogsForTag("GlobalV8JSBridge").stream().filter(item -> item.msg.startsWith(prefix))
                .map(item -> item.msg.substring(prefix.length()).trim()).collect(Collectors.toList());
    }

    private static JSONObject data(String method, int index) throws Exception {
        // Index counts only this method's replies, starting at 0.
        JSONObject reply = new JSONObject(replies(method).get(index));
        // The outer code must be "0" before the data object is used.
        assertEquals("0", reply.getString("code"));
        return reply.getJSONObject("data");
    }

    private static String text(View view) {
        // Depth-first walk joining every TextView's text with '|'; views without text add an empty
        // piece, so tests check with contains().
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append('|').append(text(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
