/*
 * Shows the logged-in user's name, area, phone, ID and avatar from saved login info, and lets the
 * user replace the avatar. Tapping the avatar opens an image picker, and a picked image goes to
 * the system crop activity under request code 1, which writes a 1000 by 1000 JPEG to tmp.jpg in
 * external storage. When the crop returns, uploadTask posts that file with the login token on a
 * background thread, saves the returned URL as the new logo and signals LoadHandler, which reloads
 * the avatar or reports failure on the main thread. The uri field carries the image between these
 * steps.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.AppealUploadPicBean;
import com.rendavio.nmbd.bean.ImagePickerOption;
import com.rendavio.nmbd.bean.ImagePickerResponse;
import com.rendavio.nmbd.listener.IgetImagePickerResponse;
import com.rendavio.nmbd.networks.okHttp.OkHttpUtils;
import com.rendavio.nmbd.utils.ImagePickerModule;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class ChangePersonalInfoActivity extends BaseActivity {

    @BindView(R.id.head_portrit_iv)
    ImageView headPortritIv;

    @BindView(R.id.telphone_tv)
    TextView telphoneTv;
    @BindView(R.id.adress_tv)
    TextView adressTv;
    @BindView(R.id.beidou_tv)
    TextView beidouTv;
    @BindView(R.id.page_layout_4)
    LinearLayout pageLayout4;
    /**
     * Current image: first the picked image, then replaced by the cropped file before upload;
     * uploadTask reads it from here.
     */
    private Uri uri;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    @BindView(R.id.name_tv)
    TextView nameTv;
    /**
     * Output location handed to the crop activity; onActivityResult rebuilds the same path rather
     * than reading this field.
     */
    private static Uri mUriFile;
    private ImagePickerModule imagePickerModule;
    /**
     * Created along with the activity on the main thread, so the handler uses the main looper and
     * its messages run on the UI thread.
     */
    LoadHandler mLoadhandler = new LoadHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        App.getInstance().addActivity_(this);
        setTitle("个人信息");
        initHeadView();
    }

    public void initHeadView() {
        nameTv.setText(loginInfoUtils.getName());
        adressTv.setText(loginInfoUtils.getareaName()
        );
        telphoneTv.setText(loginInfoUtils.getPhoneNum());
        beidouTv.setText(loginInfoUtils.getID());
        // Falls back to the bundled head icon when no logo URL is saved; the type is Object
        // because Glide accepts either a resource id or a URL string.
        Object uri = StringUtil.isEmpty(loginInfoUtils.getLogo()) ? R.mipmap.ico_head_portrait : loginInfoUtils.getLogo();
        Glide.with(ChangePersonalInfoActivity.this).load(uri).into(headPortritIv);
        headPortritIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPic();
            }
        });
    }

    public void addPic() {
        imagePickerModule = new ImagePickerModule(ChangePersonalInfoActivity.this);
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
                // A null response ends here, an error string shows a toast, and only a non-null
                // uri moves on to cropping.
                if (response == null) {
                    return;
                } else {
                    if (!TextUtils.isEmpty(response.getError())) {
                        ToastUtil.showToast("选择图片失败");
                    } else if(response.getUri()!=null){
                        uri = response.getUri();
                        clipPhoto(uri);
                    }
                }
            }
        });
    }
    public void clipPhoto(Uri uri) {
        String path = uri.getPath();
        File pictureFile = new File(path);
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");

        Uri iconUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            iconUri = FileProvider.getUriForFile(this, "com.rendavio.nmbd.fileprovider", pictureFile);

        } else {
            iconUri = Uri.fromFile(pictureFile);
        }

        intent.setDataAndType(iconUri, "image/*");
        // crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // 设置裁剪框的比例
        intent.putExtra("aspectX", 1);
        // aspectX and aspectY of 1 give a square crop box; with outputX and outputY of 1000 the
        // result is 1000 by 1000 pixels.
        intent.putExtra("aspectY", 1);
        // outputX , outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        intent.putExtra("scale", true);
        // The cropped image is written to this file instead of being returned in the result
        // Intent, because return-data is false below.
        mUriFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory() + "/tmp.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // return-data为false时，不会返回bitmap，但需要指定一个MediaStore.EXTRA_OUTPUT保存图片uri
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection
        // Request code 1 is what routes the crop result to the upload branch in onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * 上传的AsyncTask类
     */
    private class uploadTask extends AsyncTask<String, String, String> {

        private Map<String, String> params;

        public uploadTask() {
            super();
        }

        @Override
        protected String doInBackground(String... params1) {
            try {
                // Reads the file for the uri field, which onActivityResult set to the cropped
                // tmp.jpg just before starting this task.
                File file = ImagePickerModule.createFileFromURI(uri);
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-type", "multipart/form-data");
                headers.put("Accept", "application/json");
                headers.put("Charset", "GBK");
                headers.put("Connection", "Keep-Alive");
                // execute() runs the multipart request synchronously, which is why it sits in
                // doInBackground.
                Response response = OkHttpUtils
                        .post()
                        .url("https://server.example:91/party-api/appUser/setLogo")
                        .addFile("file", file.getName(), file)
                        .addParams("token", loginInfoUtils.getToken())

                        .headers(headers).build()
                        .execute();
                // The body is parsed twice: as a JSONObject to read success and msg, and with Gson
                // into AppealUploadPicBean to reach the uploaded URL under rows.
                String result = new String(response.body().bytes(), "UTF-8");
                JSONObject object = new JSONObject(result);
                Gson gson=new Gson();
               AppealUploadPicBean bean= gson.fromJson(result,AppealUploadPicBean.class);
                // success is compared as a string. On "true" the new URL is saved before message 0
                // tells the handler to reload the avatar from saved info; on "false" the server
                // msg is logged and an empty string returned without any handler message.
                if ("true".equals(object.getString("success"))) {
                    loginInfoUtils.saveLogo(bean.getRows().getUrl());
                    mLoadhandler.sendEmptyMessage(0);
                } else if ("false".equals(object.getString("success"))) {
                    Log.d("", object.getString("msg") + "");
                    return "";
                }
            } catch (Exception e) {
                // Any exception, including a failed parse, sends message 1 so the UI thread shows
                // the failure toast.
                e.printStackTrace();
                mLoadhandler.sendEmptyMessage(1);
            }
            // The returned value is not used, since onPostExecute only calls super.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    class LoadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            Log.i("", "Main handler message code: " + what);
            // 0 reloads the avatar from the saved logo URL, 1 shows the upload failure toast, and
            // other codes are only logged.
            switch (what) {
                case 0:
                    Glide.with(ChangePersonalInfoActivity.this).load(loginInfoUtils.getLogo()).into(headPortritIv);
                    break;
                case 1:
                    ToastUtil.showToast("上传头像失败");
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the crop result; every other request code is handed to
        // ImagePickerModule.onActivityResult.
        switch (requestCode) {
            case 1:
                // With null data nothing is uploaded and only a log line is written.
                if (data != null) {
                    // Points uri at the crop output file so uploadTask sends the cropped image,
                    // not the one originally picked.
                    uri = Uri.parse("file:///" + Environment.getExternalStorageDirectory() + "/tmp.jpg");
                    new uploadTask().execute("");
                } else {
                    Log.e("", "CHOOSE_SMALL_PICTURE: data = " + data);
                }
                break;

            default:
                ImagePickerModule.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
