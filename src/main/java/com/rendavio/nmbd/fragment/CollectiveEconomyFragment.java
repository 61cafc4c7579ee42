package com.rendavio.nmbd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.WebActivity;
import com.rendavio.nmbd.adapter.ThreeStepAdapter;
import com.rendavio.nmbd.bean.ThreeStep;
import com.rendavio.nmbd.bean.ThreeStepResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.ThreeStepHttpRequest;
import com.rendavio.nmbd.ui.DialogLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * 发展壮大村集体经济: the filled forms of category 15, paged. The host's edit button opens the forms
 * still to fill in the same category.
 */
public class CollectiveEconomyFragment extends LazyFragment {

    private PullToRefreshPinnedHeaderListView recordEventsLv;
    private LinearLayout none;
    private List<ThreeStep> threeSteps;
    private ThreeStepAdapter threeStepAdapter;
    private CommonListener<ThreeStepResponse> getNewsListListener;
    private DialogLoading dialogLoading;
    private int currentPage = 1;
    private boolean isLast;
    private boolean isPrepared = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_building, null);
        recordEventsLv = (PullToRefreshPinnedHeaderListView) view.findViewById(R.id.record_events_main_lv);
        none = (LinearLayout) view.findViewById(R.id.none);
        initNewsView();
        initListener();
        // The first load comes from onResume.
        isPrepared = true;
        return view;
    }

    private void initListener() {
        getNewsListListener = new CommonListener<ThreeStepResponse>() {
            @Override
            public void response(ThreeStepResponse response) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (response == null || recordEventsLv == null) {
                    if (response == null && currentPage > 1) {
                        currentPage--;
                    }
                    if (recordEventsLv != null) {
                        recordEventsLv.onRefreshComplete();
                    }
                    return;
                }
                if (threeSteps.size() == 0 || currentPage == 1) {
                    threeSteps = response.getRows();
                    threeStepAdapter.setData(threeSteps);
                } else {
                    threeSteps.addAll(response.getRows());
                    threeStepAdapter.setData(threeSteps);
                }
                if (threeSteps.size() > 0) {
                    none.setVisibility(View.GONE);
                    recordEventsLv.setVisibility(View.VISIBLE);
                } else {
                    none.setVisibility(View.VISIBLE);
                    recordEventsLv.setVisibility(View.GONE);
                }
                recordEventsLv.onRefreshComplete();
            }
        };
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2 && recordEventsLv != null) {
                recordEventsLv.onRefreshComplete();
            }
            super.handleMessage(msg);
        }
    };

    private void initNewsView() {
        threeSteps = new ArrayList<>();
        threeStepAdapter = new ThreeStepAdapter(getActivity(), threeSteps, 0);
        recordEventsLv.setAdapter(threeStepAdapter);
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
                currentPage = 1;
                isLast = false;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLast) {
                    currentPage++;
                    initData();
                } else {
                    handler.sendEmptyMessageDelayed(2, 500);
                }
            }
        });
        recordEventsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list's refresh header
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("templetId", threeSteps.get(position - 1).getId());
                intent.putExtra("type", "1");
                intent.putExtra("fillDate", threeSteps.get(position - 1).getFillDate());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }
        ThreeStepHttpRequest.queryFinishStandardizationList(category(), currentPage, getNewsListListener);
    }

    /** The standardisation category whose filled forms this tab lists. */
    protected int category() {
        return 15;
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        currentPage = 1;
        initData();
    }

    /**
     * Reloads page 1 on every return, so a form filled from the edit list shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        recordEventsLv = null;
    }
}
