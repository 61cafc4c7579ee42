/*
 * Builds a tab strip whose tabs come from the server. On create it sets the title from the intent
 * and posts classify 1 with the login token to standard/queryCategory. Each returned row becomes a
 * tab title and a SingleStandardConstructFragment built from the row's id and classify value. When
 * the request finishes, whether it succeeded or not, the collected titles and fragments go to a
 * FragmentPagerAdapter, and the TabLayout is linked to the ViewPager.
 */
package com.rendavio.nmbd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.BuildConfig;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.getTabTitleResponse;
import com.rendavio.nmbd.fragment.SingleStandardConstructFragment;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.CollectionUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasicStandardConstructActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.party_build_vp)
    ViewPager party_build_vp;
    /**
     * Read from the "from" extra, and 0 when the extra is absent.
     */
    private int from;
    /**
     * Filled in parallel with fragments, so index i in titles1 is the title of fragments.get(i).
     */
    private List<String> titles1 = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_standard_construct);
        ButterKnife.bind(this);

        App.getInstance().addActivity_(this);
        from = getIntent().getIntExtra("from", 0);
        initView();
    }

    /**
     * Convenience overload that opens on page index 0.
     */
    public static void showListNewsGroup(Context context, int from) {
        showListNewsGroup(context, from, 0);
    }

    /**
     * Starts NewsGroupActivity, passing the from value and the starting page index as extras.
     */
    public static void showListNewsGroup(Context context, int from, int current) {
        Intent intent = new Intent(context, NewsGroupActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    public void initView() {
        List<String> titles = new ArrayList<>();
        titles.clear();
        fragments.clear();
        setTitle(getIntent().getStringExtra("title"));
        // Tabs are always requested with classify 1. The adapter is only installed when this
        // asynchronous call finishes.
        getTabTitle(1);
    }

    private void getTabTitle(int classify) {
        HashMap<String, String> params = new HashMap<>();
        params.put("classify", classify + "");
        params.put("token", loginInfoUtils.getToken());
        QNHttp.post(BuildConfig.IP + "/standard/queryCategory", params, new CommonCallBack<getTabTitleResponse>() {
            @Override
            public void onSuccess(getTabTitleResponse getTabTitleResponse) {
                if (getTabTitleResponse.isSuccess()) {
                    // Example: a row with name "A", id "7" and classify "x" adds title "A" and a
                    // fragment built with 7 whose "classify" argument is "x".
                    for (int i = 0; i < getTabTitleResponse.getRows().size(); i++) {
                        titles1.add(getTabTitleResponse.getRows().get(i).getName());
                        // Integer.parseInt throws NumberFormatException when a row id is not a
                        // decimal integer.
                        int category = Integer.parseInt(getTabTitleResponse.getRows().get(i).getId());
                        String rowClassify = getTabTitleResponse.getRows().get(i).getClassify();
                        //得到每个页面
                        SingleStandardConstructFragment dyFragment = new SingleStandardConstructFragment(category);
                        Bundle bundle = new Bundle();
                        bundle.putString("classify", rowClassify);
                        dyFragment.setArguments(bundle);
                        fragments.add(dyFragment);
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                Toast.makeText(BasicStandardConstructActivity.this, "获取栏目失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success and after error alike, so a failed fetch still
                // installs an adapter, just with no tabs.
                initFragment(titles1);
            }
        });
    }

    private void initFragment(List<String> titles) {
        // The adapter holds these same list objects by reference, not copies.
        party_build_vp.setAdapter(new newsPagerAdapter(getSupportFragmentManager(), fragments, titles));
        //设置该句后，TabLayout就联动了ViewPager
        tabs.setupWithViewPager(party_build_vp);
        MyUtils.dynamicSetTabLayoutMode(tabs);
        //默认显示第一个页面
        party_build_vp.setCurrentItem(0);
        party_build_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    public class newsPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList = new ArrayList<>();
        private List<String> mTitles;

        public newsPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> mTitles) {
            super(fm);
            this.fragmentList = list;
            this.mTitles = mTitles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title when mTitles holds no entries.
            if (!CollectionUtils.isNullOrEmpty(mTitles)) {
                return mTitles.get(position);
            } else {
                return "";
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, so mTitles needs at least as many
            // entries for getPageTitle to stay in range.
            return fragmentList.size();
        }
    }
}
