/*
 * Runs the settings screen. It binds its views through ButterKnife, registers itself with App's
 * activity list, and on open asks the server for the newest version so it can show or hide a red
 * badge. Clicking a row either opens the password or about screen, wipes a download folder,
 * confirms logout, or re-checks the version and offers an update. An accepted update downloads
 * through the system DownloadManager and registers a receiver for the completion broadcast. The
 * installer is started only after the APK's package name and signatures match this app. The fields
 * versionNum and url are written by the version callbacks and read when the update dialog is
 * confirmed, so a check must succeed before any download can start.
 */
package com.rendavio.nmbd.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.AppVersionResponse;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SetUpActivity extends AppCompatActivity {
    @BindView(R.id.show_title)
    TextView showTitle;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.msg_layout)
    LinearLayout msgLayout;
    @BindView(R.id.page_layout_1)
    LinearLayout pageLayout1;
    @BindView(R.id.page_layout_2)
    LinearLayout pageLayout2;
    @BindView(R.id.address_list_next_iv)
    ImageView addressListNextIv;
    @BindView(R.id.page_layout_3)
    LinearLayout pageLayout3;
    @BindView(R.id.party_organization_next_iv)
    ImageView partyOrganizationNextIv;
    @BindView(R.id.page_layout_4)
    LinearLayout pageLayout4;
    @BindView(R.id.red_iv)
    ImageView redIv;

    private int versionNum;// 服务器最新版本号
    /**
     * Filled by getVersionName during onCreate, before the badge request goes out; it stays 0 if
     * the package lookup throws.
     */
    private int versionCode;// 当前版本号
    /**
     * Download address from the latest successful version response; the update dialog's confirm
     * button passes this field to downLoadApk.
     */
    private String url;// APK下载路径
    private String startTime;// 下载日期，用作APK文件名
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Holds the receiver built by the most recent listener call; regist records that
     * registerReceiver has actually run, because unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    private BroadcastReceiver broadcastReceiver;
    private boolean regist = false;
    /**
     * Created on the main thread without an explicit Looper, so its messages are handled there;
     * the cache-clearing thread uses it to get its toast back onto the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ToastUtil.showToast("清理成功");
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_set_up);
        ButterKnife.bind(this);
        showTitle.setText("设置");
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // App keeps track of this screen; the logout success path later calls removeALLActivity_
        // on the same App instance.
        App.getInstance().addActivity_(SetUpActivity.this);

        // Any exception from the package lookup is caught and printed so the screen still opens;
        // the badge request is then never sent, because it follows the lookup inside
        // getVersionName.
        try {
            getVersionName();// 获取当前版本号
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single handler for every bound row; the view binding forwards each listed id here and the
     * switch on the view id picks the action.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.page_layout_1, R.id.page_layout_2, R.id.page_layout_3, R.id.page_layout_4, R.id.logout_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.page_layout_1:
                // 修改密码
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.logout_tv:
                // 退出登录
                logOut();
                break;
            case R.id.page_layout_4:
                // 清理缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Deleting the whole filedownload tree under external storage can be slow,
                        // so it runs off the UI thread; the finally block sends message 0 even
                        // when deletion throws, so the success toast appears either way.
                        try {
                            deleteDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/filedownload");
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            handler.sendEmptyMessage(0);
                        }

                    }
                }).start();
                break;
            // Sends the same query as getVersionName, but here the result is shown as an update
            // dialog or a toast instead of the badge.
            case R.id.page_layout_2:
                // 检查更新
                Map<String, String> params = new HashMap<String, String>();
                params.put("appType", "1");
                params.put("token", loginInfoUtils.getToken());
                QNHttp.post("https://app-server.example:91/app-api/appUser/queryVersion", params,
                        new CommonCallBack<AppVersionResponse>() {
                    @Override
                    public void onSuccess(AppVersionResponse response) {
                        if (response.getSuccess()) {
                            // parseInt throws NumberFormatException if the server's version string
                            // is not a plain integer. For example, an installed versionCode of 12
                            // against a server value of "13" gives 12 < 13 and opens the dialog,
                            // while "12" shows the up-to-date toast.
                            versionNum = Integer.parseInt(response.getRows().getVersionNumber());
                            url = response.getRows().getDownloadUrl();
                            // 判断版本号
                            if (versionCode < versionNum) {//当前版本号小于最新的版本号
                                showDialogUpdate();
                            } else {
                                ToastUtil.showToast("当前是最新版本");
                            }
                        } else {
                            ToastUtil.showToast("获取版本号失败");
                            LogUtils.e(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.showToast("获取版本号失败");
                        LogUtils.e(e.toString());
                    }
                });
                break;
            case R.id.page_layout_3:
                // The about screen's Intent is built with the application context, but
                // startActivity is still called on this activity, so no new-task flag is needed.
                Intent aboutIntent = new Intent(App.getInstance().getApplicationContext(), AboutSoftActivity.class);
                startActivity(aboutIntent);
                break;
        }
    }

    /**
     * Asks for confirmation first; the negative button has an empty handler and only closes the
     * dialog.
     */
    private void logOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("你确定要退出登录吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout is sent with the stored phone number and token; local login state
                        // is wiped only after the server reports success.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("username", loginInfoUtils.getPhoneNum());
                        params.put("token", loginInfoUtils.getToken());
                        QNHttp.post("https://app-server.example:91/app-api/appUser/logout", params,
                                new CommonCallBack<BaseInfo>() {
                            @Override
                            public void onSuccess(BaseInfo response) {
                                if (response.isSuccess()) {
                                    // The login screen is started before App's tracked activities
                                    // are removed and this one is finished, so a screen exists
                                    // once the rest are closed.
                                    loginInfoUtils.deleteAllInfos();
                                    Intent intent = new Intent(SetUpActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    App.getInstance().removeALLActivity_();
                                    SetUpActivity.this.finish();
                                } else {
                                    Toast.makeText(SetUpActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // A network error is only logged; the user stays logged in and
                                // sees no message.
                                LogUtils.e(e.toString());
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    /**
     * Turns the string into a File and removes that directory recursively; nothing happens if the
     * path is missing or is not a directory.
     */
    public static void deleteDir(String path) {
        File file = new File(path);
        deleteDirWihtFile(file);
    }

    /**
     * Depth-first: regular files are deleted, subdirectories are recursed into, then the emptied
     * directory itself is removed. Delete results are ignored, so a file that cannot be removed
     * just leaves its parent in place without any error.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete();
            else if (file.isDirectory())
                deleteDirWihtFile(file);
        }
        dir.delete();// 删除目录本身
    }

    /**
     * Overrides Context.deleteFile, which normally takes a name in the app's private files
     * directory. Here the argument is used as a path, and only an existing regular file is
     * removed; directories and missing paths return false.
     */
    @Override
    public boolean deleteFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }


    /**
     * 显示更新对话框
     */
    private void showDialogUpdate() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("版本升级")
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("发现新版本！请及时更新")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getVersionURL returns the path saved by the previous downLoadApk call;
                        // deleteFile removes it only if it names an existing regular file, then a
                        // fresh download starts from the url field.
                        String apkUrl = loginInfoUtils.getVersionURL();
                        if (apkUrl != null) {
                            deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + apkUrl);
                        }
                        SetUpActivity.this.downLoadApk(getApplication().getApplicationContext(), url);
                        // 参数2是apk下载url地址，从服务器获取
                    }
                })
                .setNegativeButton("取消", null);
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 下载新版本
     *
     * @param apkUrl  新版本下载地址
     */
    @SuppressLint({"SimpleDateFormat", "NewApi"})
    public void downLoadApk(Context context, String apkUrl) {

        // The date-only pattern makes the file name yyyy-MM-dd.apk; java.sql.Date serves here only
        // as a java.util.Date to format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        startTime = sdf.format(date);

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The destination is the external public directory named by the first argument, so the
        // file lands at <package>/myDownLoad/<date>.apk under external storage.
        request.setDestinationInExternalPublicDir(context.getPackageName() + "/myDownLoad", startTime + ".apk");
        request.setVisibleInDownloadsUi(true);
        // 在通知栏中显示，下载完成后仍保留通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        request.setTitle("下载");
        request.setDescription("应用正在下载");
        // The same relative path is stored so the next confirmed update can delete this file
        // before downloading again.
        loginInfoUtils.saveVersionURL(context.getPackageName() + "/myDownLoad/" + startTime + ".apk");

        // enqueue returns the download id; listener filters completion broadcasts by it, since
        // DOWNLOAD_COMPLETE is sent for every DownloadManager download.
        long Id = manager.enqueue(request);
        listener(Id);
    }

    /**
     * 接收下载完的广播
     */
    private void listener(final long Id) {
        // Reacts only when the broadcast's EXTRA_DOWNLOAD_ID equals Id; -1 is read when the extra
        // is absent.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (regist) {
            unregisterReceiver(broadcastReceiver);
            regist = false;
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (completeDownLoadId == Id) {
                    Toast.makeText(getApplicationContext(), "任务:" + Id + " 下载完成!", Toast.LENGTH_LONG).show();

                    // 自动安装apk
                    DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    // The URI from getUriForDownloadedFile is only a fallback. getApkFilePathUri
                    // replaces it with a file or content URI for the verified file, or returns
                    // null on a signature mismatch, in which case no installer is launched.
                    Uri downloadFileUri = dManager.getUriForDownloadedFile(Id);
                    Uri uri = getApkFilePathUri(downloadFileUri, Id, dManager);
                    if (uri == null) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Intent intent_ = new Intent(Intent.ACTION_VIEW);
                        intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //without this flag android returned a intent error!
                        intent_.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent_.setDataAndType(uri, "application/vnd.android.package-archive");
                        context.startActivity(intent_);
                    } else {
                        Intent install_Intent = new Intent(Intent.ACTION_VIEW);
                        install_Intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        install_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(install_Intent);
                    }
                }
            }
        };
        regist = true;
        registerReceiver(broadcastReceiver, filter);     // 注册广播
    }

    /**
     * 从download表中获取该文件的本地路径
     *
     * @param downloadUri    downloadManager's download url
     * @param downloadId     id of the download task
     * @param downloadManger downloadManager
     * @return content uri in android 7.0 or file uri below android 7.0, null if the apk is not signed like this app
     */
    private Uri getApkFilePathUri(Uri downloadUri, long downloadId, DownloadManager downloadManger) {
        // Starts from the given URI, so that URI is returned unchanged when the query finds no
        // row, the status is not successful, or local_uri is null.
        Uri downloadFileLocalUri = downloadUri;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManger.query(query);
        if (cursor.moveToFirst()) {
            // Filtering by one id leaves at most one row, so only the first row's COLUMN_STATUS is
            // read.
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                String fileUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                if (fileUri != null) {
                    File file = new File(Uri.parse(fileUri).getPath());
                    // An APK that fails the check closes the cursor and yields null, which stops
                    // the install in the receiver.
                    if (!hasSameSignature(file)) {
                        cursor.close();
                        return null;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //7.0以上  第二个参数是清单文件中provider的authorities属性
                        Uri contentUri = FileProvider.getUriForFile(this, "com.rendavio.nmbd.fileprovider", file);
                        downloadFileLocalUri = contentUri;
                    } else {
                        downloadFileLocalUri = Uri.fromFile(file);
                    }
                }
            }
        }
        cursor.close();
        return downloadFileLocalUri;
    }

    /**
     * True only when the archive parses, carries signatures, has this app's package name, and its
     * signature array equals the installed one element by element (Arrays.equals, so count and
     * order must match). A failed lookup of the installed package counts as a mismatch.
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the installed versionCode into the field, then sends the version query; here the
     * result only toggles the red badge redIv, but it also sets versionNum and url.
     */
    private void getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        versionCode = packInfo.versionCode;
        Log.e("TAG", "版本号" + packInfo.versionCode);
        Map<String, String> params = new HashMap<String, String>();
        params.put("appType", "1");
        params.put("token", loginInfoUtils.getToken());

        QNHttp.post("https://app-server.example:91/app-api/appUser/queryVersion", params,
                new CommonCallBack<AppVersionResponse>() {
            @Override
            public void onSuccess(AppVersionResponse response) {
                if (response.getSuccess()) {
                    versionNum = Integer.parseInt(response.getRows().getVersionNumber());
                    url = response.getRows().getDownloadUrl();
                    // 判断版本号
                    if (versionCode < versionNum) {
                        // The badge shows while the server version is greater than the installed
                        // versionCode and hides otherwise, using the same comparison as the update
                        // row.
                        redIv.setVisibility(View.VISIBLE);
                    } else {
                        redIv.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast("获取版本号失败");
                    LogUtils.e(response.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showToast("获取版本号失败");
                LogUtils.e(e.toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the receiver from the last listener call is still registered, since listener
        // unregisters the one before; the regist guard skips this when no download was ever started.
        if (regist) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
