/*
 * Tells whether QQ is installed by looking up its package.
 */
package com.wellebex.share.utils;

import android.content.pm.PackageManager;

import com.wellebex.gmubase.manager.HybridCore;

/** Which share clients are installed. */
public class CheckClientUtil {

    public static boolean isQQInstall() {
        try {
            HybridCore.getInstance().getContext().getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
