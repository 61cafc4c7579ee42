/*
 * Shows the logged-in user's yearly credit summary above a pull-to-refresh list of credit items,
 * and opens a detail screen for that user. onResume empties the list and calls initHeadView, which
 * posts the login token. On success it fills the header views and appends the returned items to
 * the list the adapter shows. Pulling down clears the list and reloads the same way; pulling up
 * completes the refresh after 500 ms only when isLast is true. Every request ends the loading
 * dialog and the refresh spinner, whether it succeeds or fails.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.PersonalCreditAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.PersonalCreditInfo;
import com.rendavio.nmbd.bean.PersonalCreditResponse;
import com.rendavio.nmbd.bean.PersonalcreditBean;
import com.rendavio.nmbd.bean.RollingMessageBean;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalCreditActivity extends BaseActivity {
    @BindView(R.id.personal_credit_lv)
    PullToRefreshPinnedHeaderListView personal_credit_lv;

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




    private RollingMessageBean RollingMessageBean;

    /**
     * Holds the latest successful response's bean; it starts as a new PersonalcreditBean so
     * onClick has something to read before any response arrives.
     */
    private PersonalcreditBean newsList = new PersonalcreditBean();

    private int currentPage;

    /**
     * The same list instance the adapter was given, so clear and addAll on it change what the list
     * view shows.
     */
    private List<PersonalCreditInfo> personalCredtiList;

    private boolean isLast = false;


    private boolean isPrepared = false;

    private DialogLoading dialogLoading;


    private PersonalCreditAdapter personalCreditAdapter;


    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_credit);
        ButterKnife.bind(this);

        currentPage = 1;
        isPrepared = true;
        App.getInstance().addActivity_(this);

        setTitle("个人学分");
        // Only prepares the list here; the first request comes from onResume, which runs right
        // after onCreate.
        initNewsView();

    }

    @OnClick(R.id.Detail_tv)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Detail_tv:
                Intent intent =new Intent(PersonalCreditActivity.this,PersonalCreditDetailActivity.class);
                // Passes the id from the latest response as the userId extra.
                intent.putExtra("userId",newsList.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化学分列表
     */
    public void initNewsView() {
        personalCredtiList = new ArrayList<PersonalCreditInfo>();
        personalCreditAdapter = new PersonalCreditAdapter(PersonalCreditActivity.this, personalCredtiList);
        personal_credit_lv.setAdapter(personalCreditAdapter);
        // BOTH enables pulling at the top and at the bottom. getLoadingLayoutProxy(false, true)
        // selects only the bottom layout, so the labels below apply to pull-up alone.
        personal_credit_lv.setMode(PullToRefreshBase.Mode.BOTH);
        personal_credit_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        personal_credit_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        personal_credit_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        personal_credit_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing first keeps the reload from appending copies of rows already shown.
                restoreData();
                initHeadView();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No request is made here; the handler ends the spinner after 500 ms so the pull
                // visibly finishes.
                if (isLast) {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    /**
     * 复位数据
     */
    public void restoreData() {
        isLast = false;
        personal_credit_lv.setMode(PullToRefreshBase.Mode.BOTH);
        currentPage = 1;
        if (personalCredtiList != null) {
            personalCredtiList.clear();
            personalCreditAdapter.setData(personalCredtiList);

        }

    }


    public void initHeadView() {
        // The dialog is created on the first call and reused by later ones.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(PersonalCreditActivity.this);
            dialogLoading.setProgressText("正在加载");
        }

        HashMap<String, String> params = new HashMap<String, String>();

        // The request carries only the login token.
        params.put("token", loginInfoUtils.getToken());

        QNHttp.postBySessionId("https://party-portal.example:91/party-api/eduCredit/queryPersonalList", params, new CommonCallBack<PersonalCreditResponse>() {
            @Override
            public void onSuccess(PersonalCreditResponse response) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }


                    if (response.isSuccess()) {

                        newsList = response.getRows();
                        nameTv.setText(newsList.getName());
                        area_name_tv.setText(newsList.getAreaName());
                        // Header text is built from the bean. For example, rank 3 shows as "排名
                        // 3", and the year is followed by 年.
                        ranking_tv.setText("排名  "+newsList.getRank());
                        organization_name_tv.setText(newsList.getPartyOrganizationName());
                        time_tv.setText(newsList.getYear()+"年");
                        period_tv.setText(newsList.getTotalPeriod());
                        score_tv.setText(newsList.getTotalCredit());


                        // Replaces the items of any earlier load, so overlapping loads do not show
                        // entries twice.
                        personalCredtiList.clear();
                        personalCredtiList.addAll(newsList.getItems());
                        // Handing the same list back through setData tells the adapter to redraw
                        // it.
                        personalCreditAdapter.setData(personalCredtiList);


                    }

                    // Runs even when isSuccess is false, so a rejected response still ends the
                    // pull.
                    isLast = true;
                    personal_credit_lv.onRefreshComplete();


            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }


                // On error the header and list keep their previous contents; the dialog and the
                // spinner are stopped, and a later pull-up only closes its spinner.
                isLast = true;
                personal_credit_lv.onRefreshComplete();


            }
        });
    }



    /**
     * Every message ends the refresh; the message code is ignored.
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
        // onResume runs on first display and on every return, for example from the detail screen,
        // so each return refetches into an emptied list.
        currentPage = 1;
        if (personalCredtiList != null) {
            personalCredtiList.clear();
            personalCreditAdapter.setData(personalCredtiList);

        }
        initHeadView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPrepared = false;

    }

}
