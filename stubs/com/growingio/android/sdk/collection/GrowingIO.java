// Stand-in for the GrowingIO Android analytics SDK (com.growingio.android.sdk; not served by any
// registry). It keeps the configuration it was started with, the current user id and every
// tracked event (with the user id at that moment) in memory and writes each to the log. It sends
// nothing to any host.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.util.Log;

import com.growingio.android.sdk.interfaces.IGrowingIO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GrowingIO implements IGrowingIO {
    private static final String TAG = "GrowingIO";
    private static GrowingIO sInstance;

    private final Configuration configuration;
    private final List<Event> events = new ArrayList<>();
    private String userId;

    private GrowingIO(Configuration configuration) {
        this.configuration = configuration;
    }

    /** Starts the SDK; a later start replaces the earlier instance and its records. */
    public static synchronized GrowingIO startWithConfiguration(Application application,
                                                                Configuration configuration) {
        sInstance = new GrowingIO(configuration);
        Log.i(TAG, "start " + configuration);
        return sInstance;
    }

    /** The started instance, or null before startWithConfiguration. */
    public static synchronized GrowingIO getInstance() {
        return sInstance;
    }

    @Override
    public synchronized GrowingIO setUserId(String userId) {
        this.userId = userId;
        Log.i(TAG, "setUserId " + userId);
        return this;
    }

    @Override
    public synchronized GrowingIO clearUserId() {
        userId = null;
        Log.i(TAG, "clearUserId");
        return this;
    }

    @Override
    public synchronized GrowingIO track(String eventName, JSONObject attributes) {
        events.add(new Event(eventName, attributes, userId));
        Log.i(TAG, "track " + eventName + " " + attributes + " userId=" + userId);
        return this;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    /** One tracked event as it was recorded. */
    public static final class Event {
        public final String name;
        public final JSONObject attributes;
        public final String userId;

        Event(String name, JSONObject attributes, String userId) {
            this.name = name;
            this.attributes = attributes;
            this.userId = userId;
        }
    }
}
