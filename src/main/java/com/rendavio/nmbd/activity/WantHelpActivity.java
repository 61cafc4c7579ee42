/*
 * Shows the user's help requests in a pull-to-refresh list and opens VolunteerActivity when
 * want_help_ll is tapped. initData posts the token and appends the returned rows to
 * wantHelpInfoList, the list the adapter was built with. onResume and pull-down clear the list and
 * reload. Pull-up reloads only while isLast is false. requestSerial lets only the newest request's
 * reply fill the list.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.WantHelpAdapter;
import com.rendavio.nmbd.bean.WantHelpInfo;
import com.rendavio.nmbd.bean.WantHelpResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WantHelpActivity extends BaseActivity {

    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    private boolean isPrepared = false;
    private WantHelpAdapter wantHelpAdapter;
    private List<WantHelpInfo> wantHelpInfoList;
    private int currentPage;
    /**
     * While true, a pull-up only closes the refresh indicator, and restoreData sets it back to
     * false.
     */
    private boolean isLast = false;
    /**
     * Incremented by each initData call. A reply adds rows only if its captured number still
     * matches, so after calls 1 and 2 only call 2's reply is appended.
     */
    private int requestSerial;
    private DialogLoading dialogLoading;
    @BindView(R.id.want_help_ll)
    LinearLayout WantHelpLl;

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    /**
     * Closes the refresh indicator on the thread that created it, used after a delay when a
     * pull-up loads nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordEventsLv.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_help);
        ButterKnife.bind(this);
        isPrepared = true;
        initNewsView();
        currentPage = 1;
        setTitle("我要寻助");

        WantHelpLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WantHelpActivity.this, VolunteerActivity.class);
                startActivity(intent);
            }
        });


    }


    private void initNewsView() {
        wantHelpInfoList = new ArrayList<WantHelpInfo>();
        wantHelpAdapter = new WantHelpAdapter(WantHelpActivity.this, wantHelpInfoList);
        recordEventsLv.setAdapter(wantHelpAdapter);
        //设置刷新模式
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        //设置文字
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        //监听
        recordEventsLv
                .setOnRefreshListener(new PullToRefreshBase
                        .OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                        // Pull-down empties the list and page state first, so the reply is
                        // appended to an empty list.
                        restoreData();
                        initData();

                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        if (!isLast) {
                            currentPage++;
                            restoreData();
                            initData();
                        } else {
                            // Closes the indicator after half a second without a request.
                            handler.sendEmptyMessageDelayed(0, 500);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isPrepared = false;
    }

    /**
     * Resets the paging state and empties the list in place, so the adapter's list object stays
     * the same.
     */
    public void restoreData() {
        isLast = false;
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (wantHelpInfoList != null) {
            wantHelpInfoList.clear();
        }
    }


    private void initData() {
        // Created once and reused. Only the two callbacks below touch its progress, by stopping
        // it.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(WantHelpActivity.this);
            dialogLoading.setProgressText("正在加载");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        final int serial = ++requestSerial;

        QNHttp.postBySessionId("https://portal.example:91/portal-api/seekHelp/queryList", params, new CommonCallBack<WantHelpResponse>() {
            @Override
            public void onSuccess(WantHelpResponse wantHelpResponse) {

                if (dialogLoading != null)
                    dialogLoading.stopProgress();
                // A stale or unsuccessful reply leaves the list alone but still closes the refresh
                // indicator.
                if (serial == requestSerial && wantHelpResponse.isSuccess()) {
                    wantHelpInfoList.addAll(wantHelpResponse.getRows());
                    wantHelpAdapter.setData(wantHelpInfoList);

                }
                recordEventsLv.onRefreshComplete();
            }

            @Override
            public void onError(Exception error) {
                if (dialogLoading != null)
                    dialogLoading.stopProgress();
                recordEventsLv.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, including the first after onCreate, clears the list and
        // fetches again. requestSerial keeps a late reply to an earlier call from adding
        // duplicates.
        wantHelpInfoList.clear();
        initData();
    }
}
