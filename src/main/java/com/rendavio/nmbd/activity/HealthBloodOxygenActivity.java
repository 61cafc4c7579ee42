/*
 * Lists blood oxygen measurements. onCreate inflates the health_heart_rate layout, sets the title
 * and a fixed explanatory text, attaches a BloodOxygenAdapter and then requests the list with the
 * login token. The adapter is created while healthHeartRateResponses is still null. onSuccess
 * stores the rows only when the response reports success, and onFinished hands whatever the field
 * then holds to the adapter through setData.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.BloodOxygenAdapter;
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
 * 血氧测量列表
 */

public class HealthBloodOxygenActivity extends BaseActivity {


    /**
     * Shared state: onSuccess fills it and onFinished pushes it to the adapter; it stays null
     * until a successful response arrives.
     */
    private List<HealthHeartRateResponse> healthHeartRateResponses;  //血氧测量结果
    @BindView(R.id.item_lv)
    ListView itemLv;
    @BindView(R.id.title_txt)
    TextView title_txt;
    private BloodOxygenAdapter healthStatusAdapter;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @BindView(R.id.intro_tv)
    TextView intro_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_heart_rate);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        title_txt.setText("血氧测量结果");
        intro_tv.setText("      血氧简称 SPO2H ，是指血液中的氧气，人体正常含氧量为90%左右。血液中含氧量越高，人的新陈代谢就越好。" +
                "当然血氧含量高并不是一个好的现象，人体内的血氧都是有一定的饱和度，过低会造成机体供氧不足，过高会导致体内细胞老化。");

        // The adapter must exist before getDetail runs, since onFinished calls setData on it.
        healthStatusAdapter = new BloodOxygenAdapter(HealthBloodOxygenActivity.this, healthHeartRateResponses);
        itemLv.setAdapter(healthStatusAdapter);
        getDetail();
    }


    /**
     * 获取血氧测量列表
     */
    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());

        final String url = "/appHealth/queryBloodOxygenList";
        QNHttp.post(url, params, new CommonCallBack<HeartRateResponse>() {

            @Override
            public void onSuccess(HeartRateResponse baseBean) {
                // An unsuccessful response leaves the previous value in place, so the adapter
                // keeps its old rows.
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
                // Passes the rows last stored by onSuccess, or null if none have been stored, so
                // in that case the adapter receives null.
                healthStatusAdapter.setData(healthHeartRateResponses);
            }
        });
    }


}
