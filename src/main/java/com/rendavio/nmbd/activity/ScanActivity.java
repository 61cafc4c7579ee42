package com.rendavio.nmbd.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lorrovel.bluetoothle.scanner.ScanDeviceWrapper;
import cn.lorrovel.bluetoothle.scanner.ScannerListener;

import com.garmetor.wristband.WristbandApplication;
import com.garmetor.wristband.bean.WristbandConfig;
import com.garmetor.wristband.connector.ConnectorListener;
import com.garmetor.wristband.connector.IDeviceConnector;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.dradebex.Adapter.H2DeviceAdpater;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接手环：scans for wristbands with the SDK's scanner, and binds the one the user taps with the
 * app's wristband user. Once the band is connected it goes back to HealthCareActivity, which
 * finished when it opened this screen.
 */
public class ScanActivity extends BaseActivity {
    @BindView(R.id.device_list)
    ListView deviceList;
    @BindView(R.id.no_device_lay)
    LinearLayout noDeviceLay;
    @BindView(R.id.swipe_lay)
    SwipeRefreshLayout swipeLay;
    private H2DeviceAdpater mDeviceAdapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
     */
    private List<BluetoothDevice> mDevices;
    private Dialog dialogLoading;
    private IDeviceConnector mDeviceConnector = WristbandApplication.getDeviceConnector();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_h2_device);
        ButterKnife.bind(this);
        setTitle("连接手环");
        App.getInstance().addActivity_(this);
        dialogLoading = DialogLoading.createLoadingDialog(this, "正在连接", true);
        mDevices = new ArrayList<>();
        mDeviceAdapter = new H2DeviceAdpater(this, mDevices);
        deviceList.setAdapter(mDeviceAdapter);
        mDeviceConnector.addConnectorListener(mConnectorListener);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WristbandApplication.getDeviceScanner().stop();
                dialogLoading.show();
                mDeviceConnector.connectWithBind(mDevices.get(position), App.getInstance().getWristbandUser());
            }
        });
        swipeLay.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a running scan only hides the spinner.
                if (WristbandApplication.getDeviceScanner().isScanning()) {
                    swipeLay.setRefreshing(false);
                } else {
                    mDevices.clear();
                    mDeviceAdapter.notifyDataSetChanged();
                    startScan();
                }
            }
        });
        startScan();
    }

    private void startScan() {
        swipeLay.setRefreshing(true);
        if (!WristbandApplication.getDeviceScanner().start(mScannerListener)) {
            swipeLay.setRefreshing(false);
            noDeviceLay.setVisibility(View.VISIBLE);
            ToastUtil.showToast("请先开启蓝牙");
        }
    }

    /**
     * Scan results and the end of a scan, on the main thread.
     */
    private ScannerListener mScannerListener = new ScannerListener() {
        @Override
        public void onScan(ScanDeviceWrapper wrapper) {
            BluetoothDevice device = wrapper.getDevice();
            // Unnamed devices are left out; a device seen again is listed once, by address.
            if (device == null || TextUtils.isEmpty(device.getName())) {
                return;
            }
            for (BluetoothDevice device1 : mDevices) {
                if (device1.getAddress().equals(device.getAddress())) {
                    return;
                }
            }
            mDevices.add(device);
            mDeviceAdapter.notifyDataSetChanged();
            noDeviceLay.setVisibility(View.GONE);
        }

        @Override
        public void onStop() {
            swipeLay.setRefreshing(false);
            if (mDevices.isEmpty()) {
                noDeviceLay.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Back to the health screen once the band is bound; a failure leaves the list for another try.
     */
    private ConnectorListener mConnectorListener = new ConnectorListener() {
        @Override
        public void onConnect(WristbandConfig config) {
            dialogLoading.dismiss();
            ToastUtil.showToast("连接成功!");
            startActivity(new Intent(ScanActivity.this, HealthCareActivity.class));
            finish();
        }

        @Override
        public void onConnectFailed(int errorCode) {
            dialogLoading.dismiss();
            ToastUtil.showToast("连接失败，请重试");
        }

        @Override
        public void onDisconnect(boolean unexpected, boolean connectFailed) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDeviceConnector.removeConnectorListener(mConnectorListener);
        WristbandApplication.getDeviceScanner().stop();
    }
}
