/*
 * Shows a paged, area-filtered list of diary entries in a pull-to-refresh list, and the more_img
 * view opens the writing screen. On each resume it fetches the areas the logged-in user may see
 * and rebuilds the area spinner from them. Selecting an area resets paging and loads page 1 for
 * that area. Pull-down repeats that reset and reload, while pull-up requests the next page until a
 * page comes back empty. A sequence counter shared by restoreData and initData drops replies to
 * loads that were restarted, and a failed page request rolls the page number back.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.rendavio.nmbd.adapter.FolkDiaryAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.GetFolkDiaryListInfo;
import com.rendavio.nmbd.bean.GetFolkDiaryResponse;
import com.rendavio.nmbd.bean.QueryAuthListInfo;
import com.rendavio.nmbd.bean.QueryAuthListResponse;
import com.rendavio.nmbd.bean.WriteFolkDiaryActivity;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolkDiaryActivity extends BaseActivity {
    /**
     * 1-based page number sent with the next list request; pull-up raises it, restoreData and
     * onResume reset it to 1, and a failed later page lowers it again.
     */
    private int currentPage;
    /**
     * Area id sent as the areaCode filter; the empty string means no filter, and initData then
     * leaves the parameter out.
     */
    private String areaCode;
    private boolean isPrepared = false;
    /**
     * Set once a page returns no rows; while true, pull-up fetches nothing and only closes its
     * indicator; restoreData clears it.
     */
    private boolean isLast = false;//是否加载到底页
    /**
     * Load generation: restoreData increments it, and initData's callbacks ignore replies captured
     * under an older value.
     */
    private int loadSeq = 0;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    @BindView(R.id.search_name)
    ImageView searchName;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.area_name_sp)
    Spinner areaNameSp;
    private FolkDiaryAdapter folkdiaryAdapter;
    private List<GetFolkDiaryListInfo> folkDiaryList;
    /**
     * Areas from the last successful initUnit reply; spinner position i (i > 0) maps to element i
     * - 1.
     */
    private List<QueryAuthListInfo> queryAuthListInfos;
    private DialogLoading dialogLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_strong_huimin);
        // Binding must follow setContentView so the annotated views exist; initNewsView then
        // relies on recordEventsLv.
        ButterKnife.bind(this);
        isPrepared =true;
        initNewsView();
        currentPage=1;
        areaCode="";
        setTitle("民情日记");
        areaNameSp.setVisibility(View.VISIBLE);
        App.getInstance().addActivity_(this);
        more_img.setVisibility(View.VISIBLE);
        // Opens the diary writing screen; when the user comes back, onResume starts the area query
        // again.
        more_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FolkDiaryActivity.this, WriteFolkDiaryActivity.class);
                startActivity(intent);
            }
        });
    }
    private void initSpinner() {
        // Stays null until an area query succeeds; an empty list still yields the single leading
        // entry.
        if (queryAuthListInfos == null) {
            queryAuthListInfos = new ArrayList<>();
        }
        // One slot per area plus a leading entry at index 0, so with 2 areas the spinner shows 3
        // items.
        String[] strings = new String[queryAuthListInfos.size()+1];
        for (int i = 0; i <queryAuthListInfos.size()+1 ; i++) {
            if(i==0){
                strings[i] ="全部";
            }else{
                strings[i] =queryAuthListInfos.get(i-1).getName();
            }
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                this, android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        areaNameSp.setAdapter(adapter);
        areaNameSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 clears the area filter; position i uses the id of area i - 1, e.g.
                // position 2 selects queryAuthListInfos.get(1). Any selection resets paging and
                // reloads from page 1.
                if(i==0){
                    areaCode="";
                }else {
                    areaCode=queryAuthListInfos.get(i-1).getId();
                }
                restoreData();
                initData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * 查询权限的片区
     */
    private void initUnit() {
        Map<String, String> params = new HashMap<>();
        // Asks for the areas reachable from the user's own area code, authenticated with the
        // stored token.
        params.put("areaCode",loginInfoUtils.getareaCode());
        params.put("token",loginInfoUtils.getToken());
        QNHttp.postBySessionId("https://party-service.example:91/zhdj-api/appArea/queryAuthList", params, new CommonCallBack<QueryAuthListResponse>() {
            @Override
            public void onSuccess(QueryAuthListResponse response) {
                if(dialogLoading!=null){
                    dialogLoading.stopProgress();
                }
                if(response.isSuccess()){
                    // No areas returned: show the empty view instead of the list.
                    if(response.getRows().size()==0){
                        recordEventsLv.setVisibility(View.GONE);
                        none.setVisibility(View.VISIBLE);
                    }
                    // Stored even when empty, so the spinner then offers only the leading entry.
                    queryAuthListInfos = response.getRows();
                }
                recordEventsLv.onRefreshComplete();

            }

            @Override
            public void onError(Exception e) {
                if(dialogLoading!=null){
                    dialogLoading.stopProgress();
                }
                recordEventsLv.onRefreshComplete();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Rebuilds the spinner from whatever queryAuthListInfos holds now: the new rows
                // after a successful reply, otherwise the earlier list or an empty one.
                restoreData();
                initSpinner();
            }
        });

    }

    /**
     * Only ends the refresh indicator; used for a pull-up once isLast is set, when no request will
     * do it.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);


            recordEventsLv.onRefreshComplete();
        }
    };

    private void initNewsView() {
        folkDiaryList = new ArrayList<>();
        folkdiaryAdapter = new FolkDiaryAdapter(this, folkDiaryList);
        recordEventsLv.setAdapter(folkdiaryAdapter);
        // BOTH enables pull-down refresh and pull-up paging; the labels below apply only to the
        // bottom (pull-up) loading layout.
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");

        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                restoreData();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                if (!isLast) {
                    // Advance the page before the request; initData rolls it back if that page
                    // fails.
                    currentPage++;
                    initData();
                } else {
                    // Nothing more to load: close the pull-up indicator after 500 ms through the
                    // handler.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
       isPrepared = false;
    }
    /***
     * 刷新数据
     */
    public void restoreData() {
        // Resets paging for a fresh load; bumping loadSeq makes any reply still in flight be
        // ignored, and restoring BOTH re-enables pull-up.
        isLast = false;
        loadSeq++;
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (folkDiaryList != null)
            folkDiaryList.clear();
    }

    /**
     * Loads the rows for currentPage into folkDiaryList: page 1 replaces the list, later pages
     * append.
     */
    private void initData() {
        // Created once and reused; each reply calls stopProgress on it.
        if(dialogLoading==null){
            dialogLoading =new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        Map<String, String> params = new HashMap<String, String>();
        // An empty areaCode sends no filter, which covers the leading spinner entry.
        if(!areaCode.isEmpty()){
            params.put("areaCode",areaCode);
        }
        params.put("page", currentPage + "");
        params.put("token", loginInfoUtils.getToken());
        // Page size of 10 rows.
        params.put("rows","10");
        // Page and generation are captured now because the fields may change before the reply
        // arrives, e.g. after a pull-down during a pull-up load.
        final int requestPage = currentPage;
        final int requestSeq = loadSeq;
        QNHttp.postBySessionId("https://party-service.example:91/zhdj-api/appDiary/queryList", params, new CommonCallBack<GetFolkDiaryResponse>() {
            @Override
            public void onSuccess(GetFolkDiaryResponse response) {
                if(dialogLoading!=null){
                    dialogLoading.stopProgress();
                }

                if (response.isSuccess() && requestSeq == loadSeq) {
                    // A reply from a load that has since been restarted is dropped; page 1 (or an
                    // empty list) replaces the rows, and later pages append after page 1.
                    if (folkDiaryList.size() == 0 || requestPage == 1) {
                        folkDiaryList = response.getRows();
                    } else {
                        folkDiaryList.addAll(response.getRows());
                    }
                    // An empty page marks the end: with 10 rows from page 1 and 10 from page 2, an
                    // empty page 3 sets isLast and leaves 20 rows shown.
                    if (response.getRows().isEmpty()) {
                        isLast = true;
                    }
                    // Hands the adapter the current list, which is a new reference after a page-1
                    // replace.
                    folkdiaryAdapter.setData(folkDiaryList);
                    // Chooses between list and empty view by the total row count, not the size of
                    // this page.
                    if(folkDiaryList.size()==0){
                        recordEventsLv.setVisibility(View.GONE);
                        none.setVisibility(View.VISIBLE);
                    }else{
                        recordEventsLv.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                    }
                } else if (requestSeq == loadSeq && currentPage > 1) {
                    // An unsuccessful reply to the current load undoes the page increment, so a
                    // later pull-up from page 2 asks for page 3 again; stale replies change
                    // nothing.
                    currentPage--;
                }
                recordEventsLv.onRefreshComplete();

            }
            @Override
            public void onError(Exception e) {

                if(dialogLoading!=null){
                    dialogLoading.stopProgress();
                }
                // Same rollback as for an unsuccessful reply; currentPage > 1 keeps the page from
                // dropping below 1.
                if (requestSeq == loadSeq && currentPage > 1) {
                    currentPage--;
                }
                recordEventsLv.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets paging and clears rows without bumping loadSeq; the next load comes from the
        // spinner rebuilt after initUnit, or from a pull.
        currentPage=1;
        if(folkDiaryList!=null){
            folkDiaryList.clear();
        }
        initUnit();
    }
}
