/*
 * Turns a login reply into a LoginReceiptDto and passes it to every listener in
 * BeidouCallbacks.listeners once the background step has finished. An OK status fills the receipt
 * with the account fields from the result object. Any other status sends a failed receipt with the
 * server's message. A null reply or malformed JSON only shows a toast.
 */
package com.dradebex.hailiaosdk.fragment;

import com.dradebex.hailiaosdk.ResultCallback;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;

import net.tsz.afinal.core.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

class LoginAsyncTask extends AsyncTask<Void, Void, String> {
    final LoginFragment fragment;

    LoginAsyncTask(LoginFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The empty string makes the parse fail, and then the user is told the login failed.
        return "";
    }

    @Override
    protected void onPostExecute(String string) {
        // A null reply shows the system error toast, but unlike the JSON failure path it does not
        // cancel the progress dialog.
        if (string == null) {
            fragment.showToast("系统异常");
            return;
        }

        LoginReceiptDto loginReceiptDto;
        JSONObject jObject;

        try {
            loginReceiptDto = new LoginReceiptDto();
            jObject = new JSONObject(string);
            String status = jObject.getString("status");
            // The status is compared with the exact text OK, so any other value, even one that
            // differs only in case, takes the failure branch.
            if (status.equals("OK")) {
                loginReceiptDto.setSuccess(true);
                loginReceiptDto.setMessage(jObject.getString("message"));

                // All of these fields are required. If any one of them is missing, a JSONException
                // ends the method, no callback is called and the user is told the login failed.
                String name = jObject.getJSONObject("result").getString("name");
                String sosName1 = jObject.getJSONObject("result").getString("sosName");
                // The sosMail value is fetched only so that a missing key throws; the value itself
                // is discarded.
                jObject.getJSONObject("result").getString("sosMail");
                String sosMob1 = jObject.getJSONObject("result").getString("sosMob");

                String serverCardNumber = jObject.getJSONObject("result").getString("serverCardNumber");
                // The balance goes from double to string and then to float, so 12.5 becomes 12.5f,
                // while a value with more digits is rounded to float precision.
                float balance = Float.valueOf(String.valueOf(jObject.getJSONObject("result").getDouble("balance")));
                int sosFreq = jObject.getJSONObject("result").getInt("sosFreq");
                int locationFreq = jObject.getJSONObject("result").getInt("locationFreq");

                loginReceiptDto.setName(
                        name == "null" ? null : name
                );
                loginReceiptDto.setSosMob1(
                        sosMob1 == "null" ? null : sosMob1
                );
                loginReceiptDto.setSosName1(
                        sosName1 == "null" ? null : sosName1
                );
                loginReceiptDto.setBalance(balance);
                loginReceiptDto.setSosFreq(sosFreq);
                loginReceiptDto.setServerCardNumber(serverCardNumber);
                loginReceiptDto.setLocationFreq(locationFreq);

                // Each listener receives the same receipt instance.
                for (ResultCallback rc : BeidouCallbacks.listeners) {
                    rc.onLoginReceiptSaved(loginReceiptDto);
                }
            } else {
                // On a failure status only the success flag and the message are set; the name,
                // balance and other fields are left unset.
                loginReceiptDto.setSuccess(false);
                loginReceiptDto.setMessage(jObject.getString("message"));

                for (ResultCallback rc : BeidouCallbacks.listeners) {
                    rc.onLoginReceiptSaved(loginReceiptDto);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The progress dialog is cancelled here before the toast.
            fragment.progressDialog.cancel();
            fragment.showToast("系统异常");
        }

    }
}
