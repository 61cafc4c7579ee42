/*
 * Lists breathing rate measurements. It uses the health_breath_rate layout, which has no intro
 * text, and attaches a BreathAdapter before any data exists. getDetail posts the login token;
 * onSuccess stores the rows only on a successful response, and onFinished then passes the field's
 * current value to the adapter.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.BreathAdapter;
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
 * 呼吸频率测量列表
 */

public class HealthBreathRateActivity extends BaseActivity {


    /**
     * Filled by onSuccess and read by onFinished; it stays null until a successful response
     * arrives.
     */
    private List<HealthHeartRateResponse> healthHeartRateResponses;  //呼吸频率测量结果
    @BindView(R.id.item_lv)
    ListView itemLv;
    @BindView(R.id.title_txt)
    TextView title_txt;
    private BreathAdapter healthStatusAdapter;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_breath_rate);
        ButterKnife.bind(this);
        title_txt.setText("呼吸频率测量结果");
        App.getInstance().addActivity_(this);
        // At this point the list is still null; the rows reach the adapter later through setData.
        healthStatusAdapter = new BreathAdapter(HealthBreathRateActivity.this, healthHeartRateResponses);
        itemLv.setAdapter(healthStatusAdapter);
        getDetail();
    }


    /**
     * 获取呼吸频率测量列表
     */
    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());

        final String url = "/appHealth/queryBreathRateList";
        QNHttp.post(url, params, new CommonCallBack<HeartRateResponse>() {

            @Override
            public void onSuccess(HeartRateResponse baseBean) {
                // If isSuccess is false, the previous value, initially null, remains.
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
                // Pushes the rows last stored by onSuccess, or null if none have been stored.
                healthStatusAdapter.setData(healthHeartRateResponses);
            }
        });
    }


}
