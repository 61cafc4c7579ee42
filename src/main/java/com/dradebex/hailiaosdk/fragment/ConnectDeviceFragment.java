/*
 * Drives the Bluetooth LE connection screen. It checks for LE support and an adapter, asks the
 * user to turn Bluetooth on, and scans through scanCallback, whose results reach the screen
 * through devices and deviceAdapter. A connection counts as made in two cases: a successful login
 * receipt, or an info message that matches the stored phone and card number. Both cases stop
 * scanning, mark MainApp online and schedule the Beidou tasks on the shared handler. A
 * non-matching info message instead runs a login receipt task when the network is up, or starts
 * MainApp's send-wait timer when it is not.
 */
package com.dradebex.hailiaosdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.adapter.DeviceListAdapter;
import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.beidou.UserMessageListener;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;
import com.dradebex.hailiaosdk.dto.TobuluLogicDto;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.util.MessageCodec;
import com.dradebex.hailiaosdk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ConnectDeviceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UserMessageListener {
    private BluetoothAdapter bluetoothAdapter;
    LoadingDialog loadingDialog;
    RelativeLayout noDeviceLayout;
    private ListView deviceList;
    DeviceListAdapter deviceAdapter;
    SwipeRefreshLayout refreshLayout;
    TextView titleView;

    /**
     * initData clears this list and hands this same instance to the adapter. It must be changed in
     * place, not replaced, or the adapter keeps showing the old list.
     */
    List devices = new ArrayList<>();

    private void showOldAndroidDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("对不起，您的Android系统版本过低，请确保Android系统在4.3版本以上。").setPositiveButton("确定", new ExitClickListener(this)).show();
    }

    /**
     * The refresh is posted to the UI thread, so this may be called from any thread. The fragment
     * must still be attached, because getActivity() is dereferenced.
     */
    public void updateDeviceList() {
        getActivity().runOnUiThread(new DeviceListUpdateRunnable(this));
    }

    /**
     * One callback instance is used for every start and stop call, because stopLeScan only cancels
     * a scan started with the same callback object.
     */
    BluetoothAdapter.LeScanCallback scanCallback = new BleScanCallback(ConnectDeviceFragment.this);

    /**
     * Stopping first means the callback is never registered twice. bluetoothAdapter must already
     * be set by initData, or this throws a NullPointerException.
     */
    final void restartScan() {
        bluetoothAdapter.stopLeScan(scanCallback);
        bluetoothAdapter.startLeScan(scanCallback);
    }

    // Starts the Beidou work shortly after the connection is established
    private void startBeidouTasks() {
        // Both delays count from this call. Init runs after 1 s and the scan starter after 4 s, so
        // init gets about 3 s to itself.
        handler.postDelayed(new BeidouInitRunnable(ConnectDeviceFragment.this), 1000L);
        handler.postDelayed(new BeidouScanStarter(ConnectDeviceFragment.this), 4000L);
    }

    @Override
    protected void initViews() {
        noDeviceLayout = ((RelativeLayout) contentView.findViewById(ResourceHelper.getResourceId(getActivity(), "id", "connect_layout_nofound")));
        deviceList = ((ListView) contentView.findViewById(ResourceHelper.getResourceId(getActivity(), "id", "connect_listView_connect")));
        refreshLayout = ((SwipeRefreshLayout) contentView.findViewById(getIdResource("connect_swipe_refresh")));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(new int[]{android.R.color.holo_red_light});
        loadingDialog = new LoadingDialog(getActivity());
        titleView = (TextView) contentView.findViewById(getIdResource("connect_textview_title"));
    }

    @Override
    protected void initData() {
        devices.clear();
        deviceAdapter = new DeviceListAdapter(getActivity());
        deviceAdapter.setDevices(devices);
        deviceList.setAdapter(deviceAdapter);
        // Without the LE feature the screen is told to finish and the rest of the setup is
        // skipped.
        if (!getActivity().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            showOldAndroidDialog();
            hideKeyboardAndFinish();
            return;
        }

        // The adapter is fetched only after the LE check passes, so on devices without LE it stays
        // null.
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        loadingDialog.setOnKeyListener(new DeviceDialogKeyListener(ConnectDeviceFragment.this));

        deviceList.setOnItemClickListener(new DeviceItemClickListener(ConnectDeviceFragment.this));
        // getAdapter() returns null when the device has no Bluetooth adapter. The screen closes
        // before any scan can touch it.
        if (bluetoothAdapter == null) {
            showToast("本机没有找到蓝牙硬件或驱动！");
            hideKeyboardAndFinish();
            return;
        }
        // Request code 1 is matched in onActivityResult, which starts scanning once the user
        // agrees. When Bluetooth is already on, this method itself starts no scan.
        if (!bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            startActivityForResult(intent, 1);
        }
        handler.postDelayed(new DeviceSelectResetter(ConnectDeviceFragment.this), 100L);
    }

    @Override
    public void refreshData() {
        MainApp.getInstance().isRepeatConnecting = false;
        BeidouCallbacks.getInstance().reconnect();
    }

    @Override
    public void onRefresh() {
        ConnectDeviceFragment.this.refreshLayout.setRefreshing(true);
        // The spinner shows at once and the list refresh runs 500 ms later. The new Handler is
        // bound to the calling thread's looper.
        new Handler().postDelayed(new DeviceListRefresher(this), 500L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // bluetoothAdapter stays null when initData returned early. Without this guard, pausing
        // after a failed setup would throw a NullPointerException.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    @Override
    public void onLoginReceipt(LoginReceiptDto dto) {
        super.onLoginReceipt(dto);
        // Only a successful receipt changes state. A failed one goes to the base class and nothing
        // else happens.
        if (dto.isSuccess()) {
            if (loadingDialog.isShowing())
                loadingDialog.cancel();
            bluetoothAdapter.stopLeScan(scanCallback);
            // Saves the current card number as the last one. onInfoMessage compares against it to
            // accept a connection without a new login receipt.
            MainApp.getInstance().setLastCardNumber(MainApp.getInstance().userCardNumber);
            MainApp.getInstance().bleOnline = true;
            showToast("已连接");
            startBeidouTasks();
        }
    }

    @Override
	protected int getLayoutId() {
    	return ResourceHelper.getResourceId(getActivity(), "layout", "activity_connect_box2");
	}

	@Override
    public void onInfoMessage(String content) {
        // Accepts the connection directly when three things hold: the content equals the stored
        // phone, it is not the literal "0", and the card number equals the one saved by the last
        // successful receipt. For example, phone 12345, content 12345 and an unchanged card skip
        // the login round-trip. Unlike onLoginReceipt, this path does not save the card number
        // again.
        if (MainApp.getInstance().getUserphone().equals(content) && !content.equals("0") && MainApp.getInstance().userCardNumber.equals(MainApp.getInstance().getLastCardNumber())) {
            if (loadingDialog.isShowing())
                loadingDialog.cancel();
            bluetoothAdapter.stopLeScan(scanCallback);
            MainApp.getInstance().bleOnline = true;
            showToast("已连接");
            startBeidouTasks();
        } else {
            // Without a match, a fresh login is needed. With a network, the receipt is fetched by
            // an async task; without one, MainApp's timer is started.
            if (MessageCodec.getInstance().isNetworkAvailable(getActivity())) {
                LoginReceiptTask task = new LoginReceiptTask(ConnectDeviceFragment.this);
                task.execute(new Void[] {null});
            } else {
                MainApp.getInstance().startNewSentWaitSecTimer();
            }
        }
    }

    @Override
    public void onMsgReceive(UserMessage message) {
        showToast("收到短报文");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the enable request from initData, is handled here. Any other result
        // reaches only the base class.
        if (requestCode == 1)
            if (resultCode == Activity.RESULT_OK) {
                showToast("蓝牙已经开启");
                restartScan();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast("不允许蓝牙开启");
            }
    }

    @Override
    public void onTobuluLogicReceived(TobuluLogicDto dto) {
        this.showToast(dto.getContentHexStr());
        Log.e("收到logic", dto.getMsgType().toString());
    }
}
