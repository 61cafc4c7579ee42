/*
 * Closes the login fragment's confirmation dialog with no other action; LogoutClickListener closes
 * the same dialog after logging out.
 */
package com.dradebex.hailiaosdk.fragment;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    DialogCancelClickListener(LoginFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
    }
}
