/*
 * Shows one experience entry with its comments beneath it and lets the user post a new comment.
 * onCreate inflates a list header for the entry's fields, attaches the comment adapter, and then
 * sends two independent requests: initData fills the header, and initEvaluate appends comments to
 * evaluetList, which the adapter shares. upEvluet posts the typed text and, on success, clears the
 * list and reloads page 1. Every request carries the entry id from the launching Intent's "id"
 * extra and the login token.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.EvaluetAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.EvaluetInfo;
import com.rendavio.nmbd.bean.EvaluetResponse;
import com.rendavio.nmbd.bean.ExperienceSunDetailResponse;
import com.rendavio.nmbd.htmlspanner.HtmlSpanner;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.NewsDetailUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExperienceSunDetailAcivity extends BaseActivity {


    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    @BindView(R.id.evaluet_et)
    EditText evaluetEt;
    @BindView(R.id.up_tv)
    TextView upTv;

    /**
     * Header views assigned in initHeadView. They are null until it runs, so it has to complete
     * before initData's response arrives, which onCreate's order ensures.
     */
    private TextView titleTv;
    private TextView timeTv;
    private TextView authorTv;
    private TextView enterpraiseTv;
    private TextView contentTv;
    private TextView lookAccountTv;
    private ImageView imageIv;
    private ImageView video_rl;
    private String contentStr;
    /**
     * Body HTML from the detail response, kept in a field so the background parsing thread can
     * read it.
     */
    private String newsContent;

    private DialogLoading dialogLoading;
    private HtmlSpanner htmlSpanner;
    //当前页数
    private int currentPage;
    private NewsDetailUtils newsDetailUtils = new NewsDetailUtils();
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private List<EvaluetInfo> evaluetList;
    private boolean isLast;
    private EvaluetAdapter evaluetAdapter;
    private static final String REGEX_HTML = "<[^>]+>"; // 定义HTML标签的正则表达式
    private static final String REGEX_HTML2 = "\\&[a-zA-Z]{1,10};"; // 定义HTML转义字符的正则表达式

    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式

    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式

    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";// 定义空格回车换行符
    /**
     * Closes the refresh indicator 500 ms after a pull-up that has nothing left to load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordEventsLv.onRefreshComplete();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_sun_detail);
        ButterKnife.bind(this);
        setTitle("心得晒单");
        App.getInstance().addActivity_(this);
        currentPage = 1;
        htmlSpanner = new HtmlSpanner();
        // Order matters: initNewsView creates the header views and evaluetList before the requests
        // whose callbacks write into them are sent.
        initNewsView();
        initData();
        initEvaluate();
        upTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty input is rejected here; text made only of spaces still
                // passes and is submitted.
                if (!evaluetEt.getText().toString().isEmpty()) {
                    upEvluet();
                } else {
                    ToastUtil.showToast("提交的评价不可为空");
                }
            }
        });

    }

    private void upEvluet() {
        // The one dialog is shared with the loading methods, so its progress text is set by
        // whichever call creates it first, which is initData from onCreate.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在提交");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("token", loginInfoUtils.getToken());
        params.put("content", evaluetEt.getText().toString());
        QNHttp.postBySessionId("https://party-service.example:91/party-api/appExperience/addComment", params, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (baseInfo.isSuccess()) {
                    ToastUtil.showToast("提交成功");
                    evaluetEt.setText("");
                    // Resetting to page 1 makes the refreshed comments replace the old rows
                    // instead of following them.
                    currentPage = 1;
                    initEvaluate();
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
            }
        });

    }

    public void initHeadView() {
        // Inflated without a parent, so the layout params are set by hand; a ListView header needs
        // AbsListView.LayoutParams.
        View view = LayoutInflater.from(this).inflate(R.layout.header_experience_sun_detail, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Added before setAdapter is called in initNewsView, an order older ListView versions
        // require.
        recordEventsLv.getRefreshableView().addHeaderView(view);
        recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);

        titleTv = (TextView) view.findViewById(R.id.title_tv);
        timeTv = (TextView) view.findViewById(R.id.time_tv);
        authorTv = (TextView) view.findViewById(R.id.author_tv);
        enterpraiseTv = (TextView) view.findViewById(R.id.enterpraise_tv);
        contentTv = (TextView) view.findViewById(R.id.content_tv);
        lookAccountTv = (TextView) view.findViewById(R.id.look_account_tv);
        imageIv = (ImageView) view.findViewById(R.id.image_iv);
        video_rl = (ImageView) view.findViewById(R.id.video_rl);
    }

    public void initNewsView() {
        initHeadView();
        evaluetList = new ArrayList<>();
        evaluetAdapter = new EvaluetAdapter(this, evaluetList);
        recordEventsLv.setAdapter(evaluetAdapter);
        // These labels apply only to the bottom, pull-up loading layout.
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarts paging from page 1 and turns both pull directions back on before
                // requesting comments again.
                currentPage = 1;
                isLast = false;
                recordEventsLv.setMode(PullToRefreshBase.Mode.BOTH);
                initEvaluate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isLast) {
                    // The page advances before the request, so the next 100 comments are requested
                    // and appended to the current list.
                    currentPage++;
                    initEvaluate();
                } else {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    private void initEvaluate() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("token", loginInfoUtils.getToken());
        params.put("page", "" + currentPage);
        // Asks for 100 comments per page, compared with 10 rows per page on the list screen.
        params.put("rows", "100");
        QNHttp.postBySessionId("https://party-service.example:91/party-api/appExperience/queryCommentList", params, new CommonCallBack<EvaluetResponse>() {
            @Override
            public void onSuccess(EvaluetResponse response) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (response.isSuccess()) {
                    // A page-1 reply replaces the comments, later pages are appended to the list
                    // the adapter shares; setData passes that same list back to the adapter.
                    if (currentPage == 1) {
                        evaluetList.clear();
                    }
                    evaluetList.addAll(response.getRows());
                    evaluetAdapter.setData(evaluetList);
                    if (response.getRows().isEmpty()) {
                        isLast = true;
                    }
                } else if (currentPage > 1) {
                    currentPage--;
                }
                // The refresh indicator is closed whether or not the response reports success.
                recordEventsLv.onRefreshComplete();
            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (currentPage > 1) {
                    currentPage--;
                }
                recordEventsLv.onRefreshComplete();
            }
        });
    }

    private void initData() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("token", loginInfoUtils.getToken());
        QNHttp.postBySessionId("https://party-service.example:91/party-api/appExperience/queryDetail", params, new CommonCallBack<ExperienceSunDetailResponse>() {
            @Override
            public void onSuccess(ExperienceSunDetailResponse response) {
                // The header is filled only on success; here getRows() returns one detail object,
                // not a list.
                if (response.isSuccess()) {
                    titleTv.setText(response.getRows().getTitle());
                    timeTv.setText(response.getRows().getReleaseDate());
                    authorTv.setText(response.getRows().getCreateUserName());
                    enterpraiseTv.setText(response.getRows().getAreaName());
                    newsContent = response.getRows().getContent();
                    // HTML parsing runs off the UI thread; the result is posted back
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Views may be changed only on the UI thread, so the parsed text is
                            // handed back through runOnUiThread; spannable is final so the inner
                            // Runnable can capture it.
                            final Spannable spannable = htmlSpanner.fromHtml(newsContent);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    contentTv.setText(spannable);
                                }
                            });
                        }
                    }).start();
                    // With no video URL the cover is hidden. Otherwise the URL is stored through
                    // newsDetailUtils and the cover is shown; the click Intent carries no extras,
                    // so the URL reaches the player only through that stored value.
                    if (TextUtils.isEmpty(response.getRows().getVideoUrl())) {
                        video_rl.setVisibility(View.GONE);
                    } else {
                        newsDetailUtils.saveVideoUrl(response.getRows().getVideoUrl());
                        video_rl.setVisibility(View.VISIBLE);
                        // The cover is a local drawable, loaded through Glide into the ImageView.
                        Glide.with(ExperienceSunDetailAcivity.this).load(R.drawable.video_cover).into(video_rl);
                        video_rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ExperienceSunDetailAcivity.this, VideoPlayActivity.class);
                                startActivity(intent);
                            }
                        });

                    }
                    // The image is loaded only when a URL is present; otherwise imageIv keeps what
                    // its layout shows.
                    if (!TextUtils.isEmpty(response.getRows().getImageUrl())) {
                        Glide.with(ExperienceSunDetailAcivity.this).load(response.getRows().getImageUrl()).into(imageIv);
                    }
                    lookAccountTv.setText(response.getRows().getViewCount());
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
            }
        });
    }
}
