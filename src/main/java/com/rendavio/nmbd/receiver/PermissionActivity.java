/*
 * Activity started by MiPushMsgReceiver to ask at runtime for the permissions passed in its
 * "permissions" extra. When any of them is granted, it calls App.reInitPush. It finishes after its
 * own request's result arrives, or at once when no request is made.
 */
package com.rendavio.nmbd.receiver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.rendavio.nmbd.application.App;

public class PermissionActivity extends Activity {
    /**
     * Request code that onRequestPermissionsResult matches, so results of other requests are
     * ignored.
     */
    private final static int PERMISSION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean requested = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = getIntent();
            String[] permissions = intent.getStringArrayExtra("permissions");
            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    // The whole array is requested at the first ungranted permission found and the
                    // loop then stops, so one request covers all of them, including ones already
                    // held.
                    requestPermissions(permissions, PERMISSION_REQUEST);// 只能在Activity运行时去动态申请权限
                    requested = true;
                    break;
                }
            }
        }
        // Below Marshmallow, or when every permission is already held, no result is awaited, so
        // the activity closes at once.
        if (!requested) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST) {
            boolean success = false;
            // One grant is enough: {GRANTED, DENIED} still sets success and reinitialises push,
            // while all denied only closes the activity.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    success = true;
                }
            }
            if (success) {
                Log.w("PermissionActivity", "Permissions granted:");
                App.reInitPush(this);
            }
            finish();
        }
    }


}
