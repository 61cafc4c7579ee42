/*
 * Runs as a started service that polls three things on timers, driven only by intent actions: it
 * fetches server messages and saves new ones to the local database, passes the latest BDLocation
 * fix to the HLConnector, and queries and logs device status. Each intent reaches onStartCommand,
 * which hands its action to dispatchAction. START actions begin a timer, STOP actions end it, and
 * the plain UPDATE actions run one round. Message and device polling repeat through self-reposting
 * runnables on a main-looper Handler. Location polling uses a repeating AlarmManager alarm that
 * sends ACTION_UPDATE_LOCATION back to this service, and updateLocation reads the mBDLocation that
 * onReceiveLocation caches.
 */
package com.rendavio.nmbd.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.dao.BeidouMsgDao;
import com.rendavio.nmbd.dao.DaoManager;
import com.rendavio.nmbd.dradebex.HLConnector;
import com.rendavio.nmbd.dradebex.bean.BeidouMsg;
import com.rendavio.nmbd.dradebex.bean.ServerMsgResponse;
import com.rendavio.nmbd.listener.CommonListener;
import com.rendavio.nmbd.networks.PartyBuildingHttpRequest;
import com.rendavio.nmbd.utils.LogUtils;

import java.util.List;

/**
 * 用于更新消息、位置信息
 */
public class MsgAndLocationUpdateService extends Service implements BDLocationListener {
    /**
     * Cancels the location alarm and both handler chains, then stops the service; see
     * dispatchAction.
     */
    public final static String STOP_ACTION = "stop_action";
    private String TAG = "MsgAndLocationUpdateService";
    // 启动消息更新
    public final static String ACTION_START_UPDATE_MSG = "ACTION_START_UPDATE_MSG";
    // 消息更新
    public final static String ACTION_UPDATE_MSG = "ACTION_UPDATE_MSG";
    // 停止消息更新
    public final static String ACTION_STOP_UPDATE_MSG = "ACTION_STOP_UPDATE_MSG";

    // 启动位置信息更新
    public final static String ACTION_START_UPDATE_LOCATION = "ACTION_START_UPDATE_LOCATION";
    // 更新位置信息
    public final static String ACTION_UPDATE_LOCATION = "ACTION_UPDATE_LOCATION";
    // 停止位置信息更新
    public final static String ACTION_STOP_UPDATE_LOCATION = "ACTION_STOP_UPDATE_LOCATION";

    // 启动设备状态更新
    public final static String ACTION_START_UPDATE_DEVICE_STATU = "ACTION_START_UPDATE_DEVICE_STATU";
    // 更新设备状态
    public final static String ACTION_UPDATE_DEVICE_STATU = "ACTION_UPDATE_DEVICE_STATU";
    // 停止设备状态更新
    public final static String ACTION_STOP_UPDATE_DEVICE_STATU = "ACTION_STOP_UPDATE_DEVICE_STATU";

    // 消息与位置更新次数
    private long updateCount = 0L;

