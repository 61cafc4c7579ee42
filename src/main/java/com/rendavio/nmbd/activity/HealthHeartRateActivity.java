/*
 * Shows the logged-in user's list of heart-rate results. onCreate binds the views and attaches a
 * HealthStatusAdapter, then getDetail posts the token. When the request ends, the returned rows
 * are handed to the adapter.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.HealthStatusAdapter;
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
 * des:心率测量结果详情
 * */
public class HealthHeartRateActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.item_lv)
    ListView itemLv;
    /**
     * Stays null until a successful response supplies rows, so the adapter is first built with
     * null.
     */
    private List<HealthHeartRateResponse> healthHeartRateResponses;
    private HealthStatusAdapter healthStatusAdapter;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_heart_rate);
        ButterKnife.bind(this);
        title_txt.setText("心率测量结果");
        App.getInstance().addActivity_(this);
        healthStatusAdapter = new HealthStatusAdapter(this, healthHeartRateResponses);
        itemLv.setAdapter(healthStatusAdapter);
        // Runs after the adapter is set, so the callback always has an adapter to update.
        getDetail();
    }

    private void getDetail() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("token", loginInfoUtils.getToken());
        QNHttp.post("/appHealth/queryHeartRateList", stringStringHashMap, new CommonCallBack<HeartRateResponse>() {
            @Override
            public void onSuccess(HeartRateResponse heartRateResponse) {
                if (heartRateResponse.isSuccess()) {
                    // When the success flag is false, the previous value is kept, which is null on
                    // the first load.
                    healthHeartRateResponses = heartRateResponse.getRows();
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                healthStatusAdapter.setData(healthHeartRateResponses);
            }
        });
    }
}
