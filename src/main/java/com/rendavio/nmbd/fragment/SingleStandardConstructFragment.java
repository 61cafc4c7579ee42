/*
 * Shows a standards list for one classify value in a pull-to-refresh list. initData reads
 * "classify" from the arguments, parses it as an int and sends it through
 * SingleStandardHttpRequest.queryNewList with no page number. Every non-null reply sets isLast, so
 * after the first reply pull-up only ends the refresh. onCreateView calls initData directly after
 * lazyLoad, so the list loads when the view is created.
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
import com.rendavio.nmbd.adapter.SingleStandardAdapter;
import com.rendavio.nmbd.bean.SingleStandardResponse;
import com.rendavio.nmbd.bean.StandardQueryBean;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.SingleStandardHttpRequest;
import com.rendavio.nmbd.ui.DialogLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * The int constructor stores category only in a field; the request instead uses the "classify"
 * string from the arguments, which the caller must set.
 */
@SuppressLint("ValidFragment")
public class SingleStandardConstructFragment extends LazyFragment{

    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView party_building_lv;

    private List<StandardQueryBean> newsList;
    private SingleStandardAdapter newsListAdapter;
    private int currentPage;
    private boolean isLast = false;
    private int category;
    private boolean isPrepared = false;
    private DialogLoading dialogLoading;
    private CommonListener getNewsListListener;
    /**
     * Holds the classify string from the most recent initData, read again from the arguments on
     * each call.
     */
    private String Classify;
    /**
     * Uses the looper of the constructing thread, and only stops the refresh indicator after a
     * pull-up that finds isLast set.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            party_building_lv.onRefreshComplete();
        }
    };

    public SingleStandardConstructFragment() {
    }

    public SingleStandardConstructFragment(int category) {
        this.category = category;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout must contain a PullToRefreshPinnedHeaderListView with id party_building_lv
        // for the binding to succeed.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_party_orgnazition_life, null);
        ButterKnife.bind(this, view);
        currentPage = 1;
        initNewsView();
        initListener();
        lazyLoad();
        // Loads right away even when lazyLoad has returned early.
        initData();
        return view;
    }


    public void initNewsView() {
        newsList = new ArrayList<>();
        newsListAdapter = new SingleStandardAdapter(getActivity(), newsList);
        party_building_lv.setAdapter(newsListAdapter);
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        // These labels affect only the pull-up loading layout.
        party_building_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        party_building_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The request has no page parameter: page 1 makes the reply replace the list, and
                // isLast is cleared so the next reply can set it again.
                currentPage = 1;
                isLast = false;
                party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLast) {
                    // Reached only while no reply has come in (the load is pending or failed);
                    // the page number is not sent.
                    currentPage++;
                    initData();
                } else {
                    // After any non-null reply isLast is true, so pull-up always ends up here and
                    // only the indicator stops.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    private void initListener() {
        getNewsListListener = new CommonListener<SingleStandardResponse>() {
            @Override
            public void response(SingleStandardResponse getOrgnazitionResponse) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (getOrgnazitionResponse != null) {
                    // One reply holds the whole list, so it is the last page.
                    isLast = true;
                    // Replace on page 1 or an empty list; otherwise append.
                    if (newsList.size() == 0 || currentPage == 1) {
                        // Example: with currentPage 1 the reply's rows become the whole list,
                        // replacing what was shown.
                        newsList = getOrgnazitionResponse.getRows();
                        newsListAdapter.setData(newsList);

                    } else {
                        newsList.addAll(getOrgnazitionResponse.getRows());
                        newsListAdapter.setData(newsList);
                    }

                    party_building_lv.onRefreshComplete();
                } else {
                    party_building_lv.onRefreshComplete();
                }
            }
        };
    }

    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }
        // Throws NumberFormatException from parseInt below if "classify" is absent or is not a
        // decimal integer.
        Classify = getArguments().getString("classify");
        // The reply arrives through getNewsListListener, so initListener must run before this, as
        // onCreateView arranges.
        SingleStandardHttpRequest.queryNewList(Integer.parseInt(Classify), getNewsListListener);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String.valueOf(category);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true before this calls initData.
        if (!isVisible || !isPrepared) {
            return;
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isPrepared is cleared along with the view.
        isPrepared = false;
    }
}
