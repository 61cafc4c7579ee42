/*
 * Shows a paged, pull-to-refresh list of ThreeStep records for the category passed in the starting
 * intent, and opens a WebActivity for the tapped record. onCreate binds views, sets up the adapter
 * and refresh callbacks, then builds the response listener; onResume then resets to page 1 and
 * sends the first request. ThreeStepHttpRequest delivers each page to getNewsListListener, which
 * either replaces threeSteps or appends to it depending on currentPage. currentPage and isLast are
 * shared by the refresh callbacks, onResume and the listener, and together they decide which page
 * is asked for next.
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

public class StandardizationUnfinishActivity extends BaseActivity {
    private CommonListener getNewsListListener;
    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Backing list handed to the adapter; it is replaced on page 1 loads and appended to on later
     * pages.
     */
    private List<ThreeStep> threeSteps;
    private ThreeStepAdapter threeStepAdapter;
    /**
     * 1-based page number of the latest request; it is raised before a pull-up request and stepped
     * back when that page fails or comes back empty.
     */
    private int currentPage = 1;
    /**
     * Set once a later page returns no rows; while it is true, pull-up only closes the spinner
     * instead of sending a request.
     */
    private boolean isLast;
    private DialogLoading dialogLoading;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private int category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_party_building);
        ButterKnife.bind(this);
        isPrepared = true;
        title_txt.setText(getIntent().getStringExtra("title"));
        // Category sent with every list request; 1 when the intent carries none.
        category=getIntent().getIntExtra("category",1);
        initNewsView();
        initListener();
    }

    private void initListener() {
        // Built in onCreate, before onResume first calls initData, because that request passes
        // this listener.
        getNewsListListener = new CommonListener<ThreeStepResponse>() {
            @Override
            public void response(ThreeStepResponse response) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // A null response stops the spinner and steps the page counter back, so the next
                // pull up asks for the same page again.
                if (response == null) {
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    recordEventsLv.onRefreshComplete();
                    return;
                }
                // Rows are appended only when some are already shown and this is not page 1.
                // Example: page 3 returns zero rows, so isLast becomes true, currentPage falls
                // back to 2, and the empty addAll leaves the list unchanged.
                if (threeSteps.size() != 0 && currentPage != 1) {
                    if (response.getRows().size() == 0) {
                        isLast = true;
                        currentPage--;
                    }
                    threeSteps.addAll(response.getRows());
                    threeStepAdapter.setData(threeSteps);
                } else {
                    // Page 1, or any page while the list is empty, replaces the whole list with
                    // the new rows.
                    threeSteps = response.getRows();
                    threeStepAdapter.setData(threeSteps);
                    // The empty view is shown only when the first page comes back empty. A later
                    // reload that returns rows makes the list visible again.
                    if (threeSteps.size() == 0) {
                        recordEventsLv.setVisibility(View.GONE);
                        none.setVisibility(View.VISIBLE);
                    } else {
                        recordEventsLv.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                    }
                }
                recordEventsLv.onRefreshComplete();
            }
        };
    }

    /**
     * Message 2 is posted by pull-up once the last page has been reached, and it only ends the
     * refresh animation.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                recordEventsLv.onRefreshComplete();
            }
            super.handleMessage(msg);
        }
    };

    public void initNewsView() {
        threeSteps = new ArrayList<>();
        threeStepAdapter = new ThreeStepAdapter(this, threeSteps, 1);
        recordEventsLv.setAdapter(threeStepAdapter);
        // BOTH lets pull-down reload page 1 and pull-up request the next page.
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordEventsLv.getLoadingLayoutProxy(
                false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        recordEventsLv.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("正在加载...");// 刷新时
        recordEventsLv.getLoadingLayoutProxy(false, true)
                .setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets paging, so the response replaces the list rather than appending
                // to it.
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
                    handler.sendEmptyMessageDelayed(2, 500L);// 0.5秒之后关闭刷新
                }
            }
        });

        recordEventsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StandardizationUnfinishActivity.this, WebActivity.class);
                // The clicked position is one past the record index, so position 1 opens
                // threeSteps.get(0).
                intent.putExtra("templetId", threeSteps.get(position - 1).getId());
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
    }

    private boolean isPrepared = false; // 是否准备就绪
    private void initData() {
        // The loading dialog is created once and reused; the listener stops it on every response.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(StandardizationUnfinishActivity.this);
            dialogLoading.setProgressText("正在加载");
        }
        ThreeStepHttpRequest.queryStandardizationList( category, currentPage,getNewsListListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, replacing any pages loaded earlier.
        currentPage=1;
        isLast = false;
        initData();
    }
}
