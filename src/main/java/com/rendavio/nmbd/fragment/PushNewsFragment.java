/*
 * Shows a pull-to-refresh list of pushed news, with an empty-state view when a first page comes
 * back with no rows. Data loads each time the fragment resumes and on a pull-down; a pull-up loads
 * only while isLast is false. All requests share one listener, which decides from currentPage and
 * the list's size whether to replace or append rows. It also turns off pull-up once the response
 * reports no more data. currentPage, isLast and newsList are the state that the gestures and the
 * listener share.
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

@SuppressLint("ValidFragment")
public class PushNewsFragment extends LazyFragment {

    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView party_building_lv;
    private PartyBuildingAdapter newsListAdapter;
    private List<NewsAnnouncement> newsList;
    private boolean isLast = true;
    private CommonListener getNewsListListener;
    private int currentPage;
    private DialogLoading dialogLoading;
    @BindView(R.id.none)
    LinearLayout none;
    private boolean isPrepared = false;

    /**
     * Ends the refresh animation after a delay; used when a pull-up has nothing to load, so the
     * footer spinner does not stay visible.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            party_building_lv.onRefreshComplete();
        };
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not taken from the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_thematic_learn, null);
        ButterKnife.bind(this, view);
        // Paging restarts at page 1 every time the view is rebuilt.
        currentPage = 1;
        initNewsView();
        // Must run before initData(), which hands this listener to the request; onResume, which
        // calls initData(), comes after onCreateView.
        initListener();
        lazyLoad();
        return view;
    }

    //用来进行各种View初始化操作
    public void initNewsView() {
        newsList = new ArrayList<>();
        newsListAdapter = new PartyBuildingAdapter(getActivity(), newsList);
        party_building_lv.setAdapter(newsListAdapter);

        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy targets only the bottom loading layout, so these labels apply to
        // pull-up, not pull-down.
        party_building_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        party_building_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                isLast = true;
                // Re-enables pull-up, which the listener switches off with PULL_FROM_START once
                // the last page has arrived.
                party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLast) {
                    currentPage++;
                    initData();
                } else {
                    // Nothing is requested, but the refresh still has to be completed, or the list
                    // would stay in its loading state.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    //注册监听
    private void initListener() {
        // One listener serves every request, so its reactions depend on the fragment's state at
        // the moment the response arrives.
        getNewsListListener = new CommonListener<GetNewsListData>() {

            @Override
            public void response(GetNewsListData res) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (res == null) {
                    // A null response only stops the refresh; the list and paging state are left
                    // as they were.
                    party_building_lv.onRefreshComplete();
                } else {
                    //如果不是下拉刷新的话（就是加的载更多），则把得到的数据追加到老数据后面，否则直接从第一条开始展示
                    if (newsList.size() == 0 || currentPage == 1) {
                        // The list is replaced by the response's own row list, so a later addAll
                        // appends to that same object. For example, after a pull-down (currentPage
                        // 1) the old rows are dropped; if currentPage were 3 but the list were
                        // still empty, the rows would also replace it.
                        newsList = res.getRows();
                        newsListAdapter.setData(newsList);
                        // Only the first-page path switches between the list and the empty view.
                        if(newsList.size()==0){
                            party_building_lv.setVisibility(View.GONE);
                            none.setVisibility(View.VISIBLE);
                        } else {
                            party_building_lv.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                        }
                    } else {
                        newsList.addAll(res.getRows());
                        newsListAdapter.setData(newsList);
                    }

                    //是否有更多标识，没有的话，就不能在底部加载更多
                    if (!res.isHasMore()) {
                        party_building_lv.onRefreshComplete();
                        // Leaving only pull-down mode removes the pull-up gesture until a
                        // pull-down restores Mode.BOTH.
                        party_building_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        isLast = true;
                    }
                    party_building_lv.onRefreshComplete();
                }
            }
        };
    }

    private void initData() {
        // The dialog is created once and reused by later loads; the listener stops its progress on
        // every response.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }
        // Only the listener is passed; the response is handled asynchronously in the listener
        // above.
        PartyBuildingHttpRequest.queryPushNewList(getNewsListListener);
    }

    /**
     * 标记当前页是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, using whatever currentPage currently holds.
        initData();
    }
}
