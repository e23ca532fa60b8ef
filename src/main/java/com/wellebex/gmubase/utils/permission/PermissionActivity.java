package com.wellebex.gmubase.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Asks the system for the permission of one {@link PermissionUtils} request. After a denial that
 * the bean wants guided, it shows the settings tip (the user's choice is recorded in the bean and
 * "去设置" opens the app's system settings); then it closes, and answers the request once it is gone
 * (the caller's activity is then the current one again).
 */
public class PermissionActivity extends Activity {
    private int requestId;
    private PermissionUtils.Request request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getIntExtra(PermissionUtils.EXTRA_REQUEST_ID, 0);
        request = PermissionUtils.getRequest(requestId);
        if (request == null) {
            finish();
        } else if (savedInstanceState == null) {
            requestPermissions(new String[]{request.bean.getPermission()}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final PermissionBean bean = request.bean;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            bean.setPermissionStatus(PermissionBean.STATUS_GRANTED);
        } else if (shouldShowRequestPermissionRationale(bean.getPermission())) {
            bean.setPermissionStatus(PermissionBean.STATUS_DENIED);
        } else {
            bean.setPermissionStatus(PermissionBean.STATUS_PERMANENTLY_DENIED);
        }
        boolean guide = bean.getPermissionStatus() == PermissionBean.STATUS_DENIED
                ? bean.isGuideToSettingIfDenied()
                : bean.getPermissionStatus() == PermissionBean.STATUS_PERMANENTLY_DENIED
                && bean.isGuideToSettingIfPermanentDenied();
        if (!guide) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(bean.getGotoSettingTipTitle())
                .setMessage(bean.getGotoSettingTipMessage())
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    bean.setUserSelectGuideToSetting(true);
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null)));
                })
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            PermissionUtils.finishRequest(requestId);
        }
    }
}
