package com.wellebex.gmubase.Interface;

/** Told when a resource interception (recovery, download) is done: result 0 = ok. */
public interface IInterceptListener {
    void onComplete(int result, String msg);
}
