/*
 * Stand-in for the Sina Weibo SDK (io.github.sinaweibosdk:core is served, but its registerApp and
 * authorize load Android-only native libraries and fail on this host): the listener of an authorization.
 */
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {

    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
