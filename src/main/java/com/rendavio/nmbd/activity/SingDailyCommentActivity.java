/*
 * Shows the comments for one item, whose id arrives as the "Id" intent extra, in a pull-to-refresh
 * list that loads ten comments per page. initComment posts the current page number and appends the
 * returned rows to commentList, which the adapter shares. Pulling down resets the page and the
 * list through restoreData before reloading; pulling up advances currentPage unless isLast is set.
 * Every response or error ends the refresh animation, and an empty list is swapped for the none
 * placeholder.
 */
package com.rendavio.nmbd.activity;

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
import com.rendavio.nmbd.adapter.FolkDiaryCommentAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.FolkDiaryCommentInfo;
import com.rendavio.nmbd.bean.FolkDiaryCommentResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论列表，支持下拉刷新与上拉分页加载
 */
public class SingDailyCommentActivity extends BaseActivity {

    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    @BindView(R.id.none)
    LinearLayout none;

    private FolkDiaryCommentAdapter folkDiaryCommentAdapter;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Shared with the adapter and passed to setData after each load; restoreData clears it in
     * place rather than replacing it.
     */
    private List<FolkDiaryCommentInfo> commentList;
    /**
     * Page number sent to the server, counted from 1; onCreate and restoreData both reset it to 1.
     */
    private int currentPage;
    private boolean isLast;
    private DialogLoading dialogLoading;

    /**
     * Closes the pull-up indicator 500 ms after a pull when isLast is true; no request is sent in
     * that case, so no callback would call onRefreshComplete.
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
        setContentView(R.layout.activity_thematic_learn);
        ButterKnife.bind(this);

        App.getInstance().addActivity_(this);

        currentPage = 1;
        initNewsView();
        initComment();
    }

    public void initNewsView() {
        commentList = new ArrayList<FolkDiaryCommentInfo>();
        folkDiaryCommentAdapter = new FolkDiaryCommentAdapter(SingDailyCommentActivity.this, commentList);
        recordEventsLv.setAdapter(folkDiaryCommentAdapter);
        // Mode.BOTH enables both pull directions; the proxy with (false, true) relabels only the
        // bottom, pull-up indicator.
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "放开以加载...");
        recordEventsLv
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        restoreData();
                        initComment();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // For example, after the first load currentPage is 1; a pull-up makes it 2
                        // and requests page "2" with rows "10".
                        if (!isLast) {
                            currentPage = currentPage + 1;
                            initComment();
                        } else {
                            handler.sendEmptyMessageDelayed(0, 500);
                        }
                    }
                });
    }

    private void initComment() {
        // The loading dialog is created on the first load and reused afterwards; every response or
        // error stops it.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("token", loginInfoUtils.getToken());
        // A missing "Id" extra puts a null value into the request map.
        param.put("id", this.getIntent().getStringExtra("Id"));
        param.put("page", currentPage + "");
        param.put("rows", 10 + "");
        QNHttp.postBySessionId("https://app-server.example:91/app-api/appWorkSink/queryCommentList", param,
                new CommonCallBack<FolkDiaryCommentResponse>() {
            @Override
            public void onSuccess(FolkDiaryCommentResponse response) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (response.isSuccess()) {
                    // Rows are appended in the order the pages arrive. A response that is not a
                    // success leaves the list and visibility unchanged but still ends the refresh.
                    commentList.addAll(response.getRows());
                    folkDiaryCommentAdapter.setData(commentList);
                    // The check looks at the whole list, so an empty later page after earlier rows
                    // keeps the list visible.
                    if (commentList.size() == 0) {
                        recordEventsLv.setVisibility(View.GONE);
                        none.setVisibility(View.VISIBLE);
                    } else {
                        recordEventsLv.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                    }
                } else if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }
                recordEventsLv.onRefreshComplete();
            }

            @Override
            public void onError(Exception e) {
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                recordEventsLv.onRefreshComplete();
            }

        });
    }

    /**
     * Must run before initComment on pull-down: it resets the page to 1 and empties the list so
     * the reloaded first page is not appended to the old rows. It also restores Mode.BOTH and
     * clears isLast.
     */
    public void restoreData() {
        isLast = false;
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (commentList != null) {
            commentList.clear();
            folkDiaryCommentAdapter.setData(commentList);
        }
    }
}
