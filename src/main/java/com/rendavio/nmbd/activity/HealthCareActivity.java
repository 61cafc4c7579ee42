/*
 * Shows a wristband's live heart rate, blood oxygen, blood pressure and respiratory rate, and
 * uploads the latest values to the server on a timer. onCreate registers the performer and
 * connector listeners, asks the band for its config, and sets the connect views from the return of
 * openHealthyRealTimeData(4). Performer callbacks fill the TextViews and the *Str fields as
 * readings arrive. The start tap schedules a Runnable on handler that sends message 1, which
 * posts the four *_update requests; the stop tap removes it. Message 0, a disconnect and
 * onDestroy all clear the handler queue, and onDestroy also unregisters both listeners and
 * closes the connector.
 */
package com.rendavio.nmbd.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.wristband.WristbandApplication;
import com.garmetor.wristband.bean.WristbandConfig;
import com.garmetor.wristband.bean.WristbandVersion;
import com.garmetor.wristband.connector.ConnectorListener;
import com.garmetor.wristband.connector.IDeviceConnector;
import com.garmetor.wristband.performer.IDevicePerformer;
import com.garmetor.wristband.performer.SimplePerformerListener;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class HealthCareActivity extends AppCompatActivity {
    @BindView(R.id.show_title)
    TextView showTitle;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.msg_img)
    ImageView msgImg;
    @BindView(R.id.msg_layout)
    LinearLayout msgLayout;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.start_connect_show)
    TextView startConnectShow;
    @BindView(R.id.start_connect_tv)
    TextView startConnectTv;
    @BindView(R.id.xue_ya_tv)
    TextView xueYaTv;
    @BindView(R.id.xue_yang_tv)
    TextView xueYangTv;
    @BindView(R.id.xin_lv_tv)
    TextView xinLvTv;
    @BindView(R.id.hu_xi_tv)
    TextView huXiTv;
    @BindView(R.id.start_test_tv)
    TextView startTestTv;
    @BindView(R.id.heart_rate)
    LinearLayout heart_rate;
    @BindView(R.id.breath_rate)
    LinearLayout breath_rate;
    @BindView(R.id.blood_oxygen)
    LinearLayout blood_oxygen;
    @BindView(R.id.blood_pressure)
    LinearLayout blood_pressure;
    @BindView(R.id.s_connect_tv)
    TextView sConnectTv;

    /**
     * Set only by the performer callbacks for types 1 and 2, never by the click itself.
     * start_test_tv reads mBloodPressureStarted to choose between opening and closing, so the
     * button follows the band's confirmation rather than the tap.
     */
    private boolean mOxygenStarted = false;
    private boolean mBloodPressureStarted = false;
    /**
     * The last non-zero value of each reading, written in onResultHealthyRealTimeData.
     */
    private int heartRate1;
    private int oxygen1;
    private int diastolicPressure1;
    private int systolicPressure1;
    private int respiratoryRate1;
    /**
     * Static, so it is shared by every instance. isSupportBlt fills it lazily.
     */
    private static BluetoothAdapter sBluetoothAdapter;
    /**
     * A new instance replaces this on every start tap. removeCallbacks reaches only the latest
     * one, so the removeCallbacksAndMessages(null) calls that follow it are what clear earlier
     * copies still queued.
     */
    Runnable runnable;
    /**
     * These are the values message 1 uploads. Each stays null until its first non-zero reading
     * arrives, so an upload before then puts null into the request map.
     */
    String systolicPressureStr, bloodOxygenStr, heartRateStr, diastolicPressureStr, breathRateStr;
    /**
     * Fetched once at construction, so every listener add, remove and close below acts on the same
     * performer and connector.
     */
    private IDevicePerformer mDevicePerformer = WristbandApplication.getDevicePerformer();
    private IDeviceConnector mDeviceConnector = WristbandApplication.getDeviceConnector();
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity (the
     * main thread). That lets message handling touch views. Message 0 stops uploads and resets the
     * button; message 1 uploads all four readings.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The Runnable reposts itself only when it runs, so clearing every pending
                    // callback and message is what ends the 40 s / 30 s upload loop.
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(null);
                    startTestTv.setText("开始测试");
                    break;
                case 1:
                    // Four independent requests, each reading the token again and each showing its
                    // own toast, so one cycle can show up to four toasts.
                    blood_pressure_update(loginInfoUtils.getToken(), systolicPressureStr, diastolicPressureStr);
                    blood_oxygen_update(loginInfoUtils.getToken(), bloodOxygenStr);
                    heart_rate_update(loginInfoUtils.getToken(), heartRateStr);
                    breath_rate_update(loginInfoUtils.getToken(), breathRateStr);

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_health_care);
        ButterKnife.bind(this);
        showTitle.setText("健康关爱");
        App.getInstance().addActivity_(this);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered before the config request so that onResponseWristbandConfig reaches this
        // listener.
        mDevicePerformer.addPerformerListener(mPerformerListener);
        mDevicePerformer.cmd_requestWristbandConfig();
        // The timestamp is formatted once at creation and is not refreshed afterwards.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = simpleDateFormat.format(curDate);
        timeTv.setText(str);
        // The boolean returned by this call is used as the connection state, and the call also
        // issues the request to the band.
        boolean connect_state = WristbandApplication.getDevicePerformer().openHealthyRealTimeData(4);
        // Added after the state check, so only disconnects from this point on reset the views.
        mDeviceConnector.addConnectorListener(mConnectorListener);
        // Exactly one of s_connect_tv (disconnect) and start_connect_tv (connect) is visible.
        // onDisconnect flips them back to the unconnected state.
        if (connect_state) {
            startConnectTv.setText("已经连接");
            sConnectTv.setVisibility(View.VISIBLE);
            startConnectTv.setVisibility(View.GONE);
            ToastUtil.showToast("已经连接");
            startConnectShow.setText("已经连接了设备");
        } else {
            startConnectTv.setText("开始连接");
            startConnectShow.setText("还未连接设备，请链接");
            sConnectTv.setVisibility(View.GONE);
            startConnectTv.setVisibility(View.VISIBLE);
        }
        // Each tile opens its matching Health*Activity. This activity stays on the back stack.
        heart_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthCareActivity.this, HealthHeartRateActivity.class);
                startActivity(intent);
            }
        });
        breath_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthCareActivity.this, HealthBreathRateActivity.class);
                startActivity(intent);
            }
        });
        blood_oxygen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthCareActivity.this, HealthBloodOxygenActivity.class);
                startActivity(intent);
            }
        });
        blood_pressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthCareActivity.this, HealthBloodPressureActivity.class);
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.start_connect_tv, R.id.s_connect_tv, R.id.start_test_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_connect_tv:
                // Must run before isOpenBt, because isOpenBt and openBt call getDefaultAdapter()
                // without a null check.
                if (!isSupportBlt()) {
                    ToastUtil.showToast("当前设备蓝牙功能异常");
                    return;
                }
                if (!isOpenBt()) {
                    ToastUtil.showToast("请先开启蓝牙");
                    // Returns after asking the adapter to turn on, so the user must tap again once
                    // Bluetooth is up to reach ScanActivity.
                    openBt();
                    return;
                }
                // This screen finishes after launching the scan screen.
                startActivity(new Intent(HealthCareActivity.this, ScanActivity.class));
                finish();
                break;
            case R.id.s_connect_tv:
                mDeviceConnector.close();
                // Stops the upload loop at once instead of waiting for onDisconnect to send the
                // same message.
                handler.sendEmptyMessage(0);
                break;
            case R.id.start_test_tv:
                // mBloodPressureStarted only changes in onOpenHealthyRealTimeData(2, true) and
                // onCloseHealthyRealTimeData(2). A second tap before that callback arrives takes
                // the open path again.
                if (!mBloodPressureStarted) {
                    //开始测量
                    mDevicePerformer.openHealthyRealTimeData(2);
                    // Opens the same four types, in the same order, that the else branch closes.
                    mDevicePerformer.openHealthyRealTimeData(0);
                    mDevicePerformer.openHealthyRealTimeData(1);
                    mDevicePerformer.openHealthyRealTimeData(3);
                    startTestTv.setText("停止测试");
                    // Sends message 1 and then reposts itself 30 000 ms later. It keeps running
                    // until the stop tap, message 0 or onDestroy removes it.
                    handler.removeCallbacks(runnable);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                            handler.postDelayed(this, 30000);

                        }
                    };
                    // Measured from the click, uploads happen at 40 s, 70 s, 100 s and so on.
                    handler.postDelayed(runnable, 40000);//40秒后首次上传，之后每30秒上传一次
                } else {
                    //关闭测量
                    handler.removeCallbacks(runnable);
                    startTestTv.setText("开始测试");
                    mDevicePerformer.closeHealthyRealTimeData(2);
                    mDevicePerformer.closeHealthyRealTimeData(0);
                    mDevicePerformer.closeHealthyRealTimeData(1);
                    mDevicePerformer.closeHealthyRealTimeData(3);
                }
                break;
        }
    }

    /**
     * Only disconnects are acted on. Connect success and failure are ignored here.
     */
    private ConnectorListener mConnectorListener = new ConnectorListener() {
        @Override
        public void onConnect(WristbandConfig config) {

        }

        @Override
        public void onConnectFailed(int errorCode) {

        }

        @Override
        public void onDisconnect(boolean unexpected, boolean connectFailed) {
            // Returns the views to the unconnected state and detaches the performer listener, so
            // later readings no longer update this screen. The listener is re-added only in
            // onCreate.
            sConnectTv.setVisibility(View.GONE);
            startConnectTv.setVisibility(View.VISIBLE);
            startConnectTv.setText("开始连接");
            mDevicePerformer.removePerformerListener(mPerformerListener);
            handler.sendEmptyMessage(0);
        }
    };

    private SimplePerformerListener mPerformerListener = new SimplePerformerListener() {
        @Override
        public void onResponseWristbandConfig(WristbandConfig config) {
            // Each metric the band supports is reset to zero on screen. Text for unsupported
            // metrics is left as the layout set it.
            WristbandVersion version = config.getWristbandVersion();

            if (version.isHeartRateEnable()) {
                xinLvTv.setText(getString(R.string.heart_rate_value, 0));
            }

            if (version.isOxygenEnable()) {
                xueYangTv.setText(getString(R.string.oxygen_value, 0));
            }

            if (version.isBloodPressureEnable()) {
                xueYaTv.setText(getString(R.string.blood_pressure_value, 0, 0));
            }

            if (version.isRespiratoryRateEnable()) {
                huXiTv.setText(getString(R.string.respiratory_rate_value, 0));
            }
        }

        @Override
        public void onOpenHealthyRealTimeData(int type, boolean success) {
            // Only a successful open sets a flag, and only for types 1 and 2. Other types are
            // ignored.
            if (success) {
                switch (type) {
                    case 1://血氧
                        mOxygenStarted = true;
                        break;
                    case 2://血压
                        mBloodPressureStarted = true;
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onCloseHealthyRealTimeData(int type) {
            // Flags are cleared whenever a close is reported, since this callback carries no
            // success value.
            switch (type) {
                case 1://血氧
                    mOxygenStarted = false;
                    break;
                case 2://血压
                    mBloodPressureStarted = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResultHealthyRealTimeData(int type, int val1, int val2, int val3, int confidence) {
            // The SDK reports one metric per call: type names it, val1 holds it (blood pressure:
            // val1 systolic, val2 diastolic); the other metrics count as zero here.
            int heartRate = type == IDevicePerformer.HEALTHY_TYPE_HEART_RATE ? val1 : 0;
            int oxygen = type == IDevicePerformer.HEALTHY_TYPE_OXYGEN ? val1 : 0;
            int systolicPressure = type == IDevicePerformer.HEALTHY_TYPE_BLOOD_PRESSURE ? val1 : 0;
            int diastolicPressure = type == IDevicePerformer.HEALTHY_TYPE_BLOOD_PRESSURE ? val2 : 0;
            int respiratoryRate = type == IDevicePerformer.HEALTHY_TYPE_RESPIRATORY_RATE ? val1 : 0;
            // Zero means this packet has no value for that metric, so the previous display and
            // upload value are kept. For example, heartRate=72 with oxygen=0 updates only the
            // heart rate.
            if (heartRate != 0) {
                xinLvTv.setText(getString(R.string.heart_rate_value, heartRate));
                heartRate1 = heartRate;
                heartRateStr = String.valueOf(heartRate);
            }

            if (oxygen != 0) {
                xueYangTv.setText(getString(R.string.oxygen_value, oxygen));
                oxygen1 = oxygen;
                bloodOxygenStr = String.valueOf(oxygen);
            }

            // Blood pressure is taken only when both values are non-zero, so a half-filled packet
            // keeps the previous pair. The format string receives diastolic first, then systolic.
            if (diastolicPressure != 0 && systolicPressure != 0) {
                diastolicPressure1 = diastolicPressure;
                systolicPressure1 = systolicPressure;
                diastolicPressureStr = String.valueOf(diastolicPressure);
                systolicPressureStr = String.valueOf(systolicPressure);
                xueYaTv.setText(getString(R.string.blood_pressure_value, diastolicPressure,
                        systolicPressure));
            }

            if (respiratoryRate != 0) {
                respiratoryRate1 = respiratoryRate;
                huXiTv.setText(getString(R.string.respiratory_rate_value, respiratoryRate));
                breathRateStr = String.valueOf(respiratoryRate);
            }
        }
    };

    /**
     * 获取蓝牙适配器
     *
     * @return 返回是否支持蓝牙，true为支持，false为不支持
     */
    public static boolean isSupportBlt() {
        // Once an adapter is found it stays cached. A null result is retried on the next call.
        if (null == sBluetoothAdapter) {
            sBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (null == sBluetoothAdapter) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 查看蓝牙是否打开
     *
     * @return 返回蓝牙是否打开的状态，ture为打开，false为没有打开
     */
    public boolean isOpenBt() {
        // Calls getDefaultAdapter() directly, so callers check isSupportBlt first, as onClick
        // does.
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * 打开蓝牙
     *
     * @return 蓝牙是否打开的状态，ture为打开，false为没有打开
     */
    public boolean openBt() {
        // BluetoothAdapter.enable() starts turning the adapter on and returns whether that start
        // was accepted. onClick ignores the result.
        return BluetoothAdapter.getDefaultAdapter().enable();
    }
    /**
     * 跳转方式
     */
    public static void newInstance(Context context, String type) {
        // The caller's type string is passed under the "type" extra.
        Intent intent = new Intent(context, HealthCareActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //上传血压
    private void blood_pressure_update(String token, String systolicPressure, String diastolicPressure) {
        // Form fields for the request: the login token plus the two pressure strings.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", token);
        mHashMap.put("systolicPressure", systolicPressure);//收缩压
        mHashMap.put("diastolicPressure", diastolicPressure);//舒张压
        // On a response, the toast reflects baseInfo.isSuccess(). A transport error is only logged
        // and nothing is shown to the user.
        QNHttp.post("/appHealth/addBloodPressure", mHashMap, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (baseInfo.isSuccess()) {
                    Toast.makeText(HealthCareActivity.this, "上传成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(HealthCareActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }
        });
    }

    //上传心率
    private void heart_rate_update(String token, String heartRate) {
        // Same request pattern as the blood pressure upload, with one heartRate field.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", token);
        mHashMap.put("heartRate", heartRate);
        QNHttp.post("/appHealth/addHeartRate", mHashMap, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (baseInfo.isSuccess()) {
                    Toast.makeText(HealthCareActivity.this, "上传成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(HealthCareActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }
        });
    }

    //上传血氧
    private void blood_oxygen_update(String token, String bloodOxygen) {
        // Same request pattern, with one bloodOxygen field.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", token);
        mHashMap.put("bloodOxygen", bloodOxygen);
        QNHttp.post("/appHealth/addBloodOxygen", mHashMap, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (baseInfo.isSuccess()) {
                    Toast.makeText(HealthCareActivity.this, "上传成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(HealthCareActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }
        });
    }

    //上传呼吸率
    private void breath_rate_update(String token, String breathRate) {
        // Same request pattern, with one breathRate field.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", token);
        mHashMap.put("breathRate", breathRate);
        QNHttp.post("/appHealth/addBreathRate", mHashMap, new CommonCallBack<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (baseInfo.isSuccess()) {
                    Toast.makeText(HealthCareActivity.this, "上传成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(HealthCareActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e(e.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending uploads first, then detaches both listeners so no callback touches views
        // after destruction, and closes the connector last.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        mDeviceConnector.removeConnectorListener(mConnectorListener);
        mDevicePerformer.removePerformerListener(mPerformerListener);
        mDeviceConnector.close();
    }
}