    private LocationService locationService;
    /**
     * 海聊SDK连接器
     */
    private HLConnector hlConnector;
    private AlarmManager alarmManager;
    private PendingIntent msgUpdatePendingIntent;
    private PendingIntent locationUpdatePendingIntent;
    private PendingIntent deciceStatuUpdatePendingIntent;
    /**
     * Most recent fix from onReceiveLocation; it is null until the first callback, and
     * updateLocation forwards nothing while it is null.
     */
    private BDLocation mBDLocation;
    /**
     * Bound to the main looper, so both polling runnables run on the UI thread, and removing their
     * callbacks here is what ends each chain.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public MsgAndLocationUpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        hlConnector = HLConnector.getInstance(App.getInstance());
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        locationService = App.getInstance().getLocationService();
        //注册监听
        locationService.registerListener(this);
        // All three PendingIntents use request code 0 but differ by action, so Intent.filterEquals
        // treats them as distinct, and FLAG_UPDATE_CURRENT on one never replaces another.
        Intent msgUpdateIntent = new Intent(App.getInstance(),
                MsgAndLocationUpdateService.class);
        msgUpdateIntent.setAction(ACTION_UPDATE_MSG);
        msgUpdatePendingIntent = PendingIntent.getService(App.getInstance(), 0,
                msgUpdateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent locationUpdateIntent = new Intent(App.getInstance(),
                MsgAndLocationUpdateService.class);
        locationUpdateIntent.setAction(ACTION_UPDATE_LOCATION);
        locationUpdatePendingIntent = PendingIntent.getService(App.getInstance(), 0,
                locationUpdateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent deviceStatuUpdateIntent = new Intent(App.getInstance(), MsgAndLocationUpdateService.class);
        deviceStatuUpdateIntent.setAction(ACTION_UPDATE_DEVICE_STATU);
        deciceStatuUpdatePendingIntent = PendingIntent.getService(App.getInstance(), 0, deviceStatuUpdateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent can arrive when the system restarts the service after killing it, and
        // there is no action to dispatch then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        LogUtils.e(TAG, "onStartCommand->action:" + action);
        dispatchAction(action);
        return super.onStartCommand(intent, flags, startId);
    }

    private void dispatchAction(String action) {
        // A String switch compares with equals, and an action that matches no case is ignored.
        switch (action) {
            case ACTION_START_UPDATE_MSG:
                // Removing before posting means a second start does not leave two chains running
                // side by side, each reposting every 6 seconds.
                mHandler.removeCallbacks(updateMsgRunnable);
                mHandler.post(updateMsgRunnable);
                break;
            case ACTION_UPDATE_MSG:
                updateMsg();
                break;
            case ACTION_STOP_UPDATE_MSG:
                mHandler.removeCallbacks(updateMsgRunnable);
                break;

            case ACTION_START_UPDATE_LOCATION:
                // Fires at once and then about every 3000 ms; since API 19 repeating alarms are
                // inexact. RTC, unlike RTC_WAKEUP, does not wake a sleeping device, so ticks wait
                // until it wakes. Each tick starts this service with ACTION_UPDATE_LOCATION.
                alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 3 * 1000, locationUpdatePendingIntent);
                break;
            case ACTION_UPDATE_LOCATION:
                updateLocation();
                break;
            case ACTION_STOP_UPDATE_LOCATION:
                alarmManager.cancel(locationUpdatePendingIntent);
                break;

            case ACTION_START_UPDATE_DEVICE_STATU:
                mHandler.removeCallbacks(updateDeviceStatuRunnable);
                mHandler.post(updateDeviceStatuRunnable);
                break;
            case ACTION_UPDATE_DEVICE_STATU:
                updateDeviceStatu();
                break;
            case ACTION_STOP_UPDATE_DEVICE_STATU:
                mHandler.removeCallbacks(updateDeviceStatuRunnable);
                break;
            // The alarm is cancelled before stopSelf because its PendingIntent would otherwise
            // keep restarting the service every 3 seconds.
            case STOP_ACTION:
                alarmManager.cancel(locationUpdatePendingIntent);
                mHandler.removeCallbacks(updateDeviceStatuRunnable);
                mHandler.removeCallbacks(updateMsgRunnable);
                stopSelf();
                break;
        }
    }

    /**
     * Runs one message poll and then reposts itself 6000 ms later. The chain continues until
     * removeCallbacks drops the pending post.
     */
    public Runnable updateMsgRunnable = new Runnable() {
        @Override
        public void run() {
            updateMsg();
            mHandler.postDelayed(updateMsgRunnable, 6 * 1000);
        }
    };

    public Runnable updateLocationRunnable = new Runnable() {
        @Override
        public void run() {
            updateLocation();
        }
    };

    /**
     * Same pattern as updateMsgRunnable, with a 10000 ms gap between status queries.
     */
    public Runnable updateDeviceStatuRunnable = new Runnable() {
        @Override
        public void run() {
            updateDeviceStatu();
            mHandler.postDelayed(updateDeviceStatuRunnable, 10 * 1000);
        }
    };

