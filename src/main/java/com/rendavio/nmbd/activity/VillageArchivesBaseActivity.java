/*
 * Single-tab screen with a fixed title that holds one VABaseInfoFragment under the "基本信息" tab. It
 * uses the same structure as the two-tab archives screen: initView fills fragmentList, wraps it in
 * VillageArchivesAdapter and links the TabLayout to the ViewPager so the tab takes its label from
 * getPageTitle.
 */
package com.rendavio.nmbd.activity;

import android.content.Context;
import android.content.Intent;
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
import com.rendavio.nmbd.fragment.VABaseInfoFragment;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class VillageArchivesBaseActivity extends BaseActivity {

    private VABaseInfoFragment vaBaseInfoFragment;

    @BindView(R.id.tabs_top)
    TabLayout tabsTop;
    @BindView(R.id.village_archives_vp)
    ViewPager villageArchivesVp;

    /**
     * Needs one entry for each fragment, because getPageTitle indexes it by position.
     */
    private String[] titles = {"基本信息"};
    private List<Fragment> fragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_base_archives);
        ButterKnife.bind(this);
        title_txt.setText("一村一档");
        App.getInstance().addActivity_(this);

        initView();

    }

    private void initView() {

        vaBaseInfoFragment = new VABaseInfoFragment();

        fragmentList = new ArrayList<>();

        // The only page; its index 0 matches the single title.
        fragmentList.add(vaBaseInfoFragment);

        villageArchivesVp.setAdapter(new VillageArchivesAdapter(getSupportFragmentManager()));
        // Called after setAdapter so the one tab is created from the adapter's count and title.
        tabsTop.setupWithViewPager(villageArchivesVp);

        MyUtils.dynamicSetTabLayoutMode(tabsTop);

        villageArchivesVp.setCurrentItem(0);
        villageArchivesVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * Adds no extras; this screen reads none.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, VillageArchivesBaseActivity.class);
    }

    /**
     * Returns the single prebuilt fragment and reads the count and titles from the outer activity.
     */
    private class VillageArchivesAdapter extends FragmentPagerAdapter {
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

            // Returns 0 while fragmentList is still null.
            return fragmentList != null ? fragmentList.size() : 0;
        }

        public VillageArchivesAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
