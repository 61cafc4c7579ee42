/*
 * Performs a network bind on a background thread through owner.bindCard, then reads the JSON reply
 * on the UI thread. A null result is reported as a network failure. A status of "OK" yields a
 * successful LoginReceiptDto. A specific password-error message is rewritten to ask the user to
 * register the phone number first, and any other message is passed to onFailed unchanged.
 */
package com.dradebex.hailiaosdk.beidou;

import android.os.AsyncTask;

import com.dradebex.hailiaosdk.dto.LoginReceiptDto;
import com.dradebex.hailiaosdk.dradebexListner.HlBindCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String result is the raw response from bindCard, parsed later as JSON.
 */
class BindAsyncTask extends AsyncTask<Void, Integer, String> {

    final BeidouCallbacks owner;

    final String serverCardNumber;

    final String phoneNumber;

    final String password;

    final HlBindCallBack callback;

    BindAsyncTask(BeidouCallbacks owner, String serverCardNumber, String phoneNumber, String password, HlBindCallBack callback) {
        this.owner = owner;

        this.serverCardNumber = serverCardNumber;

        this.phoneNumber = phoneNumber;

        this.password = password;

        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Runs off the main thread as AsyncTask requires; its return value, which may be null, is
        // what onPostExecute receives.
        return owner.bindCard(serverCardNumber, phoneNumber, password);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            callback.onFailed("网络异常");
        } else {
            try {
                LoginReceiptDto receipt = new LoginReceiptDto();
                JSONObject jsonObject = new JSONObject(result);
                // getString throws JSONException when "status" is absent, and that path reports
                // a failure to the callback.
                if (jsonObject.getString("status").equals("OK")) {
                    receipt.setSuccess(true);
                    receipt.setMessage("成功绑定终端");
                    callback.onSuccess(receipt);
                } else {
                    // Matches the literal message text exactly. A missing "message" key throws
                    // JSONException, which ends in the parse-failure report.
                    if ("用户密码错误".equals(jsonObject.getString("message"))) {
                        callback.onFailed("绑定失败，请先注册该手机号");
                    } else {
                        callback.onFailed(jsonObject.getString("message"));
                        receipt.setSuccess(false);
                        receipt.setMessage(jsonObject.getString("message"));
                    }
                }
            } catch (JSONException e) {
                // A malformed response is logged and reported to the caller as a failure.
                e.printStackTrace();
                callback.onFailed("数据解析异常");
            }
        }
    }
}
