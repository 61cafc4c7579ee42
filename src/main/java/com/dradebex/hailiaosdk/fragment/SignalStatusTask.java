/*
 * Monitors BLE and Beidou state in the background for MessageFragment's title bar. After a
 * two-second delay, it checks MainApp's state once a second while the static loading flag holds
 * and posts runnables to update the title. Offline BLE shows the title button, and an abnormal
 * link triggers a reconnect. A normal link shows the signal view once, then a good, weak or
 * no-signal title.
 */
package com.dradebex.hailiaosdk.fragment;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.constant.BdSignalType;

class SignalStatusTask extends AsyncTask {
    final MessageFragment fragment;

    SignalStatusTask(MessageFragment fragment) {
        this.fragment = fragment;
    }

    protected void onResult(String result) {
    }

    protected String monitorSignal(String... params) {
        FragmentActivity activity;
        Runnable runnable;
        try {
            // Sleeps two seconds before the first check. An interrupt here is only logged, and the
            // loop still runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        while (MessageFragment.loading) {
            FragmentActivity activity2;
            Runnable signalTextRunnable;
            try {
                Thread.sleep(1000);
                if (MainApp.getInstance().bleOnline) {
                    // While BLE is online but the link is not normal, each pass shows the
                    // connecting text and calls startConnectBle again. A reconnect is therefore
                    // requested every second until the link reads as normal.
                    if (!MainApp.getInstance().isBeidouConnectNormal) {
                        this.fragment.getActivity().runOnUiThread(new SetConnectingTextRunnable(this));
                        MainApp.getInstance().startConnectBle();
                    } else {
                        // isRotating is a one-shot flag on the fragment: the signal view is
                        // switched in on the first normal pass and not again while the flag stays
                        // true.
                        if (!this.fragment.isRotating) {
                            this.fragment.isRotating = true;
                            this.fragment.getActivity().runOnUiThread(new ShowSignalViewRunnable(this));
                        }
                        // isBeidouSignCanSend is called up to three times per pass. If its value
                        // changes between calls, no branch may match and the title stays as it
                        // was.
                        if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_GOOD) {
                            if (MainApp.getInstance().sentWaitSec > 0) {
                                activity = this.fragment.getActivity();
                                runnable = new SetSendCountdownTextRunnable(this);
                            } else {
                                activity = this.fragment.getActivity();
                                runnable = new SetSendTextRunnable(this);
                            }
                            activity.runOnUiThread(runnable);
                        } else if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_WEAK) {
                            activity2 = this.fragment.getActivity();
                            signalTextRunnable = new SetWeakSignalTextRunnable(this);
                            activity2.runOnUiThread(signalTextRunnable);
                        } else if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_BAD) {
                            activity2 = this.fragment.getActivity();
                            signalTextRunnable = new SetNoSignalTextRunnable(this);
                            activity2.runOnUiThread(signalTextRunnable);
                        }
                    }
                } else {
                    this.fragment.getActivity().runOnUiThread(new ShowBleOfflineViewRunnable(this));
                }
            } catch (Exception e2) {
                // Any exception, such as a null activity after the fragment detaches, clears the
                // static loading flag and so ends the loop.
                MessageFragment.loading = false;
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return monitorSignal((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onResult((String) o);
    }
}
