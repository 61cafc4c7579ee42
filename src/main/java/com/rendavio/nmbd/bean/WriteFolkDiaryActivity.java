/*
 * Collects a diary entry and submits it to a server, either as a new entry or as an edit. The
 * entry holds date, weekday, weather, place, village, recorder, reason, process, result, advice,
 * participants, category tags, up to six photos and one video. Edit mode is chosen by the presence
 * of a "createUserTv" intent extra, which also pre-fills the fields. The photo grid shares the
 * photoData list with its adapter, and a placeholder URI at the end of that list acts as the add
 * button. Video is compressed and uploaded as soon as it is picked, and its server URL is kept in
 * mvideoUrl. Photos are uploaded only on submit, inside uploadTask, which gathers their URLs in
 * fileIds before posting the form.
 */
package com.rendavio.nmbd.bean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.BaseActivity;
import com.rendavio.nmbd.activity.SelectFolkDiaryTimeActivity;
import com.rendavio.nmbd.activity.VideoPlayActivity;
import com.rendavio.nmbd.activity.ViewPageImage;
import com.rendavio.nmbd.adapter.GridTypeAdapter;
import com.rendavio.nmbd.adapter.GridViewAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.listener.ClickAddPicListener;
import com.rendavio.nmbd.listener.IgetImagePickerResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.okHttp.OkHttpUtils;
import com.rendavio.nmbd.networks.okHttp.callback.StringCallback;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.ui.NoScrollGridView;
import com.rendavio.nmbd.ui.ProcessImageView;
import com.rendavio.nmbd.utils.CommonUtils;
import com.rendavio.nmbd.utils.ImagePickerModule;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.NewsDetailUtils;
import com.rendavio.nmbd.utils.ToastUtil;
import com.rendavio.nmbd.videocompression.MediaController;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements ClickAddPicListener so the photo grid adapter can call back addPic, delete and
 * changBig. Each of those changes photoData in place and then refreshes the adapter.
 */
