/*
 * Stand-in for the Sina Weibo SDK (io.github.sinaweibosdk:core is served, but its registerApp and
 * authorize load Android-only native libraries and fail on this host): the text of a share.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String actionUrl;
}
