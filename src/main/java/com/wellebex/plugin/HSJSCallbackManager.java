package com.wellebex.plugin;

import com.wellebex.JSAPI.IPluginCallback;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.widget.IHybridPage;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The callback of each plugin call, kept by the page that was current when it was made and the
 * method's name, so that a plugin can answer that page's call again later (keep-alive replies).
 */
public class HSJSCallbackManager {

    private static final HSJSCallbackManager instance = new HSJSCallbackManager();

    /** A plugin's callback, from its setPluginCallback until its method is called. */
    private final Map<Object, IPluginCallback> pending = new WeakHashMap<>();
    private final Map<String, IPluginCallback> callbacks = new ConcurrentHashMap<>();

    public static HSJSCallbackManager getInstance() {
        return instance;
    }

    /** Told of each call ClassManager makes on a plugin: its callback first, then its method. */
    synchronized void onInvoke(Object plugin, String method, Object[] args) {
        if (args.length == 1 && args[0] instanceof IPluginCallback) {
            pending.put(plugin, (IPluginCallback) args[0]);
            return;
        }
        IPluginCallback callback = pending.remove(plugin);
        if (callback != null) {
            IHybridPage page = (IHybridPage) HybridCore.getInstance().getPageManager().getCurrentPage();
            callbacks.put(page.getPageId() + "/" + method, callback);
        }
    }

    /** The callback of the page's last call of the method, or null. */
    public IPluginCallback getJSCallback(String pageId, String method) {
        return callbacks.get(pageId + "/" + method);
    }
}
