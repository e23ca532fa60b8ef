/*
 * Stand-in for the Alibaba Cloud push SDK's result callback (the SDK is not served by any
 * registry): the push service answers every call through one of these two methods.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
