/*
 * Shows a paged, pull-to-refresh list of log entries from a server, filtered by an area picked in
 * a spinner. onCreateView binds the views, attaches the adapter and then requests the area list.
 * When that request finishes, the spinner is built, and each selection sets areaCode, resets
 * paging and loads page 1. Pull-down reloads from page 1, and pull-up loads the next page until an
 * empty page sets isLast. dailyLogList is the adapter's own list, grows page by page, and is
 * cleared on every reset, while requestSeq makes responses to requests sent before a reset be
 * ignored.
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
import com.rendavio.nmbd.adapter.SinkDailyLogAdapter;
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

public class SinkCadreFragment extends LazyFragment {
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
    @BindView(R.id.area_name_sp)
    Spinner areaNameSp;
    private SinkDailyLogAdapter dailyLogAdapter;
    /**
     * Set true once the views are bound and false in onDestroy; lazyLoad checks it together with
     * the inherited isVisible.
     */
    private boolean isPrepared = false;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * The same instance is handed to the adapter, so it holds every page loaded since the last
     * restoreData.
     */
    private List<GetDailyLogListInfo> dailyLogList;
    private boolean isLast;
    private DialogLoading dialogLoading;
    /**
     * One-based page number sent as "page": raised on pull-up, lowered again when a request fails,
     * and set back to 1 by restoreData.
     */
    private int currentPage;
    /**
     * An empty value means no area filter, because initData then leaves out the "areaCode"
     * parameter; it must never be null since initData calls isEmpty on it.
     */
    private String areaCode;
    /**
     * Spinner position p maps to index p-1 here, because position 0 is the "all" entry.
     */
    private List<QueryAuthListInfo> queryAuthListInfos = new ArrayList<>();
    /**
     * Counter bumped by each restoreData; initData captures it, and a response is applied only if
     * it still matches. Example: a request sent with 3 is ignored if a pull-down has raised it to
     * 4 before the reply arrives.
     */
    private int requestSeq;
    /**
     * Ends the refreshing state from a posted message; used for a pull-up after the last page, 500
     * ms after the pull.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordEventsLv.onRefreshComplete();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_building, null);
        ButterKnife.bind(this, view);
        isPrepared = true;
        areaCode = "";
        areaNameSp.setVisibility(View.VISIBLE);
        // Must follow the bind call, since it configures recordEventsLv.
        initNewsView();
        currentPage = 1;
        // The spinner, and so the first data load through its selection listener, is only set up
        // when this area request finishes.
        initUnit();
        return view;
    }
    private void initSpinner() {

        // One extra slot for the leading "all" entry. Example: areas A and B give the entries all,
        // A, B, and picking position 2 sets areaCode to B's id.
        String[] areaCodes = new String[queryAuthListInfos.size()+1];
        // queryAuthListInfos is only replaced on a successful response, so if the area request
        // failed it is still the empty list and only the "all" entry is shown.
        for (int i = 0; i < queryAuthListInfos.size()+1; i++) {
            if (i == 0) {
                areaCodes[i] = "全部";
            } else {
                areaCodes[i] = queryAuthListInfos.get(i-1).getName();
            }

        }

        ArrayAdapter ada = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, areaCodes);
        ada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        areaNameSp.setAdapter(ada);

        areaNameSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    areaCode = "";
                }else {
                    areaCode = queryAuthListInfos.get(position-1).getId();
                }
                // restoreData must run before initData, so that page 1 is requested, the old rows
                // are dropped and replies still in flight are ignored.
                restoreData();
                initData();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches the areas for the logged-in user's own area code and token, which become the spinner
     * entries.
     */
    private void initUnit() {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("areaCode", loginInfoUtils.getareaCode());
        params.put("token", loginInfoUtils.getToken());

        QNHttp.postBySessionId("https://service.example:91/party-api/appArea/queryAuthList", params,
                new CommonCallBack<QueryAuthListResponse>() {
                    @Override
                    public void onSuccess(QueryAuthListResponse queryAuthListResponse) {

                        if (dialogLoading != null) {
                            dialogLoading.stopProgress();
                        }

                        if (queryAuthListResponse.isSuccess()) {
                            // An empty area list hides the list and shows the empty view; a later
                            // successful data load can show the list again.
                            if (queryAuthListResponse.getRows().size() == 0) {
                                recordEventsLv.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                            queryAuthListInfos = queryAuthListResponse.getRows();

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
                        // Paging is reset and the spinner is built here, after the handlers, from
                        // whatever queryAuthListInfos holds by then.
                        restoreData();
                        initSpinner();
                    }
                });
    }


    /**
     * Ties the adapter to dailyLogList, allows pulling at both ends, sets the footer labels and
     * routes pull events to restoreData, initData and the page counter.
     */
    public void initNewsView() {
        dailyLogList = new ArrayList<>();
        dailyLogAdapter = new SinkDailyLogAdapter(getActivity(), dailyLogList);
        recordEventsLv.setAdapter(dailyLogAdapter);

        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);


        // The arguments (false, true) select only the end (footer) loading layout, so these labels
        // apply to pull-up alone.
        recordEventsLv
                .getLoadingLayoutProxy(false, true)
                .setPullLabel("\u4e0a\u62c9\u52a0\u8f7d...");
        recordEventsLv
                .getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("\u6b63\u5728\u52a0\u8f7d...");
        recordEventsLv
                .getLoadingLayoutProxy(false, true)
                .setReleaseLabel("\u653e\u5f00\u4ee5\u52a0\u8f7d...");
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                restoreData();
                initData();//加载数据的方法

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // isLast is set once a page comes back empty; pull-up then only ends.
                if (!isLast) {
                    currentPage++;
                    initData();
                }else {
                    // No request is sent here, so the delayed message is what stops the spinner
                    // shown by the pull.
                    handler.sendEmptyMessageDelayed(0, 500);
                }

            }
        });
    }

    /**
     * 延迟加载
     */
    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPrepared = false;
    }

    public void restoreData() {
        isLast = false;
        // Bumping the counter makes any reply to a request sent before this reset fail the seq
        // check in initData.
        requestSeq++;
        recordEventsLv
                .setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (dailyLogList != null) {
            dailyLogList.clear();
        }


    }

    /**
     * Requests page currentPage with 10 rows, adding the area filter only when one is selected,
     * and appends a successful current reply to dailyLogList.
     */
    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }
        // Captured so the callback can tell whether a reset happened while the request was in
        // flight.
        final int seq = requestSeq;
        HashMap<String, String> map = new HashMap<>();
        if (!areaCode.isEmpty()) {
            map.put("areaCode", areaCode);
        }
        map.put("page", currentPage + "");
        map.put("token", loginInfoUtils.getToken());
        map.put("rows", "10");

        QNHttp.postBySessionId("https://service.example:91/party-api/appWorkSink/queryList", map,
                new CommonCallBack<GetDailyLogListResponse>() {
                    @Override
                    public void onSuccess(GetDailyLogListResponse getDailyLogListResponse) {

                        if (dialogLoading != null) {
                            dialogLoading.stopProgress();
                        }

                        if (getDailyLogListResponse.isSuccess() && seq == requestSeq) {
                            // The adapter gets the same accumulated list, not just the new page.
                            dailyLogList.addAll(getDailyLogListResponse.getRows());
                            dailyLogAdapter.setData(dailyLogList);
                            // Only a page with no rows ends paging; a short page such as 4 of 10
                            // rows does not, so one more pull-up is needed to reach the end.
                            if (getDailyLogListResponse.getRows().isEmpty()) {
                                isLast = true;
                            }

                            // Judged on the whole accumulated list, so an empty later page does
                            // not hide rows already shown.
                            if (dailyLogList.size() == 0) {
                                recordEventsLv.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            } else {
                                recordEventsLv.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                            }

                        }
                        recordEventsLv.onRefreshComplete();
                    }

                    @Override
                    public void onError(Exception ex) {

                        if (dialogLoading != null) {
                            dialogLoading.stopProgress();
                        }
                        // A failed pull-up puts currentPage back to the page before it.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        recordEventsLv.onRefreshComplete();
                    }
                });
    }
}
