/*
 * Shows one news page in a pager with its tab strip hidden, under a fixed screen title, together
 * with six buttons that open sections of NewsGroupActivity. onCreate binds the views, sets the
 * title and calls initView. initView builds the one-element fragmentList before attaching
 * VillageArchivesAdapter. Each button passes its own from code, 15 to 20, to
 * NewsGroupActivity.showListNewsGroup.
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
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.fragment.SingleNewsFragment;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class PartyBuildingHelpPovertyActivity extends BaseActivity {


    @BindView(R.id.tabs_top)
    TabLayout tabsTop;
    @BindView(R.id.village_archives_vp)
    ViewPager villageArchivesVp;

    @BindView(R.id.three_two_one)
    LinearLayout threeTwoOne;
    @BindView(R.id.three_step)
    LinearLayout threeStep;
    @BindView(R.id.xiaokang)
    LinearLayout xiaokang;
    @BindView(R.id.shuang_fu)
    LinearLayout shuangFu;
    @BindView(R.id.collective_economy)
    LinearLayout collectiveEconomy;
    @BindView(R.id.connect_masses)
    LinearLayout connectMasses;
    @BindView(R.id.top_item2)
    LinearLayout topItem2;
    @BindView(R.id.top_item)
    LinearLayout topItem;

    private SingleNewsFragment singleNewsFragment;
    private List<Fragment> fragmentList;
    /**
     * Page titles, indexed by position in getPageTitle. It holds one entry for the one fragment,
     * so any added page needs a matching title here or getPageTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"321帮扶机制"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_party_building);
        ButterKnife.bind(this);
        title_txt.setText("党建促脱");
        App.getInstance().addActivity_(this);/*将此Activity放入本地堆栈*/

        initView();
    }

    private void initView() {
        // Uses the same fixed id that NewsGroupActivity passes to SingleNewsFragment for section
        // 11.
        singleNewsFragment = new SingleNewsFragment(97);
        fragmentList = new ArrayList<>();
        fragmentList.add(singleNewsFragment);

        // fragmentList is filled before the adapter is set, so the pager sees one page from the
        // start.
        villageArchivesVp.setAdapter(new VillageArchivesAdapter
                (getSupportFragmentManager()));
        tabsTop.setupWithViewPager(villageArchivesVp);
        // The tabs are linked first and then hidden, since a single page needs no strip.
        tabsTop.setVisibility(View.GONE);
        MyUtils.dynamicSetTabLayoutMode(tabsTop);
        villageArchivesVp.setCurrentItem(0);
        // Every callback is empty, so page changes trigger nothing.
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

    @OnClick({R.id.three_two_one,R.id.three_step,R.id.xiaokang,R.id.shuang_fu,R.id.collective_economy,R.id.connect_masses})
    public void onClick(View view) {

        // Maps each button id to a NewsGroupActivity section: three_two_one to 15, three_step to
        // 16, xiaokang to 17, shuang_fu to 18, collective_economy to 19, connect_masses to 20.
        // Sections 17 and 19 also show an edit icon there.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.three_two_one:
                NewsGroupActivity.showListNewsGroup(this,15);
                break;
            case R.id.three_step:
                NewsGroupActivity.showListNewsGroup(this,16);
                break;
            case R.id.xiaokang:
                NewsGroupActivity.showListNewsGroup(this,17);
                break;
            case R.id.shuang_fu:
                NewsGroupActivity.showListNewsGroup(this,18);
                break;
            case R.id.collective_economy:
                NewsGroupActivity.showListNewsGroup(this,19);
                break;
            case R.id.connect_masses:
                NewsGroupActivity.showListNewsGroup(this,20);
                break;
        }
    }


    /**
     * Returns an Intent for PartyBuildingHelpPovertyActivity with no extras; the caller must start it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, PartyBuildingHelpPovertyActivity.class);
    }

    /**
     * Reads the outer fragmentList and titles fields, so both must stay the same length.
     */
    private class VillageArchivesAdapter extends FragmentPagerAdapter {
        public VillageArchivesAdapter(FragmentManager fm) {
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
            // Returns 0 while fragmentList is still null, before initView assigns it.
            return  (fragmentList != null) ? fragmentList.size() : 0;
        }
    }

}
