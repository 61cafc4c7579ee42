/*
 * Lists finished standardization records for one category and party organization, with
 * pull-to-refresh paging. onCreate reads the title, the numeric category and the organization from
 * the intent, then sets up the list and builds the response listener. onResume resets to page 1
 * and calls initData, which hands category, page, organization and that listener to
 * ThreeStepHttpRequest. The listener replaces the rows on page 1 or appends them on later pages,
 * switches between the list and the empty view, and ends the refresh animation. Tapping a row
 * opens WebActivity for that record, and the header image opens StandardizationUnfinishActivity
 * for the same category.
 */
package com.rendavio.nmbd.activity;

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
import com.rendavio.nmbd.adapter.StandardizationUnfinishActivity;
import com.rendavio.nmbd.adapter.ThreeStepAdapter;
import com.rendavio.nmbd.bean.ThreeStep;
import com.rendavio.nmbd.bean.ThreeStepResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.ThreeStepHttpRequest;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class StandardizationActivity extends BaseActivity {

    private List<ThreeStep> threeSteps;
    /**
     * currentPage is 1-based. The refresh callbacks change it before a request, and the listener
     * reads it when the reply comes back.
     */
    private int category, currentPage = 1;
    private ThreeStepAdapter threeStepAdapter;
    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    @BindView(R.id.none)
    LinearLayout none;
    private boolean isPrepared = false;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Becomes true when a page after the first returns no rows. Pull-down and onResume reset it.
     */
    private boolean isLast;
    private String partyOrganization = null;
    private DialogLoading dialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_party_building);
        ButterKnife.bind(this);
        // title_txt and more_img are not declared here, so they are inherited from BaseActivity.
        title_txt.setText(getIntent().getStringExtra("title"));
        isPrepared = true;
        // Integer.parseInt throws NumberFormatException if the category extra is missing or not a
        // number.
        category = Integer.parseInt(getIntent().getStringExtra("category"));
        partyOrganization = getIntent().getStringExtra("partyOrgnization");
        initNewsView();
        // The listener must exist before the first request. onResume, which sends that request,
        // runs after onCreate, so the listener is already set.
        initListener();

    }

    private void initListener() {
        //获取列表成功的监听事件，判断更新界面还是重新加载
        getNewsListListener = new CommonListener<ThreeStepResponse>() {
            @Override
            public void response(ThreeStepResponse threeStepResponse) {
                //取消 dialog的显示
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                //刷新listview，及设置上啦下拉的操作         ---刷新
                if (threeStepResponse == null) {
                    // A null response means the page did not load. Stepping back keeps currentPage
                    // on the last loaded page: a pull-up that moved 3 to 4 and failed returns to
                    // 3.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    recordEventsLv.onRefreshComplete();
                    return;
                }
                // On page 1, or while nothing is loaded, threeSteps is pointed at the response's
                // own row list instead of being copied.
                if (threeSteps.size() == 0 || currentPage == 1) {
                    threeSteps = threeStepResponse.getRows();
                    threeStepAdapter.setData(threeSteps);
                } else {
                    // An empty later page marks the end and undoes the increment. For example,
                    // page 5 coming back empty sets isLast and returns currentPage to 4.
                    if (threeStepResponse.getRows().size() == 0) {
                        isLast = true;
                        currentPage--;
                    }
                    threeSteps.addAll(threeStepResponse.getRows());
                    threeStepAdapter.setData(threeSteps);
                }
                // Chooses between the list and the "none" placeholder from the total row count
                // after merging.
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

    /**
     * Raw type. It is assigned in initListener and passed to every initData request.
     */
    private CommonListener getNewsListListener;
    /**
     * Only message 2 is handled. It ends the refresh animation when a pull-up finds no further
     * pages and therefore sends no request.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 2:
                    recordEventsLv.onRefreshComplete();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void initNewsView() {
        threeSteps = new ArrayList<>();
        threeStepAdapter = new ThreeStepAdapter(this, threeSteps, 0);
        recordEventsLv.setAdapter(threeStepAdapter);
        // BOTH enables pull-down and pull-up. The labels below are set only on the end (pull-up)
        // loading layout.
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
                currentPage = 1;
                isLast = false;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // isLast is set once a later page comes back empty; until then every pull-up
                // requests the next page.
                if (!isLast) {
                    currentPage += 1;
                    initData();
                } else {
                    // With no request to end the refreshing state, the handler calls
                    // onRefreshComplete after 500 ms.
                    handler.sendEmptyMessageDelayed(2, 500);
                }
            }
        });
        recordEventsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // position 0 is the list's refresh header
                Intent intent = new Intent(StandardizationActivity.this, WebActivity.class);
                intent.putExtra("templetId", threeSteps.get(i - 1).getId());
                intent.putExtra("type", "1");
                intent.putExtra("fillDate", threeSteps.get(i - 1).getFillDate());
                startActivity(intent);
            }
        });
        more_img.setVisibility(View.VISIBLE);
        more_img.setImageResource(R.mipmap.three_step_edit);
        more_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // category is sent as an int extra, while this screen reads its own category with
                // getStringExtra.
                Intent intent = new Intent(StandardizationActivity.this, StandardizationUnfinishActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                startActivity(intent);
            }
        });
    }



    /**
     * The dialog is created on the first call and reused afterwards. The result reaches
     * getNewsListListener, not a return value.
     */
    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        ThreeStepHttpRequest.queryFinishStandardizationListByOrganization(category, currentPage, partyOrganization, getNewsListListener);
    }
    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        isLast = false;
        initData();
    }
}
