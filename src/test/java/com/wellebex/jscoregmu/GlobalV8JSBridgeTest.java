package com.wellebex.jscoregmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eclipsesource.v8.V8Function;
import com.wellebex.app.MainActivity;
import com.wellebex.gmubase.manager.AppConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The global JS core as the app's start sets it going. */
@RunWith(RobolectricTestRunner.class)
public class GlobalV8JSBridgeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final GlobalV8JSBridge bridge = GlobalV8JSBridge.getInstance();

    @Test
    public void initDefinesTheBridgeAndTheDefaultFrameworkOrRunsTheGivenOne() {
        bridge.executeScript("console.log(typeof LightJSBridge.call, typeof LightJSBridge.callSync,"
                + " typeof LightJSBridge.callbackFromNative, Object.keys(gmu.framework).join())");
        idle(bridge);
        assertTrue(logged("function function function register,execute,onEvent,fireEvent,openPage,isRegistered"));

        bridge.init("global.gmu = {framework: {own: true}}; console.log('own framework')", "a1");
        bridge.executeScript("console.log(gmu.framework.own, typeof gmu.framework.execute)");
        idle(bridge);
        assertTrue(logged("own framework"));
        assertTrue(logged("true undefined"));
    }

    @Test
    public void registerRunsTheStoredScriptBeforeTheAssetAndNothingBeforeInit() throws Exception {
        idle(bridge);
        assertTrue(logged("gmu.global.js registered app.ping"));
        File stored = new File(AppConfig.QII__LOCAL_FILEPATH_TRANSFER + "data/gmu.global.js");
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), "gmu.framework.register('app.stored', () => 0);".getBytes(StandardCharsets.UTF_8));
        bridge.register("", "a1");
        assertTrue(bridge.isRegistered("app.stored"));

        GlobalV8JSBridge notStarted = new GlobalV8JSBridge();
        notStarted.register("console.log('ran')", "a1");
        idle(notStarted);
        assertTrue(ShadowLog.getLogsForTag("GlobalV8JSBridge").stream()
                .anyMatch(item -> item.msg.equals("Please call init before call register!")));
        assertFalse(logged("ran"));
    }

    @Test
    public void executeDeliversTheHandlerResultWithAppIdOnceUnlessKeptAlive() throws Exception {
        List<String> results = new CopyOnWriteArrayList<>();
        bridge.execute("app.ping", new JSONObject("{\"value\":7,\"appId\":\"a1\"}"), false, r -> results.add(r.toString()));
        bridge.executeScript("gmu.framework.register('twice', (p, cb) => { cb({n: 1}); cb({n: 2}); console.log('twice sent'); })");
        bridge.execute("twice", null, true, r -> results.add("kept " + r));
        bridge.execute("twice", null, false, r -> results.add("once " + r));
        idle(bridge);
        assertEquals(List.of("{\"pong\":7,\"appId\":\"a1\"}", "kept {\"n\":1,\"appId\":\"\"}",
                "kept {\"n\":2,\"appId\":\"\"}", "once {\"n\":1,\"appId\":\"\"}"), results);
        assertEquals(2, console().stream().filter("twice sent"::equals).count());
    }

    @Test
    public void scriptsAndEventsReachListenersInOrderAndIsRegisteredAnswersFromAnotherThread() throws Exception {
        bridge.executeScript("var seen = []; gmu.framework.onEvent('e', p => seen.push('a' + p.n));"
                + "gmu.framework.onEvent('e', p => seen.push('b' + p.n));");
        bridge.fireEvent("e", new JSONObject("{\"n\":1}"));
        bridge.executeScript("seen.push('s')");
        bridge.fireEvent("e", new JSONObject("{\"n\":2}"));
        bridge.executeScript("console.log(seen.join())");
        idle(bridge);
        assertTrue(logged("a1,b1,s,a2,b2"));
        assertTrue(bridge.isRegistered("app.ping"));
        assertFalse(bridge.isRegistered("app.none"));
    }

    @Test
    public void timersFireOnTheJsThreadAndStopWhenCleared() throws Exception {
        bridge.executeScript("var ticks = 0; setTimeout(() => console.log('timeout'), 10);"
                + "clearTimeout(setTimeout(() => console.log('cleared'), 10));"
                + "var iv = setInterval(() => { if (++ticks == 2) console.log('two ticks'); }, 20);");
        waitFor(() -> logged("timeout") && logged("two ticks"));
        bridge.executeScript("clearInterval(iv)");
        // A tick already handed to the JS thread before the clear may still run.
        idle(bridge);
        Thread.sleep(50);
        idle(bridge);
        bridge.executeScript("console.log('stopped at ' + ticks)");
        idle(bridge);
        Thread.sleep(200);
        bridge.executeScript("console.log('stopped at ' + ticks)");
        idle(bridge);
        List<String> stops = console().stream().filter(line -> line.startsWith("stopped at")).collect(Collectors.toList());
        assertEquals(2, stops.size());
        assertEquals(stops.get(0), stops.get(1));
        assertFalse(logged("cleared"));
    }

    @Test
    public void timeoutsWithoutDelayRunAndFiredOnesLeaveNothingBehind() throws Exception {
        idle(bridge);
        int handles = ((Set<?>) field(field(bridge, "scope"), "values")).size();
        bridge.executeScript("for (var i = 0; i < 20; i++) setTimeout(() => {}, 1); setTimeout(() => console.log('no delay'))");
        Map<?, ?> pending = (Map<?, ?>) field(bridge, "timerTimeOutTaskHashMap");
        waitFor(() -> logged("no delay") && pending.isEmpty());
        idle(bridge);
        assertEquals(handles, ((Set<?>) field(field(bridge, "scope"), "values")).size());
    }

    @Test
    public void jsCallReachesThePluginAndItsCallbackGetsTheReply() {
        Robolectric.buildActivity(MainActivity.class).setup();
        bridge.executeScript("LightJSBridge.call('navigate.push', {url: 'gmu://scanning?scanType=qrcode'},"
                + " r => console.log('pushed ' + JSON.stringify(r)))");
        idle(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        idle(bridge);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.wellebex.scanninggmu.fullscreenmode.view.FullScreenScanActivity", page.getComponent().getClassName());
        assertEquals("qrcode", page.getStringExtra("scanType"));
        assertTrue(logged("pushed {\"code\":\"0\",\"message\":\"\",\"data\":null}"));

        bridge.executeScript("LightJSBridge.call('navigate.push', {url: 'gmu://nosuchmodule?x=1'},"
                + " r => console.log('unknown ' + r.code + ' ' + r.message))");
        idle(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        idle(bridge);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(logged("unknown 10004 API内部错误:no GMU page for gmu://nosuchmodule?x=1"));
    }

    @Test
    public void unsupportedCallsAnswer10000AndVoidSyncCalls10004() {
        bridge.executeScript("LightJSBridge.call('nosuch.run', {}, r => console.log(r.code, r.message));"
                + "LightJSBridge.call('navigate.nosuch', {}, r => console.log(r.code, r.message));"
                + "var sync = LightJSBridge.callSync('nosuch.run', {});"
                + "console.log(sync.code, sync.message, LightJSBridge.callSync('navigate.push', {}).code);");
        idle(bridge);
        assertTrue(logged("10000 不支持或未集成的API:nosuch.run"));
        assertTrue(logged("10000 不支持或未集成的API:nosuch"));
        assertTrue(logged("10000 不支持或未集成的API:nosuch.run 10004"));
    }

    @Test
    public void scriptsQueuedBeforeInitRunOnceTheBootstrapHasRun() {
        GlobalV8JSBridge early = new GlobalV8JSBridge();
        early.executeScript("console.log('queued before init')");
        early.init("", "a1");
        idle(early);
        assertTrue(logged("queued before init"));
    }

    @Test
    public void destroyReleasesTheRuntime() throws Exception {
        GlobalV8JSBridge own = new GlobalV8JSBridge();
        own.init("", "a1");
        V8Function[] kept = new V8Function[1];
        own.getThread().getHandler().post(() -> own.registerJavaMethod("keep", (receiver, parameters) -> kept[0] = (V8Function) parameters.getObject(0)));
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        own.executeScript("keep(function () {}); setTimeout(() => {}, 60000); setInterval(() => {}, 60000)");
        idle(own);
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).collect(Collectors.toList());
        assertEquals(2, timers.size());
        Looper looper = own.getThread().getLooper();
        assertFalse(kept[0].isReleased());
        own.destroy();
        looper.getThread().join(5000);
        assertTrue(kept[0].isReleased());
        assertFalse(looper.getThread().isAlive());
        for (Thread timer : timers) {
            timer.join(5000);
            assertFalse(timer.isAlive());
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void idle(GlobalV8JSBridge bridge) {
        shadowOf(bridge.getThread().getLooper()).idle();
    }

    /** What JS console.log printed, one line a call. */
    private static List<String> console() {
        return ShadowLog.getLogsForTag("GlobalV8JSBridge").stream().filter(item -> item.msg.startsWith("js_console_log:"))
                .map(item -> item.msg.substring("js_console_log:".length()).trim()).collect(Collectors.toList());
    }

    private static boolean logged(String text) {
        return console().contains(text);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(bridge);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
