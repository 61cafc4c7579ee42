/*
 * Lets the user post a new message to the leader message board. The submit button sends the
 * entered text and the login token to the board's add endpoint. On success the screen closes; on a
 * failure reported by the server, its message is shown as a toast.
 */
package com.rendavio.nmbd.activity;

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
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.HashMap;

/**
 * 我要留言
 */

public class PublishLeaderActivity extends BaseActivity {
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.basic_info_tv)
    EditText basicInfoTv;

    LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_leader_message);
        ButterKnife.bind(this);
        // Sets the window title through the activity's setTitle.
        setTitle("领导留言板");
        App.getInstance().addActivity_(this);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upData();

            }
        });


    }

    private void upData() {

        // Only a fully empty field is refused; text made of spaces passes and is posted unchanged.
        if (basicInfoTv.getText().toString().equals("")) {
            ToastUtil.showToast("内容不能为空");
        } else {

            HashMap<String, String> map = new HashMap<>();
            map.put("content", basicInfoTv.getText().toString());
            map.put("token", loginInfoUtils.getToken());


            // The server's success flag decides the outcome: success closes the screen, and
            // failure keeps the text so it can be edited and sent again.
            QNHttp.post("https://backend.example:91/app-api/board/add", map, new CommonCallBack<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo baseInfo) {

                    if (baseInfo.isSuccess()) {
                        finish();

                    } else {
                        ToastUtil.showToast(baseInfo.getMessage());
                    }


                }

                @Override
                public void onError(Exception e) {
                    // A network error is only logged, with no toast, so the screen stays as it
                    // was.
                    LogUtils.e(e.toString());

                }
            });
        }
    }

}
