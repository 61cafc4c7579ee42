/*
 * Lists ThreeStep entries in a pull-to-refresh list and pages them from ThreeStepHttpRequest.
 * onCreate binds the views and builds the adapter and the shared response listener. The first load
 * comes from onResume, which resets to page 1. Pulling down reloads page 1 and pulling up asks for
 * the next page; the listener replaces the rows for page 1 and appends them for later pages.
 * Tapping a row opens WebActivity for that entry.
 */
package com.rendavio.nmbd.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.BaseActivity;
import com.rendavio.nmbd.activity.WebActivity;
import com.rendavio.nmbd.bean.ThreeStep;
import com.rendavio.nmbd.bean.ThreeStepResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.ThreeStepHttpRequest;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class FiveDrivingActivity extends BaseActivity {
@BindView(R.id.record_events_main_lv)
PullToRefreshPinnedHeaderListView recordEventsLv;
    @BindView(R.id.none)
    LinearLayout none;
    private ThreeStepAdapter threeStepAdapter;
    private List<ThreeStep> threeSteps;
    private boolean isPrepared = false;
    /**
     * 1-based page number sent with each request; the listener also uses it to decide whether rows
     * replace or extend the list.
     */
    private int currentPage = 1;
    /**
     * When true, pulling up sends no request and only ends the refresh indicator.
     */
    private boolean isLast;
    private DialogLoading dialogLoading;
    private CommonListener getNewsListListener;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_party_building);
        ButterKnife.bind(this);
        isPrepared = true;
        title_txt.setText("三步走");
        initNewsView();
        // The listener must exist before onResume calls initData, which passes it into the
        // request.
        initListener();
    }
    private void initListener(){
        getNewsListListener = new CommonListener<ThreeStepResponse>() {
            @Override
            public void response(final ThreeStepResponse response) {
                if(dialogLoading!=null){
                    dialogLoading.stopProgress();
                }
                // A null response stops the refresh indicator and keeps the current rows; a failed
                // later page is asked for again on the next pull-up.
                if(response == null){
                    if(currentPage > 1){
                        currentPage--;
                    }
                    recordEventsLv.onRefreshComplete();
                }else{
                    // Page 1, or an empty current list, replaces threeSteps with the response rows
                    // and hands that same list to the adapter, so later appends grow the adapter's
                    // list in place; after page 2 arrives, threeSteps holds the page-1 rows
                    // followed by the page-2 rows.
                    if(threeSteps.size() == 0 || currentPage == 1){
                        threeSteps = response.getRows();
                        threeStepAdapter.setData(threeSteps);
                        // An empty first page hides the list and shows the "none" placeholder
                        // layout.
                        if(0 == threeSteps.size()){
                            recordEventsLv.setVisibility(View.GONE);
                            none.setVisibility(View.VISIBLE);
                        }else{
                            recordEventsLv.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                        }
                    }else{
                        if(response.getRows().size() == 0){
                            isLast = true;
                            currentPage--;
                        }
                        threeSteps.addAll(response.getRows());
                        threeStepAdapter.setData(threeSteps);
                    }

                    recordEventsLv.onRefreshComplete();
                }

            }
        };
    }
    public void initNewsView(){
        threeSteps = new ArrayList<>();
        threeStepAdapter = new ThreeStepAdapter(this, threeSteps,1);
        recordEventsLv.setAdapter(threeStepAdapter);
        // BOTH enables pull-down refresh and pull-up loading; the labels set next apply only to
        // the bottom, pull-up loading layout.
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {//下拉
                recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
                currentPage = 1;
                isLast =false;
                initData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {//上拉
                if (!isLast) {
                    currentPage++;
                    initData();
                } else {
                    // With no further pages, the refresh still finishes through the handler after
                    // 500 ms, so the pull-up indicator does not stay visible.
                    handler.sendEmptyMessageDelayed(2, 500);
                }
            }
        });
        recordEventsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int postion,
                                    long id) {
                Intent intent = new Intent(FiveDrivingActivity.this, WebActivity.class);
                // The click position counts one leading row ahead of the data, so position minus
                // one indexes threeSteps.
                intent.putExtra("templetId",threeSteps.get(postion-1).getId());
                intent.putExtra("type","0");
                startActivity(intent);
            }

        });

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 2, posted from the pull-up branch, ends the refresh.
            if (msg.what == 2) {
                recordEventsLv.onRefreshComplete();
            }
            super.handleMessage(msg);
        }
    };

    private void initData() {
        // The loading dialog is created once and reused; the listener stops it when a response
        // arrives.
        if(dialogLoading==null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        ThreeStepHttpRequest.queryThreeStepList(1,currentPage,getNewsListListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen always reloads from page 1, so rows loaded from later pages are
        // replaced.
        currentPage = 1;
        isLast = false;
        initData();
    }
}
