/*
 * Stand-in for the Sina Weibo SDK (io.github.sinaweibosdk:core is served, but its registerApp and
 * authorize load Android-only native libraries and fail on this host): the webpage of a share.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public byte[] thumbData;
}
