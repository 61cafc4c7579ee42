package com.garmetor.wristband.performer;

import com.garmetor.wristband.bean.SleepTotalData;
import com.garmetor.wristband.bean.SyncRawData;
import com.garmetor.wristband.bean.TodayTotalData;
import com.garmetor.wristband.bean.WristbandAlarm;
import com.garmetor.wristband.bean.WristbandConfig;
import com.garmetor.wristband.bean.WristbandVersion;
import com.garmetor.wristband.bean.config.NotificationConfig;

import java.util.List;

/**
 * PerformerListener 的空实现，只覆盖需要的回调
 */
public class SimplePerformerListener implements PerformerListener {

    @Override
    public void onCommandSend(boolean success, int type) {
    }

    @Override
    public void onResponseEnterOTA(boolean success, int errorCode) {
    }

    @Override
    public void onSyncDataStart(boolean success) {
    }

    @Override
    public void onSyncDataResult(List<SyncRawData> syncRawDatas) {
    }

    @Override
    public void onSyncDataTodayTotalData(TodayTotalData totalData) {
    }

    @Override
    public void onSyncDataSleepTotalData(List<SleepTotalData> sleepTotalDatas) {
    }

    @Override
    public void onSyncDataEnd(boolean success) {
    }

    @Override
    public void onResponseAlarmList(List<WristbandAlarm> alarms) {
    }

    @Override
    public void onResponseNotificationConfig(NotificationConfig config) {
    }

    @Override
    public void onResponseBattery(int battery, int isCharging) {
    }

    @Override
    public void onResponseWristbandVersion(WristbandVersion version) {
    }

    @Override
    public void onResponseWristbandConfig(WristbandConfig config) {
    }

    @Override
    public void onUserUnBind(boolean success) {
    }

    @Override
    public void onOpenHealthyRealTimeData(int type, boolean success) {
    }

    @Override
    public void onResultHealthyRealTimeData(int type, int val1, int val2, int val3, int confidence) {
    }

    @Override
    public void onResultEcgRealTimeData(byte[] ecgVolts) {
    }

    @Override
    public void onCloseHealthyRealTimeData(int type) {
    }

    @Override
    public void onOpenGSensor(boolean success) {
    }

    @Override
    public void onResultGSensor(byte[] data) {
    }

    @Override
    public void onCloseGSensor() {
    }

    @Override
    public void onFindPhone() {
    }

    @Override
    public void onHungUpPhone() {
    }

    @Override
    public void onCameraTakePhoto() {
    }
}
