/*
 * Shows the party-building home tab: a list header with a banner carousel, a scrolling marquee and
 * shortcut tiles, above a paged pull-to-refresh news list. Each onResume resets to page 1 and
 * calls initData, which fires three requests whose listeners, built in initListener, fill the
 * marquee, the banner and the list. The marquee text is set through a Handler after a one-second
 * delay, and the same Handler ends a pull-up refresh when the last page is already loaded.
 * currentPage and isLast are shared between the refresh callbacks and the list listener to track
 * paging.
 */
package com.rendavio.nmbd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.CountryPartyBuildingActivity;
import com.rendavio.nmbd.activity.EducationOfPartyMembersActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.MapActivity;
import com.rendavio.nmbd.activity.NewsDetailActivity;
import com.rendavio.nmbd.activity.PartyBuildingHelpPovertyActivity;
import com.rendavio.nmbd.activity.PolicyLawActivity;
import com.rendavio.nmbd.activity.ViewMoreNewsActivity;
import com.rendavio.nmbd.adapter.PartyBuildingAdapter;
import com.rendavio.nmbd.bean.GetNewsListData;
import com.rendavio.nmbd.bean.NewsAnnouncement;
import com.rendavio.nmbd.bean.RollingMessageBean;
import com.rendavio.nmbd.bean.RollingMessageInfo;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.PartyBuildingHttpRequest;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.ui.MarqueeTextView;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 党建
 */

public class PartyBuildingFragment extends LazyFragment implements BGABanner.Delegate {
    /**
     * Not bound by ButterKnife; initHeadView assigns it from the inflated header, so it is null
     * until initNewsView has run.
     */
    BGABanner ad_banner;
    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    private MarqueeTextView marquee_tv;
    private RollingMessageBean RollingMessageBean;
    private DialogLoading dialogLoading;

    /**
     * Set when the server reports no more pages; it blocks further pull-up loads until a pull-down
     * or onResume resets it.
     */
    private boolean isLast;//是否是最后一页
    private PartyBuildingAdapter newsListAdapter;
    private CommonListener commonListener, getNewsListListener;
    private CommonListener<RollingMessageBean> getRollingMessageBean;

    private List<NewsAnnouncement> newsAnnouncements;
    private List<String> urls;
    private List<String> titles;
    private List<String> staticUrls;
    private List<NewsAnnouncement> newsList;

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Reset to 1 before each full reload; pull-up increments it before the request, and the list
     * listener reads it to choose between replacing and appending.
     */
    private int currentPage; // 当前加载的页码

