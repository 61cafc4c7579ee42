/*
 * AsyncTask that gets a login reply string in the background, then on the main thread parses it as
 * JSON. It builds a LoginReceiptDto and hands it to every listener registered in
 * BeidouCallbacks.listeners.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.ResultCallback;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;

import java.util.List;

import net.tsz.afinal.core.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

class LoginReceiptTask extends AsyncTask {

    final ConnectDeviceFragment fragment;

    LoginReceiptTask(ConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    protected String requestLogin(Void... params) {
        return "";
    }

    protected void onLoginResult(String result) {
        // A null result or unparsable JSON shows a generic system-error toast and notifies no
        // listener.
        if (result == null) {
            this.fragment.showToast("系统异常");
        } else {
            try {
                LoginReceiptDto dto = new LoginReceiptDto();
                JSONObject json = new JSONObject(result);
                // status "OK" sets success true, any other status sets it false; both copy the
                // message field and notify each listener in list order.
                if (json.getString("status").equals("OK")) {
                    dto.setSuccess(true);
                    dto.setMessage(json.getString("message"));
                    for (ResultCallback callback : (List<ResultCallback>) BeidouCallbacks.listeners) {
                        callback.onLoginReceipt(dto);
                    }
                } else {
                    dto.setSuccess(false);
                    dto.setMessage(json.getString("message"));
                    for (ResultCallback callback : (List<ResultCallback>) BeidouCallbacks.listeners) {
                        callback.onLoginReceipt(dto);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.fragment.showToast("系统异常");
            }

        }
    }

    /**
     * Untyped AsyncTask entry point that casts and forwards to requestLogin; onPostExecute
     * likewise forwards to onLoginResult.
     */
    protected Object doInBackground(Object[] params) {
        return this.requestLogin((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        this.onLoginResult((String) result);
    }
}
