package com.wellebex.share.widget;

/** The outcome of one share, told once. */
public interface IShareCallBack {

    void shareSuccess();

    void shareFailed();
}
