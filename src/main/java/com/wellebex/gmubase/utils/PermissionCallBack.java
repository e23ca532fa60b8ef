package com.wellebex.gmubase.utils;

import android.os.Bundle;

/**
 * The answer to a PermissionsHelper request. The bundle holds "permissions" (String[]) and
 * "grantResults" (int[]) as the system returned them.
 */
public interface PermissionCallBack {
    void onSucessed(Bundle bundle);

    void onFailed(Bundle bundle);
}
