package com.wellebex.quicklogingmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.wellebex.JSAPI.IPluginCallback;
import com.wellebex.app.MainActivity;
import com.wellebex.cmquicklogingmu.CmAuthConfig;
import com.wellebex.cmquicklogingmu.CmQuickLoginClient;
import com.wellebex.cmquicklogingmu.PrivacyItem;
import com.wellebex.cmquicklogingmu.ThirdLoginButton;
import com.wellebex.cmquicklogingmu.R;
import com.wellebex.gmubase.utils.PermissionsHelper;
import com.wellebex.quicklogingmu.JSAPI.LightJSAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> replies = new ArrayList<>();
    private final LightJSAPI api = new LightJSAPI();
    private CmQuickLoginClient client;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        // Each test is a new app process: a new "cm" client registers itself with this test's
        // Application, as the client's static block does on first use.
        Constructor<CmQuickLoginClient> ctor = CmQuickLoginClient.class.getDeclaredConstructor();
        ctor.setAccessible(true);
        client = ctor.newInstance();
        QuickLoginManager.getInstance().addQuickLoginClient("cm", client);
        launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        LightJSAPI.setPluginCallback(new Recorder());
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimOperator("46000");
        shadowOf(phone).setLine1Number("13800138000");
    }

    @Test
    public void preLoginWithPermissionPrefetches() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        api.preLogin(new JSONObject());
        assertEquals("[ok {\"returnCode\":\"0\",\"returnMessage\":\"success\"}]", replies.toString());
    }

    @Test
    public void preLoginAsksForThePermission() {
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        assertEquals("[fail 10004 API内部错误:无电话状态权限]", replies.toString());
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals("ok {\"returnCode\":\"0\",\"returnMessage\":\"success\"}", replies.get(1));
    }

    @Test
    public void loginBeforePreLoginFails() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        api.login(new JSONObject());
        assertEquals("[fail 10004 API内部错误:预登陆接口调用失败，请重试！ keep]", replies.toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginShowsTheStyledPageAndAnswersItsButtons() throws Exception {
        Activity page = openAuthPage();
        assertEquals("ok {\"returnCode\":\"1\",\"returnMessage\":\"授权页面弹出成功\"} keep", replies.get(1));
        TextView login = page.findViewById(17476);
        assertEquals("本机号码一键登录", login.getText().toString());
        assertEquals(0xFF3379F5, ((ColorDrawable) login.getBackground()).getColor());
        assertEquals(View.VISIBLE, page.findViewById(R.id.unvs_btn_weibo).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cm_other_login_layout).getVisibility());
        assertTrue(text(page.getWindow().getDecorView()).contains("138****8000"));
        assertTrue(text(page.getWindow().getDecorView()).contains(
                "登录即同意《中国移动认证服务条款》《用户协议》《隐私政策》并授权获取本机号码"));

        login.performClick(); // privacy not ticked: only the check tip
        assertEquals(2, replies.size());
        page.findViewById(34952).performClick();
        login.performClick();
        assertTrue(replies.get(2).endsWith(" keep"));
        JSONObject token = new JSONObject(replies.get(2).substring(3, replies.get(2).length() - 5));
        assertEquals("0", token.getString("returnCode"));
        assertEquals("移动", token.getString("operatorType"));
        assertTrue(token.getString("token").matches("[0-9a-f]{64}"));

        page.findViewById(R.id.unvs_btn_qq).performClick();
        assertTrue(replies.get(3).startsWith("ok {\"returnCode\":\"2\""));
        assertTrue(replies.get(3).contains("\"provider\":\"qq\""));
        page.findViewById(R.id.closeAuth).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void closeAuthClosesThePage() throws Exception {
        Activity page = openAuthPage();
        api.closeAuth(new JSONObject());
        assertTrue(page.isFinishing());
        assertEquals("ok null", replies.get(2));
    }

    @Test
    public void halfScreenStyleOpensABottomWindow() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        api.preLogin(new JSONObject());
        ((CmAuthConfig) field("cmAuthThemeConfig")).setFullScreen(false);
        api.login(new JSONObject());
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(GenLoginAuthActivity.class, intent).setup().get();
        WindowManager.LayoutParams window = page.getWindow().getAttributes();
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals((int) (512 * density + 0.5f), window.height);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, window.width, density);
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_unvs_logo).getVisibility());
    }

    @Test
    public void styleKeepsOnlyWellFormedValues() throws Exception {
        client.initLoginClient(launcher);
        JSONObject style = new JSONObject("{'style':{'backgroundColor':'red',"
                + "'phoneNumber':{'fontColor':'#GG0000','fontSize':28.5},"
                + "'loginButton':{'normalBackgroundColor':123,'fontColor':'#FF0000','text':''},"
                + "'privacy':{'privacyItems':[{'text':'A','url':''},{'text':'B','url':'u'},{'url':'u'},"
                + "{'text':'C','url':'u'},{'text':'D','url':'u'}]},"
                + "'thirdLogin':{'buttons':[{'provider':'apple','icon':'a'},{'provider':'wechat','icon':''},"
                + "{'provider':'qq','icon':'q'},{'provider':'weibo','icon':'w'},{'provider':'x','icon':'x'},"
                + "{'provider':'y','icon':'y'}]}}}");
        Method parse = CmQuickLoginClient.class.getDeclaredMethod("parseStyle", JSONObject.class);
        parse.setAccessible(true);
        CmAuthConfig config = (CmAuthConfig) parse.invoke(client, style);
        assertEquals(0xFFFFFFFF, config.getBackgroundColor());
        assertEquals(0xFF333333, config.getPhoneNumberFontColor());
        assertEquals(28, config.getPhoneNumberFontSize());
        assertEquals(0xFF3379F5, config.getLoginNormalBackgroundColor());
        assertEquals(0xFFFF0000, config.getLoginFontColor());
        assertEquals("本机号码一键登录", config.getLoginText());
        List<String> kept = new ArrayList<>();
        for (PrivacyItem item : config.getPrivacyItems()) {
            kept.add(item.getText());
        }
        for (ThirdLoginButton button : config.getThirdLoginButtons()) {
            kept.add(button.getProvider());
        }
        assertEquals("[B, C, qq, weibo, x]", kept.toString());
    }

    private Object field(String name) throws Exception {
        Field field = CmQuickLoginClient.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(client);
    }

    /** Grants the permission, pre-fetches, logs in and shows the auth page the SDK started. */
    private Activity openAuthPage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        api.preLogin(new JSONObject());
        api.login(new JSONObject());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GenLoginAuthActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GenLoginAuthActivity.class, intent).setup().get();
    }

    private void answerPermissionRequest(int result) {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        api.preLogin(new JSONObject());
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity request = Robolectric.buildActivity(PermissionsHelper.RequestActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
        assertTrue(request.isFinishing());
    }

    private static String text(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append('|').append(text(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    private class Recorder implements IPluginCallback {
        @Override
        public void sendSuccessInfoJavascript(JSONObject result) {
            replies.add("ok " + result);
        }

        @Override
        public void sendSuccessInfoJavascript(JSONObject result, boolean keepAlive) {
            replies.add("ok " + result + (keepAlive ? " keep" : ""));
        }

        @Override
        public void sendFailInfoJavascript(JSONObject result, String errorCode, String errorMessage) {
            replies.add("fail " + errorCode + " " + errorMessage);
        }

        @Override
        public void sendFailInfoJavascript(JSONObject result, String errorCode, String errorMessage, boolean keepAlive) {
            replies.add("fail " + errorCode + " " + errorMessage + (keepAlive ? " keep" : ""));
        }

        @Override
        public void sendFailInfoJavascript(String errorCode, String errorMessage) {
            replies.add("fail " + errorCode + " " + errorMessage);
        }
    }
}
