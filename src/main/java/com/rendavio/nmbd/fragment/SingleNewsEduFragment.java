/*
 * Shows one category's news as a paged pull-to-refresh list, fetching pages through
 * PartyBuildingHttpRequest.queryNewEduList with a single shared CommonListener callback. The
 * fields currentPage, isLast and newsList are shared between the gestures, onResume and that
 * callback. Pull-down resets paging and asks for page 1, and pull-up advances currentPage unless
 * isLast is set. The callback replaces the list on page 1 and appends otherwise. initListener must
 * run before any initData, because the request is handed getNewsListListener.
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
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.EduAdapter;
import com.rendavio.nmbd.bean.GetNewsListData;
import com.rendavio.nmbd.bean.NewsAnnouncement;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.PartyBuildingHttpRequest;
import com.rendavio.nmbd.ui.DialogLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * The category is passed through the constructor and kept in the arguments, so a fragment the
 * system recreates through the empty constructor still has it; the lint check is suppressed for
 * the constructor.
 */
@SuppressLint("ValidFragment")
public class SingleNewsEduFragment extends LazyFragment{

    /**
     * Set by SingleNewsEduFragment_ViewBinding during ButterKnife.bind in onCreateView, so it is
     * null until then.
     */
    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView party_building_lv;
    /**
     * After the first reply this is the reply's own rows list rather than the ArrayList built in
     * initNewsView, so later pages are appended into that list.
     */
    private List<NewsAnnouncement> newsList;
    private EduAdapter newsListAdapter;
    /**
     * 1-based page number sent with every request: pull-up raises it before sending, and a null
     * reply lowers it again.
     */
    private int currentPage;
    private boolean isLast = false;
    private int category;
    private boolean isPrepared = false;
    private DialogLoading dialogLoading;
    private CommonListener getNewsListListener;
    /**
     * A Handler built with no Looper uses the constructing thread's looper; it only ends the
     * refresh indicator, after the 500 ms delay used when pull-up finds no more pages.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            party_building_lv.onRefreshComplete();
        }
    };

    public SingleNewsEduFragment() {
    }

    public SingleNewsEduFragment(int category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        setArguments(arguments);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the container's layout parameters are not applied to
        // the layout's root view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_thematic_learn, null);
        ButterKnife.bind(this, view);
        // Requires arguments holding "category", which the int constructor sets; this is the value
        // every request sends.
        category = getArguments().getInt("category");
        currentPage = 1;
        initNewsView();
        // The listener must exist before lazyLoad or onResume can reach initData, because initData
        // passes it to the request.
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
        newsListAdapter = new EduAdapter(getActivity(), newsList);
        party_building_lv.setAdapter(newsListAdapter);
        // BOTH enables pull-down and pull-up; the three labels below go only to the end (pull-up)
        // loading layout, because of getLoadingLayoutProxy(false, true).
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        party_building_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        party_building_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // restoreData empties newsList before the request, so the list shows nothing until
                // the page-1 reply replaces it.
                restoreData();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isLast is set once the server reports no more pages; pull-up then only ends.
                if (!isLast) {
                    // Example: showing page 2, a pull-up requests page 3; if that reply is null,
                    // the callback sets currentPage back to 2.
                    currentPage++;
                    initData();
                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    /**
     * Resets paging to page 1, clears isLast and empties the shown list in place, without
     * notifying the adapter.
     */
    public void restoreData() {
        currentPage = 1;
        isLast = false;
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        if (newsList != null) {
            newsList.clear();
        }
    }

    private void initListener(){
        getNewsListListener = new CommonListener<GetNewsListData>() {
            @Override
            public void response(GetNewsListData getNewsListData) {
                // Stops the progress dialog on every reply, failed ones included.
                if (dialogLoading != null){
                    dialogLoading.stopProgress();
                }
                if (getNewsListData != null){
                    // Example: currentPage 1 takes the reply's rows as the whole list; currentPage
                    // 3 with 20 rows shown and 10 returned leaves 30.
                    if (newsList.size() == 0 || currentPage == 1){
                        newsList = getNewsListData.getRows();
                        newsListAdapter.setData(newsList);
                    }else {
                        newsList.addAll(getNewsListData.getRows());
                        newsListAdapter.setData(newsList);
                    }
                    // isLast stays set until restoreData or onResume clears it.
                    if (!getNewsListData.isHasMore()) {
                        isLast = true;
                    }
                    // Called in both branches so the pull indicator stops whether or not data
                    // arrived.
                    party_building_lv.onRefreshComplete();
                }else {
                    // A failed pull-up puts currentPage back to the page before it.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    party_building_lv.onRefreshComplete();
                }
            }
        };
    }
    /**
     * Creates the loading dialog once and reuses it; the reply arrives later through
     * getNewsListListener.
     */
    private void initData(){
        if (dialogLoading == null){
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }
        PartyBuildingHttpRequest.queryNewEduList(category, currentPage, getNewsListListener);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is both visible and prepared.
        if (!isVisible || !isPrepared){
            return;
        }
        initData();
    }

    /**
     * Runs on every resume, so page 1 is requested again and replaces the list each time the
     * fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        // Clearing isLast lets pull-up page again after this reload.
        isLast = false;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears isPrepared with the view, so lazyLoad will not load while no view exists.
        isPrepared = false;
    }

}
