// Stand-in for the GrowingIO Android analytics SDK (com.growingio.android.sdk; not served by any
// registry). It keeps the current user id and writes the configuration it was started with and
// every tracked event (with the user id at that moment) to the log. It sends nothing to any host.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.util.Log;

import com.growingio.android.sdk.interfaces.IGrowingIO;

import org.json.JSONObject;

public class GrowingIO implements IGrowingIO {
    private static final String TAG = "GrowingIO";
    private static GrowingIO sInstance;

    private String userId;

    /** Starts the SDK; a later start replaces the earlier instance. */
    public static synchronized GrowingIO startWithConfiguration(Application application,
                                                                Configuration configuration) {
        sInstance = new GrowingIO();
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
        Log.i(TAG, "track " + eventName + " " + attributes + " userId=" + userId);
        return this;
    }
}
