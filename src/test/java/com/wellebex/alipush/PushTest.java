/*
 * Robolectric tests of the push integration, driven with broadcast intents. Pushes reach the app's
 * receiver, a tapped notification opens a popup activity, and results return through the push
 * manager's callbacks or to listeners registered from JavaScript on the global V8 bridge. A push
 * that finds no listener is cached in HybridCore's memory config under gmu_push_message and
 * gmu_push_action, and the next listener registered receives it first.
 */
package com.wellebex.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.wellebex.app.MainActivity;
import com.wellebex.gmubase.Interface.HLPushChannelStatusCallBack;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.widget.PageBaseActivity;
import com.wellebex.jscoregmu.GlobalV8JSBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A GMU page of the app. */
    public static class Page extends PageBaseActivity {
        @Override
        protected void onSetContentView(Context context, ViewGroup content) {
        }

        @Override
        protected void onInitPage() {
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noListenerYet() {
        AliPushReceiver.mCallBackList.clear();
        HybridCore.getInstance().writeMemoryConfig("gmu_push_message", "");
        HybridCore.getInstance().writeMemoryConfig("gmu_push_action", "");
    }

    @Test
    public void startRegistersAndCreatesTheChannel() {
        // There is no start call here: registration and channel "1" must already exist from app
        // start, with the id as 32 lowercase hex digits.
        assertTrue(HLAliPUSHManager.getInstance().getRegistrationID().matches("[0-9a-f]{32}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("1").getImportance());
    }

    @Test
    public void channelCallsAnswerTheirCallback() {
        List<String> answers = new ArrayList<>();
        HLPushChannelStatusCallBack cb = new HLPushChannelStatusCallBack() {
            @Override
            public void onSuccess(String response) {
                answers.add(response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                answers.add(errorCode);
            }
        };
        // Stop then check answer "off" twice, and start then check answer "on" twice, in call
        // order. Each callback must answer before its call returns, since nothing is idled before
        // the assertion.
        HLAliPUSHManager.getInstance().stopPushService(cb);
        HLAliPUSHManager.getInstance().checkPushChannelStatus(cb);
        assertTrue(HLAliPUSHManager.getInstance().isStop());
        HLAliPUSHManager.getInstance().startPushService(cb);
        HLAliPUSHManager.getInstance().checkPushChannelStatus(cb);
        assertEquals(List.of("off", "off", "on", "on"), answers);
        assertFalse(HLAliPUSHManager.getInstance().isStop());
    }

    @Test
    public void messageWithoutListenerIsKeptForTheNextOne() throws Exception {
        // Id 7 arrives with no listener, so it is cached as JSON holding its type, id and body,
        // with the extras string parsed into an object.
        send(push(MessageReceiver.ACTION_MESSAGE, 7, "hi", "body", "{\"k\":\"v\"}"));
        assertEquals(AliPUSHContent.ACTION_MESSAGE_RECEIVED, HybridCore.getInstance().readMemoryConfig("gmu_push_action"));
        JSONObject cached = new JSONObject(HybridCore.getInstance().readMemoryConfig("gmu_push_message"));
        assertEquals("message", cached.getString("type"));
        assertEquals(7, cached.getInt("id"));
        assertEquals("body", cached.getString("body"));
        assertEquals("v", cached.getJSONObject("extras").getString("k"));
    }

    @Test
    public void tappedNotificationOpensTheAppOrTheGmuAndFinishes() throws Exception {
        String url = "gmu://scanning?scanType=qrcode";
        // No page open: the open is cached, the app starts and the url waits as "jumpto".
        MiPushActivity popup = tap(url);
        assertTrue(popup.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(url, app.getSharedPreferences("gmu", Context.MODE_PRIVATE).getString("jumpto", ""));
        // Besides starting the app, the open is cached like a message: type "open", the
        // notification title, and the url inside extras.
        assertEquals(AliPUSHContent.ACTION_NOTIFICATION_OPENED, HybridCore.getInstance().readMemoryConfig("gmu_push_action"));
        JSONObject cached = new JSONObject(HybridCore.getInstance().readMemoryConfig("gmu_push_message"));
        assertEquals("open", cached.getString("type"));
        assertEquals("title", cached.getString("title"));
        assertEquals(url, cached.getJSONObject("extras").getString("url"));

        // A page open: the url opens through openGmu.
        Robolectric.buildActivity(Page.class).setup();
        // Drops the MainActivity start left by the first tap, so the next started activity is the
        // one this tap opens.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(tap(url).isFinishing());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.wellebex.scanninggmu.fullscreenmode.view.FullScreenScanActivity", page.getComponent().getClassName());
        assertEquals("qrcode", page.getStringExtra("scanType"));
    }

    @Test
    public void jsAliasAndTagCallsAnswerFromTheDevice() {
        // Each call logs its name, result code and any data as JSON. Expected codes are 0 on
        // success, 10001 when the alias or tags key is absent, and 10002 when it is present but
        // unusable (a blank alias, an empty list, a non-array). An empty alias answers 0.
        js("var log = (name, r) => console.log(name + ' ' + r.code + (r.data ? ' ' + JSON.stringify(r.data) : ''));"
                + "LightJSBridge.call('push.setAlias', {alias: 'bob'}, r => log('alias', r));"
                + "LightJSBridge.call('push.setAlias', {alias: ' '}, r => log('space', r));"
                + "LightJSBridge.call('push.setAlias', {}, r => log('noalias', r));"
                + "LightJSBridge.call('push.setAlias', {alias: ''}, r => log('cleared', r));"
                + "LightJSBridge.call('push.getRegistrationID', {}, r => log('id', r));"
                + "LightJSBridge.call('push.addTags', {tags: ['a', '', 'b']}, r => log('add', r));"
                + "LightJSBridge.call('push.addTags', {tags: []}, r => log('empty', r));"
                + "LightJSBridge.call('push.addTags', {}, r => log('notags', r));"
                + "LightJSBridge.call('push.addTags', {tags: 'a'}, r => log('notarray', r));"
                + "LightJSBridge.call('push.getTags', {}, r => log('tags', r));"
                + "LightJSBridge.call('push.deleteTags', {tags: ['a']}, r => log('delete', r));"
                + "LightJSBridge.call('push.getTags', {}, r => log('left', r));"
                + "LightJSBridge.call('push.deleteTags', {tags: ['']}, r => log('clear', r));"
                + "LightJSBridge.call('push.getTags', {}, r => log('none', r));");
        assertTrue(logged("alias 0"));
        assertTrue(logged("space 10002"));
        assertTrue(logged("noalias 10001"));
        assertTrue(logged("cleared 0"));
        assertTrue(logged("id 0 {\"registrationID\":\"" + HLAliPUSHManager.getInstance().getRegistrationID() + "\"}"));
        assertTrue(logged("add 0"));
        assertTrue(logged("empty 10002"));
        assertTrue(logged("notags 10001"));
        assertTrue(logged("notarray 10002"));
        // The empty tag is dropped, and the rest come back as one comma-joined string in a
        // one-element array. For example, ['a','','b'] gives ["a,b"].
        assertTrue(logged("tags 0 {\"tags\":[\"a,b\"]}"));
        assertTrue(logged("left 0 {\"tags\":[\"b\"]}"));
        assertTrue(logged("clear 0"));
        assertTrue(logged("none 0 {\"tags\":[\"\"]}"));
        // The one-element array lets the lambda hand the code out; the callback must run before
        // deleteAlias returns.
        int[] error = new int[1];
        // This runs after the empty-alias call above, and deleting bob then answers 1003 through
        // the callback.
        HLAliPUSHManager.getInstance().deleteAlias("bob", (code, msg, tags) -> error[0] = code);
        assertEquals(1003, error[0]);
    }

    @Test
    public void jsEventListenerGetsTheCachedOpenThenMessagesAndNotifications() throws Exception {
        // The cached open comes from a tap made before any page or listener exists.
        tap("gmu://scanning?scanType=qrcode");
        Robolectric.buildActivity(Page.class).setup();
        String show = "r => console.log('event ' + (r.data ? [r.data.type, r.data.title, r.data.body, JSON.stringify(r.data.extras)].join('|') : null))";
        js("LightJSBridge.call('push.addEventListener', {}, " + show + ")");
        // The new listener gets the cached open at once, and the cache is emptied afterwards.
        assertTrue(logged("event open|title|summary|{\"url\":\"gmu://scanning?scanType=qrcode\"}"));
        assertEquals("", HybridCore.getInstance().readMemoryConfig("gmu_push_message"));

        send(push(MessageReceiver.ACTION_MESSAGE, 8, "m", "text", "{\"k\":\"v\"}"));
        send(push(MessageReceiver.ACTION_NOTIFICATION, 9, "n", "note", "{}").putExtra(MessageReceiver.EXTRA_CHANNEL, "1"));
        // Listener callbacks run on the bridge's thread, so its looper must be idled before
        // checking the log.
        idleJs();
        assertTrue(logged("event message|m|text|{\"k\":\"v\"}"));
        assertTrue(logged("event notification|n|note|{}"));

        // A second registration is called back with no data, and the receiver's list still holds
        // one entry.
        js("LightJSBridge.call('push.addEventListener', {}, " + show + ")");
        assertTrue(logged("event null"));
        assertEquals(1, AliPushReceiver.mCallBackList.size());
    }

    @Test
    public void messageWithNoPageOpenReachesTheGlobalScriptsListener() {
        // Only the launcher is open, with no page, when the listener is registered through the
        // global bridge.
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        js("LightJSBridge.call('push.addEventListener', {}, r => console.log('global ' + (r.data && r.data.body)))");
        send(push(MessageReceiver.ACTION_MESSAGE, 10, "m", "launcher on top", "{}"));
        idleJs();
        assertTrue(logged("global launcher on top"));

        // With the launcher destroyed no activity remains, yet the global listener still gets the
        // message.
        launcher.pause().stop().destroy();
        send(push(MessageReceiver.ACTION_MESSAGE, 11, "m", "no activity", "{}"));
        idleJs();
        assertTrue(logged("global no activity"));
    }

    private void js(String script) {
        // Idling right after running means any callbacks the script queued have run by the time js
        // returns.
        GlobalV8JSBridge.getInstance().executeScript(script);
        idleJs();
    }

    private void idleJs() {
        shadowOf(GlobalV8JSBridge.getInstance().getThread().getLooper()).idle();
    }

    /** Whether JS console.log printed exactly this. */
    private static boolean logged(String text) {
        // Bridge console output is logged under the GlobalV8JSBridge tag with a js_console_log:
        // prefix. The trimmed message must equal that prefix followed by the text.
        return ShadowLog.getLogsForTag("GlobalV8JSBridge").stream()
                .anyMatch(item -> item.msg.trim().equals("js_console_log:" + text));
    }

    /** A notification with a url from the service, shown and tapped: the popup it opens. */
    private MiPushActivity tap(String url) throws Exception {
        // Id 3 is the id the shown notification is looked up by below. Channel "1" is the one app
        // start creates, and the popup extra names the activity that the tap opens.
        send(push(MessageReceiver.ACTION_NOTIFICATION, 3, "title", "summary", new JSONObject().put("url", url).toString())
                .putExtra(MessageReceiver.EXTRA_CHANNEL, "1")
                .putExtra(MessageReceiver.EXTRA_POPUP_ACTIVITY, MiPushActivity.class.getName()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(3);
        assertNotNull(shown);
        // The saved intent is what the notification's content intent would launch, so building the
        // popup from it plays the tap.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        return Robolectric.buildActivity(MiPushActivity.class, open).setup().get();
    }

    private Intent push(String action, int id, String title, String content, String extras) {
        // Limited to the app's package, so only this app's receivers get the broadcast.
        return new Intent(action).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_ID, id)
                .putExtra(MessageReceiver.EXTRA_TITLE, title)
                .putExtra(MessageReceiver.EXTRA_CONTENT, content)
                .putExtra(MessageReceiver.EXTRA_EXTRAS, extras);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Idling the main looper runs the receiver before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
