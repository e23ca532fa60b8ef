/*
 * Stand-in for the Alibaba Cloud push SDK's message receiver base (the SDK is not served by any
 * registry, and there is no push server here). What the service sends reaches the app as a
 * broadcast to the receiver its manifest declares, with the actions and extras below; this base
 * turns them into the callbacks. While the device's push channel is off, messages and
 * notifications are dropped. A notification is also shown on the channel it names; tapping it opens
 * the popup activity it names, or else comes back to this receiver as an opened notification.
 */
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.action.MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.action.NOTIFICATION";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.action.NOTIFICATION_OPENED";
    /** int: the message or notification id. */
    public static final String EXTRA_ID = "push_id";
    public static final String EXTRA_TITLE = "push_title";
    /** The message content or the notification summary. */
    public static final String EXTRA_CONTENT = "push_content";
    /** The extras as JSON object text. */
    public static final String EXTRA_EXTRAS = "push_extras";
    /** The notification channel a notification is shown on. */
    public static final String EXTRA_CHANNEL = "push_channel";
    /** Class name of the activity a tapped notification opens. */
    public static final String EXTRA_POPUP_ACTIVITY = "push_popup_activity";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int id = intent.getIntExtra(EXTRA_ID, 0);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        Map<String, String> extras = extras(intent);
        boolean channelOn = context.getSharedPreferences(CloudPushService.PREFS, Context.MODE_PRIVATE)
                .getBoolean(CloudPushService.CHANNEL_ON, true);
        if (!channelOn && !ACTION_NOTIFICATION_OPENED.equals(action)) {
            Log.d("MessageReceiver", "push channel off: dropped " + action);
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, id, title, content, extras);
        } else if (ACTION_NOTIFICATION.equals(action)) {
            show(context, intent, id, title, content);
            onNotification(context, id, title, content, extras);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, id, title, content, extras);
        }
    }

    protected abstract void onMessage(Context context, int id, String title, String content, Map<String, String> extras);

    protected abstract void onNotification(Context context, int id, String title, String summary, Map<String, String> extras);

    protected abstract void onNotificationOpened(Context context, int id, String title, String summary, Map<String, String> extras);

    static Map<String, String> extras(Intent intent) {
        Map<String, String> map = new LinkedHashMap<>();
        String text = intent.getStringExtra(EXTRA_EXTRAS);
        if (text != null) {
            try {
                JSONObject json = new JSONObject(text);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                Log.d("MessageReceiver", "extras are not a JSON object: " + text);
            }
        }
        return map;
    }

    private void show(Context context, Intent intent, int id, String title, String summary) {
        String popup = intent.getStringExtra(EXTRA_POPUP_ACTIVITY);
        PendingIntent tap;
        if (popup != null) {
            Intent open = new Intent().setClassName(context, popup).putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tap = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setClass(context, getClass()).putExtras(intent);
            tap = PendingIntent.getBroadcast(context, id, opened, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        Notification notification = new Notification.Builder(context, intent.getStringExtra(EXTRA_CHANNEL))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(summary)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
