package com.rendavio.nmbd.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.ImportantFilesDetailResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.networks.URLs;
import com.rendavio.nmbd.networks.okHttp.OkHttpUtils;
import com.rendavio.nmbd.networks.okHttp.callback.Callback;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 重要文件详情. A "文件" item comes with id, num (发文号), date and title only, and its text page is
 * loaded from the detail reply. Other items also bring size and url: the file is downloaded to
 * /sdcard/filedownload (what 设置 clears) and opened with a viewer app.
 */
public class FileDownloadActivity2 extends BaseActivity {
    private TextView titleTv, numTv, dateTv, sizeTv, downloadTv;
    private ProgressBar downloadPb;
    protected WebView contentWv;

    protected String id;
    private String url;
    private boolean isDownloading;
    protected LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        title_txt.setText(screenTitle());
        titleTv = (TextView) findViewById(R.id.title_tv);
        numTv = (TextView) findViewById(R.id.num_tv);
        dateTv = (TextView) findViewById(R.id.date_tv);
        sizeTv = (TextView) findViewById(R.id.size_tv);
        downloadTv = (TextView) findViewById(R.id.download_tv);
        downloadPb = (ProgressBar) findViewById(R.id.download_pb);
        contentWv = (WebView) findViewById(R.id.content_wv);
        contentWv.getSettings().setDefaultTextEncodingName("utf-8");
        contentWv.setWebViewClient(new WebViewClient());

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        url = intent.getStringExtra("url");
        titleTv.setText(intent.getStringExtra("title"));
        if (!TextUtils.isEmpty(intent.getStringExtra("num"))) {
            numTv.setText(numLabel() + intent.getStringExtra("num"));
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("date"))) {
            // "2018-05-01 10:20:30.0" is shown as "2018-05-01 10:20:30"
            dateTv.setText("发布时间：" + intent.getStringExtra("date").split("\\.")[0]);
        }

        if (TextUtils.isEmpty(url)) {
            queryDetail();
        } else {
            contentWv.setVisibility(View.GONE);
            sizeTv.setVisibility(View.VISIBLE);
            sizeTv.setText("文件大小：" + (intent.getStringExtra("size") == null ? "" : intent.getStringExtra("size")));
            downloadTv.setVisibility(View.VISIBLE);
            if (getDownloadFile().exists()) {
                downloadTv.setText("打开");
            }
            downloadTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = getDownloadFile();
                    if (file.exists()) {
                        openFile(file);
                    } else if (!isDownloading) {
                        download(file);
                    }
                }
            });
        }
    }

    protected String screenTitle() {
        return "文件详情";
    }

    /** What the num extra is: 发文号 here. */
    protected String numLabel() {
        return "发文号：";
    }

    /**
     * 重要文件详情: the page of a "文件" item.
     */
    protected void queryDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginInfoUtils.getToken());
        map.put("id", id);
        QNHttp.post(URLs.IMPORTANT_FILES_DETAIL, map, new CommonCallBack<ImportantFilesDetailResponse>() {
            @Override
            public void onSuccess(ImportantFilesDetailResponse response) {
                if (response.isSuccess() && response.getRows() != null) {
                    if (!TextUtils.isEmpty(response.getRows().getFile_url())) {
                        contentWv.loadUrl(response.getRows().getFile_url());
                    }
                } else {
                    ToastUtil.showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
                ToastUtil.showToast("获取失败");
            }
        });
    }

    /**
     * The local copy: /sdcard/filedownload/ plus the last part of the url.
     */
    private File getDownloadFile() {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = id;
        }
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/filedownload", name);
    }

    private void download(final File file) {
        isDownloading = true;
        downloadPb.setVisibility(View.VISIBLE);
        downloadPb.setProgress(0);
        downloadTv.setText("正在下载...");
        OkHttpUtils.get().url(url).build().execute(new Callback<File>() {
            @Override
            public File parseNetworkResponse(Response response, final int id) throws Exception {
                File dir = file.getParentFile();
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new java.io.IOException("cannot create " + dir);
                }
                File temp = new File(dir, file.getName() + ".tmp");
                final long total = response.body().contentLength();
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buf = new byte[4096];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            final float progress = sum * 1.0f / total;
                            OkHttpUtils.getInstance().runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    inProgress(progress, total, id);
                                }
                            });
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (!temp.renameTo(file)) {
                    throw new java.io.IOException("cannot write " + file);
                }
                return file;
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                downloadPb.setProgress((int) (progress * 100));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                isDownloading = false;
                LogUtils.e(e.toString());
                downloadPb.setVisibility(View.GONE);
                downloadTv.setText(R.string.download_file);
                ToastUtil.showToast("下载失败");
            }

            @Override
            public void onResponse(File response, int id) {
                isDownloading = false;
                downloadPb.setProgress(100);
                downloadTv.setText("打开");
                ToastUtil.showToast("下载完成");
                openFile(response);
            }
        });
    }

    /**
     * Opens the file with an app for its type (by the file name's extension).
     */
    private void openFile(File file) {
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1 > 0 ? file.getName().lastIndexOf('.') + 1 : file.getName().length());
        String type = TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (type == null) {
            type = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.rendavio.nmbd.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可以打开此文件的应用");
        }
    }

    @Override
    protected void onDestroy() {
        contentWv.destroy();
        super.onDestroy();
    }
}
