package com.wellebex.gmubase.utils;

import android.os.Bundle;

/** The answer to a PermissionsHelper request. PermissionsHelper passes no bundle (null). */
public interface PermissionCallBack {
    void onSucessed(Bundle bundle);

    void onFailed(Bundle bundle);
}
