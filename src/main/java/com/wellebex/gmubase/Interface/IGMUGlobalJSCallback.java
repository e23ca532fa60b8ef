package com.wellebex.gmubase.Interface;

import org.json.JSONObject;

/** Gets the result of a JS handler that native code ran through the global JS core. */
public interface IGMUGlobalJSCallback {

    void onResult(JSONObject result);
}
