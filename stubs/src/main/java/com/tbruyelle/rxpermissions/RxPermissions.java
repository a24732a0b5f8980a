// Small working replacement for RxPermissions 0.9: asks for permissions through the Activity (a headless fragment) and emits whether all were granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once every permission is granted, false if any is refused; asks only when needed. */
    public Observable<Boolean> request(String... permissions) {
        // With no permissions at all this emits true at once, whereas RxPermissions throws
        // IllegalArgumentException for an empty request.
        boolean all = true;
        for (String p : permissions) all &= isGranted(p);
        if (all) return Observable.just(true);
        // The permission dialog is asked for as soon as request is called, not when the Observable
        // is subscribed to as in RxPermissions.
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        AsyncSubject<Boolean> result = AsyncSubject.create();
        fragment.ask(permissions, result);
        return result;
    }

    /** Headless fragment that receives the permission answer. */
    public static class RequestFragment extends Fragment {
        private static final int CODE = 42;
        private AsyncSubject<Boolean> pending;

        void ask(String[] permissions, AsyncSubject<Boolean> result) {
            if (pending != null) pending.onCompleted();
            pending = result;
            requestPermissions(permissions, CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != CODE || pending == null) return;
            boolean all = grantResults.length > 0;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            AsyncSubject<Boolean> result = pending;
            pending = null;
            result.onNext(all);
            result.onCompleted();
        }
    }
}
