/*
 * Receives Alibaba push callbacks and turns each message, received notification or opened
 * notification into one Bundle with the same keys. It then routes that Bundle by its action to
 * every callback in a static list that is shared by all receiver instances. If the list is empty,
 * the event goes to HybridCore's in-memory config instead, so addCallBack must run before events
 * arrive or only the latest event is kept.
 */
package com.wellebex.alipush;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.wellebex.alipush.JSAPI.LightJSAPI;
import com.wellebex.gmubase.Interface.HLPushReceiveCallBack;
import com.wellebex.gmubase.manager.HybridCore;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's push receiver: hands received messages and notifications (onResult) and opened
 * notifications (onAction) to the registered callbacks. With none registered, the last event is
 * kept in the memory config ("gmu_push_message", "gmu_push_action") for the next listener.
 */
public class AliPushReceiver extends MessageReceiver {

    /**
     * CopyOnWriteArrayList lets callbacks be added while deliver is looping over the list; the
     * loop works on a snapshot and only sees callbacks added before it started.
     */
    public static final List<HLPushReceiveCallBack> mCallBackList = new CopyOnWriteArrayList<>();

    /** Adds the callback once, however often it is passed. */
    public static void addCallBack(HLPushReceiveCallBack callBack) {
        // contains compares with equals, so passing the same callback twice keeps one entry. A
        // null callback is ignored.
        if (callBack != null && !mCallBackList.contains(callBack)) {
            mCallBackList.add(callBack);
        }
    }

    @Override
    protected void onMessage(Context context, int id, String title, String content, Map<String, String> extras) {
        deliver(AliPUSHContent.ACTION_MESSAGE_RECEIVED, "message", bundle(id, title, content, extras));
    }

    @Override
    protected void onNotification(Context context, int id, String title, String summary, Map<String, String> extras) {
        deliver(AliPUSHContent.ACTION_NOTIFICATION_RECEIVED, "notification", bundle(id, title, summary, extras));
    }

    @Override
    protected void onNotificationOpened(Context context, int id, String title, String summary, Map<String, String> extras) {
        deliver(AliPUSHContent.ACTION_NOTIFICATION_OPENED, "open", bundle(id, title, summary, extras));
    }

    private static Bundle bundle(int id, String title, String summary, Map<String, String> extras) {
        Bundle bundle = new Bundle();
        bundle.putInt(AliPUSHContent.ID, id);
        bundle.putString(AliPUSHContent.TITLE, title);
        bundle.putString(AliPUSHContent.SUMMARY, summary);
        // The extras map becomes JSON object text so the Bundle carries a single String, e.g.
        // {"page":"home"}, which receivers parse back.
        bundle.putString(AliPUSHContent.EXTRA, new JSONObject(extras).toString());
        return bundle;
    }

    private static void deliver(String action, String type, Bundle bundle) {
        // With no listener, each event overwrites both keys, so only the most recent event
        // survives. The stored message is the JSON that LightJSAPI.bundleToJSON builds from the
        // type label and the bundle.
        if (mCallBackList.isEmpty()) {
            HybridCore.getInstance().writeMemoryConfig("gmu_push_message", LightJSAPI.bundleToJSON(type, bundle).toString());
            HybridCore.getInstance().writeMemoryConfig("gmu_push_action", action);
            return;
        }
        for (HLPushReceiveCallBack callBack : mCallBackList) {
            // Opened notifications go to onAction, while messages and received notifications go to
            // onResult. Every callback gets the same Bundle instance.
            if (AliPUSHContent.ACTION_NOTIFICATION_OPENED.equals(action)) {
                callBack.onAction(action, bundle);
            } else {
                callBack.onResult(action, bundle);
            }
        }
    }
}
