/*
 * Hosts one V8 JavaScript runtime on a looper thread and bridges it to native plugins in both
 * directions. init posts the runtime setup through the handler from getThread(): it exposes
 * hsbridge.exec, execSync, sendToNative and console.log, runs the bridge bootstrap plus framework
 * script, opens the script queue, then installs timer globals. Native callers reach JavaScript
 * through executeScript, execute and fireEvent, which queue strings in mScriptBuffer that are
 * drained one per posted task. Results come back through hsbridge.sendToNative, which looks up
 * callbacks cached by execute in mNativeCallBackTable. init must run before register, isRegistered
 * or timers do anything, and destroy tears down the runtime, timers and thread.
 */
package com.wellebex.jscoregmu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.MemoryManager;
import com.wellebex.JSAPI.HSJSSyncResult;
import com.wellebex.JSAPI.IPluginCallback;
import com.wellebex.gmubase.Interface.IGMUGlobalJSBridge;
import com.wellebex.gmubase.Interface.IGMUGlobalJSCallback;
import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.utils.GmuUtils;
import com.wellebex.gmubase.utils.LogUtils;
import com.wellebex.plugin.ClassManager;
import com.wellebex.plugin.ClassUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most runtime work is posted to the core thread's handler, so scripts run in posting order on one
 * looper thread.
 */
public class GlobalV8JSBridge implements IGMUGlobalJSBridge{

    private static final String BRIDGE_ID = "GlobalV8JSBridge";

    /**
     * Singleton set lazily by getInstance; the constructor is public, so further instances can
     * still be created directly.
     */
    private static GlobalV8JSBridge mInstance = null;

    /**
     * Created lazily by whichever JavaScript entry point (exec, execSync, sendToNative) is called
     * first.
     */
    private HSJSBridge mHSJSBridge;

    private V8 mV8Runtime;

    /**
     * Scripts waiting to run: filled by executeScript on the caller's thread and polled on the
     * core thread, hence a concurrent queue.
     */
    private ConcurrentLinkedQueue<String> mScriptBuffer = new ConcurrentLinkedQueue<String>();

    /**
     * Set to true once init has run the framework script; until then invalidBuffer only leaves
     * scripts queued. Volatile because it is written on the core thread and read by callers of
     * executeScript.
     */
    private volatile boolean isFrameworkJSLoadFinish = false;

    /**
     * Created right after the runtime so it tracks V8 handles made afterwards; destroy releases
     * them before the runtime is closed.
     */
    private MemoryManager scope;

    private static final String TAG = "GlobalV8JSBridge";

    /**
     * Message.what tag that mRuntimeExecHandler treats as "call the V8Function in msg.obj".
     */
    private static final int EXEC = 31892;

    /**
     * Bound to the core thread's looper in init; Timer threads send callbacks through it so the V8
     * function is called on the thread that created the runtime.
     */
    private Handler mRuntimeExecHandler;

    private boolean isBundleJSLoading = false;

    /**
     * isRegistered handshake: isRegisteredDone is cleared by the caller, set under this lock by
     * the core thread, and waited on by the caller.
     */
    private Object registeredLock = new Object();

    private boolean isRegistered =  false;

    private boolean isRegisteredDone = false;

    /**
     * setTimeout tasks keyed by the decimal id returned to JavaScript; mTimeOutTimerScheduleID is
     * the next id to hand out.
     */
    private Timer mTimeoutTimer;
    private Hashtable<String, TimerTask> timerTimeOutTaskHashMap = new Hashtable<String, TimerTask>();
    private int mTimeOutTimerScheduleID = 0;

    /**
     * setInterval state, kept apart from timeouts, so the same numeric id can name both a timeout
     * and an interval.
     */
    private Timer mIntervalTimer;
    private Hashtable<String, TimerTask> timerIntervalTaskHashMap = new Hashtable<String, TimerTask>();
    private int mIntervalTimerScheduleID = 0;

    /**
     * Started in the constructor and set to null by destroy; getThread recreates it lazily but
     * does not start it.
     */
    private GlobalJSCoreThread thread;

