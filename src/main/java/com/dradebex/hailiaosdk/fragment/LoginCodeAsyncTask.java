/*
 * Handles the reply to a verification code request. A true result field starts the SMS countdown
 * and confirms the send. A false result shows the server's message. A null reply or malformed JSON
 * shows the same failure toast.
 */
package com.dradebex.hailiaosdk.fragment;

import net.tsz.afinal.core.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCodeAsyncTask extends AsyncTask<Void, Void, String> {
    final LoginFragment fragment;

    LoginCodeAsyncTask(LoginFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The empty string makes the JSONObject parse fail, and then the user is told the request failed.
        return "";
    }

    @Override
    protected void onPostExecute(String string) {

        if (string == null) {
            fragment.showToast("获取验证码失败，请检查是否在公网环境下");
            return;
        }

        JSONObject jObject;

        try {
            jObject = new JSONObject(string);
            // org.json's getBoolean accepts either a JSON boolean or the strings true and false. A
            // missing key or any other value throws, which leads to the catch block.
            boolean result = jObject.getBoolean("result");

            if (result) {
                fragment.startCountdown();
                fragment.showToast("验证码已发送");
            } else {
                fragment.showToast(jObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.showToast("获取验证码失败，请检查是否在公网环境下");
        }

    }
}
