/*
 * Shows one user's credit detail: a header (name, area, rank, organization, year, total period,
 * total credit) and a pull-to-refresh list of detail items. Both are filled from a single POST
 * that sends the login token and the "userId" intent extra. onCreate binds the views and wires the
 * list through initNewsView. onResume and a pull-down each call initHeadView, which fetches the
 * record and replaces the header and the list together. A pull-up fetches nothing and only closes
 * the footer through the handler. The item list is one instance shared with the adapter: it is
 * cleared and refilled in place, then handed back with setData.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.PersonalCreditDetailAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.PersonalCreditDetailInfo;
import com.rendavio.nmbd.bean.PersonalCreditDetailResponse;
import com.rendavio.nmbd.bean.PersonalcreditDetailBean;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人学习详情界面
 */

public class PersonalCreditDetailActivity extends BaseActivity {

    private int currentPage;
    /**
     * Only set false here and in restoreData; a pull-up closes the footer via the handler.
     */
    private boolean isLast = false;
    private boolean isPrepared = false;

    /**
     * Supplies the token sent with every detail request.
     */
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.area_name_tv)
    TextView area_name_tv;
    @BindView(R.id.ranking_tv)
    TextView ranking_tv;

    @BindView(R.id.organization_name_tv)
    TextView organization_name_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.score_tv)
    TextView score_tv;
    @BindView(R.id.period_tv)
    TextView period_tv;

    /**
     * Pull-to-refresh list; onRefreshComplete is called in both request callbacks and in the
     * handler, so no path leaves its header or footer open.
     */
    @BindView(R.id.personal_credit_detail_lv)
    PullToRefreshPinnedHeaderListView personal_credit_lv;


    /**
     * Starts as an empty bean and is replaced by getRows() on each successful response; the header
     * TextViews are read from it.
     */
    private PersonalcreditDetailBean newsList = new PersonalcreditDetailBean();


    /**
     * The same instance is passed to the adapter's constructor and to every setData call, so
     * clearing or adding here changes what the adapter holds.
     */
    private List<PersonalCreditDetailInfo> personalCredtiDetailList;
    private PersonalCreditDetailAdapter personalCreditDetailAdapter;
    private DialogLoading dialogLoading;

    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_credit_detail);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        currentPage = 1;


        isPrepared = true;

        // If the extra is absent this is null, and it is put into the request map as null.
        userId = getIntent().getStringExtra("userId");

        // Creates the list and adapter here, before the first onResume, whose clear-and-reload
        // step reads them.
        initNewsView();

    }

    public void initNewsView() {
        personalCredtiDetailList = new ArrayList<>();

        personalCreditDetailAdapter = new PersonalCreditDetailAdapter(this, personalCredtiDetailList);
        personal_credit_lv.setAdapter(personalCreditDetailAdapter);

        // BOTH enables pull-down (reload) and pull-up (footer). The proxy from
        // getLoadingLayoutProxy(false, true) covers only the end layout, so these three labels
        // change the footer and leave the header text alone.
        personal_credit_lv.setMode(PullToRefreshBase.Mode.BOTH);
        personal_credit_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        personal_credit_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        personal_credit_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");

        personal_credit_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Empties the list first so stale rows disappear while the new request is in
                // flight; initHeadView then refills it.
                restoreData();
                initHeadView();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Nothing more is loaded; the footer is closed after 500 ms via the handler.
                handler.sendEmptyMessageDelayed(0, 500);
            }
        });
    }


    /**
     * Resets the paging fields, turns both pull directions back on and empties the shared list.
     * The null check covers a call made before initNewsView has created the list.
     */
    public void restoreData() {
        isLast = false;
        personal_credit_lv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (personalCredtiDetailList != null) {
            personalCredtiDetailList.clear();
            personalCreditDetailAdapter.setData(personalCredtiDetailList);
        }
    }

    /**
     * Ignores the message content; any message closes the refresh indicator. The no-argument
     * Handler posts to the looper of the thread that builds the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            personal_credit_lv.onRefreshComplete();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning to this
        // screen clears the rows and refetches the whole record.
        currentPage = 1;
        if (personalCredtiDetailList != null) {
            personalCredtiDetailList.clear();
            personalCreditDetailAdapter.setData(personalCredtiDetailList);
        }
        initHeadView();
    }


    /**
     * Creates the loading dialog once and reuses it on later calls. Both callbacks stop it, and
     * both close the refresh indicator whether or not the data arrived.
     */
    public void initHeadView() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }

        // The request body has two entries: the session token and the user whose detail is wanted.
        HashMap<String, String> mp = new HashMap<>();
        mp.put("token", loginInfoUtils.getToken());
        mp.put("userId",userId);
        QNHttp.postBySessionId("https://backend.example:91/app-api/eduCredit/queryPersonalDetail", mp, new CommonCallBack<PersonalCreditDetailResponse>() {
            @Override
            public void onSuccess(PersonalCreditDetailResponse personalCreditDetailResponse) {

                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }

                // On a response that is not a success, the header keeps its old text and the list
                // stays as it was. After onResume or a pull-down cleared it, that means empty.
                if (personalCreditDetailResponse.isSuccess()) {
                    newsList = personalCreditDetailResponse.getRows();

                    nameTv.setText(newsList.getName());
                    area_name_tv.setText(newsList.getAreaName());
                    // Rank and year are shown with a label: a rank of 3 becomes "排名  3", and the
                    // year value gets "年" appended.
                    ranking_tv.setText("排名  "+ newsList.getRank());
                    organization_name_tv.setText(newsList.getPartyOrganizationName());
                    time_tv.setText(newsList.getYear()+"年");
                    period_tv.setText(newsList.getTotalPeriod());
                    score_tv.setText(newsList.getTotalCredit());
                    // Replaces the items of any earlier load, so overlapping loads do not show
                    // entries twice.
                    personalCredtiDetailList.clear();
                    personalCredtiDetailList.addAll(newsList.getItems());
                    personalCreditDetailAdapter.setData(personalCredtiDetailList);

                }

                // Closes a pull-down that started this load; when the load came from onResume, no
                // refresh is active.
                personal_credit_lv.onRefreshComplete();


            }

            @Override
            public void onError(Exception e) {

                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }

                personal_credit_lv.onRefreshComplete();
            }
        });
    }

    public void onDetroy() {

        super.onDestroy();
        isPrepared = false;

    }

}
