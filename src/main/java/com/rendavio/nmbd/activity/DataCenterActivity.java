/*
 * Shows a two-page data centre screen: a ViewPager holding a base-info fragment and a top-user
 * fragment, with a TabLayout whose labels come from the titles array. onCreate binds the views,
 * builds the pages, sets the title and the user's area name, and wires the back button. It also
 * wires a statistics button that opens ReportFormsActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.fragment.DataCenterBaseInfoFragment;
import com.rendavio.nmbd.fragment.DataCenterTopUserFragment;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *数据中心
 */
public class DataCenterActivity extends BaseActivity {

  @BindView(R.id.tabs_top) TabLayout tabsTop;
  @BindView(R.id.data_center_vp) ViewPager dataCenterVp;
  @BindView(R.id.location_name_tv) TextView location_name_tv;

  private DataCenterTopUserFragment personInVillageFragment;
  private DataCenterBaseInfoFragment vaBaseInfoFragment;
  /**
   * Tab labels, indexed by the same positions as fragmentList. Both must keep the same length and
   * order, since getPageTitle reads titles[position] for every position below fragmentList.size().
   */
  private String[] titles = new String[] { "基础数据统计", "活跃用户排行榜[TOP10]"  };
  private List<Fragment> fragmentList;

  private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.data_center);
    ButterKnife.bind(this);
    // initView runs right after binding because it needs tabsTop and dataCenterVp filled in.
    initView();

    title_txt.setText("数据中心");
    App.getInstance().addActivity_(this);

    location_name_tv.setText(loginInfoUtils.getareaName());

    back_img.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    more_img.setVisibility(View.VISIBLE);
    more_img.setImageResource(R.mipmap.tongji);
    more_img.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(DataCenterActivity.this, ReportFormsActivity.class);
        startActivity(intent);
      }
    });


  }

  private void initView() {
    vaBaseInfoFragment = new DataCenterBaseInfoFragment();
    personInVillageFragment = new DataCenterTopUserFragment();

    fragmentList = new ArrayList<>();
    fragmentList.add(vaBaseInfoFragment);
    fragmentList.add(personInVillageFragment);
    dataCenterVp.setAdapter(new VillageArchivesAdapter(getSupportFragmentManager()));
    // Called after setAdapter so the tabs are built from the adapter's pages and titles.
    tabsTop.setupWithViewPager(dataCenterVp);
    MyUtils.dynamicSetTabLayoutMode(tabsTop);

    dataCenterVp.setCurrentItem(0);
    dataCenterVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  public static Intent newIntent(Context context) {
    // This intent opens this class.
    return new Intent(context, DataCenterActivity.class);
  }

  /**
   * Pages come straight from fragmentList, so the same two fragment instances are returned for
   * positions 0 and 1.
   */
  private class VillageArchivesAdapter extends FragmentPagerAdapter {

    public VillageArchivesAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      return fragmentList.get(position);
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    @Override public int getCount() {
      // Reports zero pages if fragmentList has not been built yet.
      return fragmentList != null ? fragmentList.size() : 0;
    }
  }
}
