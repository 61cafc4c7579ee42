/*
 * Shows a paged list of study items for one category and reports how long the screen was open.
 * onCreate records the start time, sets up the pull-to-refresh list and loads page 1. initData
 * posts the page, the token, a page size of 10 and categoryId, then replaces the rows on page 1 or
 * appends them on later pages. When the activity is destroyed, the elapsed seconds are posted to
 * addDuration, with the category id as the type.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.StudyAdapter;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.StudyInfo;
import com.rendavio.nmbd.bean.StudyResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyActivity extends BaseActivity {

    private List<StudyInfo> studyInfos;
    private int currentPage;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * startDate is set in onCreate and stopDate in onDestroy. Their difference gives the reported
     * duration.
     */
    private Date startDate, stopDate;
    private DialogLoading dialogLoading;
    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView party_building_lv;
    /**
     * Set from each successful reply: true when the page held fewer rows than the page size of 10.
     */
    private boolean isLast = false;
    private boolean isPrepared = false;
    private StudyAdapter studyAdapter;
    @BindView(R.id.none)
    LinearLayout none;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        ButterKnife.bind(this);
        currentPage = 1;
        startDate = new Date(System.currentTimeMillis());
        // Uses the "name" extra as the activity title.
        setTitle(getIntent().getStringExtra("name"));
        initNewsView();
        initData();
    }
    public void initNewsView() {
        studyInfos = new ArrayList<>();
        studyAdapter = new StudyAdapter(StudyActivity.this, studyInfos);
        party_building_lv.setAdapter(studyAdapter);
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        party_building_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        party_building_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        party_building_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示
        party_building_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                currentPage = 1;
                isLast = false;
                party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // This advances to the next page, whose rows are appended to the list;
                // a page of fewer than 10 rows sets isLast.
                if (!isLast) {
                    currentPage++;
                    initData();
                } else {
                    // The message code is not checked. Any message makes the handler end the
                    // refresh after 500 ms, because no request is sent.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }
    /**
     * Resets paging to page 1 and clears the current rows. studyInfos is null only before
     * initNewsView has run.
     */
    public void restoreData() {
        isLast = false;
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (studyInfos != null) {
            studyInfos.clear();
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            party_building_lv.onRefreshComplete();
        }

    };

    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        Map<String, String> param = new HashMap<>();
        param.put("page", currentPage + "");
        param.put("token", loginInfoUtils.getToken());
        // The page size must match the 10 compared in onSuccess, or the end-of-list detection
        // breaks.
        param.put("rows","10");
        param.put("categoryId", getIntent().getStringExtra("categoryId"));
        QNHttp.post("https://backend.example:91/zhdj-api/eduStudy/queryList", param, new CommonCallBack<StudyResponse>() {
            @Override
            public void onSuccess(StudyResponse response) {
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    party_building_lv.onRefreshComplete();
                    if(response.isSuccess()){
                        // A page of 7 rows sets isLast. A full page of exactly 10 does not, so one
                        // more pull-up is needed, and it returns 0 rows.
                        isLast = response.getRows().size() < 10;
                        // On page 1, or while nothing is loaded, studyInfos is pointed at the
                        // response's row list. The empty-state view is shown only when that first
                        // page has no rows.
                        if (studyInfos.size() == 0 || currentPage == 1) {
                            studyInfos = response.getRows();
                            studyAdapter.setData(studyInfos);
                            if(studyInfos.size()==0){
                                party_building_lv.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later pages are appended in order to the list the adapter already
                            // holds.
                            studyInfos.addAll(response.getRows());
                            studyAdapter.setData(studyInfos);
                        }
                }else{
                    // A reply whose isSuccess is false shows the server's message and leaves
                    // paging state unchanged.
                    ToastUtil.showToast(response.getMessage());
                }
            }
            @Override
            public void onError(Exception ex) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                party_building_lv.onRefreshComplete();
                // Undoes the page increment of a failed pull-up. A move from 2 to 3 that fails
                // returns to 2, so the next pull-up asks for 3 again.
                if (currentPage > 1) {
                    currentPage--;
                }
                Log.e("TestFragment", ex.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopDate = new Date(System.currentTimeMillis());
        // Integer division truncates to whole seconds. For example, 125,900 ms since onCreate
        // reports 125.
        long duration = (stopDate.getTime() - startDate.getTime()) / 1000L;
        // The report is sent asynchronously after super.onDestroy, so its result cannot affect
        // this screen.
        upTime(duration);
    }

    private void upTime(long duration) {
        Map<String, String> param = new HashMap<>();
        param.put("token",loginInfoUtils.getToken());
        param.put("duration", String.valueOf(duration));
        param.put("type", getIntent().getStringExtra("categoryId"));
        QNHttp.post("https://backend.example:91/zhdj-api/eduContent/addDuration", param, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo response) {
                // dialogLoading is checked for null before stopping it.
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
            }

            @Override
            public void onError(Exception ex) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                Log.e("TestFragment", ex.toString());
            }
        });
    }
}
