/*
 * Connects an app to a Beidou satellite terminal and turns the terminal's replies into callback
 * results. The public request methods store the caller's callback in a field and send a command
 * through the static BLE client, or through BeidouSender on L600 hardware. Many of them also post
 * a timeout task on the handler. The terminal answers through the CardEventListener methods, which
 * report to the stored callback, update fields on MainApp and broadcast to the static listeners
 * list. Incoming Beidou messages are decoded by MessageCodec into user messages, logic commands
 * and server receipts; the receipts complete the pending login and send state held in
 * pendingLogin, sendResult and chatSendResult.
 */
package com.dradebex.hailiaosdk.beidou;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.ResultCallback;
import com.dradebex.hailiaosdk.constant.BdSignalType;
import com.dradebex.hailiaosdk.constant.DataStatusType;
import com.dradebex.hailiaosdk.constant.FkxxType;
import com.dradebex.hailiaosdk.constant.FkxxType21;
import com.dradebex.hailiaosdk.constant.DradebexDataType;
import com.dradebex.hailiaosdk.constant.YDIType;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.dto.CardFkxxDto;
import com.dradebex.hailiaosdk.dto.CardGlzkDto;
import com.dradebex.hailiaosdk.dto.CardInfoDto;
import com.dradebex.hailiaosdk.dto.CardLocationDto;
import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.dradebex.hailiaosdk.dto.ChatReceiptDto;
import com.dradebex.hailiaosdk.dto.GpsSatelliteDto;
import com.dradebex.hailiaosdk.dto.InitialDtoMachineInfo;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;
import com.dradebex.hailiaosdk.dto.SendMsgResult;
import com.dradebex.hailiaosdk.dto.TobuluLogicDto;
import com.dradebex.hailiaosdk.dto.TrailCacheDto;
import com.dradebex.hailiaosdk.dto.TrailCatalogDto;
import com.dradebex.hailiaosdk.dto.TrailParamsDto;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.fragment.BleDeviceClient;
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
import com.dradebex.hailiaosdk.dradebexListner.HlRdStatusCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlSendCustomCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlSendMessageCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlSetLocationUploadParamsCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlSetSoundSwitchCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlSetTrailParamsCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlSetUserIdCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlStartLocationUploadCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlStopLocationUploadCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlTobuluLogicCallBack;
import com.dradebex.hailiaosdk.listener.CardEventListener;
import com.dradebex.hailiaosdk.util.CommonUtils2;
import com.dradebex.hailiaosdk.util.DateUtil;
import com.dradebex.hailiaosdk.util.MessageCodec;
import com.dradebex.hailiaosdk.util.TimeUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class BeidouCallbacks implements CardEventListener {
    /**
     * Holds the single instance that getInstance hands out. Because the field has the same name as
     * the class, the bare name BeidouCallbacks inside this class means this instance, as in
     * connect.
     */
    private static BeidouCallbacks BeidouCallbacks = null;
    /**
     * Static, so every instance shares it. Each entry gets warnings, card status, login receipts,
     * user messages, send feedback and server receipts. The shown methods only read the list.
     */
    public static List<ResultCallback> listeners = new ArrayList<>();
    /**
     * Receives decoded user messages and logic commands from onMessageReceived. It is used only
     * while beidouMsgListener is null.
     */
    private UserMessageListener messageListener;
    /**
     * When set, every incoming Beidou message goes to it raw, and the decoding, the receipt
     * handling and the lastRecvTime update are all skipped.
     */
    private BeidouMessageListener beidouMsgListener;

    private final String successText = "SUCCESS";
    private final String failText = "FAIL";
    /**
     * Each request callback field keeps only the latest caller. If a second request of the same
     * kind is made before the terminal answers, it replaces the first callback, and the answer
     * goes to the second caller.
     */
    private HlConnectCallBack connectCallback;
    private HlBindCallBack bindCallback;
    HlSetUserIdCallBack setUserIdCallback;
    private HlGetCardInfoCallBack cardInfoCallback;
    private HlGetVersionCallBack versionCallback;
    private HlGetBeidouTimeCallBack beidouTimeCallback;
    private HlGetMachineInfoCallBack machineInfoCallback;
    private HlSendMessageCallBack sendMessageCallback;
    private HlTobuluLogicCallBack tobuluLogicCallback;
    private HlSendCustomCallBack sendCustomCallback;
    private HlGetLocationCallBack locationCallback;
    private HlRdStatusCallback rdStatusCallback;
    private HlSetSoundSwitchCallback soundSwitchCallback;
    private HlSetLocationUploadParamsCallback setLocationUploadCallback;
    private HlGetLoactionUploadParamsCallback getLocationUploadCallback;
    private HlSetTrailParamsCallback trailParamsCallback;
    private HlStartLocationUploadCallback startLocationUploadCallback;
    private HlStopLocationUploadCallback stopLocationUploadCallback;
    private HlGetTrailCatalogCallback trailCatalogCallback;
    private HlGetTrailCallback trailCallback;
    private HlClearTrailCallback clearTrailCallback;
    private HlGetTrailCacheCallback trailCacheCallback;
    /**
     * Id from the last setUserId whose client call returned without an exception; it is null after
     * a failed call. onInfoPairReceived compares the terminal's echoed id against it.
     */
    private String lastUserId;
    /**
     * Address passed to the last connect; reconnect reuses it and returns without action while it
     * is null.
     */
    private String lastDeviceAddress;
    /**
     * Time key of the last point of the trail requested by getTrail; onLocationUploaded compares
     * each uploaded point against it.
     */
    private String trailTimeHex;
    /**
     * Static and shared. It is null until connect or reconnect builds a client and becomes null
     * again in disconnectDevice. Most request methods check it and fail with an
     * initialize-Bluetooth prompt while it is null.
     */
    public static BleDeviceClient bluetooth = null;
    public static BeidouSerialSender BeidouSerialSender = new BeidouSerialSender();
    /**
     * Latest status, card info and Beidou time replies. Each request method nulls its own cached
     * reply before asking, and disconnectDevice nulls all three.
     */
    CardZdxxDto cardStatus;
    CardInfoDto cardInfo;
    String beidouTime;
    /**
     * Time of the last incoming message that reached the end of onMessageReceived. It starts in
     * the year 2000 so that the first receipt after startup passes the 29-second gate.
     */
    private Calendar lastRecvTime = DateUtil.toCalendar("2000-01-01 00:00:00");
    /**
     * Result of the pending plain send. onFkxxReceived moves it to waitForReceipt or FAIL; a
     * matching USERMESSAGE_RECEIPT or an UNBIND_RECEIPT completes it, reports it and sets it back
     * to null.
     */
    SendMsgResult sendResult;
    /**
     * Result of the pending logic-command send. When a chat receipt arrives it takes priority over
     * sendResult, goes to tobuluLogicCallback and is then cleared.
     */
    SendMsgResult chatSendResult;
    /**
     * Copied into sendResult on positive send feedback; a chat receipt completes sendResult only
     * when its message id equals this copied value.
     */
    int lastestMsgId = 0;
    /**
     * Reply flags. Each request method clears its own flag and the matching listener method sets
     * it. The timeout tasks are built with this object, so they can read the flags through it.
     */
    boolean connected = false;
    private boolean msgReady = false;
    private boolean machineReady = false;
    boolean loginReceived = false;
    boolean versionReceived = false;
    boolean userIdSet = false;
    boolean cardInfoReceived = false;
    boolean zdxxReceived = false;
    boolean beidouTimeReceived = false;
    private boolean chatReceiptReceived = false;
    boolean sendSucceeded = false;
    /**
     * Authorization code sent by setLocationUploadParams, and by setUserId when the caller gives a
     * null or empty code.
     */
    private String defaultAuthCode = "0237457";
    /**
     * Starts at 62. onCardInfoReceived overwrites it with the card's send frequency, and
     * disconnectDevice puts it back to 62.
     */
    int sendFreq = 62;
    private String versionText = "";
    /**
     * Set by setRdStatus. onPowerChanged reports this stored value rather than the state the
     * terminal sends.
     */
    private boolean rdSoundOn = false;
    /**
     * Gate for sendCustomText and sendCustomBytes. While it is non-null, both reject new sends
     * with the frequency-not-reached message. disconnectDevice leaves it as it is.
     */
    CardFkxxDto pendingFkxx;
    /**
     * Gate for loginWithPhone. It is set after a login send and cleared by both login receipt
     * branches and by disconnectDevice.
     */
    LoginReceiptDto pendingLogin;
    /**
     * Value given to the last loginWithPhone. A successful LOGIN_RECEIPT makes it the send target
     * and the stored username.
     */
    private String pendingUsername;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, so
     * every timeout task posted here runs on that thread.
     */
    Handler handler = new Handler();



    /**
     * Used only as the delay in sendCustomText; the other timeouts are written inline.
     */
    private static final int timeoutMillis = 2000;

    private static final String productCode = "hwzs";

    /**
     * Protected, so other code gets the shared instance through getInstance.
     */
    protected BeidouCallbacks() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call,
     * logging it each time.
     */
    public static BeidouCallbacks getInstance() {
        if (BeidouCallbacks == null) {
            BeidouCallbacks = new BeidouCallbacks();
        }
        Log.d("DradebexHandler", BeidouCallbacks.toString());
        return BeidouCallbacks;

    }

    /**
     * Posts the pairs URL-encoded as UTF-8. It returns the response body on status 200; on any
     * other status, or on any exception, it prints the details and returns null.
     */
    private String postForm(List<BasicNameValuePair> formData, String url) {
        String result = null;
        HttpClient client = new DefaultHttpClient();
        try {
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(formData, "utf8"));
            HttpResponse response = client.execute(post);
            // Only a 200 response is read. Other codes leave result null, so callers cannot tell a
            // server error from a network failure.
            if (response.getStatusLine().getStatusCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer buffer = new StringBuffer();
                String line;
                try {
                    // readLine strips line endings and the loop appends lines without a separator,
                    // so a multi-line body comes back as one joined string.
                    while ((line = in.readLine()) != null) {
                        buffer.append(line);
                    }
                } finally {
                    in.close();
                }
                result = buffer.toString();
            } else {
                System.out.println(response.getStatusLine().getStatusCode());
            }
        } catch (Exception e) {
            System.out.println(CommonUtils2.getStackTraceText(e));
        } finally {
            // A new client is made for each call and shut down here, so no connection outlives the
            // request.
            client.getConnectionManager().shutdown();
        }
        return result;
    }
    /**
     * Rates the ten beam levels. If any beam is 2 or more, the result is GOOD. If all beams are
     * below 2 and at least one equals 1, the result is WEAK. If every beam is 0 (or below), the
     * result stays BAD. For example, beams 0,1,0,… give WEAK; beams 3,0,… give GOOD.
     */
    private BdSignalType classifySignal(CardGlzkDto dto) {
        BdSignalType t = BdSignalType.BDSIGNAL_BAD;
        try {
            if (dto.getBs1() < 2
                    && dto.getBs2() < 2
                    && dto.getBs3() < 2
                    && dto.getBs4() < 2
                    && dto.getBs5() < 2
                    && dto.getBs6() < 2
                    && dto.getBs7() < 2
                    && dto.getBs8() < 2
                    && dto.getBs9() < 2
                    && dto.getBs10() < 2) {
                if (dto.getBs1() == 1
                        || dto.getBs2() == 1
                        || dto.getBs3() == 1
                        || dto.getBs4() == 1
                        || dto.getBs5() == 1
                        || dto.getBs6() == 1
                        || dto.getBs7() == 1
                        || dto.getBs8() == 1
                        || dto.getBs9() == 1
                        || dto.getBs10() == 1) {
                    t = BdSignalType.BDSIGNAL_WEAK;
                }
            } else {
                t = BdSignalType.BDSIGNAL_GOOD;
            }
        } catch (Exception ex) {
            Log.e("DradebexHandler", ex.getMessage());
        }
        return t;
    }
    /**
     * Sends username, authorization code and card number as a form to the binding endpoint. It
     * returns the server's body text, or null on any failure.
     */
    public String bindCard(String username, String authCode, String cardNumber) {
        String code = null;
        try {
            List<BasicNameValuePair> formData = new ArrayList();
            formData.add(new BasicNameValuePair("username", username));
            formData.add(new BasicNameValuePair("authCode", authCode));
            formData.add(new BasicNameValuePair("cardNumber", cardNumber));
            // The "nmbd.server" setting, when set, points the binding server at this machine.
            String server = System.getProperty("nmbd.server");
            // The endpoint path is appended to the chosen base URL, so a configured server value
            // must not end with a slash.
            code = postForm(formData, (server == null || server.isEmpty() ? "http://203.0.113.10:8989" : server) + "/bdmob/sdkCardBinding");
        } catch (Exception ex) {
            Log.e("DradebexHandler", ex.getMessage());
        }
        return code;
    }


    /**
     * Passes the wait time to the client. Any exception, including a null client, is swallowed, so
     * the call silently does nothing before a connect.
     */
    public void setWaitSeconds(int sec) {
        try {
            bluetooth.setWaitSeconds(sec);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onErrorReceived(String msg) {
    }

    /**
     * Passes terminal warnings to every registered listener as info messages.
     */
    @Override
    public void onWarning(String msg)
    {
        for (ResultCallback l : listeners) {
            l.onInfoMessage(msg);
        }
    }

    @Override
    public void onCardInfoReceived(CardInfoDto dto)
    {
        // Copies card number, type and send frequency onto MainApp before any callback runs, so
        // other code sees them even when no caller is waiting.
        MainApp.getInstance().sendFreq = dto.getSendFreq(); // 获取发送频度
        MainApp.getInstance().userCardNumber = dto.getCardNumber(); // 获取用户卡号
        MainApp.getInstance().cardType = dto.getCardType(); // 获取卡类型
        // Also kept locally; onFkxxReceived later reads the frequency from cardInfo to set the
        // send result's wait time.
        sendFreq = dto.getSendFreq();
        this.cardInfo = dto;
        cardInfoReceived = true;
        // One query, one answer: the heartbeat's card-number query reaches no earlier caller.
        HlGetCardInfoCallBack callback = this.cardInfoCallback;
        // The field is cleared before onSuccess runs, so a callback that calls readCardNumber
        // again keeps its new registration.
        this.cardInfoCallback = null;
        if (callback != null) {
            callback.onSuccess(dto);
        }
    }

    //卡状态
    @Override
    public void onZdxxReceived(CardZdxxDto dto)
    {
        // Adds the signal rating from classifySignal to the status as text before anyone sees it,
        // so callbacks and listeners both receive the rated object.
        dto.setBeamStatus(classifySignal(dto.getCardGlzkDto()).toString());
        this.cardStatus = dto;
        this.zdxxReceived = true;
        // One query, one answer: the heartbeat's later status replies reach no earlier caller.
        HlGetMachineInfoCallBack callback = this.machineInfoCallback;
        this.machineInfoCallback = null;
        if (callback != null) {
            callback.onSuccess(dto);
        }
        // The update time and the listener broadcast happen on every status reply, including
        // heartbeat replies with no waiting caller.
        MainApp.getInstance().lastGlUpdateTime = Calendar.getInstance(); // 最后一次获取卡状态更新时间
        for (ResultCallback l : listeners) {
            l.onCardInfo(dto); // 接收卡状态
        }
        MainApp.getInstance().userCardNumber = dto.getCardNumber(); // 获取用户卡号

        // Each MainApp level is the larger of a pair of beams; for example bs1=2 and bs2=4 give
        // gl1=4. Protocol 4.0 fills only gl1–gl3 from beams 1–6, and any other protocol also fills
        // gl4 and gl5 from beams 7–10.
        if (dto.getProtocalType().equals("4.0")) {
            MainApp.getInstance().gl1 = dto.getCardGlzkDto().getBs1() > dto.getCardGlzkDto().getBs2() ? dto.getCardGlzkDto().getBs1() : dto.getCardGlzkDto().getBs2(); // 信号强度
            MainApp.getInstance().gl2 = dto.getCardGlzkDto().getBs3() > dto.getCardGlzkDto().getBs4() ? dto.getCardGlzkDto().getBs3() : dto.getCardGlzkDto().getBs4(); // 信号强度
            MainApp.getInstance().gl3 = dto.getCardGlzkDto().getBs5() > dto.getCardGlzkDto().getBs6() ? dto.getCardGlzkDto().getBs5() : dto.getCardGlzkDto().getBs6(); // 信号强度
        } else {
            MainApp.getInstance().gl1 = dto.getCardGlzkDto().getBs1() > dto.getCardGlzkDto().getBs2() ? dto.getCardGlzkDto().getBs1() : dto.getCardGlzkDto().getBs2(); // 信号强度
            MainApp.getInstance().gl2 = dto.getCardGlzkDto().getBs3() > dto.getCardGlzkDto().getBs4() ? dto.getCardGlzkDto().getBs3() : dto.getCardGlzkDto().getBs4(); // 信号强度
            MainApp.getInstance().gl3 = dto.getCardGlzkDto().getBs5() > dto.getCardGlzkDto().getBs6() ? dto.getCardGlzkDto().getBs5() : dto.getCardGlzkDto().getBs6(); // 信号强度
            MainApp.getInstance().gl4 = dto.getCardGlzkDto().getBs7() > dto.getCardGlzkDto().getBs8() ? dto.getCardGlzkDto().getBs7() : dto.getCardGlzkDto().getBs8(); // 信号强度
            MainApp.getInstance().gl5 = dto.getCardGlzkDto().getBs9() > dto.getCardGlzkDto().getBs10() ? dto.getCardGlzkDto().getBs9() : dto.getCardGlzkDto().getBs10(); // 信号强度
        }
    }

    @Override
    public void onSatelliteReceived(GpsSatelliteDto dto)
    {
        // Satellite reports are dropped until requestLocation registers a callback. The callback
        // is not cleared, so every later report goes to the same caller.
        if (locationCallback == null) {
            return;
        }
        locationCallback.onGpsSatelliteInfoGet(dto);
    }

    @Override
    public void onLocationReceived(CardLocationDto dto)
    {
        if (locationCallback == null) {
            return;
        }
        this.locationCallback.onGpsLocationGet(dto);
    }

    /**
     * Reply to setRdStatus: a first value of 1 reports true and any other value reports false. The
     * other two values are ignored.
     */
    @Override
    public void onSignalChanged(int param1, int param2, int param3)
    {
        if (rdStatusCallback != null) {
            rdStatusCallback.onSuccess(param1 == 1);
        }
    }

    /**
     * The callback is stored before the request is sent, so fixes and satellite reports that
     * arrive through onLocationReceived and onSatelliteReceived reach it. The timeout is passed on
     * to the client.
     */
    public void requestLocation(int timeout, HlGetLocationCallBack callback) {
        locationCallback = callback;
        if (bluetooth != null) {
            try {
                bluetooth.requestLocation(timeout);
            } catch (Exception ex) {
                locationCallback.onFailed("未知异常");
            }
        } else {
            locationCallback.onFailed("请先初始化蓝牙");
        }
    }

    /**
     * The terminal's answer comes back through onStateChanged, which reports to the callback
     * stored here.
     */
    public void setLocationUploadParams(int freq, HlSetLocationUploadParamsCallback callback) {
        setLocationUploadCallback = callback;
        if (bluetooth != null) {
            try {
                // The frequency is sent as decimal text together with the default authorization
                // code and fixed mode values.
                bluetooth.setLocationUploadParams(defaultAuthCode, String.valueOf(freq), "4", false, false);
            } catch (Exception ex) {
                setLocationUploadCallback.onFailed("未知异常");
            }
        } else {
            setLocationUploadCallback.onFailed("请先初始化蓝牙");
        }
    }

    /**
     * The terminal's answer arrives through onBusyChanged, which forwards it to onTrailParamsSet.
     */
    public void setTrailParams(int trailTime, boolean isOpen, HlSetTrailParamsCallback callback) {
        trailParamsCallback = callback;
        if (bluetooth != null) {
            try {
                // isOpen only switches the second value between "1" and "0"; the trail time is
                // sent as decimal text.
                if (isOpen) {
                    bluetooth.setTrailParams(String.valueOf(trailTime), "1", "0");
                } else {
                    bluetooth.setTrailParams(String.valueOf(trailTime), "0", "0");
                }
            } catch (Exception ex) {
                trailParamsCallback.onFailed("未知异常");
            }
        } else {
            trailParamsCallback.onFailed("请先初始化蓝牙");
        }
    }

    @Override
    public void onLocationUploaded(CardLocationDto dto)
    {
        // When the uploaded point has the time key stored by getTrail, the client's trail read is
        // finished and the end is reported first. That point is then still delivered through
        // onTrailLocationGet, like every other point.
        if (dto.getTimeHex().equals(trailTimeHex)) {
            bluetooth.finishTrail();
            trailCallback.onTrailLocationReceivedOver(successText);
        }
        trailCallback.onTrailLocationGet(dto);
    }

    public void setMessageListener(UserMessageListener listener) {
        this.messageListener = listener;
    }

    public void setBeidouMsgListener(BeidouMessageListener listener) {
        this.beidouMsgListener = listener;
    }

    @Override
    public void onYdiStateChanged(YDIType dto, boolean param2) {

    }

    /**
     * Routes one incoming Beidou message. User messages and logic commands are always decoded and
     * delivered. Server receipts are acted on only if more than 29 seconds have passed since the
     * previous message that reached the end of this method.
     */
    @Override
    public void onMessageReceived(CardMessageDto dto) {
        // With a raw listener set, nothing below runs, including the lastRecvTime update.
        if (beidouMsgListener != null) {
            beidouMsgListener.onBeidouMsgReceive(dto);
            return;
        }
        MessageCodec msgCodec = MessageCodec.getInstance();
        DradebexDataType dType = msgCodec.getDataType(dto);
        UserMessage msg;
        // A user message that fails to decode is dropped after its stack trace is printed.
        // Otherwise it goes to messageListener first and then to every listener.
        if (dType == DradebexDataType.USERMESSAGE) {
            //用户消息
            msg = null;
            try {
                msg = msgCodec.decodeUserMessage(dto);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (msg == null) {
                return;
            }
            // This return, like the logic-command one below, skips the lastRecvTime update, so
            // chat traffic never moves the receipt window.
            messageListener.onMsgReceive(msg);
            for(ResultCallback l:listeners)
            {
                l.onUserMessage(msg);
            }
            return;
        }
        if (dType == DradebexDataType.TOBULU_LOGIC) {
            TobuluLogicDto tobuluLogic = null;
            try {
                tobuluLogic = msgCodec.decodeTobuluLogic(dto);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (tobuluLogic == null) {
                return;
            }
            messageListener.onTobuluLogicReceived(tobuluLogic);
            return;
        }

        // Every message that falls through here updates lastRecvTime, even when this gate drops
        // it. For example, receipts at 0 s, 10 s and 35 s: the first is handled because the start
        // time is in the year 2000, the second is dropped, and the third is dropped too because
        // only 25 s have passed since the second.
        if (CommonUtils2.millisBetween(lastRecvTime, Calendar.getInstance()) > 29000) { //判断是否>29秒
            if (dType == DradebexDataType.LOGIN_RECEIPT) {
                this.loginReceived = true;
                LoginReceiptDto loginReceipt = msgCodec.decodeLoginReceipt(dto);
                if (loginReceipt.isSuccess()) {//判断用户名和密码是否正确

                    // The value saved by loginWithPhone becomes the send target and the stored
                    // username, so a login receipt is only meaningful after that call.
                    final String username = pendingUsername;
                    setSendTarget(username);
                    MainApp.getInstance().setUsername(username);//将正确用户名注入库中

                    // LoginReceiptTask is built with this object and the receipt and runs on the
                    // handler 500 ms later, after the server card is stored and the bind callback
                    // has run.
                    handler.postDelayed(new LoginReceiptTask(this, loginReceipt), 500);

                    MainApp.getInstance().setServerCardNumber(loginReceipt.getServerCardNumber()); // 获取服务器卡号
                    bindCallback.onSuccess(loginReceipt); // 绑定回调
                } else {
                    // This one server message is replaced by a prompt to register the phone number
                    // first; any other failure text is passed through unchanged.
                    if ("用户密码错误".equals(loginReceipt.getMessage())) {
                        bindCallback.onFailed("失败，请先注册该手机号");
                    } else {
                        bindCallback.onFailed(loginReceipt.getMessage());
                    }



                }
                // Clearing the gate lets the next loginWithPhone through; listeners get the
                // receipt whether it succeeded or failed.
                pendingLogin = null;
                for (ResultCallback l:listeners) {
                    l.onLoginReceipt(loginReceipt);
                }
            }
            if (dType == DradebexDataType.LOGINBYAUTH_RECEIPT) {
                //登录回执
                this.loginReceived = true;
                LoginReceiptDto loginReceipt = msgCodec.decodeLoginStatus(dto);
                if (loginReceipt.isSuccess()) {//判断用户名和密码是否正确
                    // A successful login-status receipt has its message replaced before it reaches
                    // both the bind callback and the listeners.
                    loginReceipt.setMessage("成功绑定终端");
                    bindCallback.onSuccess(loginReceipt); //成功返回
                } else {

                    bindCallback.onFailed("01失败");
                }
                pendingLogin = null;
                for (ResultCallback l:listeners) {
                    l.onLoginReceipt(loginReceipt); //处理授权状态
                }
            }
            // Name-change, SOS-change and suggestion receipts are only decoded and broadcast; no
            // stored callback is involved.
            if (dType == DradebexDataType.CHANGENAME_RECEIPT) {
                String errorMsg = msgCodec.decodeTextContent(dto);
                for (ResultCallback l:listeners) {
                    l.onErrorMessage(errorMsg);
                }
            }
            if (dType == DradebexDataType.CHANGESOS_RECEIPT) {
                boolean flag = msgCodec.isSuccess(dto);
                for (ResultCallback l:listeners) {
                    l.onSuccessFlag(flag);
                }
            }
            if (dType == DradebexDataType.SUGGESTION_RECEIPT) {
                boolean resCode = msgCodec.isSuccessResponse(dto);
                for (ResultCallback l:listeners) {
                    l.onFlagWithMessage(resCode, "系统错误");
                }
            }
            // The pending send is first marked UNKNOWN. If the receipt does not match it below, it
            // stays that way and no callback fires.
            if (dType == DradebexDataType.USERMESSAGE_RECEIPT) {
                chatReceiptReceived = true;
                if (this.sendResult != null) {
                    this.sendResult.setSendResult("UNKNOWN");
                    this.sendResult.setDescription("解析回执");
                }
                //聊天回执，发送方保存自己发送的聊天信息
                ChatReceiptDto receipt = msgCodec.decodeChatReceipt(dto);
                // A pending logic-command send takes the receipt ahead of sendResult; only success
                // or failure is told apart, and the result goes to tobuluLogicCallback.
                if (this.chatSendResult != null) {
                    if (receipt.getUserMessage().getDataStatusType() == DataStatusType.SUCCESS) {
                        this.chatSendResult.setSendResult("SUCCESS");
                        this.chatSendResult.setDescription("成功发送");
                    } else {
                        this.chatSendResult.setSendResult("FAIL");
                        this.chatSendResult.setDescription("服务器返回结果：失败");
                    }
                    this.tobuluLogicCallback.onSendCallBack(this.chatSendResult);
                    this.chatSendResult = null;
                } else if (receipt != null && this.sendResult != null && receipt.getUserMessage().getMsgId() == this.sendResult.getLastestMsgId()) {
                    MainApp.getInstance().setBalance(receipt.getBalance());
                    if (this.sendResult != null) {
                        this.sendResult.setBalance(receipt.getBalance());
                    }
                    MainApp.getInstance().setServerCardNumber(receipt.getServerCardNumber()); // 获取服务器卡号
                    if (receipt.getUserMessage().getDataStatusType() == DataStatusType.SUCCESS) {
                        if (this.sendResult != null) {
                            this.sendResult.setSendResult("SUCCESS");
                            this.sendResult.setDescription("成功发送");
                        }
                        if (this.chatSendResult != null) {
                            this.chatSendResult.setSendResult("SUCCESS");
                            this.chatSendResult.setDescription("成功发送");
                        }
                    } else if (receipt.getUserMessage().getDataStatusType() == DataStatusType.FAIL_TIMEOUT) {
                        if (this.sendResult != null) {
                            this.sendResult.setSendResult("FAIL");
                            this.sendResult.setDescription("发送超时");
                        }
                    } else if (receipt.getUserMessage().getDataStatusType() == DataStatusType.FAIL_UNKNOW) {
                        if (this.sendResult != null) {
                            this.sendResult.setSendResult("FAIL");
                            this.sendResult.setDescription("发送失败，未知错误");
                        }
                    } else if (receipt.getUserMessage().getDataStatusType() == DataStatusType.FAIL_NOBALANCE) {
                        if (this.sendResult != null) {
                            this.sendResult.setSendResult("FAIL");
                            this.sendResult.setDescription("发送失败，余额不足");
                        }
                    } else if (receipt.getUserMessage().getDataStatusType() == DataStatusType.FAIL_NOHLUSER) {
                        if (this.sendResult != null) {
                            this.sendResult.setSendResult("FAIL");
                            this.sendResult.setDescription("发送失败，对方未注册为海聊用户");
                        }
                    } else if (receipt.getUserMessage().getDataStatusType() == DataStatusType.FAIL_NOWECHAT) {
                        if (this.sendResult != null) {
                            this.sendResult.setSendResult("FAIL");
                            this.sendResult.setDescription("发送失败，对方未绑定海聊微信公众号");
                        }
                    } else if (receipt.getUserMessage().getDataStatusType() == DataStatusType.FAIL_SYSTEMERROR) {
                        if (this.sendResult != null) {
                            this.sendResult.setSendResult("FAIL");
                            this.sendResult.setDescription("发送失败，系统维护");
                        }
                    }
                    // The callback fires once for any status. A status not in the list above
                    // leaves the UNKNOWN result from the start of this branch. The result is then
                    // cleared so a later receipt cannot report it twice.
                    if (this.sendResult != null) {
                        this.sendMessageCallback.onSendCallBack(this.sendResult);
                        this.sendResult = null;
                    }
                    // Listeners are told of the saved message only for a matching receipt; a
                    // mismatched receipt reaches nobody.
                    for (ResultCallback l:listeners) {
                        l.onUserMessageSaved(receipt.getUserMessage());
                    }
                }
            }
            if (dType == DradebexDataType.CHANGELOCATION_RECEIPT) {
                int resCode = msgCodec.decodeResultCode(dto);
                for (ResultCallback l:listeners) {
                    l.onResultCode(resCode);
                }
            }
            // A not-bound receipt fails the pending plain send at once and clears it.
            if (dType == DradebexDataType.UNBIND_RECEIPT) {
                if (this.sendResult != null) {
                    this.sendResult.setSendResult("FAIL");
                    this.sendResult.setDescription("发送失败，该卡未绑定账号");
                    this.sendMessageCallback.onSendCallBack(this.sendResult);
                    this.sendResult = null;
                }
            }
        }
        // The receipt window is measured from here, so even receipts that the gate dropped push
        // the window forward.
        lastRecvTime = Calendar.getInstance();
    }

    @Override
    public void onPairReceived(String param1, String param2) {

    }

    @Override
    public void onGlzkReceived(CardGlzkDto dto)
    {

    }

    /**
     * Builds a message that carries the prefix and the text and sends it through sendToDevice;
     * whether it was sent is not reported.
     */
    public void sendDataMessage(String prefix, String msgText) {
        CardMessageDto msg = MessageCodec.getInstance().buildPrefixedMessage(prefix, msgText);
        getInstance().sendToDevice(msg);
    }

    /**
     * Answer to setLocationUploadParams.
     */
    @Override
    public void onStateChanged(boolean param1)
    {
        if (param1) {
            setLocationUploadCallback.onSuccess(successText);
        } else {
            setLocationUploadCallback.onFailed(failText);
        }
    }

    /**
     * Answer to startLocationUpload.
     */
    @Override
    public void onFlagChanged(boolean param1)
    {
        if (param1) {
            startLocationUploadCallback.onSuccess(successText);
        } else {
            startLocationUploadCallback.onFailed(failText);
        }
    }

    /**
     * Answer to getVersion: the text is stored and the flag set, so VersionCheckTask, posted by
     * getVersion, can find them.
     */
    @Override
    public void onNoticeReceived(String param1)
    {
        versionReceived = true;
        versionText = param1;
        this.versionCallback.onSuccess(param1);
    }

    @Override
    public void onNoticePairReceived(String param1, String param2) {

    }

    @Override
    public void onInfoReceived(String param1) {

    }

    @Override
    public void onInfoPairReceived(String param1, String param2)//本地设置Id
    {
        userIdSet = true;
        if (param1.substring(4).equals(lastUserId)) {
            this.setUserIdCallback.onSuccess("设置id成功");
        } else {
            this.setUserIdCallback.onFailed("绑定失败,请先解绑:" + param1.substring(4));
        }
        // Clearing the callback lets setUserId accept the next request, since it returns silently
        // while one is pending.
        this.setUserIdCallback = null;
    }

    @Override
    public void onTextReceived(String param1)
    {
        // Answer to getBeidouTime, and also to start(period), which uses the same request; the
        // callback is kept for later reports.
        this.beidouTime = param1;
        this.beidouTimeReceived = true;
        if (this.beidouTimeCallback != null) {
            this.beidouTimeCallback.onSuccess(param1);
        }
    }

    @Override
    public void onModeChanged(boolean param1)//本地关闭上传结果
    {
        if (param1) {
            stopLocationUploadCallback.onSuccess(successText);
        } else {
            stopLocationUploadCallback.onFailed(failText);
        }
    }

    /**
     * Answer to getLocationUploadParams: the frequency as text and whether uploading is on.
     */
    @Override
    public void onTrailParamsReceived(TrailParamsDto dto)
    {
        getLocationUploadCallback.onSuccess(String.valueOf(dto.getLocationUploadFreq()), dto.isLocationUploading());
    }

    /**
     * Answers to getTrailCache and getTrailCatalog, passed straight to the stored callbacks.
     */
    @Override
    public void onTrailCacheReceived(TrailCacheDto dto)
    {
        trailCacheCallback.onTrailCacheGet(dto);
    }

    @Override
    public void onTrailCatalogReceived(TrailCatalogDto dto)
    {
        trailCatalogCallback.onTrailCatalogGet(dto);
    }

    @Override
    public void onEnabledChanged(boolean param1) {

    }

    @Override
    public void onAlarmChanged(boolean param1) {

    }

    /**
     * Feedback from the terminal on the last send. A positive result moves pending results to wait
     * for the server receipt, and a negative one fails the plain send.
     */
    @Override
    public void onFkxxReceived(CardFkxxDto dto)// 发送短信结果回调处理
    {
        // The wait time comes from the cached card info, so it is set only after a readCardNumber
        // reply has arrived.
        if (cardInfo != null && this.sendResult != null) {
            this.sendResult.setWaitTime(cardInfo.getSendFreq());
        }
        // Either feedback protocol reporting success counts as success.
        if (dto.getFkxxType() == FkxxType.SUCCESS || dto.getFkxxType21()==FkxxType21.SUCCESS) {
            if (this.sendResult != null) {
                // The id stored here is what the chat receipt is matched against in
                // onMessageReceived.
                this.sendResult.setLastestMsgId(lastestMsgId);
                this.sendResult.setSendResult("waitForReceipt");
                this.sendResult.setDescription("等待回执超时...");
            }
            if (this.chatSendResult != null) {
                this.chatSendResult.setSendResult("waitForReceipt");
                this.chatSendResult.setDescription("等待回执超时...");
            }
            // The most recently sent message in the database is marked successful on terminal
            // feedback alone, before any server receipt.
            UserMessage sent = UserMessageDao.getInstance().getUserMessageRecentSent();
            if (sent != null) {
                sent.setDataStatusType(DataStatusType.SUCCESS);
                UserMessageDao.getInstance().updateUserMessage(sent);
            }
            sendSucceeded = true;
        } else {
            // Only sendResult is failed here; a pending chatSendResult is left unchanged.
            sendSucceeded = false;
            if (this.sendResult != null) {
                this.sendResult.setSendResult("FAIL");
                this.sendResult.setDescription("发送失败，请重试");
            }
        }
        for (ResultCallback l:listeners) {
            l.onCardFeedback(dto);
        }
    }

    @Override
    public void onVisibleChanged(boolean param1)
    {
    }

    /**
     * Reports the sound choice stored by setRdStatus, not the terminal's value.
     */
    @Override
    public void onPowerChanged(boolean param1)
    {
        if (rdStatusCallback != null) {
            rdStatusCallback.onSuccess(rdSoundOn);
        }
    }

    /**
     * Answer to setTrailParams, reached through onBusyChanged.
     */
    public void onTrailParamsSet(boolean param1)
    {
        if (param1) {
            trailParamsCallback.onSuccess(successText);
        } else {
            trailParamsCallback.onFailed(failText);
        }
    }

    @Override
    public void onSwitchChanged(boolean enable) {
    }

    @Override
    public void onBusyChanged(boolean param1) {
        onTrailParamsSet(param1);
    }

    @Override
    public void onLinkChanged(boolean param1) {
    }

    @Override
    public void onLockChanged(boolean param1) {

    }

    @Override
    public void onStatusReceived(String param1) {

    }

    @Override
    public void onSoundChanged(boolean param1) {

    }

    @Override
    public void onVibrateChanged(boolean param1) {

    }

    @Override
    public void onRecordingChanged(boolean param1) {

    }

    @Override
    public void onIdReceived(String param1) {

    }

    @Override
    public void onNumberReceived(String param1) {

    }

    @Override
    public void onResultReceived(String param1) {

    }

    @Override
    public void onCodeReceived(String param1) {

    }

    @Override
    public void onDataReceived(String param1) {

    }

    @Override
    public void onConnectedChanged(boolean param1) {

    }

    /**
     * Answer to setSoundSwitch. Only the first switch decides between "ON" and "OFF", and both are
     * reported as success.
     */
    @Override
    public void onAllSwitchesChanged(boolean param1, boolean param2, boolean param3, boolean param4, boolean param5,
            boolean param6, boolean param7, boolean param8, boolean param9, boolean param10)
    {
        if (param1) {
            soundSwitchCallback.onSuccess("ON");
        } else {
            soundSwitchCallback.onSuccess("OFF");
        }
    }

    /**
     * The terminal's reset notice counts as a finished connect: the connect callback is told of
     * success, the flag is set and MainApp's heartbeat starts.
     */
    @Override
    public void onReset() {
        if (connectCallback != null) {
            connectCallback.onConnectSuccess("连接成功");
        }
        connected = true;
        MainApp.getInstance().startHeartBeat();
    }

    /**
     * Clears the cached card info before asking, so the timeout task can tell whether a reply
     * arrived.
     */
    public void readCardNumber(HlGetCardInfoCallBack callback) {
        cardInfo = null;
        cardInfoReceived = false;
        Log.d("DradebexHandler", "读取卡号...");
        cardInfoCallback = callback;
        // L600 hardware is asked through BeidouSender and never touches the BLE client, so it
        // works while bluetooth is null.
        if (InitialDtoMachineInfo.getInstance().isL600()) {
            BeidouSender.getInstance().sendDisplayQuery();
        } else {
            if (bluetooth != null) {
                try {
                    bluetooth.requestCardInfo();  // 获取设备信息
                } catch (Exception ex) {
                    cardInfoCallback.onFailed("未知异常");
                }
            } else {
                cardInfoCallback.onFailed("请先初始化蓝牙");
            }
        }
        // The timeout task is posted on every path, including after an immediate failure was
        // already reported.
        handler.postDelayed(new CardInfoTimeoutTask(this, callback), 1500);
    }

    /**
     * On the L600 path the cached status and its flag are not reset, so an older reply can still
     * be visible to the timeout task.
     */
    public void getMachineInfo(HlGetMachineInfoCallBack callback) {
        this.machineInfoCallback = callback;
        if (InitialDtoMachineInfo.getInstance().isL600()) {
            BeidouSender.getInstance().sendStatusQuery();
        } else {
            if (bluetooth != null) {
                try {
                    bluetooth.requestMachineInfo();  // 获取卡的状态信息
                    // The cache is cleared only after the request call returns.
                    zdxxReceived = false;
                    cardStatus = null;
                } catch (Exception ex) {
                    zdxxReceived = false;
                    cardStatus = null;
                    machineInfoCallback.onFailed("未知异常");
                }
            } else {
                zdxxReceived = false;
                machineInfoCallback.onFailed("请先初始化蓝牙");
            }
        }
        // Posted on every path, as in readCardNumber, and 1500 ms after the request.
        handler.postDelayed(new MachineInfoTimeoutTask(this, callback), 1500);
    }

    /**
     * Any exception, including a null client, is swallowed, so the target is silently not set
     * before a connect.
     */
    public void setSendTarget(String tel)// 设置当前发送消息目标
    {
        try {
            bluetooth.setSendTarget(tel);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the client's deviceTime while a client exists, otherwise the phone's current time.
     */
    public Calendar getDeviceTime() {
        if (bluetooth != null) {
            return bluetooth.deviceTime;
        }
        return Calendar.getInstance();
    }

    /**
     * Encodes the message and sends it through the shared instance; whether it was sent is not
     * reported.
     */
    public void sendUserMessage(UserMessage msg)
    {
        CardMessageDto dto = MessageCodec.getInstance().encodeMessage(msg);
        this.getInstance().sendToDevice(dto);
    }

    /**
     * Returns true only when the message was handed to BeidouSender or the BLE client.
     */
    boolean sendToDevice(CardMessageDto msg) {
        Log.i("DradebexHandler", MainApp.getInstance().sentWaitSec + "");
        Log.i("DradebexHandler", MainApp.getInstance().isBeidouSignCanSend() + "");
        Log.i("DradebexHandler", InitialDtoMachineInfo.getInstance().isL600() + "");

        // Sends only while MainApp's wait counter is zero and the signal rating is not BAD;
        // otherwise it returns false and nothing is sent.
        if (MainApp.getInstance().sentWaitSec == 0) {
            if (MainApp.getInstance().isBeidouSignCanSend() == BdSignalType.BDSIGNAL_BAD) {
                return false;
            }
            MainApp.getInstance().isBeidouSignCanSend();
            BdSignalType type = BdSignalType.BDSIGNAL_WEAK;
            // L600 hardware is sent through BeidouSender even when no BLE client exists.
            if (InitialDtoMachineInfo.getInstance().isL600()) {
                BeidouSender.getInstance().sendMessage(msg);
                return true;
            }
            if (bluetooth != null) {
                try {
                    bluetooth.sendMessage(msg);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Sends text to a phone number. The result is reported by SendCustomResultTask, which runs
     * timeoutMillis later.
     */
    public void sendCustomText(String tel, String str, HlSendCustomCallBack callback) {
        // While a previous custom send is pending, a new one is rejected with the
        // frequency-not-reached message.
        if (pendingFkxx != null) {
            callback.onFailed("失败，频度未到");
        } else {
            // 获取发送内容
            CardMessageDto dto = MessageCodec.getInstance().buildPlainMessage(tel, str);

            if (InitialDtoMachineInfo.getInstance().isL600()) {
                BeidouSender.getInstance().sendMessage(dto);
            } else {
                if (bluetooth != null) {
                    try {
                        sendToDevice(dto);
                    } catch (Exception ex) {
                        callback.onFailed(ex.getMessage());
                        return;
                    }
                } else {
                    callback.onFailed("请先初始化蓝牙");
                    return;
                }
            }
            // The flag is reset after sending and before the task is posted, so the task only sees
            // feedback for this send.
            sendSucceeded = false;
            handler.postDelayed(new SendCustomResultTask(this, callback), timeoutMillis);
            this.sendCustomCallback = callback;
            pendingFkxx = null;
            // Setting the gate closes it for text and byte sends alike until some code sets it
            // back to null.
            pendingFkxx = new CardFkxxDto();
        }
    }

    /**
     * Sets the user id on the terminal. The reply comes through onInfoPairReceived, and
     * SetUserIdTimeoutTask runs 1500 ms later.
     */
    public void setUserId(String id, String authCord, HlSetUserIdCallBack callback) {
        // While a call is pending the request is dropped with no callback, because
        // onInfoPairReceived clears the field only after it answers.
        if (this.setUserIdCallback != null) {
            return;
        }
        this.setUserIdCallback = callback;
        userIdSet = false;
        if (bluetooth != null) {
            try {
                // The id of eleven zeros is sent with a fixed code of zeros instead of the
                // caller's or the default one.
                if ("00000000000".equals(id)) {
                    bluetooth.setUserId("00000000000", "0000000", true);
                } else {
                    if (authCord == null || authCord.equals("")) {
                        bluetooth.setUserId(id, this.defaultAuthCode, true);
                    } else {
                        bluetooth.setUserId(id, authCord, true);

                    }
                }
                // Stored only after the client call returns, so onInfoPairReceived compares
                // against an id that was actually sent.
                lastUserId = id;
            } catch (Exception ex) {
                lastUserId = null;
                setUserIdCallback.onFailed("未知异常");
                ex.printStackTrace();
                System.out.println(ex.getMessage());
            }
        } else {
            setUserIdCallback.onFailed("请先初始化蓝牙");
        }
        handler.postDelayed(new SetUserIdTimeoutTask(this, callback), 1500);
    }

    /**
     * Refuses while connected. Otherwise it builds a fresh client for the address, replacing any
     * earlier one. Success comes from onReset, and ConnectTimeoutTask runs 2000 ms later.
     */
    public void connect(String deviceId, String authCord, String enableStatus, HlConnectCallBack callback) {
        if (connected) {
            callback.onFailed("请先断开连接");
            return;
        }
        this.connectCallback = callback;
        this.lastDeviceAddress = deviceId;
        // The singleton, not this particular instance, is given to the client as its event
        // listener.
        this.bluetooth = new BleDeviceClient(MainApp.mContext, BeidouCallbacks);
        if (bluetooth.initialize()) {
            bluetooth.connect(deviceId);
        } else {
            connected = false;
            callback.onFailed("蓝牙初始化失败，请重试");
        }
        // Posted even after an initialization failure was reported.
        handler.postDelayed(new ConnectTimeoutTask(this, callback), 2000);
    }

    /**
     * Reports success unless disconnectDevice throws. Client errors inside it are caught there, so
     * success is the usual result.
     */
    public void disconnect(HlDisconnectCallBack callback) {
        try {
            this.disconnectDevice();
            callback.onSuccess("断开连接成功");
        } catch (Exception ex) {
            callback.onFailed("断开连接失败");
        }
    }

    /**
     * Clears the cached time before asking; period 0 requests the time once, while start(period)
     * uses the same call for repeated reports.
     */
    public void getBeidouTime(HlGetBeidouTimeCallBack callback) {
        this.beidouTime = null;
        this.beidouTimeReceived = false;
        this.beidouTimeCallback = callback;
        if (bluetooth != null) {
            try {
                bluetooth.requestBeidouTime(0);
            } catch (Exception ex) {
                beidouTimeCallback.onFailed("未知异常");
            }
        } else {
            beidouTimeCallback.onFailed("请先初始化蓝牙");
        }
        // The Beidou time timeout is the longest here, 3000 ms.
        this.handler.postDelayed(new BeidouTimeTimeoutTask(this, callback), 3000);
    }

    /**
     * No request is sent. VersionCheckTask runs 500 ms later, and the version text arrives through
     * onNoticeReceived.
     */
    public void getVersion(HlGetVersionCallBack callback) {
        this.versionCallback = callback;
        this.versionReceived = false;
        if (bluetooth != null) {
            this.handler.postDelayed(new VersionCheckTask(this, callback), 500);
        } else {
            versionCallback.onFailed("请先初始化蓝牙");
        }
    }

    /**
     * Called when the link drops and also from disconnectDevice. disconnectDevice sets connected
     * to false before calling here, so the nested call skips this branch and the recursion stops
     * after one level.
     */
    public void onDisconnected() {
        if (this.connected) {
            this.disconnectDevice();
        }
        // The connect callback is told once and then cleared, so a nested call from
        // disconnectDevice does not report the drop twice.
        if (this.connectCallback != null) {
            this.connectCallback.onDisconnect("连接已断开");
            this.connectCallback = null;
        }
        // Only the first three signal levels are reset; gl4 and gl5 keep their last values.
        MainApp.getInstance().isBeidouConnectNormal = false;
        MainApp.getInstance().gl1 = 0;
        MainApp.getInstance().gl2 = 0;
        MainApp.getInstance().gl3 = 0;
    }

    /**
     * Answer through onFlagChanged.
     */
    public void startLocationUpload(HlStartLocationUploadCallback callback) {
        this.startLocationUploadCallback = callback;
        if (bluetooth != null) {
            try {
                bluetooth.startLocationUpload();
            } catch (Exception ex) {
                startLocationUploadCallback.onFailed("未知异常" + ex.getMessage());
            }
        } else {
            startLocationUploadCallback.onFailed("请先初始化蓝牙");
        }
    }

    /**
     * The trail code is sent with four zeros in front. The time key is stored only if the request
     * call returns, and onLocationUploaded uses it to spot the last point.
     */
    public void getTrail(String trailCode, String date, String timeHex, HlGetTrailCallback callback) {
        this.trailCallback = callback;
        if (bluetooth != null) {
            try {
                bluetooth.requestTrail("0000" + trailCode, date);
                trailTimeHex = timeHex;
            } catch (Exception ex) {
                trailCallback.onFailed("未知异常" + ex.getMessage());
            }
        } else {
            trailCallback.onFailed("请先初始化蓝牙");
        }
    }

    /**
     * Answer through onTrailParamsReceived.
     */
    public void getLocationUploadParams(HlGetLoactionUploadParamsCallback callback) {
        this.getLocationUploadCallback = callback;
        if (bluetooth != null) {
            try {
                bluetooth.requestLocationUploadParams();
            } catch (Exception ex) {
                getLocationUploadCallback.onFailed("未知异常");
            }
        } else {
            getLocationUploadCallback.onFailed("请先初始化蓝牙");
        }
    }

    /**
     * Answer through onModeChanged.
     */
    public void stopLocationUpload(HlStopLocationUploadCallback callback) {
        stopLocationUploadCallback = callback;
        if (bluetooth != null) {
            try {
                bluetooth.stopLocationUpload();
            } catch (Exception ex) {
                stopLocationUploadCallback.onFailed("未知异常" + ex.getMessage());
            }
        } else {
            stopLocationUploadCallback.onFailed("请先初始化蓝牙");
        }
    }

    /**
     * Answer through onTrailCatalogReceived.
     */
    public void getTrailCatalog(String date, HlGetTrailCatalogCallback callback) {
        this.trailCatalogCallback = callback;
        if (bluetooth != null) {
            try {
                bluetooth.requestTrailCatalog(date);
            } catch (Exception ex) {
                trailCatalogCallback.onFailed("未知异常" + ex.getMessage());
            }
        } else {
            trailCatalogCallback.onFailed("请先初始化蓝牙");
        }
    }

    public void clearTrail(HlClearTrailCallback callback) {
        this.clearTrailCallback = callback;
        if (bluetooth != null) {
            try {
                // The trail is cleared with a fixed id of eleven zeros.
                bluetooth.clearTrail("00000000000");
            } catch (Exception ex) {
                clearTrailCallback.onFailed("未知异常" + ex.getMessage());
            }
        } else {
            clearTrailCallback.onFailed("请先初始化蓝牙");
        }
    }

    /**
     * Answer through onTrailCacheReceived.
     */
    public void getTrailCache(HlGetTrailCacheCallback callback) {
        this.trailCacheCallback = callback;
        if (bluetooth != null) {
            try {
                bluetooth.requestTrailCache();
            } catch (Exception ex) {
                trailCacheCallback.onFailed("未知异常" + ex.getMessage());
            }
        } else {
            trailCacheCallback.onFailed("请先初始化蓝牙");
        }
    }

    /**
     * Sends the login message. The same value is used as the message content and is later stored
     * as the username when the LOGIN_RECEIPT succeeds. BindTimeoutTask runs 2000 ms later.
     */
    public void loginWithPhone(String password, HlBindCallBack callback) {
        if (this.pendingLogin != null) {
            callback.onFailed("失败，频度未到");
        } else {
            // The authorization code comes from MainApp, not from the caller.
            CardMessageDto dto = MessageCodec.getInstance().buildRawMessage(password, MainApp.getInstance().getAuthCode());
            if (bluetooth != null) {
                try {
                    sendToDevice(dto);
                } catch (Exception ex) {
                    callback.onFailed(ex.getMessage());
                    return;
                }
            } else {
                callback.onFailed("请先初始化蓝牙");
                return;
            }
            sendSucceeded = false;
            handler.postDelayed(new BindTimeoutTask(this, callback), 2000);
            bindCallback = callback;
            // The gate is set only after a send attempt, so an early failure leaves the next login
            // allowed.
            pendingLogin = null;
            pendingLogin = new LoginReceiptDto();
            pendingUsername = password;

        }
    }

    /**
     * Runs the login off the caller's path in BindAsyncTask, with MainApp's authorization code
     * added.
     */
    public void loginAsync(String username, String password, HlBindCallBack callback) {
        String authCode = MainApp.getInstance().getAuthCode();
        BindAsyncTask task = new BindAsyncTask(this, username, authCode, password, callback);
        task.execute((Void) null);
    }

    /**
     * Same flow as sendCustomText, but with a binary payload and SendCustomRetryTask after 2000
     * ms.
     */
    public void sendCustomBytes(String tel, byte[] data, HlSendCustomCallBack callback) {
        if (pendingFkxx != null) {
            callback.onFailed("失败，频度未到");
        } else {

            CardMessageDto dto = MessageCodec.getInstance().buildBinaryMessage(tel, data);
            if (InitialDtoMachineInfo.getInstance().isL600()) {
                BeidouSender.getInstance().sendMessage(dto);
            } else {
                if (bluetooth != null) {
                    try {
                        sendToDevice(dto);
                    } catch (Exception ex) {
                        callback.onFailed(ex.getMessage());
                        return;
                    }
                } else {
                    callback.onFailed("请先初始化蓝牙");
                    return;
                }
            }
            sendSucceeded = false;
            handler.postDelayed(new SendCustomRetryTask(this, callback), 2000);
            this.sendCustomCallback = callback;
            pendingFkxx = null;
            pendingFkxx = new CardFkxxDto();
        }
    }

    /**
     * Sets eleven switches. state false turns all off; state true with b false turns only the
     * first on; both true turn all on. The answer comes through onAllSwitchesChanged.
     */
    public void setSoundSwitch(boolean state, boolean b, HlSetSoundSwitchCallback callback) {
        this.soundSwitchCallback = callback;
        try {
            if (bluetooth != null) {
                if (!state) {
                    bluetooth.setSoundSwitches("0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0");
                } else {
                    if (!b) {
                        bluetooth.setSoundSwitches("1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0");
                    } else {
                        bluetooth.setSoundSwitches("1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1");
                    }
                }
            } else {
                callback.onFailed("请先初始化蓝牙");
            }
        } catch (Exception ex) {
            callback.onFailed("未知异常");
        }
    }

    /**
     * state false closes the RD function; otherwise b is stored in rdSoundOn and sent as the first
     * value. Answers come through onSignalChanged and onPowerChanged.
     */
    public void setRdStatus(boolean state, boolean b, HlRdStatusCallback callback) {
        this.rdStatusCallback = callback;
        try {
            if (bluetooth != null) {
                if (!state) {
                    bluetooth.closeRd();
                } else {
                    if (b) {
                        rdSoundOn = true;
                        bluetooth.setRdParams("1", "1", "1");
                    } else {
                        rdSoundOn = false;
                        bluetooth.setRdParams("0", "1", "1");
                    }
                }
            } else {
                rdStatusCallback.onFailed("请先初始化蓝牙");
            }
        } catch (Exception ex) {
            rdStatusCallback.onFailed("未知异常" + ex.getMessage());
        }
    }

    /**
     * Resets every reply flag, cache and pending result first, then closes the client, so
     * onDisconnected sees connected as false and does not call back here.
     */
    public void disconnectDevice() {
        connected = false;
        versionReceived = false;
        cardInfo = null;
        cardStatus = null;
        beidouTime = null;
        msgReady = false;
        machineReady = false;
        cardInfoReceived = false;
        zdxxReceived = false;
        beidouTimeReceived = false;
        chatReceiptReceived = false;
        sendSucceeded = false;
        // Back to the starting value, so a new connect behaves as a fresh start until the card
        // info arrives again.
        sendFreq = 62;
        sendResult = null;
        chatSendResult = null;
        pendingLogin = null;

        try {
            // The client is set to null only after onDisconnected runs. Any exception on this path
            // is swallowed, which can leave the client set.
            if (bluetooth != null) {
                bluetooth.disconnect();
                this.onDisconnected();
                bluetooth = null;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * These pass-through commands swallow every exception, including a null client, and report
     * nothing.
     */
    public void requestDeviceStatus() {
        try {
            bluetooth.requestDeviceStatus();
        } catch (Exception ignored) {
        }
    }

    public void resetDevice() {
        try {
            bluetooth.resetDevice();
        } catch (Exception ignored) {
        }
    }

    public void requestDeviceParams() {
        try {
            bluetooth.requestDeviceParams();
        } catch (Exception ignored) {
        }
    }

    public void setRemoteParam(String param1, String param2) {
        try {
            bluetooth.setRemoteParam(param1, param2);
        } catch (Exception e) {

        }
    }

    /**
     * Same as disconnectDevice, with no callback.
     */
    public void disconnect() {
        this.disconnectDevice();
    }

    /**
     * Connects again to the terminal of the last connect call, keeping the current callbacks.
     * Does nothing while connected or before any connect.
     */
    public void reconnect() {
        if (connected || lastDeviceAddress == null) {
            return;
        }
        // An existing client is reused. A new one gets this object as its listener and is dropped
        // again if it fails to initialize.
        if (bluetooth == null) {
            bluetooth = new BleDeviceClient(MainApp.mContext, this);
            if (!bluetooth.initialize()) {
                bluetooth = null;
                return;
            }
        }
        bluetooth.connect(lastDeviceAddress);
    }

    /**
     * Asks the terminal for its card number (heartbeat, while the number is unknown); the reply
     * goes to the callback of the last readCardNumber(callback).
     */
    public void readCardNumber() {
        // Unlike readCardNumber(callback), this clears no cache, stores no callback and posts no
        // timeout.
        if (InitialDtoMachineInfo.getInstance().isL600()) {
            BeidouSender.getInstance().sendDisplayQuery();
        } else if (bluetooth != null) {
            bluetooth.requestCardInfo();
        }
    }

    /**
     * Heartbeat: asks the terminal for its status, whose reply refreshes the signal levels and
     * the last receive time.
     */
    public void sendHeartBeat() {
        // The reply goes through onZdxxReceived, which updates lastGlUpdateTime, the signal levels
        // and the listeners even when no getMachineInfo caller is waiting.
        if (InitialDtoMachineInfo.getInstance().isL600()) {
            BeidouSender.getInstance().sendStatusQuery();
        } else if (bluetooth != null) {
            bluetooth.requestMachineInfo();
        }
    }

    /**
     * Time the terminal last sent anything.
     */
    public Calendar getLastReceiveTime() {
        // Returns the client's deviceTime through getDeviceTime, or the phone's current time while
        // no client exists.
        return getDeviceTime();
    }

    /**
     * Starts the terminal's periodic report output, one report every period seconds.
     */
    public void start(int period) {
        if (bluetooth != null) {
            // Does nothing while no client exists.
            bluetooth.requestBeidouTime(period);
        }
    }

    /**
     * Binds the user's phone number to the terminal, with the stored server card.
     */
    public void bindPhone(String phone) {
        // The stored server card number is passed as the authorization code. The callback only
        // logs, and while another setUserId is pending this call is dropped.
        setUserId(phone, MainApp.getInstance().getServerCardNumber(), new HlSetUserIdCallBack() {
            @Override
            public void onSuccess(String userId) {
                Log.d("DradebexHandler", userId);
            }

            @Override
            public void onFailed(String from) {
                Log.d("DradebexHandler", from);
            }
        });
    }

    /**
     * After a successful login: keeps the server card and gives the terminal the SOS target
     * (server card) and frequency.
     */
    public void applyLoginReceipt(String serverCardNumber, String sosFreq) {
        // The server card number is stored even when no client exists; only the SOS setup needs
        // one, and its errors are printed.
        MainApp.getInstance().setServerCardNumber(serverCardNumber);
        if (bluetooth != null) {
            try {
                bluetooth.configureSos(serverCardNumber, sosFreq);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Asks the server (message family 0x1A, addressed to the user's phone) for the messages
     * sent since sendTime that are not among the given message ids.
     */
    public void requestUnreadMessages(String sendTime, String msgIdsHex) {
        // The send time and the id list are joined with no separator and sent with the user's
        // phone as the prefix through sendDataMessage.
        sendDataMessage(MainApp.getInstance().getUserphone(), sendTime + msgIdsHex);
    }

    /**
     * Reports the phone's last known position to the server over Beidou.
     */
    public void commitLocation() {
        // Reading the last known position needs location permission; without it Android throws a
        // SecurityException.
        LocationManager locationManager = (LocationManager) MainApp.mContext.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            // The GPS fix is used first, then the network fix. If neither exists, nothing is sent.
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            return;
        }
        List<Location> locations = new ArrayList<>();
        locations.add(location);
        List<String> times = new ArrayList<>();
        // One position is sent, stamped with the current time from TimeUtil rather than the fix's
        // own time.
        times.add(TimeUtil.getTime());
        MessageBuilder.getInstance().sendLocation(locations, times);
    }
}
