/*
 * Shows a paged list of meeting notices in a pull-to-refresh list with pinned headers, and opens
 * PublishMeetingActivity from the header button. Every page request goes through
 * MeetingNoticeListHttpRequest.queryNewList with the shared currentPage. The single listener built
 * in initListener receives every reply, so currentPage must already hold the right page when
 * initData runs. Pulling down restarts at page 1, and pulling up advances one page until a reply
 * reports no more rows. onResume also restarts at page 1, so coming back from the publish screen
 * reloads the first page.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.MeetingNoticeAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.GetMeetingNoticeInfo;
import com.rendavio.nmbd.bean.MeetingNoticeInfo;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.MeetingNoticeListHttpRequest;
import com.rendavio.nmbd.ui.DialogLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议通知
 */
public class MeetingNoticeActivity extends BaseActivity {
    @BindView(R.id.meeting_notification_lv)
    PullToRefreshPinnedHeaderListView meeting_notification_lv;
    /**
     * Set once a reply reports no further pages. While it is true, pull-up only closes the loading
     * indicator and sends no request. Pull-down clears it.
     */
    private boolean isLast = false;

    /**
     * Backing list shared with the adapter. A page-1 reply replaces this reference with the
     * reply's rows, and later pages are appended to it.
     */
    private List<MeetingNoticeInfo> newsList;
    private MeetingNoticeAdapter newsListAdapter;

    private CommonListener getNewsListListener;

    private DialogLoading dialogLoading;
    private boolean isPrepared = false;
    protected boolean isVisible;
    /**
     * 1-based page sent with each request. The reply listener reads it again to decide between
     * replacing and appending rows.
     */
    private int currentPage;
    private int category;

    /**
     * Any message ends the refresh animation. It closes the pull-up indicator 500 ms after a pull
     * that has nothing left to load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            meeting_notification_lv.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_notification);
        ButterKnife.bind(this);
        setTitle("会议通知");
        App.getInstance().addActivity_(this);
        more_img.setVisibility(View.VISIBLE);
        more_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeetingNoticeActivity.this,PublishMeetingActivity.class);
                startActivity(intent);
            }
        });
        category = 2;
        currentPage = 1;
        initNewsView();
        // Must run before initData below, because the request is handed getNewsListListener, which
        // would otherwise still be null.
        initListener();
        lazyLoad();
        initData();
    }

    public void initNewsView() {
        newsList = new ArrayList<MeetingNoticeInfo>();
        newsListAdapter = new MeetingNoticeAdapter(this, newsList);
        meeting_notification_lv.setAdapter(newsListAdapter);
        // BOTH enables pull-down refresh and pull-up paging. The getLoadingLayoutProxy(false,
        // true) calls below set labels only on the end (pull-up) loading layout.
        meeting_notification_lv.setMode(PullToRefreshBase.Mode.BOTH);
        meeting_notification_lv.getLoadingLayoutProxy(false,
                true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        meeting_notification_lv.getLoadingLayoutProxy(false,
                true).setRefreshingLabel("正在加载...");// 刷新时
        meeting_notification_lv.getLoadingLayoutProxy(false,
                true).setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示

        meeting_notification_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                isLast = false;
                // Restores BOTH because reaching the last page dropped the mode to
                // PULL_FROM_START.
                meeting_notification_lv.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after page 1 reports more rows, a pull-up sets currentPage to 2 and the
                // reply is appended. Once isLast is true, no request is made and the handler only
                // stops the spinner.
                if (!isLast) {
                    currentPage++;
                    initData();
                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    private void initListener() {
        getNewsListListener = new CommonListener<GetMeetingNoticeInfo>() {
            @Override
            public void response(GetMeetingNoticeInfo result) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // A null reply leaves the list untouched and steps the page back, but still ends
                // the refresh, so the indicator does not stay open.
                if (result == null) {
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    meeting_notification_lv.onRefreshComplete();
                    return;
                }
                // Replace the rows on page 1 (pull-down or resume) or when nothing is loaded yet.
                // Otherwise append the new page to the rows already shown.
                if (newsList.size() == 0 || currentPage == 1) {
                    newsList = result.getRows();
                    newsListAdapter.setData(newsList);
                } else {
                    newsList.addAll(result.getRows());
                    newsListAdapter.setData(newsList);
                }
                // Last page reached: pull-up is turned off by switching to PULL_FROM_START, and
                // isLast makes any further pull-up a no-op.
                if (!result.isHasMore()) {
                    meeting_notification_lv.onRefreshComplete();
                    meeting_notification_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    isLast = true;
                }
                meeting_notification_lv.onRefreshComplete();
            }
        };
    }

    private void initData() {
        // The loading dialog is created once and reused, and only the reply listener stops it.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        MeetingNoticeListHttpRequest.queryNewList(currentPage, getNewsListListener);
    }

    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        isLast = false;
        meeting_notification_lv.setMode(PullToRefreshBase.Mode.BOTH);
        if (newsList != null) {
            newsList.clear();
            newsListAdapter.setData(newsList);
        }
        initData();
    }
}
