/*
 * Public facade of the SDK: a lazily created, synchronized singleton whose methods forward each
 * request and its callback to the BeidouCallbacks singleton. It also acts as the
 * UserMessageListener and BeidouMessageListener, relaying incoming messages to the HlOnMsgReceive
 * or HlOnCustomMsgReceive that the app sets. Setting either receiver also registers this manager
 * with BeidouCallbacks, so messages flow from BeidouCallbacks through this manager to the app's
 * receiver.
 */
package com.dradebex.hailiaosdk.beidou;

import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.dto.TobuluLogicDto;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.dradebexListner.HlBindCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlClearTrailCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlConnectCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlDisconnectCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlGetBeidouTimeCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlGetCardInfoCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlGetLoactionUploadParamsCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlGetLocationCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlGetMachineInfoCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlGetTrailCacheCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlGetTrailCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlGetTrailCatalogCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlGetVersionCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlOnCustomMsgReceive;
import com.dradebex.hailiaosdk.dradebexListner.HlOnMsgReceive;
import com.dradebex.hailiaosdk.dradebexListner.HlRdStatusCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlSendCustomCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlSetLocationUploadParamsCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlSetSoundSwitchCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlSetTrailParamsCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlSetUserIdCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlStartLocationUploadCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlStopLocationUploadCallback;

public class DradebexManager implements UserMessageListener,BeidouMessageListener {
    /**
     * Created on the first call to getDradebexManager and never reset here.
     */
    private static DradebexManager dradebexManager;
    /**
     * Receives relayed user and Tobulu messages. It is assigned in the same call that registers
     * this manager with BeidouCallbacks, so set it before expecting any messages.
     */
    private HlOnMsgReceive hlOnMsgReceive;
    /**
     * Receives relayed card messages; it is assigned together with the setBeidouMsgListener
     * registration in setHlOnCustomMsgReceive.
     */
    private HlOnCustomMsgReceive hlOnCustomMsgReceive;

    private DradebexManager(){

    }

    /**
     * Synchronized so that concurrent first calls cannot create two managers.
     */
    public static synchronized DradebexManager getDradebexManager() {
        if (dradebexManager == null) dradebexManager = new DradebexManager();
        return dradebexManager;
    }

    /**
     * Passes the user id, server number and callback through unchanged; no validation happens
     * here.
     */
    public void setUserIdAndServerNumber(String userId, String serverNumber, final HlSetUserIdCallBack hlCallback) {
        BeidouCallbacks.getInstance().setUserId(userId, serverNumber, hlCallback);
    }

    public void connectBle(String macAddress, String account, String password, final HlConnectCallBack callback) {
        BeidouCallbacks.getInstance().connect(macAddress, account, password, callback);
    }

    public void disconnectBle(final HlDisconnectCallBack hlCallback) {
        BeidouCallbacks.getInstance().disconnect(hlCallback);

    }

    /**
     * Text form of the payload: the second argument, named longitudes, goes to sendCustomText. The
     * byte[] overload below goes to sendCustomBytes instead.
     */
    public void sendCustomMsg(String toCardNumber, String longitudes, final HlSendCustomCallBack callback) {
        BeidouCallbacks.getInstance().sendCustomText(toCardNumber, longitudes, callback);
    }


    /*
    * 透传字节流发送，第一个参数接收方服务卡号，第二个参数就是已经组合好的字节流，第三个是回调
    * */

    public void sendCustomMsg(String toCardNumber, byte[] longitudes, final HlSendCustomCallBack callback) {
        BeidouCallbacks.getInstance().sendCustomBytes(toCardNumber, longitudes, callback);
    }


    public void setHlOnMsgReceive(HlOnMsgReceive hlOnMsgReceive) {
        this.hlOnMsgReceive = hlOnMsgReceive;
        // Calling this again replaces the receiver and registers this same manager again, so only
        // the latest HlOnMsgReceive gets relayed messages.
        BeidouCallbacks.getInstance().setMessageListener(this);
    }


    /**
     * couldFlag is forwarded as is to requestLocation.
     */
    public void getLocationInfo(int couldFlag, final HlGetLocationCallBack hlGetLocationCallBack) {
        BeidouCallbacks.getInstance().requestLocation(couldFlag, hlGetLocationCallBack);

    }

    /**
     * Both flags are forwarded unchanged to setRdStatus, as setSoundSwitch and setTrailParams
     * below also do.
     */
    public void setRdOpen(final boolean readFlag, boolean couldFlag, final HlRdStatusCallback queryLoginStateCallback) {
        BeidouCallbacks.getInstance().setRdStatus(readFlag, couldFlag, queryLoginStateCallback);
    }

