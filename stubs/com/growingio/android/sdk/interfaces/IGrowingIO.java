// Stand-in for the GrowingIO Android SDK's IGrowingIO interface (the SDK is not served by any
// registry): only the members this project calls. The implementation is GrowingIO in this folder.
package com.growingio.android.sdk.interfaces;

import org.json.JSONObject;

public interface IGrowingIO {
    IGrowingIO setUserId(String userId);

    IGrowingIO clearUserId();

    IGrowingIO track(String eventName, JSONObject attributes);
}
