package com.wellebex.gmubase.utils.permission;

import java.util.ArrayList;

/** The answer to a permission request, on the main thread; override either method or both. */
public abstract class PermissionCallback {

    /** The requested permissions with their statuses, in the order asked. */
    public void onPermissionResult(ArrayList<PermissionBean> permissionResultList) {
    }

    /** Called after {@link #onPermissionResult}: true when every requested permission is granted. */
    public void onAllPermissionResult(boolean allGranted) {
    }
}
