/*
 * Contract each quick-login client implements: setup, options, pre-login, login and closing the
 * auth page, with results sent to a registered listener.
 */
package com.wellebex.quicklogingmu;

import android.content.Context;

public interface HsQuickLoginInterface {

    void quickLogin();

    void quickPreLogin();

    void quickCloseAuthPage();

    void initLoginClient(Context context);

    void setLoginOption(HsQuickLoginOption option);

    boolean initFinish();

    void registerTokenCallback(HsGenTokenListener callback);
}
