/*
 * When run, cancels the login progress dialog if it is still showing and posts a timeout toast; if
 * the dialog is already closed, it does nothing.
 */
package com.dradebex.hailiaosdk.fragment;

class LoginTimeoutTask implements Runnable {
    final LoginFragment fragment;

    LoginTimeoutTask(LoginFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    public void run() {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.cancel();
            fragment.getActivity().runOnUiThread(new LoginTimeoutPost(this));
        }
    }
}
