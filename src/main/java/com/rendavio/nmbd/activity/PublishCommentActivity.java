/*
 * Lets the user write a reply to one board message. Commit sends the text, the message id taken
 * from the "Id" intent extra and the login token to the reply endpoint, and closes the screen when
 * the server reports success. Cancel closes the screen without sending anything.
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
 * 发表留言
 */

public class PublishCommentActivity extends BaseActivity {


    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.basic_info_tv)
    EditText basicInfoTv;
    /**
     * Source of the token added to each reply request.
     */
    LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_leader_message);
        ButterKnife.bind(this);


        App.getInstance().addActivity_(this);

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void commit() {
        // Only a fully empty field is refused; text made of spaces passes and is sent as it is.
        if(basicInfoTv.getText().toString().equals("")){
            ToastUtil.showToast("请输入内容");
        }else {

            HashMap<String, String> map = new HashMap<>();
            map.put("content", basicInfoTv.getText().toString());
            // The "Id" extra is read when commit runs. Without it, messageId is null in the
            // request map.
            map.put("messageId", getIntent().getStringExtra("Id"));
            map.put("token", loginInfoUtils.getToken());

            QNHttp.post("https://backend.example:91/app-api/board/reply", map, new CommonCallBack<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo baseInfo) {
                    // When the server reports failure, the screen stays open and shows nothing, so
                    // the user can only retry.
                    if (baseInfo.isSuccess()) {
                        finish();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // A network error is only logged; the text the user typed remains in the
                    // field.
                    LogUtils.e(e.toString());
                }
            });

        }
    }

}
