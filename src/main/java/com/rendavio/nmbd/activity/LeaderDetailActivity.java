/*
 * Shows one leader message-board entry with its comments, and the title-bar button opens
 * PublishCommentActivity with the same "Id" extra. onCreate sets up the comment list and requests
 * the entry's detail; the comments are requested once it has arrived. onResume clears the comments
 * and requests them again, so every return to the screen reloads the whole list. The comment
 * callback reads leaderDetailInfo, which is set only when the detail request succeeds.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.CommentAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.CommentInfo;
import com.rendavio.nmbd.bean.CommentResponse;
import com.rendavio.nmbd.bean.LeaderDetailInfo;
import com.rendavio.nmbd.bean.LeaderDetailResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaderDetailActivity extends BaseActivity {
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.author_tv)
    TextView authorTv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.message_time_tv)
    TextView messageTimeTv;
    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView meeting_notification_lv;
    /**
     * Null until initData succeeds; the comment success path calls getUserName on it.
     */
    private LeaderDetailInfo leaderDetailInfo;
    private List<CommentInfo> commentInfos;
    private int currentPage;
    /**
     * When isLast is true, pull-up makes no request and only ends the refresh state through
     * handler; restoreData sets it back to false.
     */
    private boolean isLast = false, isPrepared = false;
    private CommentAdapter commentAdapter;
    private DialogLoading dialogLoading;
    private String name;
    LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leader_message_detail);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        // Opens the comment form for the entry whose id this screen received.
        more_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeaderDetailActivity.this, PublishCommentActivity.class);
                intent.putExtra("Id", getIntent().getStringExtra("Id"));
                startActivity(intent);
            }
        });
        setTitle("领导留言板");
        initNewsView();
        initData();
    }

    public void initNewsView() {
        commentInfos = new ArrayList<CommentInfo>();
        commentAdapter = new CommentAdapter(this, commentInfos);
        meeting_notification_lv.setAdapter(commentAdapter);
        // DISABLED turns pull gestures off, and restoreData sets the same mode, so the listener
        // below runs only if the mode is changed elsewhere.
        meeting_notification_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        meeting_notification_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        meeting_notification_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        meeting_notification_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        meeting_notification_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down clears the list first because initComment appends results rather than
                // replacing them.
                restoreData();
                initComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLast) {
                    currentPage++;
                    initComment();
                } else {
                    // No request is made here; handler ends the refresh state 500 ms later.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    private void initComment() {
        // The loading dialog is built once and reused; the callbacks below only stop it.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("token", loginInfoUtils.getToken());
        stringStringHashMap.put("id", getIntent().getStringExtra("Id"));
        // Sends the token and the "Id" extra from the launching intent, the same pair used for the
        // detail request.
        QNHttp.post("https://party-service.example:91/zhdj-api/board/queryComment",
                stringStringHashMap,
                new CommonCallBack<CommentResponse>() {
                    @Override
                    public void onSuccess(CommentResponse commentResponse) {
                        if (dialogLoading != null) {
                            dialogLoading.stopProgress();
                        }
                        if (commentResponse.isSuccess()) {
                            // Rows are appended, so callers must clear commentInfos first, as
                            // onResume and restoreData do, or the comments show twice.
                            commentInfos.addAll(commentResponse.getRows());
                            commentAdapter.setData(commentInfos);
                            // When the entry's author is the logged-in user, the button is hidden
                            // while there are no comments; for anyone else it is always shown.
                            if (leaderDetailInfo.getUserName().equals(loginInfoUtils.getName())) {
                                if (commentInfos.size() == 0) {
                                    more_img.setVisibility(View.GONE);
                                } else {
                                    more_img.setVisibility(View.VISIBLE);
                                }
                            } else {
                                more_img.setVisibility(View.VISIBLE);
                            }
                        }
                        // Called on success and failure alike, so the list leaves its refreshing
                        // state either way.
                        meeting_notification_lv.onRefreshComplete();
                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtils.e(e.toString());
                        if (dialogLoading != null) {
                            dialogLoading.stopProgress();
                        }
                        meeting_notification_lv.onRefreshComplete();
                    }
                });
    }

    /**
     * Resets paging state for a fresh load; the null check covers a call made before initNewsView
     * has created the list.
     */
    public void restoreData() {
        isLast = false;
        meeting_notification_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        currentPage = 1;
        if (commentInfos != null) {
            commentInfos.clear();
        }
    }

    /**
     * des:结束列表刷新状态
     */
    private Handler handler = new Handler() {
        // Handles every message the same way; the only sender here is the pull-up branch, which
        // sends what 0.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            meeting_notification_lv.onRefreshComplete();
        }
    };

    private void initData() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("token", loginInfoUtils.getToken());
        stringStringHashMap.put("id", getIntent().getStringExtra("Id"));
        QNHttp.post("https://party-service.example:91/zhdj-api/board/queryDetail",
                stringStringHashMap,
                new CommonCallBack<LeaderDetailResponse>() {
                    @Override
                    public void onSuccess(LeaderDetailResponse response) {
                        if (response.isSuccess()) {
                            // Stored for the comment callback's author check as well as for the
                            // three labels.
                            leaderDetailInfo = response.getRows();
                            messageTimeTv.setText(leaderDetailInfo.getCreateTime());
                            authorTv.setText(leaderDetailInfo.getUserName());
                            contentTv.setText(leaderDetailInfo.getContent());
                            // The comments need the author read above, so they load after it.
                            initComment();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtils.e(e.toString());
                        Toast.makeText(LeaderDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (commentInfos != null) {
            // Clearing before initComment stops a reload from appending the same comments again
            // after the user returns from PublishCommentActivity.
            currentPage = 1;
            commentInfos.clear();
        }
        if (leaderDetailInfo != null) {
            initComment();
        }
    }
}
