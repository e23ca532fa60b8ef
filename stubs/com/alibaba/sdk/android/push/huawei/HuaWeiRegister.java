/*
 * Stand-in for the Alibaba Cloud push SDK's Huawei auxiliary channel (the SDK is not served by any
 * registry). That channel runs only on Huawei devices with the maker's push service; this host is
 * none, so the channel stays off, as the real one does on other devices.
 */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Application application) {
        Log.d("HuaWeiRegister", "no Huawei push service on this device: auxiliary channel off");
    }
}
