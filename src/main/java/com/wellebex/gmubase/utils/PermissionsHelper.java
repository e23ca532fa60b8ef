package com.wellebex.gmubase.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions from any activity: a transparent {@link RequestActivity} started on
 * top of it makes the request and answers the callback when the result comes back, onSucessed when
 * every permission is granted, else onFailed.
 */
public class PermissionsHelper {
    private static final String EXTRA_ID = "permission_request_id";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final Map<Integer, PermissionCallBack> pending = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();

    public static void checkPermission(Activity activity, String[] permissions, PermissionCallBack callBack) {
        int id = ids.incrementAndGet();
        pending.put(id, callBack);
        activity.startActivity(new Intent(activity, RequestActivity.class)
                .putExtra(EXTRA_ID, id).putExtra(EXTRA_PERMISSIONS, permissions));
    }

    /** Makes one request and finishes when its result is in. */
    public static class RequestActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS),
                        getIntent().getIntExtra(EXTRA_ID, 0));
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            finish();
            PermissionCallBack callBack = pending.remove(requestCode);
            if (callBack == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putStringArray(EXTRA_PERMISSIONS, permissions);
            bundle.putIntArray("grantResults", grantResults);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callBack.onSucessed(bundle);
            } else {
                callBack.onFailed(bundle);
            }
        }
    }
}
