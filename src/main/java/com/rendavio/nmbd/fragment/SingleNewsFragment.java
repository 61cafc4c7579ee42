/*
 * Shows one category's news as a paged pull-to-refresh list, using
 * PartyBuildingHttpRequest.queryNewList and a shared CommonListener callback. An empty view
 * replaces the list when the first page is empty. Pull-down asks for page 1 again without clearing
 * what is shown, and pull-up advances currentPage until the last page. When the server reports no
 * more pages, the callback sets isLast and narrows the list to pull-down only; pull-down and
 * onResume clear isLast and restore both directions. In this class lazyLoad makes no request, so
 * the first load comes from onResume.
 */
package com.rendavio.nmbd.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.PartyBuildingAdapter;
import com.rendavio.nmbd.bean.GetNewsListData;
import com.rendavio.nmbd.bean.NewsAnnouncement;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.PartyBuildingHttpRequest;
import com.rendavio.nmbd.ui.DialogLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * Category comes through the constructor and is kept in the arguments, so it survives the system
 * recreating the fragment.
 */
@SuppressLint("ValidFragment")
public class SingleNewsFragment extends LazyFragment{

    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView party_building_lv;
    /**
     * Empty-state view shown in place of the list when a page-1 reply has no rows.
     */
    @BindView(R.id.none)
    LinearLayout none;
    private List<NewsAnnouncement> newsList;
    private PartyBuildingAdapter newsListAdapter;
    private int currentPage;
    private boolean isLast = false;
    private int category;
    private boolean isPrepared = false;
    private DialogLoading dialogLoading;
    private CommonListener getNewsListListener;
    /**
     * Uses the looper of the thread that builds the fragment, and only ends the refresh indicator
     * when the delayed message arrives.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            party_building_lv.onRefreshComplete();
        }
    };

    public SingleNewsFragment() {
    }

    public SingleNewsFragment(int category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        setArguments(arguments);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null root, so the container's layout parameters are not applied to the
        // root view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_thematic_learn, null);
        ButterKnife.bind(this, view);
        // Requires "category" in the arguments, as the int constructor sets; it selects the news
        // list in every request.
        category = getArguments().getInt("category");
        currentPage = 1;
        initNewsView();
        // Must run before onResume's initData, which hands this listener to the request.
        initListener();
        lazyLoad();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String.valueOf(category);
    }
    public void initNewsView() {
        newsList = new ArrayList<>();
        newsListAdapter = new PartyBuildingAdapter(getActivity(), newsList);
        party_building_lv.setAdapter(newsListAdapter);
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        // These labels apply only to the pull-up loading layout at the end of the list.
        party_building_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        party_building_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The shown rows stay until the reply arrives, and then replace them because
                // currentPage is 1.
                currentPage = 1;
                isLast = false;
                // Turns pull-up back on, because reaching the last page switched the list to
                // PULL_FROM_START.
                party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLast) {
                    // Example: showing page 2, this requests page 3, and a null reply puts
                    // currentPage back to 2.
                    currentPage++;
                    initData();
                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }
    private void initListener(){
        getNewsListListener = new CommonListener<GetNewsListData>() {
            @Override
            public void response(GetNewsListData getNewsListData) {
                if (dialogLoading != null){
                    dialogLoading.stopProgress();
                }
                if (getNewsListData != null){
                    // Example: on page 1 the reply's rows become the list; on page 3 with 20 rows
                    // shown, 10 more give 30.
                    if (newsList.size() == 0 || currentPage == 1){
                        newsList = getNewsListData.getRows();
                        newsListAdapter.setData(newsList);
                        // An empty first page hides the list and shows the empty view; a later
                        // non-empty reply shows the list again.
                        if (newsList.size() == 0){
                            party_building_lv.setVisibility(View.GONE);
                            none.setVisibility(View.VISIBLE);
                        } else {
                            party_building_lv.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                        }
                    }else {
                        newsList.addAll(getNewsListData.getRows());
                        newsListAdapter.setData(newsList);
                    }
                    // On the last page, PULL_FROM_START removes pull-up and isLast is set, until
                    // pull-down or onResume restores both.
                    if (!getNewsListData.isHasMore()){
                        party_building_lv.onRefreshComplete();
                        party_building_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        isLast = true;
                    }
                    party_building_lv.onRefreshComplete();
                }else {
                    // Only pages after the first are rolled back, so currentPage never drops below
                    // 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    party_building_lv.onRefreshComplete();
                }
            }
        };
    }
    /**
     * Builds the loading dialog once, then sends the request for the current category and page.
     */
    private void initData(){
        if (dialogLoading == null){
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }
        PartyBuildingHttpRequest.queryNewList(category, currentPage, getNewsListListener);
    }

    @Override
    protected void lazyLoad() {
        // Returns either way and never starts a request here.
        if (!isVisible || !isPrepared){
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isPrepared falls back to false once the view is gone.
        isPrepared = false;
    }

    /**
     * Every resume reloads page 1, which replaces the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        isLast = false;
        // Restores pull-up, which the last-page reply may have removed.
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        initData();
    }
}
