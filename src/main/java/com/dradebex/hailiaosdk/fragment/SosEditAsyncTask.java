package com.dradebex.hailiaosdk.fragment;

import net.tsz.afinal.core.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.dradebex.hailiaosdk.ResultCallback;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;

/**
 * Sends the SOS edit request and passes the server's status to every registered ResultCallback.
 */
class SosEditAsyncTask extends AsyncTask<Void, Void, String> {
    final EditSosFragment fragment;

    SosEditAsyncTask(EditSosFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The empty string this returns makes the JSONObject parse fail, and then every callback
        // is told the edit failed.
        return "";
    }

    @Override
    protected void onPostExecute(String string) {

        // A null result means the request failed, so the spinner is closed here. On the status
        // paths below it is left open.
        if (string == null) {
            fragment.showToast("修改失败，系统异常");
            fragment.progressDialog.cancel();
            return;
        }

        JSONObject jObject;
        try {
            jObject = new JSONObject(string);
            String status = jObject.getString("status");

            // Any status other than "OK" counts as a failure for the callbacks.
            if (status.equals("OK")) {
                for (ResultCallback rc : BeidouCallbacks.listeners) {
                    rc.onSuccessFlag(true);
                }
            } else {
                for (ResultCallback rc : BeidouCallbacks.listeners) {
                    rc.onSuccessFlag(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.progressDialog.cancel();
            for (ResultCallback rc : BeidouCallbacks.listeners) {
                rc.onSuccessFlag(false);
            }
        }

    }
}
