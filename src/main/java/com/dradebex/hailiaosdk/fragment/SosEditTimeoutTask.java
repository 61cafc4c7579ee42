/*
 * When run, cancels the SOS edit progress dialog if it is still showing and posts a timeout toast;
 * otherwise it does nothing.
 */
package com.dradebex.hailiaosdk.fragment;

class SosEditTimeoutTask implements Runnable {
    final EditSosFragment fragment;

    SosEditTimeoutTask(EditSosFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    public void run() {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.cancel();
            fragment.getActivity().runOnUiThread(new SosEditTimeoutPost(this));
        }
    }
}
