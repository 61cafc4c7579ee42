/*
 * Shows a paged, pull-to-refresh list of study items fetched by POST with the page number, the
 * login token and a page size of 10. Pull-down resets to page 1 and reloads. Pull-up asks for the
 * next page until an empty or null result sets isLast. currentPage, isLast and studyInfos are
 * shared by the refresh listener, the request callbacks and restoreData, so a request's outcome
 * depends on the page value at the moment the callback runs.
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
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.StudyAdapter;
import com.rendavio.nmbd.bean.StudyInfo;
import com.rendavio.nmbd.bean.StudyResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyFragment extends LazyFragment {
    /**
     * 滚动列表
     */
    @BindView(R.id.party_building_lv)
    PullToRefreshPinnedHeaderListView party_building_lv;
    private StudyAdapter studyAdapter;
    /**
     * 学习数据
     **/
    private List<StudyInfo> studyInfos;

    /**
     * Set once a page comes back empty or null, so pull-up stops sending requests until a
     * pull-down or restoreData clears it.
     */
    private boolean isLast = false;


    /**
     * 页码
     */
    private int currentPage;

    private DialogLoading dialogLoading;

    private boolean isPrepared = false;

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_thematic_learn, null);
        ButterKnife.bind(this, view);
        // The page must be 1 before the first initData so the first request asks for the top of
        // the list.
        currentPage = 1;

        initNewsView();

        lazyLoad();

        // Runs regardless of the lazyLoad check, so every new view fetches page 1 once.
        initData();
        return view;
    }

    public void initNewsView() {
        studyInfos = new ArrayList<>();
        studyAdapter = new StudyAdapter(getActivity(), studyInfos);
        party_building_lv.setAdapter(studyAdapter);

        /****************下拉刷新和上拉加载的设置 begin*****************************************/
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        party_building_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        party_building_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        /****************下拉刷新和上拉加载的设置  end*****************************************/
        /**下拉刷新和 上拉加载事件*/
        party_building_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Resetting both the page and isLast makes the reply replace the list instead of
                // appending to it.
                currentPage = 1;
                isLast = false;
                party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                if (!isLast) {
                    currentPage++;//加载下一页
                    initData();
                } else {
                    // No request is sent here, so no callback will call onRefreshComplete; the
                    // delayed message ends the pull-up indicator after 500 ms instead.
                    handler.sendEmptyMessageDelayed(0, 500);
                }

            }
        });

    }

    public void restoreData() {
        isLast = false;
        // Unlike a pull-down, this also empties the list, so the next reply lands in the
        // studyInfos.size() == 0 branch.
        party_building_lv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;//初始化第一页
        if (studyInfos != null) {
            studyInfos.clear();
        }
    }

    private void initData() {
        // The dialog is built only once and then reused by every later request.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }
        HashMap<String, String> map = new HashMap<String, String>();
        String url = "https://party-api.example:91/zhdj-api/eduStudy/queryList";

        map.put("page", currentPage + "");
        map.put("token", loginInfoUtils.getToken());
        // Fixed page size; a final page with exactly 10 rows still lets one more pull-up run,
        // which gets an empty page and then sets isLast.
        map.put("rows", "10");
        QNHttp.post(url, map, new CommonCallBack<StudyResponse>() {
            @Override
            public void onSuccess(StudyResponse response) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }

                party_building_lv.onRefreshComplete();
                if (response.isSuccess()) {
                    // An empty page marks the end, so the next pull-up takes the handler path
                    // instead of sending a request.
                    if (response.getRows() == null || response.getRows().isEmpty()) {
                        isLast = true;
                    }
                    // Page 1, or an empty list, takes the response list as the new backing list.
                    // Later pages are appended, so 10 shown rows plus a full page 2 gives 20.
                    if (studyInfos.size() == 0) {
                        studyInfos = response.getRows();
                        studyAdapter.setData(studyInfos);
                    } else {
                        if (currentPage == 1) {
                            studyInfos = response.getRows();
                            studyAdapter.setData(studyInfos);
                        } else {
                            studyInfos.addAll(response.getRows());
                            studyAdapter.setData(studyInfos);
                        }
                    }
                } else {
                    ToastUtil.showToast(response.getMessage());
                }

            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // A failed pull-up puts currentPage back to the page before it.
                if (currentPage > 1) {
                    // For example, a failed request for page 3 leaves currentPage at 2, so the
                    // next pull-up asks for page 3 again.
                    currentPage--;
                }
                party_building_lv.onRefreshComplete();
                Log.e("TestFragment", e.toString());
            }
        });
    }

    /**
     * Created with the default constructor, so it runs on the looper of the thread that builds the
     * fragment. Its only job is to end the refresh animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            party_building_lv.onRefreshComplete();
        }
    };

    @Override
    protected void lazyLoad() {
        //此方法在业务需求要求实现惰性加载时要复写
        if (isVisible && isPrepared) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone, clearing the flag keeps lazyLoad from starting a request against
        // the destroyed list.
        isPrepared = false;//修改标记位为false
    }

}
