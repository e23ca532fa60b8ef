package com.wellebex.gmubase.Interface;

/** Told of the push registration. */
public interface HLPushRegisterCallBack {
}