public class WriteFolkDiaryActivity extends BaseActivity implements ClickAddPicListener {
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.week_et)
    EditText week_et;
    @BindView(R.id.village_et)
    EditText village_et;
    @BindView(R.id.set_time_tv)
    TextView set_time_tv;
    @BindView(R.id.set_time)
    Button set_time;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.up_tv)
    TextView upTv;
    @BindView(R.id.up_video_img)
    ImageView upVideoImg;
    @BindView(R.id.work_log_et)
    EditText work_log_et;
    @BindView(R.id.address_et)
    EditText address_et;
    @BindView(R.id.weather_et)
    EditText weather_et;
    @BindView(R.id.recorder_et)
    EditText recorder_et;
    @BindView(R.id.advice_et)
    EditText advice_et;
    @BindView(R.id.result_et)
    EditText result_et;
    @BindView(R.id.grid_type)
    NoScrollGridView gridType;
    @BindView(R.id.process_et)
    EditText process_et;
    @BindView(R.id.participate_et)
    EditText  participate_et;

    @BindView(R.id.reason_et)
    EditText reason_et;
    @BindView(R.id.process_img)
    ProcessImageView processImg;
    Spinner time_day;

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private GridViewAdapter gridViewAdapter;
    private ImagePickerModule imagePickerModule;
    private String picUrl;//图片地址
    /**
     * Local path of the picked video. It is set in upVideo, read by VideoCompressor, and cleared
     * when the player reports the video deleted.
     */
    private String path = "";
    /**
     * Thumbnail made from the picked video's path; Glide loads it into processImg after
     * compression.
     */
    private String thumbnail = "";
    /**
     * Prefix and separator that resourceIdToUri joins around the package name to build the
     * placeholder URI.
     */
    public static String ANDROID_RESOURCE = "android.resource://";
    public static String FOREWARD_SLASH = "/";

    /**
     * While fewer than six photos are held, the last entry is the placeholder. onPreExecute and
     * changBig strip it before the list is uploaded or shown elsewhere, and it is put back
     * afterwards.
     */
    private List<Uri> photoData;//适配器adapter的数据源
    /**
     * Receives the list returned by the image viewer; it replaces photoData only when it is
     * shorter.
     */
    private List<Uri> uriStrs = new ArrayList<>();//获取的地址
    private String time_str;
    /**
     * videoData holds the picked video's URI as a string, or an empty string once the video is
     * removed or fails. id is the entry id and is sent only on an edit.
     */
    private String videoData, id;//视频资源
    /**
     * Server URL returned by the video upload. It is added to the submit params only when
     * non-null, and it is nulled when the player reports deletion.
     */
    private String mvideoUrl;
    /**
     * Position processImg had inside llVideo before an upload failure removed it; upVideo puts it
     * back there. It starts at 0.
     */
    private int processImgIndex;
    //发布民情日记参数
    StringBuffer fileIds = new StringBuffer();
    private GridTypeAdapter gridTypeAdapter;
    /**
     * Category labels passed to GridTypeAdapter, filled from strArr in onCreate.
     */
    private List<String> type = new ArrayList<>();
    /**
     * One flag per label, in the same order as strArr; it is only filled in edit mode.
     */
    private List<Boolean> booleans = new ArrayList<>();

    /**
     * 26 category labels. The loops over indexes 0 to 25 in onCreate rely on this count.
     */
    private String[] strArr = new String[]{"党务", "村务", "经济", "安全生产", "环保", "城建", "城管", "征拆", "国土", "教育", "医疗", "环卫",
            "计生", "民政", "社保", "农业", "信访", "治安", "纠纷", "咨询", "政策", "诉求", "灾害", "隐患", "换届", "其他"};
    private NewsDetailUtils newsDetailUtils = new NewsDetailUtils();
    private int i;
    private int mPosition;
    private DialogLoading dialogLoading;
    /**
     * Last video picker response, kept so VideoCompressor can name the uploaded file.
     */
    private ImagePickerResponse imagePickerResponse1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_folk_diary);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);

        // type must be filled before initView, because initView builds GridTypeAdapter from it.
        for (int j = 0; j <= 25; j++) {
            type.add(strArr[j]);
        }
        // initView creates gridTypeAdapter, so it has to run before the edit branch below calls
        // setBooleans.
        initView();
        set_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WriteFolkDiaryActivity.this, SelectFolkDiaryTimeActivity.class);
                // Request code 1; onActivityResult takes the date only when the picker answers
                // with result code 2.
                startActivityForResult(intent, 1);
            }
        });
        Intent intent = getIntent();
        // This may be null; the new-entry submit then stops with the date-required toast.
        time_str = intent.getStringExtra("time_str");
        set_time_tv.setText(time_str);

        // A missing createUserTv extra means a new entry. uploadTask.onPostExecute checks the same
        // extra to pick the validation and the endpoint.
        if (getIntent().getStringExtra("createUserTv") == null) {
            title_txt.setText("发布民情日记");//写日志

        } else {
            //修改民情日记
            title_txt.setText("修改民情日记");
            String createUserTv = intent.getStringExtra("createUserTv");
            String village_tv = intent.getStringExtra("village_tv");
            String weather_tv = intent.getStringExtra("weather_tv");
            String week_tv = intent.getStringExtra("week_tv");
            String date_tv = intent.getStringExtra("date_tv");
            String location_tv = intent.getStringExtra("location_tv");
            String daily_log_tv = intent.getStringExtra("daily_log_tv");
            String reason_tv = intent.getStringExtra("reason_tv");
            String process_tv = intent.getStringExtra("process_tv");
            String result_tv = intent.getStringExtra("result_tv");
            String advice_tv = intent.getStringExtra("advice_tv");
            String info_type_tv = intent.getStringExtra("info_type_tv");
            String participate_tv = intent.getStringExtra("participate_tv");
            videoData = intent.getStringExtra("videoData");
            // Entry id, sent as the id param on update.
            id = intent.getStringExtra("id");
            recorder_et.setText(createUserTv);
            village_et.setText(village_tv);
            weather_et.setText(weather_tv);
            week_et.setText(week_tv);
            set_time_tv.setText(date_tv);
            address_et.setText(location_tv);
            work_log_et.setText(daily_log_tv);
            reason_et.setText(reason_tv);
            process_et.setText(process_tv);
            result_et.setText(result_tv);
            advice_et.setText(advice_tv);
            // Marks each label found as a substring of info_type_tv. For example, "党务,环保" sets
            // indexes 0 and 4 to true and the other 24 to false.
            for (int j = 0; j <= 25; j++) {
                if(info_type_tv.contains(strArr[j])){
                    booleans.add(true);
                }else{
                    booleans.add(false);
                }
            }
            gridTypeAdapter.setBooleans(booleans);
            participate_et.setText(participate_tv);

        }
    }

    private void initView() {
        photoData = new ArrayList<>();
        // Photos passed in by the caller become the grid's starting list.
        photoData = (List<Uri>) getIntent().getSerializableExtra("photoData");//适配器的数据源初始化
        if (photoData == null) {
            photoData = new ArrayList<>();
        }
        // videoData decides which of the two video views is shown below.
        videoData = getIntent().getStringExtra("videoData");
        if (photoData.size() < 6) {
            photoData.add(resourceIdToUri(this, R.mipmap.tup_1));//防止增加图片的加号在6的时候消失
        }
        // The adapter is given photoData itself, so later in-place edits appear after
        // notifyDataSetChanged.
        gridViewAdapter = new GridViewAdapter(this, photoData);//定义gridView的适配器
        gridTypeAdapter = new GridTypeAdapter(this,type);
        gridViewAdapter.setClickAddListener(WriteFolkDiaryActivity.this);//回调接口->添加图片的点击事件
        gridView.setAdapter(gridViewAdapter);
        gridType.setAdapter(gridTypeAdapter);
        gridView.setVisibility(View.VISIBLE);
        // No video or an empty string shows the upload button. A non-empty value shows the
        // container with the thumbnail and a full progress bar.
        if (videoData == null) {
            llVideo.setVisibility(View.GONE);
            upVideoImg.setVisibility(View.VISIBLE);
        } else if (videoData.isEmpty()) {
            llVideo.setVisibility(View.GONE);
            upVideoImg.setVisibility(View.VISIBLE);
        } else if (!videoData.isEmpty()) {
            llVideo.setVisibility(View.VISIBLE);
            upVideoImg.setVisibility(View.GONE);
            Glide.with(this).load(thumbnail).thumbnail(0.1f).into(processImg);
            // 100 shows the bar as complete, since no upload is started for a video that arrives
            // with the intent.
            processImg.setProgress(100);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the date picker started by set_time.
        if (requestCode == 1 && resultCode == 2) {
            time_str = data.getStringExtra("time_str");
            set_time_tv.setText(time_str);

        } else if (requestCode == 2 && resultCode == 3) {

            // Expects data and its "uris" extra to be present whenever the viewer answers with
            // result code 3.
            uriStrs = (List<Uri>) data.getExtras().getSerializable("uris");
            // A shorter list means photos were deleted in the viewer; otherwise photoData keeps
            // the same items.
            if (uriStrs.size() < photoData.size()) {//删除
                photoData = uriStrs;
            }
            // changBig stripped the placeholder before opening the viewer, so it is restored here
            // while fewer than 6 images remain.
            if (photoData.size() < 6) {
                photoData.add(resourceIdToUri(this, R.mipmap.tup_1));//防止增加图片的加号在7的时候消失
            }
            // setData is needed because photoData may now be a different list object from the one
            // the adapter holds.
            gridViewAdapter.setData(photoData);
        } else if (requestCode == 4 && resultCode == 4) {//删除视频
            // The player signals deletion with extra c equal to 3; any other value leaves the
            // video as it is.
            if (data.getIntExtra("c", 0) == 3) {
                // Clearing mvideoUrl keeps the submit from sending the removed video's URL.
                videoData = "";
                mvideoUrl = null;
                path = null;
                thumbnail = null;
                llVideo.setVisibility(View.GONE);
                upVideoImg.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other pairing falls through to ImagePickerModule. This includes request codes 1,
            // 2 and 4 when they arrive with a result code not matched above.
            ImagePickerModule.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.up_tv)
    public void up() {
        // The dialog is made once and reused. uploadTask stops it when it fails, rejects the form
        // or finishes the post.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
        }
        dialogLoading.setProgressText("正在提交...");
        dialogLoading.startProgress();
        // Photo upload and the form post both happen in uploadTask; the string argument is not
        // read.
        new uploadTask().execute("");

    }

    @OnClick(R.id.up_video_img)
    public void upVideo() {
        imagePickerModule = new ImagePickerModule(this);
        ImagePickerOption imagePickerOption = new ImagePickerOption();
        imagePickerOption.setTitle("选择");
        imagePickerOption.setTakePhotoButtonTitle("录像机");
        imagePickerOption.setChooseFromLibraryButtonTitle("视频");
        imagePickerOption.setCancelButtonTitle("取消");
        imagePickerOption.setMediaType("1");
        imagePickerOption.setVideoQuality("1");
        imagePickerOption.setDurationLimit(20);
        // These options go to ImagePickerModule; this callback only uses the error, path, URI and
        // file name it returns.
        imagePickerModule.showImagePicker(imagePickerOption, new IgetImagePickerResponse() {
            @Override
            public void getResponse(ImagePickerResponse response) {
                if (response != null) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        ToastUtil.showToast("选择视频失败");
                        return;
                    } else {
                        if (!TextUtils.isEmpty(response.getPath())) {
                            // An earlier upload failure removes processImg from llVideo. It is put
                            // back at the position saved then, before the container is shown
                            // again.
                            if (llVideo.indexOfChild(processImg) < 0) {
                                llVideo.addView(processImg, processImgIndex);
                            }
                            llVideo.setVisibility(View.VISIBLE);
                            upVideoImg.setVisibility(View.GONE);
                            // The thumbnail comes from the original file, not the compressed copy.
                            thumbnail = CommonUtils.createVideoThumbnail(response.getPath());
                            videoData = String.valueOf(response.getUri());
                            path = response.getPath();
                            // Stored so VideoCompressor.onPostExecute can read the file name after
                            // the background work.
                            imagePickerResponse1 = response;
                            // Compression runs off the main thread, and the upload starts from its
                            // onPostExecute.
                            new VideoCompressor().execute();
                        }
                    }
                }

            }
        });
    }

    @OnClick(R.id.ll_video)
    public void Video() {
        // The player gets the video through NewsDetailUtils rather than through the intent.
        // Request code 4 lets onActivityResult clear the video when the player reports deletion.
        newsDetailUtils.saveVideoUrl(videoData);
        Intent intent2 = new Intent(this, VideoPlayActivity.class);
        intent2.putExtra("b", 2);
        startActivityForResult(intent2, 4);
    }

    /**
     * Uploads local photos one by one, then validates the form and posts it. doInBackground
     * returns null on success and an empty string on any failure, so onPostExecute treats any
     * non-null result as failure.
     */
    private class uploadTask extends AsyncTask<String, String, String> {
        private Map<String, String> params;

        public uploadTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Removes a trailing placeholder (its URI contains "resource") so it is never
            // uploaded. This mutates the adapter's own list; onPostExecute puts it back.
            if (photoData.size() > 0) {
                if (photoData.get(photoData.size() - 1).toString().contains("resource")) {
                    photoData.remove(photoData.size() - 1);
                }
            }
            // Refreshes the grid so the placeholder disappears while the upload runs.
            gridViewAdapter.notifyDataSetChanged();
        }

        @Override
        protected String doInBackground(String... strings) {
            StringBuffer media = new StringBuffer();
            // Iterates photoData on the background thread after the placeholder is gone. Order is
            // kept; for example, [remote, local1, local2] gives "remote,urlA,urlB,".
            for (Uri uri : photoData) {
                try {
                    // URIs containing "http" are treated as already uploaded and are copied into
                    // the list unchanged.
                    if (uri.toString().contains("http")) {
                        media.append(uri.toString());
                        media.append(",");
                        continue;
                    }

                    File file = ImagePickerModule.createFileFromURI(uri);
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-type", "multipart/form-data");
                    headers.put("Accept", "application/json");
                    headers.put("Charset", "GBK");
                    headers.put("Connection", "Keep-Alive");
                    // execute() returns the Response directly and blocks until it arrives, which
                    // is why this loop runs in doInBackground.
                    Response response = OkHttpUtils.post()
                            .url("https://diary.example:91/api/file/pic")
                            .addFile("file", file.getName(), file)
                            .addParams("token", loginInfoUtils.getToken())
                            .headers(headers)
                            .build().execute();

                    // The body is read once and parsed twice: JSONObject supplies the success flag
                    // and message, and Gson supplies the URL.
                    String text = new String(response.body().bytes(), "UTF-8");
                    JSONObject jsonObject = new JSONObject(text);
                    AppealUploadPicBean appealUploadPicBean = new Gson().fromJson(text, AppealUploadPicBean.class);

                    // success is compared as a string; getString turns a JSON boolean into "true"
                    // or "false". Any other value appends nothing, and the loop moves to the next
                    // photo.
                    if ("true".equals(jsonObject.getString("success"))) {
                        media.append(appealUploadPicBean.getRows().getUrl());
                        media.append(",");
                    } else if ("false".equals(jsonObject.getString("success"))) {
                        Log.d("", "" + jsonObject.getString("msg"));
                        // A rejected photo ends the whole run, and the URLs gathered so far in
                        // media are dropped.
                        return "";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, such as a missing file or malformed JSON, also ends the run
                    // as a failure.
                    return "";
                }

            }
            // fileIds is changed only when every photo has either been uploaded or reused.
            fileIds.append(media);

            // null is the success signal that onPostExecute reads.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The placeholder goes back before any check, so the add button returns whether the
            // submit fails or goes ahead.
            if (photoData.size() < 6) {
                photoData.add(resourceIdToUri(WriteFolkDiaryActivity.this, R.mipmap.tup_1));
            }
            gridViewAdapter.notifyDataSetChanged();
            if (s != null) {
                ToastUtil.showToast("上传失败");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                // Clearing fileIds here keeps the next attempt from appending after stale URLs.
                fileIds.setLength(0);
                return;
            }
            // New entry: every field, including weekday and date, must be non-empty. The first
            // empty one shows its toast, stops the dialog, clears fileIds and returns.
            if (getIntent().getStringExtra("createUserTv") == null) {
                Map<String, String> params = new HashMap<>();
                //提交数据
                if (week_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("星期不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }
                if (weather_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("天气不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }

                if (work_log_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("工作日志不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }
                if (address_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("地点不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }
                if (village_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("村（居）名不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }
                if (recorder_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("记录人不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }
                if (reason_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("事由不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }
                if (result_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("结果不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }
                if (process_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("过程不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }
                if (advice_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("启示建议不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }
                if (participate_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("参与人员不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }
                // time_str comes from the launching intent or the date picker; it is null when
                // neither gave one.
                if (TextUtils.isEmpty(time_str)) {
                    ToastUtil.showToast("日期不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }

                    fileIds.setLength(0);
                    return;
                }

                // Keys are the server's field names, and the token comes from the stored login.
                params.put("token", loginInfoUtils.getToken());
                params.put("villageName", village_et.getText().toString());//村
                params.put("releaseDate", time_str);//日记发布时间
                params.put("address", address_et.getText().toString());//地点
                params.put("day", week_et.getText().toString());//星期
                params.put("weather", weather_et.getText().toString());//天气
                params.put("workLog", work_log_et.getText().toString());//工作日志
                params.put("recorderName", recorder_et.getText().toString());//记录人
                params.put("reason", reason_et.getText().toString());//事由
                params.put("process", process_et.getText().toString());
                params.put("result", result_et.getText().toString());
                params.put("suggestion", advice_et.getText().toString());//启示建议
                // msgType comes from the category grid's current selection.
                params.put("msgType", gridTypeAdapter.getType());
                params.put("participant", participate_et.getText().toString());//参与人员
                // imageUrl is sent with its trailing comma, and it is left out when no photo
                // produced a URL.
                if (fileIds.length() > 0) {
                    params.put("imageUrl", fileIds.toString());//图片文件路径
                }
                // videoUrl is present only after a successful video upload.
                if (mvideoUrl != null) {
                    params.put("videoUrl", mvideoUrl);//视频文件路径
                }
                // Within this branch the createUserTv extra is null, so the ternary always picks
                // the add endpoint.
                QNHttp.post(getIntent().getStringExtra("createUserTv") == null ? "https://diary.example:91/api/appDiary/add"
                                : "https://diary.example:91/api/appDiary/update"
                        , params, new CommonCallBack<BaseInfo>() {
                    @Override
                    public void onSuccess(BaseInfo baseInfo) {
                        if (baseInfo.isSuccess()) {
                            ToastUtil.showToast("提交成功");
                            // On success the progress dialog is stopped and finish() ends the
                            // screen.
                            if (dialogLoading != null) {
                                dialogLoading.stopProgress();
                            }
                            finish();

                        } else {
                            // dialogLoading is non-null here, because up() creates it before
                            // starting the task.
                            dialogLoading.stopProgress();
                            // The form stays open for another try, so the URL list is cleared.
                            fileIds.setLength(0);
                            ToastUtil.showToast(baseInfo.getMsg());
                        }
                    }
                    @Override
                    public void onError(Exception e) {
                        dialogLoading.stopProgress();
                        fileIds.setLength(0);
                        LogUtils.e(e.toString());
                    }
                });
            } else {//修改民情日志
                // Edit mode. The checks match the new-entry ones except the weekday and date
                // checks.
                Map<String, String> params = new HashMap<>();
                //提交数据

                if (weather_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("天气不能为空");
                    // up() has already set dialogLoading, so it is non-null in these early returns
                    // too.
                    dialogLoading.stopProgress();
                    fileIds.setLength(0);
                    return;
                }
                if (work_log_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("工作日志不能为空");
                    dialogLoading.stopProgress();
                    fileIds.setLength(0);
                    return;
                }
                if (address_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("地点不能为空");
                    dialogLoading.stopProgress();
                    fileIds.setLength(0);

                    return;
                }

                if (village_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("村（居）名不能为空");
                    dialogLoading.stopProgress();
                    fileIds.setLength(0);
                    return;
                }
                if (recorder_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("记录人不能为空");
                    dialogLoading.stopProgress();
                    fileIds.setLength(0);
                    return;
                }
                if (reason_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("事由不能为空");
                    dialogLoading.stopProgress();
                    fileIds.setLength(0);
                    return;
                }
                if (result_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("结果不能为空");
                    dialogLoading.stopProgress();
                    fileIds.setLength(0);
                    return;
                }
                if (process_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("过程不能为空");
                    dialogLoading.stopProgress();
                    fileIds.setLength(0);
                    return;
                }
                if (advice_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("启示建议不能为空");
                    dialogLoading.stopProgress();
                    fileIds.setLength(0);

                    return;
                }
                if (participate_et.getText().toString().isEmpty()) {
                    ToastUtil.showToast("参与人员不能为空");
                    dialogLoading.stopProgress();
                    fileIds.setLength(0);
                    return;
                }

                params.put("token", loginInfoUtils.getToken());
                // id from the launching intent identifies the entry to update.
                params.put("id", id);
                params.put("villageName", village_et.getText().toString());//村
                params.put("releaseDate", time_str);//日记发布时间
                params.put("address", address_et.getText().toString());//地点
                params.put("day", week_et.getText().toString());//星期
                params.put("weather", weather_et.getText().toString());//天气
                params.put("workLog", work_log_et.getText().toString());//工作日志
                params.put("recorderName", recorder_et.getText().toString());//记录人
                params.put("reason", reason_et.getText().toString());//事由
                params.put("process", process_et.getText().toString());
                params.put("result", result_et.getText().toString());
                params.put("suggestion", advice_et.getText().toString());//启示建议
                params.put("msgType", gridTypeAdapter.getType());
                params.put("participant", participate_et.getText().toString());//参与人员
                if (fileIds.length() > 0) {
                    params.put("imageUrl", fileIds.toString());//图片文件路径
                }
                if (mvideoUrl != null) {
                    params.put("videoUrl", mvideoUrl);//视频文件路径
                }

                // Edit mode always posts to the update endpoint, and its callback handles results
                // the same way as the add path.
                QNHttp.post("https://diary.example:91/api/appDiary/update", params,
                        new CommonCallBack<BaseInfo>() {
                    @Override
                    public void onSuccess(BaseInfo baseInfo) {
                        if (baseInfo.isSuccess()) {
                            ToastUtil.showToast("提交成功");
                            if (dialogLoading != null) {
                                dialogLoading.stopProgress();
                            }
                            finish();

                        } else {
                            dialogLoading.stopProgress();
                            fileIds.setLength(0);
                            ToastUtil.showToast(baseInfo.getMsg());
                        }
                    }
                    @Override
                    public void onError(Exception e) {
                        if (dialogLoading != null) {
                            dialogLoading.stopProgress();
                        }
                        fileIds.setLength(0);
                        LogUtils.e(e.toString());
                    }
                });
            }

        }

    }

    /**
     * 压缩视频
     **/
    private class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // On true, onPostExecute takes the compressed file from MediaController.cachedFile and
            // uploads it.
            return MediaController.getInstance().convertVideo(path);
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);
            if (compressed) {
                Log.e("Compression", "Compression successfully!");
                Log.e("Compressed File Path", "" + MediaController.cachedFile.getPath());
                // An empty picker file name falls back to the last path segment; for example,
                // "/sdcard/DCIM/clip.mp4" gives "clip.mp4".
                if (TextUtils.isEmpty(imagePickerResponse1.getFileName())) {
                    video(MediaController.cachedFile.getPath(), imagePickerResponse1.getPath().substring(imagePickerResponse1.getPath().lastIndexOf("/") + 1));
                } else {
                    video(MediaController.cachedFile.getPath(), imagePickerResponse1.getFileName());
                }
                Glide.with(WriteFolkDiaryActivity.this).load(thumbnail).thumbnail(0.1f).into(processImg);
                // Replaces any click handler on processImg with one that does nothing while the
                // upload runs.
                processImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {//点击进度条不做处理


                    }
                });
            } else {
                // When compression fails, nothing is uploaded and the upload button comes back.
                ToastUtil.showToast("上传失败");
                videoData = "";
                llVideo.setVisibility(View.GONE);
                upVideoImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 上传视频
     **/
    public void video(String imagePickerUrl, String fileName) {
        // Sends the compressed file without blocking. Only a success response sets mvideoUrl,
        // which the form submit later sends.
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());//token
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-type", "multipart/form-data");
        headers.put("Accept", "application/json");
        headers.put("Charset", "GBK");
        headers.put("Connection", "Keep-Alive");
        QNHttp.logForRequest("https://diary.example:91/api/file/video", null);
        OkHttpUtils.post()
                .url("https://diary.example:91/api/file/video")
                .addFile("file", fileName, new File(imagePickerUrl))
                .params(params)
                .headers(headers)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("Exception--->", e + "");
                ToastUtil.showToast("上传失败");
                // If processImg is the first child of llVideo, the whole container is hidden;
                // otherwise it stays visible with its other children.
                if (llVideo.indexOfChild(processImg) == 0) {
                    llVideo.setVisibility(View.GONE);

                } else {
                    llVideo.setVisibility(View.VISIBLE);
                }
                // The index is saved before removal so upVideo can reinsert processImg at the same
                // place on the next pick.
                processImgIndex = llVideo.indexOfChild(processImg);
                llVideo.removeView(processImg);
                upVideoImg.setVisibility(View.VISIBLE);
                // An empty videoData means no video is attached.
                videoData = "";


            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("respson--->", response);
                try {

                    AppealUploadVideoBean appealUploadVideoBean = new Gson().fromJson(response, AppealUploadVideoBean.class);
                    if (appealUploadVideoBean.isSuccess()) {
                        // This server URL is what the form post sends as videoUrl.
                        mvideoUrl = appealUploadVideoBean.getRows().getUrl();
                    } else {
                        // A server rejection resets the views the same way a network error does,
                        // but without a toast.
                        if (llVideo.indexOfChild(processImg) == 0) {
                            llVideo.setVisibility(View.GONE);

                        } else {
                            llVideo.setVisibility(View.VISIBLE);
                        }
                        processImgIndex = llVideo.indexOfChild(processImg);
                        llVideo.removeView(processImg);
                        upVideoImg.setVisibility(View.VISIBLE);
                        videoData = "";
                    }
                } catch (Exception e) {
                    // A parse failure only shows a toast; the views and mvideoUrl stay as they
                    // were.
                    ToastUtil.showToast("json解析失败");
                }


            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                LogUtils.e("progress--->", progress + "");
                // Scales the fraction to a percentage; for example, 0.37 becomes 37.
                processImg.setProgress((int) (progress * 100));


            }


        });

    }

    /*将资源文件的id转为Uri格式，用于适配器第一项格式的显示*/
    public static Uri resourceIdToUri(Context context, int resId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resId);
    }

    @Override
    public void addPic() {//接口中实现
        // Makes a new picker on each tap, replacing the field's previous one.
        imagePickerModule = new ImagePickerModule(WriteFolkDiaryActivity.this);
        ImagePickerOption imagePickerOption = new ImagePickerOption();
        imagePickerOption.setTitle("选择");
        imagePickerOption.setTakePhotoButtonTitle("照相机");
        imagePickerOption.setChooseFromLibraryButtonTitle("图库");
        imagePickerOption.setCancelButtonTitle("取消");
        imagePickerOption.setQuality(0);
        imagePickerOption.setMediaType("0");

        imagePickerModule.showImagePicker(imagePickerOption, new IgetImagePickerResponse() {
            @Override
            public void getResponse(ImagePickerResponse response) {
                if (response != null) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        ToastUtil.showToast("选择图片失败");
                    } else {
                        if (response.getUri() != null) {
                            // Inserts before the last item, which is the placeholder while fewer
                            // than six photos are held.
                            photoData.add(photoData.size() - 1, response.getUri());//单独添加适配器图片notifyDataSetChanged
                                       /*适配器刷新*/
                            gridView.setVisibility(View.VISIBLE);
                            // Seven items means six photos plus the placeholder at index 6, so the
                            // placeholder is dropped and the add button disappears. For example, 5
                            // photos plus the placeholder becomes size 7 after an add, and index 6
                            // is then removed.
                            if (photoData.size() == 7) {//只能选6张图片
                                photoData.remove(6);
                            } else if (!photoData.contains(resourceIdToUri(WriteFolkDiaryActivity.this, R.mipmap.tup_1))) {
                                photoData.add(resourceIdToUri(WriteFolkDiaryActivity.this, R.mipmap.tup_1));
                            }
                            gridViewAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void delete(int position) {//删除一张图片

        // position indexes photoData directly, as passed by the grid adapter.
        photoData.remove(position);
        // Deleting from a full grid of six leaves five photos and no placeholder, so the
        // placeholder is appended to bring the add button back.
        if (!photoData.contains(resourceIdToUri(WriteFolkDiaryActivity.this, R.mipmap.tup_1))) {
            photoData.add(resourceIdToUri(WriteFolkDiaryActivity.this, R.mipmap.tup_1));
        }
        gridViewAdapter.notifyDataSetChanged();
        gridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changBig(int position) {//放大图片
        Intent intent = new Intent(this, ViewPageImage.class);
        Bundle bundle = new Bundle();
        // photoData must be non-empty here. The removal also changes the adapter's own list, and
        // onActivityResult later restores the placeholder.
        if (photoData.get(photoData.size() - 1).toString().contains("resource")) {
            photoData.remove(photoData.size() - 1);//避免查看图片时显示添加图片的占位项
        }
        // The viewer answers with a list under the same "uris" key and result code 3.
        bundle.putSerializable("uris", (Serializable) photoData);//序列化图片的集合
        intent.putExtras(bundle);
        intent.putExtra("a", 1);
        intent.putExtra("which", position);//第几张图片
        // Request code 2 routes the viewer's answer to the photo branch of onActivityResult.
        startActivityForResult(intent, 2);
    }
}
