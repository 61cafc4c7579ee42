/*
 * Shows one diary entry, picked by the "Id" intent extra, with a header of detail fields above a
 * paged comment list, and lets the user post a comment. onCreate builds the header and list, then
 * starts the detail request and the first comment-page request. The detail reply fills the header,
 * the image grid and the video row. Its onFinished shows the edit button only to the entry's
 * creator. currentPage, isLast and commentList are shared by the pull listener, upComment and
 * initComment, and together they decide whether a comment reply replaces or extends the list.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.FolkDiaryCommentAdapter;
import com.rendavio.nmbd.adapter.GridViewBigAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.FolkDiaryCommentInfo;
import com.rendavio.nmbd.bean.FolkDiaryCommentResponse;
import com.rendavio.nmbd.bean.FolkDiaryDetailBean;
import com.rendavio.nmbd.bean.FolkDiaryDetailResponse;
import com.rendavio.nmbd.bean.WriteFolkDiaryActivity;
import com.rendavio.nmbd.listener.ClickAddPicListener;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.ui.NoScrollGridView;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.NewsDetailUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 民情日记详情
 */
public class FolkDiaryDetailActivity extends BaseActivity implements ClickAddPicListener {

    /**
     * Supplies the token sent with every request and the user id compared against the entry's
     * creator.
     */
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Stays null until a successful detail reply; onFinished reads null as "hide the edit button".
     */
    private FolkDiaryDetailBean folkDiaryDetailBean;
    private GridViewBigAdapter gridViewAdapter;
    /**
     * One Uri per comma-separated piece of imageUrl, or null when the entry has no images; the
     * same list feeds the grid, the picture viewer and the edit screen.
     */
    private List<Uri> photoData;
    /**
     * The list given to the adapter; a page-1 reply reassigns this field, so setData must follow
     * every reassignment to keep the adapter on the same list.
     */
    private List<FolkDiaryCommentInfo> commentList;
    private FolkDiaryCommentAdapter folkDiaryCommentAdapter;
    @BindView(R.id.input_content_et)
    EditText inputContentEt;
    @BindView(R.id.up_tv)
    TextView upTv;
    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    /**
     * 1-based page number sent as "page"; reset to 1 by restoreData and after a posted comment,
     * and raised by one on each pull-up.
     */
    private int currentPage;
    /**
     * True from onCreate until onDestroy.
     */
    private boolean isPrepared = false;

    /**
     * The video URL is saved through this before VideoPlayActivity starts; the intent itself
     * carries no URL.
     */
    private NewsDetailUtils newsDetailUtils = new NewsDetailUtils();
    // 头部数据
    private TextView titleTv, timeTv, createUserTv, village_tv, weather_tv, week_tv, date_tv, location_tv,
            daily_log_tv, reason_tv, process_tv, result_tv, info_type_tv, participate_tv, advice_tv;
    private NoScrollGridView imageUrlIv;
    private RelativeLayout video_rl;
    /**
     * While true, pull-up sends no request and only closes the indicator.
     */
    private boolean isLast = false;

