/*
 * Hosts one content section, chosen by the integer "from" extra, in a ViewPager with a TabLayout
 * above it. onCreate reads the extra and calls initView. initView either builds the page fragments
 * itself or asks the server for the section's categories through getTabTitle, whose callback fills
 * the same fragments list. In both cases initFragment is the last step: it wraps the shared
 * fragments list and a title list in newsPagerAdapter and links the tabs to the pager. Titles and
 * fragments are paired by index, so both lists must be filled together before initFragment runs.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.StandardizationUnfinishActivity;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.Info;
import com.rendavio.nmbd.bean.getTabTitleResponse;
import com.rendavio.nmbd.fragment.CollectiveEconomyFragment;
import com.rendavio.nmbd.fragment.ComfortableLifeFragment;
import com.rendavio.nmbd.fragment.DoublesupportFragment;
import com.rendavio.nmbd.fragment.PushNewsFragment;
import com.rendavio.nmbd.fragment.SingleNewsFragment;
import com.rendavio.nmbd.fragment.StandardConstructFragment;
import com.rendavio.nmbd.fragment.TeamFragment;
import com.rendavio.nmbd.fragment.TestFragment;
import com.rendavio.nmbd.fragment.ThreeStepFragment;
import com.rendavio.nmbd.fragment.ThreeTwoOneFragment;
import com.rendavio.nmbd.dradebex.DradebexIndexFragment;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.CollectionUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsGroupActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.party_build_vp)
    ViewPager party_build_vp;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.layout_1)
    LinearLayout layout_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.layout_2)
    LinearLayout layout_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.layout_3)
    LinearLayout layout_3;
    @BindView(R.id.three_btn_layout)
    LinearLayout three_btn_layout;


    /**
     * Tab titles, filled only by the getTabTitle callback. It is only ever appended to, one entry
     * per server row, and its order matches the fragments added in the same loop.
     */
    private List<String> titles1 = new ArrayList<>();
    /**
     * Pages of the pager, shared by reference with newsPagerAdapter. initView and the getTabTitle
     * callback add to it, and its size becomes the adapter's page count.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Section code from the launching Intent, 0 when the extra is absent. initFragment reads it
     * again to decide whether more_img is shown and which category its click passes on.
     */
    private int from;
    private LoginInfoUtils loginInfoUtils =new LoginInfoUtils();

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_build_news);
        // Binding must come first, because initView and initFragment use the bound tabs, pager and
        // three_btn_layout fields.
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);/*将此Activity放入本地堆栈*/
        // The default 0 matches the empty first branch of initView, so an Intent without this
        // extra gets no adapter and an empty pager.
        from=getIntent().getIntExtra("from",0);
        initView();
    }


    /**
     * 单个栏目，列表页面跳转
     * @param context
     * @param from
     */
    public static void showListNewsGroup(Context context, int from) {
        // Delegates with current set to 0.
        showListNewsGroup(context,from,0);
    }

    /**
     * 单个栏目，列表页面跳转
     * @param context
     * @param from
     * @param current
     */
    public static void showListNewsGroup(Context context, int from,int current) {
        // Builds an explicit Intent to this activity with "from" and "current" as int extras and
        // starts it. A context that is not an Activity would need FLAG_ACTIVITY_NEW_TASK for
        // startActivity to succeed.
        Intent intent = new Intent(context, NewsGroupActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    /**
     * Uses three patterns. Codes 1, 3, 4 and 5 pass a module number to getTabTitle, so their pages
     * appear only after the server answers. Code 7 builds two titled pages locally. The
     * single-page codes add one fragment, call initFragment with an empty title list, then hide
     * the tab strip and three_btn_layout.
     */
    public void initView() {
        List<String> titles=new ArrayList<>();
        //from   1：两学一做  2：在线考试 3：党员学习  4：公示栏     5：七项任务
        // 7：工作交流群  8：我的北斗  9:心得晒单 10：民情日记  11：要闻
        //12：推送新闻     13：标准化建设  14：两保四促一巩固  15：321机制帮扶  16：三步走  17：优化举措奔小康
        //18 志智双扶 19：发展壮大村集体经济 20：党员联系群众
        if(from==0){

        }else if(from==1){
            // Clearing both lists makes a repeated initView start from empty. titles is a fresh
            // local list here; the remote branches never fill it, because getTabTitle collects its
            // titles in titles1 instead.
            titles.clear();
            fragments.clear();
            setTitle("两学一做");
            // Pages arrive asynchronously, and until the callback calls initFragment the pager has
            // no adapter.
            getTabTitle(4);
        }else if(from==2){
            titles.clear();
            fragments.clear();
            setTitle("在线考试");
            TestFragment testFragment=new TestFragment();
            fragments.add(testFragment);
            initFragment(titles);
            // Hidden after initFragment because, with one page and an empty title list, the strip
            // would show a single blank tab.
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==3){
            titles.clear();
            fragments.clear();
            setTitle("党员学习");
            getTabTitle(3);
        }else if(from==4){
            titles.clear();
            fragments.clear();
            setTitle("公示栏");
            getTabTitle(101);
        }else if(from==5){
            titles.clear();
            fragments.clear();
            setTitle("七项任务");
            getTabTitle(102);
        }else if(from==6){
            titles.clear();
            fragments.clear();
        }else if(from==7){
            titles.clear();
            fragments.clear();
            setTitle("工作交流群");
            // Worked case: titles becomes ["消息","群组"] and fragments gets the recent-contacts page
            // and then the team page, so tab 0 shows 消息 over RecentContactsFragment and tab 1
            // shows 群组 over TeamFragment.
            titles.add("消息");titles.add("群组");
            RecentContactsFragment recentContacts=new RecentContactsFragment();
            TeamFragment teamFragment=new TeamFragment();
            fragments.add(recentContacts);
            fragments.add(teamFragment);
            initFragment(titles);
        }else if(from==8){
            titles.clear();
            fragments.clear();
            setTitle("我的北斗");
            DradebexIndexFragment fragment=new DradebexIndexFragment();
            fragments.add(fragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==9){
            titles.clear();
            fragments.clear();
            setTitle("心得晒单");
        }else if(from==10){
            titles.clear();
            fragments.clear();
            setTitle("民情日记");
        }else if(from==11){
            titles.clear();
            fragments.clear();
            setTitle("要闻");
            // SingleNewsFragment takes an integer id of the same kind getTabTitle parses from each
            // server row. Sections 11, 14 and 20 pass fixed ids instead of fetching them.
            SingleNewsFragment singleNewsFragment=new SingleNewsFragment(97);
            fragments.add(singleNewsFragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==12){
            titles.clear();
            fragments.clear();
            setTitle("推送新闻");
            PushNewsFragment pushNewsFragment = new PushNewsFragment();
            fragments.add(pushNewsFragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==13){
            titles.clear();
            fragments.clear();
            setTitle("标准化建设");
            StandardConstructFragment standardConstructFragment = new StandardConstructFragment();
            fragments.add(standardConstructFragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==14){
            titles.clear();
            fragments.clear();
            setTitle("两保四促一巩固");
            SingleNewsFragment singleNewsFragment=new SingleNewsFragment(95);
            fragments.add(singleNewsFragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==15){
            titles.clear();
            fragments.clear();
            setTitle("321机制帮扶");
            ThreeTwoOneFragment twoOneFragment = new ThreeTwoOneFragment();
            fragments.add(twoOneFragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==16){
            titles.clear();
            fragments.clear();
            setTitle("三步走");
            ThreeStepFragment threeStepFragment = new ThreeStepFragment();
            fragments.add(threeStepFragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==17){
            titles.clear();
            fragments.clear();
            setTitle("优化举措奔小康");
            ComfortableLifeFragment comfortableLifeFragment = new ComfortableLifeFragment();
            fragments.add(comfortableLifeFragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==18){
            titles.clear();
            fragments.clear();
            setTitle("志智双扶");
            DoublesupportFragment doublesupportFragment = new DoublesupportFragment();
            fragments.add(doublesupportFragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==19){
            titles.clear();
            fragments.clear();
            setTitle("发展壮大村集体经济");
            CollectiveEconomyFragment collectiveEconomyFragment = new CollectiveEconomyFragment();
            fragments.add(collectiveEconomyFragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }else if(from==20){
            titles.clear();
            fragments.clear();
            setTitle("党员联系群众");
            SingleNewsFragment singleNewsFragment = new SingleNewsFragment(300);
            fragments.add(singleNewsFragment);
            initFragment(titles);
            tabs.setVisibility(View.GONE);
            three_btn_layout.setVisibility(View.GONE);
        }
    }


    /**
     *  根据服务器返回的模块加载内容
     * @param module
     */
    private void getTabTitle(int module) {
        // Fetches the categories of a module and turns each one into a tab. The module is sent as
        // a decimal string (3 becomes "3") together with the stored login token.
        HashMap<String,String> params=new HashMap<>();
        params.put("module",module+"");
        params.put("token",loginInfoUtils.getToken());
        QNHttp.post("https://party.example:91/api/appCategory/queryList",params,new CommonCallBack<getTabTitleResponse>(){
            @Override
            public void onSuccess(getTabTitleResponse response) {
                // Only a successful response adds pages. Otherwise the lists stay unchanged for
                // onFinished.
                if(response.isSuccess()){
                    // Example: rows [{name "A", id "12"}, {name "B", id "7"}] make titles1
                    // ["A","B"] and append SingleNewsFragment(12) and SingleNewsFragment(7) to
                    // fragments, so tab 0 is A over category 12.
                    for (int i = 0; i <response.getRows().size() ; i++) {
                        titles1.add(response.getRows().get(i).getName());
                        // Integer.parseInt throws NumberFormatException for an id that is not a
                        // plain decimal integer. That happens after the row's title has already
                        // been appended, leaving titles1 one entry longer than fragments.
                        int parentId =Integer.parseInt(response.getRows().get(i).getId());
                        SingleNewsFragment fragment=new SingleNewsFragment(parentId);
                        fragments.add(fragment);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Only shows a short toast and adds no pages.
                Toast.makeText(NewsGroupActivity.this, "获取栏目失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Builds the pager after the rows have been turned into pages, so titles1 and
                // fragments line up index by index when the adapter reads them.
                initFragment(titles1);
            }
        });
    }

    /**
     * Attaches a new newsPagerAdapter over the shared fragments list and the given titles.
     * setupWithViewPager then creates one tab per page, labelled through getPageTitle. It is
     * called either directly from initView or from the getTabTitle callback.
     */
    private void initFragment(List<String> titles) {
        newsPagerAdapter newsPagerAdapter=new newsPagerAdapter(getSupportFragmentManager(),fragments,titles);
        party_build_vp.setAdapter(newsPagerAdapter);
        tabs.setupWithViewPager(party_build_vp);
        MyUtils.dynamicSetTabLayoutMode(tabs);
        // more_img comes from the base activity. Only sections 17 and 19 make it visible, with the
        // edit icon.
        if (from == 19 || from == 17) {
            more_img.setVisibility(View.VISIBLE);
            more_img.setImageResource(R.mipmap.three_step_edit);
        }
        // The listener is set for every section. It maps section 19 to category 15 and section 17
        // to category 16, and forwards this activity's own "title" extra to the next screen.
        more_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewsGroupActivity.this, StandardizationUnfinishActivity.class);
                if (from == 19) intent.putExtra("category",15);
                else if (from == 17) intent.putExtra("category",16);
                intent.putExtra("title",getIntent().getStringExtra("title"));
                startActivity(intent);
            }
        });
        // Selects the first page explicitly.
        party_build_vp.setCurrentItem(0);
        // All three callbacks are empty, so page changes trigger nothing here.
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

    /**
     * Serves pages straight from the list it is given, so the page count and order follow that
     * list. FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and looks
     * them up by position.
     */
    public class newsPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList = new ArrayList<>();
        private List<String> mTitles;

        public newsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList,List<String> mTitles) {
            super(fm);
            // Keeps the caller's list reference, replacing the empty list from the field
            // initializer.
            this.fragmentList = fragmentList;
            this.mTitles=mTitles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null or empty title list gives every page a blank title, which is how the
            // single-page sections work. A non-empty list needs at least getCount() entries, or
            // get throws IndexOutOfBoundsException.
            return !CollectionUtils.isNullOrEmpty(mTitles)?mTitles.get(position):"";
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
