/*
 * Shows a header (a banner, shortcut entries that open other screens or log in to a chart screen)
 * above a paged pull-to-refresh news list. initData sends two requests through
 * StrongHuiminHttpRequest: commonListener fills the banner from its response, and
 * getNewsListListener replaces or extends the list. The fields currentPage, isLast and statusList
 * hold the paging state that the pull gestures, the list listener and onResume all share. Views
 * must be bound and initListener must have run before any initData call, because initData passes
 * the listener fields, which are null until then.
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
import com.rendavio.nmbd.activity.DailyLogActivity;
import com.rendavio.nmbd.activity.FolkDiaryActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.NewsDetailActivity;
import com.rendavio.nmbd.activity.NewsGroupActivity;
import com.rendavio.nmbd.activity.ViewMoreNewsActivity;
import com.rendavio.nmbd.activity.VillageArchivesBaseActivity;
import com.rendavio.nmbd.adapter.VillageStatusAdapter;
import com.rendavio.nmbd.bean.ChanghongResponse;
import com.rendavio.nmbd.bean.GetNewsDailyInfo;
import com.rendavio.nmbd.bean.GetVillageStatusData;
import com.rendavio.nmbd.bean.RollingMessageBean;
import com.rendavio.nmbd.bean.RollingMessageInfo;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.StrongHuiminHttpRequest;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.ui.MarqueeTextView;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import zenretro.com.fundcharts.activity.FundChartsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements BGABanner.Delegate so that the fragment itself receives banner item clicks once
 * commonListener installs it as the delegate.
 */
public class StronghuiminFragment extends LazyFragment implements BGABanner.Delegate {
    private DialogLoading dialogLoading;
    /**
     * Set when a list response reports no more pages. Pull-up then only closes the spinner, until
     * a pull-down or onResume clears the flag.
     */
    private boolean isLast;
    /**
     * 1-based page for the list request. It is incremented before a pull-up request and reset to 1
     * by pull-down, lazyLoad and onResume.
     */
    private int currentPage;
    /**
     * Starts as the empty list handed to the adapter. Page-1 rows replace it, and later pages are
     * appended to it.
     */
    private List<GetNewsDailyInfo> statusList;//新闻公告列表
    /**
     * Rows behind the banner items, in the same order as urls. onBannerItemClick indexes it by
     * banner position.
     */
    private List<GetNewsDailyInfo> villageStatusInfoList;
    /**
     * Together with the inherited isVisible flag, this gates lazyLoad; it is true only between
     * onCreateView and onDestroyView.
     */
    private boolean isPrepared = false;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private VillageStatusAdapter villageStatusAdapter;

