/*
 * Shows a paged pull-to-refresh list of items fetched by POSTing a page number, the login token
 * and a fixed page size of 10. An empty first page swaps the list for a "none" view. The paging
 * state lives in currentPage, isLast and testInfos: restoreData clears them, pull-up advances the
 * page, and an error steps the page back. Each onResume calls restoreData and then initData, so
 * returning to the fragment always reloads from page 1.
 */
package com.rendavio.nmbd.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.rendavio.nmbd.adapter.TestAdapter;
import com.rendavio.nmbd.bean.TestInfo;
import com.rendavio.nmbd.bean.TestResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestFragment extends LazyFragment{

    private TestAdapter testAdapter;
    private List<TestInfo> testInfos;

    /**
     * Both views are assigned by TestFragment_ViewBinding when ButterKnife.bind runs.
     */
    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView party_building_lv;
    @BindView(R.id.none)
    LinearLayout none;//无数据

    /**
     * When true, pull-up only closes the spinner after 500 ms and sends no request.
     */
    private boolean isLast = false;
    /**
     * 1-based page number sent with each request as a decimal string.
     */
    private int currentPage;
    private boolean isPrepared = false;
    private DialogLoading dialogLoading;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_thematic_learn,null);
        ButterKnife.bind(this,view);
        // Starts paging at page 1 before the list is set up.
        currentPage=1;
        initNewsView();
        lazyLoad();
        return view;
    }

    public void initNewsView() {
        testInfos = new ArrayList<>();
        testAdapter = new TestAdapter(getActivity(),testInfos);
        party_building_lv.setAdapter(testAdapter);
        // BOTH enables pull-down and pull-up; the labels below apply only to the pull-up footer.
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        party_building_lv.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载...");
        party_building_lv.getLoadingLayoutProxy(false,true).setRefreshingLabel("正在加载...");
        party_building_lv.getLoadingLayoutProxy(false,true).setReleaseLabel("放开以加载...");
        party_building_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared first, so the adapter shows it empty until page 1 returns.
                restoreData();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLast){
                    currentPage +=1;
                    initData();
                }else {
                    handler.sendEmptyMessageDelayed(0,500);
                }
            }
        });
    }

    /**
     * Resets the paging state and mode, then empties the current list in place and pushes it to
     * the adapter. The null check covers calls made before initNewsView.
     */
    public void restoreData(){
        isLast=false;
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (testInfos!=null){
            testInfos.clear();
            testAdapter.setData(testInfos);
        }
    }


    private void initData() {
        // Created once and reused; both callbacks call stopProgress on it.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }
        // Example: on page 3 the body sends page="3", the token and rows="10".
        HashMap<String,String> map = new HashMap<>();
        map.put("page",currentPage+"");
        map.put("token",loginInfoUtils.getToken());
        map.put("rows","10");
        QNHttp.post("https://portal.example:91/api/examol/queryList", map, new CommonCallBack<TestResponse>() {
            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                party_building_lv.onRefreshComplete();
                // Steps back so the next pull-up asks for the same page again. Example: if page 2
                // fails, currentPage returns to 1 and the next pull-up requests page 2.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                Log.e("TestFragment", e.toString());
            }

            @Override
            public void onSuccess(TestResponse response) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // The refresh ends before the success flag is checked, so it closes on both the
                // success path and the server-failure path.
                party_building_lv.onRefreshComplete();
                if (response.isSuccess()) {
                    // A first page, or an empty list, replaces the contents; later pages append.
                    // Example: 10 rows shown, and page 2 returns 10 more, giving 20.
                    if (testInfos.size()==0 || currentPage==1){
                        testInfos = response.getRows();
                        testAdapter.setData(testInfos);
                        // The list is hidden while the first page is empty and shown again once
                        // it has rows.
                        if (testInfos.size()==0){
                            party_building_lv.setVisibility(View.GONE);
                            none.setVisibility(View.VISIBLE);
                        }else {
                            party_building_lv.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                        }
                    }else {
                        testInfos.addAll(response.getRows());
                        testAdapter.setData(testInfos);
                    }
                }else {
                    // Unlike onError, this path does not step currentPage back.
                    ToastUtil.showToast(response.getMessage());
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets paging and reloads page 1, replacing the list.
        restoreData();
        initData();
    }

    //懒加载生命周期方法，onCreateview后调用
    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) return;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so lazyLoad's check fails once the view is gone.
        isPrepared = false;
    }


    /**
     * Only ends the refresh animation; used by pull-up when isLast is set.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            party_building_lv.onRefreshComplete();
        }
    };
}
