/*
 * Shows a non-cancellable alert inside its own activity to tell the user the account has signed in
 * elsewhere. Tapping OK clears the stored login data, opens LoginActivity and then calls App's
 * removeALLActivity_.
 */
package com.rendavio.nmbd.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.BaseActivity;
import com.rendavio.nmbd.activity.LoginActivity;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.utils.LoginInfoUtils;

/**
 * 账号在异地登录时，提示用户并强制下线
 */
public class ForceOfflineDialog extends BaseActivity {
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity_(this);
        selectTypeDiag();
    }

    //强制下线提示对话框
    private void selectTypeDiag() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ForceOfflineDialog.this)
                .setTitle("账号异常").setMessage("您的账号已经在异地登录，请及时确认登录信息！")
                .setIcon(R.mipmap.ic_launcher).setPositiveButton("确定", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Stored login info is deleted before LoginActivity starts, and
                                // removeALLActivity_ runs last, after the new activity has been
                                // requested.
                                loginInfoUtils.deleteAllInfos();
                                Intent intent = new Intent(ForceOfflineDialog.this,LoginActivity.class);
                                startActivity(intent);
                                App.getInstance().removeALLActivity_();
                            }
                        });
        AlertDialog dialog = builder.create();
        // With cancel turned off, back cannot dismiss the alert, so OK is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }
}