    /**
     * Rebuilt from scratch on every banner response. urls and titles are passed to the banner as
     * parallel lists.
     */
    private List<String> urls;
    private List<String> staticUrls;
    private List<String> titles;
    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    /**
     * Not bound by ButterKnife; initHeadView looks it up inside the inflated header view.
     */
    BGABanner ad_banner;
    private MarqueeTextView marquee_tv;
    /**
     * Holds the last successful login response; its rows are passed to FundChartsActivity as an
     * extra.
     */
    private ChanghongResponse changhongResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_strong_huimin, null);
        // Must come before initNewsView, which uses the bound recordEventsLv.
        ButterKnife.bind(this, view);
        isPrepared = true;
        // Order matters: initNewsView adds the header and adapter, initListener creates the
        // callbacks initData passes, and lazyLoad may then request page 1.
        initNewsView();
        initListener();
        lazyLoad();
        return view;
    }

    public void initNewsView() {
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        initHeadView();
        statusList = new ArrayList<>();
        villageStatusAdapter = new VillageStatusAdapter(getActivity(), statusList);
        recordEventsLv.setAdapter(villageStatusAdapter);
        // BOTH allows pull-down and pull-up. The labels below are set on the end-side loading
        // layout only, so they apply to the pull-up footer.
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                isLast = false;
                // Restores BOTH because a final page narrows the mode to PULL_FROM_START.
                recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When isLast is set, no request is made; the delayed handler message ends the
                // refresh after 500 ms so the footer closes.
                if (!isLast) {
                    currentPage += 1;
                    initData();
                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
        // Until a banner response arrives, banner clicks do nothing; commonListener later replaces
        // this delegate with the fragment.
        ad_banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
            }
        });
    }

    /**
     * Sends both requests: the banner always asks for its first page, the list for the current
     * page.
     */
    private void initData() {
        // Created once and reused; each listener calls stopProgress on it when its response
        // arrives.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity());
            dialogLoading.setProgressText("正在加载");
        }
        //查詢首頁公告
        StrongHuiminHttpRequest.queryNewsAnnouncements(3, 1, commonListener);
        //通知公告
        StrongHuiminHttpRequest.queryNewList(4, currentPage, getNewsListListener);
    }

    public void initHeadView() {
        // Inflated without a parent, so AbsListView layout params (full width, wrap height) are
        // set explicitly before the view is added as a list header.
        View recordEventsView = LayoutInflater.from(getActivity()).inflate(R.layout.header_record_events, null);
        ad_banner = recordEventsView.findViewById(R.id.ad_banner);
        recordEventsView.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
        // The header goes on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        recordEventsLv.getRefreshableView().addHeaderView(recordEventsView);
        TextView seven_tasks_tv = recordEventsView.findViewById(R.id.seven_tasks_tv);
        ImageView seven_tasks_iv = recordEventsView.findViewById(R.id.seven_tasks_iv);
        LinearLayout seven_tasks_layout = recordEventsView.findViewById(R.id.seven_tasks_layout);
        TextView dialy_log_tv = recordEventsView.findViewById(R.id.dialy_log_tv);
        ImageView dialy_log_iv = recordEventsView.findViewById(R.id.dialy_log_iv);
        LinearLayout dialy_log_layout = recordEventsView.findViewById(R.id.dialy_log_layout);
        ImageView village_file_iv = recordEventsView.findViewById(R.id.village_file_iv);
        TextView village_file_tv = recordEventsView.findViewById(R.id.village_file_tv);
        TextView more_tv = recordEventsView.findViewById(R.id.more_tv);
        LinearLayout village_file_layout = recordEventsView.findViewById(R.id.village_file_layout);
        LinearLayout folk_diary_layout = recordEventsView.findViewById(R.id.folk_diary_layout);
        LinearLayout publicity_column_layout = recordEventsView.findViewById(R.id.publicity_column_layout);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        //日志
        dialy_log_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DailyLogActivity.class);
                startActivity(intent);
            }
        });
        //村档案
        village_file_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VillageArchivesBaseActivity.newIntent(getActivity()));
            }
        });
        //7件事
        seven_tasks_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the stored token. On success it opens FundChartsActivity with the local
                // token and the response rows as extras; otherwise it toasts the server message,
                // or the exception text on error.
                HashMap<String, String> map = new HashMap<>();
                map.put("token", loginInfoUtils.getToken());
                QNHttp.post("https://portal.example:91/api/appUser/loginCh", map, new CommonCallBack<ChanghongResponse>() {
                    @Override
                    public void onError(Exception e) {
                        ToastUtil.showToast(e.toString());
                    }

                    @Override
                    public void onSuccess(ChanghongResponse response) {
                        if (response.isSuccess()) {
                            changhongResponse = response;
                            Intent intent = new Intent(getActivity(), FundChartsActivity.class);
                            intent.putExtra("HSBD-TOKEN", loginInfoUtils.getToken());
                            intent.putExtra("YSX-TOKEN", changhongResponse.getRows());
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }
                });
            }
        });
        //村民日记
        folk_diary_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FolkDiaryActivity.class);
                startActivity(intent);
            }
        });
        //基层动态
        publicity_column_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsGroupActivity.showListNewsGroup(getActivity(), 4);
            }
        });
        //更多
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ViewMoreNewsActivity.class);
                intent.putExtra("category", "4");
                startActivity(intent);
            }
        });
    }


    /**
     * These three fields are assigned in initListener. initData reads the last two, so
     * initListener must run first.
     */
    private CommonListener<RollingMessageBean> getRollingMessageBean;//滚动公告栏
    private CommonListener commonListener;//首页公告接口
    private CommonListener getNewsListListener;//新闻公告

    private void initListener() {
        // Stops the dialog, then after 100 ms shows the message of the first row in the marquee;
        // it skips the update when the bean or its rows are null.
        getRollingMessageBean = new CommonListener<RollingMessageBean>() {
            @Override
            public void response(final RollingMessageBean rollingMessageBean) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (rollingMessageBean != null && rollingMessageBean.getRows() != null) {
                    marquee_tv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            marquee_tv.setText(rollingMessageBean.getRows().get(0).getMessage());
                        }
                    }, 100);
                }
            }
        };


        //首页公告
        commonListener = new CommonListener<GetVillageStatusData>() {
            @Override
            public void response(GetVillageStatusData getVillageStatusData) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (getVillageStatusData == null) {
                    return;
                }
                // Builds one url and one title per row. The banner is replaced only if there is at
                // least one row; otherwise the previous banner and villageStatusInfoList stay.
                // Example: 3 rows give 3 banner pages, and tapping page 2 opens rows.get(2).
                List<GetNewsDailyInfo> rows = getVillageStatusData.getRows();
                urls = new ArrayList<>();
                titles = new ArrayList<>();
                staticUrls = new ArrayList<>();
                for (GetNewsDailyInfo villageStatusInfo : rows) {
                    urls.add(villageStatusInfo.getImageUrl());
                    titles.add(villageStatusInfo.getTitle());
                    staticUrls.add(villageStatusInfo.getImageUrl());
                }
                if (urls.size() > 0) {
                    villageStatusInfoList = rows;
                    ad_banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                            // Each banner page loads its image URL into the ImageView with Glide.
                            Glide.with(getActivity())
                                    .load(model)
                                    .into(itemView);
                        }
                    });
                    ad_banner.setData(urls, titles);
                    // From here on, banner clicks reach onBannerItemClick.
                    ad_banner.setDelegate(StronghuiminFragment.this);
                }
            }
        };

        getNewsListListener = new CommonListener<GetVillageStatusData>() {
            @Override
            public void response(GetVillageStatusData getVillageStatusData) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (getVillageStatusData == null) {
                    // A failed pull-up puts currentPage back to the page before it.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // A null result still ends the refresh animation, so the header or footer does
                    // not stay stuck.
                    recordEventsLv.onRefreshComplete();
                    return;
                } else {
                    // A first page, or an empty list, replaces the contents; any other page
                    // appends. Example: on page 3, with 20 rows shown and 10 returned, the list
                    // grows to 30.
                    if (statusList.size() == 0 || currentPage == 1) {
                        // statusList now refers to the response's own row list, so later pages are
                        // appended to that list.
                        statusList = getVillageStatusData.getRows();
                        villageStatusAdapter.setData(statusList);
                    } else {
                        statusList.addAll(getVillageStatusData.getRows());
                        villageStatusAdapter.setData(statusList);
                    }
                }
                // On the last page, the mode is narrowed to PULL_FROM_START, which disables
                // pull-up until a pull-down or onResume restores BOTH.
                if (!getVillageStatusData.isHasMore()) {
                    isLast = true;
                    recordEventsLv.onRefreshComplete();
                    recordEventsLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Runs for every non-null response, so the refresh ends whether or not more pages
                // exist.
                recordEventsLv.onRefreshComplete();
            }
        };
    }


    /**
     * Only ends the refresh animation. The pull-up handler posts to it with a 500 ms delay when
     * isLast is set.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordEventsLv.onRefreshComplete();
        }
    };

    @Override
    protected void lazyLoad() {
        // Does nothing until the view exists and the fragment is visible.
        if (!isVisible || !isPrepared) return;
        currentPage = 1;
        initData();
        // Requires the host activity to be MainActivity; any other host throws ClassCastException
        // at this cast.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.initCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops lazyLoad from loading into a destroyed view until onCreateView runs again.
        isPrepared = false;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        // position indexes villageStatusInfoList, which is in the same order as the urls given to
        // the banner. The detail screen receives that row's static page URL and id.
        NewsDetailActivity.showNewsDetail(getActivity(), "", villageStatusInfoList.get(position).getStaticPageUrl(), villageStatusInfoList.get(position).getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets paging and requests page 1 for both the banner and the list. Because
        // onResume follows onCreateView, this runs in addition to any load made by lazyLoad.
        currentPage = 1;
        isLast = false;
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
        initData();
    }
}
