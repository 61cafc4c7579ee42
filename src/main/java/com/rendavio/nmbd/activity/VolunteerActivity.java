/*
 * Lets the user write a help request with a title, a body, an optional target unit and photos,
 * then submit it. Photos live in photoData, which the grid adapter shows, with a placeholder
 * resource URI at the end standing for the add cell. A tap on the submit view runs uploadTask. It
 * copies photoData on the UI thread and uploads each real photo in the background, collecting the
 * returned URLs into fileIds. Back on the UI thread it checks the text fields and posts the
 * request. addPic, delete and changBig edit photoData around the placeholder, and the image
 * viewer's result can shorten it.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.adapter.GridViewAdapter;
import com.rendavio.nmbd.bean.AppealUploadPicBean;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.ImagePickerOption;
import com.rendavio.nmbd.bean.ImagePickerResponse;
import com.rendavio.nmbd.listener.ClickAddPicListener;
import com.rendavio.nmbd.listener.IgetImagePickerResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.okHttp.OkHttpUtils;
import com.rendavio.nmbd.ui.NoScrollGridView;
import com.rendavio.nmbd.utils.ImagePickerModule;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class VolunteerActivity extends BaseActivity implements ClickAddPicListener {

    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.text_et)
    EditText TextEt;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.up_tv)
    TextView upTv;
    @BindView(R.id.unit_et)
    EditText unitEt;
    /**
     * Filled from the "time_str" extra when a result arrives with request code 1 and result code
     * 2.
     */
    private String time_str;

    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Replaced wholesale by the list returned from the image viewer; photoData is refilled from it
     * when it is shorter.
     */
    private List<Uri> uriStrs = new ArrayList<>();
    private GridViewAdapter gridViewAdapter;
    /**
     * The list handed to the grid adapter: picked photo URIs in order, with the resourceIdToUri
     * placeholder for R.mipmap.tup_1 kept last while there is room. addPic caps it at six entries.
     */
    private List<Uri> photoData;
    /**
     * Created anew on each addPic call, and onActivityResult forwards results it does not handle
     * itself to it.
     */
    private ImagePickerModule imagePickerModule;
    private int photoIndex;
    public static String ANDROID_RESOURCE = "android.resource://";
    public static String FOREWARD_SLASH = "/";
    /**
     * Shared by uploadTask and the submit callbacks. It holds the uploaded URLs joined with "|"
     * and is emptied on each path where a submit stops after they were added.
     */
    StringBuffer fileIds = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer);
        ButterKnife.bind(this);
        title_txt.setText("我要寻助");

        initView();

    }

    /**
     * photoData starts with only the placeholder, so the grid first shows just the add cell. Every
     * later edit is followed by notifyDataSetChanged.
     */
    private void initView() {
        photoData = new ArrayList<>();
        photoData.add(resourceIdToUri(VolunteerActivity.this,
                R.mipmap.tup_1));

        gridViewAdapter = new GridViewAdapter(VolunteerActivity.this, photoData);
        gridViewAdapter.setClickAddListener(this);
        gridView.setAdapter(gridViewAdapter);
        gridView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Three routes: request 1 with result 2 carries a time string, and request 4 with result 3
        // is the image viewer started by changBig. Any other result goes to the picker module.
        if (requestCode == 1 && resultCode == 2) {
            time_str = data.getStringExtra("time_str");

        } else if (requestCode == 4 && resultCode == 3) {
            uriStrs = (List<Uri>) data.getExtras().getSerializable("uris");
            gridViewAdapter.notifyDataSetChanged();
            // A shorter list means photos were deleted there: photoData takes the entries that
            // survived, in place, so the adapter keeps the same list object.
            if (uriStrs.size() < photoData.size()) {
                photoData.clear();
                photoData.addAll(uriStrs);
            }
        } else {
            imagePickerModule.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.up_tv)
    public void up() {
        // The string argument is not read by doInBackground.
        new uploadTask().execute("");
    }


    /**
     * One submit attempt. onPreExecute snapshots photoData, and doInBackground uploads the photos
     * in order, returning null unless an upload fails. onPostExecute restores the placeholder,
     * validates the fields and posts the request.
     */
    private class uploadTask extends AsyncTask<String, String, String> {

        private Map<String, String> params;
        private List<Uri> photos;

        public uploadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            photos = new ArrayList<>(photoData);
        }

        /**
         * Works on a copy of photoData taken on the UI thread, so the grid adapter's list is not
         * touched here.
         */
        @Override
        protected String doInBackground(String... voids) {
            // Local buffer, so fileIds receives URLs only after every upload has got through; a
            // failure returns before the append below.
            StringBuffer fIds = new StringBuffer();
            // drop the trailing "add picture" placeholder before uploading
            if (photos.size() > 0) {
                // The placeholder is recognised by "resource" in its URI; it is dropped from the
                // copy only, and the grid's list keeps it.
                if (photos.get(photos.size() - 1).toString().contains("resource")) {
                    photos.remove(photos.size() - 1);
                }

            }
            // Each photo goes as its own multipart request with the session token. Each "true"
            // reply adds its URL plus "|", so two photos give "url1|url2|" with a trailing
            // separator.
            for (Uri uri : photos) {
                try {
                    File file = ImagePickerModule.createFileFromURI(uri);
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-type", "multipart/form-data");
                    headers.put("Accept", "application/json");
                    headers.put("Charset", "GBK");
                    headers.put("Connection", "Keep-Alive");
                    Response response = OkHttpUtils.post()//
                            .url("https://portal.example:91/portal-api/file/pic")//
                            .addFile("file", file.getName(), file)

                            .addParams("token", loginInfoUtils.getToken())//

                            .headers(headers)
                            .build()//
                            .execute();
                    // The body is read once as UTF-8 and parsed twice: as a JSONObject for the
                    // success flag and message, and by Gson into the bean that carries the URL.
                    String str = new String(response.body().bytes(), "UTF-8");

                    JSONObject jsonObject = new JSONObject(str);

                    AppealUploadPicBean appealUploadPicBean = new Gson().fromJson(str, AppealUploadPicBean.class);
                    // A success value other than "true" or "false" adds no URL, and the loop moves
                    // on to the next photo.
                    if ("true".equals(jsonObject.getString("success"))) {
                        fIds.append(appealUploadPicBean.getRows().getUrl());
                        fIds.append("|");
                    } else if ("false".equals(jsonObject.getString("success"))) {
                        Log.d("", "" + jsonObject.getString("msg"));
                        // A server-side failure stops the whole upload, and onPostExecute then
                        // cancels this submit; an exception does the same.
                        return "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            // Reached only when no upload failed, and the null result tells onPostExecute to go
            // on.
            fileIds.append(fIds);

            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Puts the placeholder back when photoData lacks it and has fewer than six entries,
            // keeping the add cell last.
            if (photoData.size() < 6 && !photoData.contains(resourceIdToUri(VolunteerActivity.this, R.mipmap.tup_1))) {
                photoData.add(resourceIdToUri(VolunteerActivity.this, R.mipmap.tup_1));
            }
            gridViewAdapter.notifyDataSetChanged();
            // A non-null result means an upload failed, and this run has added nothing to fileIds.
            if (s != null) {
                ToastUtil.showToast("图片上传失败");
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            // The fields are checked only after the photos were uploaded, so an empty title or
            // body throws those URLs away by clearing fileIds.
            if (titleEt.getText().toString().isEmpty()) {
                ToastUtil.showToast("标题不能为空");
                fileIds.setLength(0);
                return;
            }
            if (TextEt.getText().toString().isEmpty()) {
                ToastUtil.showToast("正文不能为空");
                fileIds.setLength(0);
                return;
            }
            params.put("token", loginInfoUtils.getToken());
            params.put("title", titleEt.getText().toString());
            // targetUnit is sent only when filled in. imageUrl carries the joined URLs, an empty
            // string when no photo was picked.
            if (!unitEt.getText().toString().isEmpty()) {
                params.put("targetUnit", unitEt.getText().toString());
            }
            params.put("content", TextEt.getText().toString());
            if (fileIds != null) {
                params.put("imageUrl", fileIds.toString());
            }

            QNHttp.post("https://portal.example:91/portal-api/seekHelp/add", params,
                    new CommonCallBack<BaseInfo>() {
                        @Override
                        public void onSuccess(BaseInfo commentAddResponse) {

                            // On success the activity finishes, so fileIds is left as it is on
                            // this path.
                            if (commentAddResponse.isSuccess()) {
                                ToastUtil.showToast("提交成功");
                                finish();
                            } else {
                                // Reset so a second submit does not carry this one's URLs.
                                fileIds.setLength(0);
                            }
                        }

                        @Override
                        public void onError(Exception error) {
                            LogUtils.e(error.toString());
                            fileIds.setLength(0);
                        }
                    });
        }
    }


    /**
     * Builds the placeholder URI. Equal inputs give equal Uri values, which the contains checks
     * elsewhere rely on.
     */
    public static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName()
                + FOREWARD_SLASH + resourceId);
    }


    @Override
    public void addPic() {
        // A fresh picker module on each tap, and onActivityResult forwards results to the latest
        // one.
        imagePickerModule = new ImagePickerModule(VolunteerActivity.this);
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
                    } else if (response.getUri() != null) {
                        // Inserts before the last entry, the placeholder. With five photos plus
                        // placeholder the list reaches seven, and index 6, the placeholder, is
                        // removed, leaving six photos and no add cell.
                        photoData.add(photoData.size() - 1, response.getUri());
                        gridView.setVisibility(View.VISIBLE);
                        if (photoData.size() == 7) {
                            photoData.remove(6);
                        } else {
                            // Below seven entries the placeholder is added back if it is missing.
                            if (!photoData.contains(resourceIdToUri(VolunteerActivity.this
                                    , R.mipmap.tup_1))) {
                                photoData.add(resourceIdToUri(VolunteerActivity.this,
                                        R.mipmap.tup_1));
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
        // Removing an entry frees a slot, so the placeholder returns if it was gone. For example,
        // six photos minus one gives five photos plus the add cell.
        photoData.remove(position);
        if (!photoData.contains(resourceIdToUri(VolunteerActivity.this, R.mipmap.tup_1))) {
            photoData.add(resourceIdToUri(VolunteerActivity.this, R.mipmap.tup_1));
        }
        gridViewAdapter.notifyDataSetChanged();
        gridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changBig(int position) {
        // Sends photoData as the serialized "uris" list with the tapped position. The viewer's
        // answer comes back under request code 4.
        Intent intent = new Intent(this, ViewPageImage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("uris", (Serializable) photoData);
        intent.putExtras(bundle);
        intent.putExtra("which", position);
        intent.putExtra("a", 1);
        startActivityForResult(intent, 4);
    }


}
