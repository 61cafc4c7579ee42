/*
 * Edits an existing sink daily log: fields are prefilled from intent extras, the user can change
 * text, time, photos and one video, and the record is posted back under its id. Photos live in
 * photoData behind the grid adapter, with a trailing "+" placeholder tile while fewer than six are
 * held. Submitting runs up() and then uploadTask, which uploads new local photos in the background
 * into fileIds, then validates the form and posts the update. A video is compressed and uploaded
 * as soon as it is picked, and its URL waits in mvideoUrl for the submit. Time picker, photo
 * viewer and video player results return through onActivityResult by request code.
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

/**
 * Implements ClickAddPicListener so the photo grid adapter can call addPic, delete and changBig;
 * those callbacks, onActivityResult and uploadTask all edit or read the same photoData list.
 */
public class ChangeDailyLogActivity extends BaseActivity implements ClickAddPicListener {
    @BindView(R.id.cadre_total_et)
    EditText cadreTotalEt;
    @BindView(R.id.cadre_present_et)
    EditText cadrePresentEt;
    @BindView(R.id.reason_et)
    EditText reasonEt;
    @BindView(R.id.record_name_et)
    EditText record_name_et;
    @BindView(R.id.set_time_tv)
    TextView set_time_tv;
    @BindView(R.id.set_time)
    Button set_time;
    @BindView(R.id.village_name_et)
    EditText village_name_et;
    @BindView(R.id.weather_et)
    EditText weather_et;
    @BindView(R.id.other_work_status)
    EditText otherWorkStatus;
    @BindView(R.id.leader_check_status)
    EditText leaderCheckStatus;
    @BindView(R.id.work_status)
    EditText workStatus;
    @BindView(R.id.work_difficulties)
    EditText workDifficulties;
    @BindView(R.id.responsible_person)
    EditText responsiblePerson;
    @BindView(R.id.responsible_person2)
    EditText responsiblePerson2;
    @BindView(R.id.work_status2)
    EditText workStatus2;
    @BindView(R.id.work_difficulties2)
    EditText workDifficulties2;
    @BindView(R.id.responsible_person3)
    EditText responsiblePerson3;
    @BindView(R.id.work_status3)
    EditText workStatus3;
    @BindView(R.id.work_difficulties3)
    EditText workDifficulties3;
    @BindView(R.id.up_tv)
    TextView upTv;
    Spinner time_day;


    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    /**
     * Backing list of the photo grid, shared with gridViewAdapter: photo URIs in grid order,
     * followed by one "+" placeholder URI while fewer than six photos are held. Code finds the
     * placeholder by looking for "resource" in the URI string.
     */
    private List<Uri> photoData;
    /**
     * Read only in initView to choose between the video panel and the upload button; the submit
     * uses mvideoUrl instead.
     */
    private String videoData;//选择的视频文件
    private GridViewAdapter gridViewAdapter;
    private String picUrl;
    private List<Info> info;
    private List<Uri> uriStrs = new ArrayList<>();
    private ArrayAdapter<String> aspnCountries;
    private String Id;


    private DialogLoading dialogLoading;
    private ItemAdapter itemAdapter;

