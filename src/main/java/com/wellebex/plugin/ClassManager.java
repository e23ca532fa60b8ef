package com.wellebex.plugin;

import com.wellebex.gmubase.utils.LogUtils;

import java.lang.reflect.Method;

/** Creates plugins and calls their methods by name. */
public class ClassManager {

    private static final String TAG = "ClassManager";

    /** The class, or null when the app does not hold it. */
    public static Class<?> getClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object newInstance(Class<?> cls) {
        try {
            return cls.getConstructor().newInstance();
        } catch (Exception e) {
            LogUtils.e(TAG, "cannot create " + cls.getName() + ": " + e);
            return null;
        }
    }

    /**
     * Calls the public method (static ones too); returns its result, non-null after a successful
     * void call, and null when the method is missing or threw.
     */
    public static Object invoke(Object target, String method, Object[] args, Class<?>[] types) {
        try {
            Method m = target.getClass().getMethod(method, types);
            HSJSCallbackManager.getInstance().onInvoke(target, method, args);
            Object result = m.invoke(target, args);
            return result == null ? Boolean.TRUE : result;
        } catch (Exception e) {
            LogUtils.e(TAG, "cannot call " + method + ": " + e);
            return null;
        }
    }
}
