/*
 * Logs a user in with a phone number and password and, on success, stores the returned profile
 * through LoginInfoUtils and moves to MainActivity. onCreate pre-fills the phone field, first from
 * an incoming phone extra and then from a previously saved number. The button handler checks that
 * both trimmed fields are non-empty before login posts them. The callback either saves every
 * profile field and closes this screen, or shows the server's message. The password field can be
 * switched between hidden and visible, and a link opens ResetPasswordActivity.
 */
package com.rendavio.nmbd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.LoginResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.HashMap;

/**
 * 登录
 **/
public class LoginActivity extends AppCompatActivity {


    /**
     * Request code for ResetPasswordActivity; onActivityResult does not check it.
     */
    private static final int REQUEST_CODE = 2;
    @BindView(R.id.user_ed)
    EditText userEd;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.pwd_ed)
    EditText pwdEd;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.txt_find_pwd)
    TextView txtFindPwd;
    private Context context;
    private DialogLoading dialogLoading;
    /**
     * True while the password is shown as plain text; flipped on each tap of the password row.
     */
    private boolean isDisplay = false;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        context = this;
        //设置下划线
        txtFindPwd.setText(Html.fromHtml("<u>找回密码</u>"));


        //启动时带入的手机号
        if (getIntent().hasExtra("phone")) {
            userEd.setText(getIntent().getStringExtra("phone"));
            // Moves the cursor to the end of the pre-filled number.
            userEd.setSelection(getIntent().getStringExtra("phone").length());
        }

        //不为空说明登录过手机号
        if (!TextUtils.isEmpty(loginInfoUtils.getPhoneNum())) {
            // Runs after the extra, so a stored number overwrites one passed in the intent.
            userEd.setText(loginInfoUtils.getPhoneNum());
            userEd.setSelection(loginInfoUtils.getPhoneNum().length());
        }
    }


    @OnClick({R.id.login_btn, R.id.pwd_ed, R.id.user_ed, R.id.txt_find_pwd, R.id.ll_pwd})
    public void onClick(View view) {
        // Taps on the two input fields are bound to this method but match no case, so they do
        // nothing.
        switch (view.getId()) {
            case R.id.ll_pwd:
                // Example: on the first tap isDisplay is false, so the text is revealed and
                // isDisplay becomes true; the second tap masks it again.
                if (!isDisplay) {
                    pwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    pwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                isDisplay = !isDisplay;
                pwdEd.postInvalidate();

                break;

            case R.id.txt_find_pwd:
                Intent resetPassword = new Intent(this, ResetPasswordActivity.class);
                startActivityForResult(resetPassword, REQUEST_CODE);
                break;


            case R.id.login_btn:

                // Whitespace-only input counts as empty because of trim, and the same trimmed
                // values are sent to login.
                if (TextUtils.isEmpty(userEd.getText().toString().trim())) {
                    Toast.makeText(this, "请输入电话号码", Toast.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(pwdEd.getText().toString().trim())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }

                login(userEd.getText().toString().trim(), pwdEd.getText().toString().trim());

                break;

        }
    }


    private void login(String userName, String pwd) {

        // The dialog is created on the first attempt and reused by later ones.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
            dialogLoading.startProgress();
        }


        HashMap<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", pwd);
        QNHttp.post("https://server.example:91/api/appUser/login", params, new CommonCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {

                // isSuccess is the server's own flag; a reply that arrives but reports failure
                // shows getMessage in a toast instead.
                if (loginResponse.isSuccess()) {
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }

                    // All values from getRows are written before MainActivity starts, including
                    // token, ids, area, IM credentials, server addresses and coordinates.
                    loginInfoUtils.saveToken(loginResponse.getRows().getToken());
                    loginInfoUtils.savePartyOrganizationId(loginResponse.getRows().getPartyOrganizationId());
                    loginInfoUtils.saveID(loginResponse.getRows().getBeidouId());
                    loginInfoUtils.saveName(loginResponse.getRows().getName());
                    loginInfoUtils.saveareaName(loginResponse.getRows().getAreaName());
                    loginInfoUtils.saveareaCode(loginResponse.getRows().getAreaCode());
                    // savePhoneNum is called twice; the later call passes the server's telephone
                    // value.
                    loginInfoUtils.savePhoneNum(userEd.getText().toString());
                    loginInfoUtils.saveUserId(loginResponse.getRows().getId());
                    loginInfoUtils.savePhoneNum(loginResponse.getRows().getTelephone());

                    loginInfoUtils.saveOrganization(loginResponse.getRows().getHuimingOrganizationName());
                    loginInfoUtils.saveIMToken(loginResponse.getRows().getNeteasyToken());
                    loginInfoUtils.saveIMId(loginResponse.getRows().getNeteasyAccid());
                    NIMClient.getService(AuthService.class).login(App.loginInfo(loginInfoUtils.getIMToken(), loginInfoUtils.getIMId()));
                    // A number until MainActivity loads the unread count, since a push counts on it.
                    loginInfoUtils.saveCount("0");

                    loginInfoUtils.saveLogo(loginResponse.getRows().getLogo());
                    // saveDepId receives the same getBeidouId value as saveID above.
                    loginInfoUtils.saveDepId(loginResponse.getRows().getBeidouId());

                    loginInfoUtils.saveOrganization1(loginResponse.getRows().getPartyOrganizationName());
                    loginInfoUtils.saveType(loginResponse.getRows().getType());


                    loginInfoUtils.saveFirstIp(loginResponse.getRows().getFirstIp());
                    loginInfoUtils.saveSecondIp(loginResponse.getRows().getSecondIp());
                    loginInfoUtils.savelongitude(loginResponse.getRows().getLongitude());
                    loginInfoUtils.savelatitude(loginResponse.getRows().getLatitude());

                    loginInfoUtils.saveAreaFirstBeidouId(loginResponse.getRows().getAreaFirstBeidouId());
                    loginInfoUtils.saveAreaSecondBeidouId(loginResponse.getRows().getAreaSecondBeidouId());

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes the login screen, so going back from MainActivity does not
                    // return here.
                    finish();
                } else {
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    Toast.makeText(LoginActivity.this, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(Exception e) {

                // An error only stops the dialog and logs it; the user sees no toast.
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                LogUtils.e(e.toString());
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no result from ResetPasswordActivity is read.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
