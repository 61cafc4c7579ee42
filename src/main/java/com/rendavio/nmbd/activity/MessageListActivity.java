/*
 * Shows messages in a pull-to-refresh list, fetched page by page with QNHttp.postBySessionId. Each
 * initData call posts the current page, the stored login token and a page size of 10. The callback
 * appends the returned rows to msgInfoList, which the adapter shares. Pull-down goes through
 * restoreData, which empties the list and returns to page 1 before requesting, while pull-up
 * advances currentPage unless isLast is set. Both callback branches stop the loading dialog and
 * end the refresh animation.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.MsgInfoListAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.MsgInfo;
import com.rendavio.nmbd.bean.MsgInfoList;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表展示
 */

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.pull_scorll)
    PullToRefreshListView pull_scorll;
    private DialogLoading dialogLoading;
    private List<MsgInfo> msgInfoList;
    private MsgInfoListAdapter msgInfoListAdapter;
    /**
     * 1-based page number, sent as the "page" parameter and reset to 1 by restoreData.
     */
    private int currentPage;
    private boolean isLast;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Ends the refresh animation 500 ms after a pull-up that has nothing left to load.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pull_scorll.onRefreshComplete();
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        setTitle("消息列表");
        App.getInstance().addActivity_(this);
        currentPage = 1;
        initNewsView();
        initData();
    }

    public void initNewsView() {
        msgInfoList = new ArrayList<MsgInfo>();
        msgInfoListAdapter = new MsgInfoListAdapter(this, msgInfoList);
        pull_scorll.setMode(PullToRefreshBase.Mode.BOTH);
        pull_scorll.getLoadingLayoutProxy(false,
                true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        pull_scorll.getLoadingLayoutProxy(false,
                true).setRefreshingLabel("正在加载...");// 刷新时
        pull_scorll.getLoadingLayoutProxy(false,
                true).setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示

        pull_scorll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing first matters because the callback always appends. Without it, page 1
                // would be added after the old rows.
                restoreData();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLast) {
                    currentPage++;
                    initData();
                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
        pull_scorll.setAdapter(msgInfoListAdapter);
    }
    /**
     * Puts paging back to its start: mode BOTH, page 1 and an empty list. The null check guards
     * against a call before initNewsView has created the list.
     */
    public void restoreData() {
        isLast = false;
        pull_scorll.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (msgInfoList != null) {
            msgInfoList.clear();
            msgInfoListAdapter.setData(msgInfoList);
        }
    }

    private void initData(){
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        // All parameters are strings. For example, the second page sends page=2, rows=10 and the
        // token from LoginInfoUtils.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", currentPage + "");
        map.put("token", loginInfoUtils.getToken());
        map.put("rows", "10");
        QNHttp.postBySessionId("https://party.example:91/zhdj-api/appMessageNotice/queryList", map, new CommonCallBack<MsgInfoList>() {
            @Override
            public void onSuccess(MsgInfoList msgInfoListResponse) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // Rows are only ever appended, never replaced, and a reply that is not successful
                // leaves the list as it was.
                if (msgInfoListResponse.isSuccess()){
                    msgInfoList.addAll(msgInfoListResponse.getRows());
                    msgInfoListAdapter.setData(msgInfoList);
                }
                pull_scorll.onRefreshComplete();
            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (currentPage > 1) {
                    currentPage--;
                }
                pull_scorll.onRefreshComplete();
            }
        });
    }
}
