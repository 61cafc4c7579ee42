/*
 * Background AsyncTask that, while ChatFragment.requesting stays true, refreshes the send button
 * on the UI thread once per second via SendButtonRefresher. It stops when that flag becomes false.
 */
package com.dradebex.hailiaosdk.fragment;

import android.os.AsyncTask;

class ChatPollTask extends AsyncTask {

    final ChatFragment fragment;

    ChatPollTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Polls the fragment's requesting flag; an interrupt during the sleep is only logged, and the
     * loop keeps going until the flag clears.
     */
    protected String pollWhileConnecting(String... params) {
        while (this.fragment.requesting) {
            this.fragment.getActivity().runOnUiThread(new SendButtonRefresher(this));

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    protected void onResult(String result) {}

    /**
     * The raw AsyncTask entry point casts its arguments and forwards to the typed polling method.
     */
    protected Object doInBackground(Object[] params) {
        return this.pollWhileConnecting((String[]) params);
    }

    protected void onPostExecute(Object result) {
        this.onResult((String) result);
    }
}
