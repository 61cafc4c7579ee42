/*
 * Shows report statistics. On creation it sets up an empty list adapter and a two-tab pager, then
 * posts the login token to a statistics endpoint. When the response succeeds, the callback fills
 * the header views with the date, the area name, the total team count and the reported count, and
 * hands the reported teams to the list adapter. A failed response shows its message in a toast.
 * The pager adapter reads the same fragments list that initView fills, so that list must be filled
 * before initFragment runs.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.ReportSafetyCountAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.ReportSafetyCountInfo;
import com.rendavio.nmbd.bean.ReportSafetyCountResponse;
import com.rendavio.nmbd.fragment.ReportedFragment;
import com.rendavio.nmbd.fragment.UnReportedFragment;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.CollectionUtils;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportSafetyCountActivity extends BaseActivity {
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.user_report_tv)
    TextView userReportTv;
    @BindView(R.id.areaName_tv)
    TextView areaNameTv;
    @BindView(R.id.user_report)
    TextView userReport;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Created in onCreate over reportSafetyListInfo, which starts empty; rows from the response
     * reach it later through setData.
     */
    ReportSafetyCountAdapter reportSafetyCountAdapter;
    private List<ReportSafetyCountInfo> reportSafetyListInfo;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.layout_3)
    LinearLayout layout3;
    @BindView(R.id.three_btn_layout)
    LinearLayout threeBtnLayout;
    @BindView(R.id.party_build_vp)
    ViewPager partyBuildVp;
    /**
     * titles1 and fragments are paired by index: tab i shows titles1 entry i and fragments entry
     * i, so both lists need the same length.
     */
    private List<String> titles1 = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Each fragment is created once per activity instance and reused whenever initView refills the
     * list.
     */
    private ReportedFragment reportedFragment = new ReportedFragment();
    private UnReportedFragment unReportedFragment = new UnReportedFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_safty_count);
        // Must follow setContentView so the bound views exist; ButterKnife fills the @BindView
        // fields through ReportSafetyCountActivity_ViewBinding.
        ButterKnife.bind(this);
        setTitle("统计");
        App.getInstance().addActivity_(this);
        // The adapter is created before any data arrives, so the list stays empty until the
        // request returns.
        reportSafetyListInfo = new ArrayList<>();
        reportSafetyCountAdapter = new ReportSafetyCountAdapter(this, reportSafetyListInfo);
        listView.setAdapter(reportSafetyCountAdapter);
        // initView runs before getReportData, so the tabs are set up even if the request fails or
        // never returns.
        initView();
        getReportData();
    }

    private void initView() {
        // Clearing first keeps both lists at exactly two entries if initView runs again.
        titles1.clear();
        fragments.clear();
        titles1.add("已上报");
        titles1.add("未上报");
        fragments.add(reportedFragment);
        fragments.add(unReportedFragment);
        initFragment(titles1);
    }

    private void getReportData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        QNHttp.post("/appPeace/queryStatisticsDetail", params,
                new CommonCallBack<ReportSafetyCountResponse>() {
                    @Override
                    public void onSuccess(ReportSafetyCountResponse response) {
                        if (response.isSuccess()) {
                            // The total is reported plus unreported teams. For example, 3 reported
                            // and 2 unreported puts "5" in userReportTv and "3" in userReport.
                            int sum = response.getRows().getReportTeams().size() + response.getRows().getUnReportTeams().size();
                            dayTv.setText(response.getRows().getDate());
                            areaNameTv.setText(response.getRows().getAreaName());
                            userReportTv.setText(Integer.toString(sum));
                            userReport.setText(Integer.toString(response.getRows().getReportTeams().size()));
                            // Only reported teams go to the list; unreported teams are counted but
                            // not listed here.
                            reportSafetyCountAdapter.setData(response.getRows().getReportTeams());
                        } else {
                            Toast.makeText(ReportSafetyCountActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors are only logged, so the header views keep whatever text the
                        // layout gave them.
                        LogUtils.e(e.toString());
                    }
                });
    }

    private void initFragment(List<String> titles) {
        // The adapter stores a reference to the fragments field, not a copy, so later changes to
        // that list change what the pager returns.
        partyBuildVp.setAdapter(new newsPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager builds the tabs from the adapter's getPageTitle values, so the
        // adapter must be set first.
        tabs.setupWithViewPager(partyBuildVp);
        MyUtils.dynamicSetTabLayoutMode(tabs);
        partyBuildVp.setCurrentItem(0);
        partyBuildVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Serves fragments by index from one list and tab titles from a parallel list.
     */
    public class newsPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        private List<String> mTitles;

        public newsPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> mTitles) {
            super(fm);
            this.fragmentList = list;
            this.mTitles = mTitles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            // With a null or empty title list every tab gets an empty title. Otherwise position
            // must be within mTitles, which holds when mTitles is no shorter than the fragment
            // list.
            if (!CollectionUtils.isNullOrEmpty(mTitles)) {
                title = mTitles.get(position);
            }
            return title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);

        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list alone, so extra titles are never shown.
            return fragmentList.size();
        }

    }
}
