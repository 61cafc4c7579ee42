/*
 * Shows one help request and its comments, both fetched by the "id" intent extra: the request's
 * fields fill a header view, and the comments fill the rows of a pull-to-refresh list. onCreate
 * builds the header and adapter first, then starts two separate requests, one for the detail and
 * one for the comment list. Comment rows go into the shared commentList, and initComment only
 * appends to it. So both pull-down refresh and a successful comment post clear the list before
 * reloading. Tapping an image in the header grid opens a full-screen viewer with every image URI
 * and the tapped position.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.GridViewBigAdapter;
import com.rendavio.nmbd.adapter.HelpCommentAdapter;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.HelpCommentInfo;
import com.rendavio.nmbd.bean.HelpCommentReponse;
import com.rendavio.nmbd.bean.WantHelpDetailInfo;
import com.rendavio.nmbd.bean.WantHelpDetailResponse;
import com.rendavio.nmbd.htmlspanner.HtmlSpanner;
import com.rendavio.nmbd.listener.ClickAddPicListener;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.ui.NoScrollGridView;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The image grid adapter calls back through ClickAddPicListener; only changBig does anything here.
 */
public class WantHelpDetailActivity extends BaseActivity implements ClickAddPicListener{

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @BindView(R.id.input_content_et)
    EditText inputContentEt;

    @BindView(R.id.up_tv)
    TextView upTv;

    private HtmlSpanner htmlSpanner = new HtmlSpanner();

    private DialogLoading dialogLoading;

    private String newsContent;

    /**
     * Starts as an empty instance and is replaced by the server record when the detail request
     * succeeds.
     */
    private WantHelpDetailInfo newsDailylist;

    /**
     * Shared with helpCommentAdapter; initComment adds to it, so it must be cleared before a
     * reload or rows would repeat.
     */
    private List<HelpCommentInfo> commentList;

    private HelpCommentAdapter helpCommentAdapter;

    private TextView newsUnitTv, viewCountTv, createUserTv, createTimeTv, auditUserTv, newsContentTv, titleTv;

    private NoScrollGridView imageUrlIv;

    /**
     * Built from the pipe-separated image string and passed whole to the image viewer.
     */
    private List<Uri> photoData;

