/*
 * Two-tab screen whose title comes from the "title" intent extra. initView builds the fragment
 * list, PersonInVillageFragment first and VillagerInfoFragment second, and hands it to
 * VillageArchivesAdapter. setupWithViewPager then creates one tab for each adapter page, labelled
 * from the titles array. The adapter reads fragmentList and titles straight from the activity, so
 * their order must stay aligned.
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
import com.rendavio.nmbd.fragment.PersonInVillageFragment;
import com.rendavio.nmbd.fragment.VillagerInfoFragment;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class VillageArchivesActivity extends BaseActivity {

    private PersonInVillageFragment personInVillageFragment;
    private VillagerInfoFragment villagerInfoFragment;

    @BindView(R.id.tabs_top)
    TabLayout tabsTop;
    @BindView(R.id.village_archives_vp)
    ViewPager villageArchivesVp;

    /**
     * getPageTitle indexes this array by page position, so it needs one entry for each fragment in
     * fragmentList; an extra fragment would go past its end.
     */
    private String[] titles = {"五支力量", "户档资料"};
    private List<Fragment> fragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_archives);
        ButterKnife.bind(this);
        // Null when the "title" extra is absent.
        title_txt.setText(getIntent().getStringExtra("title"));
        App.getInstance().addActivity_(this);

        initView();

    }

    private void initView() {

        personInVillageFragment = new PersonInVillageFragment();
        villagerInfoFragment = new VillagerInfoFragment();


        fragmentList = new ArrayList<>();

        // Insertion order sets page order and must match the titles array.
        fragmentList.add(personInVillageFragment);
        fragmentList.add(villagerInfoFragment);

        villageArchivesVp.setAdapter(new VillageArchivesAdapter(getSupportFragmentManager()));
        // Runs after setAdapter so the tabs are built from the adapter's count and titles.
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
     * Puts no "title" extra on the intent, so onCreate's title lookup returns null for intents
     * made here.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, VillageArchivesActivity.class);
    }

    /**
     * Serves the prebuilt fragments instead of creating new ones in getItem; the count and titles
     * come from the outer activity's fields.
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
