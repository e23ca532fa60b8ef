package com.wellebex.gmubase.Interface;

import org.json.JSONObject;

/** The app's global JS core: runs the framework and app scripts and lets native code reach them. */
public interface IGMUGlobalJSBridge {

    void init(String frameworkJs, String appId);

    void register(String globalJs, String appId);

    void execute(String action, JSONObject params, boolean keepAlive, IGMUGlobalJSCallback callback);

    void executeScript(String script);

    void fireEvent(String name, JSONObject params);

    boolean isRegistered(String key);

    void destroy();
}
