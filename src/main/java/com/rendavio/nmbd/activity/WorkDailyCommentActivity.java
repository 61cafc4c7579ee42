/*
 * Shows a paged list of comments for the record whose id arrives as the "Id" extra, in a
 * pull-to-refresh list. The "type" extra picks one of two endpoints that take the same parameters
 * and are handled the same way. initComment requests pages of 10 using currentPage. Pulling down
 * resets state through restoreData and reloads page 1; pulling up moves to the next page unless
 * isLast says the previous page was short. Each response is appended to commentList, which the
 * adapter shares, and the empty placeholder is toggled when the request finishes.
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

public class WorkDailyCommentActivity extends BaseActivity {
    /**
     * The same list instance is handed to the adapter in initNewsView, so restoreData clears it in
     * place instead of replacing it.
     */
    private List<FolkDiaryCommentInfo> commentList;
    private FolkDiaryCommentAdapter folkDiaryCommentAdapter;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * One-based page index sent as page; it is incremented before a pull-up request and rolled
     * back if that request fails.
     */
    private int currentPage;
    /**
     * True once a page came back with fewer than 10 rows; it blocks further pull-up requests until
     * restoreData resets it.
     */
    private boolean isLast;
    private DialogLoading dialogLoading;
    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    @BindView(R.id.none)
    LinearLayout none;

    /**
     * Ends the refresh animation on the UI thread when pull-up has nothing more to load; the
     * footer stays open until onRefreshComplete is called.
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
        title_txt.setText("评论列表");
        App.getInstance().addActivity_(this);
        currentPage = 1;
        initNewsView();
        initComment();
    }

    public void initNewsView() {
        commentList = new ArrayList<>();
        folkDiaryCommentAdapter = new FolkDiaryCommentAdapter(this, commentList);
        recordEventsLv.setAdapter(folkDiaryCommentAdapter);
        // BOTH enables pull-down and pull-up; the labels set next apply only to the footer (end)
        // layout.
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                restoreData();
                initComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with 23 comments, pages 1 and 2 return 10 rows each and page 3 returns
                // 3, which sets isLast. The next pull-up only schedules the handler 500 ms later
                // to close the footer.
                if (!isLast) {
                    currentPage++;
                    initComment();

                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });

    }

    private void initComment() {

        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        map.put("id", getIntent().getStringExtra("Id"));
        map.put("page", currentPage + "");
        map.put("rows", "10");
        // The type extra is required here: "0" selects the appWork endpoint and any other value
        // selects appWorkSink.
        if(getIntent().getStringExtra("type").equals("0")) {
            QNHttp.postBySessionId("https://api.example:91/app-api/appWork/queryCommentList",
                    map, new CommonCallBack<FolkDiaryCommentResponse>() {
                        @Override
                        public void onSuccess(FolkDiaryCommentResponse response) {
                            if (dialogLoading != null) {
                                dialogLoading.stopProgress();
                            }
                            if (response.isSuccess()) {
                                // A short page means the server has no more rows; rows are
                                // appended after earlier pages, not swapped in.
                                isLast = response.getRows().size() < 10;
                                commentList.addAll(response.getRows());
                                folkDiaryCommentAdapter.setData(commentList);
                            }
                            recordEventsLv.onRefreshComplete();
                        }

                        @Override
                        public void onError(Exception e) {
                            if (dialogLoading != null) {
                                dialogLoading.stopProgress();
                            }
                            // Undoes the increment from onPullUpToRefresh so the same page is
                            // requested again next time; page 1 is never decremented.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            recordEventsLv.onRefreshComplete();
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                            // Runs after either outcome, so the empty placeholder also shows when
                            // the first page fails.
                            if (commentList.size() == 0) {
                                recordEventsLv.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            } else {
                                recordEventsLv.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                            }
                        }
                    });
        }else {
            QNHttp.postBySessionId("https://api.example:91/app-api/appWorkSink/queryCommentList",
                    map, new CommonCallBack<FolkDiaryCommentResponse>() {
                        @Override
                        public void onSuccess(FolkDiaryCommentResponse response) {
                            if (dialogLoading != null) {
                                dialogLoading.stopProgress();
                            }
                            if (response.isSuccess()) {
                                isLast = response.getRows().size() < 10;
                                commentList.addAll(response.getRows());
                                folkDiaryCommentAdapter.setData(commentList);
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

                        @Override
                        public void onFinished() {
                            super.onFinished();
                            if (commentList.size() == 0) {
                                recordEventsLv.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            } else {
                                recordEventsLv.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                            }
                        }

                    });
        }

    }

    /**
     * Resets paging to page 1 and empties the shared list; initComment must follow to refill it,
     * as onPullDownToRefresh does.
     */
    public void restoreData() {
        isLast = false;
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (commentList != null) {
            commentList.clear();
        }

    }

}
