/*
 * Pages through study items for the category in the "categoryId" extra, asking for ten rows at a
 * time, and shows them in a pull-to-refresh list. Pulling down resets to page one and reloads.
 * Pulling up asks for the next page until a short page marks the end. currentPage, isLast and
 * studyInfos are shared by the refresh listener, restoreData and the request callbacks. When the
 * activity is destroyed, the seconds since onCreate are posted to a duration endpoint.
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
import com.rendavio.nmbd.adapter.StudysAdapter;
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

public class StudysActivity extends BaseActivity {
    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView party_building_lv;
    @BindView(R.id.none)
    LinearLayout none;
    private StudysAdapter studysAdapter;
    private List<StudyInfo> studyInfos;
    /**
     * Becomes true when a response has fewer than 10 rows. While it is true, pull-up sends no
     * request, until restoreData clears it.
     */
    private boolean isLast = false;
    /**
     * A 1-based page number sent as "page". It is incremented before each pull-up request and
     * stepped back if that request fails.
     */
    private int currentPage;
    private DialogLoading dialogLoading;
    private boolean isPrepared = false;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * startDate is set in onCreate and stopDate in onDestroy; their difference is the time spent
     * on this screen.
     */
    private Date startDate, stopDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        ButterKnife.bind(this);

        currentPage = 1;
        startDate = new Date(System.currentTimeMillis());
        setTitle(getIntent().getStringExtra("name"));
        initNewsView();
        initData();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopDate = new Date(System.currentTimeMillis());
        // The division by 1000 truncates, so a stay of 95,400 ms is reported as 95 seconds.
        upTime((stopDate.getTime() - startDate.getTime()) / 1000);
    }

    /**
     * This handler only ends the refresh animation. Pull-up uses it when no pages remain, so the
     * spinner stops after 500 ms without any request being sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            party_building_lv.onRefreshComplete();
        }
    };

    public void initNewsView() {
        /**
         * 监听上拉和下拉
         */
        studyInfos = new ArrayList<>();
        studysAdapter = new StudysAdapter(this, studyInfos);
        party_building_lv.setAdapter(studysAdapter);
        // BOTH allows pulling from the top and from the bottom. getLoadingLayoutProxy(false, true)
        // targets only the bottom loading layout, so the three labels below apply to pull-up.
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        party_building_lv.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                "正在加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "放开以加载...");

        party_building_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // The reset runs first, so the request asks for page 1 and the old rows are
                // already gone.
                restoreData();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                if (!isLast) {
                    currentPage++;
                    initData();
                } else {
                    // At the end of the data, no request is sent; the delayed message still ends
                    // the pull animation.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    public void restoreData() {
        isLast = false;
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (studyInfos != null) {
            studyInfos.clear();
        }

    }

    /**
     * 获取学习资料列表
     */
    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");

        }
        HashMap<String, String> params = new HashMap<>();
        // rows is fixed at "10", which is the same threshold onSuccess uses to set isLast.
        params.put("page", "" + currentPage);
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        params.put("categoryId", getIntent().getStringExtra("categoryId"));

        QNHttp.post("https://portal.example:91/api/eduStudy/queryList", params, new CommonCallBack<StudyResponse>() {
            @Override
            public void onSuccess(StudyResponse studyResponse) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                party_building_lv.onRefreshComplete();
                if (studyResponse.isSuccess()) {
                    // For example, 10 rows means more may follow, while 7 rows marks this as the
                    // last page.
                    isLast = studyResponse.getRows().size() < 10;


                    // On page 1, or when the list is empty, studyInfos is replaced by the response
                    // list and passed to the adapter. A first page with no rows hides the list and
                    // shows the empty layout. Later pages are appended to the existing list.
                    if (studyInfos.size() == 0 || currentPage == 1) {
                        studyInfos = studyResponse.getRows();
                        studysAdapter.setData(studyInfos);
                        if (studyInfos.size() == 0) {
                            party_building_lv.setVisibility(View.GONE);
                            none.setVisibility(View.VISIBLE);
                        }
                    } else {
                        studyInfos.addAll(studyResponse.getRows());
                        studysAdapter.setData(studyInfos);

                    }
                } else {
                    ToastUtil.showToast(studyResponse.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                party_building_lv.onRefreshComplete();
                // Undoes the increment from a failed pull-up, so the next pull asks for the same
                // page again. Page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                Log.e("TestFragment", e.toString());
            }
        });
    }

    /**
     * Posts the token, the duration in seconds and the category id (sent as "type"). Both
     * callbacks only stop the loading dialog if one exists, and errors are logged.
     */
    private void upTime(long duration) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("duration", String.valueOf(duration));
        params.put("type", getIntent().getStringExtra("categoryId"));

        QNHttp.post("https://portal.example:91/api/eduContent/addDuration", params, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }

            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                Log.e("TestFragment", e.toString());
            }
        });
    }


}
