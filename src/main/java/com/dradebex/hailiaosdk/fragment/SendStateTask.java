/*
 * Runs a background loop that, once a second while NewMessageFragment.sending is true, posts
 * UpdateSendButtonRunnable to the UI thread. That runnable refreshes the send button from the
 * signal and countdown state.
 */
package com.dradebex.hailiaosdk.fragment;

import android.os.AsyncTask;

class SendStateTask extends AsyncTask {
    final NewMessageFragment fragment;

    SendStateTask(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    protected void onResult(String result) {
    }

    protected String pollSendState(String... params) {
        // sending is read from the worker thread, and the loop ends only after other code sets it
        // to false.
        while (this.fragment.sending) {
            this.fragment.getActivity().runOnUiThread(new UpdateSendButtonRunnable(this));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return pollSendState((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onResult((String) o);
    }
}