    private WorkItemVo itemWorkItemVo;
    private WorkItemInfo itemworkItemInfo;
    private int i;
    private String id;
    /**
     * Comma-joined photo URLs built by uploadTask on the background thread and read by
     * onPostExecute; it is reset to empty after each validation or server failure so that a retry
     * does not append the new list after the old one.
     */
    StringBuffer fileIds = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_sink_daily_log);
        ButterKnife.bind(this);
        title_txt.setText("修改下沉日志");
        App.getInstance().addActivity_(this);
        initView();
        Intent intent = getIntent();
        intent.getStringExtra("areaName");
        intent.getStringExtra("nameTv");
        intent.getStringExtra("timeTvBelow");
        String cadreTotal=intent.getStringExtra("cadreTotalTv");
        String cadrePresent=intent.getStringExtra("cadrePresentTv");
        String reason=intent.getStringExtra("reasonTv");
        String weather=intent.getStringExtra("weather");
        String checkStatus=intent.getStringExtra("leader_check_status");
        String recordname=intent.getStringExtra("record_name");
        String recordtime=intent.getStringExtra("record_time");
        String villname=intent.getStringExtra("village_name");
        String otherwork=intent.getStringExtra("other_task");
        String person=intent.getStringExtra("responsible_person1");
        String status=intent.getStringExtra("work_status1");
        String difficulties=intent.getStringExtra("difficulties1");
        String person2=intent.getStringExtra("responsible_person2");
        String status2=intent.getStringExtra("work_status2");
        String difficulties2=intent.getStringExtra("difficulties2");
        String person3=intent.getStringExtra("responsible_person3");
        String status3=intent.getStringExtra("work_status3");
        String difficulties3=intent.getStringExtra("difficulties3");
        // The same "video_data" extra is also read in initView to pick the video panel; here it is
        // the URL sent back as videoUrl on submit unless a new upload or a delete in the player
        // replaces it.
        mvideoUrl=intent.getStringExtra("video_data");
        // Server id of the log being edited; onPostExecute sends it as "id" so the update endpoint
        // knows which record to overwrite.
        id=intent.getStringExtra("id");

        cadreTotalEt.setText(cadreTotal);
        cadrePresentEt.setText(cadrePresent);
        reasonEt.setText(reason);
        weather_et.setText(weather);
        set_time_tv.setText(intent.getStringExtra("timeTvBelow"));
        leaderCheckStatus.setText(checkStatus);
        village_name_et.setText(villname);
        record_name_et.setText(recordname);
        otherWorkStatus.setText(otherwork);
        responsiblePerson.setText(person);
        workStatus.setText(status);
        workDifficulties.setText(difficulties);
        responsiblePerson2.setText(person2);
        workStatus2.setText(status2);
        workDifficulties2.setText(difficulties2);
        responsiblePerson3.setText(person3);
        workStatus3.setText(status3);
        workDifficulties3.setText(difficulties3);

        // Request code 2 pairs with the requestCode 2 / resultCode 2 branch of onActivityResult,
        // which copies the chosen "time_str" into set_time_tv; that text is later sent as
        // releaseDate.
        set_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ChangeDailyLogActivity.this, SelectTimeActivity.class);
                startActivityForResult(intent,2);
            }
        });


    }
    /**
     * Must run before any picker or submit code, since it creates the grid adapter over photoData
     * and the workItemVo list that onPostExecute clears and fills.
     */
    private void  initView(){
        photoData=new ArrayList<Uri>();
        // The extra holds the photos already saved with the log; when it is absent the result is
        // null and the empty list below is used.
        photoData= (List<Uri>) getIntent().getSerializableExtra("photo_data");
        if(photoData==null){
            photoData=new ArrayList<>();
        }
        videoData=getIntent().getStringExtra("video_data");


        // Example: three saved photos give a list of four whose last entry is the "+" tile; six
        // saved photos get no tile.
        if (photoData.size()<6){
            photoData.add(resourceIdToUri(this,R.mipmap.tup_1));//添加+的图片
        }
        // A null or empty video extra both mean no video: the panel is hidden and the upload
        // button shown; otherwise the panel is shown with progress 100, marking the video as
        // already uploaded.
        if (videoData==null){
            llVideo.setVisibility(View.GONE);
            upVideoImg.setVisibility(View.VISIBLE);
        }else if(videoData.isEmpty()){
            llVideo.setVisibility(View.GONE);
            upVideoImg.setVisibility(View.VISIBLE);
        }else{
            llVideo.setVisibility(View.VISIBLE);
            upVideoImg.setVisibility(View.GONE);
            Glide.with(this).load(thumbnail).thumbnail(0.1f).into(processImg);
            processImg.setProgress(100);
        }

        gridViewAdapter=new GridViewAdapter(this,photoData);
        gridViewAdapter.setClickAddListener(this);
        gridView.setAdapter(gridViewAdapter);
        gridView.setVisibility(View.VISIBLE);

        workItemVo=new ArrayList<>();
    }

    /**
     * Last time picked in SelectTimeActivity; it is only copied into set_time_tv.
     */
    private String time_str;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1 && resultCode==2){//视频信息

        }else if(requestCode==2 && resultCode==2){
            time_str=data.getStringExtra("time_str");
            set_time_tv.setText(time_str);
        }else if(requestCode==5 && resultCode==3){
            // The viewer returns its possibly shortened list; it is taken only when it has fewer
            // entries than photoData, which at this point no longer holds the placeholder.
            // Example: viewer opened with four photos, one deleted there, three come back, so
            // photoData becomes those three plus the tile.
            uriStrs = (List<Uri>) data.getExtras().getSerializable("uris");
            if(uriStrs.size()<photoData.size()){
                photoData=uriStrs;
            }
            // Below six photos the placeholder is appended again, because changBig removed it
            // before opening the viewer.
            if(photoData.size()<6){
                photoData.add(resourceIdToUri(this,R.mipmap.tup_1));
            }
            gridViewAdapter.setData(photoData);
        }
        else if(requestCode==4 && resultCode==4){
            // Extra "c" equal to 3 means the video was deleted in the player; every video field is
            // cleared so the panel hides and the next submit sends an empty videoUrl instead of
            // the old one.
            if(data.getIntExtra("c",0)==3){//播放界面删除视频
                videoData="";
                mvideoUrl="";
                path=null;
                thumbnail=null;
                llVideo.setVisibility(View.GONE);
                upVideoImg.setVisibility(View.VISIBLE);

            }
        }
        else{
            ImagePickerModule.onActivityResult(requestCode, resultCode, data);
        }
    }
    @OnClick(R.id.sure_btn)
    public void up(){
        if (!CommonUtils.isFastClick()) {
            ToastUtil.showToast("不可点击过快");
            return;
        }
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
        }
        dialogLoading.setProgressText("正在提交...");
        dialogLoading.startProgress();


        new uploadTask().execute("");
    }
    /**
     * Uploads new photos in doInBackground, then validates the form and posts the update in
     * onPostExecute on the UI thread; the return value carries the outcome, null for success and
     * "" for a failed photo.
     */
    private class uploadTask extends AsyncTask<String, String, String>{

        private Map<String, String> params;
        private List<Uri> photos;

        public uploadTask(){
            // The copy is taken on the UI thread at creation, so removing the placeholder below
            // and iterating in the background leave photoData, which the grid shows, untouched.
            photos = new ArrayList<>(photoData);
        }
        @Override
        protected String doInBackground(String... strings) {
            StringBuffer stringBuffer = new StringBuffer();
            // The copy of photoData ends with the "+" placeholder tile unless it already holds six
            // photos; only the placeholder is dropped from the copy before uploading.
            if(photos.size()>0&&photos.get(photos.size()-1).toString().contains("resource")){
                photos.remove(photos.size()-1);
            }
                // Photos go one at a time in list order, each through a blocking execute() call,
                // so URL order matches grid order. Example: remote URL A, then local photo B
                // uploaded as URL B2, gives "A,B2," with a trailing comma.
                for(Uri path :photos){
                    try {
                        // A URI containing "http" is a photo already on the server, coming from
                        // the incoming extra, and is kept as is without upload.
                        if(path.toString().contains("http")){
                            stringBuffer.append(path.toString()).append(",");
                            continue;
                        }
                        // Local URIs are turned into files for the multipart body; the token
                        // travels as a form field next to the file.
                        File file = ImagePickerModule.createFileFromURI(path);//把uri转化为file
                        //发送请求
                        Map<String, String> headerParams = new HashMap<>();
                        headerParams.put("Content-type", "multipart/form-data");
                        headerParams.put("Accept", "application/json");
                        headerParams.put("Charset", "GBK");
                        headerParams.put("Connection", "Keep-Alive");
                        Response response =  OkHttpUtils.post().url("https://api.service.example:91/app-api/file/pic")
                                .addFile("file", file.getName(), file)
                                .addParams("token", loginInfoUtils.getToken())
                                .headers(headerParams)
                                .build().execute();
                        String s = new String(response.body().bytes(),"UTF-8");//拿到返回的字符串
                        JSONObject jsonObject = new JSONObject(s);
                        AppealUploadPicBean appealUploadPicBean = new Gson().fromJson(s,AppealUploadPicBean.class);
                        // The same reply is read twice, as a JSONObject for the success flag and
                        // message and through Gson for the URL; a success value other than "true"
                        // or "false" adds nothing and the loop goes on.
                        if("true".equals(jsonObject.getString("success"))){
                            stringBuffer.append(appealUploadPicBean.getRows().getUrl()).append(",");
                        }else if("false".equals(jsonObject.getString("success"))){
                            Log.d("",jsonObject.getString("msg")+"");
                            // A rejected upload stops the loop before fileIds is filled, and
                            // onPostExecute then cancels this submit. An exception does the
                            // same.
                            return "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }//一次循环结束

            // Only reached when no photo failed; the joined list goes into the shared fileIds for
            // onPostExecute to send.
            fileIds.append(stringBuffer);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            HashMap<String, String> hashMap = new HashMap<>();
            // Any non-null result means a photo failed, so the submit stops here before
            // validation; fileIds was not filled on that path.
            if(s!=null){
                ToastUtil.showToast("图片上传失败");
                if (dialogLoading!=null) dialogLoading.stopProgress();
                return;
            }

            // Required fields are checked in this order and only the first empty one is reported;
            // each failure also clears fileIds, so the next tap rebuilds it and uploads local
            // photos again.
            if(cadreTotalEt.getText().toString().isEmpty()){
                ToastUtil.showToast("驻村干部总人数不能为空");
                if (dialogLoading!=null) dialogLoading.stopProgress();
                fileIds.setLength(0);
                return;
            }else if(cadrePresentEt.getText().toString().isEmpty()){
                ToastUtil.showToast("驻村干部总人数在位数不能为空");
                if (dialogLoading!=null) dialogLoading.stopProgress();
                fileIds.setLength(0);
                return;
            }else if(reasonEt.getText().toString().isEmpty()){
                ToastUtil.showToast("缺席人员以及原因不能为空");
                if (dialogLoading!=null) dialogLoading.stopProgress();
                fileIds.setLength(0);
                return;
            }else if(record_name_et.getText().toString().isEmpty()){
                ToastUtil.showToast("记录人不能为空");
                if (dialogLoading!=null) dialogLoading.stopProgress();
                fileIds.setLength(0);
                return;
            }else if(village_name_et.getText().toString().isEmpty()){
                ToastUtil.showToast("村（居）名不能为空");
                if (dialogLoading!=null) dialogLoading.stopProgress();
                fileIds.setLength(0);
                return;
            }else if(weather_et.getText().toString().isEmpty()){
                ToastUtil.showToast("天气不能为空");
                if (dialogLoading!=null) dialogLoading.stopProgress();
                fileIds.setLength(0);
                return;
           }
           else{
                hashMap.put("token", loginInfoUtils.getToken());//token
                hashMap.put("villageName",village_name_et.getText().toString());//村（居）名
                hashMap.put("day",getWeek());//星期几
                hashMap.put("village",record_name_et.getText().toString());
                hashMap.put("releaseDate",set_time_tv.getText().toString());//记录时间
                hashMap.put("cadreTotal",cadreTotalEt.getText().toString());//干部总人数
                hashMap.put("cadrePresent",cadrePresentEt.getText().toString());//干部在位人数
                hashMap.put("cadreAbsentReason",reasonEt.getText().toString());//缺席原因
                 hashMap.put("weather",weather_et.getText().toString());//天气
                 hashMap.put("recorder",record_name_et.getText().toString());//记录人
                // Other work and guidance are optional; their keys are left out of the request
                // when the fields are empty.
                if(!otherWorkStatus.getText().toString().isEmpty()){
                    hashMap.put("othertask",otherWorkStatus.getText().toString());//其他工作
                }
                if(!leaderCheckStatus.getText().toString().isEmpty()){
                    hashMap.put("guidance", leaderCheckStatus.getText().toString());
                }
               // With no photos imageUrl is sent as an empty string.
               if(fileIds!=null){
                   hashMap.put("imageUrl", fileIds.toString());//图片
               }
               // Holds the saved URL from the intent, the URL of a newly uploaded video, or ""
               // after a delete in the player.
               if(mvideoUrl!=null){
                   hashMap.put("videoUrl", mvideoUrl);//视频
               }


               // Cleared first so a submit retried after a failure does not carry the items of the
               // previous attempt.
               workItemVo.clear();
               // Each of the three work rows becomes an item only when its responsible person is
               // filled, tagged "1", "2" or "3" by row; status and difficulties go along even if
               // empty. Example: rows one and three filled give two items, types "1" and "3".
               if (!responsiblePerson.getText().toString().isEmpty()){
                   WorkItemVoSink workItemVoSink=new WorkItemVoSink();
                   workItemVoSink.setType("1");
                   workItemVoSink.setDirector(responsiblePerson.getText().toString());
                   workItemVoSink.setSituation(workStatus.getText().toString());
                   workItemVoSink.setProblem(workDifficulties.getText().toString());
                   workItemVo.add(workItemVoSink);
               }
                if (!responsiblePerson2.getText().toString().isEmpty()){
                    WorkItemVoSink workItemVoSink=new WorkItemVoSink();
                    workItemVoSink.setType("2");
                    workItemVoSink.setDirector(responsiblePerson2.getText().toString());
                    workItemVoSink.setSituation(workStatus2.getText().toString());
                    workItemVoSink.setProblem(workDifficulties2.getText().toString());
                    workItemVo.add(workItemVoSink);
                }
                if (!responsiblePerson3.getText().toString().isEmpty()){
                    WorkItemVoSink workItemVoSink=new WorkItemVoSink();
                    workItemVoSink.setType("3");
                    workItemVoSink.setDirector(responsiblePerson3.getText().toString());
                    workItemVoSink.setSituation(workStatus3.getText().toString());
                    workItemVoSink.setProblem(workDifficulties3.getText().toString());
                    workItemVo.add(workItemVoSink);
                }


                // With no rows filled the items key is left out instead of sending an empty array.
                if(workItemVo.size()!=0){

                    hashMap.put("items",new Gson().toJson(workItemVo));//包村干部工作情况
                    }

               hashMap.put("id", id);
               // QNHttp.post runs asynchronously and the callbacks below decide the outcome:
               // success closes the screen, while a rejection or error stops the dialog and clears
               // fileIds so local photos are uploaded again on the next submit.
               QNHttp.post("https://api.service.example:91/app-api/appWorkSink/update",
                        hashMap, new CommonCallBack<BaseInfo>() {
                            @Override
                            public void onSuccess(BaseInfo bean) {
                                if(bean.isSuccess()){
                                    ToastUtil.showToast("提交成功");
                                    dialogLoading.stopProgress();
                                    ChangeDailyLogActivity.this.finish();

                                }else {
                                    dialogLoading.stopProgress();
                                    fileIds.setLength(0);
                                    ToastUtil.showToast(bean.getMsg());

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

    /**
     * Video panel holding the thumbnail and upload progress in processImg; it and upVideoImg are
     * switched together, one visible while the other is gone.
     */
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.process_img)
    ProcessImageView processImg;
    @BindView(R.id.up_video_img)
    ImageView upVideoImg;

    /**
     * Picker response kept for VideoCompressor, which needs its file name or path to name the
     * upload.
     */
    private ImagePickerResponse imagePickerResponse1;
    /**
     * Local path of the picked video and the input to VideoCompressor; set to null when the video
     * is deleted in the player.
     */
    private String path="";
    /**
     * Thumbnail path made from the picked video and loaded into processImg again once compression
     * finishes.
     */
    private String thumbnail="";
    private String title;
    @OnClick(R.id.rl)
    public void Video(){
        newsDetailUtils.saveVideoUrl(mvideoUrl);
        Intent intent=new Intent(ChangeDailyLogActivity.this,VideoPlayActivity.class);
        intent.putExtra("b",2);
        startActivityForResult(intent,4);
    }
    @OnClick(R.id.up_video_img)
    public void upVideo() {
       imagePickerModule = new ImagePickerModule(this);
        ImagePickerOption imagePickerOption = new ImagePickerOption();
        imagePickerOption.setTitle("选择");
        imagePickerOption.setTakePhotoButtonTitle("录像机");
        imagePickerOption.setChooseFromLibraryButtonTitle("视频");
        imagePickerOption.setCancelButtonTitle("取消");
        imagePickerOption.setMediaType("1");//1为视频，0为图片
        imagePickerOption.setVideoQuality("1");//视频质量
        imagePickerOption.setDurationLimit(20);//视频时长限制
        imagePickerModule.showImagePicker(imagePickerOption, new IgetImagePickerResponse() {
            @Override
            public void getResponse(ImagePickerResponse response) {
                if (response == null){
                    return;
                }
                if (!TextUtils.isEmpty(response.getError())){//视频选择失败
                    ToastUtil.showToast("选择视频失败");
                    return;
                }
                if (!TextUtils.isEmpty(response.getPath())){
                    llVideo.setVisibility(View.VISIBLE);
                    upVideoImg.setVisibility(View.GONE);
                    thumbnail = CommonUtils.createVideoThumbnail(response.getPath());
                    videoData = String.valueOf(response.getUri());
                    path=response.getPath();
                    imagePickerResponse1 = response;
                    new VideoCompressor().execute();
                }

            }
        });

       }


    private ImagePickerModule imagePickerModule;
    private List<String> titles=new ArrayList<>();


    public static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);
    }
    /**
     * Items built fresh on every submit in onPostExecute and sent as JSON under "items".
     */
    public List<WorkItemVoSink> workItemVo;//包村干部工作情况
    private LoginInfoUtils loginInfoUtils=new LoginInfoUtils();
    public static String ANDROID_RESOURCE = "android.resource://";

    public static String FOREWARD_SLASH = "/";
    private NewsDetailUtils newsDetailUtils=new NewsDetailUtils();

    @Override
    public void addPic() {
        imagePickerModule = new ImagePickerModule(this);
        ImagePickerOption imagePickerOption = new ImagePickerOption();
        imagePickerOption.setTitle("选择");
        imagePickerOption.setTakePhotoButtonTitle("照相机");
        imagePickerOption.setChooseFromLibraryButtonTitle("图库");
        imagePickerOption.setCancelButtonTitle("取消");
        imagePickerOption.setQuality(0);//图片质量
        imagePickerOption.setMediaType("0");//图片或者视频
        imagePickerModule.showImagePicker(imagePickerOption, new IgetImagePickerResponse() {
            @Override
            public void getResponse(ImagePickerResponse response) {
                if (response == null){
                    return;
                }
                if (!TextUtils.isEmpty(response.getError())){//图片选择失败
                    ToastUtil.showToast("选择图片失败");
                    return;
                }
                if (response.getUri()!= null) {
                    photoData.add(photoData.size() - 1, response.getUri());
                    gridView.setVisibility(View.VISIBLE);
                        // Example: five photos plus tile is size 6; the insert makes 7, so index
                        // 6, the tile, is dropped and six photos remain. Two photos plus tile grow
                        // to four, and the tile is already present.
                        if(photoData.size() == 7){
                            photoData.remove(6);
                        }else{
                            if(!photoData.contains(resourceIdToUri(ChangeDailyLogActivity.this, R.mipmap.tup_1))) {
                                photoData.add(resourceIdToUri(ChangeDailyLogActivity.this, R.mipmap.tup_1));
                            }
                        }
                        gridViewAdapter.notifyDataSetChanged();
                }
            }
        });

    }
    private String mvideoUrl;
    @Override
    public void delete(int position) {
        photoData.remove(position);
        if(!photoData.contains(resourceIdToUri(this, R.mipmap.tup_1))) {
        photoData.add(resourceIdToUri(ChangeDailyLogActivity.this, R.mipmap.tup_1));

        }
        gridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void changBig(int position) {
        Intent intent = new Intent(this, ViewPageImage.class);
        Bundle data = new Bundle();
        if(photoData.get(photoData.size()-1).toString().contains("resource")){
            photoData.remove(photoData.size()-1);
        }
        data.putSerializable("uris", (Serializable) photoData);
        intent.putExtras(data);
        intent.putExtra("a", 1);
        intent.putExtra("which", position);
        startActivityForResult(intent, 5);
    }

    /**
     * Returns the Chinese weekday name for the device's current date at submit time; Calendar
     * numbers Sunday as 1, so DAY_OF_WEEK 4 maps to 星期三. The year, month and day set back are the
     * values just read, so the date stays the same.
     */
    private String getWeek() {
        // 获取当前年份、月份、日期
        String week = "";
        Calendar cd = Calendar.getInstance();
        int year = cd.get(Calendar.YEAR);// 获取年份
        int month = cd.get(Calendar.MONTH) + 1;// 获取月份
        int day = cd.get(Calendar.DATE);// 获取日期

        // 重新设置日历的时间 年--月--日的格式
        cd.set(Calendar.YEAR, year);
        cd.set(Calendar.MONTH, month - 1);
        cd.getActualMaximum(Calendar.DATE);
        cd.set(Calendar.DATE, day);
        switch (cd.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                week = "星期日";
                break;
            case 2:
                week = "星期一";
                break;
            case 3:
                week = "星期二";
                break;
            case 4:
                week = "星期三";
                break;
            case 5:
                week = "星期四";
                break;
            case 6:
                week = "星期五";
                break;
            case 7:
                week = "星期六";
                break;

        }
        return week;
    }



    /**
     * Compresses the picked video off the UI thread and, on success, uploads the compressed file
     * from MediaController.cachedFile; on false nothing further happens.
     */
    private class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... paths) {
            return MediaController.getInstance().convertVideo(path);
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);
            if (compressed) {
                Log.e("Compression", "Compression successfully!");
                Log.e("Compressed File Path", "" + MediaController.cachedFile.getPath());
                // The upload name is the picker's file name or, when that is empty, the last
                // segment of the original path; "/sdcard/DCIM/clip.mp4" gives "clip.mp4".
                if(TextUtils.isEmpty(imagePickerResponse1.getFileName())){
                    video(MediaController.cachedFile.getPath(),imagePickerResponse1.getPath().substring(imagePickerResponse1.getPath().lastIndexOf("/")+1));
                }else{
                    video(MediaController.cachedFile.getPath(),imagePickerResponse1.getFileName());
                }
                Glide.with(ChangeDailyLogActivity.this).load(thumbnail).thumbnail(0.1f).into(processImg);
                processImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }





/**
 * Uploads the compressed file asynchronously as multipart with the token as a form field; on
 * success the returned URL replaces mvideoUrl, which the next submit sends as videoUrl.
 */
public void video(String path,String fileName) {
    Map<String, String> params = new HashMap<>();
    params.put("token", loginInfoUtils.getToken());

    Map<String, String> headerParams = new HashMap<>();
    headerParams.put("Content-type", "multipart/form-data");
    headerParams.put("Accept", "application/json");
    headerParams.put("Charset", "GBK");
    headerParams.put("Connection", "Keep-Alive");

    QNHttp.logForRequest("https://api.service.example:91/app-api/file/video", null);
    OkHttpUtils.post().url("https://api.service.example:91/app-api/file/video")
            .addFile("file", fileName, new File(path))
            .params(params)
            .headers(headerParams)
            .build()
            .execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("Exception--->", e + "");
                    ToastUtil.showToast("上传失败");
                    // The panel is hidden only when processImg is its first child; processImg is
                    // then removed from the panel so the progress view no longer shows.
                    if (llVideo.indexOfChild(processImg) == 0) {
                        llVideo.setVisibility(View.GONE);
                    }else{
                        llVideo.setVisibility(View.VISIBLE);
                    }
                    llVideo.removeView(processImg);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("respson--->", response);
                    // A reply that fails to parse only shows a toast and leaves mvideoUrl and the
                    // panel as they were.
                    try {

                        AppealUploadVideoBean uploadVideoBean = new Gson().fromJson(response, AppealUploadVideoBean.class);

                        if(uploadVideoBean.isSuccess()){
                            mvideoUrl=uploadVideoBean.getRows().getUrl();
                        }else{
                            if (llVideo.indexOfChild(processImg) == 0) {
                                llVideo.setVisibility(View.GONE);
                            }else{
                                llVideo.setVisibility(View.VISIBLE);
                            }
                            llVideo.removeView(processImg);

                        }

                    } catch (Exception e) {
                        ToastUtil.showToast("json解析失败");
                    }
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    LogUtils.e("progress--->", progress + "");
                    // progress runs from 0 to 1 and is scaled to a percentage, so 0.42 becomes 42.
                    processImg.setProgress((int) (progress * 100));
                }
            });
}

}
