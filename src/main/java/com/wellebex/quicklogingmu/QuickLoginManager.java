/*
 * Process-wide registry that maps a login type to its client and drives that client. Only the "cm"
 * type is resolved; its client class is loaded by name on first use and is expected to register
 * itself through addQuickLoginClient. Each action registers the caller's listener on the client
 * before starting the step, and reports a missing client to that listener through onFail.
 */
package com.wellebex.quicklogingmu;

import com.wellebex.gmubase.manager.HybridCore;

import java.util.HashMap;

public class QuickLoginManager {
    public static final String QUICK_LOGIN_TYPE_CM = "cm";
    /**
     * Keyed by login type; filled only through addQuickLoginClient.
     */
    private HashMap<String, HsQuickLoginInterface> instanceMap = new HashMap<>();

    private QuickLoginManager() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once.
     */
    private static class QuickLoginManagerHolder {
        private static QuickLoginManager instance = new QuickLoginManager();
    }

    public static QuickLoginManager getInstance() {
        return QuickLoginManagerHolder.instance;
    }

    public void addQuickLoginClient(String type, HsQuickLoginInterface quickLogin) {
        instanceMap.put(type, quickLogin);
    }

    /**
     * Does nothing if no client resolves for the option's type. Once a client reports initFinish
     * as true, later options passed here are ignored.
     */
    public void prepareLogin(HsQuickLoginOption option) {
        HsQuickLoginInterface instance = getLoginClientInstance(option.getLoginType());
        if (instance != null) {
            //只有没有初始化过才可以
            if (!instance.initFinish()) {
                // The current activity serves as the client's context.
                instance.initLoginClient(HybridCore.getInstance().getCurrentActivity());
                instance.setLoginOption(option);
            }
        }
    }

    public void quickPreLogin(String tokenType, HsGenTokenListener resultListener) {
        HsQuickLoginInterface instance = getLoginClientInstance(tokenType);
        if (instance != null) {
            // Registered before the action starts, so the listener is in place whenever the client
            // reports.
            instance.registerTokenCallback(resultListener);
            instance.quickPreLogin();
        } else {
            resultListener.onFail("一键登录组件未集成完全");
        }
    }

    public void quickLogin(String tokenType, HsGenTokenListener resultListener) {
        HsQuickLoginInterface instance = getLoginClientInstance(tokenType);
        if (instance != null) {
            instance.registerTokenCallback(resultListener);
            instance.quickLogin();
        } else {
            resultListener.onFail("一键登录组件未集成完全");
        }
    }

    public void quickCloseAuth(String tokenType, HsGenTokenListener resultListener) {
        HsQuickLoginInterface instance = getLoginClientInstance(tokenType);
        if (instance != null) {
            instance.registerTokenCallback(resultListener);
            instance.quickCloseAuthPage();
        } else {
            resultListener.onFail("一键登录组件未集成完全");
        }
    }

    /**
     * Any type other than "cm" yields null. For "cm", if no client is registered yet,
     * Class.forName loads and initializes the named class; when that class is absent the exception
     * is printed and the method still returns null, which callers turn into onFail.
     */
    private HsQuickLoginInterface getLoginClientInstance(final String type) {
        if (QUICK_LOGIN_TYPE_CM.equals(type)) {
            if (!instanceMap.containsKey(QUICK_LOGIN_TYPE_CM)) {
                // loading the client class is expected to register it in the map
                String className = "com.wellebex.cmquicklogingmu.CmQuickLoginClient";
                try {
                    Class.forName(className);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (instanceMap.containsKey(QUICK_LOGIN_TYPE_CM)) {
                return instanceMap.get(QUICK_LOGIN_TYPE_CM);
            }
        }
        return null;
    }
}