    /**
     * Requests the message list with argument 0, and in the callback stores each message not seen
     * before, matched by its server id held as a string in OrignalId. For example, id 42 is looked
     * up as "42" and not inserted again if a row already holds it, so repeated polls do not
     * duplicate rows.
     */
    private void updateMsg() {
        LogUtils.e(TAG, "开始刷新消息");
        PartyBuildingHttpRequest.getMsgLists(0, new CommonListener<ServerMsgResponse>() {
            @Override
            public void response(ServerMsgResponse response) {
                if (response != null && response.getData() != null) {
                    boolean msgHasInserted = false;
                    List<ServerMsgResponse.DataBean.MsgBean> serverMsgs = response.getData().getList();
                    for (ServerMsgResponse.DataBean.MsgBean msg : serverMsgs) {
                        LogUtils.e("msgdebug", "遍历消息：" + msg.getContent());
                        BeidouMsg beidouMsg = DaoManager.getInstance()
                                .getBeidouMsgDao()
                                .queryBuilder().where(BeidouMsgDao.Properties.OrignalId.eq(msg.getId() + ""))
                                .unique();
                        if (beidouMsg == null) {
                            beidouMsg = new BeidouMsg();
                            beidouMsg.setContent(msg.getContent());
                            beidouMsg.setOrignalId(msg.getId() + "");
                            beidouMsg.setTo("0");
                            beidouMsg.setFrom("242325");
                            beidouMsg.setStatu(1);
                            //消息来源 服务器消息
                            beidouMsg.setSource(0);
                            beidouMsg.setTime(msg.getCreateTime());
                            LogUtils.e("msgdebug", "插入消息：" + msg.getContent());
                            DaoManager.getInstance().getBeidouMsgDao().save(beidouMsg);
                            msgHasInserted = true;
                        }
                    }
                    //有新数据插入后，发送广播
                    if (msgHasInserted) {
                        LogUtils.e(TAG, "开始刷新消息成功");
                        Intent intent = new Intent("msg_arrived");
                        LocalBroadcastManager.getInstance(App.getInstance())
                                .sendBroadcast(intent);
                    }
                } else {
                    LogUtils.e(TAG, "刷新消息失败");
                }
            }
        });
    }

    /**
     * Each call starts the location client again and forwards whatever fix arrived before this
     * call, not one produced by this start. On the very first tick nothing is forwarded.
     */
    private void updateLocation() {
        locationService.start();
        if (mBDLocation != null) {
            // Only altitude, longitude and latitude are copied. The provider string is just a
            // label, and accuracy, time and bearing stay unset.
            Location location = new Location(LocationManager.NETWORK_PROVIDER);
            location.setAltitude(mBDLocation.getAltitude());
            location.setLongitude(mBDLocation.getLongitude());
            location.setLatitude(mBDLocation.getLatitude());
            hlConnector.setCurrentLocation(location);
        }
    }

    private void updateDeviceStatu() {
        // The result is only logged; nothing is stored or broadcast.
        hlConnector.getDeviceStatu(new HLConnector.CommonInvokeListener<CardZdxxDto>() {
            @Override
            public void onSucess(CardZdxxDto cardZdxxDto) {
                LogUtils.e(TAG, "updateDeviceStatu->" + cardZdxxDto.getkWh());
            }

            @Override
            public void onFailure(String reason) {
                LogUtils.e(TAG, "updateDeviceStatu->" + reason);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerListener in onCreate, so callbacks stop once the service is gone;
        // the location client started by updateLocation is stopped too.
        locationService.unregisterListener(this);
        locationService.stop();
        // The handler outlives the service, so pending posts are dropped here to keep the
        // runnables from running after destroy.
        mHandler.removeCallbacks(updateMsgRunnable);
        mHandler.removeCallbacks(updateDeviceStatuRunnable);

    }

    @Override
    public void onReceiveLocation(BDLocation mBDLocation) {
        LogUtils.e(TAG, "onReceiveLocation->" + mBDLocation.getAddrStr());
        // Overwrites the cache on every fix, and the next updateLocation call reads it.
        this.mBDLocation = mBDLocation;
    }
}
