/*
 * Drives a form screen for writing and submitting a village log: it loads category names into a
 * spinner, collects work items, photos and one video, then posts everything together. Photos live
 * in photoData, which ends with an add placeholder URI while there is room, and the grid adapter
 * calls back into addPic, delete and changBig. A picked video is compressed by VideoCompressor and
 * uploaded by video(), which stores the returned URL in mvideoUrl. Pressing submit runs
 * uploadTask, which uploads each photo, collects the returned URLs in fileIds, then checks the
 * form fields and posts the log. Child screens report back through onActivityResult, keyed by
 * request codes 1 to 4.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.BaseActivity;
import com.rendavio.nmbd.activity.ItemActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 写驻村日志
 */
public class WriteDailyLogActivity extends BaseActivity implements ClickAddPicListener {
    @BindView(R.id.up_tv)
    TextView upTv;
    @BindView(R.id.area_name_tv)
    TextView areaNameTv;
    @BindView(R.id.set_time_tv)
    TextView set_time_tv;

    @BindView(R.id.title_sp)
    Spinner titleSp;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.add_lv)
    ListView addLv;
    private ArrayAdapter<String> aspnCountries;
    private List<String> titles = new ArrayList<>();
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Category rows from getTabTitle, index-aligned with titles, so the spinner position picks the
     * row whose id becomes Id.
     */
    private List<Info> info;
    @BindView(R.id.set_time)
    Button set_time;
    private ItemAdapter itemAdapter;
    /**
     * Category id of the current spinner selection; stamped on every work item added through
     * request code 1.
     */
    private String Id;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    /**
     * Grid contents: picked photo URIs followed by the add placeholder from resourceIdToUri while
     * fewer than six photos are held. The grid adapter reads this list directly, so every change
     * here is followed by notifyDataSetChanged.
     */
    private List<Uri> photoData;
    @BindView(R.id.cadre_total_et)
    EditText cadreTotalEt;
    @BindView(R.id.cadre_present_et)
    EditText cadrePresentEt;
    @BindView(R.id.reason_et)
    EditText reasonEt;
    @BindView(R.id.record_name_et)
    EditText record_name_et;
    @BindView(R.id.village_name_et)
    EditText village_name_et;
    @BindView(R.id.weather_et)
    EditText weather_et;
    @BindView(R.id.participate_people_et)
    EditText participate_people_et;
    /**
     * URIs of the picked video; emptied when compression or upload fails, and its first entry is
     * removed when the player reports the video removed.
     */
    private List<Uri> videoData;
    private WorkItemVo itemWorkItemVo;
    private WorkItemInfo itemworkItemInfo;
    /**
     * Name of the selected spinner category, passed to ItemActivity and stored as the title of
     * each displayed item.
     */
    private String title;
    private DialogLoading dialogLoading;
    @BindView(R.id.name_tv)
    EditText name_tv;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.up_video_img)
    ImageView upVideoImg;
    @BindView(R.id.process_img)
    ProcessImageView processImg;
    Spinner time_day;
    /**
     * Release date text from SelectTimeActivity; submit is refused while it is empty.
     */
    private String time_str;
    /**
     * 已上传视频文件
     */
    private String mvideoUrl;
    /**
     * Position processImg had in llVideo before a failed upload took it out, so upVideo can put it
     * back at the same place; starts at 0.
     */
    private int processImgIndex;
    private ImagePickerModule imagePickerModule;
    private int i;

    /**
     * Items as shown in addLv, each with its category title.
     */
    public List<WorkItemInfo> WorkItemInfo;
    /**
     * Items as sent to the server, serialized to JSON under items; onActivityResult appends to
     * this list and WorkItemInfo together so they stay in step.
     */
    public List<WorkItemVo> workItemVo;
    /**
     * Picker response of the last chosen video, read after compression to choose the upload file
     * name.
     */
    private ImagePickerResponse imagePickerResponse1;
    private String picUrl;
    /**
     * Path of the chosen video and the input to compression; set to null when the player removes
     * the video.
     */
    private String path = "";
    private String thumbnail = "";
    private GridViewAdapter gridViewAdapter;

    private List<Uri> uriStrs = new ArrayList<>();
    private NewsDetailUtils newsDetailUtils = new NewsDetailUtils();

    /**
     * Comma-terminated photo URLs from the last photo upload, read when the log is posted. Every
     * failed submit after the upload clears it, since the next submit uploads the photos again and
     * appends afresh.
     */
    StringBuffer fileIds = new StringBuffer();
    /**
     * Together with FOREWARD_SLASH, the pieces of the placeholder URI built by resourceIdToUri.
     */
    public static String ANDROID_RESOURCE = "android.resource://";
    public static String FOREWARD_SLASH = "/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_daily_log);
        // Binding must come before initView, which touches the bound views.
        ButterKnife.bind(this);
        title_txt.setText("发布驻村日志");
        App.getInstance().addActivity_(this);
        initView();

        set_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WriteDailyLogActivity.this, SelectTimeActivity.class);
                // Request code 2; onActivityResult takes the chosen time only when the result code
                // is also 2.
                startActivityForResult(intent, 2);
            }
        });

        // Category list for module 103; the spinner gets its adapter only when this call finishes.
        getTabTitle(103);
    }

    private void initView() {
        photoData = new ArrayList<Uri>();
        videoData = new ArrayList<Uri>();

        // The grid starts with only the add placeholder, so photoData.size() - 1 is the insert
        // point that addPic relies on.
        photoData.add(resourceIdToUri(WriteDailyLogActivity.this, R.mipmap.tup_1));
        gridViewAdapter = new GridViewAdapter(WriteDailyLogActivity.this, photoData);
        gridViewAdapter.setClickAddListener(this);
        gridView.setAdapter(gridViewAdapter);
        gridView.setVisibility(View.VISIBLE);

        // The video area stays hidden until a video is picked; the add-video button shows in its
        // place.
        llVideo.setVisibility(View.GONE);
        upVideoImg.setVisibility(View.VISIBLE);

        workItemVo = new ArrayList<WorkItemVo>();
        WorkItemInfo = new ArrayList<WorkItemInfo>();
        itemAdapter = new ItemAdapter(this, WorkItemInfo);
        addLv.setAdapter(itemAdapter);

        //获取地区name
        areaNameTv.setText(loginInfoUtils.getareaName());
        titleSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                title = (String) titleSp.getSelectedItem();
                // position indexes info, filled in the same order as titles; the spinner itself
                // holds only the names, so this lookup relies on that shared order.
                Id = info.get(position).getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WriteDailyLogActivity.this, ItemActivity.class);
                intent.putExtra("title", title);
                // Request code 1; a result code 2 brings the entered content back as a new work
                // item.
                startActivityForResult(intent, 1);

            }
        });
    }

    /**
     * Posts the module id and login token to fetch categories, then fills titles and info for the
     * spinner.
     */
    private void getTabTitle(final int moduleId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("module", "" + moduleId);
        map.put("token", loginInfoUtils.getToken());
        QNHttp.post("https://party.example:91/api/appCategory/queryList", map, new CommonCallBack<getTabTitleResponse>() {

            @Override
            public void onSuccess(getTabTitleResponse info) {
                if (info.isSuccess()) {
                    for (int i = 0; i < info.getRows().size(); i++) {
                        // The rows list is stored on each pass while the loop appends names in row
                        // order, so titles[i] always names info[i].
                        WriteDailyLogActivity.this.info = info.getRows();
                        titles.add(info.getRows().get(i).getName());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(WriteDailyLogActivity.this, "获取栏目失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // The adapter is built here over titles, which stays empty if the request returned
                // no rows or failed.
                super.onFinished();
                aspnCountries = new ArrayAdapter<>(WriteDailyLogActivity.this, android.R.layout.simple_spinner_item, titles);

                // Adapter drop down design

                aspnCountries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching Adapter (Data) to Spinner
                titleSp.setAdapter(aspnCountries);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 with result 2 adds a work item to both lists, the plain one for the server and
        // the titled one for addLv, then resizes addLv because its height is set by hand.
        if (requestCode == 1 && resultCode == 2) {
            String str = data.getStringExtra("content");
            itemWorkItemVo = new WorkItemVo();
            itemworkItemInfo = new WorkItemInfo();

            itemWorkItemVo.setContent(str);
            // Id and title are read at the moment the item comes back, so the item gets whatever
            // category the spinner shows then.
            itemWorkItemVo.setCategoryId(Id);

            workItemVo.add(workItemVo.size(), itemWorkItemVo);

            itemworkItemInfo.setContent(str);
            itemworkItemInfo.setCategoryId(Id);
            itemworkItemInfo.setTitle(title);

            WorkItemInfo.add(WorkItemInfo.size(), itemworkItemInfo);

            itemAdapter.setData(WorkItemInfo);

            setHeight();
        } else if (requestCode == 2 && resultCode == 2) {
            //设置发布时间
            time_str = data.getStringExtra("time_str");
            set_time_tv.setText(time_str);
        } else if (requestCode == 3 && resultCode == 3) {
            // Request 3 with result 3: the image viewer returns the whole photo list, which
            // replaces the grid's contents in its order; the placeholder survives only if the
            // returned list carries it.
            uriStrs = (List<Uri>) data.getExtras().getSerializable("uris");

            photoData.clear();
            for (int i = 0; i < uriStrs.size(); i++) {
                photoData.add(uriStrs.get(i));
            }
            gridViewAdapter.notifyDataSetChanged();
        } else if (requestCode == 4 && resultCode == 4) {
            // Request 4 with result 4 from the player: c equal to 3 removes the video, clearing
            // path, thumbnail and the uploaded URL so submit sends no videoUrl.
            int c = data.getIntExtra("c", 0);

            if (c == 3) {

                videoData.remove(0);

                path = null;
                thumbnail = null;
                mvideoUrl = null;

                llVideo.setVisibility(View.GONE);
                upVideoImg.setVisibility(View.VISIBLE);
            }
        } else {
            //图片、视频选择结果
            ImagePickerModule.onActivityResult(requestCode, resultCode, data);
        }


    }


    /**
     * Sizes addLv to the sum of its rows' measured heights so every item shows at full length.
     * Each row is built fresh through getView and measured with unspecified specs (0, 0); three
     * rows of 120 px, for example, make the list 360 px tall.
     */
    public void setHeight() {
        int totalHeight = 0;

        for (int i = 0; i < itemAdapter.getCount(); i++) {
            //获取子项View
            View listItem = itemAdapter.getView(i, null, addLv);
            //计算子项View的宽高
            listItem.measure(0, 0);
            //统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = addLv.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;

        addLv.setLayoutParams(params);
    }

    @OnClick(R.id.up_tv)
    public void up() {
        // The dialog is created once and reused, so repeated submits share it and each failure
        // path can stop it.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
        }
        dialogLoading.setProgressText("正在提交...");
        dialogLoading.startProgress();

        // The string argument is not read by uploadTask; photos upload first and the form fields
        // are checked afterwards in onPostExecute.
        new uploadTask().execute("");
    }

    @OnClick(R.id.up_video_img)
    public void upVideo() {
        // Opens the picker for a video; a good pick shows the video area, makes a thumbnail,
        // records the path and response, and starts compression.
        imagePickerModule = new ImagePickerModule(this);

        final ImagePickerOption optionsImageVideoSelectNew = new ImagePickerOption();
        optionsImageVideoSelectNew.setTitle("选择");
        optionsImageVideoSelectNew.setTakePhotoButtonTitle("录像机");
        optionsImageVideoSelectNew.setChooseFromLibraryButtonTitle("视频");
        optionsImageVideoSelectNew.setCancelButtonTitle("取消");

        // Media type "1" selects video here, against "0" for images in addPic; quality and the
        // duration limit of 20 are passed through as given.
        optionsImageVideoSelectNew.setMediaType("1");
        optionsImageVideoSelectNew.setVideoQuality("1");
        optionsImageVideoSelectNew.setDurationLimit(20);

        imagePickerModule.showImagePicker(optionsImageVideoSelectNew, new IgetImagePickerResponse() {
            @Override
            public void getResponse(ImagePickerResponse response) {
                if (response != null) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        ToastUtil.showToast("选择视频失败");
                    } else if (!TextUtils.isEmpty(response.getPath())) {
                        // A failed upload takes processImg out of llVideo; it is put back at the
                        // index recorded then before the area is shown again.
                        if (llVideo.indexOfChild(processImg) < 0) {
                            llVideo.addView(processImg, processImgIndex);
                        }
                        llVideo.setVisibility(View.VISIBLE);
                        upVideoImg.setVisibility(View.GONE);

                        // The thumbnail is kept so it can be loaded into processImg once
                        // compression finishes.
                        thumbnail = CommonUtils.createVideoThumbnail(response.getPath());
                        videoData.add(videoData.size(), response.getUri());

                        path = response.getPath();
                        // Kept so VideoCompressor can choose the upload file name from it.
                        imagePickerResponse1 = response;

                        // Compression code
                        new VideoCompressor().execute();
                    }
                }

            }
        });
    }

    /**
     * Compresses the video at path off the main thread, then on the main thread either uploads the
     * compressed file through video() or resets the video area. The compressed output is read from
     * MediaController.cachedFile after convertVideo reports success.
     */
    private class VideoCompressor extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The boolean from convertVideo only steers which branch onPostExecute takes.
            if (MediaController.getInstance().convertVideo(path)) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);


            if (compressed) {
                Log.e("Compression", "Compression successfully!");
                Log.e("Compressed File Path", "" + MediaController.cachedFile.getPath());
                // Upload name is the picker's file name, or else the original path after its last
                // slash, so /sdcard/DCIM/clip.mp4 gives clip.mp4. The bytes sent are the
                // compressed file's either way.
                if (TextUtils.isEmpty(imagePickerResponse1.getFileName())) {
                    //从path截取文件名称
                    video(MediaController.cachedFile.getPath(), imagePickerResponse1.getPath().substring(imagePickerResponse1.getPath().lastIndexOf("/") + 1));
                } else {
                    video(MediaController.cachedFile.getPath(), imagePickerResponse1.getFileName());
                }

                // processImg shows the thumbnail while video() feeds it upload progress.
                Glide.with(WriteDailyLogActivity.this).load(thumbnail).thumbnail(0.1f).into(processImg);

                processImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                ToastUtil.showToast("上传失败");
                // Failure drops the picked URI and brings back the add-video button so a new pick
                // starts over; path and thumbnail keep their old values until that pick.
                videoData.clear();
                llVideo.setVisibility(View.GONE);
                upVideoImg.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick(R.id.ll_video)
    public void Video() {
        // Hands the uploaded URL to the player through NewsDetailUtils, then opens it with request
        // code 4 so a removal there comes back to onActivityResult. mvideoUrl is null until an
        // upload succeeds.
        newsDetailUtils.saveVideoUrl(mvideoUrl);

        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("b", 2);
        startActivityForResult(intent, 4);
    }

    /**
     * Runs a submit: onPreExecute copies the grid list, doInBackground uploads each photo in turn
     * and collects URLs into fileIds, and onPostExecute validates the form and posts the log.
     * doInBackground returns null on success and an empty string on failure, so any non-null
     * result means failure.
     */
    private class uploadTask extends AsyncTask<String, String, String> {
        private Map<String, String> params;
        private List<Uri> photos;

        public uploadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The copy is taken on the main thread, so dropping the placeholder in the background
            // leaves the grid's own list untouched.
            photos = new ArrayList<>(photoData);
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer fileidsPic = new StringBuffer();


            int size = photos.size();
            if (size > 0) {
                // Only the last entry is checked: the placeholder sits at the end and its URI
                // contains resource from the android.resource scheme. With six photos there is no
                // placeholder, so nothing is removed.
                if (photos.get(photos.size() - 1).toString().contains("resource")) {
                    photos.remove(photos.size() - 1);
                }
            }
            // A failed file or network call is logged and stops the upload, as a refused photo does.
            for (Uri uri : photos) {

                try {
                    // Each photo becomes a file and is posted synchronously with the token; the
                    // wait blocks only this background thread.
                    File file = ImagePickerModule.createFileFromURI(uri);

                    Map<String, String> headers = new HashMap<>();

                    headers.put("Content-type", "multipart/form-data");
                    headers.put("Accept", "application/json");
                    headers.put("Charset", "GBK");
                    headers.put("Connection", "Keep-Alive");

                    Response originalResponse = OkHttpUtils.post()
                            .url("https://party.example:91/api/file/pic")
                            .addFile("file", file.getName(), file)
                            .addParams("token", loginInfoUtils.getToken())
                            .headers(headers)
                            .build()
                            .execute();

                    // The body is read once as UTF-8 and parsed twice: JSONObject for the success
                    // flag, Gson for the returned URL.
                    String respson = new String(originalResponse.body().bytes(), "UTF-8");
                    JSONObject jsonObject = new JSONObject(respson);
                    Gson gson = new Gson();

                    AppealUploadPicBean appealUploadPicBean = gson.fromJson(respson, AppealUploadPicBean.class);


                    // success is compared as the strings true and false; any other value neither
                    // appends nor stops, so that photo is passed over and the loop goes on.
                    if ("true".equals(jsonObject.getString("success"))) {
                        // URLs are joined with a trailing comma, so two photos give u1,u2, for
                        // example.
                        fileidsPic.append(appealUploadPicBean.getRows().getUrl()).append(",");

                    } else if ("false".equals(jsonObject.getString("success"))) {
                        Log.d("", "" + jsonObject.getString("msg"));
                        return "";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            // The shared buffer gets the URLs only after the loop finishes; an early return leaves
            // fileIds as it was.
            fileIds.append(fileidsPic);

            // null tells onPostExecute that every photo went through.
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // doInBackground took the add placeholder off a copy for the upload; if the grid's list
            // lacks it, it goes back so that photos can still be added after a refused submit.
            if (photoData.size() < 6 && !photoData.contains(resourceIdToUri(WriteDailyLogActivity.this, R.mipmap.tup_1))) {
                photoData.add(resourceIdToUri(WriteDailyLogActivity.this, R.mipmap.tup_1));
            }
            gridViewAdapter.notifyDataSetChanged();

            // Non-null means a photo failed; the dialog stops and the form is neither checked nor
            // sent.
            if (s != null) {
                ToastUtil.showToast("上传失败");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                return;
            }

            Map<String, String> params = new HashMap<>();

            // Fields are checked in order and the first empty one wins: its toast shows, the
            // dialog stops, and fileIds is cleared because the photos were already uploaded and
            // will upload again on the next submit.
            if (name_tv.getText().toString().isEmpty()) {
                ToastUtil.showToast("队长姓名不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            } else if (cadreTotalEt.getText().toString().isEmpty()) {
                ToastUtil.showToast("驻村干部总人数不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            } else if (cadrePresentEt.getText().toString().isEmpty()) {
                ToastUtil.showToast("驻村干部总人数在位数不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            } else if (reasonEt.getText().toString().isEmpty()) {
                ToastUtil.showToast("缺席人员以及原因不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            } else if (record_name_et.getText().toString().isEmpty()) {
                ToastUtil.showToast("记录人不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            } else if (village_name_et.getText().toString().isEmpty()) {
                ToastUtil.showToast("村（居）名不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            } else if (weather_et.getText().toString().isEmpty()) {
                ToastUtil.showToast("天气不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            } else if (participate_people_et.getText().toString().isEmpty()) {
                ToastUtil.showToast("参与人员不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            } else if (TextUtils.isEmpty(time_str)){
                ToastUtil.showToast("时间不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            }else {
                // Every field is sent as typed text; the counts are not parsed, so whatever the
                // EditText accepts goes to the server.
                params.put("token", loginInfoUtils.getToken());
                params.put("village", name_tv.getText().toString());
                params.put("releaseDate", time_str);
                params.put("cadreTotal", cadreTotalEt.getText().toString());
                params.put("cadrePresent", cadrePresentEt.getText().toString());
                params.put("cadreAbsentReason", reasonEt.getText().toString());
                params.put("weather", weather_et.getText().toString());
                params.put("recorder", record_name_et.getText().toString());
                params.put("villageName", village_name_et.getText().toString());
                params.put("participant", participate_people_et.getText().toString());
                // fileIds is never null, so imageUrl is always sent, as an empty string when no
                // photos were chosen.
                if (fileIds != null) {
                    params.put("imageUrl", fileIds.toString());
                }

                // videoUrl goes only when an upload succeeded and the player did not clear it.
                if (mvideoUrl != null) {
                    params.put("videoUrl", mvideoUrl);
                }

                // Work items go as one JSON array string, left out when none were added.
                if (workItemVo.size() != 0) {
                    params.put("items", new Gson().toJson(workItemVo));
                }

                QNHttp.post("https://party.example:91/api/appWork/add", params, new CommonCallBack<BaseInfo>() {
                    @Override
                    public void onSuccess(BaseInfo info) {
                        // The screen closes only when the server reports success. Otherwise the
                        // dialog stops and a message is shown.
                        if (info.isSuccess()) {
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
    }

    public static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    /**
     * Opens the picker for an image and inserts each picked URI just before the placeholder,
     * keeping the placeholder last.
     */
    @Override
    public void addPic() {
        imagePickerModule = new ImagePickerModule(this);

        final ImagePickerOption optionsImage = new ImagePickerOption();
        optionsImage.setTitle("选择");
        optionsImage.setTakePhotoButtonTitle("照相机");
        optionsImage.setChooseFromLibraryButtonTitle("图库");
        optionsImage.setCancelButtonTitle("取消");
        optionsImage.setQuality(0);
        optionsImage.setMediaType("0");

        imagePickerModule.showImagePicker(optionsImage, new IgetImagePickerResponse() {
            @Override
            public void getResponse(ImagePickerResponse response) {
                if (response != null) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        ToastUtil.showToast("选择图片失败");
                    } else if (response.getUri() != null) {
                        // photoData.size() - 1 is the placeholder's index: with two photos and the
                        // placeholder, the new URI goes to index 2 and the placeholder moves to 3.
                        photoData.add(photoData.size() - 1, response.getUri());
                        gridView.setVisibility(View.VISIBLE);

                        // Seven entries mean six photos plus the placeholder, so the placeholder
                        // at index 6 is dropped and six photos fill the grid.
                        if (photoData.size() == 7) {
                            photoData.remove(6);
                        } else {
                            // Below the cap the placeholder is put back at the end if it is
                            // missing.
                            if (!photoData.contains(resourceIdToUri(WriteDailyLogActivity.this, R.mipmap.tup_1))) {
                                photoData.add(resourceIdToUri(WriteDailyLogActivity.this, R.mipmap.tup_1));
                            }
                        }

                        gridViewAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    @Override
    public void delete(int position) {
        photoData.remove(position);

        if (!photoData.contains(resourceIdToUri(WriteDailyLogActivity.this, R.mipmap.tup_1))) {
            photoData.add(resourceIdToUri(WriteDailyLogActivity.this, R.mipmap.tup_1));
        }

        gridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void changBig(int position) {
        Intent intent = new Intent(this, ViewPageImage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("uris", (Serializable) photoData);
        intent.putExtras(bundle);
        intent.putExtra("a", 1);
        intent.putExtra("which", position);
        startActivityForResult(intent, 3);
    }


    /**
     * Uploads the compressed video as multipart with the token, draws progress on processImg, and
     * on success stores the returned URL in mvideoUrl for submit. An error and a false success
     * flag tear down the video area the same way.
     */
    public void video(String file_path, String fileName) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-type", "multipart/form-data");
        headers.put("Accept", "application/json");
        headers.put("Charset", "GBK");
        headers.put("Connection", "Keep-Alive");

        // Only logs the request URL; the upload itself is the call below.
        QNHttp.logForRequest("https://party.example:91/api/file/video", null);

        File file = new File(file_path);

        OkHttpUtils.post()
                .url("https://party.example:91/api/file/video")
                .addFile("file", fileName, file)
                .params(params)
                .headers(headers)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("Exception--->", "" + e);
                        ToastUtil.showToast("上传失败");


                        // On failure the progress image is taken out of llVideo (a later pick puts
                        // it back) and the add-video button shows again. If it was the first
                        // child, the whole video area is hidden as well.
                        if (llVideo.indexOfChild(processImg) == 0) {
                            llVideo.setVisibility(View.GONE);
                        } else {
                            llVideo.setVisibility(View.VISIBLE);
                        }

                        // The index is read before removeView so upVideo can insert processImg
                        // again at the same place.
                        processImgIndex = llVideo.indexOfChild(processImg);
                        llVideo.removeView(processImg);
                        upVideoImg.setVisibility(View.VISIBLE);
                        videoData.clear();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("respson--->", response);

                        try {
                            Gson gson = new Gson();
                            AppealUploadVideoBean appealUploadVideoBean = gson.fromJson(response, AppealUploadVideoBean.class);

                            if (appealUploadVideoBean.isSuccess()) {
                                // This URL is what submit sends as videoUrl and what Video()
                                // passes to the player.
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
                            // A parse failure only shows a toast; the video area and mvideoUrl
                            // stay as they were.
                            ToastUtil.showToast("json解析失败");
                        }

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);

                        LogUtils.e("progress--->", "" + progress);

                        // Progress arrives as a fraction and is scaled to a whole percent, so 0.42
                        // becomes 42 on processImg.
                        processImg.setProgress((int) (progress * 100f));
                    }
                });
    }
}
