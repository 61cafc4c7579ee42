/*
 * Shows the items of one questionnaire, identified by the intent's "Id" extra, in an editable
 * list, and lets the user submit answers. onCreate fills the header text views from intent extras,
 * decides whether the submit button is visible and starts getDetail. getDetail loads items into a
 * list shared with DataStatisticsEditAdapter. On submit, each item's numeric id is paired with the
 * adapter's value at the same position as a DataStatisticsVo. The pairs are serialized to JSON
 * with Gson and posted. A successful upload closes the activity.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.DataStatisticsEditAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.DataStatisticsDetailBean;
import com.rendavio.nmbd.bean.DataStatisticsDetailResponse;
import com.rendavio.nmbd.bean.DataStatisticsVo;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据统计详情界面
 */
public class DataStatisticsDetailActivity extends AppCompatActivity {
  @BindView(R.id.title_tv) TextView titleTv;
  @BindView(R.id.begin_time) TextView begin_time;
  @BindView(R.id.end_time) TextView end_time;
  @BindView(R.id.post_dpt) TextView post_dpt;
  @BindView(R.id.commit_btn) TextView commit_btn;
  @BindView(R.id.data_statistics_lv) ListView data_statistics_lv;
  private int currentPage;
  private DialogLoading dialogLoading;
  private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

  private List<DataStatisticsDetailBean> dataStatisticsDetailBean;
  private DataStatisticsEditAdapter dataStatisticsEditAdapter;
  private boolean isPrepared = false;
  private boolean isLast = false;
  /**
   * Holds the "Id" extra and is sent as questionnaireId on upload.
   */
  private String IdStr;
  /**
   * Rebuilt from scratch on every submit click, so it holds one entry per displayed item.
   */
  public List<DataStatisticsVo> dataStatisticsVo;
  /**
   * Reassigned for each item in init_content; the list keeps every created instance.
   */
  private DataStatisticsVo itemWorkItemVo;
  private String questionStr = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.data_statistics_detail);
    ButterKnife.bind(this);
    App.getInstance().addActivity_(this);
    Intent intent = getIntent();
    String Title = intent.getStringExtra("Title");
    String statistics_btn_txt = intent.getStringExtra("statistics_tv");
    String BeginTime = intent.getStringExtra("BeginTime");
    String EndTime = intent.getStringExtra("EndTime");
    String WorkDpt = intent.getStringExtra("WorkDpt");
    IdStr = intent.getStringExtra("Id");
    // The "time" extra is compared with "无效" to decide button visibility.
    String isStatus = intent.getStringExtra("time");
    // Both branches give the same result: the button is hidden only when the status is "无效",
    // whatever statistics_tv says. Both extras must be present, since equals is called on them
    // directly.
    if (statistics_btn_txt.equals("已统计")) {
      if (isStatus.equals("无效")) {
        commit_btn.setVisibility(View.GONE);
      } else {
        commit_btn.setVisibility(View.VISIBLE);
      }
    } else {
      if (isStatus.equals("无效")) {
        commit_btn.setVisibility(View.GONE);
      } else {
        commit_btn.setVisibility(View.VISIBLE);
      }
    }
    titleTv.setText(Title);
    begin_time.setText(BeginTime);
    end_time.setText(EndTime);
    post_dpt.setText(WorkDpt);
    isPrepared = true;
    currentPage = 1;
    dataStatisticsVo = new ArrayList<>();
    // The request is asynchronous, so the list stays empty until the response arrives.
    getDetail();
    View dataStatisticsLl = findViewById(R.id.data_statistics_header);
    Button backBt = (Button) dataStatisticsLl.findViewById(R.id.btn_back);
    backBt.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            finish();
          }
        });
    /**
     * 点击上传
     */
    commit_btn.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Clearing first keeps repeated clicks from sending duplicate entries.
            dataStatisticsVo.clear();
            // Each item id must parse as an integer, or parseInt throws NumberFormatException. The
            // adapter's value at index i is taken as that item's answer.
            for (int i = 0; i < dataStatisticsDetailBean.size(); i++) {
              init_content(
                  Integer.parseInt(dataStatisticsDetailBean.get(i).getId()),
                  dataStatisticsEditAdapter.getList(i));
            }
            data_statistics_commit(loginInfoUtils.getToken(), 2, "48");
          }
        });
  }

  private void init_content(int id, String content) {
    itemWorkItemVo = new DataStatisticsVo();
    itemWorkItemVo.setQuestionnaireItemId(id);
    itemWorkItemVo.setContent(content);
    // Adding at index size() appends, so entries keep the order of the item list.
    dataStatisticsVo.add(dataStatisticsVo.size(), itemWorkItemVo);
  }

  /**
   * 数据统计上传数据
   */
  private void data_statistics_commit(String token, int isAdmit, String questionnaireId) {
    Map<String, String> map = new HashMap<>();

    // With no items the map stays empty and the request is still sent without token or content.
    if (dataStatisticsVo.size() != 0) {
      Gson gson = new Gson();
      String jsonStr = gson.toJson(dataStatisticsVo);
      map.put("token", token);
      map.put("questionnaireId", IdStr);
      map.put("content", jsonStr);
    }
    QNHttp.post("https://server.example:91/app-api/question/admit", map, new CommonCallBack<BaseInfo>() {
      @Override public void onSuccess(BaseInfo baseInfo) {
        // The activity closes only on success; a failure is shown to the user.
        if (baseInfo.isSuccess()) {
          Toast.makeText(DataStatisticsDetailActivity.this, "上传成功", Toast.LENGTH_LONG).show();
          finish();
        } else {
          Toast.makeText(DataStatisticsDetailActivity.this, "上传失败", Toast.LENGTH_LONG).show();
        }
      }

      @Override public void onError(Exception e) {
        LogUtils.e(e.toString());
        Toast.makeText(DataStatisticsDetailActivity.this, "上传失败", Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * 数据统计详情界面
   */
  private void getDetail() {
    // A new list and adapter are created on each call, and the adapter is attached before the
    // request so the response only has to fill the list.
    dataStatisticsDetailBean = new ArrayList<>();
    dataStatisticsEditAdapter = new DataStatisticsEditAdapter(this, dataStatisticsDetailBean);
    data_statistics_lv.setAdapter(dataStatisticsEditAdapter);
    Map<String, String> map = new HashMap<>();
    map.put("token", loginInfoUtils.getToken());
    // Reads the same "Id" extra that onCreate stored in IdStr.
    map.put("id", getIntent().getStringExtra("Id"));
    QNHttp.post("https://server.example:91/app-api/question/queryItem", map,
        new CommonCallBack<DataStatisticsDetailResponse>() {
          @Override
          public void onSuccess(DataStatisticsDetailResponse response) {
            // A response that is not successful leaves the list empty with no message; only a
            // network error shows a toast.
            if (response.isSuccess()) {
              dataStatisticsDetailBean.addAll(response.getRows());
              dataStatisticsEditAdapter.setData(dataStatisticsDetailBean);
              response.getRows().size();
            }
          }

          @Override
          public void onError(Exception e) {
            if (dialogLoading != null) {
              dialogLoading.stopProgress();
            }
            Toast.makeText(DataStatisticsDetailActivity.this, "获取数据失败", Toast.LENGTH_LONG).show();
          }
        });
  }
}
