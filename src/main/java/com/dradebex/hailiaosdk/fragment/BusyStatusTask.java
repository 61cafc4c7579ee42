/*
 * Runs a background loop that, once a second while SettingFragment.fetching is true, posts a
 * UI-thread runnable. The runnable applies busy or free styling, chosen from MainApp's sentWaitSec
 * countdown.
 */
package com.dradebex.hailiaosdk.fragment;

import android.os.AsyncTask;

import com.dradebex.hailiaosdk.MainApp;

class BusyStatusTask extends AsyncTask {
    final SettingFragment fragment;

    BusyStatusTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    protected void onResult(String result) {
    }

    protected String pollBusyStatus(String... params) {
        // fetching is a static flag read on the worker thread. The loop ends only when other code
        // clears it, and the task then returns null.
        while (SettingFragment.fetching) {
            try {
                // A positive sentWaitSec selects the busy styling; zero or a negative value
                // selects the free one.
                if (MainApp.getInstance().sentWaitSec > 0) {
                    this.fragment.getActivity().runOnUiThread(new SetBusyTextRunnable(this));
                } else {
                    this.fragment.getActivity().runOnUiThread(new SetFreeTextRunnable(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return pollBusyStatus((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onResult((String) o);
    }
}
