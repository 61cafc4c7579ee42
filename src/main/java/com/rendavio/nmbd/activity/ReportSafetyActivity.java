/*
 * Screen where the logged-in user submits a "safe" report, either by HTTP or through the
 * TaskCenter socket link chosen by the 北斗 radio button. onCreate binds the views and starts the
 * Baidu location client, whose listener keeps writing latitude, longitude and address into fields.
 * The two radio groups set the dealWay and dealType strings, and upSafe reads them when the report
 * button is tapped. The network path posts the report and then calls initStatus to refresh the
 * button. The other path fetches device IPs and connects through TaskCenter, whose callbacks post
 * message codes to LoadHandler so that retries and sending happen on the main thread.
 */
package com.rendavio.nmbd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.GetDeviceResponse;
import com.rendavio.nmbd.bean.ReportSafetyListInfo;
import com.rendavio.nmbd.bean.ReportSafetyResponse;
import com.rendavio.nmbd.beidou.TaskCenter;
import com.rendavio.nmbd.listener.OnBooleanListener;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.CallSafeListUtils;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

public class ReportSafetyActivity extends BaseActivity {

    @BindView(R.id.text_firstname)
    TextView showFirstname;
    @BindView(R.id.text_workplace)
    TextView showWorkplace;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.iv_call_safe)
    TextView ivCallSafe;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.rb_beidou)
    RadioButton rbBeidou;
    @BindView(R.id.rg_connect)
    RadioGroup rgConnect;
    @BindView(R.id.rb_normal)
    RadioButton rbNormal;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Supplies the name, token, area and user id, and stores the two device IPs that LoadHandler
     * switches between on disconnect.
     */
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    private CallSafeListUtils callSafeListUtils = new CallSafeListUtils();
    private ArrayAdapter<String> adapterSp1;
    private ArrayAdapter<String> adapterSp2;
    private DialogLoading dialogLoading;
    private List<ReportSafetyListInfo> reportSafetyListInfo;
    private String areaCode;
    /**
     * Registered with the location client in initMap; each fix it delivers overwrites mCurrentLat,
     * mCurrentLon and address, which upSafe and LoadHandler read.
     */
    public ReportSafetyActivity.MyLocationListener myListener = new ReportSafetyActivity.MyLocationListener();
    // 位置及方向感应
    private double mCurrentLat = 0.0;
    /**
     * Stays 0.0 and address stays null until the first fix arrives, so a report sent earlier
     * carries 0.0 coordinates.
     */
    private double mCurrentLon = 0.0;
    private String address;
    /**
     * upSafe and LoadHandler compare these against exactly these literals; the defaults match the
     * first radio buttons, which onCreate checks.
     */
    private String dealWay = "网络";
    private String dealType = "正常";
    /**
     * Tracks which stored IP the last connect used: 0 means the first IP and 1 means the second.
     * getIp sets it and the disconnect case in LoadHandler flips it.
     */
    private int status;
    private boolean reportSent;
    private boolean retried;



    /**
     * Created on the activity's main thread, so handleMessage runs there and can touch views and
     * the dialog even when TaskCenter calls back from another thread.
     */
    LoadHandler mLoadhandler = new LoadHandler();
    LocationClient mLocClient;
    /**
     * Set by the receive callback just before message 2 is posted.
     */
    private String recieve;
    private String isBD = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_safe_position);
        ButterKnife.bind(this);
        // When permission is granted, the callback calls initMap as well as the unconditional call
        // further down.
        initPermission();
        title_txt.setText("报平安");
        more_img.setVisibility(View.VISIBLE);
        more_img.setImageResource(R.mipmap.tongji);
        more_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReportSafetyActivity.this, ReportSafetyCountActivity.class);
                startActivity(intent);
            }
        });
        App.getInstance().addActivity_(this);
        showFirstname.setText(loginInfoUtils.getName());
        // charAt(0) throws StringIndexOutOfBoundsException if the stored name is empty; the first
        // character is shown in the avatar text view.
        String initial = String.valueOf(loginInfoUtils.getName().charAt(0));
        tv.setText(initial);
        showWorkplace.setText(loginInfoUtils.getareaName());
        areaCode = loginInfoUtils.getareaCode();
        ivCallSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created lazily on the first tap and reused. upSafe callbacks and
                // LoadHandler call stopProgress on it, so those paths assume this tap has already
                // happened.
                if (dialogLoading == null) {
                    dialogLoading = new DialogLoading(ReportSafetyActivity.this);
                }
                dialogLoading.setProgressText("正在上报中...");
                dialogLoading.startProgress();
                upSafe();
            }
        });

        // Location arrives asynchronously, so a tap right after opening can still send 0.0
        // coordinates and a null address.
        initMap();

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //在连接的回调实例中实现连接的监听
        TaskCenter.sharedCenter().setDisconnectedCallback(new TaskCenter.OnServerDisconnectedCallbackBlock() {
            @Override
            public void callback(IOException e) {
                // Code 0 means the connection dropped or failed; LoadHandler then retries with the
                // other stored IP.
                mLoadhandler.sendEmptyMessage(0);
            }
        });

        TaskCenter.sharedCenter().setConnectedCallback(new TaskCenter.OnServerConnectedCallbackBlock() {
            @Override
            public void callback() {
                // Code 1 means the connection is open; LoadHandler builds and sends the report
                // string on it.
                mLoadhandler.sendEmptyMessage(1);
            }
        });
        //设置接收上发的数据的方法
        TaskCenter.sharedCenter().setReceivedCallback(new TaskCenter.OnReceiveCallbackBlock() {
            @Override
            public void callback(String msg) {
                recieve = msg;
                // The message text is stored before the code is posted, so the handler can read it
                // from recieve.
                mLoadhandler.sendEmptyMessage(2);
            }
        });

        ((RadioButton) (rgConnect.getChildAt(0))).setChecked(true);
        rgConnect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any id other than the two buttons falls back to 网络, so the network path is the
                // default.
                if (checkedId == rbOpen.getId()) {
                    dealWay = "网络";
                    // 选择通过网络连接的方式
                } else if (checkedId == rbBeidou.getId()) {
                    // 选择通过北斗连接的方式
                    dealWay = "北斗";
                } else {
                    dealWay = "网络";
                }
            }
        });


        ((RadioButton) (rgType.getChildAt(0))).setChecked(true);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any id other than the two buttons falls back to 正常, which upSafe and LoadHandler
                // map to report type 1.
                if (checkedId == rbNormal.getId()) {
                    dealType = "正常";
                    // 选择正常类型上报
                } else if (checkedId == rbOther.getId()) {
                    // 选择其它的上报方式
                    dealType = "其它";
                } else {
                    dealType = "正常";
                }
            }
        });


    }

    private void initPermission() {
        permissionRequests("android.permission.ACCESS_COARSE_LOCATION", new OnBooleanListener() {
            @Override
            public void onClick(boolean isGranted) {
                if (isGranted) {
                    ToastUtil.showToast("权限通过");
                    initMap();
                } else {
                    ToastUtil.showToast("权限拒绝");
                }
            }
        });
    }

    private void getIp()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        params.put("areaCode", areaCode);
        // Asks the server for the device addresses of areaCode. On success both IPs are stored so
        // that LoadHandler can switch between them later.
        QNHttp.post("https://service.example:91/zhdj-api/beidou/queryDevice", params, new CommonCallBack<GetDeviceResponse>() {
            @Override
            public void onSuccess(GetDeviceResponse message) {
                if (message.isSuccess())
                {
                    String firstIp = message.getRows().getFirstIp();
                    // When the first IP is null or empty, no connection is attempted.
                    if (firstIp != null && !firstIp.isEmpty()) {
                        //获取IP地址
                        loginInfoUtils.saveIP(message.getRows().getFirstIp());
                        loginInfoUtils.saveIP1(message.getRows().getSecondIp());
                        loginInfoUtils.getIP();
                        loginInfoUtils.getIP1();
                        // connect returns before the outcome is known; the result comes back
                        // through the connected or disconnected callback set in onCreate. status 0
                        // records that the first IP is in use.
                        reportSent = false;
                        retried = false;
                        TaskCenter.sharedCenter().connect(message.getRows().getFirstIp(), 26);
                        status = 0;
                        isBD = "1";
                    } else {
                        dialogLoading.stopProgress();
                    }
                }
                else
                {
                    ToastUtil.showToast(message.getMessage());
                    dialogLoading.stopProgress();
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
                dialogLoading.stopProgress();
                ToastUtil.showToast("连接失败");
            }
        });

    }
    private void initMap() {

        // 定位初始化
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setLocationNotify(true);
        // bd09ll gives coordinates in Baidu's own system, so the latitude and longitude sent in
        // reports are in that system.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);// 设置扫描时间
        option.disableCache(true);//禁止启用缓存定位
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        option.setPriority(1);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void upSafe() {
        // Network path: the report goes straight to the HTTP API with the latest location fields.
        if (dealWay.equals("网络") == true)
        {
            // 选择通过网络连接的方式
            HashMap<String, String> params = new HashMap<>();
            params.put("token", loginInfoUtils.getToken());
            params.put("address", address);
            params.put("longitude", String.valueOf(mCurrentLon));
            params.put("latitude", String.valueOf(mCurrentLat));
            params.put("channelType", "1");
            // 正常 maps to reportType 1 and any other value to 2, the same mapping LoadHandler uses
            // for the last field of its message.
            if (dealType.equals("正常")==true)
            {
                params.put("reportType", "1");
            }
            else
            {
                params.put("reportType", "2");
            }
            QNHttp.post("https://service.example:91/zhdj-api/appPeace/report", params, new CommonCallBack<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo message) {
                    if (message.isSuccess()) {
                        dialogLoading.stopProgress();
                        ToastUtil.showToast("提交成功");
                        // Re-queries status so the button switches to the reported image and stops
                        // accepting taps.
                        initStatus();
                    } else {
                        ToastUtil.showToast(message.getMessage());
                        dialogLoading.stopProgress();
                    }
                }

                @Override
                public void onError(Exception e) {
                    LogUtils.e(e.toString());
                    dialogLoading.stopProgress();
                }
            });

        }
        else
        {
            // 选择北斗的方式
            getIp();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the statistics screen, so the button
        // reflects the server's latest list.
        initStatus();
    }


    @Override
    protected void onDestroy() {
        // mLocClient is always assigned by the initMap call in onCreate, so it is non-null here.
        mLocClient.stop();
        // Detaches the callbacks registered in onCreate so TaskCenter stops posting to this
        // activity's handler once it is gone, also for the disconnect below.
        TaskCenter.sharedCenter().removeCallback();
        if("1".equals(isBD))
        {
            //断开连接
            TaskCenter.sharedCenter().disconnect();
        }
        super.onDestroy();
    }


    /**
     * Encodes s as GB2312 and joins each byte as lowercase hex with no padding, so "A" gives "41"
     * but a byte 0x0A gives "a". The output is not two characters per byte. If the encoding is
     * unsupported, the error is printed and an empty string is returned.
     */
    public static String ConvertToAscii(String s) {
        // 用于拼接字符串
        StringBuffer bufs = new StringBuffer();
        try {
            byte[] bs = s.getBytes("gb2312");
            for (int i = 0; i < bs.length; i++) {
                // 将每个字节以十六进制拼接成字符串
                bufs.append(Integer.toHexString(bs[i] & 0xFF));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bufs.toString();
    }
    private void initStatus()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginInfoUtils.getToken());
        // Uses a relative path, unlike the absolute URLs above, and sends only the token.
        QNHttp.postBySessionId("/appPeace/queryUserList", params, new CommonCallBack<ReportSafetyResponse>() {
            @Override
            public void onSuccess(ReportSafetyResponse message) {
                    if (message.isSuccess()) {
                        // Any returned row counts as already reported; the first row's time, type
                        // and address are shown.
                        if (message.getRows().size() !=0)
                        {
                            ivCallSafe.setBackgroundResource(R.mipmap.reported);
                            // Disabling clicks stops a second upSafe until a later query comes
                            // back empty.
                            ivCallSafe.setClickable(false);
                            createTime.setText(message.getRows().get(0).getCreateTime());
                            type.setText(message.getRows().get(0).getReportTypeStr());
                            location.setText(message.getRows().get(0).getAddress());

                        }
                        else
                        {
                            // An empty list restores the clickable report state and clears the
                            // three detail fields.
                            ivCallSafe.setBackgroundResource(R.mipmap.report);
                            ivCallSafe.setClickable(true);
                            createTime.setText("");
                            type.setText("");
                            location.setText("");
                        }
                    }
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each callback replaces the previous fix outright; the fields hold only the latest
            // location.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            location.getRadius();
            location.getCoorType();
            location.getLocType();
            address = location.getAddrStr();
        }
    }
    public AppCompatActivity getContext() {
        return this;
    }

    /**
     * Plain immutable holder pairing a time string with a location string.
     */
    public class Status {
        private String time;
        private String location;

        public Status(String time, String location) {
            this.time = time;
            this.location = location;
        }

        public String getTime() {
            return time;
        }

        public String getLocation() {
            return location;
        }
    }

    // Main线程事件处理机制
    class LoadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            Log.i("", "Main handler message code: " + what);
            switch (what) {
                case 0:
                    // 连接失败
                    dialogLoading.stopProgress();
                    Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
                    // status 0 means the failed attempt used the first IP, so the second is tried
                    // and status becomes 1 if a second IP is stored. Otherwise status stays 0 and
                    // no retry happens. Once the report has been sent or the other IP has been
                    // tried, no further retry happens.
                    if(reportSent || retried) {
                        // no reconnect
                    } else if(status==0) {
                        String newip= loginInfoUtils.getIP1();
                        if (newip != null && !newip.isEmpty()) {
                            retried = true;
                            TaskCenter.sharedCenter().connect(newip, 26);
                            status=1;
                        }
                    }else {
                        // From status 1 this goes back to the first IP, with no empty check.
                        String newip = loginInfoUtils.getIP();
                        TaskCenter.sharedCenter().connect(newip, 26);
                        status=0;
                    }
                    dialogLoading.stopProgress();
                    break;
                case 1:
                    dialogLoading.stopProgress();
                    Toast.makeText(getApplicationContext(), "连接成功", Toast.LENGTH_SHORT).show();
                    // Report format is "2-userId-lon-lat-type". For example, user 15 at longitude
                    // 116.4 and latitude 39.9 with 正常 gives "2-15-116.4-39.9-1".
                    String A = "";
                    if (dealType.equals("正常")==true)
                    {
                        A = "2" + "-" + loginInfoUtils.getUserId() + "-" + String.valueOf(mCurrentLon) + "-" +String.valueOf(mCurrentLat) + "-"  + "1";
                    }
                    else
                    {
                        A = "2" + "-" + loginInfoUtils.getUserId() + "-" + String.valueOf(mCurrentLon) + "-" +String.valueOf(mCurrentLat) + "-"  +"2";
                    }
                    // The built string is also shown on screen in a toast.
                    Toast.makeText(getApplicationContext(), A, Toast.LENGTH_SHORT).show();
                    TaskCenter.sharedCenter().send("000000","0366872",A)  ;
                    reportSent = true;
                    break;
                case 2:
                    // Code 2 is re-posted as code 3; no case in this switch matches 3, so it ends
                    // with no further action.
                    mLoadhandler.sendEmptyMessage(3);
                    break;
            }
        }
    }
}
