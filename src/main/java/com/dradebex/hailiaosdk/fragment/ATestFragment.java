/*
 * Fragment that lists Bluetooth LE devices. On the first view creation it inflates its layout by
 * resource name, binds a DeviceListAdapter to the devices list, gets the system Bluetooth adapter
 * and schedules SelectBoxRunnable 100 ms later. Scan results go to the ATestBleScanCallback built
 * with this fragment. A swipe-to-refresh posts RefreshDeviceListRunnable after 500 ms. The root
 * view is built once and cached, so later onCreateView calls only reattach the item and button
 * listeners.
 */
package com.dradebex.hailiaosdk.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradebex.hailiaosdk.ResourceHelper;
import com.dradebex.hailiaosdk.adapter.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙连接
 */
public class ATestFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
    protected View contentView;

    DeviceListAdapter adapter;
    /**
     * Passed by reference to the adapter in onCreateView; it and the other package-private fields
     * can be reached by same-package helpers that are given this fragment.
     */
    List devices = new ArrayList();
    private ListView listView;
    private Button offlineButton;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout noFoundLayout;
    TextView titleView;
    private BluetoothAdapter bluetoothAdapter;

    protected Handler handler = new Handler();

    protected Toast toast = null;

    /**
     * One callback instance is used both to start and to stop scans, because stopLeScan has to
     * receive the same object that started the scan.
     */
    BluetoothAdapter.LeScanCallback scanCallback = new ATestBleScanCallback(this);

    /**
     * Stops and then starts the scan with the same callback, so the restart replaces the running
     * scan. It needs bluetoothAdapter, which is set only in onCreateView and only when the
     * hardware exists.
     */
    final void restartScan() {
        bluetoothAdapter.stopLeScan(scanCallback);
        bluetoothAdapter.startLeScan(scanCallback);
    }

    protected int getIdResource(String name) {
       return ResourceHelper.getResourceId(getActivity(), "id", name);
    }

    public void finishActivity() {
        getActivity().finish();
    }

    protected void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        // Reuses one Toast with its text replaced, and the showing is posted to the UI thread,
        // which lets callers on other threads use this method.
        getActivity().runOnUiThread(new ShowDialogRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(ResourceHelper.getResourceId(getActivity(), "layout", "activity_connect_box2"), null);
            noFoundLayout = (RelativeLayout) contentView.findViewById(ResourceHelper.getResourceId(getActivity(), "id", "connect_layout_nofound"));
            listView = (ListView) contentView.findViewById(ResourceHelper.getResourceId(getActivity(), "id", "connect_listView_connect"));
            swipeRefresh = (SwipeRefreshLayout) contentView.findViewById(getIdResource("connect_swipe_refresh"));
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light);

            titleView = (TextView)contentView.findViewById(getIdResource("connect_textview_title"));
            offlineButton = (Button)contentView.findViewById(getIdResource("connect_button_offline"));


            devices.clear();
            adapter = new DeviceListAdapter(this.getActivity());
            adapter.setDevices(devices);
            listView.setAdapter(adapter);

            BluetoothManager bluetoothManager = (BluetoothManager)getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            // With no Bluetooth hardware, the activity is finished and the view is returned early,
            // so on this path the list and button listeners below are never attached.
            if (bluetoothAdapter == null){
                showToast("本机没有找到蓝牙硬件或驱动！");
                finishActivity();
                return contentView;
            }


            // Asks the user to turn Bluetooth on; the adapter comes up only if the user agrees.
            if (!bluetoothAdapter.isEnabled()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
            }
            // Runs 100 ms later on this fragment's handler, after the enable request has been
            // launched.
            handler.postDelayed(new SelectBoxRunnable(this),100);
        }

        // Set on every call, including when the cached view is reused.
        listView.setOnItemClickListener(new ATestItemClickListener(this));
        offlineButton.setOnClickListener(new ATestClickListener(this));

        return contentView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Shows the spinner explicitly, then runs RefreshDeviceListRunnable after 500 ms on a new
        // Handler bound to the calling thread's looper.
        swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new RefreshDeviceListRunnable(this), 500);
    }
}
