package com.wellebex.jscoregmu;

import android.os.Handler;
import android.os.HandlerThread;

/** The thread of the global JS core: the runtime, its scripts and its timers run on its looper. */
public class GlobalJSCoreThread extends HandlerThread {

    private Handler mHandler;

    public GlobalJSCoreThread() {
        super("GlobalJSCoreThread");
    }

    /** A handler on this thread's looper; waits for the looper once the thread has started. */
    public synchronized Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(getLooper());
        }
        return mHandler;
    }
}
