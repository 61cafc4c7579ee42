/*
 * Scans for nearby Bluetooth devices, lists those whose names have known prefixes, and connects to
 * the one the user taps. HLConnector runs the search and calls onSearched once for each device
 * found and onFinish when the scan ends. A tap shows a loading dialog and asks HLConnector to
 * connect. onSuccess then closes the dialog and the screen, while onFailure closes the dialog and
 * shows the reason. The device list is shared with the adapter, so every change to it is followed
 * by notifyDataSetChanged.
 */
package com.rendavio.nmbd.dradebex;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.BaseActivity;
import com.rendavio.nmbd.dradebex.Adapter.H2DeviceAdpater;
import com.rendavio.nmbd.ui.DialogLoading;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanH2DeviceActivity extends BaseActivity implements HLConnector.DeviceSearchListener, HLConnector.DeviceConnectListener {
    @BindView(R.id.device_list)
    ListView deviceList;
    @BindView(R.id.no_device_lay)
    LinearLayout noDeviceLay;
    @BindView(R.id.swipe_lay)
    SwipeRefreshLayout swipeLay;
    H2DeviceAdpater mH2DeviceAdapter;
    /**
     * This is the same list instance that is handed to the adapter. Rows reflect changes only
     * after notifyDataSetChanged.
     */
    private List<BluetoothDevice> mH2Devices;
    private Dialog dialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_h2_device);
        // Must run after setContentView, so that the bound views exist before they are used below.
        ButterKnife.bind(this);
        setTitle("连接设备");
        // Created once here and shown again on each tap.
        dialogLoading = DialogLoading.createLoadingDialog(this, "正在连接", true);
        mH2Devices = new ArrayList<>();
        mH2DeviceAdapter = new H2DeviceAdpater(this, mH2Devices);
        deviceList.setAdapter(mH2DeviceAdapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialogLoading.show();
                // The position indexes mH2Devices directly, since the adapter's rows match this
                // list one to one.
                BluetoothDevice device = mH2Devices.get(position);
                HLConnector.getInstance(ScanH2DeviceActivity.this).connect(device.getAddress(), device.getName(), ScanH2DeviceActivity.this);
            }
        });
        // The spinner is turned on by hand for the first scan, because no pull gesture started it.
        swipeLay.setRefreshing(true);
        HLConnector.getInstance(this).search(this);
        swipeLay.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If a discovery is already running, a pull only hides the spinner and keeps the
                // current results. Otherwise the list is emptied and redrawn before a new search
                // starts, so devices from the last scan don't stay listed.
                if (BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
                    swipeLay.setRefreshing(false);
                } else {
                    mH2Devices.clear();
                    mH2DeviceAdapter.notifyDataSetChanged();
                    HLConnector.getInstance(ScanH2DeviceActivity.this).search(ScanH2DeviceActivity.this);
                }
            }
        });
    }

    @Override
    public void onSearched(BluetoothDevice device) {
        // Only devices with a non-empty name starting with "HL", "hl", "IV" or "IRIM" are
        // accepted. The match is case-exact, so a name like "Hl1" is ignored.
        if (!TextUtils.isEmpty(device.getName())
                && (device.getName().startsWith("HL") || device.getName().startsWith("hl")
                || device.getName().startsWith("IV") || device.getName().startsWith("IRIM"))) {
            boolean bExist = false;
            // Duplicates are found by name, not by address, so two devices with the same name
            // appear as one row.
            for (BluetoothDevice device1 : mH2Devices) {
                if (device1.getName().equals(device.getName())) {
                    bExist = true;
                    break;
                }
            }
            if (!bExist) mH2Devices.add(device);
            mH2DeviceAdapter.notifyDataSetChanged();
            // The empty-state layout is hidden as soon as any matching device arrives.
            noDeviceLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        swipeLay.setRefreshing(false);
        // The empty-state layout is shown only when a scan ends with no matching devices at all.
        if (mH2Devices.isEmpty()) {
            noDeviceLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess() {
        dialogLoading.dismiss();
        ToastUtil.showToast("连接成功!");
        // The screen closes only after a successful connection. On failure it stays open so the
        // user can pick again.
        finish();
    }

    @Override
    public void onFailure(String reason) {
        dialogLoading.dismiss();
        ToastUtil.showToast(reason);
    }
}
