/*
 * Abstract analytics sink reached through a single static slot. A module installs its
 * implementation with setInstance, and callers fetch it with getInstance to report the user id,
 * page visits and timed or untimed events.
 */
package com.wellebex.gmubase.buryingPoint;

import android.content.Context;

import java.util.Map;

/**
 * The app's analytics collector: user id, pages and events. One shared instance, installed by the
 * analytics module that starts; null until then.
 */
public abstract class InformationCollection {
    /**
     * volatile so that an instance set on one thread is visible to getInstance on other threads.
     */
    private static volatile InformationCollection instance;

    /**
     * Callers must check for null: this returns null until setInstance has run.
     */
    public static InformationCollection getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier instance; passing null clears the slot again.
     */
    public static void setInstance(InformationCollection collection) {
        instance = collection;
    }

    public abstract void init(Context context);

    public abstract void init(Context context, String accountId, Map<Object, Object> map);

    public abstract void setUserId(String userId);

    public abstract void sendUserInfo(String userInfo);

    public abstract void clearUserId();

    public abstract void onResume(Context context, String pageName);

    public abstract void onPause(Context context, String pageName);

    public abstract void openPage(String pageName, Map map);

    public abstract void closePage(String pageName, Map map);

    public abstract void sendEvent(String event, Map<String, String> params);

    /**
     * Same event as the two-argument overload, plus a duration value sent with it.
     */
    public abstract void sendEvent(String event, Map<String, String> params, long duration);
}
