/*
 * Screen where a logged-in user changes the password. The OK button posts the old password's MD5
 * hash, the text of the re-input field and the stored login token to the update endpoint. On
 * success it wipes the saved login data, opens the login screen and closes every activity
 * registered with App; any failure only shows a toast.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.CommonUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity {


    @BindView(R.id.pwd_ed)
    EditText pwdEd;
    @BindView(R.id.re_input_word_et)
    EditText reInputWordEt;
    @BindView(R.id.ok_btn)
    Button okBtn;
    private LoginInfoUtils loginInfoUtils=new LoginInfoUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        setTitle("修改密码");
        // Registering with App lets removeALLActivity_ close this screen along with the rest after
        // a successful change.
        App.getInstance().addActivity_(this);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryPassword();
            }
        });
    }

    private void retryPassword() {
        HashMap<String,String> params=new HashMap<>();
        // Only the old password goes through CommonUtils.getMD5; newPassword is sent as the raw
        // text of reInputWordEt.
        params.put("oldPassword", CommonUtils.getMD5(pwdEd.getText().toString()));
        params.put("newPassword",reInputWordEt.getText().toString());
        params.put("token",loginInfoUtils.getToken());
        String url= "https://server.example:91/party-api/appUser/updatePassword";
        QNHttp.postBySessionId(url, params, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if(baseInfo.isSuccess()){
                    ToastUtil.showToast("修改成功");
                    // Saved login info is cleared first, then the login screen opens and every
                    // registered activity is closed, including this one.
                    loginInfoUtils.deleteAllInfos();
                    Intent intent=new Intent(ChangePasswordActivity.this,LoginActivity.class);
                    startActivity(intent);
                    App.getInstance().removeALLActivity_();

                }else{
                    ToastUtil.showToast("修改失败");
                }
            }

            @Override
            public void onError(Exception e) {
                // Request errors show the same message as a change the server rejected.
                ToastUtil.showToast("修改失败");
            }
        });
    }

}
