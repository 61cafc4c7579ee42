/*
 * Shows a work record in a WebView and lets the user submit it or attach a file to it. onCreate
 * fetches the record using the fillDate and templetId intent extras and stores it in threeSteps.
 * It then decides whether to offer submission and loads the record's page. After the page loads,
 * native code and page script swap values through the page functions androidGetValue,
 * androidSetValue and ifNeedUpload, and through the object registered as app. A picked file is
 * uploaded by uploadTask; the URL it gets back is kept in fileIds and sent with the next
 * submission made by upData.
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
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.AppealUploadPicBean;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.ThreeStep;
import com.rendavio.nmbd.bean.ThreeStepDetailResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.okHttp.OkHttpUtils;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.ContentUriUtil;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    /**
     * Static, so every WebActivity shares one instance; it supplies the token, name and
     * organization used in requests and page values.
     */
    private static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @BindView(R.id.map_wv)
    WebView mapWv;

    @BindView(R.id.add_file)
    TextView addFile;


    /**
     * Set inside uploadTask on a background thread, by resolving the uri that onActivityResult
     * received from the picker.
     */
    private File file;
    private Uri uri;
    /**
     * Created lazily by whichever of upData or uploadTask runs first, then shared by both.
     */
    private DialogLoading dialogLoading;
    /**
     * The record returned by queryDetail; null until that request succeeds. TimeCompare,
     * initWebData, the page callbacks and the upload all read it, so none of them may run earlier.
     */
    private ThreeStep threeSteps;
    private String currentUrl;
    /**
     * Holds only the URL from the latest successful upload. uploadTask empties it before each
     * attempt, and upData sends its text as attachUrl, which is empty if nothing was uploaded or
     * the last upload failed.
     */
    StringBuffer fileIds = new StringBuffer();

    private WebSettings mSetting;
    private WebAppInterface appInterface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Requests the record detail. On success the order matters: threeSteps must be stored before
     * TimeCompare reads it and before initWebData loads its htmlUrl. On failure only a toast is
     * shown and the WebView is never loaded.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        map.put("fillDate", getIntent().getStringExtra("fillDate"));
        map.put("templetId", getIntent().getStringExtra("templetId"));
        QNHttp.post("https://api.example:91/app-api/intelliWork/queryDetail",
                map, new CommonCallBack<ThreeStepDetailResponse>() {

                    @Override
                    public void onSuccess(ThreeStepDetailResponse response) {
                                if (response.isSuccess()) {
                                    threeSteps = response.getRows();
                                    TimeCompare();
                                    initWebData();

                                } else {
                                    ToastUtil.showToast(response.getMessage());
                                }
                    }


                    @Override
                    public void onError(Exception e) {
                        ToastUtil.showToast(e.toString());
                    }
                });
    }


    private void initView() {

        mapWv = (WebView) findViewById(R.id.map_wv);

        title_txt.setText("详情");
    }

    /**
     * Turns off cache and zoom and turns on JavaScript and DOM storage, because the page logic is
     * script driven. It then loads the record page and registers WebAppInterface under the name
     * app, so page script reaches it as window.app.
     */
    private void initWebData() {
        mSetting = mapWv.getSettings();
        mSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSetting.setBuiltInZoomControls(false);
        mSetting.setSupportZoom(false);
        mSetting.setDisplayZoomControls(false);
        mSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mSetting.setUseWideViewPort(false);
        mSetting.setLoadWithOverviewMode(true);
        mSetting.setSavePassword(true);
        mSetting.setSaveFormData(true);
        //启用支持javascript
        mSetting.setJavaScriptEnabled(true);
        mSetting.setDomStorageEnabled(true);
        mSetting.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        mSetting.setDomStorageEnabled(true);
        mSetting.setSupportMultipleWindows(true);
        mSetting.setDefaultTextEncodingName("utf-8");
        mapWv.setWebViewClient(new CustomWebViewClient());
        mapWv.setWebChromeClient(new xWebChromeClient());
        mapWv.loadUrl(threeSteps.getHtmlUrl());
        appInterface = new WebAppInterface(this);
        mapWv.addJavascriptInterface(appInterface, "app");


    }

    /**
     * Submits the form. data is the JSON text of the object returned by androidGetValue().
     * fillDate, fillUnit, fillPerson and content come from it, templetId from the intent, and
     * attachUrl from fileIds.
     */
    private void upData(String data) {
        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.setProgressText("正在上传");
            dialogLoading.startProgress();
        }
        HashMap<String,String> maps = new HashMap<>();
        try {
            // If the text is not a JSON object or a key is missing, the exception is only printed,
            // and the request still goes out with the fields put before the failure.
            JSONObject jsonObject = new JSONObject(data);
            maps.put("templetId",getIntent().getStringExtra("templetId"));
            maps.put("token",loginInfoUtils.getToken());
            maps.put("fillDate",jsonObject.getString("fillDate"));
            maps.put("fillUnit",jsonObject.getString("fillUnit"));
            maps.put("fillPerson",jsonObject.getString("fillPerson"));
            maps.put("content",jsonObject.getString("content"));
            if (fileIds != null) {
                maps.put("attachUrl", fileIds.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QNHttp.post("https://api.example:91/app-api/intelliWork/fill",
                maps, new CommonCallBack<BaseInfo>() {

                    @Override
                    public void onSuccess(BaseInfo response) {
                        // Success closes the activity; on success, on a server error and on a
                        // transport error the loading dialog is stopped afterwards.
                        if (response.isSuccess()) {
                            finish();
                        } else {
                            LogUtils.e(response.getMsg());
                            ToastUtil.showToast(response.getMessage());
                        }
                        dialogLoading.stopProgress();
                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtils.e(e.toString());
                        dialogLoading.stopProgress();
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });

    }

    // Shows the submit button when the record was filled today by the current user
    private void TimeCompare() {
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        // Both sides go through the same yyyy-MM-dd format, so the check compares calendar days at
        // midnight. parse reads only the leading date, so a fillDate that also carries a time
        // still matches.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String sdate = simpleDateFormat.format(date);
        try {
            if (!TextUtils.isEmpty(threeSteps.getFillDate())) {
                Date fillDate = simpleDateFormat.parse(threeSteps.getFillDate());
                Date today = simpleDateFormat.parse(sdate);
                // Besides being dated today, the record needs a non-empty fillUnit, and
                // getFillPerson must return non-null for the comparison to run.
                if (today.getTime() == fillDate.getTime() && threeSteps.getFillPerson().equals(loginInfoUtils.getName()) &&
                        !TextUtils.isEmpty(threeSteps.getFillUnit())) {
                    tv_ensure.setVisibility(View.VISIBLE);
                    tv_ensure.setText("提交");
                    tv_ensure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The button reads the page's current values and submits them through
                            // upData.
                            mapWv.evaluateJavascript("androidGetValue()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                    upData(s);
                                }
                            });

                        }
                    });
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Prefills the page with the organization, today's date as yyyy/MM/dd and the user's name,
     * then one empty slot for each comma-separated part of content. For example, content "a,b,c"
     * splits into 3 parts, giving "org,<date>,name,,," for the page's androidSetValue.
     */
    private void setData(String data) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new Date(System.currentTimeMillis());
            String sortDate = loginInfoUtils.getOrganization() + "," + simpleDateFormat.format(date) + "," + loginInfoUtils.getName();
            JSONObject jsonObject = new JSONObject(data);
            // split drops trailing empty parts, so content "a,b," yields 2 parts and 2 commas, and
            // an empty content yields 1.
            for (int i = 0; i < jsonObject.getString("content").split(",").length; i++) {
                sortDate += ",";
            }
            mapWv.loadUrl("javascript:androidSetValue('" + sortDate + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the picker started from the add_file button; a cancelled pick
        // does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                uri = data.getData();
                // The path lookup and the HTTP upload run off the UI thread in uploadTask; the
                // string argument is not read.
                new uploadTask().execute("");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getIntent().getStringExtra("type").equals("0")) {
                tv_ensure.setVisibility(View.VISIBLE);
                tv_ensure.setText("提交");
                tv_ensure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mapWv.evaluateJavascript("androidGetValue()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                                upData(s);
                            }

                        });
                    }
                });
                // The script result arrives as JSON text, so a returned true becomes "true" and
                // the contains check finds it. Only then is the attachment button shown and wired
                // to a system picker for any openable file.
                mapWv.evaluateJavascript("ifNeedUpload()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if(s.contains(true + "")) {
                            addFile.setVisibility(View.VISIBLE);
                            addFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.setType("*/*");
                                    intent.addCategory(intent.CATEGORY_OPENABLE);
                                    startActivityForResult(intent, 1);
                                }
                            });
                        }
                    }
                });
                // Reads the page's current values so setData can size the prefill string from the
                // number of content parts.
                mapWv.evaluateJavascript("androidGetValue()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        setData(s);
                    }
                });

            } else {
                // Called here on the UI thread; runOnUiThread inside the method then runs the load
                // at once.
                appInterface.androidSetValue();
            }
        }
    }

    private class xWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Keeps the URL of the page whose title arrived most recently.
            currentUrl = mapWv.getUrl();
        }

        /**
         * Returning true tells WebView that the app handles the chooser, so no default chooser
         * opens.
         */
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        }

    }

    class WebAppInterface {
        private Context context;

        public WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void androidSetValue() {
            // Example: fillUnit "U", fillDate "D", fillPerson "P" and filledContent ["x","y"] give
            // "U,D,P,x,y" once the quotes and brackets are stripped.
            String sortData = threeSteps.getFillUnit() + "," + threeSteps.getFillDate() + "," + threeSteps.getFillPerson() + ",";
            sortData += threeSteps.getFilledContent().replace("\"", "").replace("[", "").replace("]", "");
            // Escape for the single-quoted JavaScript string literal
            sortData = sortData.replace("\\", "\\\\").replace("'", "\\'");
            // The page's script calls this on the WebView's bridge thread; the WebView is used on
            // the UI thread only
            final String script = "javascript:androidSetValue('" + sortData + "')";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mapWv.loadUrl(script);
                }
            });
        }
    }

    /**
     * Uploads the picked file as multipart along with the token and the record id. doInBackground
     * returns null on success and "" on failure, and onPostExecute shows the failure toast for any
     * non-null result.
     */
    private class uploadTask extends AsyncTask<String, String, String> {
        private Map<String, String> params;

        public uploadTask() {

        }

        @Override
        protected void onPreExecute() {
            if (dialogLoading == null) {
                dialogLoading = new DialogLoading(WebActivity.this);
                dialogLoading.setProgressText("正在上传");
            }
            // Started on every run, unlike in upData, which starts the dialog only when it creates
            // it.
            dialogLoading.startProgress();
        }

        @Override
        protected String doInBackground(String... strings) {
            StringBuffer sb = new StringBuffer();

            // Cleared before the attempt, so a failed upload leaves no earlier URL for upData to
            // send.
            fileIds.setLength(0);

            try {
                // Needs the uri set by onActivityResult. Any failure here or in the request,
                // including a null path, is caught below and reported as a failure.
                String path = ContentUriUtil.getPath(WebActivity.this, uri);
                file = new File(path);

                Map<String, String> headers = new HashMap<>();
                headers.put("Content-type", "multipart/form-data");
                headers.put("Accept", "application/json");
                headers.put("Charset", "GBK");
                headers.put("Connection", "Keep-Alive");
                Response response = OkHttpUtils.post()
                        .url("https://api.example:91/app-api/file/attachment")
                        .addFile("file", file.getName(), file)
                        .addParams("token", loginInfoUtils.getToken())
                        .addParams("id", threeSteps.getId()).headers(headers).build().execute();
                // The body is read once and parsed twice: JSONObject for the success flag and msg,
                // Gson for the uploaded file's URL.
                String back_joson = new String(response.body().bytes(), "UTF-8");
                JSONObject object = new JSONObject(back_joson);
                Gson gson = new Gson();
                AppealUploadPicBean bean = gson.fromJson(back_joson, AppealUploadPicBean.class);
                // getString turns a boolean success into "true" or "false". If the flag is
                // neither, control falls through with nothing appended and the task reports
                // success.
                if (("true").equals(object.getString("success"))) {
                    sb.append(bean.getRows().getUrl());
                } else if (("false").equals(object.getString("success"))) {
                    Log.d("", "" + object.getString("msg"));
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            // Reached only on the success path, storing the returned URL for the next submission.
            fileIds.append(sb);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (dialogLoading != null) {
                dialogLoading.stopProgress();
            }
            if (s != null) {
                ToastUtil.showToast("上传失败");
            }
        }
    }

}
