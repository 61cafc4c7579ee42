package com.rendavio.nmbd.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorrovel.bluetoothle.BluetoothLeApp;
import cn.lorrovel.bluetoothle.connector.AutoDeviceConnector;

import com.garmetor.wristband.WristbandApplication;
import com.garmetor.wristband.bean.SyncRawData;
import com.garmetor.wristband.bean.config.NotificationConfig;
import com.garmetor.wristband.performer.IDevicePerformer;
import com.garmetor.wristband.performer.SimplePerformerListener;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.HealthBloodOxygenActivity;
import com.rendavio.nmbd.activity.HealthBloodPressureActivity;
import com.rendavio.nmbd.activity.HealthBreathRateActivity;
import com.rendavio.nmbd.activity.HealthCareActivity;
import com.rendavio.nmbd.activity.HealthHeartRateActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.ScanActivity;
import com.rendavio.nmbd.application.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import devices.wristband.BandDevice;

/** 健康监护: bind a band from the scan list, measure, upload on the timer, read the four history lists. */
@RunWith(RobolectricTestRunner.class)
public class HealthCareTest extends AppTestBase {
    private BandDevice band;

    @After
    public void disconnect() {
        WristbandApplication.getDeviceConnector().close();
        WristbandApplication.getDeviceScanner().stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A BLE device in reach that advertises its name; a band offers the band's service when connected. */
    private BluetoothDevice inReach(String address, String name, final boolean isBand) {
        bluetooth(true);
        BluetoothDevice device = BluetoothLeApp.getBluetoothAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt peer = shadowOf(gatt);
            if (isBand) {
                band = new BandDevice(gatt, peer.getGattCallback());
                peer.addDiscoverableService(band.getService());
                peer.allowCharacteristicNotification(band.getNotifyCharacteristic());
                peer.setGattCallback(band);
                band.accept();
            } else {
                // A heart-rate strap: it takes the link but offers another service.
                peer.addDiscoverableService(new BluetoothGattService(
                        UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY));
                new Handler(Looper.getMainLooper()).post(() -> peer.getGattCallback()
                        .onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
            }
        });
        return device;
    }

