package com.dradebex.hailiaosdk.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dradebex.hailiaosdk.beidou.MessageBuilder;
import com.dradebex.hailiaosdk.socket.SocketClient;
import com.dradebex.hailiaosdk.thread.PoolTask;
import com.dradebex.hailiaosdk.thread.TaskPool;
import com.dradebex.hailiaosdk.util.GpsHelper;

import java.util.ArrayList;

public class LocationUploadService extends Service {
    private static LocationUploadService instance = null;

    private final String tag = "LocationUploadService";

    GpsHelper locator;

    boolean uploading = false;

    ArrayList locations;
    ArrayList times;
    Location lastLocation;

    PoolTask locationTask = new LocationUploadTask(this);
    PoolTask heartbeatTask = new CacheClearTask(this);
    boolean connected = false;
    PoolTask reconnectTask = new SocketLocationUploadTask(this);

    SocketClient socketClient = new UploadSocketListener(this);

    PoolTask uploadTask = new LocationCollectTask(this);
    private String sessionId = "0";
    int waitSec = 0;

    String serverHost = "203.0.113.10";
    String phoneNumber = "13888888888";
    int serverPort = 7201;

    boolean running = false;


    private void stopLocationTask() {
        uploading = false;
        TaskPool.getInstance().removeTask(locationTask);
    }

    private void stopUploadTask() {
        uploading = false;
        TaskPool.getInstance().removeTask(uploadTask);
    }

    final boolean sendLocations() {
        return MessageBuilder.getInstance().sendLocationWithId(locations, times, this.waitSec, this.sessionId);
    }

    final boolean sendLastLocation() {
        return MessageBuilder.getInstance().sendLocation(
                locations.subList(locations.size() - 1, locations.size()),
                times.subList(times.size() - 1, times.size())
        );
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.locator = new GpsHelper(this);
        locations = new ArrayList();
        times = new ArrayList();
        instance = this;
    }

    @Override
    public void onDestroy() {
        stopLocationTask();
        stopUploadTask();
        super.onDestroy();
        instance = null;
        locator.disableGps();
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
