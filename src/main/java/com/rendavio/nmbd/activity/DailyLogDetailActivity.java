/*
 * Shows one village daily log. onCreate asks the server for the log detail using the "Id" intent
 * extra. When the reply arrives, the screen builds a list header from the log's fields, photos,
 * video and readers, adds a footer, and fills the list with the log's items. The same id is used
 * to post a comment from the input box and to open the comment list. When the log's creator is the
 * current user, the top-right button opens an editor prefilled from the shown values and closes
 * this screen.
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
import com.bumptech.glide.RequestManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.DailyLogItemAdapter;
import com.rendavio.nmbd.adapter.GridViewBigAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.DailyLogDetailBean;
import com.rendavio.nmbd.bean.DailyLogDetailResponse;
import com.rendavio.nmbd.bean.DailyLogItemResponse;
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

/*
* 驻村日志详情
*/
public class DailyLogDetailActivity extends BaseActivity implements ClickAddPicListener {

    @BindView(R.id.record_events_main_lv)
    PullToRefreshPinnedHeaderListView recordEventsLv;
    @BindView(R.id.up_tv)
    TextView upTv;


    @BindView(R.id.input_content_et)
    EditText inputContentEt;

    private List<DailyLogItemResponse> dailyLogItemResponses;
    private DailyLogItemAdapter dailyLogItemAdapter;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    private int currentPage;
    private boolean isLast;

    private TextView areaName;
    private TextView weather;
    private TextView nameTv;
    private TextView timeTvBelow;
    private TextView cadreTotalTv;
    private TextView cadrePresentTv;
    private TextView reasonTv;
    private NoScrollGridView gridView;
    private ImageView videoRl;
    private TextView commentTv;
    private TextView record_time;
    private TextView village_name;
    private TextView record_name;
    private TextView participate_people;
    private TextView readPerson;
    private GridViewBigAdapter gridViewAdapter;

    private DialogLoading dialogLoading;
    private ViewLargeImageUtils viewLargeImageUtils = new ViewLargeImageUtils();
    /**
     * Holds the detail from the server and stays null until a successful reply sets it. initView
     * and initHeadView read it without null checks, so they may only run after getDetail has set
     * it.
     */
    private DailyLogDetailBean dailyLogDetailBean;
    private String read;

