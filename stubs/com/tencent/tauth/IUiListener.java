/*
 * Stand-in for the Tencent QQ open SDK (not served by any registry): the listener of a login or a
 * share. Only the members the app calls.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
