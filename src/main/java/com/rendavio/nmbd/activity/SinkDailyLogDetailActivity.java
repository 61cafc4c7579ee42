/*
 * Shows one sink log identified by the intent's "Id" extra: onCreate posts the token and that id
 * to the detail endpoint, and the returned bean drives the rest of the screen. When the request
 * finishes, getDetail copies up to three work items into slot fields and keeps the id and read
 * list, then calls initView. initView builds the header, footer and item list, and gives the log's
 * creator an edit button that sends the displayed values to ChangeDailyLogActivity. The bottom bar
 * posts a comment for the same id, and tapping a picture opens a pager over the parsed image Uris.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.GridViewBigAdapter;
import com.rendavio.nmbd.adapter.SinkDailyItemAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.ChangeDailyLogActivity;
import com.rendavio.nmbd.bean.SinkDailyLogDetailBean;
import com.rendavio.nmbd.bean.SinkDailyLogDetailResponse;
import com.rendavio.nmbd.bean.SinkDailyLogItemResponse;
import com.rendavio.nmbd.bean.readUserListInfo;
import com.rendavio.nmbd.listener.ClickAddPicListener;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.ui.NoScrollGridView;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.NewsDetailUtils;
import com.rendavio.nmbd.utils.ToastUtil;
import com.rendavio.nmbd.utils.ViewLargeImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 下沉日志详情
public class SinkDailyLogDetailActivity extends BaseActivity implements ClickAddPicListener {
    /**
     * Supplies both the token sent with each request and the user id compared against the log's
     * creator.
     */
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private DialogLoading dialogLoading;
    /**
     * Null until a detail request succeeds; initHeadView and initView read it without null checks,
     * so they run only after getDetail has confirmed it is set.
     */
    private SinkDailyLogDetailBean dailyLogDetailBean;
    private List<SinkDailyLogItemResponse> dailyLogItemResponses;
    private SinkDailyItemAdapter dailyLogItemAdapter;
    private ImageView videoRl;
    private TextView commentTv, areaName, nameTv, timeTvBelow, cadreTotalTv, cadrePresentTv, reasonTv, weather, record_name, record_time,
            village_name, participate_people, other_task, readPerson, leader_check_status;
    private NoScrollGridView gridView;
    private ViewLargeImageUtils viewLargeImageUtils = new ViewLargeImageUtils();
    private NewsDetailUtils newsDetailUtils = new NewsDetailUtils();
    private GridViewBigAdapter gridViewAdapter;
    private int currentPage;
    private boolean isLast;
    /**
     * Image Uris parsed from the comma-separated imageUrl; stays null when the URL is empty. The
     * same list is passed to the image pager and to the edit screen.
     */
    private List<Uri> photoData;
    private String id;
    private String read;
    /**
     * Collects the bean's item list when the detail request finishes, and is the source for the
     * numbered slot fields below.
     */
    private List<SinkDailyLogItemResponse> info_list;
    /**
     * Slot fields for the first three work items, filled in getDetail and forwarded one by one as
     * extras by the edit button; slots past the item count stay null.
     */
    private String responsible_person1;
    private String work_status1;
    private String difficulties1;
    private String responsible_person2;
    private String work_status2;
    private String difficulties2;
    private String responsible_person3;
    private String work_status3;
    private String difficulties3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sink_daily_detail_activiy);
        // Must run before upTv and the other @BindView fields are touched below; it fills them
        // through SinkDailyLogDetailActivity_ViewBinding.
        ButterKnife.bind(this);
        setTitle("下沉日志详情");
        more_img.setVisibility(View.VISIBLE);
        App.getInstance().addActivity_(this);
        // Starts the asynchronous fetch; the header, item list and edit button are built only when
        // it completes.
        getDetail();
        upTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected here, so an entry of a single space still
                // passes and is submitted.
                if (!inputContentEt.getText().toString().isEmpty()) {
                    upComment();
                } else {
                    ToastUtil.showToast("提交的评价不可为空");
                }

            }
        });
        info_list = new ArrayList<>();
    }

    /**
     * 提交评论
     */
    public void upComment() {
        // The loading dialog is created once and reused on later submits; both callbacks stop it.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(SinkDailyLogDetailActivity.this);
            dialogLoading.setProgressText("正在提交");
        }
        HashMap<String, String> params = new HashMap<>();
        // Repeats the button's empty check, so a direct call to this public method with an empty
        // box also shows a toast and sends nothing.
        if (inputContentEt.getText().toString().isEmpty()) {
            ToastUtil.showToast("评论不能为空");
            return;
        }
        params.put("token", loginInfoUtils.getToken());
        // Uses the same "Id" extra as getDetail, so the comment is attached to the log being
        // shown.
        params.put("id", getIntent().getStringExtra("Id"));
        params.put("content", inputContentEt.getText().toString());
        QNHttp.post("https://portal.example:91/portal-api/appWorkSink/addWorkComment", params, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                if (baseInfo.isSuccess()) {
                    ToastUtil.showToast("提交成功");
                    // The box is cleared only on success, so after a failure the typed text stays
                    // for another try.
                    inputContentEt.setText("");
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

    /**
     * 得到下沉日志信息
     */
    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("id", getIntent().getStringExtra("Id"));
        QNHttp.post("https://portal.example:91/portal-api/appWorkSink/queryDetail", params, new CommonCallBack<SinkDailyLogDetailResponse>() {
            @Override
            public void onSuccess(SinkDailyLogDetailResponse dailyLogDetailResponse) {
                // When isSuccess is false the bean is left unchanged, which is null on the first
                // fetch.
                if (dailyLogDetailResponse.isSuccess()) {
                    dailyLogDetailBean = dailyLogDetailResponse.getRows();
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This runs after both success and error; if the request failed or isSuccess was
                // false, dailyLogDetailBean is still null and nothing is built.
                if (dailyLogDetailBean == null) {
                    return;
                }
                if (dailyLogDetailBean.getItemList() != null) {
                    info_list.addAll(dailyLogDetailBean.getItemList());
                }
                // Only sizes 1, 2 and 3 fill slots: three items fill all nine fields, two fill the
                // first six, one fills the first three, and four or more leave every slot null.
                int size = info_list.size();
                if (size != 0) {
                    if (size == 1) {
                        responsible_person1 = info_list.get(0).getResponsible_person();
                        work_status1 = info_list.get(0).getWork_status();
                        difficulties1 = info_list.get(0).getWork_difficulties();
                    } else if (size == 2) {
                        responsible_person1 = info_list.get(0).getResponsible_person();
                        work_status1 = info_list.get(0).getWork_status();
                        difficulties1 = info_list.get(0).getWork_difficulties();

                        responsible_person2 = info_list.get(1).getResponsible_person();
                        work_status2 = info_list.get(1).getWork_status();
                        difficulties2 = info_list.get(1).getWork_difficulties();
                    } else if (size == 3) {
                        responsible_person1 = info_list.get(0).getResponsible_person();
                        work_status1 = info_list.get(0).getWork_status();
                        difficulties1 = info_list.get(0).getWork_difficulties();

                        responsible_person2 = info_list.get(1).getResponsible_person();
                        work_status2 = info_list.get(1).getWork_status();
                        difficulties2 = info_list.get(1).getWork_difficulties();

                        responsible_person3 = info_list.get(2).getResponsible_person();
                        work_status3 = info_list.get(2).getWork_status();
                        difficulties3 = info_list.get(2).getWork_difficulties();

                    }
                }
                // Kept in its own field because the edit screen receives it as the "id" extra.
                id = dailyLogDetailBean.getId();
                // The read-user list may be null, as initHeadView also checks before using it.
                if (dailyLogDetailBean.getReadUserList() != null) {
                    read = dailyLogDetailBean.getReadUserList().toString();
                }
                // Runs last, because the header and edit button read the bean, the read list and
                // the slot fields set above.
                initView();
            }
        });
    }

    public void initHeadView() {
        // Both layouts are inflated without a parent, so the AbsListView params below give them
        // full width and wrapped height inside the list.
        View view = LayoutInflater.from(this).inflate(R.layout.header_sink_daily_detail, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.header_sink_daily_detail_bottom, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        footerView.setLayoutParams(params);
        recordEventsLv.getRefreshableView().addHeaderView(view);
        recordEventsLv.getRefreshableView().addFooterView(footerView);
        // Pulling is disabled, so the list only shows the log and its items and never refreshes.
        recordEventsLv.setMode(PullToRefreshBase.Mode.DISABLED);
        areaName = findViewById(R.id.area_name_tv);
        nameTv = (TextView) findViewById(R.id.name_tv);
        timeTvBelow = (TextView) findViewById(R.id.time_tv_below);
        cadreTotalTv = (TextView) findViewById(R.id.cadre_total_tv);
        cadrePresentTv = (TextView) findViewById(R.id.cadre_present_tv);
        reasonTv = (TextView) findViewById(R.id.reason_tv);
        gridView = findViewById(R.id.image);
        videoRl = (ImageView) findViewById(R.id.video_rl);
        commentTv = (TextView) findViewById(R.id.comment_tv);
        weather = (TextView) findViewById(R.id.weather);
        leader_check_status = (TextView) findViewById(R.id.leader_check_status);
        record_name = (TextView) findViewById(R.id.record_name);
        record_time = (TextView) findViewById(R.id.record_time);
        village_name = (TextView) findViewById(R.id.village_name);
        participate_people = (TextView) findViewById(R.id.participate_people);
        other_task = (TextView) findViewById(R.id.other_work_status);
        readPerson = (TextView) findViewById(R.id.read_person);
        if (dailyLogDetailBean.getReadUserList() != null) {
            // Joins reader names with commas and no trailing separator: readers A, B and C give
            // "A,B,C". append adds to any text the view already holds.
            for (int i = 0; i < dailyLogDetailBean.getReadUserList().size(); i++) {
                if (i == dailyLogDetailBean.getReadUserList().size() - 1) {
                    readPerson.append(dailyLogDetailBean.getReadUserList().get(i).getName());
                } else {
                    readPerson.append(dailyLogDetailBean.getReadUserList().get(i).getName() + ",");
                }
            }
        }
        areaName.setText(dailyLogDetailBean.getAreaName());
        nameTv.setText(dailyLogDetailBean.getVillage());
        timeTvBelow.setText(dailyLogDetailBean.getReleaseDate());
        cadreTotalTv.setText(dailyLogDetailBean.getCadreTotal());
        cadrePresentTv.setText(dailyLogDetailBean.getCadrePresent());
        reasonTv.setText(dailyLogDetailBean.getCadreAbsentReason());
        weather.setText(dailyLogDetailBean.getWeather());
        record_name.setText(dailyLogDetailBean.getRecorder());
        record_time.setText(dailyLogDetailBean.getCreateTimeStr());
        village_name.setText(dailyLogDetailBean.getAreaName());
        participate_people.setText(dailyLogDetailBean.getDay());
        // A null othertask or guidance is shown as 无, and that displayed text is what the edit
        // button later forwards.
        if (dailyLogDetailBean.getOthertask() == null) {
            other_task.setText("无");
        } else {
            other_task.setText(dailyLogDetailBean.getOthertask());
        }
        if (dailyLogDetailBean.getGuidance() == null) {
            leader_check_status.setText("无");
        } else {
            leader_check_status.setText(dailyLogDetailBean.getGuidance());
        }
        String videoUrl = dailyLogDetailBean.getVideoUrl();
        if (videoUrl == null) {
            videoUrl = "";
        }
        // An empty, single-space or "1" video URL hides the cover. Any other value is saved
        // through newsDetailUtils before the cover is shown, and the play intent carries no extra
        // of its own.
        if (videoUrl.equals("") || videoUrl.equals(" ") || videoUrl.equals("1")) {
            videoRl.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(R.drawable.video_cover).into(videoRl);
            newsDetailUtils.saveVideoUrl(dailyLogDetailBean.getVideoUrl());
            videoRl.setVisibility(View.VISIBLE);
            videoRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SinkDailyLogDetailActivity.this, VideoPlayActivity.class);
                    startActivity(intent);
                }
            });
        }
        String imageUrl = dailyLogDetailBean.getImageUrl();
        if (imageUrl == null) {
            imageUrl = "";
        }
        // 填充图片
        if (imageUrl.equals("") || imageUrl.equals(" ")) {
            gridView.setVisibility(View.GONE);
        } else {
            photoData = new ArrayList<>();
            gridView.setVisibility(View.VISIBLE);
            // Each comma-separated part becomes one Uri in order, so "a.jpg,b.jpg" gives two
            // entries at positions 0 and 1. String.split drops a trailing empty part, so "a.jpg,"
            // gives one.
            String[] image = dailyLogDetailBean.getImageUrl().split(",");
            for (int i = 0; i < image.length; i++) {
                photoData.add(Uri.parse(image[i]));
            }
            gridViewAdapter = new GridViewBigAdapter(this, photoData);
            gridViewAdapter.setClickAddListener(this);
            gridView.setAdapter(gridViewAdapter);
            gridView.setVisibility(View.VISIBLE);
        }
        // The bean's imageUrl is saved as it is, even when the grid was hidden.
        viewLargeImageUtils.saveImagUrl(dailyLogDetailBean.getImageUrl());

        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SinkDailyLogDetailActivity.this, SingDailyCommentActivity.class);
                // Passes the same "Id", so the comment list opens for the log shown here.
                intent.putExtra("Id", getIntent().getStringExtra("Id"));
                intent.putExtra("type", "1");// 下沉日志的评论
                startActivity(intent);
            }
        });
    }

    /**
     * These three views are filled by ButterKnife.bind in onCreate and are required, so binding
     * fails if the layout lacks any of them.
     */
    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    @BindView(R.id.up_tv)
    TextView upTv;
    @BindView(R.id.input_content_et)
    EditText inputContentEt;
    /**
     * Any message delivered here ends the list's refresh indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordEventsLv.onRefreshComplete();
        }
    };

    private void initView() {
        initHeadView();
        // The adapter is set on the list first, and the bean's items are then supplied through
        // setData whenever the bean has an item list.
        dailyLogItemAdapter = new SinkDailyItemAdapter(this, dailyLogItemResponses);
        recordEventsLv.setAdapter(dailyLogItemAdapter);
        if (dailyLogDetailBean.getItemList() != null) {
            recordEventsLv.setVisibility(View.VISIBLE);
            dailyLogItemAdapter.setData(dailyLogDetailBean.getItemList());
        }
        // Only the log's creator gets the edit button. getCreateUserId is dereferenced here, so
        // the bean must carry a creator id.
        if (!dailyLogDetailBean.getCreateUserId().equals(loginInfoUtils.getUserId())) {
            more_img.setVisibility(View.GONE);
        } else {
            more_img.setVisibility(View.VISIBLE);
            more_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit screen is filled from the on-screen text, not the bean fields.
                    // Placeholders such as 无 and the comma-joined reader names arrive there as
                    // values.
                    Intent intent = new Intent(SinkDailyLogDetailActivity.this, ChangeDailyLogActivity.class);
                    // 区域
                    intent.putExtra("areaName", areaName.getText());
                    // 所在村
                    intent.putExtra("nameTv", nameTv.getText());
                    // 填写时间
                    intent.putExtra("timeTvBelow", timeTvBelow.getText());
                    // 应到人数
                    intent.putExtra("cadreTotalTv", cadreTotalTv.getText());
                    // 实到人数
                    intent.putExtra("cadrePresentTv", cadrePresentTv.getText());
                    // 缺席原因
                    intent.putExtra("reasonTv", reasonTv.getText());
                    // 天气
                    intent.putExtra("weather", weather.getText());
                    // 领导指导情况
                    intent.putExtra("leader_check_status", leader_check_status.getText());
                    // 日志记录人
                    intent.putExtra("record_name", record_name.getText());
                    // 日志记录时间
                    intent.putExtra("record_time", record_time.getText());
                    // 日志记录机构
                    intent.putExtra("village_name", village_name.getText());
                    // 参加活动人员
                    intent.putExtra("participate_people", participate_people.getText());
                    // 其他工作
                    intent.putExtra("other_task", other_task.getText());
                    // 照片地址
                    intent.putExtra("photo_data", (Serializable) photoData);
                    // 视频地址
                    intent.putExtra("video_data", dailyLogDetailBean.getVideoUrl());
                    // 工作明细
                    intent.putExtra("responsible_person1", responsible_person1);
                    intent.putExtra("work_status1", work_status1);
                    intent.putExtra("difficulties1", difficulties1);

                    intent.putExtra("responsible_person2", responsible_person2);
                    intent.putExtra("work_status2", work_status2);
                    intent.putExtra("difficulties2", difficulties2);

                    intent.putExtra("responsible_person3", responsible_person3);
                    intent.putExtra("work_status3", work_status3);
                    intent.putExtra("difficulties3", difficulties3);
                    // The log id lets the edit screen tell which record it is changing.
                    intent.putExtra("id", id);
                    startActivity(intent);
                    // Finishing removes this detail screen from the back stack, so leaving the
                    // edit screen does not return to the values shown before editing.
                    finish();
                }
            });
        }
    }

    /**
     * Left empty, so a delete request from the image grid has no effect on this screen.
     */
    @Override
    public void delete(int position) {

    }

    @Override
    public void addPic() {

    }

    @Override
    public void changBig(int position) {
        // Opens the pager over all parsed photo Uris at the tapped index; position 1 starts on the
        // second image.
        Intent intent = new Intent(SinkDailyLogDetailActivity.this, ViewPageImage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("uris", (Serializable) photoData);
        intent.putExtras(bundle);
        intent.putExtra("which", position);
        startActivity(intent);
    }
}
