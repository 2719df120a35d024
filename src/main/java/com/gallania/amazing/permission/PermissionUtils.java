/*
 * Keeps one listener per request code between dealPermission and the activity's permission result.
 * Permissions already held are skipped, and if none is missing the listener is told at once.
 */
package com.gallania.amazing.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions an action needs and tells its listener whether they were granted; the
 * activity hands its permission results to {@link #onRequestPermissionsResult}.
 */
public class PermissionUtils {

    private static final SparseArray<PermissionListener> sListeners = new SparseArray<>();
    private static int sNextCode = 1;

    public static void dealPermission(Activity activity, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.permissionGranted(permissions);
            return;
        }
        // Codes stay in 0 to 255: they run 1, 2 and so on up to 255, then 256 & 0xff gives 0, and
        // counting goes on from there.
        int code = sNextCode++ & 0xff;
        sListeners.put(code, listener);
        // Only the missing permissions are requested, so the result lists just those, while the
        // immediate grant above reports every permission passed in.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), code);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = sListeners.get(requestCode);
        if (listener == null) {
            return;
        }
        // The listener is removed before it is told, so each listener hears once; a single denial
        // reports the whole set as denied.
        sListeners.remove(requestCode);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.permissionDenied(permissions);
                return;
            }
        }
        listener.permissionGranted(permissions);
    }
}
