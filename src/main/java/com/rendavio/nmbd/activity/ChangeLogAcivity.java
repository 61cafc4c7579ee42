/*
 * Edits an existing daily log: onCreate fills the form from intent extras, loads spinner
 * categories from the server and shows the passed photos, video and work items. Photos sit in
 * photoData with a trailing placeholder URI acting as the add tile while fewer than six are held,
 * and the ClickAddPicListener callbacks and the image viewer result keep that rule. A picked video
 * is compressed by VideoCompressor and uploaded by video(), which stores the returned URL in
 * mvideoUrl. Submitting runs uploadTask, which uploads local photos into fileIds off the main
 * thread, then validates the form and posts the update.
 */
package com.rendavio.nmbd.activity;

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
import com.rendavio.nmbd.adapter.GridViewAdapter;
import com.rendavio.nmbd.adapter.ItemAdapter;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.AppealUploadPicBean;
import com.rendavio.nmbd.bean.AppealUploadVideoBean;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.DailyLogItemResponse;
import com.rendavio.nmbd.bean.ImagePickerOption;
import com.rendavio.nmbd.bean.ImagePickerResponse;
import com.rendavio.nmbd.bean.Info;
import com.rendavio.nmbd.bean.WorkItemInfo;
import com.rendavio.nmbd.bean.WorkItemVo;
import com.rendavio.nmbd.bean.getTabTitleResponse;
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

/**
 * State here is shared by the picker, network and AsyncTask callbacks; the two doInBackground
 * methods read path and photoData off the main thread, and everything else runs on the main
 * thread.
 */
public class ChangeLogAcivity extends BaseActivity implements ClickAddPicListener {
@BindView(R.id.title_sp)
Spinner titleSp;
@BindView(R.id.record_name_et)
EditText record_name_et;
@BindView(R.id.area_name_tv)
TextView areaNameTv;
@BindView(R.id.gridView)
NoScrollGridView gridView;
@BindView(R.id.ll_video)
LinearLayout llVideo;
@BindView(R.id.up_video_img)
ImageView upVideoImg;
@BindView(R.id.ll)
ImageView ll;
@BindView(R.id.reason_et)
EditText reason;
@BindView(R.id.weather_et)
EditText weather_et;
@BindView(R.id.up_tv)
TextView upTv;
@BindView(R.id.village_name_et)
EditText village_name_et;
@BindView(R.id.cadre_total_et)
EditText cadre_total_et;
@BindView(R.id.cadre_present_et)
EditText cadre_present_et;

@BindView(R.id.participate_people_et)
EditText participatePeopleEt;

@BindView(R.id.name_tv)
EditText name_tv;
@BindView(R.id.set_time)
Button set_time;
@BindView(R.id.set_time_tv)
TextView set_time_tv;
@BindView(R.id.add_lv)
ListView addLv;
@BindView(R.id.add_iv)
ImageView addIv;
    /**
     * Local URI string of the picked video, or the incoming video_data extra; null or empty means
     * no video is shown and the upload button appears instead.
     */
    private String videoData;
    @BindView(R.id.process_img)
    ProcessImageView processImg;
    /**
     * Server URL of the video, sent as videoUrl on submit; it starts from the video_data extra, is
     * replaced after a successful upload and is emptied when the player reports a deletion.
     */
    private String mvideoUrl;
    private ImagePickerModule imagePickerModule;
    private ImagePickerResponse imagePickerResponse1;

    /**
     * Spinner labels, built from the same rows as info, so a spinner position indexes both lists.
     */
    private List<String> titles = new ArrayList<>();
    private List<Info> info;
    /**
     * Label and id of the selected category, attached to each work item added through
     * ItemActivity.
     */
    private String title;
    private ArrayAdapter<String> aspnCountries;
    private String Id;

