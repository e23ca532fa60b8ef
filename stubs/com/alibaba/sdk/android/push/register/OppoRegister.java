/*
 * Stand-in for the Alibaba Cloud push SDK's OPPO auxiliary channel (the SDK is not served by any
 * registry). That channel runs only on OPPO devices with the maker's push service; this host is
 * none, so the channel stays off, as the real one does on other devices.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.d("OppoRegister", "no OPPO push service on this device: auxiliary channel off");
    }
}
