/*
 * Shows a paged list of statistics entries fetched from the server, with pull-down to reload from
 * page 1 and pull-up to fetch the next page. onResume and pull-down both call restoreData and then
 * initData, while pull-up only increments currentPage and calls initData while isLast is false.
 * Each successful response appends its rows to the one list the adapter holds. It sets isLast when
 * the reported total is below 10, and switches between the list and the "none" view. The handler
 * ends the refresh indicator when pull-up has nothing left to load.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.DataStatisticsAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.DataStatisticsListInfo;
import com.rendavio.nmbd.bean.GetDataStatisticsResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据统计界面
 */
public class DataStatisticsActivity extends BaseActivity {
  private DataStatisticsAdapter dataStatisticsAdapter;
  /**
   * This list instance is handed to the adapter in initNewsView, restoreData clears it in place,
   * and each successful response appends to it, so the adapter and this field always share it.
   */
  private List<DataStatisticsListInfo> dataStatisticsListInfoList;
  /**
   * Page counter sent with each request; pull-up increments it and restoreData sets it back to 1.
   */
  private int currentPage;
  /**
   * Set once a response reports a total below 10. While true, pull-up requests nothing, and
   * restoreData sets it back to false.
   */
  private boolean isLast = false;
  private DialogLoading dialogLoading;
  /**
   * True from onCreate until onDestroy.
   */
  private boolean isPrepared = false;
  private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
  @BindView(R.id.data_statistics_lv) PullToRefreshPinnedHeaderListView recordEventsLv;
  @BindView(R.id.none) LinearLayout none;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.data_statistics_list);
    ButterKnife.bind(this);
    title_txt.setText("数据统计");
    App.getInstance().addActivity_(this);
    isPrepared = true;
    initNewsView();
  }

  /**
   * 初始化布局View
   */
  public void initNewsView() {
    // The adapter keeps this list, so later code adds to it and clears it rather than replacing
    // it.
    dataStatisticsListInfoList = new ArrayList<>();
    dataStatisticsAdapter = new DataStatisticsAdapter(this, dataStatisticsListInfoList);
    recordEventsLv.setAdapter(dataStatisticsAdapter);
    // BOTH enables pull-down and pull-up. getLoadingLayoutProxy(false, true) selects only the end
    // (pull-up) loading layout, so the three labels below apply to pull-up alone.
    recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
    recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
    recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
    recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
    recordEventsLv.setOnRefreshListener(
        new PullToRefreshBase.OnRefreshListener2<ListView>() {
          @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            restoreData();
            initData();
          }

          @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Example: if page 1 reported a total of 7, isLast is true and pull-up does not ask
            // for page 2.
            if (!isLast) {
              currentPage++;
              initData();
            } else {
              // No request runs in this branch to end the indicator, so the handler calls
              // onRefreshComplete after 500 ms.
              handler.sendEmptyMessageDelayed(0, 500);
            }
          }
        });
  }

  /**
   * Handler() with no arguments binds to the looper of the thread that creates it, which here is
   * the thread constructing the activity.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      recordEventsLv.onRefreshComplete();
    }
  };

  @Override
  public void onDestroy() {
    super.onDestroy();
    isPrepared = false;
  }

  /**
   * 还原默认数据
   */
  public void restoreData() {
    isLast = false;
    // Restores both pull directions for the next round of loading.
    recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
    currentPage = 1;
    if (dataStatisticsListInfoList != null) {
      dataStatisticsListInfoList.clear();
    }
  }

  /**
   * 数据统计列表界面
   */
  private void initData() {
    // Created on the first load and reused afterwards; both callbacks stop its progress if it
    // exists.
    if (dialogLoading == null) {
      dialogLoading = new DialogLoading(this);
      dialogLoading.setProgressText("正在加载");
    }
    Map<String, String> map = new HashMap<>();
    map.put("token", loginInfoUtils.getToken());
    // The page number is sent as text. The fixed "rows" of 10 matches the threshold used to set
    // isLast.
    map.put("page", currentPage + "");
    map.put("rows", "10");
    QNHttp.postBySessionId("https://server.example:91/app-api/question/queryList", map,
        new CommonCallBack<GetDataStatisticsResponse>() {
          @Override
          public void onSuccess(GetDataStatisticsResponse response) {
            if (dialogLoading != null) {
              dialogLoading.stopProgress();
            }
            if (response.isSuccess()) {
              // Example: a total of 25 keeps isLast false so pull-up continues; a total of 7 sets
              // it and stops further pages.
              if (response.getTotal() < 10) {
                isLast = true;
              }
              // Rows are appended, so a reload must first run restoreData or earlier rows stay in
              // the list.
              dataStatisticsListInfoList.addAll(response.getRows());
              dataStatisticsAdapter.setData(dataStatisticsListInfoList);
              // An empty list swaps in the "none" view; rows swap the list back in.
              if (dataStatisticsListInfoList.size() == 0) {
                recordEventsLv.setVisibility(View.GONE);
                none.setVisibility(View.VISIBLE);
              } else {
                recordEventsLv.setVisibility(View.VISIBLE);
                none.setVisibility(View.GONE);
              }
            }
            // Runs whether or not the response reports success, so the pull indicator always
            // stops.
            recordEventsLv.onRefreshComplete();
          }

          @Override
          public void onError(Exception e) {
            if (dialogLoading != null) {
              dialogLoading.stopProgress();
            }
            // On a network error the list and the empty view are left as they were.
            recordEventsLv.onRefreshComplete();
          }
        });
  }


  @Override protected void onResume() {
    super.onResume();
    // Clears and goes back to page 1 before each reload, because the success callback appends
    // to the same list.
    restoreData();
    initData();
  }
}
