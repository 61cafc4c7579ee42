/*
 * Runs MainActivity.pushToServer only once READ_PHONE_STATE is held: pushToServerWithCheck calls
 * it at once if the permission is already granted, otherwise it requests the permission with code
 * 0. MainActivity must forward its permission results to onRequestPermissionsResult, which calls
 * pushToServer only when every result is granted and does nothing on denial.
 */
package com.rendavio.nmbd.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    private static final int REQUEST_PUSHTOSERVER = 0;

    private static final String[] PERMISSION_PUSHTOSERVER = new String[]{"android.permission.READ_PHONE_STATE"};


    private MainActivityPermissionsDispatcher() {
    }

    static void pushToServerWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PUSHTOSERVER)) {
            target.pushToServer();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PUSHTOSERVER, REQUEST_PUSHTOSERVER);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PUSHTOSERVER:
                // With a target SDK below 23, a missing permission ends here without calling
                // pushToServer.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PUSHTOSERVER)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pushToServer();
                }
                break;
            default:
                break;
        }
    }
}
