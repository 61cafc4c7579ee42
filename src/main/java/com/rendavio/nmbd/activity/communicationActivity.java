/*
 * Shows a two-tab screen in a ViewPager, with a recent-contacts fragment on the first tab and a
 * TeamFragment on the second. onCreate binds the views, asks for the audio, camera and storage
 * permissions, sets the header text, registers the activity with App, and then builds the pager in
 * initView. The inner adapter reads fragmentList and titles by the same index, so the two must
 * keep the same order and length.
 */
package com.rendavio.nmbd.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.fragment.TeamFragment;
import com.rendavio.nmbd.listener.OnBooleanListener;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.MyUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/*群聊*/
public class communicationActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.tabs_top)
    TabLayout tabsTop;
    @BindView(R.id.village_archives_vp)
    ViewPager villageArchivesVp;

    /**
     * getPageTitle indexes this array directly, so it needs one label for each fragment in
     * fragmentList. Here index 0 is the message tab and index 1 the group tab.
     */
    private String[] titles = {"消息","群组"};

    private RecentContactsFragment vaBaseInfoFragment; //最近会话
    private TeamFragment personInVillageFragment; //群组
    private List<Fragment> fragmentList;
    private LoginInfoUtils loginInfoUtils=new LoginInfoUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_party_building);
        ButterKnife.bind(this);
        // permissions is declared below, but field initializers run while the activity is
        // constructed, so the array is already filled when onCreate runs.
        initPermission(permissions);
        title_txt.setText("工作交流群");
        App.getInstance().addActivity_(this);
        // Must run after ButterKnife.bind, because initView uses tabsTop and villageArchivesVp.
        initView();
    }
    String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private void initPermission(String[] permissions){

        // permissionRequests comes from BaseActivity. The listener only shows a toast for the
        // granted or denied case, and initView runs in onCreate either way, so the pager is built
        // whatever the user answers.
        permissionRequests(permissions,new OnBooleanListener() {
            @Override
            public void onClick(boolean b) {
                if (b) {
                    //"权限同意"
                    ToastUtil.showToast("权限通过");
                }else{
                    //"权限拒绝"
                    ToastUtil.showToast("权限拒绝");
                }
            }
        });


    }

    private void initView() {
        vaBaseInfoFragment = new RecentContactsFragment();
        personInVillageFragment = new TeamFragment();

        // The order of the adds sets the page order: recent contacts at 0 and teams at 1, matching
        // titles.
        fragmentList = new ArrayList<>();
        fragmentList.add(vaBaseInfoFragment);
        fragmentList.add(personInVillageFragment);

        // The adapter is attached before setupWithViewPager so the tabs are created from its count
        // and page titles.
        villageArchivesVp.setAdapter(new VillageArchivesAdapter(getSupportFragmentManager()));
        /**
         * TabLayout   绑定    ViewPager
         */
        tabsTop.setupWithViewPager(villageArchivesVp);
        MyUtils.dynamicSetTabLayoutMode(tabsTop);
        villageArchivesVp.setCurrentItem(0);
        // All three callbacks are empty, so a page change causes no extra work here.
        villageArchivesVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Serves the fragments already created in fragmentList rather than creating new ones per
     * position.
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
            // The null check returns 0 if the pager asks for a count before initView fills the
            // list.
            return fragmentList != null ? fragmentList.size() : 0;
        }
    }
}
