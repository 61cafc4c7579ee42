package com.dradebex.hailiaosdk.fragment;

import android.content.Context;

import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.listener.CardEventListener;
import com.dradebex.hailiaosdk.util.LogUtil;

import java.util.Calendar;

/**
 * The BLE terminal as BeidouCallbacks uses it: the GATT transport and framing of
 * DradebexBleClient, with one named method per job. Each method writes the command that
 * BeidouCommandHandler builds for it; replies come back through the CardEventListener.
 */
public class BleDeviceClient extends DradebexBleClient {
    private static final String TAG = "BleDeviceClient";
    /**
     * Time the latest frame from the terminal was handled.
     */
    public Calendar deviceTime = Calendar.getInstance();
    /**
     * Seconds to wait between two sends, as last set by BeidouCallbacks.setWaitSeconds.
     */
    private int waitSeconds;
    /**
     * Current target of user messages (the logged-in user), as last set by setSendTarget.
     */
    private String sendTarget;

    public BleDeviceClient(Context context, CardEventListener listener) {
        super(context, listener);
    }

    public boolean initialize() {
        return initAdapter();
    }

    public void disconnect() {
        connected = false;
        reset();
    }

    @Override
    public void handleReceived(String msg) {
        deviceTime = Calendar.getInstance();
        super.handleReceived(msg);
    }

    public void sendMessage(CardMessageDto cardMessageDto) {
        sendCardMessage(cardMessageDto);
    }

    public void requestCardInfo() {
        requestStatus();
    }

    public void requestMachineInfo() {
        queryHda();
    }

    public void requestBeidouTime(int period) {
        configureReport(period);
    }

    public void requestLocation(int period) {
        sendGpaCommand(period);
    }

    public void setUserId(String userId, String serverCardNumber, boolean isSendIdLater) {
        sendCardIdCommand(userId, serverCardNumber, isSendIdLater);
    }

    public void setLocationUploadParams(String serverCardNumber, String frequency, String power,
                                        boolean isSendIdLater, boolean isSendMessageLater) {
        sendSbsCommand(serverCardNumber, frequency, power, isSendIdLater, isSendMessageLater);
    }

    public void requestLocationUploadParams() {
        sendSbaCommand();
    }

    public void startLocationUpload() {
        sendWzaCommand();
    }

    public void stopLocationUpload() {
        sendWzbCommand();
    }

    public void setSoundSwitches(String s1, String s2, String s3, String s4, String s5, String s6,
                                 String s7, String s8, String s9, String s10, String s11) {
        sendYysCommand(s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11);
    }

    public void setRdParams(String sendedCardNumber, String sendingCardNumber, String type) {
        sendMksCommand(sendedCardNumber, sendingCardNumber, type);
    }

    public void closeRd() {
        sendMkaCommand();
    }

    public void setTrailParams(String trailTime, String open, String flag) {
        sendGjsCommand(trailTime, open, flag);
    }

    public void requestTrail(String trailCode, String date) {
        sendGjaCommand(trailCode, date);
    }

    public void requestTrailCache() {
        sendGjcCommand();
    }

    public void requestTrailCatalog(String date) {
        sendGlaCommand(date);
    }

    public void clearTrail(String sendTime) {
        sendGjdCommand(sendTime);
    }

    public void finishTrail() {
        sendGjpCommand();
    }

    public void requestDeviceStatus() {
        queryDeviceStatus();
    }

    public void resetDevice() {
        reset();
    }

    public void setWaitSeconds(int seconds) {
        this.waitSeconds = seconds;
    }

    public void setSendTarget(String target) {
        this.sendTarget = target;
    }

    /**
     * The terminal has no known command for reading its parameters; nothing is written.
     */
    public void requestDeviceParams() {
        LogUtil.logError(TAG, "requestDeviceParams: no command for this terminal");
    }

    /**
     * The terminal has no known command for remote parameters; nothing is written.
     */
    public void setRemoteParam(String name, String value) {
        LogUtil.logError(TAG, "setRemoteParam: no command for this terminal " + name + "=" + value);
    }
}