    private NewsDetailUtils newsDetailUtils = new NewsDetailUtils();
    /**
     * Photo URIs parsed from the comma-separated image string. The photo grid, the enlarged-image
     * viewer in changBig and the edit screen all use it. It stays null when the log has no images.
     */
    private List<Uri> photoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_log_new);
        ButterKnife.bind(this);

        setTitle("驻村日志详情");
        App.getInstance().addActivity_(this);

        // Loads asynchronously, so the header, the list and the edit button appear only once the
        // reply arrives. The comment button is wired at once.
        getDetail();
        //提交评论
        upTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputContentEt.getText().toString() != "") {
                    // upComment checks for empty text again and shows its own message before
                    // anything is sent.
                    upComment();
                } else {
                    ToastUtil.showToast("提交的评价不可为空");
                }
            }
        });

    }

    /**
     * Posts the typed comment with the login token and the log id from the "Id" extra. The loading
     * dialog is created once and reused on later calls. Both callbacks stop it.
     */
    public void upComment() {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在提交");

        }
        HashMap<String, String> params = new HashMap<>();

        // The text is checked after the dialog is created, so an empty comment still creates the
        // dialog but sends nothing.
        if (inputContentEt.getText().toString().isEmpty()) {
            ToastUtil.showToast("评论不能为空");

            return;
        }
        params.put("token", loginInfoUtils.getToken());
        params.put("id", getIntent().getStringExtra("Id"));
        params.put("content", inputContentEt.getText().toString());

        QNHttp.post("https://portal.example:91/api/appWork/addWorkComment", params, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // A reply that is not successful leaves the typed text in place and shows a
                // message, so the user can send it again.
                if (baseInfo.isSuccess()) {
                    ToastUtil.showToast("提交成功");
                    inputContentEt.setText("");
                } else {
                    ToastUtil.showToast("提交失败");
                }
            }

            @Override
            public void onError(Exception ex) {
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                ToastUtil.showToast("提交失败");
            }

        });
    }


    /**
     * Requests the full log detail for the "Id" extra. onSuccess only stores the bean, and all
     * view work is done in onFinished.
     */
    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("id", getIntent().getStringExtra("Id"));

        QNHttp.post("https://portal.example:91/api/appWork/queryDetail", params, new CommonCallBack<DailyLogDetailResponse>() {
            @Override
            public void onSuccess(DailyLogDetailResponse response) {
                if (response.isSuccess()) {
                    // Only a successful reply sets the bean; onFinished then uses it to decide
                    // whether to build the screen.
                    dailyLogDetailBean = response.getRows();
                }
            }

            @Override
            public void onError(Exception ex) {
                LogUtils.e(ex.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // nothing to show when the request failed
                if (dailyLogDetailBean == null) {
                    return;
                }
                initView();
                // String.valueOf gives the list's toString text, or "null" when the list is null.
                read = String.valueOf(dailyLogDetailBean.getReadUserList());
                // Only the log's creator sees the edit button. The comparison calls equals on
                // getCreateUserId, so that value must not be null.
                if (!dailyLogDetailBean.getCreateUserId().equals(loginInfoUtils.getUserId())) {
                    more_img.setVisibility(View.GONE);
                } else {
                    more_img.setVisibility(View.VISIBLE);
                    more_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Hands the editor the texts as they appear on screen rather than the
                            // raw bean fields, plus the photo URIs, the video URL, the log id and
                            // the item list.
                            Intent intent = new Intent(DailyLogDetailActivity.this, ChangeLogAcivity.class);
                            intent.putExtra("areaName", areaName.getText());
                            intent.putExtra("nameTv", nameTv.getText());
                            intent.putExtra("timeTvBelow", timeTvBelow.getText());
                            intent.putExtra("cadreTotalTv", cadreTotalTv.getText());
                            intent.putExtra("cadrePresentTv", cadrePresentTv.getText());
                            intent.putExtra("reasonTv", reasonTv.getText());
                            intent.putExtra("weather", weather.getText());
                            intent.putExtra("record_name", record_name.getText());
                            intent.putExtra("record_time", timeTvBelow.getText());
                            intent.putExtra("village_name", village_name.getText());
                            intent.putExtra("participate_people", participate_people.getText());
                            intent.putExtra("photo_data", (Serializable) photoData);
                            intent.putExtra("video_data", dailyLogDetailBean.getVideoUrl());
                            intent.putExtra("id", getIntent().getStringExtra("Id"));
                            intent.putExtra("itemList", (Serializable) dailyLogDetailBean.getItemList());
                            startActivity(intent);
                            // Finishing removes this detail screen from the back stack, so leaving
                            // the editor does not return to it.
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the header and footer around the item list and fills them from dailyLogDetailBean,
     * which must already be set.
     */
    public void initHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_daily_log_detail, null);
        AbsListView.LayoutParams params =
            new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        // Header and footer are attached before the findViewById calls below, which look up the
        // text views, grid and video image that this method fills.
        recordEventsLv.getRefreshableView().addHeaderView(view);

        View footview = LayoutInflater.from(this).inflate(R.layout.foot_daily_log_detail, null);
        AbsListView.LayoutParams footerParams =
            new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        footview.setLayoutParams(footerParams);
        recordEventsLv.getRefreshableView().addFooterView(footview);

        // Pull-to-refresh is turned off, so the detail is loaded once per screen.
        recordEventsLv.setMode(PullToRefreshBase.Mode.DISABLED);

        areaName = (TextView) findViewById(R.id.area_name_tv);
        weather = (TextView) findViewById(R.id.weather);
        nameTv = (TextView) findViewById(R.id.name_tv);
        timeTvBelow = (TextView) findViewById(R.id.time_tv_below);
        cadreTotalTv = (TextView) findViewById(R.id.cadre_total_tv);
        cadrePresentTv = (TextView) findViewById(R.id.cadre_present_tv);
        reasonTv = (TextView) findViewById(R.id.reason_tv);
        gridView = (NoScrollGridView) findViewById(R.id.image);

        videoRl = (ImageView) findViewById(R.id.video_rl);

        commentTv = (TextView) findViewById(R.id.comment_tv);
        record_time = (TextView) findViewById(R.id.record_time);
        village_name = (TextView) findViewById(R.id.village_name);
        record_name = (TextView) findViewById(R.id.record_name);
        participate_people = (TextView) findViewById(R.id.participate_people);
        readPerson = (TextView) findViewById(R.id.read_person);

        areaName.setText(dailyLogDetailBean.getAreaName());
        weather.setText(dailyLogDetailBean.getWeather());
        nameTv.setText(dailyLogDetailBean.getVillage());
        timeTvBelow.setText(dailyLogDetailBean.getReleaseDate());
        cadreTotalTv.setText(dailyLogDetailBean.getCadreTotal());
        cadrePresentTv.setText(dailyLogDetailBean.getCadrePresent());
        reasonTv.setText(dailyLogDetailBean.getCadreAbsentReason());

        record_name.setText(dailyLogDetailBean.getRecorder());
        record_time.setText(dailyLogDetailBean.getCreateTimeStr());
        village_name.setText(dailyLogDetailBean.getVillageName());
        participate_people.setText(dailyLogDetailBean.getDay());
        if (dailyLogDetailBean.getReadUserList() != null) {
            // Joins the reader names with commas and no trailing comma; for example, readers A, B
            // and C give "A,B,C". append adds to any text the view already holds.
            for (int i = 0; i < dailyLogDetailBean.getReadUserList().size(); i++) {
                if (i == dailyLogDetailBean.getReadUserList().size() - 1) {
                    readPerson.append(dailyLogDetailBean.getReadUserList().get(i).getName());

                } else {
                    readPerson.append(dailyLogDetailBean.getReadUserList().get(i).getName() + ",");

                }
            }
        }
        // A null video URL is treated as empty, so the checks below need no null test.
        String videoUrl = dailyLogDetailBean.getVideoUrl() == null ? "" : dailyLogDetailBean.getVideoUrl();

        // An empty string, a single space or "1" all count as no video and hide the video cover.
        if (videoUrl.equals("") || videoUrl.equals(" ") || videoUrl.equals("1")) {
            videoRl.setVisibility(View.GONE);
        } else {
            RequestManager manager = Glide.with(this);
            manager.load(R.drawable.video_cover).into(videoRl);
            // Stores the video URL before the cover becomes clickable, since the intent below
            // carries no URL.
            newsDetailUtils.saveVideoUrl(dailyLogDetailBean.getVideoUrl());
            videoRl.setVisibility(View.VISIBLE);
            videoRl.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(DailyLogDetailActivity.this, VideoPlayActivity.class);
                    startActivity(intent);
                }
            });

        }

        // The same null-to-empty step as for video; here only "" and " " count as no images.
        String imageUrl = dailyLogDetailBean.getImageUrl() == null ? "" : dailyLogDetailBean.getImageUrl();
        if (imageUrl.equals("") || imageUrl.equals(" ")) {
            gridView.setVisibility(View.GONE);
        } else {
            photoData = new ArrayList<>();
            gridView.setVisibility(View.VISIBLE);

            // Splits the string on commas; for example, "a.jpg,b.jpg" gives two URIs in that
            // order. Each piece is parsed as it is, without trimming.
            String[] photoArr = dailyLogDetailBean.getImageUrl().split(",");

            for (int i = 0; i < photoArr.length; i++) {
                photoData.add(Uri.parse(photoArr[i]));
            }

            gridViewAdapter = new GridViewBigAdapter(this, photoData);
            // This activity receives the grid's clicks, and changBig opens the tapped photo.
            gridViewAdapter.setClickAddListener(this);

            gridView.setAdapter(gridViewAdapter);
            gridView.setVisibility(View.VISIBLE);
        }

        // Called with the raw image string even when that string is null or empty.
        viewLargeImageUtils.saveImagUrl(dailyLogDetailBean.getImageUrl());

        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DailyLogDetailActivity.this, WorkDailyCommentActivity.class);
                // Opens the comment list for this log with the same id, and passes type "0" as
                // given.
                intent.putExtra("Id", getIntent().getStringExtra("Id"));
                intent.putExtra("type", "0");
                startActivity(intent);

            }
        });
    }

    private void initView() {
        // Header and footer are added before setAdapter, which older Android releases require for
        // ListView headers. initHeadView also fills them from the bean.
        initHeadView();
        dailyLogItemAdapter = new DailyLogItemAdapter(this, dailyLogItemResponses);

        recordEventsLv.setAdapter(dailyLogItemAdapter);
        // When the log has no items, the adapter keeps the list it was created with.
        if (dailyLogDetailBean.getItemList() != null) {
            recordEventsLv.setVisibility(View.VISIBLE);
            dailyLogItemAdapter.setData(dailyLogDetailBean.getItemList());
        }

    }

    @Override
    public void addPic() {

    }

    @Override
    public void delete(int position) {

    }

    @Override
    public void changBig(int position) {
        // Opens the image viewer at the tapped photo, passing all photo URIs plus the position
        // under "which".
        Intent intent = new Intent(DailyLogDetailActivity.this, ViewPageImage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("uris", (Serializable) photoData);
        intent.putExtras(bundle);

        intent.putExtra("which", position);
        startActivity(intent);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordEventsLv.onRefreshComplete();
        }
    };
}
