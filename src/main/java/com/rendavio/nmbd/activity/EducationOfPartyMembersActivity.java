/*
 * Builds the party-member education screen: four tiles open other screens, and a tabbed pager gets
 * its tabs from a server category list. onCreate binds the views. initView then empties the title
 * and fragment lists and calls getTabTitle(10), which posts the login token. onSuccess adds one
 * SingleNewsEduFragment and one title per returned row, except for two excluded names. onFinished
 * then calls initFragment, which attaches the adapter and links the TabLayout. titles1 and
 * fragments are filled by the callback and read by the adapter, and they stay matched by index.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.getTabTitleResponse;
import com.rendavio.nmbd.fragment.SingleNewsEduFragment;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.CollectionUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 党员教育
 */
public class EducationOfPartyMembersActivity extends BaseActivity{
    @BindView(R.id.courseware)
    ImageView courseware;
    @BindView(R.id.classic_images)
    ImageView classicImages;
    @BindView(R.id.bookstore)
    ImageView bookstore;
    @BindView(R.id.test_online)
    ImageView testOnline;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.party_build_vp)
    ViewPager partyBuildVp;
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


    /**
     * Parallel lists: titles1.get(i) labels fragments.get(i). Both are filled only in the request
     * callback and passed by reference to the adapter.
     */
    private List<String> titles1 = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_part_member);
        // bind must come after setContentView, because it looks views up in the inflated layout.
        // initFragment later relies on the bound pager and tabs.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("党员教育");
        titles1.clear();
        fragments.clear();
        // Only 10 has a branch in getTabTitle. Any other value sends no request, and the pager
        // never gets an adapter.
        getTabTitle(10);
    }


    /**
     * One handler serves the back button and the four tiles. Three tiles open StudysActivity with
     * categoryId "1", "2" or "3" and a display name. The online-test tile opens NewsGroupActivity
     * instead.
     */
    @OnClick({R.id.back_img, R.id.courseware, R.id.classic_images, R.id.bookstore, R.id.test_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.courseware:
                //微课件
                Intent intent2=new Intent(this,StudysActivity.class);
                intent2.putExtra("categoryId","1");
                intent2.putExtra("name","微课件");
                startActivity(intent2);
                break;
            case R.id.classic_images:
                //经典影像
                Intent intent=new Intent(this,StudysActivity.class);
                intent.putExtra("categoryId","2");
                intent.putExtra("name","经典视频");
                startActivity(intent);
                break;
            case R.id.bookstore:
                Intent intent3=new Intent(this,StudysActivity.class);
                intent3.putExtra("categoryId","3");
                intent3.putExtra("name","网上书屋");
                startActivity(intent3);
                //网上书屋
                break;
            case R.id.test_online:
                NewsGroupActivity.showListNewsGroup(this, 2);
                break;
        }

    }


    /**
     * 获取栏目
     */

    private void getTabTitle(int pos) {
        HashMap<String, String> map = new HashMap<>();
        switch (pos) {
            case 10:
                map.put("token", loginInfoUtils.getToken());
                QNHttp.post("https://partyedu.example:91/edu-api/eduCategory/queryList", map, new CommonCallBack<getTabTitleResponse>() {
                    @Override
                    public void onError(Exception ex) {
                        Toast.makeText(EducationOfPartyMembersActivity.this, "获取栏目失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(getTabTitleResponse bean) {
                        // When isSuccess is false, nothing is added, so the lists stay empty.
                        if (bean.isSuccess()) {
                            for (int i = 0; i < bean.getRows().size(); i++) {
                                // The row id arrives as a string and is parsed to int, so a
                                // non-numeric id throws NumberFormatException.
                                int id = Integer.parseInt(bean.getRows().get(i).getId());
                                // Rows with these two names are dropped, so there can be fewer
                                // tabs than rows. For example, five rows with one named 在线考试 give
                                // four tabs.
                                if (!(bean.getRows().get(i).getName().equals("在线考试") || bean.getRows().get(i).getName().equals("党员学习"))) {
                                    SingleNewsEduFragment singleFragment = new SingleNewsEduFragment(id);
                                    fragments.add(singleFragment);
                                    titles1.add(bean.getRows().get(i).getName());
                                }
                            }

                        }
                    }

                    @Override
                    public void onFinished() {
                        // The pager is built here rather than in onSuccess, so it is made from
                        // whatever the lists hold when the callback finishes.
                        super.onFinished();
                        initFragment(titles1);
                    }
                });
                break;

        }
    }

    private void initFragment(List<String> mTitles) {
        // The adapter keeps the same list objects, so the page count equals fragments.size().
        partyBuildVp.setAdapter(new newsPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // This runs after setAdapter, so the TabLayout can read its labels from getPageTitle.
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
     * Supplies pages from fragmentList and labels from mTitles. The two must have equal size
     * because they are indexed the same way.
     */
    public class newsPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList = new ArrayList<>();
        private List<String> mTitles;

        public newsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
            super(fm);
            this.fragmentList = fragmentList;
            this.mTitles = mTitles;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null or empty title list gives an empty label. Otherwise the position must lie
            // within mTitles, which holds because both lists grow together.
            return !CollectionUtils.isNullOrEmpty(mTitles) ? mTitles.get(position) : "";
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the fragments, not the titles.
            return fragmentList.size();
        }

    }


}