    public void setSoundSwitch(boolean readFlag, boolean couldFlag, final HlSetSoundSwitchCallback callback) {
        BeidouCallbacks.getInstance().setSoundSwitch(readFlag, couldFlag, callback);
    }

    public void setTrailParams(int disFlag, boolean couldFlag, final HlSetTrailParamsCallback hlCallback) {
        BeidouCallbacks.getInstance().setTrailParams(disFlag, couldFlag, hlCallback);

    }

    public void checkVersion(final HlGetVersionCallBack callback) {
        BeidouCallbacks.getInstance().getVersion(callback);

    }

    /**
     * 清除轨迹接口
     */
    public void clearTrail(final HlClearTrailCallback callback) {
        BeidouCallbacks.getInstance().clearTrail(callback);
    }

    /**
     * Binds over the Beidou link with only the bind code. By contrast, sendBindRequestByNet also
     * needs the server card number and goes through loginAsync.
     */
    public void sendBindRequestByBeidou(String bindCode, final HlBindCallBack callback) {
        BeidouCallbacks.getInstance().loginWithPhone(bindCode, callback);
    }

    public void sendBindRequestByNet(String serverCardNumber, String bindCode, final HlBindCallBack callback) {
        BeidouCallbacks.getInstance().loginAsync(serverCardNumber, bindCode, callback);
    }

    public void getCardInfo(final HlGetCardInfoCallBack callback) {
        BeidouCallbacks.getInstance().readCardNumber(callback);

    }

    public void getTrail(String macAddress, String startTime, String endTime, final HlGetTrailCallback hlCallback) {
        BeidouCallbacks.getInstance().getTrail(macAddress, startTime, endTime, hlCallback);
    }

    /**
     * 获取轨迹缓存
     */
    public void getTrailCache(final HlGetTrailCacheCallback hlCallback) {
        BeidouCallbacks.getInstance().getTrailCache(hlCallback);
    }

    public void getTrailCatalog(final String cardtype, final HlGetTrailCatalogCallback hlCallback) {
        BeidouCallbacks.getInstance().getTrailCatalog(cardtype, hlCallback);
    }

    @Override
    public void onMsgReceive(UserMessage userMessage) {
        // Called once this manager is registered. It assumes setHlOnMsgReceive has supplied a
        // receiver, because the field is used without a null check.
        this.hlOnMsgReceive.onMsgReceived(userMessage);
    }

    @Override
    public void onTobuluLogicReceived(TobuluLogicDto info) {
        this.hlOnMsgReceive.onTobuluLogicReceived(info);
    }
    @Override
    public void onBeidouMsgReceive(CardMessageDto cardMessage) {
        // Relays card messages to the app and requires setHlOnCustomMsgReceive to have set the
        // receiver first.
        this.hlOnCustomMsgReceive.onBeidouMsgReceive(cardMessage);
    }

    public void setHlOnCustomMsgReceive(HlOnCustomMsgReceive hlOnCustomMsgReceive) {
        this.hlOnCustomMsgReceive = hlOnCustomMsgReceive;
        // As with setHlOnMsgReceive, a later call replaces the receiver, and only that receiver
        // gets relayed card messages.
        BeidouCallbacks.getInstance().setBeidouMsgListener(this);
    }

    /**
     * 获取外设时间
     */
    public void getBeidouTime(final HlGetBeidouTimeCallBack hlCallback) {
        BeidouCallbacks.getInstance().getBeidouTime(hlCallback);
    }


    /**
     * 获取外设信息
     */
    public void getMachineInfo(final HlGetMachineInfoCallBack hlCallback) {
        BeidouCallbacks.getInstance().getMachineInfo(hlCallback);
    }

    /**
     * Each of the four location-upload methods only forwards to the BeidouCallbacks method of the
     * same name.
     */
    public void getLocationUploadParams(final HlGetLoactionUploadParamsCallback hlCallback) {
        BeidouCallbacks.getInstance().getLocationUploadParams(hlCallback);
    }

    public void setLocationUploadParams(int function, final HlSetLocationUploadParamsCallback hlCallback) {
        BeidouCallbacks.getInstance().setLocationUploadParams(function, hlCallback);
    }

    public void startLocationUpload(final HlStartLocationUploadCallback hlCallback) {
        BeidouCallbacks.getInstance().startLocationUpload(hlCallback);
    }

    public void stopLocationUpload(final HlStopLocationUploadCallback hlCallback) {
        BeidouCallbacks.getInstance().stopLocationUpload(hlCallback);
    }
}
