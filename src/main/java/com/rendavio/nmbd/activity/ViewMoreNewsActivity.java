/*
 * Shows a pull-to-refresh, paged list of news for the category given as a numeric string in the
 * "category" extra. Pull-down resets to page 1, pull-up asks for the next page, and onResume loads
 * page 1. Every request passes getNewsListListener, which replaces the list on page 1
 * and appends rows otherwise, then ends the refresh animation. currentPage, isLast and newsList
 * are shared between the pull callbacks and the response listener.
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
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.PartyBuildingAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.GetNewsListData;
import com.rendavio.nmbd.bean.NewsAnnouncement;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.PartyBuildingHttpRequest;
import com.rendavio.nmbd.ui.DialogLoading;

import java.util.ArrayList;
import java.util.List;

public class ViewMoreNewsActivity extends BaseActivity {

    private DialogLoading dialogLoading;
    /**
     * Built once in initListener and passed to each request, so it must exist before onResume's
     * first load.
     */
    private CommonListener getNewsListListener;//新闻
    private List<NewsAnnouncement> newsList;
    private PartyBuildingAdapter newsListAdapter;
    /**
     * While true, pull-up only ends the animation and requests nothing; pull-down sets it back to
     * false.
     */
    private boolean isLast = false;
    private boolean isPrepared = false;
    /**
     * 1-based page index sent with each request.
     */
    private int currentPage;
    private int category;
    protected boolean isVisible;

    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView party_building_lv;

    /**
     * Ends the refresh animation for any message it receives; used to close a pull-up when nothing
     * more is requested.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            party_building_lv.onRefreshComplete();
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_more_news);
        ButterKnife.bind(this);
        title_txt.setText("更多新闻");
        App.getInstance().addActivity_(this);

        isPrepared = true;
        String cate = getIntent().getStringExtra("category");
        // parseInt throws NumberFormatException when the extra is missing or not a number, so
        // callers must pass a numeric string.
        category = Integer.parseInt(cate);
        currentPage = 1;

        initNewsView();

        initListener();

    }

    public void initNewsView() {
        // Starts empty; the response listener later swaps in the server's row list or appends to
        // it.
        newsList = new ArrayList<>();
        newsListAdapter = new PartyBuildingAdapter(this, newsList);
        party_building_lv.setAdapter(newsListAdapter);  // 设置adapter

        // BOTH enables pull-down at the top and pull-up at the bottom.
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) arguments select only the bottom loading layout, so these labels apply
        // to pull-up.
        party_building_lv.getLoadingLayoutProxy(false, true)
                .setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        party_building_lv.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("正在加载...");// 刷新时
        party_building_lv.getLoadingLayoutProxy(false, true)
                .setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示
        party_building_lv
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        currentPage = 1;
                        isLast = false;
                        // Restores both pull directions in case the mode had been narrowed.
                        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
                        initData();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        if (!isLast) {
                            currentPage++;
                            initData();
                        } else {
                            // The 500 ms delay lets the pull-up indicator show briefly before the
                            // handler closes it.
                            handler.sendEmptyMessageDelayed(0, 500);
                        }
                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreate, so the first page loads here, and returning to the screen
        // reloads from page 1, replacing the list.
        currentPage = 1;
        isLast = false;
        initData();
    }

    private void initListener() {
        getNewsListListener = new CommonListener<GetNewsListData>() {
            @Override
            public void response(GetNewsListData newsListData) {
                //停止加载提示
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (newsListData == null) {
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    party_building_lv.onRefreshComplete();
                } else {
                    // Page 1 (or an empty list) replaces the contents, e.g. a pull-down; a
                    // response for page 3 appends its rows after pages 1 and 2.
                    if (newsList.size() == 0 || currentPage == 1) {
                        // newsList now refers to the response's own list, which later pages append
                        // to.
                        newsList = newsListData.getRows();
                        newsListAdapter.setData(newsList);
                    } else {
                        newsList.addAll(newsListData.getRows());
                        newsListAdapter.setData(newsList);
                    }

                    if (!newsListData.isHasMore()) {
                        isLast = true;
                        party_building_lv.onRefreshComplete();
                    }
                    party_building_lv.onRefreshComplete();
                }
            }
        };
    }

    private void initData() {
        // Created lazily on the first load and reused for later ones.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }

        // Sends the category and page; the result comes back through getNewsListListener.
        PartyBuildingHttpRequest.queryNewList(category, currentPage, getNewsListListener);
    }
}
