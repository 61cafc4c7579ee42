/*
 * Shows a paged list of daily work log entries, filtered by an area chosen in a spinner. Creating
 * the view first sets up the pull-to-refresh list and its adapter, then requests the user's
 * authorised areas. When that request finishes, paging is reset and the spinner is built with a
 * leading "全部" entry. Log pages are fetched only when a spinner item is selected or a pull gesture
 * happens. A fresh load resets currentPage to 1 and clears dailyLogList, while pull-up adds one to
 * currentPage and appends the next page, all filtered by the shared areaCode.
 */
package com.rendavio.nmbd.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.DailyLogAdapter;
import com.rendavio.nmbd.bean.GetDailyLogListInfo;
import com.rendavio.nmbd.bean.GetDailyLogListResponse;
import com.rendavio.nmbd.bean.QueryAuthListInfo;
import com.rendavio.nmbd.bean.QueryAuthListResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function： 村干部活动
 */

public class VillageCadreFragment extends LazyFragment{
    /**
     * The list of log entries, swapped for the none placeholder whenever the accumulated list is
     * empty after a successful load.
     */
    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;

    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.search_name)
    ImageView searchName;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;

    /**
     * Area filter; position 0 means no filter, position i maps to queryAuthListInfos entry i-1.
     */
    @BindView(R.id.area_name_sp)
    Spinner areaNameSp;

    private boolean isPrepared = false;
    /**
     * Created on the first initData and reused; callbacks null-check it because the area request
     * can finish before any initData has run.
     */
    private DialogLoading dialogLoading;
    private boolean isLast;
    /**
     * 1-based page number sent with each request; restoreData puts it back to 1.
     */
    private int currentPage;
    /**
     * Rows from every page loaded since the last reset, in order; the adapter gets this same list
     * through setData.
     */
    private List<GetDailyLogListInfo> dailyLogList;
    private DailyLogAdapter dailyLogAdapter;
    /**
     * Areas from the last successful area request; stays null if that request fails, and
     * initSpinner then uses an empty list.
     */
    private List<QueryAuthListInfo> queryAuthListInfos;
    /**
     * An empty string means all areas: initData then leaves out the areaCode parameter.
     */
    private String areaCode;

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_building, null);
        ButterKnife.bind(this, view);
        isPrepared = true;
        // Must be non-null before any initData, which calls isEmpty on it.
        areaCode = "";
        areaNameSp.setVisibility(View.VISIBLE);
        // Runs before initUnit because the area request's callbacks call restoreData and
        // onRefreshComplete on the list set up here.
        initNewsView();
        currentPage = 1;
        initUnit();
        return view;
    }

    private void initSpinner() {
        // the area list stays unset when the request failed
        if (queryAuthListInfos == null) {
            queryAuthListInfos = new ArrayList<>();
        }
        // One extra slot for the leading "全部" entry, e.g. 3 areas give 4 entries, and position 2
        // shows area index 1.
        String[] ss = new String[queryAuthListInfos.size() + 1];
        for (int i = 0; i < queryAuthListInfos.size() + 1; i++) {
            if (i == 0) {
                ss[i] = "全部";
            } else {
                ss[i] = queryAuthListInfos.get(i - 1).getName();
            }
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, ss);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        areaNameSp.setAdapter(adapter);
        areaNameSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "全部" entry, so the filter is cleared instead of reading an
                // area.
                if (i == 0) {
                    areaCode = "";
                } else {
                    areaCode = queryAuthListInfos.get(i-1).getId();
                }

                // Resets paging and clears rows first, so the newly filtered page 1 replaces the
                // old results instead of appending to them.
                restoreData();
                initData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initUnit() {
        HashMap<String, String> params = new HashMap<>();
        // Areas are requested for the logged-in user's area code and token.
        params.put("areaCode", loginInfoUtils.getareaCode());
        params.put("token", loginInfoUtils.getToken());

        QNHttp.postBySessionId("https://portal.example:91/api/appArea/queryAuthList", params, new CommonCallBack<QueryAuthListResponse>() {
            @Override
            public void onSuccess(QueryAuthListResponse result) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // On a failed result queryAuthListInfos keeps its old value, which is null on the
                // first call.
                if (result.isSuccess()) {
                    queryAuthListInfos = result.getRows();
                }
                recordEventsLv.onRefreshComplete();
            }

            @Override
            public void onError(Exception ex) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                recordEventsLv.onRefreshComplete();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Resetting and building the spinner here, not in onSuccess, means the spinner is
                // also built when the request fails, holding only "全部".
                restoreData();
                initSpinner();
            }
        });
    }

    public void initNewsView(){
        dailyLogList = new ArrayList<>();
        dailyLogAdapter = new DailyLogAdapter(getActivity(), dailyLogList);
        recordEventsLv.setAdapter(dailyLogAdapter);
        // BOTH enables pull-down for a fresh load and pull-up for the next page.
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);

        // The (false, true) proxy sets labels only on the pull-up (end) indicator.
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");

        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                restoreData();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // While isLast is false, pull-up requests the next page and initData appends it.
                if (!isLast) {
                    currentPage += 1;
                    initData();
                } else {
                    // With no further pages, no request is sent; the delayed message ends the
                    // pull-up indicator after 500 ms.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    // 更新完成后  进行
    private Handler handler = new Handler() {
        // Ignores the message contents; any message just ends the refresh indicator.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordEventsLv.onRefreshComplete();
        }
    };

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag checked by lazyLoad once the fragment is destroyed.
        isPrepared = false;
    }

    /**
     * Returns to page 1 and both pull modes, then empties the row list and hands it to the adapter
     * so the screen clears before a fresh load.
     */
    public void restoreData() {
        isLast = false;
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;      // 从第一页开始
        if (dailyLogList != null) {
            dailyLogList.clear();
            if (dailyLogAdapter != null) {
                dailyLogAdapter.setData(dailyLogList);
            }
        }
    }

    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }

        HashMap<String, String> params = new HashMap<>();
        // With no area chosen the parameter is omitted, so the request covers all areas.
        if (!areaCode.isEmpty()) {
            params.put("areaCode", areaCode);
        }
        // Pages hold 10 rows; after two pull-ups the request sends page 3 with rows 10.
        params.put("page", "" + currentPage);
        params.put("token", loginInfoUtils.getToken());
        params.put("rows", "10");
        QNHttp.postBySessionId("https://portal.example:91/api/appWork/queryList", params, new CommonCallBack<GetDailyLogListResponse>() {
            @Override
            public void onSuccess(GetDailyLogListResponse result) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (result.isSuccess()) {
                    // Appends, so pages accumulate; fresh loads depend on restoreData having
                    // cleared the list first.
                    dailyLogList.addAll(result.getRows());
                    dailyLogAdapter.setData(dailyLogList);
                    // Checks the accumulated list, not just this page, so an empty later page
                    // still leaves the earlier rows visible.
                    if (dailyLogList.size() == 0) {
                        recordEventsLv.setVisibility(View.GONE);
                        none.setVisibility(View.VISIBLE);
                    } else {
                        recordEventsLv.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                    }
                }
                // Ends the pull indicator whether or not the result reported success.
                recordEventsLv.onRefreshComplete();
            }

            @Override
            public void onError(Exception ex) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                recordEventsLv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