    private ItemAdapter itemAdapter;
    private WorkItemVo itemWorkItemVo;
    private int i;
    private WorkItemInfo itemworkItemInfo;
    /**
     * workItemVo holds the items sent as JSON on submit and WorkItemInfo the same items plus
     * titles for the list; both are appended together so they stay in step.
     */
    public List<WorkItemVo> workItemVo;
    public List<WorkItemInfo> WorkItemInfo;
   private GridViewAdapter gridViewAdapter;
   private String id;
   private List<DailyLogItemResponse> itemList;
   private DialogLoading dialogLoading;
   /**
    * Photo URIs (remote or local) followed by the placeholder add-tile URI while fewer than six
    * photos are held.
    */
   private List<Uri> photoData;
   private String time_str;
   private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
   /**
    * File path of the picked video that VideoCompressor converts, and the thumbnail created from
    * it; both are set to null when the video is deleted.
    */
   private String path = "";
   private String thumbnail = "";
   private NewsDetailUtils newsDetailUtils = new NewsDetailUtils();

   @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_write_daily_log);
       ButterKnife.bind(this);
       setTitle("修改驻村日志");
       App.getInstance().addActivity_(this);
       // Each form field is pre-filled from the extra of the same meaning passed by the caller; id
       // names the log that the update request changes.
       Intent intent=getIntent();
       String cadreTotal = intent.getStringExtra("cadreTotalTv");
      String name = intent.getStringExtra("nameTv");
      String area = intent.getStringExtra("areaName");
      String cadrePresent =intent.getStringExtra("cadrePresentTv");
      String reasonText =intent.getStringExtra("reasonTv");
      String weather =intent.getStringExtra("weather");
      String recordName =intent.getStringExtra("record_name");
      String date =intent.getStringExtra("record_time");
      String village_name =intent.getStringExtra("village_name");
      String participate_people =intent.getStringExtra("participate_people");
      itemList = (List<DailyLogItemResponse>) getIntent().getSerializableExtra("itemList");
      mvideoUrl = intent.getStringExtra("video_data");
      id = intent.getStringExtra("id");
       participatePeopleEt.setText(participate_people);
       name_tv.setText(name);
       areaNameTv.setText(area);
       cadre_total_et.setText(cadreTotal);
       cadre_present_et.setText(cadrePresent);
       reason.setText(reasonText);
        weather_et.setText(weather);
       set_time_tv.setText(date);
        village_name_et.setText(village_name);
        record_name_et.setText(recordName);

       titleSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               title = (String) titleSp.getSelectedItem();
               // Positions match info because titles is built from the same rows in the same
               // order.
               Id = info.get(position).getId();
           }

           @Override
           public void onNothingSelected(AdapterView<?> parent) {


           }
       });

       // Request code 2: the time picker replies with result code 2 and a time_str that
       // onActivityResult writes into set_time_tv.
       set_time.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent1 = new Intent(ChangeLogAcivity.this, SelectTimeActivity.class);
               startActivityForResult(intent1, 2);
           }
       });
       initView();
       // Queries the categories for module 103; the reply fills the spinner.
       getTabTitle(103);
    }

    /**
     * Posts the module id and login token to the category query endpoint; rows fill info and
     * titles, and onFinished then builds the spinner adapter from titles.
     */
    private void getTabTitle(int moduleId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "" + moduleId);
        map.put("token", loginInfoUtils.getToken());
        QNHttp.post("https://api.example:91/app-api/appCategory/queryList", map, new CommonCallBack<getTabTitleResponse>() {

            @Override
            public void onSuccess(getTabTitleResponse getTabTitleResponse) {
                if (getTabTitleResponse.isSuccess()) {
                    for (int i = 0; i < getTabTitleResponse.getRows().size(); i++) {
                        // info is reassigned on each pass to the same rows list, while titles
                        // gains one name per row, e.g. three rows give three spinner entries.
                        info = getTabTitleResponse.getRows();
                        titles.add(getTabTitleResponse.getRows().get(i).getName());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(ChangeLogAcivity.this, "获取栏目失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                aspnCountries = new ArrayAdapter<>(ChangeLogAcivity.this, android.R.layout.simple_spinner_item, titles);

                aspnCountries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                titleSp.setAdapter(aspnCountries);
            }
        });

        // The add-item button opens ItemActivity with the current category label under request
        // code 1; a reply with result code 2 becomes a new work item.
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeLogAcivity.this, ItemActivity.class);
                intent.putExtra("title", title);
                startActivityForResult(intent, 1);
            }
        });
    }
    private void initView() {
        photoData = new ArrayList<>();
        // The photo_data extra replaces the empty list; when it is absent a new empty list is used
        // instead.
        photoData = (List<Uri>) getIntent().getSerializableExtra("photo_data");
        if (photoData == null) {
            photoData = new ArrayList<>();
        }
        videoData = getIntent().getStringExtra("video_data");
        // The placeholder is appended only while there are fewer than six photos, e.g. four
        // incoming photos give a five-entry grid whose last tile adds a photo, and six photos give
        // no add tile.
        if (photoData.size() < 6) {
            photoData.add(resourceIdToUri(ChangeLogAcivity.this, R.mipmap.tup_1));
        }
        gridViewAdapter = new GridViewAdapter(ChangeLogAcivity.this, photoData);
        gridViewAdapter.setClickAddListener(this);
        gridView.setAdapter(gridViewAdapter);
        gridView.setVisibility(View.VISIBLE);
        // Null and empty video data both show the upload button; otherwise the video panel is
        // shown with a fixed cover image and progress set to 100.
        if(videoData==null){
            llVideo.setVisibility(View.GONE);
            upVideoImg.setVisibility(View.VISIBLE);
        }else {
            if (videoData.isEmpty()) {
                llVideo.setVisibility(View.GONE);
                upVideoImg.setVisibility(View.VISIBLE);
            } else {
                llVideo.setVisibility(View.VISIBLE);
                upVideoImg.setVisibility(View.GONE);
                Glide.with(this)
                        .load(R.drawable.video_cover)
                        .thumbnail(0.1f)
                        .into(processImg);
                processImg.setProgress(100);
            }
        }

        // Each incoming DailyLogItemResponse yields a WorkItemVo with content and category id for
        // submission, and a WorkItemInfo that adds the category name for display; the loop reads
        // itemList directly, so the itemList extra must be present.
        workItemVo=new ArrayList<>();
        WorkItemInfo =new ArrayList<>();
        for (int i=0; i<itemList.size(); i++) {
            itemWorkItemVo = new WorkItemVo();
            itemworkItemInfo = new WorkItemInfo();
            itemWorkItemVo.setContent(itemList.get(i).getContent());
            itemWorkItemVo.setCategoryId(itemList.get(i).getCategoryId());
            workItemVo.add(workItemVo.size(), itemWorkItemVo);

            itemworkItemInfo.setContent(itemList.get(i).getContent());
            itemworkItemInfo.setCategoryId(itemList.get(i).getCategoryId());
            itemworkItemInfo.setTitle(itemList.get(i).getCategoryName());
            WorkItemInfo.add(WorkItemInfo.size(),itemworkItemInfo);
        }
        itemAdapter = new ItemAdapter(ChangeLogAcivity.this, WorkItemInfo);
        addLv.setAdapter(itemAdapter);
        // setHeight must follow setting the adapter because it measures each row through
        // itemAdapter.
        setHeight();
    }
    /**
     * Dispatches on request and result code pairs: 1/2 new work item, 2/2 chosen time, 5/3 photos
     * back from the viewer, 6/4 video player; any other pair goes to ImagePickerModule, which
     * delivers picker results to the callbacks given to showImagePicker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            String content = data.getStringExtra("content");
            // A new item takes the category Id and title selected in the spinner when the reply
            // arrives, and is appended to both lists so submission and display match.
            itemWorkItemVo = new WorkItemVo();
            itemworkItemInfo = new WorkItemInfo();
            itemWorkItemVo.setContent(content);
            itemWorkItemVo.setCategoryId(Id);
            workItemVo.add(workItemVo.size(), itemWorkItemVo);

            itemworkItemInfo.setContent(content);
            itemworkItemInfo.setCategoryId(Id);
            itemworkItemInfo.setTitle(title);
            WorkItemInfo.add(WorkItemInfo.size(), itemworkItemInfo);
            // After the adapter gets the list, setHeight re-measures the list so the new row gets
            // its height.
            itemAdapter.setData(WorkItemInfo);
            setHeight();
        } else if (requestCode == 2 && resultCode == 2) {
            time_str = data.getStringExtra("time_str");
            set_time_tv.setText(time_str);
        } else if (requestCode == 5 && resultCode == 3){
            Bundle bundle = data.getExtras();
           // uris is the photo list left after any deletions in the image viewer.
           uriStrs = (List<Uri>) bundle.getSerializable("uris");
            // The viewer list replaces photoData only when it is shorter; changBig has already
            // stripped the placeholder from photoData, so an unchanged list of four photos is kept
            // and the check below adds the placeholder back, giving five entries.
            if (uriStrs.size() < photoData.size()){
                photoData = uriStrs;
            }
            if (photoData.size() <6){
                photoData.add(resourceIdToUri(ChangeLogAcivity.this,R.mipmap.tup_1));
            }
                gridViewAdapter.setData(photoData);

        } else if (requestCode == 6 && resultCode ==4 ){
            // The player returns c; the value 3 clears every video field and shows the upload
            // button again, so a later submit sends an empty videoUrl.
            int fl = data.getIntExtra("c", 0);
            if (fl == 3) { //返回的是3表示删除视频
                videoData = "";
                mvideoUrl = "";
                path =null;
                thumbnail  =null;
                llVideo.setVisibility(View.GONE);
                upVideoImg.setVisibility(View.VISIBLE);

            }
        } else {
            ImagePickerModule.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * @功能描述 : 给ListView动态添加高度
     */
    public void setHeight() {
        int totalHeight = 0;
        int count = itemAdapter.getCount();
        // Each row adds its measured height plus 200 pixels, e.g. three rows measured at 120 give
        // 3 × (120 + 200) = 960.
        int k = 200;

        for (int i = 0; i < count; i++) {
            // Rows are inflated fresh and measured with unspecified size, so the total follows
            // each row's natural height.
            View listItem = itemAdapter.getView(i, null, addLv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight() + k;
        }
        ViewGroup.LayoutParams params = addLv.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        addLv.setLayoutParams(params);
    }
    @OnClick(R.id.up_tv)
    public void up() {
        // isFastClick returning false marks a repeat tap, which is refused with a toast.
        if (!CommonUtils.isFastClick()) {
            ToastUtil.showToast("不可点击过快");
            return;
        }

        // The loading dialog is created once and reused across submits; uploadTask stops it on
        // every outcome.
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(ChangeLogAcivity.this);
        }
        dialogLoading.setProgressText("正在提交...");
        dialogLoading.startProgress();
        uploadTask uploadTask = new uploadTask();
        uploadTask.execute("");
    }


    /**
     * Opens the picker in video mode with a duration limit of 20; a reply with a path shows the
     * video panel, creates the thumbnail and starts VideoCompressor, which reads path and
     * imagePickerResponse1, so both are set before execute.
     */
    @OnClick(R.id.up_video_img)
    public void upVideo() {
        imagePickerModule = new ImagePickerModule(this);
        ImagePickerOption options = new ImagePickerOption();
        options.setTitle("选择");
        options.setTakePhotoButtonTitle("录像机");
        options.setChooseFromLibraryButtonTitle("视频");
        options.setCancelButtonTitle("取消");
        options.setMediaType("1");  //视频
        options.setVideoQuality("1");
        options.setDurationLimit(20);  //限制视频时长
        imagePickerModule.showImagePicker(options, new IgetImagePickerResponse() {
            @Override
            public void getResponse(ImagePickerResponse response) {
                if (response != null ){
                    if ( !TextUtils.isEmpty(response.getError())){
                        ToastUtil.showToast("选择视频失败");
                    }else if (!TextUtils.isEmpty(response.getPath())){
                        llVideo.setVisibility(View.VISIBLE);
                        upVideoImg.setVisibility(View.GONE);
                        thumbnail = CommonUtils.createVideoThumbnail(response.getPath());
                        videoData = response.getUri() + "";
                        path = response.getPath();
                        imagePickerResponse1 = response;
                        new VideoCompressor().execute();
                    }
                }
            }

        });
    }

    /**
     * Compresses the picked video off the main thread through MediaController and, if that returns
     * true, uploads MediaController.cachedFile and shows the thumbnail; a false result leaves the
     * panel showing with nothing uploaded.
     */
    private class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return MediaController.getInstance().convertVideo(path);
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);
            if (compressed) {
                Log.e("Compression", "Compression successfully!");
                Log.e("Compressed File Path", "" + MediaController.cachedFile.getPath());

                // The upload name is the picker's file name, or else the text after the last slash
                // of the path, e.g. a path ending in /DCIM/clip.mp4 gives clip.mp4.
                if (TextUtils.isEmpty(imagePickerResponse1.getFileName())){
                    video(MediaController.cachedFile.getPath(),imagePickerResponse1.getPath().substring(imagePickerResponse1.getPath().lastIndexOf("/")+1));
                }else {

                    video(MediaController.cachedFile.getPath(),imagePickerResponse1.getFileName());
                }

                Glide.with(ChangeLogAcivity.this)
                        .load(thumbnail)
                        .thumbnail(0.1f)
                        .into(processImg);
                processImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }



    /**
     * Saves mvideoUrl with NewsDetailUtils, then opens VideoPlayActivity with b = 2 under request
     * code 6; onActivityResult treats its c = 3 reply as a deletion.
     */
    @OnClick(R.id.ll)
    public void Video() {
        newsDetailUtils.saveVideoUrl(mvideoUrl);
        Intent intent=new Intent(ChangeLogAcivity.this,VideoPlayActivity.class);
        intent.putExtra("b",2);
        startActivityForResult(intent,6);

    }

    public static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    public static String ANDROID_RESOURCE = "android.resource://";
    public static String FOREWARD_SLASH = "/";


    /**
     * Comma-joined photo URLs built by uploadTask, each followed by a comma, e.g. two photos give
     * "a,b,"; it is cleared whenever a submit stops so a retry does not append the same URLs
     * twice.
     */
    StringBuffer fileIds = new StringBuffer();

    /**
     * Uploads the compressed file as multipart with the token; inProgress maps progress from 0 to
     * 1 onto the progress image, e.g. 0.37 shows 37. Success stores the returned URL in mvideoUrl;
     * an error or unsuccessful reply hides the panel only when processImg is its first child, then
     * removes processImg from it.
     */
    public void video(String filePath, String fileName) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-type", "multipart/form-data");
        headers.put("Accept", "application/json");
        headers.put("Charset", "GBK");
        headers.put("Connection", "Keep-Alive");
        QNHttp.logForRequest("https://api.example:91/app-api/file/video", null);
        OkHttpUtils.post().url("https://api.example:91/app-api/file/video")
                .addFile("file", fileName, new File(filePath))
                .params(params)
                .headers(headers)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("Exception--->",e+"");
                        ToastUtil.showToast("上传失败");
                        if (llVideo.indexOfChild(processImg) == 0){
                            llVideo.setVisibility(View.GONE);
                        }else {
                            llVideo.setVisibility(View.VISIBLE);
                        }

                        llVideo.removeView(processImg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("respson--->", response);
                        try {
                            Gson gson = new Gson();
                            AppealUploadVideoBean appealUploadVideoBean = gson.fromJson(response, AppealUploadVideoBean.class);
                            if (appealUploadVideoBean.isSuccess()) {
                                     mvideoUrl = appealUploadVideoBean.getRows().getUrl();
                            } else {
                                if (llVideo.indexOfChild(processImg) == 0){
                                    llVideo.setVisibility(View.GONE);
                                }else {
                                    llVideo.setVisibility(View.VISIBLE);
                                }

                                llVideo.removeView(processImg);
                            }
                        } catch (Exception ex) {
                            // A parse error only shows a toast and leaves mvideoUrl unchanged.
                            ToastUtil.showToast("json解析失败");
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        LogUtils.e("progress--->",progress+"");
                        processImg.setProgress((int) (progress * 100));
                    }
                });
    }

    /**
     * Last photo list returned by the image viewer under request code 5.
     */
    private List<Uri> uriStrs = new ArrayList<>();

    @Override
    public void addPic() {
        // Opens the photo picker; a returned URI is inserted just before the last entry, which is
        // the placeholder whenever one exists.
        imagePickerModule = new ImagePickerModule(this);
        //自定义界面图片选取器
        ImagePickerOption options = new ImagePickerOption();
        options.setTitle("选择");
        options.setTakePhotoButtonTitle("照相机");
        options.setChooseFromLibraryButtonTitle("图库");
        options.setCancelButtonTitle("取消");
        options.setQuality(0);
        options.setMediaType("0");

        imagePickerModule.showImagePicker(options, new IgetImagePickerResponse() {
            @Override
            public void getResponse(ImagePickerResponse response) {

                if (response != null) {
                    if (!TextUtils.isEmpty(response.getError())) {
                        ToastUtil.showToast("选择图片失败");
                    } else if (response.getUri() != null) {
                        // Five photos plus the placeholder become seven entries, so index 6, the
                        // placeholder, is removed and six photos remain with no add tile; two
                        // photos plus the placeholder become four with the placeholder still last.
                        photoData.add(photoData.size()-1, response.getUri());
                        gridView.setVisibility(View.VISIBLE);
                        if (photoData.size() == 7) {
                            photoData.remove(6);
                        } else if (!photoData.contains(resourceIdToUri(ChangeLogAcivity.this, R.mipmap.tup_1))) {
                            photoData.add(resourceIdToUri(ChangeLogAcivity.this, R.mipmap.tup_1));
                        }
                        gridViewAdapter.notifyDataSetChanged();
                    }
                }
            }


        });

    }

    @Override
    public void delete(int postion) {
        // After a removal the placeholder is appended if absent, e.g. six photos minus one gives
        // five photos plus the add tile.
        photoData.remove(postion);
        if (!photoData.contains(resourceIdToUri(ChangeLogAcivity.this, R.mipmap.tup_1))) {
            photoData.add(resourceIdToUri(ChangeLogAcivity.this, R.mipmap.tup_1));
        }
        gridViewAdapter.notifyDataSetChanged();

    }

    @Override
    public void changBig(int which) {
        Intent intent = new Intent(this, ViewPageImage.class);
        Bundle bundle = new Bundle();
        // Removes the placeholder from photoData itself before passing the list to ViewPageImage
        // with a = 1 and the tapped index under request code 5; onActivityResult adds it back when
        // the viewer replies with result code 3.
        if (photoData.get(photoData.size() - 1).toString().contains("resource")) {
            photoData.remove(photoData.size() - 1);
        }
        bundle.putSerializable("uris", (Serializable) photoData);

        intent.putExtras(bundle);
        intent.putExtra("a", 1);
        intent.putExtra("which", which);

        startActivityForResult(intent, 5);
    }

    /**
     * Gives the weekday name for the device's current date, sent as day on submit; DAY_OF_WEEK
     * runs from 1 for Sunday to 7 for Saturday, e.g. a Wednesday gives 4 and 星期三.
     */
    private String getWeek() {
            String Week = "";
            Calendar calendar = Calendar.getInstance();
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DATE);
            calendar.set(Calendar.YEAR, y);
            calendar.set(Calendar.MONTH, (m - 1));
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DATE, d);

            switch(calendar.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    Week = "星期日";
                    break;
                case 2:
                    Week = "星期一";
                    break;
                case 3:
                    Week = "星期二";
                    break;
                case 4:
                    Week = "星期三";
                    break;
                case 5:
                    Week = "星期四";
                    break;
                case 6:
                    Week = "星期五";
                    break;
                case 7:
                    Week = "星期六";
                    break;
            }
            return Week;
        }
    /**
     * Uploads photos on a background thread, then validates and submits the log in onPostExecute
     * on the main thread; doInBackground returns null on success and an empty string on any
     * failure, and onPostExecute treats any non-null result as failure.
     */
    private class uploadTask extends AsyncTask<String, String, String> {
        private Map<String, String> params;

        public uploadTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer sb = new StringBuffer();
            // The add placeholder (a "resource" URI) is left out of the upload when it is the
            // last entry; with six photos there is none.
            List<Uri> uris = new ArrayList<>(photoData);
            if (uris.size() > 0 && uris.get(uris.size() - 1).toString().contains("resource")) {
                uris.remove(uris.size() - 1);
            }
            // Remote URLs (containing http) are sent as they are; anything else is copied to a
            // file and uploaded synchronously with execute(), which blocks, so this loop must stay
            // off the main thread.
            for (Uri uri : uris) {
                try {
                    if (uri.toString().contains("http")) {
                        sb.append(uri.toString());
                        sb.append(",");
                    } else {
                        File file = ImagePickerModule.createFileFromURI(uri);
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-type", "multipart/form-data");
                        headers.put("Accept", "application/json");
                        headers.put("Charset", "GBK");
                        headers.put("Connection", "Keep-Alive");
                        Response response = OkHttpUtils.post()
                                .url("https://api.example:91/app-api/file/pic")
                                .addFile("file", file.getName(), file)
                                .addParams("token", loginInfoUtils.getToken())
                                .headers(headers)
                                .build().execute();
                        String result = new String(response.body().bytes(), "UTF-8");
                        JSONObject jsonObject = new JSONObject(result);
                        Gson gson = new Gson();
                        AppealUploadPicBean appealUploadPicBean = gson.fromJson(result, AppealUploadPicBean.class);
                        // The success field is compared as a string: true appends the URL, false
                        // logs msg and aborts the whole upload, and any other value appends
                        // nothing and moves on.
                        if ("true".equals(jsonObject.getString("success"))) {
                            sb.append(appealUploadPicBean.getRows().getUrl());
                            sb.append(",");
                        } else if ("false".equals(jsonObject.getString("success"))) {
                            Log.d("", "" + jsonObject.getString("msg"));
                            return "";
                        }
                    }

                } catch (Exception e) {
                    // Any exception, such as a failed request or unreadable reply, aborts with an
                    // empty string, so no partial list reaches fileIds.
                    e.printStackTrace();
                    return "";
                }

            }
            // fileIds is written only after every photo has gone through the loop.
            fileIds.append(sb);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null) {
                ToastUtil.showToast("上传失败");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                return;
            }
            HashMap<String, String> params = new HashMap<>();

            // Seven required fields are checked in order and the first empty one stops the submit
            // with its own toast; each stop clears fileIds, so the photos uploaded in
            // doInBackground are uploaded again on the next tap.
            if (cadre_total_et.getText().toString().isEmpty()) {
                ToastUtil.showToast("驻村干部总人数不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            }
            if (cadre_present_et.getText().toString().isEmpty()) {
                ToastUtil.showToast("驻村干部总人数在位数不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            }
            if (reason.getText().toString().isEmpty()) {
                ToastUtil.showToast("缺席人员以及原因不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            }
            if (record_name_et.getText().toString().isEmpty()) {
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
            if (participatePeopleEt.getText().toString().isEmpty()) {
                ToastUtil.showToast("参与人员不能为空");
                if (dialogLoading != null) {
                    dialogLoading.stopProgress();
                }
                fileIds.setLength(0);
                return;
            }
            params.put("token",loginInfoUtils.getToken());
            params.put("participant", participatePeopleEt.getText().toString());
            // id names the log being updated; releaseDate is the shown time text and day comes
            // from getWeek.
            params.put("id",id);
            params.put("villageName", village_name_et.getText().toString());
            params.put("day", getWeek());
            params.put("village", name_tv.getText().toString());
            params.put("releaseDate",set_time_tv.getText().toString());
            params.put("cadreTotal", cadre_total_et.getText().toString());
            params.put("cadrePresent", cadre_present_et.getText().toString());
            params.put("cadreAbsentReason", reason.getText().toString());
            params.put("weather", weather_et.getText().toString());
            params.put("recorder", record_name_et.getText().toString());
            if (fileIds != null) {
                // imageUrl carries the comma-joined URLs, empty when there were no photos;
                // videoUrl is added whenever mvideoUrl is non-null, including the empty string
                // left by a deletion.
                params.put("imageUrl", fileIds.toString());
            }
            if (mvideoUrl != null) {
                params.put("videoUrl",mvideoUrl);
            }

            if (workItemVo.size()!=0){
                // items is the JSON array of workItemVo, the original items plus any added here,
                // and is left out when there are none.
                params.put("items",new Gson().toJson(workItemVo));
            }
            // On success the activity opens DailyLogActivity and finishes; a rejected update or an
            // error stops the dialog and clears fileIds so the next submit rebuilds it.
            QNHttp.post("https://api.example:91/app-api/appWork/update", params, new CommonCallBack<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo baseInfo) {
                    if (baseInfo.isSuccess()) {
                        ToastUtil.showToast("提交成功");
                        dialogLoading.stopProgress();
                        Intent intent = new Intent(ChangeLogAcivity.this,DailyLogActivity.class);
                        startActivity(intent);
                        finish();
                    } else {

                        dialogLoading.stopProgress();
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
        }
    }
}
