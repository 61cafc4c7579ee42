/*
 * Shows the result of a finished exam: the correct rate and a list of the questions. onCreate
 * attaches an adapter over an empty ExamoledBean's list, then initData posts the "id" extra and
 * the token. On success the rate is formatted into coreTv, and the adapter's data is replaced
 * through setData.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.ExamoledAdapter;
import com.rendavio.nmbd.bean.ExamoledBean;
import com.rendavio.nmbd.bean.ExamoledResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

public class ExamoledActivity extends BaseActivity {
    @BindView(R.id.core_tv)
    TextView coreTv;
    @BindView(R.id.timu_lv)
    ListView timuLv;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private ExamoledBean examoledInfos;
    private ExamoledAdapter examoledAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examoled);
        ButterKnife.bind(this);
        title_txt.setText("考试结果");
        // Starts with an empty bean so the ListView has an adapter before the response arrives.
        examoledInfos = new ExamoledBean();
        examoledAdapter = new ExamoledAdapter(this, examoledInfos.getList());
        timuLv.setAdapter(examoledAdapter);
        initData();
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("token", loginInfoUtils.getToken());
        QNHttp.post("https://partyedu.example:91/edu-api/examol/queryChoices", map, new CommonCallBack<ExamoledResponse>() {
            @Override
            public void onError(Exception ex) {
                // A request error is only logged, so the list and the score stay empty.
                Log.e("TestFragment", ex.toString());
            }

            @Override
            public void onSuccess(ExamoledResponse bean) {
                if (bean.isSuccess()) {
                    examoledInfos = bean.getRows();


                    // getCorrectRate is parsed as a double, so non-numeric text throws
                    // NumberFormatException.
                    double rate = Double.valueOf(examoledInfos.getCorrectRate());
                    // The percent pattern multiplies by 100 and keeps at least two integer digits:
                    // 0.856 gives "85.60%", 0.05 gives "05.00%" and 1.0 gives "100.00%".
                    DecimalFormat df = new DecimalFormat("00.00%");
                    String txt = df.format(rate);
                    coreTv.setText(txt);
                    examoledAdapter.setData(examoledInfos.getList());

                } else {
                    ToastUtil.showToast(bean.getMessage());
                }
            }
        });
    }
}
