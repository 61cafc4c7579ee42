/*
 * Shows a paged, pull-to-refresh list of experience entries loaded from the server ten rows per
 * request. onCreate binds the views and calls initNewsView, which builds the adapter over the
 * shared experienceSunList and wires the pull gestures. The first fetch comes from onResume, which
 * runs right after onCreate. Each initData response is appended to that same list, so page 1 may
 * only be reloaded after the list is cleared, or rows repeat. Pull-down resets state through
 * restoreData and reloads, while pull-up asks for the next page.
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
import com.rendavio.nmbd.adapter.ExperienceSunAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.ExperienceSunListInfo;
import com.rendavio.nmbd.bean.ExperienceSunListResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExperienceSunAcivity extends BaseActivity {


    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    @BindView(R.id.none)
    LinearLayout none;


    private DialogLoading dialogLoading;

    //当前页数
    private int currentPage;
    /**
     * One list instance shared with the adapter: responses are appended to it and it is cleared in
     * place, never replaced, so the adapter always holds the current object.
     */
    private List<ExperienceSunListInfo> experienceSunList;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private ExperienceSunAdapter experienceSunAdapter;
    /**
     * Read by pull-up: when true, no request is sent and only the refresh indicator is closed;
     * restoreData sets it back to false.
     */
    private boolean isLast;
    /**
     * Closes the refresh indicator from a delayed message, so a pull-up with nothing left to load
     * still ends its spinner after 500 ms.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordEventsLv.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_party_building);
        ButterKnife.bind(this);
        setTitle("心得晒单");
        App.getInstance().addActivity_(this);
        currentPage = 1;
        initNewsView();


    }

    public void initNewsView() {
        experienceSunList = new ArrayList<>();
        experienceSunAdapter = new ExperienceSunAdapter(this, experienceSunList);
        recordEventsLv.setAdapter(experienceSunAdapter);
        // BOTH allows pull-down reload and pull-up paging; the labels below go only to the bottom
        // loading layout, because getLoadingLayoutProxy(false, true) selects the end layout, not
        // the start.
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // restoreData must run first so the request asks for page 1 and its rows land in
                // an emptied list.
                restoreData();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLast) {
                    // The page advances before the request: after page 1, a pull-up requests page
                    // 2 and appends its up to 10 rows.
                    currentPage++;
                    initData();
                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    public void restoreData() {
        isLast = false;
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (experienceSunList != null) {
            experienceSunList.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen returns to the foreground; clearing first
        // keeps the same rows from being appended a second time.
        currentPage = 1;
        if (experienceSunList != null) {
            experienceSunList.clear();
        }
        initData();
    }

    private void initData() {
        // The loading dialog is created once and reused by later calls.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + currentPage);
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        QNHttp.postBySessionId("https://party-service.example:91/party-api/appExperience/queryList", params, new CommonCallBack<ExperienceSunListResponse>() {
            @Override
            public void onSuccess(ExperienceSunListResponse response) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // Rows are added only on a successful response, but the refresh indicator is
                // closed either way.
                if (response.isSuccess()) {
                    experienceSunList.addAll(response.getRows());
                    experienceSunAdapter.setData(experienceSunList);
                    isLast = response.getRows().isEmpty();
                    // Tests the whole accumulated list, so an empty later page does not hide rows
                    // already shown.
                    if (experienceSunList.size() == 0) {
                        recordEventsLv.setVisibility(View.GONE);
                        none.setVisibility(View.VISIBLE);
                    } else {
                        recordEventsLv.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                    }
                } else if (currentPage > 1) {
                    currentPage--;
                }
                recordEventsLv.onRefreshComplete();
            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (currentPage > 1) {
                    currentPage--;
                }
                recordEventsLv.onRefreshComplete();
            }
        });
    }
}