    private GridViewBigAdapter gridViewAdapter;

    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_folk_diary);
        // Must run before initNewsView, which uses the bound recordEventsLv.
        ButterKnife.bind(this);
        newsDailylist = new WantHelpDetailInfo();
        // Creates commentList and the adapter, which initComment's success callback needs.
        initNewsView();
        initDetailData();
        setTitle("详情");
        initComment();
        upTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected here; whitespace-only text still goes to
                // upComment.
                if (!inputContentEt.getText().toString().isEmpty()) {
                    upComment();
                } else {
                    ToastUtil.showToast("提交的评价不可为空");
                }
            }
        });
    }

    public void initNewsView() {
        initHeadView();
        commentList = new ArrayList<>();
        helpCommentAdapter = new HelpCommentAdapter(this, commentList);
        recordEventsLv.setAdapter(helpCommentAdapter);
        // Only pull-down refresh is enabled.
        recordEventsLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The arguments (false, true) apply these labels to the end loading layout only.
        recordEventsLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recordEventsLv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        recordEventsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the rows first, because initComment appends.
                WantHelpDetailActivity.this.restoreData();
                WantHelpDetailActivity.this.initComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    public void initHeadView() {
        //设置新闻头部View
        View headView = LayoutInflater.from(this).inflate(R.layout.item_want_help_detail, null);
        // A list header needs AbsListView.LayoutParams, and inflating with a null parent gives it
        // none of its own.
        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // The header is added before initNewsView calls setAdapter, the order older ListView
        // versions require.
        recordEventsLv.getRefreshableView().addHeaderView(headView);

        titleTv = (TextView) headView.findViewById(R.id.title_tv);
        createUserTv = (TextView) headView.findViewById(R.id.create_user_tv);
        createTimeTv = (TextView) headView.findViewById(R.id.create_time_tv);
        auditUserTv = (TextView) headView.findViewById(R.id.audit_user_tv);
        newsContentTv = (TextView) headView.findViewById(R.id.news_content_tv);
        viewCountTv = (TextView) headView.findViewById(R.id.viewCount_tv);
        newsUnitTv = (TextView) headView.findViewById(R.id.news_unit_tv);
        imageUrlIv = (NoScrollGridView) headView.findViewById(R.id.image_url_iv);
    }

    private void initComment() {
        // The dialog is created and started only on the first call; later calls reuse the existing
        // one and do not restart it.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(WantHelpDetailActivity.this);
            dialogLoading.setProgressText("正在加载");
            dialogLoading.startProgress();
        }
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("token", loginInfoUtils.getToken());
        requestParams.put("id", getIntent().getStringExtra("id"));
        QNHttp.postBySessionId("https://helpdesk.example:91/app-api/seekHelp/queryComment", requestParams, new CommonCallBack<HelpCommentReponse>() {
            @Override
            public void onSuccess(HelpCommentReponse reponse) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (reponse.isSuccess()) {
                    // Rows are appended to whatever the list still holds, and onRefreshComplete
                    // runs on both paths to stop the refresh indicator.
                    commentList.addAll(reponse.getRows());
                    helpCommentAdapter.setData(commentList);
                }
                recordEventsLv.onRefreshComplete();
            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                recordEventsLv.onRefreshComplete();
            }
        });
    }

    public void upComment() {
        // The dialog is created and started only if no earlier load has already created one.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(WantHelpDetailActivity.this);
            dialogLoading.setProgressText("正在提交");
            dialogLoading.startProgress();
        }
        HashMap<String, String> requestParams = new HashMap<String, String>();
        // Checked again here because upComment is public and can be called without the click
        // handler's check.
        if (inputContentEt.getText().toString().isEmpty()) {
            ToastUtil.showToast("评论不能为空");
            return;
        }
        requestParams.put("token", loginInfoUtils.getToken());
        // The same intent "id" that loaded the detail is sent as the comment's parent id.
        requestParams.put("seekHelpId", getIntent().getStringExtra("id"));
        requestParams.put("content", inputContentEt.getText().toString());
        QNHttp.post("https://helpdesk.example:91/app-api/seekHelp/comment", requestParams, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (baseInfo.isSuccess()) {
                    ToastUtil.showToast("提交成功");
                    inputContentEt.setText("");
                    if (commentList != null) {
                        // Cleared so that the reload in initComment shows the full list once,
                        // including the new comment, without duplicates.
                        commentList.clear();
                    }
                    initComment();
                } else {
                    ToastUtil.showToast("提交失败");
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                ToastUtil.showToast("提交失败");
            }
        });
    }

    public void restoreData() {
        recordEventsLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if (commentList != null) {
            commentList.clear();
            helpCommentAdapter.setData(commentList);
        }
    }

    private void initDetailData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("token", loginInfoUtils.getToken());
        QNHttp.post("https://helpdesk.example:91/app-api/seekHelp/queryDetail", params, new CommonCallBack<WantHelpDetailResponse>() {
            @Override
            public void onSuccess(WantHelpDetailResponse reponse) {
                if (reponse.isSuccess()) {
                    newsDailylist = reponse.getRows();
                    newsContent = newsDailylist.getContent();
                    // HTML is parsed on a worker thread so the UI thread is not held up, and
                    // runOnUiThread is needed because views may only be changed on the main
                    // thread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            final Spannable span = htmlSpanner.fromHtml(newsContent);
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    newsContentTv.setText(span);
                                }
                            });
                        }
                    }).start();
                    // The target unit row becomes visible only when that field is non-empty;
                    // otherwise it keeps its layout visibility.
                    if (!newsDailylist.getTargetUnit().isEmpty()) {
                        newsUnitTv.setVisibility(View.VISIBLE);
                        newsUnitTv.setText("目标单位：" + newsDailylist.getTargetUnit());
                    }
                    titleTv.setText(newsDailylist.getTitle());
                    createTimeTv.setText(newsDailylist.getCreateTime());
                    createUserTv.setText(newsDailylist.getCreateUserName());
                    viewCountTv.setText(newsDailylist.getViewCount());
                    auditUserTv.setText(newsDailylist.getAuditUserName());
                    // An empty image string leaves photoData null and the grid at its layout
                    // visibility.
                    if (!newsDailylist.getImageUrl().isEmpty()) {
                        photoData = new ArrayList<>();
                        imageUrlIv.setVisibility(View.VISIBLE);
                        // The bar is escaped because split takes a regex, where a bare | means
                        // alternation; for example "a.jpg|b.jpg" gives two URIs.
                        String[] imageUrls = newsDailylist.getImageUrl().split("\\|");
                        for (int i = 0; i < imageUrls.length; i++) {
                            photoData.add(Uri.parse(imageUrls[i]));
                        }
                        gridViewAdapter = new GridViewBigAdapter(WantHelpDetailActivity.this, photoData);
                        gridViewAdapter.setClickAddListener(WantHelpDetailActivity.this);
                        imageUrlIv.setAdapter(gridViewAdapter);
                        imageUrlIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    LogUtils.e(reponse.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void addPic() {

    }

    @Override
    public void delete(int position) {

    }

    @Override
    public void changBig(int position) {
        Intent intent = new Intent(this, ViewPageImage.class);
        Bundle bundle = new Bundle();
        // The whole URI list goes under "uris" and the tapped index under "which", so the viewer
        // can page from that image.
        bundle.putSerializable("uris", (Serializable) photoData);
        intent.putExtras(bundle);
        intent.putExtra("which", position);
        startActivity(intent);
    }
}
