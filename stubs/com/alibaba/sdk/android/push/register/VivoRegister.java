/*
 * Stand-in for the Alibaba Cloud push SDK's vivo auxiliary channel (the SDK is not served by any
 * registry). That channel runs only on vivo devices with the maker's push service; this host is
 * none, so the channel stays off, as the real one does on other devices.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.d("VivoRegister", "no vivo push service on this device: auxiliary channel off");
    }
}
