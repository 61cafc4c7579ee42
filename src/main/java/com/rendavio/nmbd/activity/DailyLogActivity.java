/*
 * Shows work logs on two pager tabs: village cadres and sunk cadres, each in its own fragment.
 * onCreate binds views and wires the more image to a popup with two write options. Each option
 * starts a different log-writing screen. The pager is built in onResume, not onCreate, so it is
 * rebuilt with new fragments every time the screen comes back into view.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.DailyLogAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.GetDailyLogListInfo;
import com.rendavio.nmbd.bean.WriteDailyLogActivity;
import com.rendavio.nmbd.bean.WriteSinkDailyLogActivity;
import com.rendavio.nmbd.fragment.SinkCadreFragment;
import com.rendavio.nmbd.fragment.VillageCadreFragment;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyLogActivity extends BaseActivity {




    @BindView(R.id.tabs_top) TabLayout tabsTop;
    @BindView(R.id.village_archives_vp) ViewPager villageArchivesVp;


    /**
     * Set true after views are bound in onCreate and false in onDestroy.
     */
    private boolean isPrepared = false;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private VillageCadreFragment vaBaseInfoFragment;
    /**
     * Second tab, at index 1, matching the second entry of titles.
     */
    private SinkCadreFragment personInVillageFragment;        //  下沉干部 Fragment

    private PopupWindow mPopWindow;
    /**
     * The pager adapter serves pages from this list by index, so its order must match titles.
     */
    private List<Fragment> fragmentList;    //  Fragment信息 list



    private List<GetDailyLogListInfo> dailyLogList;
    private boolean isLast;
    private int currentPage;
    private DailyLogAdapter dailyLogAdapter;



    private DialogLoading dialogLoading;

    /**
     * Tab labels by position: index 0 for the village cadre fragment, index 1 for the sunk cadre
     * fragment.
     */
    private String[] titles = {"驻村干部","下沉干部"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the party-building layout, which has the same tab strip and pager ids.
        setContentView(R.layout.activity_country_party_building);
        ButterKnife.bind(this);
        isPrepared = true;
        currentPage = 1;
        setTitle("工作日志");
        App.getInstance().addActivity_(this);
        more_img.setVisibility(View.VISIBLE);
        more_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });


    }


    /**
     * Builds a new popup on each tap and shows it below the more image.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // pop_window.xml 文件中有两个选项：在此获取
        TextView female_textView = (TextView) contentView.findViewById(R.id.pop_financial);
        TextView male_textView = (TextView) contentView.findViewById(R.id.pop_computer);

        // pop_financial opens the sunk cadre log writer and pop_computer opens the village cadre
        // one; each closes the popup after starting its screen.
        female_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DailyLogActivity.this, WriteSinkDailyLogActivity.class);
                startActivity(i);
                mPopWindow.dismiss();
            }
        });
        male_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DailyLogActivity.this, WriteDailyLogActivity.class);
                startActivity(i);
                mPopWindow.dismiss();
            }
        });


        // On older Android versions a PopupWindow needs a background drawable for outside touches
        // and back presses to dismiss it; focusable and outside-touchable add to this.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        mPopWindow.showAsDropDown(more_img);
        // 显示窗口
    }


    /**
     * Creates both fragments and a new adapter each time, so any earlier fragment list is
     * replaced.
     */
    private void initView() {

        vaBaseInfoFragment = new VillageCadreFragment();
        personInVillageFragment = new SinkCadreFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(vaBaseInfoFragment);
        fragmentList.add(personInVillageFragment);

        villageArchivesVp.setAdapter(new VillageArchivesAdapter(getSupportFragmentManager()));
        // tab和viewpager关联
        tabsTop.setupWithViewPager(villageArchivesVp);

        // 动态设置TabLayout模式
        MyUtils.dynamicSetTabLayoutMode(tabsTop);
        // Each rebuild returns the pager to the first tab.
        villageArchivesVp.setCurrentItem(0);
        // All page callbacks are empty; switching tabs triggers no extra loading here.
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



    private class VillageArchivesAdapter extends FragmentStatePagerAdapter {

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

            // A null list reports zero pages.
            return fragmentList != null ? fragmentList.size() : 0;
        }
    }


    @Override
    public void onDestroy() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        super.onDestroy();
        isPrepared = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume resets paging to the first page and empties any loaded log list before the pager
        // is rebuilt.
        currentPage = 1;
        if(dailyLogList !=null){
            dailyLogList.clear();
        }
        // Runs on the first show too, since onResume always follows onCreate.
        initView();
    }


}
