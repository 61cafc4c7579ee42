/*
 * Lists blood pressure measurements on the same health_heart_rate layout, with its own title and a
 * fixed text that states a normal range. onCreate attaches a BloodPressureAdapter built on a
 * still-null list, then getDetail posts the login token. onSuccess keeps the rows only when the
 * response reports success, and onFinished always passes the field's current value to the adapter.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.BloodPressureAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.HealthHeartRateResponse;
import com.rendavio.nmbd.bean.HeartRateResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 血压测量列表
 */

public class HealthBloodPressureActivity extends BaseActivity {


    /**
     * Written by onSuccess and read by onFinished; it stays null until a successful response
     * arrives.
     */
    private List<HealthHeartRateResponse> healthHeartRateResponses;  //血压测量结果
    @BindView(R.id.item_lv)
    ListView itemLv;
    @BindView(R.id.title_txt)
    TextView title_txt;
    private BloodPressureAdapter healthStatusAdapter;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @BindView(R.id.intro_tv)
    TextView intro_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_heart_rate);
        ButterKnife.bind(this);
        title_txt.setText("血压测量结果");
        App.getInstance().addActivity_(this);
        intro_tv.setText("        血管内血液对血管壁的侧压力，这个压力就是血压。正常血压80－90／120－140mmHg。");

        // Created before getDetail because onFinished needs the adapter to push the results.
        healthStatusAdapter = new BloodPressureAdapter(HealthBloodPressureActivity.this, healthHeartRateResponses);
        itemLv.setAdapter(healthStatusAdapter);
        getDetail();
    }


    /**
     * 获取血压测量列表
     */
    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());

        final String url = "/appHealth/queryBloodPressureList";
        QNHttp.post(url, params, new CommonCallBack<HeartRateResponse>() {

            @Override
            public void onSuccess(HeartRateResponse baseBean) {
                // If isSuccess is false the earlier list, or null, is kept.
                if (baseBean.isSuccess()) {
                    healthHeartRateResponses = baseBean.getRows();
                }
            }

            @Override
            public void onError(Exception ex) {
                LogUtils.e(ex.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Delivers whatever onSuccess last stored; if it stored nothing, the adapter
                // receives null.
                healthStatusAdapter.setData(healthHeartRateResponses);
            }
        });
    }


}