    /**
     * Native callbacks passed to execute, keyed "gmuglobal_cb_N", looked up when JavaScript
     * answers through hsbridge.sendToNative.
     */
    private Hashtable<String, IGMUGlobalJSCallback> mNativeCallBackTable;

    /**
     * Grows by one for each execute call that supplies a callback, so keys stay distinct within
     * one bridge.
     */
    private int mNativeCallBackID = 0;

    //notify js exec
    final JavaCallback exec = new JavaCallback() {

        // Called by LightJSBridge.call as hsbridge.exec(action, callbackId, paramJson, pageid);
        // fewer than four arguments are ignored. Returns 0 at once, because the real result later
        // reaches callbackFromNative through the callback id.
        public Object invoke(final V8Object receiver, final V8Array parameters) {

            if(parameters != null && parameters.length() > 3){
                if(mHSJSBridge == null) {
                    mHSJSBridge = new HSJSBridge();
                }
                mHSJSBridge.exec(parameters.get(0).toString(), parameters.get(1).toString(), parameters.get(2).toString(), parameters.get(3).toString());
            }
            return 0;
        }
    };

    /**
     * Called by LightJSBridge.callSync as hsbridge.execSync(action, paramJson, pageid); the
     * returned JSON text is parsed by callSync. With fewer than three arguments it returns an
     * empty string.
     */
    final JavaCallback execSync = new JavaCallback() {
        @Override
        public Object invoke(V8Object receiver, V8Array parameters) {
            String syncRs = "";
            if(parameters != null && parameters.length() > 2){
                if(mHSJSBridge == null) {
                    mHSJSBridge = new HSJSBridge();
                }
                syncRs = mHSJSBridge.execSync(parameters.get(0).toString(), parameters.get(1).toString(), parameters.get(2).toString());
            }
            return syncRs;
        }
    };

    /**
     * Receives the script built by execute: action, result JSON, callback id, appId and keepAlive
     * as text. parseBoolean maps "true" to true and anything else, such as "false", to false,
     * which then frees the native callback after its one use.
     */
    final JavaCallback sendToNative = new JavaCallback() {

        public Object invoke(final V8Object receiver, final V8Array parameters) {

            if(parameters != null && parameters.length() > 4){
                if(mHSJSBridge == null) {
                    mHSJSBridge = new HSJSBridge();
                }
                boolean keepaliveFlg = Boolean.parseBoolean(parameters.get(4).toString());
                mHSJSBridge.sendToNative(parameters.get(0).toString(), parameters.get(1).toString(), parameters.get(2).toString(),parameters.get(3).toString(),keepaliveFlg);
            }
            return "";
        }
    };

    /**
     * Synchronized, so concurrent first calls still create a single shared instance.
     */
    public static synchronized GlobalV8JSBridge getInstance(){
        if(mInstance == null){
            mInstance = new GlobalV8JSBridge();
        }
        return mInstance;
    }

    /**
     * The thread is started here, before init posts the runtime setup to its handler.
     */
    public GlobalV8JSBridge(){
        mNativeCallBackTable = new Hashtable<String, IGMUGlobalJSCallback>();
        getThread().start();
    }

