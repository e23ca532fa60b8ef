package com.wellebex.gmubase.Interface;

import android.os.Bundle;

/** Told of pushes: received messages and notifications (onResult), opened notifications (onAction). */
public interface HLPushReceiveCallBack {

    void onResult(String action, Bundle bundle);

    void onAction(String action, Bundle bundle);
}
