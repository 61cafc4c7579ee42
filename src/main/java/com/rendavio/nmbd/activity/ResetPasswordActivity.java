/*
 * Runs the forgotten-password screen: the user enters a phone number, asks for an SMS code, then
 * submits a new password typed twice together with that code. onClick copies the trimmed inputs
 * into fields, then goes back, requests a code, or resets. Both network callbacks report back
 * through the shared handler. TIMER messages count down on the code button, and RESET_FAIL
 * messages clear the password and code inputs. A successful reset deletes the stored login info
 * and opens LoginActivity with the phone number prefilled.
 */
package com.rendavio.nmbd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.ActivityHelper;
import com.rendavio.nmbd.utils.CommonUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码界面
 */
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.user_ed)
    EditText user_et;
    @BindView(R.id.pwd_ed)
    EditText pwd_et;
    @BindView(R.id.re_input_word_et)
    EditText re_input_word_et;
    @BindView(R.id.et_verify_code)
    EditText verify_code_et;
    @BindView(R.id.btn_get_verify_code)
    Button getVerify_code_btn;
    @BindView(R.id.cancel_btn)
    Button cancel_btn;
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.top_layout)
    FrameLayout top_layout;  //标题部分
    //全局变量
    private Intent intent;
    /**
     * These strings are only refreshed at the top of onClick, so resetPwdHttp,
     * requestVerifyCodeHttp and judgmentNumAndPwd read whatever was typed at the moment of the
     * last click, already trimmed.
     */
    private String firstPassword;  //初始密码
    private String secondPassword;  //重输密码
    private String phoneNum;//电话号码
    private String verifyCode;
    /**
     * Built once in onCreate. Only resetPwdHttp shows it, and both of its callbacks dismiss it.
     */
    private Dialog loading;
    /**
     * Message codes for the handler. TIMER drives the countdown, which starts at timerCount = 60
     * and is reset to 60 when it ends.
     */
    private static final int RESET_FAIL = 2;
    private static final int TIMER = 1;
    //验证码计时器 60s
    private int timerCount = 60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        loading = DialogLoading.createLoadingDialog(this,"正在设置...",true);
    }

    @OnClick({R.id.back_img,R.id.cancel_btn,R.id.login_btn,R.id.btn_get_verify_code})
    public void onClick(View view){
        // Every button reads all four inputs before branching, even the back and cancel buttons,
        // which use none of them.
        phoneNum = user_et.getText().toString().trim();
        firstPassword = pwd_et.getText().toString().trim();
        secondPassword = re_input_word_et.getText().toString().trim();
        verifyCode = verify_code_et.getText().toString().trim();
        switch (view.getId()){
            case R.id.back_img:
            case R.id.cancel_btn:
                //返回前一个界面：登录界面
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.login_btn:
                //提交信息,重置密码
                resetPwdHttp();
                break;
            case R.id.btn_get_verify_code:
                //获取验证码
                requestVerifyCodeHttp();

                break;
        }
    }
    /**
     * 重置密码——>加载dialog
     * 设置成功，提示用户
     * 成功——>登录界面
     */
    public void resetPwdHttp(){
        //提交的数据：password：新密码，telephone：手机号码，code：验证码
        //预判用户输入的是否正确
        if(!judgmentNumAndPwd()) {
            // A failed check has already shown its own toast, so no request is sent and the dialog
            // is never shown.
            return;
        }
        // The check keeps a repeated tap from calling show on a dialog that is already visible.
        if(!loading.isShowing()){
            loading.show();
        }

        // The server expects the new password, the phone number and the SMS code under these exact
        // keys.
        Map<String, String> params = new HashMap<>();
        params.put("password", firstPassword);
        params.put("telephone", phoneNum);
        params.put("code",verifyCode);
        //进行重置密码网络请求
        QNHttp.postBySessionId("https://api.example:91/app-api/appUser/forgetPassword",params,new CommonCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if(loading.isShowing()){
                    loading.dismiss();
                }
                if(!TextUtils.isEmpty(s)){
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s);
                        String code = jsonObject.optString("code");
                        // optString returns "" when the key is missing, so a reply with no "code"
                        // or an empty one counts as success.
                        if(code.equals("")){
                            //提示用户设置成功
                            ToastUtil.showToast("重置成功");
                            //跳转到登录界面
                            intent = new Intent(ResetPasswordActivity.this,LoginActivity.class);
                            intent.putExtra("phone",phoneNum);
                            // ActivityHelper.exit runs before LoginActivity is started and before
                            // this activity finishes. The phone number travels under the "phone"
                            // extra.
                            ActivityHelper.getInstance().exit();
                            startActivity(intent);
                            //重置密码完成，删除保存的用户所有信息
                            LoginInfoUtils infoUtils = new LoginInfoUtils();
                            infoUtils.deleteAllInfos();
                            finish();

                        }else {
                            // A non-empty code only sets the result. No toast is shown, the
                            // activity stays open and the inputs are kept.
                            setResult(RESULT_OK,intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        //解析返回的json错误
                        ToastUtil.showToast("重置失败");
                        // A reply that is not valid JSON clears the password and code inputs
                        // through the handler, just as an empty reply does.
                        handler.sendEmptyMessage(RESET_FAIL);
                    }
                }else {
                    //提示用户设置失败
                    ToastUtil.showToast("重置失败");
                    handler.sendEmptyMessage(RESET_FAIL);
                }
            }

            @Override
            public void onError(Exception e) {
                if(loading.isShowing()){
                    loading.dismiss();
                }
                //提示用户设置失败
                ToastUtil.showToast("设置失败");
                // Network or callback errors get the same RESET_FAIL cleanup as a bad reply.
                handler.sendEmptyMessage(RESET_FAIL);
            }
        });

    }
    /**
     * 获取验证码
     * 提交数据： "telephone":手机号码
     *
     */
    public void requestVerifyCodeHttp(){
        // The phone number is checked here without judgmentNumAndPwd, because no password is
        // needed to request a code.
        if(TextUtils.isEmpty(phoneNum)){
            ToastUtil.showToast("请输入手机号码");
            return ;
        }
        //如果输入的手机号码格式不正确，也不会发送请求
        if(!CommonUtils.isMobilePhone(phoneNum)){
            ToastUtil.showToast("电话号码格式错误");
            return;
        }
        //设置获取验证码按钮不可点击
        getVerify_code_btn.setEnabled(false);
        Map<String,String> params = new HashMap<>();
        params.put("telephone",phoneNum);
        QNHttp.postBySessionId("https://api.example:91/app-api/appUser/sendCode",params,new CommonCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        //判断是否返回成功
                        if(msg.contains("成功")){
                            //获取到验证码
                            ToastUtil.showToast(msg);
                            //开始计时
                            handler.sendEmptyMessage(TIMER);

                        }else {
                            ToastUtil.showToast(msg);
                            handler.obtainMessage(RESET_FAIL, 1, 0).sendToTarget();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        //Toast 提示用户
                        ToastUtil.showToast("获取验证码失败");
                        handler.obtainMessage(RESET_FAIL, 1, 0).sendToTarget();
                    }
                }else {
                    ToastUtil.showToast("获取验证码失败");
                    handler.obtainMessage(RESET_FAIL, 1, 0).sendToTarget();
                }
            }

            @Override
            public void onError(Exception e) {
                //异常原因，获取失败
                ToastUtil.showToast("获取验证码失败");
                handler.obtainMessage(RESET_FAIL, 1, 0).sendToTarget();
            }
        });

    }

    /**
     * 重置密码，最基本的两个输入：手机号与密码
     * 对这两项进行监测，判断用户是否有输入
     */
    public boolean judgmentNumAndPwd(){
        // Checks run in a fixed order and stop at the first failure, so only one toast appears.
        // Example: an empty phone reports "请输入手机号码" even if both passwords are empty too.
        if(TextUtils.isEmpty(phoneNum)){
            ToastUtil.showToast("请输入手机号码");
            return false;
        } if(TextUtils.isEmpty(firstPassword)){
            ToastUtil.showToast("请输入密码");
            return false;
        } if(TextUtils.isEmpty(secondPassword)){
            ToastUtil.showToast("请再次输入密码");
            return false;
        } if(!CommonUtils.isMobilePhone(phoneNum)){
            ToastUtil.showToast("电话号码格式错误");
            return false;
        }
        // Both passwords were trimmed in onClick, so "abc " and "abc" count as equal.
        if(!secondPassword.equals(firstPassword)){
            ToastUtil.showToast("两次密码不一致");
            return false;
        }

        return true;
    }
    /**
     * Created with the activity on the main thread, so callbacks can post here and have the views
     * changed on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TIMER:
                    //开始计时
                    timerCount -- ;
                    if(timerCount>0){
                        getVerify_code_btn.setText(timerCount+"s后获取");
                        //延迟发送到handler模型中
                        handler.sendMessageDelayed(handler.obtainMessage(TIMER),1000);
                    }else {
                        getVerify_code_btn.setText("获取验证码");
                        verify_code_et.setHint("请输入验证码");
                        getVerify_code_btn.setTextColor(Color.parseColor("#2f8dfe"));
                        getVerify_code_btn.setEnabled(true);
                        timerCount = 60;
                    }
                    break;
                // Clears both password inputs and the code input and restores their hints. The
                // phone number is kept so the user can retry.
                case RESET_FAIL:
                    //重置信息
                    pwd_et.setText("");
                    pwd_et.setHint("请输入密码");
                    re_input_word_et.setText("");
                    re_input_word_et.setHint("请再次输入密码");
                    verify_code_et.setText("");
                    verify_code_et.setHint("请输入验证码");
                    if(msg.arg1 == 1){
                        getVerify_code_btn.setEnabled(true);
                    }
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves with the same result as the cancel button. The key event is still passed on
        // to the superclass afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
