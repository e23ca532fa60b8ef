/*
 * Each request that needs the system dialog gets a fresh id from nextId and is parked in pending.
 * The id travels in the intent to PermissionActivity, which looks the request up with getRequest
 * and calls finishRequest once it is finishing and destroyed. finishRequest removes the entry
 * before answering, so one id is answered at most once even if finishRequest runs again. A
 * permission already held never enters pending and is answered at once on the caller's thread.
 */
package com.wellebex.gmubase.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permission requests. A permission already held is answered at once; otherwise the bean's
 * explanation is shown as a toast and {@link PermissionActivity} asks the system and answers.
 */
public class PermissionUtils {
    static final String EXTRA_REQUEST_ID = "permission_request_id";
    private static final AtomicInteger nextId = new AtomicInteger();
    private static final Map<Integer, Request> pending = new ConcurrentHashMap<>();

    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        requestPermission(activity, new PermissionBean(permission), callback);
    }

    public static void requestPermission(Activity activity, PermissionBean bean, PermissionCallback callback) {
        if (isGranted(activity, bean.getPermission())) {
            bean.setPermissionStatus(PermissionBean.STATUS_GRANTED);
            answer(bean, callback);
            return;
        }
        if (!TextUtils.isEmpty(bean.getToastTitle()) || !TextUtils.isEmpty(bean.getToastMessage())) {
            // With title "Camera" and message "For scans" the toast reads "Camera\nFor scans"; a
            // null part adds nothing.
            String title = bean.getToastTitle() == null ? "" : bean.getToastTitle() + "\n";
            Toast.makeText(activity, title + (bean.getToastMessage() == null ? "" : bean.getToastMessage()),
                    Toast.LENGTH_LONG).show();
        }
        // incrementAndGet starts ids at 1, so the 0 that PermissionActivity falls back to for a
        // missing extra matches no request.
        int id = nextId.incrementAndGet();
        pending.put(id, new Request(bean, callback));
        activity.startActivity(new Intent(activity, PermissionActivity.class).putExtra(EXTRA_REQUEST_ID, id));
    }

    static boolean isGranted(Context context, String permission) {
        // Checks against this process's own pid and uid, so the answer is whether the app itself
        // holds the permission.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    static Request getRequest(int id) {
        return pending.get(id);
    }

    static void finishRequest(int id) {
        Request request = pending.remove(id);
        if (request != null) {
            answer(request.bean, request.callback);
        }
    }

    private static void answer(PermissionBean bean, PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        ArrayList<PermissionBean> list = new ArrayList<>();
        list.add(bean);
        callback.onPermissionResult(list);
        // The list holds just this one bean, so all granted means this bean's status is granted.
        callback.onAllPermissionResult(bean.getPermissionStatus() == PermissionBean.STATUS_GRANTED);
    }

    static class Request {
        final PermissionBean bean;
        final PermissionCallback callback;

        Request(PermissionBean bean, PermissionCallback callback) {
            this.bean = bean;
            this.callback = callback;
        }
    }
}
