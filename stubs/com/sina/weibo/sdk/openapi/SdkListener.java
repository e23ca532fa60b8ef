/*
 * Stand-in for the Sina Weibo SDK (io.github.sinaweibosdk:core is served, but its registerApp and
 * authorize load Android-only native libraries and fail on this host): the answer to registerApp.
 */
package com.sina.weibo.sdk.openapi;

public interface SdkListener {

    void onInitSuccess();

    void onInitFailure(Exception e);
}
