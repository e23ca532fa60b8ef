package com.wellebex.gmubase.utils;

import android.app.Activity;

import com.wellebex.gmubase.utils.permission.PermissionCallback;
import com.wellebex.gmubase.utils.permission.PermissionUtils;

/**
 * Asks for runtime permissions from any activity, one after the other through {@link PermissionUtils}:
 * onSucessed when every permission is granted, else onFailed at the first one denied.
 */
public class PermissionsHelper {

    public static void checkPermission(Activity activity, String[] permissions, PermissionCallBack callBack) {
        checkPermission(activity, permissions, 0, callBack);
    }

    private static void checkPermission(final Activity activity, final String[] permissions, final int index,
                                        final PermissionCallBack callBack) {
        if (index == permissions.length) {
            callBack.onSucessed(null);
            return;
        }
        PermissionUtils.requestPermission(activity, permissions[index], new PermissionCallback() {
            @Override
            public void onAllPermissionResult(boolean allGranted) {
                if (allGranted) {
                    checkPermission(activity, permissions, index + 1, callBack);
                } else {
                    callBack.onFailed(null);
                }
            }
        });
    }
}
