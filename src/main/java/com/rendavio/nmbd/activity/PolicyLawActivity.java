/*
 * Shows three tabs, "重要文件", "法规制度" and "惠民政策". Each tab is an ImportantFilesFragment built with 1,
 * 2 or 3, hosted in a ViewPager that is linked to a TabLayout. The inner adapter reads
 * fragmentList and titles by the same position, so the two must stay the same length and in
 * matching order. onCreate also asks for external-storage read and write permission when write
 * permission is not yet granted.
 */
package com.rendavio.nmbd.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.fragment.ImportantFilesFragment;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyLawActivity extends BaseActivity {

    @BindView(R.id.tabs_top)
    TabLayout tabsTop;
    @BindView(R.id.village_archives_vp)
    ViewPager villageArchivesVp;

    private ImportantFilesFragment vaBaseInfoFragment;
    private ImportantFilesFragment personInVillageFragment;
    private ImportantFilesFragment villagerInfoFragment;
    private List<Fragment> fragmentList;
    /**
     * Entry i labels fragmentList entry i. Adding a fragment without a title here would make
     * getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"重要文件", "法规制度", "惠民政策"};
    /**
     * Both permissions are requested in one dialog; REQUEST_EXTERNAL_STORAGE (1) is the request
     * code that identifies this request in the permission result.
     */
    String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    int REQUEST_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_party_building);
        ButterKnife.bind(this);
        title_txt.setText("政策法规");
        App.getInstance().addActivity_(this);
        initView();

        // Only the write permission is checked; when it is already granted, nothing is requested,
        // even for read.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

    }

    /**
     * Builds the three fragments in tab order and sets the adapter before calling
     * setupWithViewPager, so the tabs are created from the adapter's three page titles.
     */
    private void initView() {

        // The constructor arguments are the tab position plus one: 1 for the first title, 2 for
        // the second, 3 for the third.
        vaBaseInfoFragment = new ImportantFilesFragment(1);
        personInVillageFragment = new ImportantFilesFragment(2);
        villagerInfoFragment = new ImportantFilesFragment(3);
        fragmentList = new ArrayList<>();

        fragmentList.add(vaBaseInfoFragment);
        fragmentList.add(personInVillageFragment);
        fragmentList.add(villagerInfoFragment);
        VillageArchivesAdapter partyInfoAdapter = new VillageArchivesAdapter(getSupportFragmentManager());
        villageArchivesVp.setAdapter(partyInfoAdapter);
        tabsTop.setupWithViewPager(villageArchivesVp);
        MyUtils.dynamicSetTabLayoutMode(tabsTop);
        villageArchivesVp.setCurrentItem(0);
        // All three callbacks are empty, so tab and page changes are driven only by the ViewPager
        // and TabLayout link.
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
     * Returns the pre-built fragment instances rather than creating new ones; getCount follows
     * fragmentList's size, which is three once initView has run and zero while the list is null.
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
            return fragmentList != null ? fragmentList.size() : 0;
        }
    }

    /**
     * Builds an explicit intent with no extras; the caller passes it to startActivity.
     */
    public static Intent newIntent(Context context) {
        // Starts this class.
        return new Intent(context, PolicyLawActivity.class);
    }
}
