package com.sollevik.hljzydxbyy.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/** Asks for the phone-state permission on behalf of an activity. */
public class PermissionAdapter {
    private static final int REQUEST_PHONE = 1;
    private final Activity activity;

    /** Answers whether the permission is held. */
    public interface PermissionVerifyCallBack {
        void onPermissionGet();

        void onPermissionLost();
    }

    private PermissionAdapter(Activity activity) {
        this.activity = activity;
    }

    public static PermissionAdapter getInstance(Activity activity) {
        return new PermissionAdapter(activity);
    }

    /** onPermissionGet when READ_PHONE_STATE is held; else asks for it and answers onPermissionLost at once. */
    public void requestPhonePermission(PermissionVerifyCallBack callBack) {
        String permission = Manifest.permission.READ_PHONE_STATE;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.onPermissionGet();
        } else {
            activity.requestPermissions(new String[]{permission}, REQUEST_PHONE);
            callBack.onPermissionLost();
        }
    }
}