    /** The phone's Bluetooth switch (the SDK keeps the adapter it found at start). */
    private static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        shadowOf(BluetoothLeApp.getBluetoothAdapter()).setEnabled(on);
    }

    /**
     * Like waitFor, but lets the clock run too: the SDK retries, discovers services and times out on delays.
     * Each step first lets the SDK's own threads (the sync thread) catch up; a step of 100 ms runs the band's
     * delayed records (RECORDS_DELAY_MS) apart from the start frame before them.
     */
    private static void waitWhileTimePasses(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** From the personal tab's 健康监护 row to the health screen. */
    private static HealthCareActivity openHealthCare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        tap(main.findViewById(R.id.tab4_ll));
        tap(main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.page_layout_2));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Drops what the home screen started before (its permission request).
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return Robolectric.buildActivity(HealthCareActivity.class, intent).setup().get();
    }

    /** 开始连接 → the scan list; returns the scan screen once the device is listed. */
    private static ScanActivity scanFor(HealthCareActivity health, BluetoothDevice device) {
        tap(health, R.id.start_connect_tv);
        Intent scan = shadowOf(health).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(health.isFinishing());
        ScanActivity screen = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        shadowOf(BluetoothLeApp.getBluetoothAdapter()).getSingleLeScanCallback().onLeScan(device, -60, new byte[0]);
        final ListView list = screen.findViewById(R.id.device_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        return screen;
    }

    private static void tapFirst(ScanActivity screen) {
        ListView list = screen.findViewById(R.id.device_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scans, taps the band and returns the health screen the scan screen reopens once it is bound. */
    private HealthCareActivity connect() {
        BluetoothDevice device = inReach("C0:11:22:33:44:55", "B3 Band", true);
        final ScanActivity scan = scanFor(openHealthCare(), device);
        assertEquals("B3 Band", ((TextView) ((ListView) scan.findViewById(R.id.device_list)).getAdapter()
                .getView(0, null, null)).getText().toString());
        tapFirst(scan);
        waitWhileTimePasses(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals("连接成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
        final HealthCareActivity health = Robolectric.buildActivity(HealthCareActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        waitFor(() -> "0 次/分".equals(text(health, R.id.xin_lv_tv)));
        return health;
    }

    @Test
    public void scanListTapBindsTheBandAndReturnsConnected() {
        HealthCareActivity health = connect();
        assertEquals("已经连接了设备", text(health, R.id.start_connect_show));
        assertEquals(View.VISIBLE, health.findViewById(R.id.s_connect_tv).getVisibility());
        assertEquals(View.GONE, health.findViewById(R.id.start_connect_tv).getVisibility());
        assertEquals("0%", text(health, R.id.xue_yang_tv));
        assertEquals("0/0 mmHg", text(health, R.id.xue_ya_tv));
        assertEquals("开始测试", text(health, R.id.start_test_tv));
        assertTrue(band.getReceived().containsAll(java.util.Arrays.asList("1/1", "3/5")));
    }

    @Test
    public void measurementShowsReadingsUploadsThemAndHistoryListsShowThem() {
        final HealthCareActivity health = connect();
        band.heartRate = 75;
        band.respiratoryRate = 17;
        band.oxygen = 97;
        band.systolic = 125;
        band.diastolic = 82;
        tap(health, R.id.start_test_tv);
        waitFor(() -> "17 次/分".equals(text(health, R.id.hu_xi_tv)));
        assertEquals("75 次/分", text(health, R.id.xin_lv_tv));
        assertEquals("97%", text(health, R.id.xue_yang_tv));
        assertEquals("82/125 mmHg", text(health, R.id.xue_ya_tv));
        assertEquals("停止测试", text(health, R.id.start_test_tv));

        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        assertEquals("75", firstRow(health, R.id.heart_rate, HealthHeartRateActivity.class, R.id.health_rate));
        assertEquals("17", firstRow(health, R.id.breath_rate, HealthBreathRateActivity.class, R.id.health_rate));
        assertEquals("97", firstRow(health, R.id.blood_oxygen, HealthBloodOxygenActivity.class, R.id.health_rate));
        assertEquals("125", firstRow(health, R.id.blood_pressure, HealthBloodPressureActivity.class, R.id.high_pressure));
        assertEquals("82", firstRow(health, R.id.blood_pressure, HealthBloodPressureActivity.class, R.id.low_pressure));

        // A second measurement on the same link is uploaded too, past the 60 s discover timeout.
        band.heartRate = 88;
        band.respiratoryRate = 20;
        band.oxygen = 95;
        band.systolic = 135;
        band.diastolic = 90;
        tap(health, R.id.start_test_tv);
        waitFor(() -> "开始测试".equals(text(health, R.id.start_test_tv)) && java.util.Collections.frequency(band.getReceived(), "4/5") == 4);
        tap(health, R.id.start_test_tv);
        waitFor(() -> "20 次/分".equals(text(health, R.id.hu_xi_tv)));
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("88", firstRow(health, R.id.heart_rate, HealthHeartRateActivity.class, R.id.health_rate));
        assertEquals("20", firstRow(health, R.id.breath_rate, HealthBreathRateActivity.class, R.id.health_rate));
        assertEquals("95", firstRow(health, R.id.blood_oxygen, HealthBloodOxygenActivity.class, R.id.health_rate));
        assertEquals("135", firstRow(health, R.id.blood_pressure, HealthBloodPressureActivity.class, R.id.high_pressure));
    }

    @Test
    public void syncThroughTheSdkReturnsTheBandsRecords() {
        connect();
        final List<SyncRawData> records = new ArrayList<>();
        final Boolean[] ended = new Boolean[1];
        SimplePerformerListener listener = new SimplePerformerListener() {
            @Override
            public void onSyncDataResult(List<SyncRawData> rawData) {
                records.addAll(rawData);
            }

            @Override
            public void onSyncDataEnd(boolean success) {
                ended[0] = success;
            }
        };
        IDevicePerformer performer = WristbandApplication.getDevicePerformer();
        performer.addPerformerListener(listener);
        assertTrue(performer.syncData());
        waitWhileTimePasses(() -> ended[0] != null);
        performer.removePerformerListener(listener);
        assertTrue(ended[0]);
        // The band's last hour: a record every 5 minutes of heart rate (3), SpO2 (4), blood pressure (5), breath (6).
        long now = System.currentTimeMillis() / 1000;
        for (SyncRawData r : records) {
            assertTrue(r.getTimeStamp() < now && r.getTimeStamp() >= now - 3600 - 300);
        }
        assertEquals(48, records.size());
        assertEquals(12, records.stream().filter(r -> r.getType() == 3 && r.getValue() == 72).count());
        assertEquals(12, records.stream().filter(r -> r.getType() == 4 && r.getValue() == 98).count());
        assertEquals(12, records.stream().filter(r -> r.getType() == 5 && r.getValue() == 120 && r.getValue2() == 80).count());
        assertEquals(12, records.stream().filter(r -> r.getType() == 6 && r.getValue() == 16).count());
    }

    @Test
    public void disconnectDuringASyncEndsItOnce() throws Exception {
        HealthCareActivity health = connect();
        final List<String> reports = new ArrayList<>();
        SimplePerformerListener listener = new SimplePerformerListener() {
            @Override
            public void onSyncDataStart(boolean success) {
                reports.add("start " + success);
            }

            @Override
            public void onSyncDataEnd(boolean success) {
                reports.add("end " + success);
            }
        };
        IDevicePerformer performer = WristbandApplication.getDevicePerformer();
        performer.addPerformerListener(listener);
        assertTrue(performer.syncData());
        waitWhileTimePasses(() -> !reports.isEmpty());
        tap(health, R.id.s_connect_tv);
        // Past the sync's 10 s wait for data from the band.
        long end = System.currentTimeMillis() + 11000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        performer.removePerformerListener(listener);
        assertEquals(java.util.Arrays.asList("start true", "end false"), reports);
    }

    /** Taps a tile, opens the history screen it starts and returns a field of the newest row. */
    private static String firstRow(Activity health, int tile, Class<? extends Activity> screen, int field) {
        tap(health, tile);
        Intent intent = shadowOf(health).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity history = Robolectric.buildActivity(screen, intent).setup().get();
        final ListView list = history.findViewById(R.id.item_lv);
        waitFor(() -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(field)).getText().toString();
    }

    @Test
    public void stopTestClosesTheMeasurementsAndDisconnectResetsTheScreen() throws Exception {
        final HealthCareActivity health = connect();
        tap(health, R.id.start_test_tv);
        waitFor(() -> "16 次/分".equals(text(health, R.id.hu_xi_tv)));
        tap(health, R.id.start_test_tv);
        assertEquals("开始测试", text(health, R.id.start_test_tv));
        // The band hears the four closes (blood pressure first, as the screen sends them).
        waitFor(() -> java.util.Collections.frequency(band.getReceived(), "4/5") == 4);
        // Stopped: no upload timer is left pending (the screen's own fields).
        java.lang.reflect.Field timer = HealthCareActivity.class.getDeclaredField("runnable");
        java.lang.reflect.Field handler = HealthCareActivity.class.getDeclaredField("handler");
        timer.setAccessible(true);
        handler.setAccessible(true);
        assertFalse(((Handler) handler.get(health)).hasCallbacks((Runnable) timer.get(health)));
        // With the closes confirmed, the next tap measures again.
        tap(health, R.id.start_test_tv);
        assertEquals("停止测试", text(health, R.id.start_test_tv));

        tap(health, R.id.s_connect_tv);
        assertFalse(WristbandApplication.getDeviceConnector().isConnect());
        assertEquals(View.VISIBLE, health.findViewById(R.id.start_connect_tv).getVisibility());
        assertEquals(View.GONE, health.findViewById(R.id.s_connect_tv).getVisibility());
        assertEquals("开始连接", text(health, R.id.start_connect_tv));
        assertEquals("开始测试", text(health, R.id.start_test_tv));
    }

    @Test
    public void unconnectedScreenAsksToConnectAndBluetoothOffIsRefused() {
        HealthCareActivity health = openHealthCare();
        assertEquals("还未连接设备，请链接", text(health, R.id.start_connect_show));
        assertEquals(View.GONE, health.findViewById(R.id.s_connect_tv).getVisibility());
        bluetooth(false);
        tap(health, R.id.start_connect_tv);
        assertEquals("请先开启蓝牙", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(health).getNextStartedActivity());
    }

    @Test
    public void scanThatFindsNothingShowsTheEmptyView() {
        bluetooth(true);
        HealthCareActivity health = openHealthCare();
        tap(health, R.id.start_connect_tv);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(health).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, scan.findViewById(R.id.no_device_lay).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.no_device_lay).getVisibility());
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) scan.findViewById(R.id.swipe_lay)).isRefreshing());
    }

    @Test
    public void deviceWithoutTheBandServiceFailsToConnect() {
        BluetoothDevice other = inReach("C0:11:22:33:44:66", "HR Strap", false);
        ScanActivity scan = scanFor(openHealthCare(), other);
        ShadowToast.reset();
        tapFirst(scan);
        waitWhileTimePasses(() -> ShadowToast.getLatestToast() != null);
        assertEquals("连接失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(WristbandApplication.getDeviceConnector().isConnect());
    }

    @Test
    public void notificationConfigIsReadBackAsSaved() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Switch 7 (the last byte's high bit) and switch 8 on.
        app.setNotificationConfig(new NotificationConfig(new byte[]{0x01, (byte) 0x80}));
        // As after a restart: the config is read from the preferences again.
        ReflectionHelpers.setField(app, "mNotificationConfig", null);
        assertArrayEquals(new byte[]{0x01, (byte) 0x80}, app.getNotificationConfig().getValues());
    }

    @Test
    public void destroyedConnectorIsNoLongerHeldByTheScanner() {
        // A phone with BLE, where the library hands out its app-wide scanner (the host reports no BLE).
        boolean supported = ReflectionHelpers.getStaticField(BluetoothLeApp.class, "bluetoothSupported");
        boolean leSupported = ReflectionHelpers.getStaticField(BluetoothLeApp.class, "bluetoothLeSupported");
        ReflectionHelpers.setStaticField(BluetoothLeApp.class, "bluetoothSupported", true);
        ReflectionHelpers.setStaticField(BluetoothLeApp.class, "bluetoothLeSupported", true);
        try {
            AutoDeviceConnector connector = new AutoDeviceConnector(RuntimeEnvironment.getApplication());
            connector.destory();
            Map<?, ?> listeners = ReflectionHelpers.getField(BluetoothLeApp.getDeviceScanner(), "listenerWrappers");
            assertFalse(listeners.containsKey(connector));
        } finally {
            ReflectionHelpers.setStaticField(BluetoothLeApp.class, "bluetoothSupported", supported);
            ReflectionHelpers.setStaticField(BluetoothLeApp.class, "bluetoothLeSupported", leSupported);
        }
    }
}
