package com.wellebex.gmubase.Interface;

/** The answer of a push channel call. */
public interface HLPushChannelStatusCallBack {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
