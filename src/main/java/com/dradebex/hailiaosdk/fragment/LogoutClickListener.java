/*
 * Logs out by setting MainApp's name and user phone to empty strings, then shows a toast and
 * closes the fragment's confirmation dialog.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

import com.dradebex.hailiaosdk.MainApp;

class LogoutClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LogoutClickListener(LoginFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    public void onClick(View v) {
        MainApp.getInstance().setName("");
        MainApp.getInstance().setUserphone("");

        fragment.showToast("注销成功");

        fragment.confirmDialog.dismiss();
    }
}
