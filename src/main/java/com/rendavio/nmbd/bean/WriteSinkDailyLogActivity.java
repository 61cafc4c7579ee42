/*
 * Collects a daily log form (attendance counts, absence reasons, recorder, village, weather, a
 * chosen time, up to three work items and optional notes) along with up to six photos and one
 * video, then submits it. Photos live in photoData with a trailing placeholder URI that the grid
 * adapter shows as the add button; addPic, delete and the image viewer result keep that
 * placeholder in place. A picked video is compressed on a background task and then uploaded at
 * once, and its returned URL is kept in mvideoUrl. Submitting runs uploadTask, which uploads the
 * photos one by one off the main thread and gathers their URLs in fileIds. Its onPostExecute then
 * validates the form and posts everything in one request, clearing fileIds after a validation or
 * submit failure so that a retry starts empty.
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
import android.widget.ArrayAdapter;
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
import com.rendavio.nmbd.activity.SelectTimeActivity;
import com.rendavio.nmbd.activity.VideoPlayActivity;
import com.rendavio.nmbd.activity.ViewPageImage;
import com.rendavio.nmbd.adapter.GridViewAdapter;
import com.rendavio.nmbd.adapter.ItemAdapter;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class WriteSinkDailyLogActivity  extends BaseActivity implements ClickAddPicListener {
    @BindView(R.id.cadre_present_et)
    EditText cadrePresentEt;
    @BindView(R.id.cadre_total_et)
    EditText cadreTotalEt;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.up_tv)
    TextView upTv;
    @BindView(R.id.reason_et)
    EditText reasonEt;
    @BindView(R.id.process_img)
    ProcessImageView processImg;
    @BindView(R.id.responsible_person)
    EditText responsiblePerson;
    @BindView(R.id.responsible_person2)
    EditText responsiblePerson2;
    @BindView(R.id.responsible_person3)
    EditText responsiblePerson3;
    @BindView(R.id.work_status)
    EditText workStatus;
    @BindView(R.id.work_status2)
    EditText workStatus2;
    @BindView(R.id.work_status3)
    EditText workStatus3;
    @BindView(R.id.work_difficulties)
    EditText workDifficulties;
    @BindView(R.id.work_difficulties2)
    EditText workDifficulties2;
    @BindView(R.id.work_difficulties3)
    EditText workDifficulties3;
    @BindView(R.id.other_work_status)
    EditText otherWorkStatus;
    @BindView(R.id.leader_check_status)
    EditText leaderCheckStatus;
    Spinner time_day;
    @BindView(R.id.village_name_et)
    EditText village_name_et;
    @BindView(R.id.set_time)
    Button set_time;
    @BindView(R.id.set_time_tv)
    TextView set_time_tv;

    @BindView(R.id.weather_et)
    EditText weather_et;
    @BindView(R.id.record_name_et)
    EditText record_name_et;

    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.up_video_img)
    ImageView upVideoImg;
    /**
     * Neither titles nor aspnCountries is read or written anywhere below.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayAdapter<String> aspnCountries;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Keeps the last video pick so VideoCompressor can read its file name and path once
     * compression finishes.
     */
    private ImagePickerResponse imagePickerResponse1;
    /**
     * Picked photo URIs, always followed by the placeholder while fewer than six photos are
     * present. The grid adapter holds this same list object, so it must be changed in place and
     * not replaced.
     */
    private List<Uri> photoData;
    /**
     * Holds the picked video's URI. It is cleared when compression or the upload fails, and its
     * first entry is removed when the player returns c == 3.
     */
    private List<Uri> videoData;
    private GridViewAdapter gridViewAdapter;
    private ImagePickerModule imagePickerModule;
    public static String ANDROID_RESOURCE = "android.resource://";
    public static String FOREWARD_SLASH = "/";
    private ItemAdapter itemAdapter;
    /**
     * Source path of the picked video, read by VideoCompressor on its background thread.
     */
    private String path = "";
    private String thumbnail = "";

    private List<Info> info;
    private int index;
    private String Id;
    private NewsDetailUtils newsDetailUtils = new NewsDetailUtils();
    /**
     * Last list returned by the image viewer. Only its items are copied into photoData; the list
     * itself is not used further.
     */
    private List<Uri> uriStrs = new ArrayList<>();
    /**
     * Comma-terminated photo URLs built by uploadTask and sent as imageUrl. It lives across
     * submissions, so every early return after a successful upload resets its length to 0 to keep
     * stale URLs out of the next attempt.
     */
    StringBuffer fileIds=new StringBuffer();
    private DialogLoading dialogLoading;
    private String title;
    private WorkItemVo itemWorkItemVo;
    private WorkItemInfo itemworkItemInfo;
    private String picUrl;
    private String mvideoUrl;
    /**
     * Position processImg had inside llVideo before a failed upload removed it. The next pick
     * reinserts it there; the starting value is 0.
     */
    private int processImgIndex;

    /**
     * Work items rebuilt from the three responsible-person rows on each submit, then serialized to
     * JSON as the items parameter.
     */
    public List<WorkItemVoSink> workItemVo;
    /**
     * Time string returned by SelectTimeActivity. Submitting is refused while it is empty, and it
     * is sent as releaseDate.
     */
    private String time_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_sink_daily_log);
        ButterKnife.bind(this);
        title_txt.setText("发布下沉日志");
        // Registers the activity with the app-wide holder. Whatever that holder does with it is
        // handled there.
        App.getInstance().addActivity_(this);
        initView();
        set_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WriteSinkDailyLogActivity.this, SelectTimeActivity.class);
                // Request code 2 is matched in onActivityResult together with result code 2 to
                // read the time_str extra.
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * Seeds photoData with only the placeholder, so the grid starts out showing just the add
     * button. The video row stays hidden until a video is picked.
     */
    private void initView() {
        photoData = new ArrayList<>();
        videoData = new ArrayList<>();
        // The placeholder is a resource URI built by resourceIdToUri. The later contains checks
        // find it because Uri equality compares the string form, so every copy built the same way
        // matches.
        photoData.add(resourceIdToUri(WriteSinkDailyLogActivity.this, R.mipmap.tup_1));
        gridViewAdapter = new GridViewAdapter(WriteSinkDailyLogActivity.this, photoData);
        // The adapter calls back into addPic, delete and changBig through this listener.
        gridViewAdapter.setClickAddListener(WriteSinkDailyLogActivity.this);
        gridView.setAdapter(gridViewAdapter);
        gridView.setVisibility(View.VISIBLE);
        llVideo.setVisibility(View.GONE);
        upVideoImg.setVisibility(View.VISIBLE);
        workItemVo = new ArrayList<>();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 with result 2 is dropped before any other branch. In particular it never
        // reaches the image picker module.
        if (requestCode == 1 && resultCode == 2) {
            return;
        }
        if (requestCode == 2 && resultCode == 2) {
            time_str = data.getStringExtra("time_str");
            set_time_tv.setText(time_str);
        } else if (requestCode == 5 && resultCode == 3) {
            // Request 5 is the image viewer opened by changBig.
            Bundle bundle = data.getExtras();
            // The viewer returns the full list, possibly after deletions. photoData is refilled
            // from it in place so the adapter keeps the same list object, and the adapter is
            // notified after the refill.
            uriStrs = (List<Uri>) bundle.getSerializable("uris");
            photoData.clear();
            for (int i = 0; i < uriStrs.size(); i++) {
                photoData.add(uriStrs.get(i));
            }
            gridViewAdapter.notifyDataSetChanged();
        } else if (requestCode == 4 && resultCode == 4) {
            int c = data.getIntExtra("c", 0);
            if (c == 3) {
                // Assumes videoData holds an entry. remove(0) throws on an empty list.
                videoData.remove(0);
                path = null;
                thumbnail = null;
                mvideoUrl = null;
                llVideo.setVisibility(View.GONE);
                upVideoImg.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other result, such as camera or gallery returns, is handed to the picker module
            // created by the last addPic or upVideo call.
            imagePickerModule.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Starts a submission. The loading dialog is created once and reused, and the real work
     * happens in uploadTask.
     */
    @OnClick(R.id.up)
    public void up() {
        // A true return lets the click through; a false one only shows a too-fast toast.
        if (CommonUtils.isFastClick()) {
            if (dialogLoading == null) {
                dialogLoading = new DialogLoading(this);
            }
            dialogLoading.setProgressText("正在提交...");
            dialogLoading.startProgress();
            new uploadTask().execute("");
        } else {
            ToastUtil.showToast("不可点击过快");
        }
    }
    /**
     * Opens the player on the uploaded video. The URL is handed over through newsDetailUtils
     * rather than the intent, and the player is told b = 2.
     */
    @OnClick(R.id.ll_video)
    public void Video() {
        newsDetailUtils.saveVideoUrl(mvideoUrl);
        Intent intent_video = new Intent(WriteSinkDailyLogActivity.this, VideoPlayActivity.class);
        intent_video.putExtra("b", 2);
        startActivityForResult(intent_video, 4);
    }
    /**
     * Uploads the photos in doInBackground, then validates and posts the form in onPostExecute on
     * the main thread. A null result means every photo uploaded (or none existed), while "" means
     * a failure. For example, with two photos that upload, fileIds becomes "url1,url2," with a
     * trailing comma.
     */
    private class uploadTask extends AsyncTask<String, String, String> {
        private Map<String, String> params;
        private List<Uri> photos;

        public uploadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Takes a snapshot of photoData on the main thread so the background loop never
            // iterates the list the grid is changing.
            photos = new ArrayList<>(photoData);
        }

        @Override
        protected String doInBackground(String... strings) {
            // URLs collect locally and are moved into fileIds only after the whole loop succeeds,
            // so a partial failure leaves nothing behind.
            StringBuffer fileId = new StringBuffer();
            // The grid keeps the add-picture placeholder as the last entry. It is a resource URI,
            // so it is dropped from the copy here before uploading; the grid's list keeps it.
            if (photos.size() > 0) {
                // The last entry is checked by its string containing "resource". A real photo URI
                // with that text in it would also be dropped.
                if (photos.get(photos.size() - 1).toString().contains("resource")) {
                    photos.remove(photos.size() - 1);
                }
            }

                // A photo whose upload throws, or a reply with success "false", stops the loop
                // and returns "", and fileIds is then left unchanged.
                for (Uri path : photos) {

                    try {
                        // Each URI is turned into a File through the picker module. A failure here
                        // throws and is caught below.
                        File file_pic = imagePickerModule.createFileFromURI(path);
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-type", "multipart/form-data");
                        headers.put("Accept", "application/json");
                        headers.put("Charset", "GBK");
                        headers.put("Connection", "Keep-Alive");
                        // Uses the blocking execute() form, which is allowed here only because
                        // doInBackground runs off the main thread.
                        Response response = OkHttpUtils.post()
                                .url("https://server.example:91/api/file/pic")
                                .addFile("file", file_pic.getName(), file_pic)
                                .addParams("token", loginInfoUtils.getToken())
                                .headers(headers)
                                .build()
                                .execute();
                        String res = new String(response.body().bytes(), "UTF-8");
                        // The body is parsed twice: JSONObject reads the success flag as a string,
                        // and Gson maps it to a bean for the URL. A missing success key makes
                        // getString throw, which lands in the catch block.
                        JSONObject jsonObject = new JSONObject(res);
                        AppealUploadPicBean appealUploadPicBean = new Gson().fromJson(res, AppealUploadPicBean.class);
                        // A success value that is neither "true" nor "false" appends nothing and
                        // moves on to the next photo.
                        if ("true".equals(jsonObject.getString("success"))) {
                            fileId.append(appealUploadPicBean.getRows().getUrl());
                            fileId.append(",");
                        } else if ("false".equals(jsonObject.getString("success"))) {
                            Log.d("", "" + jsonObject.getString("msg"));
                            return "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

            fileIds.append(fileId);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Puts the placeholder back if it is absent while fewer than six entries remain. The
            // snapshot dropped only its own copy, so this normally finds it already present.
            if (photoData.size() < 6 && !photoData.contains(resourceIdToUri(WriteSinkDailyLogActivity.this, R.mipmap.tup_1))) {
                photoData.add(resourceIdToUri(WriteSinkDailyLogActivity.this, R.mipmap.tup_1));
            }
            gridViewAdapter.notifyDataSetChanged();
            // A non-null result is the "" failure value. The dialog stops here, and fileIds needs
            // no reset because nothing was appended to it.
            if (s != null) {
                ToastUtil.showToast("上传失败");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            // Required fields are checked in this fixed order: cadre total, cadres present,
            // absence reason, recorder, village name, weather, then time. Only the first empty one
            // is reported, and each stop clears the photo URLs already uploaded.
            if (cadreTotalEt.getText().toString().isEmpty()){
                ToastUtil.showToast("驻村干部总人数不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            }
            if (cadrePresentEt.getText().toString().isEmpty()){
                ToastUtil.showToast("驻村干部总人数在位数不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            }
            if (reasonEt.getText().toString().isEmpty()){
                ToastUtil.showToast("缺席人员以及原因不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            }
            if (record_name_et.getText().toString().isEmpty()){
                ToastUtil.showToast("记录人不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            }

            if (village_name_et.getText().toString().isEmpty()) {
                ToastUtil.showToast("村（居）名不能为空");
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
                if (TextUtils.isEmpty(time_str)) {
                    ToastUtil.showToast("时间不能为空");
                    if (dialogLoading != null) {
                        dialogLoading.stopProgress();
                    }
                    fileIds.setLength(0);
                    return;
                }

            params.put("token", loginInfoUtils.getToken());
            params.put("villageName",village_name_et.getText().toString());
            // Sent as day, this is the weekday name for the moment of submission rather than for
            // time_str.
            params.put("day",getWeek());
            params.put("village", record_name_et.getText().toString());
            params.put("releaseDate",time_str);
            params.put("cadreTotal", cadreTotalEt.getText().toString());
            params.put("cadrePresent", cadrePresentEt.getText().toString());
            params.put("cadreAbsentReason", reasonEt.getText().toString());
            params.put("weather", weather_et.getText().toString());
            params.put("recorder", record_name_et.getText().toString());
            // The optional notes are sent only when filled in, so the server gets no empty
            // othertask or guidance keys.
            if (!otherWorkStatus.getText().toString().isEmpty()){
                params.put("othertask", otherWorkStatus.getText().toString());
            }
            if (!leaderCheckStatus.getText().toString().isEmpty()){
                params.put("guidance", leaderCheckStatus.getText().toString());
            }
            // fileIds is never null, so imageUrl is always sent, as an empty string when there are
            // no photos.
            if (fileIds != null) {
                params.put("imageUrl", fileIds.toString());
            }

            // mvideoUrl is set only after a successful video upload and reset when the player
            // removes the video.
            if (mvideoUrl != null) {
                params.put("videoUrl", mvideoUrl);
            }
            // Cleared first so that a repeat submission does not duplicate items from an earlier
            // attempt.
            workItemVo.clear();
            // A row becomes an item only when its responsible person is filled in. Its type is
            // fixed by row position ("1" to "3"), and its status and difficulty may be empty.
            if (!responsiblePerson.getText().toString().isEmpty()){
                WorkItemVoSink workItem=new WorkItemVoSink();
                workItem.setType("1");
                workItem.setDirector(responsiblePerson.getText().toString());
                workItem.setSituation(workStatus.getText().toString());
                workItem.setProblem(workDifficulties.getText().toString());
                workItemVo.add(workItem);
            }
            if (!responsiblePerson2.getText().toString().isEmpty()){
                WorkItemVoSink workItem=new WorkItemVoSink();
                workItem.setType("2");
                workItem.setDirector(responsiblePerson2.getText().toString());
                workItem.setSituation(workStatus2.getText().toString());
                workItem.setProblem(workDifficulties2.getText().toString());
                workItemVo.add(workItem);
            }
            if (!responsiblePerson3.getText().toString().isEmpty()){
                WorkItemVoSink workItem=new WorkItemVoSink();
                workItem.setType("3");
                workItem.setDirector(responsiblePerson3.getText().toString());
                workItem.setSituation(workStatus3.getText().toString());
                workItem.setProblem(workDifficulties3.getText().toString());
                workItemVo.add(workItem);
            }
            // items is left out entirely when no row was filled in.
            if (workItemVo.size() != 0){
                params.put("items", new Gson().toJson(workItemVo));
            }
            QNHttp.post("https://server.example:91/api/appWorkSink/add", params, new CommonCallBack<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo baseInfo) {
                    // Only a success closes the screen. Otherwise the dialog stops and a message
                    // is shown.
                    if (baseInfo.isSuccess()) {
                        ToastUtil.showToast("提交成功");
                        if (dialogLoading != null) {
                            dialogLoading.stopProgress();
                        }
                        finish();
                    } else {
                        ToastUtil.showToast("提交失败");
                        if (dialogLoading != null) {
                            dialogLoading.stopProgress();
                        }
                        fileIds.setLength(0);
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
    /**
     * Creates a new picker module for video, with a 20-unit duration limit and media type "1", and
     * replaces the module used by onActivityResult.
     */
    @OnClick(R.id.up_video_img)
    public void upVideo() {
        imagePickerModule = new ImagePickerModule(this);

        ImagePickerOption options = new ImagePickerOption();
        options.setTitle("选择");
        options.setTakePhotoButtonTitle("录像机");
        options.setChooseFromLibraryButtonTitle("视频");
        options.setCancelButtonTitle("取消");
        options.setMediaType("1");
        options.setVideoQuality("1");
        options.setDurationLimit(20);
        imagePickerModule.showImagePicker(options, new IgetImagePickerResponse() {
            @Override
            public void getResponse(ImagePickerResponse imagePickerResponse) {
                if (imagePickerResponse != null) {
                    if (!TextUtils.isEmpty(imagePickerResponse.getError())) {
                        ToastUtil.showToast("选择视频失败");
                    } else {
                        if (!TextUtils.isEmpty(imagePickerResponse.getPath())) {
                            // Reinserts the progress view at its old position if a failed upload
                            // took it out of llVideo.
                            if (llVideo.indexOfChild(processImg) < 0) {
                                llVideo.addView(processImg, processImgIndex);
                            }
                            llVideo.setVisibility(View.VISIBLE);
                            upVideoImg.setVisibility(View.GONE);
                            thumbnail = CommonUtils.createVideoThumbnail(imagePickerResponse.getPath());
                            // Appends at the end. Because failures clear this list and removal
                            // takes index 0, it normally holds one entry.
                            videoData.add(videoData.size(),imagePickerResponse.getUri());
                            path = imagePickerResponse.getPath();
                            imagePickerResponse1 = imagePickerResponse;
                            // Compression then upload run in sequence: VideoCompressor reads path,
                            // and its onPostExecute calls video().
                            new VideoCompressor().execute();
                        }
                    }
                }
            }
        });
    }
    /**
     * Compresses the picked video in the background through the MediaController singleton. On
     * success, the output in MediaController.cachedFile is uploaded.
     */
    private class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

        private VideoCompressor() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Reads the path field on the worker thread. A new pick before this finishes would
         * overwrite it.
         */
        protected Boolean doInBackground(Void... paths) {
            return MediaController.getInstance().convertVideo(path);
        }

        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);

            if (compressed) {
                Log.e("Compression", "Compression successfully!");

                Log.e("Compressed File Path", "" + MediaController.cachedFile.getPath());
                // The upload name comes from the picker's file name, or when that is empty from
                // the text after the last slash of the source path. For example,
                // "/sdcard/DCIM/a.mp4" gives "a.mp4".
                if (TextUtils.isEmpty(imagePickerResponse1.getFileName())) {
                    // The upload is started only when compression reports success. A failed
                    // compression shows a message and the add-video button again.
                    video(MediaController.cachedFile.getPath(), imagePickerResponse1.getPath().substring(imagePickerResponse1.getPath().lastIndexOf("/") + 1));
                } else {
                    video(MediaController.cachedFile.getPath(), imagePickerResponse1.getFileName());
                }
                // Shows the thumbnail made at pick time inside the progress view while the upload
                // runs.
                Glide.with(WriteSinkDailyLogActivity.this).load(thumbnail).thumbnail(0.1f).into(processImg);
                // The listener does nothing, so taps on the progress view are ignored.
                processImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                ToastUtil.showToast("上传失败");
                // Clears the video list and shows the add-video button again, but path and
                // thumbnail keep their old values.
                videoData.clear();
                llVideo.setVisibility(View.GONE);
                upVideoImg.setVisibility(View.VISIBLE);
            }
        }
    }

    public static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);
    }
    /**
     * Called by the grid adapter when the placeholder is tapped. The result is handled in the
     * callback, not in onActivityResult.
     */
    @Override
    public void addPic() {
        //对布局中imageview的响应事件
        imagePickerModule = new ImagePickerModule(this);
        ImagePickerOption options = new ImagePickerOption();
        options.setTitle("选择");
        options.setTakePhotoButtonTitle("照相机");
        options.setChooseFromLibraryButtonTitle("图库");
        options.setCancelButtonTitle("取消");
        options.setQuality(0);
        options.setMediaType("0");

        imagePickerModule.showImagePicker(options, new IgetImagePickerResponse() {
            @Override
            public void getResponse(ImagePickerResponse imagePickerResponse) {
                if (imagePickerResponse != null) {
                    if (!TextUtils.isEmpty(imagePickerResponse.getError())) {
                        ToastUtil.showToast("选择图片失败");
                    } else {
                        if (imagePickerResponse.getUri() != null) {
                            // Inserts just before the last entry, which is the placeholder, so the
                            // placeholder stays at the end.
                            photoData.add(photoData.size() - 1, imagePickerResponse.getUri());
                            gridView.setVisibility(View.VISIBLE);
                            // Caps the grid at six photos. For example, with 5 photos plus the
                            // placeholder there are 6 entries; inserting gives 7, and index 6 (the
                            // placeholder) is removed, leaving six photos and no add button.
                            if (photoData.size() == 7) {
                                photoData.remove(6);
                            } else if (!photoData.contains(resourceIdToUri(WriteSinkDailyLogActivity.this, R.mipmap.tup_1))) {
                                photoData.add(resourceIdToUri(WriteSinkDailyLogActivity.this, R.mipmap.tup_1));
                            }
                            gridViewAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Removes the tapped entry, then restores the placeholder if the list was full and had lost
     * it. For example, 6 photos minus 1 leaves 5, and the placeholder is appended to make 6
     * entries.
     */
    @Override
    public void delete(int position) {
        photoData.remove(position);
        if (!photoData.contains(resourceIdToUri(WriteSinkDailyLogActivity.this, R.mipmap.tup_1))) {
            photoData.add(resourceIdToUri(WriteSinkDailyLogActivity.this, R.mipmap.tup_1));
        }
        gridViewAdapter.notifyDataSetChanged();
    }
    /**
     * Opens the viewer on the whole list, placeholder included, at the tapped position. The
     * returned list replaces photoData's contents in onActivityResult under request 5.
     */
    @Override
    public void changBig(int position) {
        Intent intent = new Intent(WriteSinkDailyLogActivity.this, ViewPageImage.class);
        Bundle bundle = new Bundle();
        // The cast works only when the list's runtime class is Serializable, which holds for the
        // ArrayList created in initView.
        bundle.putSerializable("uris", (Serializable) photoData);
        intent.putExtras(bundle);
        intent.putExtra("a", 1);
        intent.putExtra("which", position);
        startActivityForResult(intent, 5);
    }
    /**
     * Maps today's DAY_OF_WEEK (1 = Sunday to 7 = Saturday in Calendar) to a Chinese weekday name.
     * Exactly one branch matches, so the result is never empty.
     */
    private String getWeek(){
        String Week = "";

        Calendar cd = Calendar.getInstance();
        int year = cd.get(Calendar.YEAR);
        int month = cd.get(Calendar.MONTH) + 1;
        int day = cd.get(Calendar.DATE);

        cd.set(Calendar.YEAR, year);
        cd.set(Calendar.MONTH, month - 1);
        int day_count = cd.getActualMaximum(Calendar.DATE);
        cd.set(Calendar.DATE, day);
        if (cd.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "星期日";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "星期一";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "星期二";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "星期三";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "星期四";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "星期五";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "星期六";
        }
        return Week;
    }

    /**
     * Uploads the compressed video asynchronously with a token parameter. Only a success sets
     * mvideoUrl, which the form submit then sends as videoUrl.
     */
    public void video(String filePath, String filename) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-type", "multipart/form-data");
        headers.put("Accept", "application/json");
        headers.put("Charset", "GBK");
        headers.put("Connection", "Keep-Alive");
        QNHttp.logForRequest("https://server.example:91/api/file/video",null);
        OkHttpUtils.post()
                .url("https://server.example:91/api/file/video")
                .addFile("file", filename, new File(filePath))
                .params(params)
                .headers(headers)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("Exception--->", "" + e);
                        ToastUtil.showToast("上传失败");

                        // On failure the progress view is taken out of llVideo (a later pick puts
                        // it back) and the add-video button shows again. The layout is hidden only
                        // when that view was the first child.
                        if (llVideo.indexOfChild(processImg) == 0) {
                            llVideo.setVisibility(View.GONE);
                        } else {
                            llVideo.setVisibility(View.VISIBLE);
                        }
                        // Records where processImg sat so that the next pick can reinsert it at
                        // the same index.
                        processImgIndex = llVideo.indexOfChild(processImg);
                        llVideo.removeView(processImg);
                        upVideoImg.setVisibility(View.VISIBLE);
                        videoData.clear();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("respson--->", response);
                        try {
                            AppealUploadVideoBean appealUploadVideoBean = new Gson().fromJson(response, AppealUploadVideoBean.class);
                            // A reply with success false gets the same cleanup as a network error,
                            // minus the toast, so the add-video button comes back.
                            if (appealUploadVideoBean.isSuccess()) {
                                mvideoUrl = appealUploadVideoBean.getRows().getUrl();
                            } else {
                                if (llVideo.indexOfChild(processImg) == 0) {
                                    llVideo.setVisibility(View.GONE);
                                } else {
                                    llVideo.setVisibility(View.VISIBLE);
                                }
                                processImgIndex = llVideo.indexOfChild(processImg);
                                llVideo.removeView(processImg);
                                upVideoImg.setVisibility(View.VISIBLE);
                                videoData.clear();
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast("json解析失败");
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        LogUtils.e("progress--->", progress + "");
                        // Progress arrives as a fraction and is scaled to a whole percent, so 0.42
                        // shows as 42.
                        processImg.setProgress((int) (progress * 100));
                    }
                });
    }
}
