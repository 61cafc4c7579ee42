/*
 * Shows reports as three tabs (week, month and year), each a fragment paged by a ViewPager.
 * initView builds the fragments into one list whose order matches the titles array and hands that
 * list to an adapter. It then links the tab strip to the pager, so the tabs take their labels from
 * the adapter.
 */
package com.rendavio.nmbd.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.fragment.ReportFromsNianFragment;
import com.rendavio.nmbd.fragment.ReportFromsYueFragment;
import com.rendavio.nmbd.fragment.ReportFromsZhouFragment;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportFormsActivity extends BaseActivity {

    @BindView(R.id.tabs_top)
    TabLayout tabsTop;
    @BindView(R.id.report_froms_vp)
    ViewPager reportFromsVp;
    private ReportFromsZhouFragment reportFromsZhouFragment;
    private ReportFromsYueFragment reportFromsYueFragment;
    private ReportFromsNianFragment reportFromsnianFragment;
    /**
     * Index i here labels fragmentList entry i: 周 is week, 月 is month, 年 is year. Changing one
     * order means changing the other.
     */
    private String[] titles = new String[]{"周", "月", "年"};
    private List<Fragment> fragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_froms);
        ButterKnife.bind(this);
        // title_txt is not declared in this class, so it comes from BaseActivity.
        title_txt.setText("报表");
        App.getInstance().addActivity_(this);
        initView();
    }

    private void initView(){
        reportFromsnianFragment=new ReportFromsNianFragment();
        reportFromsYueFragment=new ReportFromsYueFragment();
        reportFromsZhouFragment=new ReportFromsZhouFragment();
        fragmentList=new ArrayList<>();
        // Adds in week, month, year order rather than creation order, so that positions match
        // titles.
        fragmentList.add(reportFromsZhouFragment);
        fragmentList.add(reportFromsYueFragment);
        fragmentList.add(reportFromsnianFragment);
        ReportFromsAdapter reportFromsAdapter=new ReportFromsAdapter(getSupportFragmentManager());
        reportFromsVp.setAdapter(reportFromsAdapter);
        // Must follow setAdapter, since the tabs are built from the adapter's count and page
        // titles.
        tabsTop.setupWithViewPager(reportFromsVp);
        // Runs after the tabs exist so the helper sees all three.
        MyUtils.dynamicSetTabLayoutMode(tabsTop);
        // Opens on the week tab.
        reportFromsVp.setCurrentItem(0);
        // All three callbacks are empty, so page changes trigger nothing beyond the pager's own
        // behaviour.
        reportFromsVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * Serves pages from the shared fragmentList and titles. The fragments are built once in
     * initView and reused rather than created per position.
     */
    private class ReportFromsAdapter extends FragmentPagerAdapter {



        public ReportFromsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Gives zero pages while fragmentList is still null, before initView has filled it.
            return fragmentList != null ? fragmentList.size() : 0;
        }
    }

}