    private boolean isPrepared = false; // 标志位 表明该Fragment 的View已经被创建
    private int count = 0;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_building, null);
        // Must run before initNewsView, which uses the bound recordEventsLv.
        ButterKnife.bind(this, view);
        isPrepared = true;
        initNewsView();
        initListener();
        // Here lazyLoad fetches nothing; the first data request is made from onResume.
        lazyLoad();

        return view;
    }

    /**
     * initHeadView must come first so that ad_banner and marquee_tv exist before any listener that
     * uses them can fire.
     */
    public void initNewsView() {
        initHeadView();
        newsList = new ArrayList<>();
        newsListAdapter = new PartyBuildingAdapter(getActivity(), newsList);
        recordEventsLv.setAdapter(newsListAdapter);
        // BOTH enables pull-down to refresh and pull-up to load the next page; the three labels
        // only customise the bottom loader.
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restores pull-up in case the list listener switched to PULL_FROM_START after the
                // last page.
                recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH); // 再次设置模式
                // 顶部刷新获取数据
                currentPage = 1;
                isLast = false;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 底部刷新获取数据
                if (!isLast) {
                    currentPage++;
                    initData();
                } else {
                    // The refresh indicator is already showing; message 2 on the handler ends it
                    // after 500 ms.
                    handler.sendEmptyMessageDelayed(2, 500);
                }
            }
        });

        // Placeholder delegate, so banner clicks do nothing until the banner listener installs the
        // fragment itself together with the data.
        ad_banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
            }
        });
    }

    /**
     * Each of the three response listeners calls stopProgress on this dialog.
     */
    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }
        // All three requests go out on every call, so a pull-up also refreshes the marquee and the
        // banner; only the list request uses currentPage.
        PartyBuildingHttpRequest.getHomeMessage(getRollingMessageBean); // 滚动消息
        PartyBuildingHttpRequest.queryNewsAnnouncements(1, 1, commonListener); // 轮播图
        PartyBuildingHttpRequest.queryNewList(2, currentPage, getNewsListListener); // 下面列表
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Message 1 builds the marquee
     * text from the stored rolling messages; message 2 ends a pending refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String mesString = "";
                    // Loops over the rows returned, whatever total the server reports.
                    for (int i = 0; i < RollingMessageBean.getRows().size(); i++) {
                        RollingMessageInfo data = RollingMessageBean.getRows().get(i);
                        // Example: rows "A" and "B" give "A", a run of spaces, "B", another run of
                        // spaces, so each message is followed by a wide gap as the marquee
                        // scrolls.
                        mesString = mesString + data.getMessage() + "                              ";
                    }
                    marquee_tv.setText(mesString);
                    break;
                case 2:
                    recordEventsLv.onRefreshComplete();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Posted one second after the rolling messages arrive; it only forwards message 1 to the
     * handler.
     */
    private Runnable task = new Runnable() {
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    public void initHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_party_building, null);
        ad_banner = (BGABanner) headView.findViewById(R.id.ad_banner);
        marquee_tv = (MarqueeTextView) headView.findViewById(R.id.marquee_tv);

        // The header was inflated with no parent, so it gets explicit list-item layout params:
        // full width, with height fitted to its content.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(params);
        // Added as a list header, so it scrolls with the news rows and shifts the ListView's item
        // positions by one.
        recordEventsLv.getRefreshableView().addHeaderView(headView);
        final LinearLayout party_build_layout = (LinearLayout) headView.findViewById(R.id.party_build_layout);
        final LinearLayout map_layout = (LinearLayout) headView.findViewById(R.id.map_layout);
        final TextView more_tv = (TextView) headView.findViewById(R.id.more_tv);
        final LinearLayout two_learn_layout = (LinearLayout) headView.findViewById(R.id.two_learn_layout);
        final LinearLayout development_for_poverty_layout = (LinearLayout) headView.findViewById(R.id.development_for_poverty_layout);
        final LinearLayout AR_layout = (LinearLayout) headView.findViewById(R.id.AR_layout);
        final LinearLayout party_members_learn_layout = (LinearLayout) headView.findViewById(R.id.party_members_learn_layout);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };

        map_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PartyBuildingHelpPovertyActivity.class);
                startActivity(intent);
            }
        });

        // Opens the news list with category "2", the same category that queryNewList fetches for
        // this tab; more_tv below does the same.
        party_members_learn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ViewMoreNewsActivity.class);
                intent.putExtra("category", "2");
                startActivity(intent);
            }
        });
        two_learn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PolicyLawActivity.class);
                startActivity(intent);
            }
        });
        party_build_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CountryPartyBuildingActivity.class);
                startActivity(intent);
            }
        });
        development_for_poverty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EducationOfPartyMembersActivity.class);
                startActivity(intent);
            }
        });
        AR_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MapActivity.class);
                // Unlike the other tiles, this one starts the activity through the host activity
                // rather than through the fragment.
                getActivity().startActivity(intent);
            }
        });
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ViewMoreNewsActivity.class);
                intent.putExtra("category", "2");
                startActivity(intent);
            }
        });
    }

    private void initListener() {

        getRollingMessageBean = new CommonListener<RollingMessageBean>() {
            @Override
            public void response(RollingMessageBean response) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }

                // A reply with no rows or a total of zero leaves the previous marquee text in
                // place.
                if (response == null || response.getRows() == null || response.getTotal() == 0)
                    return;

                // Stored in a field because the handler reads it later, from the delayed task.
                RollingMessageBean = response;
                handler.postDelayed(task, 1000);
            }
        };

        //轮播条
        commonListener = new CommonListener<GetNewsListData>() {
            @Override
            public void response(GetNewsListData response) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }

                if (response == null) {
                    return;
                }
                List<NewsAnnouncement> rows = response.getRows();
                // Rebuilt on each response; urls and titles feed the banner, and staticUrls
                // collects the same image URLs.
                urls = new ArrayList<>();
                titles = new ArrayList<>();
                staticUrls = new ArrayList<>();
                for (NewsAnnouncement newsSimpleBean : rows) {
                    urls.add(newsSimpleBean.getImageUrl());
                    titles.add(newsSimpleBean.getTitle());
                    staticUrls.add(newsSimpleBean.getImageUrl());
                }

                // 设置数据源
                if (urls.size() > 0) {
                    // Kept so that onBannerItemClick can map a clicked banner position back to
                    // that row's page URL and id; it is set only when at least one row arrived.
                    newsAnnouncements = rows;
                    ad_banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

                            // Glide loads each image URL into its banner page view, scoped to the
                            // host activity.
                            Glide.with(getActivity())
                                    .load(model)
                                    .into(itemView);
                        }
                    });
                    ad_banner.setData(urls, titles);
                    ad_banner.setDelegate(PartyBuildingFragment.this);
                }
            }
        };

        /**
         * 党建新闻的监听接口
         */
        getNewsListListener = new CommonListener<GetNewsListData>() {
            @Override
            public void response(GetNewsListData response) {

                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }

                if (response == null) {
                    // A failed pull-up puts currentPage back to the page before it.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    recordEventsLv.onRefreshComplete();
                    return;
                }

                // Page 1, or an empty list, replaces the data with the response's own list object;
                // later pages append into it. Example: page 1 brings 10 rows and page 2 brings 10
                // more, so the list holds 20.
                if (newsList.size() == 0 || currentPage == 1) {
                    newsList = response.getRows();
                    newsListAdapter.setData(newsList);
                } else {
                    newsList.addAll(response.getRows());
                    newsListAdapter.setData(newsList);
                }
                // On the last page, pull-up is turned off by switching to PULL_FROM_START;
                // onPullDownToRefresh and onResume restore BOTH.
                if (!response.isHasMore()) {
                    isLast = true;
                    recordEventsLv.onRefreshComplete();
                    recordEventsLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                recordEventsLv.onRefreshComplete();
            }
        };
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyFragment, and both checks must pass. The cast requires the host
        // activity to be a MainActivity.
        if (!isVisible || !isPrepared) {
            return;
        } else {
            currentPage = 1;
            ((MainActivity) getActivity()).initCount();
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Keeps lazyLoad from acting until onCreateView runs again.
        isPrepared = false;
    }

    /**
     * 轮播图点击事件回调
     */
    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        // 跳转到详情界面显示
        NewsDetailActivity.showNewsDetail(getActivity(),"", newsAnnouncements.get(position).getStaticPageUrl(),newsAnnouncements.get(position).getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 1 with pull-up re-enabled, so paging
        // state from before the pause is dropped.
        currentPage = 1;
        isLast = false;
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        initData();
    }
}
