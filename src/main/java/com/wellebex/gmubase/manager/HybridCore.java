/*
 * Singleton tied to the Application by init. It registers lifecycle callbacks that keep an ordered
 * list of live activities, from which getCurrentActivity picks the top one, and it holds a
 * thread-safe string map for in-memory config. init must run first: before that, getContext
 * returns null and registerActivityStateCallbacks throws.
 */
package com.wellebex.gmubase.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The framework's hub: the application context, the open activities, the pages and the in-memory config. */
public class HybridCore {
    private static final HybridCore instance = new HybridCore();

    private Application application;
    /** Open activities, the most recently created or resumed last. */
    private final List<Activity> activities = new CopyOnWriteArrayList<>();
    private final Map<String, String> memoryConfig = new ConcurrentHashMap<>();
    /**
     * The PageManager is given this same list object, not a separate list.
     */
    private final PageManager pageManager = new PageManager(activities);

    public static HybridCore getInstance() {
        return instance;
    }

    public void init(Application app) {
        application = app;
        // Clears activities left from an earlier init. Each init call also registers another set
        // of lifecycle callbacks.
        activities.clear();
        app.registerActivityLifecycleCallbacks(new IActivityStateCallback() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Created and resumed activities move to the end. E.g. with [A, B] open, resuming
                // A gives [B, A].
                toTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                toTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only destruction removes an activity; paused and stopped ones stay in the list
                // and keep their place.
                activities.remove(activity);
            }
        });
    }

    private void toTop(Activity activity) {
        // Removing first keeps each activity in the list at most once.
        activities.remove(activity);
        activities.add(activity);
    }

    public Context getContext() {
        return application;
    }

    /** The activity on top that is not finishing, or null when none is open. */
    public Activity getCurrentActivity() {
        // Walks from the end, skipping activities that are finishing. E.g. with [A, B] where B is
        // finishing, A is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    public PageManager getPageManager() {
        return pageManager;
    }

    public void registerActivityStateCallbacks(IActivityStateCallback callback) {
        // Adds to the Application's own lifecycle callbacks, so application must already be set by
        // init.
        application.registerActivityLifecycleCallbacks(callback);
    }

    public String readMemoryConfig(String key) {
        return memoryConfig.get(key);
    }

    /**
     * ConcurrentHashMap rejects a null key or value with NullPointerException.
     */
    public void writeMemoryConfig(String key, String value) {
        memoryConfig.put(key, value);
    }

    /** Told of every activity's lifecycle. */
    public interface IActivityStateCallback extends Application.ActivityLifecycleCallbacks {
    }
}