    @Override
    public void init(String frameworkJS, String appId){
        // The bootstrap defines global.LightJSBridge once and returns early if it already exists.
        // JavaScript callbacks are stored as 'hsbcb_N', and callbackFromNative deletes each one
        // after calling it unless keepalive is set.
        String initscript = "" + "(function(){"
                +"if(global.LightJSBridge){"
                +"console.log(\"hsbridge,has loaded hsbridge.js!\");"
                +"return;}"
                +"else{console.log(\"hsbridge,first load hsbridge.js!\");}"
                + "global.LightJSBridge = {" + "call:call,"
                + "callSync:callSync," + "callbackFromNative:callbackFromNative" + "};"
                +""
                + "var callbacks = {};"
                + "var uniqueId = 1;"
                +"" + "function call(action, param, callback, pageid) {"
                + "var callbackId = 'hsbcb' + '_' + (uniqueId++);"
                + "callbacks[callbackId] = callback;" + "" + "hsbridge.exec(action, callbackId, JSON.stringify(param), pageid);" + "}"
                + "function callSync(action, param, pageid) {" + "var data = hsbridge.execSync(action, " + "JSON.stringify(param),pageid);"
                + "var result= JSON.parse(data);" + "return result;" + "}"
                +""
                + "function callbackFromNative(callbackid, result, keepalive) {"
                + "if ( callbackid ) {" + "var callback = callbacks[callbackid];" + "if ( !callback ) {" + "return;" + "}"
                + "callback(result);" + "if ( !keepalive ) {" + "delete callbacks[callbackid];" + "}" + "}" + "}"
                +""
                + "function pageShouldBack()"
                + "{"
                + "return \"true\";"
                + "}"
                + "})();\n";

        // Without framework JavaScript, a minimal gmu.framework is defined; execute, fireEvent and
        // isRegistered in this class build scripts that call gmu.framework, so supplied framework
        // code is relied on to define the same functions.
        if(TextUtils.isEmpty(frameworkJS)){
            initscript += "var framework = {};var registerMap = {};" +
                    "var eventMap = {};" +
                    "function register(key, callback) {\n" +
                    "    registerMap[key] = callback;\n" +
                    "};\n" +
                    "function execute(key, params, callback) {\n" +
                    "    registerMap[key] && registerMap[key](params, callback);\n" +
                    "};\n" +
                    "function onEvent(eventName, callback) {\n" +
                    "    if (!eventMap[eventName]) {\n" +
                    "        eventMap[eventName] = [];\n" +
                    "    }\n" +
                    "    eventMap[eventName].push(callback);\n" +
                    "};\n" +
                    "function fireEvent(eventName, params) {\n" +
                    "    if (!eventMap[eventName]) {\n" +
                    "        eventMap[eventName] = [];\n" +
                    "    }\n" +
                    "    eventMap[eventName].forEach(function (callback) {\n" +
                    "        callback(params);\n" +
                    "    });\n" +
                    "};\n" +
                    "function openPage(params) {\n" +
                    "    LightJSBridge.call('navigate.push', params, function (res) {\n" +
                    "    });\n" +
                    "};\n" +
                    "function isRegistered(key) {\n" +
                    "    return typeof registerMap[key] !== 'undefined';\n" +
                    "};\n" +
                    "global.gmu = {" +
                    "    framework: {" +
                    "        register: register," +
                    "        execute: execute," +
                    "        onEvent: onEvent," +
                    "        fireEvent: fireEvent," +
                    "        openPage: openPage," +
                    "        isRegistered: isRegistered," +
                    "    }" +
                    "}";
        }else {
            // Appended to the bootstrap, so both run in the single executeScript call inside the
            // posted runnable.
            initscript += frameworkJS;
        }

        final String script = initscript;

        getThread().getHandler().post(new Runnable(){
            @Override
            public void run() {
                // Created inside the posted runnable, so the runtime belongs to the core thread;
                // J2V8 runtimes are locked to their creating thread, which is why later access is
                // posted there too.
                mV8Runtime = V8.createV8Runtime();

                scope = new MemoryManager(mV8Runtime);
                // Binds the global object to the name "global", which the bootstrap needs before
                // it runs to define global.LightJSBridge and global.gmu.
                mV8Runtime.add("global", mV8Runtime);

                V8Object hsbridge = new V8Object(mV8Runtime);
                mV8Runtime.add("hsbridge", hsbridge);
                // Each callback is first registered as a global function and then copied onto the
                // hsbridge object under the short name the bootstrap calls.
                registerJavaMethod("v8exec",exec);
                registerJavaMethod("v8execSync",execSync);
                registerJavaMethod("v8sendToNative",sendToNative);
                hsbridge.add("exec", mV8Runtime.getObject("v8exec"));
                hsbridge.add("execSync", mV8Runtime.getObject("v8execSync"));
                hsbridge.add("sendToNative", mV8Runtime.getObject("v8sendToNative"));

                V8Object console = new V8Object(mV8Runtime);
                // Joins all arguments with a trailing space each: console.log("a", 1) logs
                // "js_console_log:a 1 ". A call with no arguments logs nothing.
                JavaCallback consolecallback = new JavaCallback() {

                    public Object invoke(final V8Object receiver, final V8Array parameters) {
                        if(parameters == null || parameters.length() == 0){
                            return 0;
                        }

                        StringBuilder sb = new StringBuilder();
                        for(int i = 0; i < parameters.length(); i++){
                            sb.append(parameters.get(i).toString()).append(" ");
                        }

                        Log.d(TAG,"js_console_log:"+sb.toString());
                        return 0;
                    }
                };
                registerJavaMethod("v8log",consolecallback);
                console.add("log", mV8Runtime.getObject("v8log"));
                mV8Runtime.add("console", console);

                // Runs before the flag below is set, so scripts drained from the queue can already
                // see gmu.framework.
                mV8Runtime.executeScript(script);

                // Setting the flag and then calling invalidBuffer drains any scripts queued by
                // executeScript before init finished.
                isFrameworkJSLoadFinish = true;
                invalidBuffer();

                // Created on the core thread's looper, so EXEC messages from Timer threads are
                // handled on the thread that owns the runtime.
                mRuntimeExecHandler = new Handler(Looper.myLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Timer callbacks are called with no receiver and no arguments. A timeout's
                        // callback (arg1 == 1) runs once, so its handle is released after the call.
                        if (msg.what == EXEC) {
                            ((V8Function)msg.obj).call(null, null);
                            if (msg.arg1 == 1) {
                                ((V8Function)msg.obj).release();
                            }
                        }
                    }
                };

                // Installed last because timer tasks need mRuntimeExecHandler, which is created
                // just above.
                createTimers();
            }
        });
    }

    @Override
    public void register(String globalJs,String appId){
        // An empty argument falls back to getGlobaljs, read on the caller's thread before anything
        // is posted.
        final String fjs = TextUtils.isEmpty(globalJs)?getGlobaljs():globalJs;
        getThread().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Posts run in order, so this check passes whenever init was called earlier on the
                // same bridge.
                if(mV8Runtime == null){
                    LogUtils.e(BRIDGE_ID, "Please call init before call register!");
                    return;
                }
                // Runs at once rather than through mScriptBuffer, so it does not wait for
                // isFrameworkJSLoadFinish.
                mV8Runtime.executeScript(fjs);
            }
        });
    }

    private String getGlobaljs(){
        String fjs = GmuUtils.readFileFromStorage(HybridCore.getInstance().getContext(), AppConfig.QII__LOCAL_FILEPATH_TRANSFER + "data/gmu.global.js");
        if(TextUtils.isEmpty(fjs)){
            fjs = GmuUtils.readFileFromAssets(HybridCore.getInstance().getContext(), "www/gmu.global.js");
        }
        if(TextUtils.isEmpty(fjs)) {
            try {
                //尝试从压缩包读取
                fjs = unZipGlobaljs();
            } catch (Exception e) {
                LogUtils.e(BRIDGE_ID, e.getMessage());
            }
        }
        return fjs;
    }

    /**
     * Scans the zip entries in order for the exact name "www/gmu.global.js", reads it in chunks of
     * up to 1 MiB, and returns an empty string when no entry matches.
     */
    private String unZipGlobaljs() throws IOException {
        byte buffer[] = new byte[1024 * 1024];
        InputStream fin = HybridCore.getInstance().getContext().getAssets().open("www.zip");
        String script = "";
        // 开始自解压www.zip并获取gmu.global.js
        BufferedInputStream bin = new BufferedInputStream(fin);
        ZipInputStream zin = new ZipInputStream(bin);
        ZipEntry entry = null;
        while ((entry = zin.getNextEntry()) != null) {
            String path = entry.getName();// 解压文件名称
            if(path.contains("../")){
                // 跳过含有上级目录路径的条目
                continue;
            }
            if ("www/gmu.global.js".equals(path)) {
                int len = 0;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                while ((len = zin.read(buffer)) != -1) {
                    // 读取解压文件内容
                    out.write(buffer, 0, len);
                }
                // The bytes are decoded as UTF-8 only after the whole entry is read, so a
                // multi-byte character split across chunks stays intact.
                script = out.toString("UTF-8");
                zin.closeEntry();
                break;
            }
            zin.closeEntry();
        }
        // Closing the ZipInputStream also closes the buffered and asset streams it wraps.
        zin.close();
        return script;
    }

    @Override
    public void execute(String actionName, JSONObject obj, boolean keepAlive, IGMUGlobalJSCallback jsCallback){

        if (TextUtils.isEmpty(actionName)){
            return;
        }

        String callbackId = "";
        if(jsCallback != null && mNativeCallBackTable != null){
            callbackId = "gmuglobal_cb_" + (mNativeCallBackID++);
            //缓存回调
            mNativeCallBackTable.put(callbackId, jsCallback);
        }

        if(obj == null) {
            obj = new JSONObject();
        }
        // optString gives "" when appId is absent; the value is echoed back into the result JSON
        // by sendToNative.
        String appid = obj.optString("appId");

        // JSONObject.quote escapes the strings into JavaScript literals; keepAlive is written as
        // quoted text, which the sendToNative callback parses back into a boolean.
        String script = "gmu.framework.execute("+ JSONObject.quote(actionName) +"," + obj.toString() + ", (result) => {hsbridge.sendToNative("
                + JSONObject.quote(actionName) + ",JSON.stringify(result)," + JSONObject.quote(callbackId) + "," + JSONObject.quote(appid) + ",\"" + keepAlive + "\")})";
        this.executeScript(script);
    }

    @Override
    public void executeScript(String script) {
        // Every script is queued first; if the framework has not loaded yet it waits until init
        // calls invalidBuffer.
        mScriptBuffer.add(script);
        invalidBuffer();
    }

    /**
     * Each posted task polls a single script and then calls invalidBuffer again, so the queue
     * drains one script per task and other posted work can run in between. Extra drain tasks
     * posted by concurrent calls find the queue empty, get null from poll, and do nothing.
     */
    private void invalidBuffer(){
        if(isFrameworkJSLoadFinish) {
            //一次只执行一个script
            if(mScriptBuffer.size()>0) {
                getThread().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(mV8Runtime==null){
                            LogUtils.e(BRIDGE_ID,"null reference for executing script");
                            return;
                        }
                        String script = mScriptBuffer.poll();
                        if (!TextUtils.isEmpty(script)) {
                            try{
                                if(mV8Runtime!=null) {
                                    mV8Runtime.executeScript(script);
                                }
                            }catch (Exception e) {
                                LogUtils.e(BRIDGE_ID, e.getMessage());
                            }
                        }
                        invalidBuffer();
                    }
                });
            }
        }else {
            Log.v(BRIDGE_ID, "frameworkjs not yet,cache");
        }
    }

    @Override
    public void fireEvent(String name, JSONObject obj) {
        // String.valueOf turns a null name into the text "null"; obj must be non-null because its
        // toString is called directly.
        String script = "gmu.framework.fireEvent(" + JSONObject.quote(String.valueOf(name)) + "," + obj.toString() + ")";
        executeScript(script);
    }

    @Override
    public boolean isRegistered(final String key) {
        synchronized (registeredLock){
            isRegisteredDone = false;
        }
        getThread().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The result is stored before the done flag is set under the lock, so the waiter
                // reads it once it sees the flag.
                isRegistered = mV8Runtime.executeBooleanScript("gmu.framework.isRegistered("+JSONObject.quote(String.valueOf(key))+");");
                synchronized (registeredLock){
                    // 标记结果已就绪，避免通知先于等待而丢失
                    isRegisteredDone = true;
                    registeredLock.notify();
                }
            }
        });
        try {
            synchronized (registeredLock){
                // The loop covers both a check that finished before the wait began and a spurious
                // wakeup.
                while (!isRegisteredDone) {
                    registeredLock.wait();
                }
            }
        }catch (InterruptedException e){
            // An interrupt ends the wait early, and the method then returns whatever isRegistered
            // held before.
            e.printStackTrace();
        }
        return isRegistered;
    }

    @Override
    public void destroy() {
        getThread().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mTimeoutTimer != null) {
                    mTimeoutTimer.cancel();
                }
                if (mIntervalTimer != null) {
                    mIntervalTimer.cancel();
                }

                // Runs before the runtime is closed, while the handles it tracks still belong to a
                // live runtime.
                if (!scope.isReleased()) {
                    scope.release();
                    scope = null;
                }

                if (mV8Runtime != null) {
                    mV8Runtime.close();
                    if (!mV8Runtime.isReleased()) {
                        mV8Runtime.release(true);
                    }
                }
                mV8Runtime = null;

                Looper looper = Looper.myLooper();

                // Quitting the looper lets the core thread finish once this runnable returns;
                // messages still pending are not delivered.
                if (looper != null) {
                    looper.quit();
                }
            }
        });

        thread.interrupt();
        thread = null;
        mRuntimeExecHandler.removeCallbacksAndMessages(null);
        mRuntimeExecHandler = null;
        System.gc();
    }

    /**
     * Lazily creates the thread but does not start it; only the constructor starts one.
     */
    public GlobalJSCoreThread getThread() {
        if(thread == null){
            thread = new GlobalJSCoreThread();
        }
        return thread;
    }

    /**
     * Does nothing before init has created the runtime; init calls it only inside its runnable,
     * after creation.
     */
    public void registerJavaMethod(final String name, final JavaCallback callback) {
        if (mV8Runtime == null){
            return;
        }
        mV8Runtime.registerJavaMethod(callback,  name);
    }

    /**
    * 创建定时器
    */
    private void createTimers(){

        // JavaScript setTimeout(fn, delay) returns a numeric id. When the Timer fires, the task
        // removes its own map entry and sends an EXEC message with arg1 = 1 so the handler calls
        // fn once and releases it. Example: the first call returns 0 and is stored under "0", so
        // clearTimeout(0) finds it.
        final JavaCallback setTimeOut = new JavaCallback() {

            public Object invoke(final V8Object receiver, final V8Array parameters) {

                // Each get of the function makes a handle, so it is taken once.
                final Object function = parameters.get(0);
                if(function == null || parameters.get(1) == null || parameters.length() == 0){
                    return 0;
                }

                if(mTimeoutTimer == null){
                    mTimeoutTimer = new Timer();
                }

                final V8Function callback = (V8Function)function;
                // Built from the counter before it is incremented, so it matches the id this call
                // returns.
                final String id = mTimeOutTimerScheduleID + "";
                final TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timerTimeOutTaskHashMap.remove(id);
                        if (mRuntimeExecHandler != null) {
                            Message message = new Message();
                            message.what = EXEC;
                            message.arg1 = 1;
                            message.obj = callback;
                            mRuntimeExecHandler.sendMessage(message);
                        }
                    }
                };

                // A missing delay counts as 0. A given delay must be a whole number: a fractional
                // JS number arrives as a Double whose text Long.parseLong rejects, and
                // Timer.schedule throws for a negative delay. The task is listed before it is
                // scheduled, so one that fires at once still removes its own entry.
                long delay = parameters.length() > 1 ? Long.parseLong(parameters.get(1).toString()) : 0;
                timerTimeOutTaskHashMap.put(id, task);
                mTimeoutTimer.schedule(task, delay);

                // The post-increment returns the current id, and each call uses up one id.
                return mTimeOutTimerScheduleID ++ ;
            }
        };
        this.registerJavaMethod("setTimeout",setTimeOut);

        final JavaCallback clearTimeout = new JavaCallback() {

            public Object invoke(final V8Object receiver, final V8Array parameters) {

                if(parameters.get(0) == null  || parameters.length() == 0){
                    return 0;
                }

                TimerTask task = timerTimeOutTaskHashMap.get(parameters.get(0).toString());

                if (mTimeoutTimer != null && task != null) {
                    task.cancel();
                    mTimeoutTimer.purge();
                    timerTimeOutTaskHashMap.remove(parameters.get(0).toString());
                }
                return 0;
            }
        };
        this.registerJavaMethod("clearTimeout",clearTimeout);

        final JavaCallback setInterval = new JavaCallback() {

            public Object invoke(final V8Object receiver, final V8Array parameters) {

                if(parameters.get(0) == null || parameters.get(1) == null || parameters.length() == 0){
                    return 0;
                }

                if(mIntervalTimer == null){
                    mIntervalTimer = new Timer();
                }

                final V8Function callback = (V8Function)parameters.getObject(0);
                final TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        if (mRuntimeExecHandler != null) {
                            Message message = new Message();
                            message.what = EXEC;
                            message.obj = callback;
                            mRuntimeExecHandler.sendMessage(message);
                        }
                    }
                };

                // The same delay is used as both the first delay and the period; Timer.schedule
                // with a period uses fixed-delay execution, so a late run pushes back later ones.
                mIntervalTimer.schedule(task, Long.parseLong(parameters.get(1).toString()), Long.parseLong(parameters.get(1).toString()));

                timerIntervalTaskHashMap.put(mIntervalTimerScheduleID+"",task);

                // Unlike timeouts, the map entry stays until clearInterval, because the task keeps
                // running.
                return mIntervalTimerScheduleID ++ ;
            }
        };
        this.registerJavaMethod("setInterval",setInterval);

        final JavaCallback clearInterval = new JavaCallback() {

            public Object invoke(final V8Object receiver, final V8Array parameters) {

                if(parameters.get(0) == null  || parameters.length() == 0){
                    return 0;
                }

                TimerTask task = timerIntervalTaskHashMap.get(parameters.get(0).toString());

                if (mIntervalTimer != null && task != null) {
                    task.cancel();
                    mIntervalTimer.purge();
                    timerIntervalTaskHashMap.remove(parameters.get(0).toString());
                }
                return 0;
            }
        };
        this.registerJavaMethod("clearInterval",clearInterval);
    }

    /**
     * Turns JavaScript bridge calls into reflective calls on plugin classes found through
     * ClassUtil and ClassManager, with a new plugin object for each call.
     */
    private class HSJSBridge{
        /**
         * The method name is the text after the last dot, for example "navigate.push" gives
         * "push". The plugin receives a GlobalJSBridgeCallback for callbackId, which later
         * delivers the result to JavaScript; each failure is reported through that callback with
         * code 10000.
         */
        public void exec(String action, final String callbackId, String arguments , String pageid)
        {
            LogUtils.d(BRIDGE_ID,"GlobalV8JSBridge exec:[pageid=" + pageid + ",action=" + action + ",callbackId=" + callbackId + ",arguments=" + arguments + "]");


            String actionPackage = ClassUtil.getClassFromName(action);


            if (actionPackage == null)
            {
                GlobalJSBridgeCallback bcb = new GlobalJSBridgeCallback(callbackId);
                bcb.sendFailInfoJavascript(null, "10000", "不支持或未集成的API:" + action + "");
            }

            if (actionPackage != null) {

                Class<?> plugin = ClassManager.getClass(actionPackage);
                if (plugin == null){
                    GlobalJSBridgeCallback bcb = new GlobalJSBridgeCallback(callbackId);
                    bcb.sendFailInfoJavascript(null, "10000", "不支持或未集成的API:" + action + "," + actionPackage);

                    return;
                }

                final String method = action.substring(action.lastIndexOf(".") + 1);

                Object pluginObject = ClassManager.newInstance(plugin);


                // A null return from setPluginCallback via ClassManager.invoke is reported as the
                // plugin lacking that method, and the call stops there.
                Object scb = ClassManager.invoke(pluginObject, "setPluginCallback",new Object[]{new GlobalJSBridgeCallback(callbackId)},new Class<?>[]{IPluginCallback.class});

                if ( scb == null ) {
                    GlobalJSBridgeCallback bcb = new GlobalJSBridgeCallback(callbackId);
                    bcb.sendFailInfoJavascript(null, "10000", "不支持或未集成的API:" + action + "未实现setPluginCallback方法!");

                    return;
                }

                // JSON.stringify(null) arrives as the text "null", so that text, like an empty
                // one, becomes an empty JSON object.
                if (TextUtils.isEmpty(arguments) || arguments.equals("null")) {
                    arguments = "{}";
                }

                try {
                    // A null result from the reflective call is reported to JavaScript as an
                    // unsupported method.
                    Object result = ClassManager.invoke(pluginObject, method, new Object[]{new JSONObject(arguments)}, new Class<?>[]{JSONObject.class});

                    if (result == null){
                        GlobalJSBridgeCallback bcb = new GlobalJSBridgeCallback(callbackId);
                        bcb.sendFailInfoJavascript(null, "10000", "不支持或未集成的API:" + method + "");
                    }
                }catch (JSONException e) {
                    GlobalJSBridgeCallback bcb = new GlobalJSBridgeCallback(callbackId);
                    bcb.sendFailInfoJavascript(null, "10000", "不支持或未集成的API:" + e.getMessage());
                }
            }
        }

        /**
         * Returns HSJSSyncResult JSON text for callSync to parse, adding "issync": true to the
         * arguments. The method is looked up with getMethod, which finds only public methods; an
         * exception thrown inside the plugin arrives as InvocationTargetException and becomes code
         * 10004. Other failures, such as a missing method, bad JSON or a non-String result, become
         * code 10000.
         */
        public String execSync(String action, String arguments , String pageid) {

            LogUtils.d(BRIDGE_ID,"HSJSBridge execSync:[pageid=" + pageid + ",action=" + action +  ",arguments=" + arguments + "]");
            String actionPackage = ClassUtil.getClassFromName(action);

            if (actionPackage == null)
            {
                return new HSJSSyncResult().generateFailInfo(null, "10000", "不支持或未集成的API:" + action ).toString();
            }

            if (actionPackage != null) {

                Class<?> plugin = ClassManager.getClass(actionPackage);
                if (plugin == null){
                    return new HSJSSyncResult().generateFailInfo(null, "10000", "不支持或未集成的API:" + action + "," + actionPackage).toString();
                }

                final String method = action.substring(action.lastIndexOf(".") + 1);

                Object pluginObject = ClassManager.newInstance(plugin);

                String result = "";
                try {

                    JSONObject callParams;
                    if (TextUtils.isEmpty(arguments) || arguments.equals("null")) {
                        callParams = new JSONObject("{}");
                    } else {
                        callParams = new JSONObject(arguments);
                    }
                    callParams.put("issync", true);

                    //为了拿到同步方法的异常错误
                    Method pluginMethod = plugin.getMethod(method, new Class<?>[]{JSONObject.class});
                    result = (String) pluginMethod.invoke(pluginObject, new Object[]{callParams});

                    // An empty return is treated as the action not being synchronous and reported
                    // as code 10004.
                    if (TextUtils.isEmpty(result)) {
                        result = new HSJSSyncResult().generateFailInfo(null, "10004", "API内部错误:" + action + "is not sync function").toString();
                    }

                } catch (InvocationTargetException e){
                    Throwable targetException = e.getTargetException();
                    result = new HSJSSyncResult().generateFailInfo(null, "10004", "API内部错误:" + targetException.getMessage() ).toString();
                } catch (Exception e) {
                    result = new HSJSSyncResult().generateFailInfo(null, "10000", "不支持或未集成的API:" + e.getMessage() ).toString();
                }

                return result;

            }

            return new HSJSSyncResult().generateFailInfo(null, "10004", "API内部错误:unknow error" ).toString();
        }


        /**
         * Handles the reply that execute's script sends back: adds appId to the result JSON and
         * passes it to the cached native callback. An empty callback id means no callback was
         * registered, so nothing is done. An undefined result can arrive as the text "undefined",
         * so it is treated like empty.
         */
        public void sendToNative(String action, String arguments , String callbackId, String appId,boolean keepAlive) {

            if (TextUtils.isEmpty(callbackId)) {
                return;
            }

            if (TextUtils.isEmpty(arguments) ||  arguments.equals("null") || arguments.equals("undefined") ) {
                arguments = "{}";
            }

            try{
            JSONObject resultJSON = new JSONObject(arguments);
            resultJSON.put("appId",appId);

            //执行H5调用原生的回调
            if(!TextUtils.isEmpty(callbackId) && mNativeCallBackTable != null && mNativeCallBackTable.containsKey(callbackId)){
                mNativeCallBackTable.get(callbackId).onResult(resultJSON);
                if(!keepAlive)
                //使用后删除回调
                mNativeCallBackTable.remove(callbackId);
                }
            }catch (JSONException e) {
            e.printStackTrace();
            }
        }
    }
}
