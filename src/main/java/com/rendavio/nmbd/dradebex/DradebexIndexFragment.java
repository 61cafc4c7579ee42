/*
 * Shows the state of a Bluetooth-connected Beidou terminal and a compass, lets the user connect or
 * disconnect the terminal, and opens messaging. onAttach registers the accelerometer and magnetic
 * sensors and a local receiver, and starts MsgAndLocationUpdateService. onCreateView binds the
 * views and sets the status and button labels from the HLConnector singleton's current connection.
 * While the terminal is connected and the fragment is visible, updateRunnable polls the device
 * every 9 seconds through mHandler. The receiver, onResume and setUserVisibleHint start polling;
 * disconnection, onPause and onDestroy stop it. Sensor events drive the compass independently of
 * the connection.
 */
package com.rendavio.nmbd.dradebex;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradebex.hailiaosdk.dto.CardGlzkDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.dradebex.bean.Connection;
import com.rendavio.nmbd.dradebex.view.BeidouSignalStrengthView;
import com.rendavio.nmbd.service.MsgAndLocationUpdateService;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class DradebexIndexFragment extends Fragment implements SensorEventListener {

    /**
     * Set in onAttach. Both sensors report to onSensorChanged through this same listener.
     */
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Sensor mMagneticField;
    @BindView(R.id.statu_tv)
    TextView statuTv;
    @BindView(R.id.function_tv)
    TextView functionTv;
    @BindView(R.id.device_kwh_tv)
    TextView deviceKwhTv;
    @BindView(R.id.satellite_num_tv)
    TextView satelliteNumTv;
    @BindView(R.id.beidou_card_number_tv)
    TextView beidouCardTv;
    @BindView(R.id.satellite_time_tv)
    TextView satelliteTimeTv;
    @BindView(R.id.compass_img)
    ImageView compassImg;
    @BindView(R.id.compass_tv)
    TextView compassTv;
    @BindView(R.id.signal_strength_view)
    BeidouSignalStrengthView signalStrengthView;
    //上次指向度数
    private float mCurrentDegree;
    /**
     * Latest readings of each sensor. Each event in onSensorChanged replaces one of them, and the
     * heading is computed from both.
     */
    private float[] mAccelerometerValues = new float[3];
    private float[] mMagneticFieldValues = new float[3];
    /**
     * Orientation output (azimuth, pitch, roll in radians) and the 3x3 rotation matrix it is
     * derived from, reused on every sensor event.
     */
    private float[] mValues = new float[3];
    private float[] mMatrix = new float[9];
    /**
     * Assigned in onCreateView and null before that, which is why setUserVisibleHint checks it
     * before use.
     */
    private HLConnector mHLconnector;
    private ArrayList<BluetoothDevice> mDevices;
    private Dialog dialogLoading;
    /**
     * Bound to the main looper so updateRunnable runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Self-rescheduling poll: each run queries the device and posts itself again after 9000 ms, so
     * it keeps going until removeCallbacks is called. Every start site removes pending callbacks
     * before posting; otherwise two chains would run and poll twice as often.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateDeviceStatu();
            mHandler.postDelayed(updateRunnable, 9000);
        }
    };

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment DradebexIndexFragment.
     */
    public static DradebexIndexFragment newInstance() {
        DradebexIndexFragment fragment = new DradebexIndexFragment();

        return fragment;
    }

    public DradebexIndexFragment() {
        // Required empty public constructor

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //获取传感器管理实例
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        //加速度传感器
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //磁场传感器
        mMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        //注册监听
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        //注册监听
        mSensorManager.registerListener(this, mMagneticField, SensorManager.SENSOR_DELAY_NORMAL);

        // Only "connected" and "disconnected" have cases in mMonitor; any other action that
        // reaches the switch does nothing.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("disconnected");
        intentFilter.addAction("connected");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMonitor, intentFilter);
        //开启服务

        Intent intent = new Intent(App.getInstance(), MsgAndLocationUpdateService.class);
        // Paired with the "stop_action" intent that onDestroy sends to the same service.
        intent.setAction("ACTION_START_UPDATE_MSG");
        context.startService(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dradebex_index, container, false);
        ButterKnife.bind(this, view);

        dialogLoading = DialogLoading.createLoadingDialog(getContext(), "请稍候...", false);
        //添加下划线，UnderlineText
        functionTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        functionTv.getPaint().setAntiAlias(true);
        // The initial labels come from the current connection; later changes arrive only through
        // mMonitor broadcasts. functionTv's text also serves as the state that onClick branches
        // on.
        mHLconnector = HLConnector.getInstance(App.getInstance());
        Connection connection = mHLconnector.getConnection();
        if (connection != null && connection.getStatu() == Connection.Statu.CONNECTED) {
            statuTv.setText("北斗终端已连接");
            functionTv.setText("断开连接");
        } else {
            statuTv.setText("北斗终端已断开");
            functionTv.setText("开始连接");

        }
        return view;
    }

    @OnClick(R.id.send_msg_btn)
    public void onSendMsgClick() {
        // Opens the messaging screen with fixed arguments for the command-centre contact.
        getContext().startActivity(CommunicationActivity.newIntent("0366872", "指挥中心"));

    }

    @OnClick(R.id.function_tv)
    public void onClick() {
        // Branches on the button's current label, not on the connection itself; any text other
        // than the two labels set in this class does nothing. The disconnect path leaves the
        // labels alone, and they change only when the "disconnected" broadcast arrives.
        if ("断开连接".equals(functionTv.getText())) {
            // The dialog is shown before the asynchronous call and dismissed in both the success
            // and failure callbacks.
            dialogLoading.show();
            mHLconnector.disconnectBle(new HLConnector.CommonListener() {

                @Override
                public void onSucess(String sn) {
                    dialogLoading.dismiss();
                    ToastUtil.showToast("断开成功");
                }

                @Override
                public void onFailure(String error) {
                    dialogLoading.dismiss();
                    ToastUtil.showToast("断开失败" + error);
                }
            });


        } else if ("开始连接".equals(functionTv.getText())) {
            // Checks run in order. First hardware support, then whether Bluetooth is on; if it is
            // off, openBt is requested and the method stops there. Only after both checks pass
            // does ScanH2DeviceActivity open to pick a device.
            if (!HLConnector.isSupportBlt()) {
                ToastUtil.showToast("当前设备蓝牙功能异常");
            } else if (!mHLconnector.isOpenBt()) {
                ToastUtil.showToast("请先开启蓝牙");
                mHLconnector.openBt();
            } else {

                startActivity(new Intent(getActivity(), ScanH2DeviceActivity.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // Stops updateRunnable here as well, since a broadcast may have restarted it after onPause.
        mHandler.removeCallbacks(updateRunnable);
        // Tells the service started in onAttach to stop.
        Intent intent = new Intent(App.getInstance(), MsgAndLocationUpdateService.class);
        intent.setAction("stop_action");
        App.getInstance().startService(intent);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMonitor);
    }

    private void setImageAnimation(float to) {
        // Rotates the compass image about its centre, from the previous angle to -to, so the image
        // turns opposite to the heading.
        RotateAnimation rotateAnim = new RotateAnimation(
                mCurrentDegree,
                -to,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        //旋转时间
        rotateAnim.setDuration(200);
        //动画结束以后停留在结束而非复原
        rotateAnim.setFillAfter(true);
        //开始动画
        compassImg.startAnimation(rotateAnim);
        //显示度数
        BigDecimal bigDecimal = new BigDecimal(to);
        // Rounds half-up to two decimals. A heading of -30.125 shows as "-30.13°". A heading of
        // 45.5 shows as "45.5°", because floatValue drops trailing zeros.
        compassTv.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "°");
    }

    /**
     * Each event updates only its own sensor's reading, then recomputes the heading from the
     * latest pair. The azimuth lies in -π..π radians, so to is -180..180 degrees. For example, an
     * azimuth of 1.5708 gives about 90: the image animates to -90, and mCurrentDegree becomes -90
     * so the next animation starts where this one ended.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mAccelerometerValues = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mMagneticFieldValues = event.values;
        }

        //获取旋转矩阵
        SensorManager.getRotationMatrix(mMatrix, null, mAccelerometerValues, mMagneticFieldValues);
        //获取方向
        SensorManager.getOrientation(mMatrix, mValues);
        //取方位角，转为角度
        float to = (float) Math.toDegrees(mValues[0]);
        //执行动画
        setImageAnimation(to);
        //保存上次旋转方向
        mCurrentDegree = -to;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so views are updated directly.
     * "connected" restarts polling immediately, and "disconnected" cancels any pending run.
     */
    private BroadcastReceiver mMonitor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "connected":
                    statuTv.setText("北斗终端已连接");
                    functionTv.setText("断开连接");
                    //启动更新设备状态
                    mHandler.removeCallbacks(updateRunnable);
                    mHandler.post(updateRunnable);
                    break;
                case "disconnected":
                    statuTv.setText("北斗终端已断开");
                    functionTv.setText("开始连接");

                    //停止更新设备状态
                    mHandler.removeCallbacks(updateRunnable);
                    break;

            }

        }
    };

    /**
     * Queries only while the connection reports CONNECTED; otherwise it returns without querying,
     * though updateRunnable still reschedules itself. The two requests are independent, and
     * failures are ignored, which leaves the previous text on screen.
     */
    private void updateDeviceStatu() {
        LogUtils.e("hl_debug", "updateDeviceStatu->");
        if (mHLconnector.getConnection() != null && mHLconnector.getConnection().getStatu() == Connection.Statu.CONNECTED) {
            mHLconnector.getBeidouTime(new HLConnector.CommonInvokeListener<String>() {
                @Override
                public void onSucess(String value) {
                    satelliteTimeTv.setText("卫星授时：" + value);
                }

                @Override
                public void onFailure(String error) {
                }
            });
            mHLconnector.getDeviceStatu(new HLConnector.CommonInvokeListener<CardZdxxDto>() {
                @Override
                public void onSucess(CardZdxxDto info) {
                    int kwh = info.getkWh();
                    String cardNumber = info.getCardNumber();
                    CardGlzkDto glzkDto = info.getCardGlzkDto();
                    //得到各波束信号值，除以4后显示
                    int[] signals = new int[10];
                    signals[0] = glzkDto.getBs1();
                    signals[1] = glzkDto.getBs2();
                    signals[2] = glzkDto.getBs3();
                    signals[3] = glzkDto.getBs4();
                    signals[4] = glzkDto.getBs5();
                    signals[5] = glzkDto.getBs6();
                    signals[6] = glzkDto.getBs7();
                    signals[7] = glzkDto.getBs8();
                    signals[8] = glzkDto.getBs9();
                    signals[9] = glzkDto.getBs10();
                    // Each raw beam value is divided by 4 for the signal view; for example, 6
                    // becomes 1.5.
                    float[] signalFloat = new float[10];
                    for (int i = 0; i < signals.length; i++) {
                        signalFloat[i] = signals[i] / 4f;
                    }
                    signalStrengthView.setValues(signalFloat);
                    //其余信息赋值
                    beidouCardTv.setText("北斗卡号：" + cardNumber);
                    deviceKwhTv.setText("设备电量：" + kwh + "%");
                    // Counts beams with a positive scaled value, which matches a positive raw
                    // value. Raw beams {0,4,2,0,…} give a count of 2.
                    int num = 0;
                    for (float v : signalFloat) {
                        if (v > 0) {
                            num += 1;
                        }
                    }
                    satelliteNumTv.setText("卫星数量：" + num);
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }
    }

    /**
     * onPause and onResume go through setUserVisibleHint. Polling stops when the fragment leaves
     * the foreground and restarts on return if the terminal is still connected.
     */
    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.e("hl_debug", "setUserVisibleHint->" + isVisibleToUser);
        // Starts polling only when visible, connected, and after onCreateView has set
        // mHLconnector. If visible with a connector but not connected, nothing changes. If
        // invisible, or with no connector yet, pending runs are cancelled.
        if (isVisibleToUser && mHLconnector != null) {
            if (mHLconnector.getConnection() != null && mHLconnector.getConnection().getStatu() == Connection.Statu.CONNECTED) {
                //启动更新设备状态
                mHandler.removeCallbacks(updateRunnable);
                mHandler.post(updateRunnable);
            }
        } else {
            //停止更新设备状态
            mHandler.removeCallbacks(updateRunnable);
        }
    }

}
