/*
 * Shows a screen with two shortcut rows and a pager holding one SingleNewsFragment. Each row opens
 * NewsGroupActivity's list with its own value. The pager's adapter reads fragmentList and titles,
 * which initView fills before setting it. The tab strip is linked to the pager but hidden, so only
 * the one page shows.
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

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.fragment.SingleNewsFragment;
import com.rendavio.nmbd.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryPartyBuildingActivity extends BaseActivity {

	@BindView(R.id.tabs_top)
	TabLayout tabsTop;
	@BindView(R.id.village_archives_vp)
	ViewPager villageArchivesVp;
	@BindView(R.id.standardbuild)
	LinearLayout standardbuild; //标准化建设
	@BindView(R.id.villagerInfo)
	LinearLayout villagerInfo; //村民信息展示
	@BindView(R.id.top_item)
	LinearLayout topItem;


	private List<Fragment> fragmentList;
	private SingleNewsFragment vaBaseInfoFragment;
	/**
	 * getPageTitle indexes this array by position, so it needs one entry per fragment; the single
	 * empty title matches the single page.
	 */
	private String[] titles = {""};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_party_building);

		ButterKnife.bind(this);

		title_txt.setText("党建统县");
		more_img.setVisibility(View.VISIBLE);
		more_img.setImageResource(R.mipmap.stars);
		// The star image is shown with a click listener that does nothing.
		more_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		villagerInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the news group list with the value 14; the standardisation row below
				// passes 13.
				NewsGroupActivity.showListNewsGroup(CountryPartyBuildingActivity.this,14);
			}
		});
		standardbuild.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsGroupActivity.showListNewsGroup(CountryPartyBuildingActivity.this,13);
			}
		});

		App.getInstance().addActivity_(this);
		topItem.setVisibility(View.VISIBLE);
		initView();
}

	private void initView() {

		// The fragment is built with the value 94 and is the only page.
		vaBaseInfoFragment = new SingleNewsFragment(94);


		fragmentList = new ArrayList<>();



		fragmentList.add(vaBaseInfoFragment);



		// The adapter reads fragmentList when asked, so the list must be filled before this call.
		villageArchivesVp.setAdapter(new VillageArchivesAdapter(getSupportFragmentManager()));
		// tab和viewpager关联
		tabsTop.setupWithViewPager(villageArchivesVp);
		// 设置tab不可见
		tabsTop.setVisibility(View.GONE);

		// 动态设置TabLayout模式
		MyUtils.dynamicSetTabLayoutMode(tabsTop);
		villageArchivesVp.setCurrentItem(0);
		// Every page callback is empty; with one page there is nothing to react to.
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

	private class VillageArchivesAdapter extends FragmentPagerAdapter{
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
			// A null list reports zero pages instead of throwing.
			return fragmentList != null ? fragmentList.size() : 0;
		}
	}

	public static Intent newIntent(Context context) {
		return new Intent(context, CountryPartyBuildingActivity.class);
	}
}
