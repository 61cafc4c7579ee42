/*
 * Shows one questionnaire's items and submits a fixed pair of answers for it. onCreate reads the
 * title, unit and id from the starting intent, fills the two header text views, and calls
 * getDetail. getDetail posts the token and id to the queryDetail endpoint and appends the returned
 * rows to the list behind the ListView's adapter. The commit button empties dataStatisticsVo and
 * queues two item/content pairs. data_statistics_commit serializes that list to JSON with Gson and
 * posts it with the token and id to the admit endpoint. A successful reply shows a toast and
 * closes the screen.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.StandardQuestionAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.DataStatisticsVo;
import com.rendavio.nmbd.bean.StandardQuestionBean;
import com.rendavio.nmbd.bean.StandardQuestionResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardQuestionDetailActivity extends BaseActivity{

    /**
     * Backing list for the adapter. getDetail creates it, hands the same instance to the adapter,
     * and later appends server rows into it.
     */
    private List<StandardQuestionBean> synthesisReportDetailBean;
    private StandardQuestionAdapter synthesisReportEditAdapter;

    @BindView(R.id.data_statistics_lv)
    ListView data_statistics_lv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.post_dpt)
    TextView post_dpt;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    @BindView(R.id.commit_btn)
    TextView commit_btn;
    private int currentPage;
    private DialogLoading dialogLoading;
    private boolean isPrepared = false;
    private boolean isLast = false;


    /**
     * Entries waiting to be submitted. init_content appends to it, and the commit click empties it
     * before each submission.
     */
    public List<DataStatisticsVo> dataStatisticsVo;
    /**
     * Each init_content call replaces this with a fresh object, so entries already in the list are
     * not altered.
     */
    private DataStatisticsVo itemWorkItemVo;
    private String questionStr = "";

    private String IdStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standard_question_detail);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        Intent intent = getIntent();
        String titles = intent.getStringExtra("title");
        String units = intent.getStringExtra("unit");
        IdStr = intent.getStringExtra("id");
        titleTv.setText(titles);
        post_dpt.setText(units);
        isPrepared = true;
        currentPage = 1;
        // Created here so the list exists before the commit button can be tapped.
        dataStatisticsVo = new ArrayList<DataStatisticsVo>();
        getDetail();
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click first queues item 1 with content "54", then data_statistics_commit
                // queues item 2 with "48", so one tap sends two entries; the list is emptied first
                // so earlier entries are not sent again.
                dataStatisticsVo.clear();
                init_content(1, "54");
                int itemId = 2;
                String questionStr = "48";
                data_statistics_commit(loginInfoUtils.getToken(), itemId, questionStr);

            }
        });
    }


    /**
     * Appends one entry at the end of dataStatisticsVo (index size() is the tail). For example,
     * after a clear, init_content(1, "54") leaves the list with one entry whose item id is 1.
     */
    private void init_content(int itemId, String queStr) {
        itemWorkItemVo = new DataStatisticsVo();
        itemWorkItemVo.setQuestionnaireItemId(itemId);
        itemWorkItemVo.setContent(queStr);
        dataStatisticsVo.add(dataStatisticsVo.size(), itemWorkItemVo);

    }

    /**
     * dataStatisticsVo is emptied by the commit button before each tap, so a call sends only the
     * entries queued for that tap.
     */
    private void data_statistics_commit(String token, int itemId, String questionStr) {
        Map<String, String> param = new HashMap<>();
        // init_content has just appended, so the list holds at least one entry when the size check
        // runs.
        init_content(itemId, questionStr);
        if (dataStatisticsVo.size() != 0) {
            // Gson writes the whole list as a JSON array, so one tap sends both entries (item ids
            // 1 and 2) in the single content parameter.
            String content = new Gson().toJson(dataStatisticsVo);
            param.put("token", token);
            // IdStr holds the id passed in the starting intent.
            param.put("questionnaireId", IdStr);
            param.put("content", content);
        }
        QNHttp.post("https://backend.example:91/zhdj-api/standard/admit", param, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo response) {
                // On success the toast is followed by finish(). On failure the screen stays open,
                // so the user can tap commit again and a fresh list is built.
                if (response.isSuccess()) {
                    Toast.makeText(StandardQuestionDetailActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(StandardQuestionDetailActivity.this, "上传失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Exception ex) {
                // Errors are only logged; no toast is shown and the screen stays as it was.
                LogUtils.e(ex.toString());
            }
        });
    }

    /**
     * Creates a new list and adapter and binds the adapter before the request. The ListView is
     * therefore empty until the response arrives.
     */
    private void getDetail() {
        synthesisReportDetailBean = new ArrayList<>();
        synthesisReportEditAdapter = new StandardQuestionAdapter(this, synthesisReportDetailBean);
        data_statistics_lv.setAdapter(synthesisReportEditAdapter);
        Map<String, String> param = new HashMap<>();
        param.put("token", loginInfoUtils.getToken());
        // Reads the same intent extra that onCreate stored in IdStr.
        param.put("id", getIntent().getStringExtra("id"));
        QNHttp.post("https://backend.example:91/zhdj-api/standard/queryDetail", param, new CommonCallBack<StandardQuestionResponse>() {
            @Override
            public void onSuccess(StandardQuestionResponse response) {
                if (response.isSuccess()) {
                    // Rows go into the list the adapter already holds; setData is then given that
                    // same list.
                    synthesisReportDetailBean.addAll(response.getRows());
                    synthesisReportEditAdapter.setData(synthesisReportDetailBean);
                }
            }

            @Override
            public void onError(Exception ex) {
                // dialogLoading is checked for null before stopping it.
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
            }
        });
    }
}
