/*
 * Shows two tabs over a ViewPager for one record. Its id, name, info, num and photo arrive as
 * intent extras, and both tab fragments receive them in the same Bundle. fragmentList and titles
 * are read by index through the inner adapter. Position 0 is InDoorInfoFragment under the first
 * title, and position 1 is HomeSituationFragment under the second. The activity also registers
 * itself with App when created.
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
import com.rendavio.nmbd.fragment.HomeSituationFragment;
import com.rendavio.nmbd.fragment.InDoorInfoFragment;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeTwoOneDetailActivity extends BaseActivity {
    @BindView(R.id.tabs_top)
    TabLayout tabsTop;
    @BindView(R.id.village_archives_vp)
    ViewPager villageArchivesVp;

    private HomeSituationFragment personInVillageFragment;
    private InDoorInfoFragment villagerInfoFragment;

    /**
     * The index order must match fragmentList, because getPageTitle and getItem share the same
     * position.
     */
    private String[] titles = new String[]{"结对信息", "入户情况"};
    private List<Fragment> fragmentList;
    private String id;
    private String name;
    private String num;
    private String photo;
    private String info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_party_building);
        ButterKnife.bind(this);
        title_txt.setText("321帮扶机制");
        App.getInstance().addActivity_(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        info = intent.getStringExtra("info");
        num = intent.getStringExtra("num");
        photo = intent.getStringExtra("photo");


        personInVillageFragment = new HomeSituationFragment();
        villagerInfoFragment = new InDoorInfoFragment();
        // A single Bundle instance is given to both fragments as their arguments.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putString("info", info);
        bundle.putString("num", num);
        bundle.putString("photo", photo);
        villagerInfoFragment.setArguments(bundle);
        personInVillageFragment.setArguments(bundle);
        fragmentList = new ArrayList<>();
        fragmentList.add(villagerInfoFragment);
        fragmentList.add(personInVillageFragment);
        villageArchivesVp.setAdapter(new VillageArchivesAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so the
        // adapter has to be set before this call.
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
     * Serves fragments and titles from the outer fields. FragmentPagerAdapter calls getItem only
     * for a position whose fragment the FragmentManager does not already hold.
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
            // Reports zero pages while fragmentList has not been built.
            return fragmentList != null ? fragmentList.size() : 0;
        }
    }

    /**
     * Builds an intent for this class.
     */
    public static Intent newIntent(Context context) {
        // The intent carries no extras, so callers must add id, name, info, num and photo
        // themselves, or the fragments receive nulls.
        return new Intent(context, ThreeTwoOneDetailActivity.class);
    }
}
