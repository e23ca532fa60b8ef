/*
 * Forwards user-id and event calls to the GrowingIO SDK by posting each SDK call as a Runnable to
 * a handler bound to the main looper. Callers on any thread therefore get asynchronous delivery in
 * posting order. The handler is created once per instance in the constructor and shared by
 * setUserId, clearUserId and sendEvent. init(Application, ...) starts the SDK directly from a
 * config map rather than through the handler.
 */
package com.wellebex.analyticsgrowingiogmu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;

import java.util.Map;

import org.json.JSONObject;

public class GrowIOInformationCollectionImpl extends AbsGIOInformationCollection {
    private final InnerHandler mHandler;

    public GrowIOInformationCollectionImpl() {
        mHandler = new InnerHandler(Looper.getMainLooper());
    }

    @Override
    public void init(Application application, String accountId, Map<Object, Object> config) {
        // Each setting is read from the map by key and cast. The single isDebug entry drives both
        // test mode and debug mode, and multiprocess is always switched on.
        GrowingIO.startWithConfiguration(application, new Configuration()
                .setProjectId((String) config.get("accountId_Android"))
                .setDataSourceId((String) config.get("dataSourceId_Android"))
                .setTestMode((Boolean) config.get("isDebug"))
                .setURLScheme((String) config.get("urlScheme"))
                .setDebugMode((Boolean) config.get("isDebug"))
                .setTrackerHost((String) config.get("trackerHost"))
                .setMutiprocess(true));
    }


    @Override
    public void init(Context context) {

    }

    @Override
    public void init(Context context, String accountId, Map<Object, Object> map) {

    }

    @Override
    public void setUserId(final String userId) {
        // The SDK call runs later on the main thread, even when setUserId itself is called from
        // there. An event posted after this call still sees the new id, because both go through
        // the same queue.
        mHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        GrowingIO.getInstance().setUserId(userId);
                    }
                });
    }

    @Override
    public void sendUserInfo(String userInfo) {

    }

    @Override
    public void clearUserId() {
        mHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        GrowingIO.getInstance().clearUserId();
                    }
                });
    }

    @Override
    public void onResume(Context context, String pageName) {

    }

    @Override
    public void onPause(Context context, String pageName) {

    }

    @Override
    public void openPage(String pageName, Map map) {

    }

    @Override
    public void closePage(String pageName, Map map) {

    }

    @Override
    public void sendEvent(String event, Map<String, String> params) {
        // Delegates with a duration of 0.
        sendEvent(event, params, 0);
    }

    @Override
    public void sendEvent(String event, Map<String, String> params, long duration) {
        // params is turned into a JSONObject only when the Runnable runs. Any change the caller
        // makes to the map after this call, but before the message is handled, ends up in the
        // tracked event.
        mHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        GrowingIO.getInstance().track(event, new JSONObject(params));
                    }
                });
    }

    /**
     * Static, so the handler holds no reference to the outer collector. Only post() is used, so
     * Android dispatches the Runnables directly and handleMessage is not reached for them.
     */
    private static class InnerHandler extends Handler {
        public InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