    /**
     * Any message simply ends the list's refresh animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordEventsLv.onRefreshComplete();
        }
    };
    /**
     * Created lazily by whichever of upComment and initComment runs first, and then shared. Its
     * text is set only on creation, so after onCreate's initComment it reads "正在加载" for comment
     * posts too.
     */
    private DialogLoading dialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_folk_diary);
        // Binding must precede initNewsView, which uses recordEventsLv.
        ButterKnife.bind(this);
        isPrepared = true;
        setTitle("日记详情");
        App.getInstance().addActivity_(this);
        currentPage = 1;
        // The header must exist before getDetail's reply sets its texts, and commentList before
        // initComment's reply touches it.
        initNewsView();
        getDetail();
        initComment();

        upTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is refused; whitespace passes.
                if (!inputContentEt.getText().toString().isEmpty())
                    upComment();
                else
                    ToastUtil.showToast("提交的评价不可为空");
            }
        });
    }

    // 上传评价！
    public void upComment() {
        if (null == dialogLoading) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在提交");
        }
        // upComment is public, so it repeats the empty check for callers other than the button.
        HashMap<String, String> param = new HashMap<String, String>();
        if (inputContentEt.getText().toString().isEmpty()) {
            ToastUtil.showToast("评论不能为空");
            return;
        }
        param.put("token", loginInfoUtils.getToken());
        // The key is "Id" with a capital I, while the edit screen receives it as "id".
        param.put("id", getIntent().getStringExtra("Id"));
        param.put("content", inputContentEt.getText().toString());
        QNHttp.post("https://portal.example:91/app-api/appDiary/addComment", param, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo result) {
                if (null != dialogLoading)
                    dialogLoading.stopProgress();
                // A reply that is not a success only closes the dialog; the input text is kept.
                if (result.isSuccess()) {
                    ToastUtil.showToast("提交成功");
                    inputContentEt.setText("");
                    // 刷新一下评论列表
                    currentPage = 1;
                    // Reloading from page 1 replaces the list, so the new comment appears without
                    // duplicating rows already shown.
                    initComment();
                }
            }

            @Override
            public void onError(Exception e) {
                if (null != dialogLoading)
                    dialogLoading.stopProgress();
            }
        });
    }

    // 评论列表的初始化
    public void initNewsView() {

        initHeadView();
        // The adapter takes this list instance; a page-1 reply replaces it through setData.
        commentList = new ArrayList<>();
        folkDiaryCommentAdapter = new FolkDiaryCommentAdapter(this, commentList);
        recordEventsLv.setAdapter(folkDiaryCommentAdapter);
        // DISABLED turns off both pull gestures, so the listener below runs only after a mode
        // enabling them is set.
        recordEventsLv.setMode(PullToRefreshBase.Mode.DISABLED);
        // The (false, true) proxy holds the footer labels, which are the ones used for pull-up.
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");

        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新

                restoreData();
                initComment();


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                if (!isLast) {
                    currentPage = currentPage + 1;
                    initComment();

                } else {
                    // With no further pages, the indicator is closed through the handler 500 ms
                    // later.
                    handler.sendEmptyMessageDelayed(0, 500);
                }

            }
        });
    }

    // 初始化头部视图
    public void initHeadView() {
        // It is inflated with no parent, so the next line gives it AbsListView params, which a
        // ListView header needs.
        View view = LayoutInflater.from(this).inflate(R.layout.folk_diary_header, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Added before initNewsView calls setAdapter, so the header is part of the adapter the
        // list wraps.
        recordEventsLv.getRefreshableView().addHeaderView(view);

        titleTv = (TextView) view.findViewById(R.id.title_tv);
        timeTv = (TextView) view.findViewById(R.id.time_tv);
        createUserTv = (TextView) view.findViewById(R.id.create_user_name);
        village_tv = (TextView) view.findViewById(R.id.village_tv);
        weather_tv = (TextView) view.findViewById(R.id.weather_tv);
        week_tv = (TextView) view.findViewById(R.id.week_tv);
        date_tv = (TextView) view.findViewById(R.id.date_tv);
        location_tv = (TextView) view.findViewById(R.id.location_tv);
        daily_log_tv = (TextView) view.findViewById(R.id.daily_log_tv);
        reason_tv = (TextView) view.findViewById(R.id.reason_tv);
        process_tv = (TextView) view.findViewById(R.id.process_tv);
        result_tv = (TextView) view.findViewById(R.id.result_tv);
        advice_tv = (TextView) view.findViewById(R.id.advice_tv);
        info_type_tv = (TextView) view.findViewById(R.id.info_type_tv);
        participate_tv = (TextView) view.findViewById(R.id.participate_tv);
        imageUrlIv = (NoScrollGridView) view.findViewById(R.id.image_url_iv);
        video_rl = (RelativeLayout) view.findViewById(R.id.video_rl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPrepared = false;
    }

    // 重置数据
    public void restoreData() {
        // Also drops the list back to DISABLED, so pull gestures stay off after a reset.
        isLast = false;
        recordEventsLv.setMode(PullToRefreshBase.Mode.DISABLED);
        currentPage = 1;
        // Clearing the list the adapter holds empties the display before the reload reply arrives.
        if (null != commentList)
            commentList.clear();
    }

    /**
     * Loads the rows for currentPage into commentList: page 1 replaces the list, later pages
     * append.
     */
    private void initComment() {
        if (null == dialogLoading) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在加载");
        }
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", loginInfoUtils.getToken());
        param.put("id", getIntent().getStringExtra("Id"));
        // Sends, for example, "2" after one pull-up.
        param.put("page", currentPage + "");
        // Up to 100 comments are asked for per page.
        param.put("rows", "100");
        QNHttp.postBySessionId("https://portal.example:91/app-api/appDiary/queryCommentList", param, new CommonCallBack<FolkDiaryCommentResponse>() {
            @Override
            public void onSuccess(FolkDiaryCommentResponse result) {
                if (null != dialogLoading)
                    dialogLoading.stopProgress();
                if (result.isSuccess()) {
                    // Page 1 (or an empty list) replaces the rows, so a reply still arriving for
                    // an earlier load is not shown twice; later pages append.
                    if (commentList.size() == 0 || currentPage == 1) {
                        // Example: page 1 returns 100 rows and replaces the list; a pull-up sets
                        // currentPage to 2, and 30 more rows are appended, giving 130.
                        commentList = result.getRows();
                    } else {
                        commentList.addAll(result.getRows());
                    }
                    folkDiaryCommentAdapter.setData(commentList);
                }
                // The refresh indicator closes whether or not the reply reported success.
                recordEventsLv.onRefreshComplete();

            }

            @Override
            public void onError(Exception e) {
                if (null != dialogLoading)
                    dialogLoading.stopProgress();
                recordEventsLv.onRefreshComplete();
            }
        });
    }
    //获取详情
    private void getDetail() {
        // Runs without the loading dialog, unlike the comment requests.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", loginInfoUtils.getToken());
        param.put("id", getIntent().getStringExtra("Id"));
        QNHttp.postBySessionId("https://portal.example:91/app-api/appDiary/queryDetail", param, new CommonCallBack<FolkDiaryDetailResponse>() {
            @Override
            public void onSuccess(FolkDiaryDetailResponse result) {
                if (result.isSuccess()) {
                    // Here getRows returns a single bean, not a list.
                    folkDiaryDetailBean = result.getRows();
                    titleTv.setText(folkDiaryDetailBean.getTitle());
                    timeTv.setText(folkDiaryDetailBean.getReleaseDate());
                    createUserTv.setText(folkDiaryDetailBean.getRecorderName());
                    village_tv.setText(folkDiaryDetailBean.getVillageName());
                    weather_tv.setText(folkDiaryDetailBean.getWeather());
                    week_tv.setText(folkDiaryDetailBean.getDay());
                    date_tv.setText(folkDiaryDetailBean.getReleaseDate());
                    location_tv.setText(folkDiaryDetailBean.getAddress());
                    daily_log_tv.setText(folkDiaryDetailBean.getWorkLog());
                    reason_tv.setText(folkDiaryDetailBean.getReason());
                    process_tv.setText(folkDiaryDetailBean.getProcess());
                    result_tv.setText(folkDiaryDetailBean.getResult());
                    advice_tv.setText(folkDiaryDetailBean.getSuggestion());
                    info_type_tv.setText(folkDiaryDetailBean.getMsgType());
                    advice_tv.setText(folkDiaryDetailBean.getSuggestion());
                    participate_tv.setText(folkDiaryDetailBean.getParticipant());

                    // Example: "a.jpg,b.jpg," yields two Uris, because String.split drops trailing
                    // empty strings.
                    if (folkDiaryDetailBean.getImageUrl() != null && !folkDiaryDetailBean.getImageUrl().isEmpty()) {
                        //多个图片
                        photoData = new ArrayList<>();
                        imageUrlIv.setVisibility(View.VISIBLE);
                        String[] imageUrls = folkDiaryDetailBean.getImageUrl().split(",");
                        for (int i = 0; i < imageUrls.length; i++) {
                            photoData.add(Uri.parse(imageUrls[i]));
                        }
                        gridViewAdapter = new GridViewBigAdapter(FolkDiaryDetailActivity.this, photoData);
                        // Taps on grid items come back to this activity's changBig.
                        gridViewAdapter.setClickAddListener(FolkDiaryDetailActivity.this);
                        imageUrlIv.setAdapter(gridViewAdapter);
                        imageUrlIv.setVisibility(View.VISIBLE);

                    }
                    if (folkDiaryDetailBean.getVideoUrl() != null && !folkDiaryDetailBean.getVideoUrl().isEmpty()) {
                        // Stored before the click listener is set, so VideoPlayActivity can start
                        // with an empty intent.
                        newsDetailUtils.saveVideoUrl(folkDiaryDetailBean.getVideoUrl());
                        video_rl.setVisibility(View.VISIBLE);
                        video_rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(FolkDiaryDetailActivity.this, VideoPlayActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // The dialog is only ever created by the comment methods, so it may still be null
                // here.
                if (null != dialogLoading)
                    dialogLoading.stopProgress();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // more_img is not declared in this class. A null bean, meaning no successful
                // reply, hides it just as a different creator does.
                if (folkDiaryDetailBean == null
                        || !folkDiaryDetailBean.getCreateUserId().equals(loginInfoUtils.getUserId())) {
                    more_img.setVisibility(View.GONE);
                } else {
                    more_img.setVisibility(View.VISIBLE);
                    more_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(FolkDiaryDetailActivity.this, WriteFolkDiaryActivity.class);
                            // The editor is seeded with the header's displayed text rather than
                            // the bean's fields.
                            intent.putExtra("createUserTv", createUserTv.getText());
                            intent.putExtra("village_tv", village_tv.getText());
                            intent.putExtra("weather_tv", weather_tv.getText());
                            intent.putExtra("week_tv", week_tv.getText());
                            intent.putExtra("date_tv", date_tv.getText());
                            intent.putExtra("location_tv", location_tv.getText());
                            intent.putExtra("daily_log_tv", daily_log_tv.getText());
                            intent.putExtra("reason_tv", reason_tv.getText());
                            intent.putExtra("process_tv", process_tv.getText());
                            intent.putExtra("result_tv", result_tv.getText());
                            intent.putExtra("info_type_tv", info_type_tv.getText());
                            intent.putExtra("participate_tv", participate_tv.getText());
                            intent.putExtra("advice_tv", advice_tv.getText());
                            intent.putExtra("id", getIntent().getStringExtra("Id"));
                            // May be null when the entry has no images.
                            intent.putExtra("photoData", (Serializable) photoData);
                            intent.putExtra("videoData", folkDiaryDetailBean.getVideoUrl());
                            startActivity(intent);
                            // Closing this screen means leaving the editor does not return to this
                            // copy of the detail.
                            finish();
                        }
                    });
                }
            }
        });
    }


    /**
     * Opens the full-size viewer on all the entry's Uris, starting at the tapped index passed as
     * "which".
     */
    @Override
    public void changBig(int position) {
        // 查看大图
        Intent intent = new Intent(this, ViewPageImage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("uris", (Serializable) photoData);
        intent.putExtras(bundle);
        intent.putExtra("which", position);
        startActivity(intent);

    }

    @Override
    public void delete(int position) {

    }

    @Override
    public void addPic() {

    }
}
