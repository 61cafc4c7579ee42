/*
 * Shows a paged list of leader board messages that the user can pull down to reload from page 1 or
 * pull up to extend with the next page. onCreate builds the list and adapter once through
 * initNewsView. Every fetch then goes through initData, which posts the token, the page number and
 * a page size of 10, and appends the returned rows to the shared leaderListInfos list that the
 * adapter displays. onResume clears that list and fetches again, so the list is refilled each time
 * the screen comes back to the foreground, for example after PublishLeaderActivity closes.
 * initNewsView must run before any initData call, because the response handler writes into the
 * list and adapter it creates.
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
import com.rendavio.nmbd.adapter.LeaderMessageListAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.LeaderListInfo;
import com.rendavio.nmbd.bean.LeaderListResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 领导留言板
 **/
public class LeaderMessageListActivity extends BaseActivity {


    @BindView(R.id.meeting_notification_lv)
    PullToRefreshPinnedHeaderListView meeting_notification_lv;
    @BindView(R.id.none)
    LinearLayout none;


    LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * 1-based page sent as the page parameter; pull-up increments it before fetching, and
     * restoreData sets it back to 1.
     */
    private int currentPage;
    /**
     * Backing list shared with the adapter; each successful response is appended here and then
     * handed to the adapter, and it is cleared on pull-down and on resume.
     */
    private List<LeaderListInfo> leaderListInfos;
    private LeaderMessageListAdapter leaderMessageListAdapter;
    /**
     * When true, pull-up makes no request and only closes the refresh indicator.
     */
    private boolean isLast = false;
    private DialogLoading dialogLoading;
    private boolean isPrepared = false;
    /**
     * Created during construction on the main thread, so its messages are handled there; it only
     * ends the pull-up refresh animation when no further page is fetched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            meeting_notification_lv.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leader_message_list);
        ButterKnife.bind(this);
        setTitle("领导留言板");

        App.getInstance().addActivity_(this);

        more_img.setVisibility(View.VISIBLE);
        more_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeaderMessageListActivity.this, PublishLeaderActivity.class);
                startActivity(intent);

            }
        });

        currentPage = 1;
        // The first fetch is left to onResume, which always follows onCreate.
        initNewsView();
    }

    private void initData() {

        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        // Example: after two pull-ups currentPage is 3, so with rows of 10 the server is asked for
        // items 21 to 30.
        map.put("page", currentPage + "");
        map.put("rows", "10");
        QNHttp.post("https://server.example:91/api/board/queryList", map, new CommonCallBack<LeaderListResponse>() {
            @Override
            public void onSuccess(LeaderListResponse leaderListResponse) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }

                if (leaderListResponse.isSuccess()) {
                    // Rows are appended rather than replacing the list, which is why the list is
                    // cleared before page 1 is fetched.
                    leaderListInfos.addAll(leaderListResponse.getRows());
                    leaderMessageListAdapter.setData(leaderListInfos);
                    if (leaderListResponse.getRows().isEmpty()) {
                        isLast = true;
                    }
                    // The empty view appears only when the accumulated list is still empty after
                    // this page, so an empty later page leaves earlier rows visible.
                    if (leaderListInfos.isEmpty()) {
                        meeting_notification_lv.setVisibility(View.GONE);
                        none.setVisibility(View.VISIBLE);
                    } else {
                        meeting_notification_lv.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                    }
                } else if (currentPage > 1) {
                    currentPage--;
                }

                // Ends the pull indicator whether or not the response reports success.
                meeting_notification_lv.onRefreshComplete();

            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());

                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (currentPage > 1) {
                    currentPage--;
                }
                meeting_notification_lv.onRefreshComplete();
            }
        });
    }


    public void initNewsView() {
        leaderListInfos = new ArrayList<>();
        leaderMessageListAdapter = new LeaderMessageListAdapter(this, leaderListInfos);
        meeting_notification_lv.setAdapter(leaderMessageListAdapter);
        // BOTH enables pull-down to reload and pull-up to load more.
        meeting_notification_lv.setMode(PullToRefreshBase.Mode.BOTH);
        // getLoadingLayoutProxy(false, true) targets only the pull-up footer, so these three
        // labels leave the pull-down header unchanged.
        meeting_notification_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        meeting_notification_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        meeting_notification_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示


        meeting_notification_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                restoreData();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLast) {
                    currentPage++;
                    initData();
                } else {
                    // No request is made; the indicator is closed through handler after 500 ms.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }


    public void restoreData() {
        isLast = false;
        meeting_notification_lv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (leaderListInfos != null)
            leaderListInfos.clear();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // restoreData sets currentPage back to 1, so the reload starts from the first page.
        restoreData();
        initData();
    }
}
