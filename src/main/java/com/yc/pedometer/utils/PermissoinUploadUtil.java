package com.yc.pedometer.utils;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * Asks for a feature's runtime permissions and reports whether all were granted.
 */
public class PermissoinUploadUtil {
    private static PermissoinUploadUtil instance;

    public interface PermissionCallback {
        void OnPermissionCallback(boolean granted);
    }

    public static synchronized PermissoinUploadUtil getInstance() {
        if (instance == null) {
            instance = new PermissoinUploadUtil();
        }
        return instance;
    }

    /**
     * @param types       the purposes the request is for, comma separated (as the screens name
     *                    them: "1" camera, "2" location, ...); the request itself asks permissions
     * @param permissions the permissions to ask for
     */
    public void requestPermission(String types, Activity activity, String[] permissions, final PermissionCallback callback) {
        // RxPermissions emits one Boolean, true only when every permission in the array is
        // granted. A new RxPermissions is built for the activity on each call.
        new RxPermissions(activity).request(permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                callback.OnPermissionCallback(granted);
            }
        });
    }
}
