/*
 * Wraps the Dradebex BeiDou SDK and Android Bluetooth in one process-wide singleton. It scans for
 * devices, connects to a terminal, sends and receives short messages, and queries card and device
 * state. Requests go to DradebexManager, and most SDK callbacks are posted through a main-looper
 * Handler before they reach the caller's listener. Connection changes, status updates and arriving
 * messages are also announced as LocalBroadcastManager intents named in NotifyAction. The shared
 * Connection holds status, card info, version and bound number; connect() drives it through
 * mHlConnectCallBack, and the send and status methods refuse to run unless it is CONNECTED.
 */
package com.rendavio.nmbd.dradebex;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.dradebex.hailiaosdk.MainApp;
import com.dradebex.hailiaosdk.beidou.DradebexManager;
import com.dradebex.hailiaosdk.constant.MsgType;
import com.dradebex.hailiaosdk.dto.CardInfoDto;
import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.dto.CardZdxxDto;
import com.dradebex.hailiaosdk.dto.LoginReceiptDto;
import com.dradebex.hailiaosdk.dradebexListner.HlBindCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlConnectCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlDisconnectCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlGetBeidouTimeCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlGetCardInfoCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlGetMachineInfoCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlGetVersionCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlOnCustomMsgReceive;
import com.dradebex.hailiaosdk.dradebexListner.HlSendCustomCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlSetLocationUploadParamsCallback;
import com.dradebex.hailiaosdk.dradebexListner.HlSetUserIdCallBack;
import com.dradebex.hailiaosdk.dradebexListner.HlStartLocationUploadCallback;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.dao.BeidouMsgDao;
import com.rendavio.nmbd.dao.DaoManager;
import com.rendavio.nmbd.dradebex.bean.BeidouMsg;
import com.rendavio.nmbd.dradebex.bean.Connection;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.List;
import java.util.UUID;

/**
 * Built once through getInstance; the first caller's context is kept in mCtx and used for receiver
 * registration and local broadcasts, and contexts passed in later calls are ignored.
 */
public class HLConnector {
    private static final String TAG = "HLConnector";
    /**
     * Account number used as the bind account in sendMsg and as the server number in
     * setUserIdAndServerNumber; it is public and mutable, so changing it affects later binds.
     */
    public static String account = "0366872";
    /**
     * Set true by connectBle's success and false by its failure or disconnect, by disconnectBle's
     * success and by the Bluetooth-off receiver; the connect() path through mHlConnectCallBack
     * does not update it.
     */
    private boolean isBDConnected;


    /**
     * App key handed to MainApp.init when the singleton is built.
     */
    private static final String HAI_LIAO_KEY = "YOUR_DRADEBEX_APP_KEY";

    private static HLConnector sInstance = null;

    /**
     * Assigned only in isSupportBlt, which must have returned true before search uses this
     * adapter.
     */
    private static BluetoothAdapter sBluetoothAdapter;
    private Context mCtx;
    private Handler mHandler;
    /**
     * Filled by connectBle's card info query; the connect() path stores its card info on
     * mConnection instead.
     */
    private CardInfoDto mCardInfoDto; //卡号信息
    /**
     * Machine info from connectBle or from the query chained after a connect() success.
     */
    private CardZdxxDto mCardZdxxDto; //装备信息


    /**
     * Only held here for the getter and setter; nothing in this class updates it on its own.
     */
    private Location currentLocation;

    /**
     * Builds the instance lazily under the class lock, so concurrent first calls still construct
     * only one and run MainApp.init once.
     */
    public static synchronized HLConnector getInstance(Context ctx) {
        if (sInstance == null) {
            sInstance = new HLConnector(ctx);
        }
        return sInstance;
    }

    /**
     * Tracks the device chosen through connect(): status, card info, version and bound number. It
     * is null until the first connect or setConnection, and each send and status check tests it
     * first.
     */
    private Connection mConnection;

    /**
     * Set by search and cleared when discovery finishes, so each scan feeds exactly one listener.
     */
    private DeviceSearchListener mDeviceSearchListener;
    /**
     * Listener of the latest connect call; a later call replaces it, and mHlConnectCallBack
     * reports to whichever one is set.
     */
    private DeviceConnectListener mDeviceConnectListener;

    /**
     * Listens for adapter state changes. Only STATE_OFF acts: it asks the SDK to drop a link
     * opened by connectBle.
     */
    private BroadcastReceiver mBtOFFMonitor = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.d(TAG, "mBtOFFMonitor->onReceive:" + action);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        // If the SDK disconnect fails, onFailed leaves isBDConnected true.
                        if (isBDConnected) { //如果还连着呢
                            DradebexManager.getDradebexManager().disconnectBle(new HlDisconnectCallBack() {
                                @Override
                                public void onSuccess(String s) {
                                    isBDConnected = false;
                                }

                                @Override
                                public void onFailed(String s) {

                                }
                            });
                        }
                        break;
                }
            }
        }
    };

    /**
     * Relays discovery broadcasts to the listener set by search.
     */
    private BroadcastReceiver mBTSearchMonitor = new BroadcastReceiver() {
        private static final String TAG = "HLConnector.BTMonitor";
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            LogUtils.e(TAG, "action:" + action);
            switch (action) {
                // Each found device is forwarded as it arrives, before discovery ends.
                case BluetoothDevice.ACTION_FOUND:
                    // Get the BluetoothDevice object from the Intent
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    android.util.Log.e(TAG, "ACTION_FOUND---发现新设备:" + device.getName());
                    if (mDeviceSearchListener != null) {
                        mDeviceSearchListener.onSearched(device);
                    }
                    break;
                // Clearing the listener after onFinish means later discovery broadcasts reach no
                // one until search is called again.
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    if (mDeviceSearchListener != null) {
                        mDeviceSearchListener.onFinish();
                        mDeviceSearchListener = null;
                    }
                    break;
            }
        }
    };

    /**
     * Caches the default adapter on first success. While the device has no adapter it returns
     * false and repeats the lookup on each call.
     */
    public static boolean isSupportBlt() {
        //先取得本机的蓝牙装置，如果没有找到，表示不支持蓝牙裝置
        if (sBluetoothAdapter == null) {
            sBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (sBluetoothAdapter == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Chains three SDK calls: once the user id is set, the location upload is configured with 60
     * and then started. Failures of the two later steps are ignored.
     */
    private HlSetUserIdCallBack mHlUserIdCallBack = new HlSetUserIdCallBack() {
        @Override
        public void onSuccess(String s) {
            LogUtils.e(TAG, "设置用户Id成功：" + s);
            DradebexManager.getDradebexManager().setLocationUploadParams(60, new HlSetLocationUploadParamsCallback() {
                @Override
                public void onSuccess(String s) {
                    DradebexManager.getDradebexManager().startLocationUpload(new HlStartLocationUploadCallback() {
                        @Override
                        public void onFailed(String s) {
                        }

                        @Override
                        public void onSuccess(String s) {
                        }
                    });
                }

                @Override
                public void onFailed(String s) {

                }
            });

        }

        @Override
        public void onFailed(String s) {
            LogUtils.e(TAG, "设置用户Id失败：" + s);
        }
    };

    private HlOnCustomMsgReceive mHlOnCustomMsgReceive;

    /**
     * Order matters: MainApp.init runs before any DradebexManager call, and the handler exists
     * before the message listener can post to it.
     */
    private HLConnector(Context ctx) {
        mCtx = ctx;
        MainApp.init(ctx, HAI_LIAO_KEY);
        mHandler = new Handler(Looper.getMainLooper());

        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.setPriority(Integer.MAX_VALUE);
        // Both receivers are registered on the first caller's context, so discovery and state
        // broadcasts reach this singleton from construction on.
        ctx.registerReceiver(mBtOFFMonitor, intentFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.setPriority(Integer.MAX_VALUE);
        ctx.registerReceiver(mBTSearchMonitor, filter);


        //接收短报文
        mHlOnCustomMsgReceive = new HlOnCustomMsgReceive() {
            @Override
            public void onBeidouMsgReceive(final CardMessageDto cardMessageDto) {
                Log.e("接收短报文Content：", cardMessageDto.getContent());
                Log.e("接收短报文from：", cardMessageDto.getFromCardNumber());
                Log.e("接收短报文to：", cardMessageDto.getToCardNumber());
                Log.e("接收短报文msgId：", cardMessageDto.getMsgId()+"");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {


                        ToastUtil.showToast("收到内容："+cardMessageDto.getContent());
                        ToastUtil.showToast("收到来自："+cardMessageDto.getFromCardNumber());

                        // Strips a leading A4 before a first decode. That result is logged and
                        // then replaced, because each branch below assigns HexToChinese again.
                        String content = "";
                        if (!"".equals(cardMessageDto.getContent()) && cardMessageDto.getContent().startsWith("A4")) {
                            content = cardMessageDto.getContent().substring(2);
                        } else {
                            content = cardMessageDto.getContent().substring(0);
                        }
                        String HexToChinese = castHexStringToHanziStringthree(content);
                        Log.e("接收短报文1转：", HexToChinese);
                        if (isHexNumber(HexToChinese)) {
                            HexToChinese = castHexStringToHanziStringthree(content);
                        }
                        // Messages from the two listed numbers are decoded twice.
                        // castHexStringToHanziString drops the first two characters, and the GBK
                        // text it yields is read as hex again. Example: A43431 drops to 3431,
                        // giving bytes 0x34 0x31 and the text 41, which decodes to byte 0x41, the
                        // text A.
                        if (cardMessageDto.getFromCardNumber().equals("0366872")) {
                            HexToChinese = castHexStringToHanziString(cardMessageDto.getContent());
                            Log.e("接收短报文1转：", HexToChinese);
                            HexToChinese = castHexStringToHanziStringtwo(HexToChinese);
                        } else {
                            if (cardMessageDto.getFromCardNumber().equals("03668")) {
                                HexToChinese = castHexStringToHanziString(cardMessageDto.getContent());
                                Log.e("接收短报文1转：", HexToChinese);
                                HexToChinese = castHexStringToHanziStringtwo(HexToChinese);
                            } else {
                                // Other senders get the same two-pass decode through the three
                                // variant after the first two characters are dropped. Content
                                // shorter than two characters decodes from an empty string to an
                                // empty result.
                                String body = cardMessageDto.getContent().length() >= 2 ? cardMessageDto.getContent().substring(2) : "";
                                HexToChinese = castHexStringToHanziStringthree(body);
                                Log.e("接收短报文1转：", HexToChinese);
                                HexToChinese = castHexStringToHanziStringthree(HexToChinese);
                            }
                        }

                        // Save failures are caught and shown as a toast, so the MSG_ARRIVED
                        // broadcast below still goes out.
                        try {
                            BeidouMsgDao mBMsgDao = DaoManager.getInstance().getBeidouMsgDao();
                            BeidouMsg beidouMsg = new BeidouMsg();
                            beidouMsg.setContent(HexToChinese);
                            // The SDK message id is stored as text, and the recipient is fixed at
                            // 0.
                            beidouMsg.setOrignalId("" + cardMessageDto.getId());
                            beidouMsg.setTo("" + 0);
                            // Any sender number containing 03668 is stored as 0366872, so both
                            // numbers handled above are saved under one sender.
                            if (cardMessageDto.getFromCardNumber().contains("03668")) {
                                beidouMsg.setFrom("" + "0366872");
                            } else {
                                beidouMsg.setFrom("" + cardMessageDto.getFromCardNumber());
                            }
                            beidouMsg.setStatu(1);
                            beidouMsg.setSource(1);
                            beidouMsg.setTime(System.currentTimeMillis());
                            mBMsgDao.save(beidouMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("存储消息异常" + e.getMessage());
                        }


                        // The MSG_ARRIVED intent carries no extras; receivers must read the saved
                        // message through the DAO.
                        LocalBroadcastManager.getInstance(mCtx).sendBroadcast(new Intent(NotifyAction.MSG_ARRIVED));
                    }
                });

            }
        };
        DradebexManager.getDradebexManager().setHlOnCustomMsgReceive(mHlOnCustomMsgReceive);
    }

    /**
     * Returns true only for a non-empty string made entirely of hex digits. An empty string
     * returns false because flag is set only inside the loop.
     */
    private static boolean isHexNumber(String str) {
        boolean flag = false;
        for (int i = 0; i < str.length(); i++) {
            char cc = str.charAt(i);
            if (!(cc == '0' || cc == '1' || cc == '2' || cc == '3' || cc == '4' || cc == '5' || cc == '6' ||
                    cc == '7' || cc == '8' || cc == '9' || cc == 'A' || cc == 'B' || cc == 'C' || cc == 'D' ||
                    cc == 'E' || cc == 'F' || cc == 'a' || cc == 'b' || cc == 'c' || cc == 'c' || cc == 'd' ||
                    cc == 'e' || cc == 'f')) {
                return false;
            }
            flag = true;
        }
        return flag;
    }


    /**
     * Decodes hex text to bytes and reads them as GBK. Returns null when the input is null,
     * because the String constructor throws on the null array and the exception is swallowed. It
     * also returns null when the charset is missing.
     */
    public static final String castHexStringToHanziStringtwo(String hexString) {
        byte[] bytes = castHexStringToBytetwo(hexString);
        String string = null;
        try {
            string = new String(bytes, "gbk");
        } catch (Exception e) {
        }
        return string;
    }

    /**
     * Packs each pair of characters into one byte, high nibble first, and drops an odd trailing
     * character; for example, 4F1 gives the single byte 0x4F. Returns null for null input.
     */
    public static final byte[] castHexStringToBytetwo(String hexString) {
        if (hexString != null) {
            byte[] bytes = new byte[hexString.length() / 2];
            for (int i = 0, j = 0; i + 1 < hexString.length(); i += 2) {
                // Each char is narrowed through byte, so only its low eight bits count. Example:
                // for the pair 4F, '4' maps to 0x34, and 0x34 << 4 is 0x340. 'F' maps to 15, and
                // masking gives 0xF. OR gives 0x34F, and the byte cast keeps 0x4F.
                bytes[j++] = (byte) (castCharToHexByte((char) (byte) hexString.charAt(i + 0)) << 4 | castCharToHexByte((char) (byte) hexString.charAt(i + 1)) & 0x0f);
            }
            return bytes;
        }
        return null;
    }

    /**
     * Same as castHexStringToHanziStringtwo, except that the first two characters are skipped
     * before decoding.
     */
    public static final String castHexStringToHanziString(String hexString) {
        byte[] bytes = castHexStringToByte(hexString);
        String string = null;
        try {
            string = new String(bytes, "gbk");
        } catch (Exception e) {
        }
        return string;
    }

    public static final byte[] castHexStringToByte(String hexString) {
        if (hexString != null) {
            // The size is (length - 2) / 2, floored at zero. A43431 gives 2 bytes from 3431, and
            // strings of up to three characters give an empty array.
            byte[] bytes = new byte[Math.max(0, (hexString.length() - 2) / 2)];
            // i starts at 2 and advances only while a full pair remains, so writes stay inside the
            // array sized above.
            for (int i = 2, j = 0; i < hexString.length() - 1; i += 2) {
                bytes[j++] = (byte) (castCharToHexByte((char) (byte) hexString.charAt(i + 0)) << 4 | castCharToHexByte((char) (byte) hexString.charAt(i + 1)) & 0x0f);
            }
            return bytes;
        }
        return null;
    }

    /**
     * Same steps as castHexStringToHanziStringtwo. It serves the first-pass decode and the decode
     * for senders other than the two listed numbers.
     */
    public static final String castHexStringToHanziStringthree(String hexString) {
        byte[] bytes = castHexStringToBytethree(hexString);
        String string = null;
        try {
            string = new String(bytes, "gbk");
        } catch (Exception e) {
        }
        return string;
    }

    public static final byte[] castHexStringToBytethree(String hexString) {
        if (hexString != null) {
            byte[] bytes = new byte[hexString.length() / 2];
            for (int i = 0, j = 0; i + 1 < hexString.length(); i += 2) {
                bytes[j++] = (byte) (castCharToHexByte((char) (byte) hexString.charAt(i + 0)) << 4 | castCharToHexByte((char) (byte) hexString.charAt(i + 1)) & 0x0f);
            }
            return bytes;
        }
        return null;
    }

    /**
     * Digits return their character code rather than 0 to 9, so '7' gives 0x37. Callers keep only
     * the low four bits: the shift and byte cast handle the high nibble (0x370 becomes 0x70), and
     * the 0x0f mask handles the low one. Letters give 10 to 15. Any other character gives -1,
     * which becomes F in whichever nibble it fills.
     */
    public static final byte castCharToHexByte(char ch) {
        if (ch >= '0' && ch <= '9')
            return (byte) ch;
        else if (ch >= 'A' && ch <= 'F')
            return (byte) (ch - 'A' + 0xA);
        else if (ch >= 'a' && ch <= 'f')
            return (byte) (ch - 'a' + 0xA);
        else
            return (byte) -1;
    }


    /**
     * Uses the default adapter directly rather than the cached one, so it needs a device with
     * Bluetooth, as reported by isSupportBlt.
     */
    public boolean isOpenBt() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * enable() only reports whether turning on has started; the adapter reaches STATE_ON later,
     * which mBtOFFMonitor receives but does not act on.
     */
    public boolean openBt() {
        return BluetoothAdapter.getDefaultAdapter().enable();
    }

    /**
     * Starts discovery first; results arrive later through mBTSearchMonitor, which reads the
     * listener assigned here.
     */
    public void search(DeviceSearchListener listener) {
        sBluetoothAdapter.startDiscovery();
        mDeviceSearchListener = listener;
    }

    /**
     * Both outcomes are posted to the main thread before they reach the listener.
     */
    public void getBeidouTime(final CommonInvokeListener<String> listener) {
        DradebexManager.getDradebexManager().getBeidouTime(new HlGetBeidouTimeCallBack() {
            @Override
            public void onSuccess(final String s) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSucess(s);
                    }
                });

            }

            @Override
            public void onFailed(final String s) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(s);
                    }
                });
            }
        });
    }

    /**
     * 获取北斗终端卡状态
     *
     * @param listener
     */
    public void getDeviceStatu(final CommonInvokeListener<CardZdxxDto> listener) {
        // When not connected, this fails at once on the caller's thread without calling the SDK.
        if (mConnection == null || mConnection.getStatu() != Connection.Statu.CONNECTED) {
            listener.onFailure("请先连接设备");
            return;
        }

        DradebexManager.getDradebexManager().getMachineInfo(new HlGetMachineInfoCallBack() {
            @Override
            public void onSuccess(final CardZdxxDto dto) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If mConnection became null meanwhile, storing the dto and the
                        // DEVICE_STATU_UPDATED broadcast are skipped, but the listener still gets
                        // the dto.
                        if (mConnection != null) {
                            mConnection.setCardZdxxDto(dto);
                            LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new Intent(NotifyAction.DEVICE_STATU_UPDATED)); //通知
                        }
                        listener.onSucess(dto);
                    }
                });
            }

            @Override
            public void onFailed(final String reason) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(reason);
                    }
                });
            }
        });
    }
    /**
     * 获取信号强度
     * @param listener
     */
    public void getSignalLevel(final CommonInvokeListener<String> listener){
        // Unlike getDeviceStatu, this neither checks mConnection nor stores the result. The level
        // from DradebexSDKUtil.getH2Signal is computed on the callback thread and passed on as a
        // decimal string.
        DradebexManager.getDradebexManager().getMachineInfo(new HlGetMachineInfoCallBack() {
            @Override
            public void onSuccess(final CardZdxxDto dto) {
                LogUtils.e(TAG, String.format("获取北斗终端卡状态成功%s", dto.getBeamStatus()));
                final int level = DradebexSDKUtil.getH2Signal(dto.getCardGlzkDto());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSucess(level + "");
                    }
                });
            }

            @Override
            public void onFailed(String reason) {
                LogUtils.e(TAG, String.format("获取北斗终端卡状态失败%s", reason));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failures reach the listener with an empty reason; the SDK's reason goes
                        // only to the log.
                        listener.onFailure("");
                    }
                });

            }
        });
    }

    /**
     * 发送自定义短报
     *
     * @param content
     * @param listener
     */
    public void sendMsgToCardToSelf(final String content, final CommonListener listener) {
        // Sends to the card's own number, taken from the card info the connect() chain stored on
        // mConnection. Until getCardInfo has answered, this fails with the empty-card message and
        // a toast.
        if (mConnection == null || mConnection.getStatu() != Connection.Statu.CONNECTED) {
            listener.onFailure("not_connect");
            return;
        }
        if (mConnection.getmCardInfoDto() == null || TextUtils.isEmpty(mConnection.getmCardInfoDto().getCardNumber())) {

            ToastUtil.showToast("卡号信息为空");
            listener.onFailure("卡号信息为空");
            return;
        }
        final String mCardNumber = mConnection.getmCardInfoDto().getCardNumber();
        ToastUtil.showToast("卡号："+mCardNumber);
        sendCardMsgInternal(mCardNumber, content, listener);
    }

    /**
     * 发送自定义短报
     * @param mCardNumber
     * @param content
     * @param listener
     */
    public void sendMsgToCard(final String mCardNumber,final String content, final CommonListener listener) {
        // Only the connection is checked; the target number goes to the SDK exactly as given.
        if (mConnection == null || mConnection.getStatu() != Connection.Statu.CONNECTED) {
            listener.onFailure("not_connect");
            return;
        }
        sendCardMsgInternal(mCardNumber, content, listener);
    }

    /**
     * Shared by both card-send methods. On success the SDK message id, and on failure the reason,
     * is prefixed with fixed text and posted to the main thread.
     */
    private void sendCardMsgInternal(final String mCardNumber, final String content, final CommonListener listener) {
        DradebexManager.getDradebexManager().sendCustomMsg(mCardNumber, content, new HlSendCustomCallBack() {
            @Override
            public void onSuccess(final String msgId) {
                Log.e("发送成功：", msgId);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        listener.onSucess("发送成功" + msgId);
                    }
                });
            }

            @Override
            public void onFailed(final String s) {
                Log.e("发送失败：", s);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        listener.onFailure("发送失败" + s);
                    }
                });
            }
        });
    }


    /**
     * Before the first send on a connection, the card is bound to HLConnector.account over the
     * network; once a bound number is stored, later sends skip the bind.
     */
    public void sendMsg(final String phone, final String msg, final CommonListener listener) {

        if (mConnection == null || mConnection.getStatu() != Connection.Statu.CONNECTED) {
            listener.onFailure("not_connect");
            return;
        }
        // Fails only when there is neither a bound number nor card info, so whenever the bind
        // below runs, card info is non-null.
        if (TextUtils.isEmpty(mConnection.getBindedNumber()) && mConnection.getmCardInfoDto() == null) {
            listener.onFailure("卡号信息为空");
            return;
        }
        if (mConnection != null && TextUtils.isEmpty(mConnection.getBindedNumber())) { //先绑定终端号
            String account = HLConnector.account;
            DradebexManager.getDradebexManager().sendBindRequestByNet(account, mConnection.getmCardInfoDto().getCardNumber(), new HlBindCallBack() {
                @Override
                public void onSuccess(LoginReceiptDto loginReceiptDto) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Recording the account as the bound number is what lets later calls
                            // skip the bind.
                            mConnection.setBindedNumber(HLConnector.account);
                            sendMsgInternal(phone, msg, listener);
                        }
                    });
                }

                @Override
                public void onFailed(final String s) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(s);
                        }
                    });
                }
            });
        } else {
            sendMsgInternal(phone, msg, listener);
        }
    }

    private void sendMsgInternal(String phone, String msg, final CommonListener listener) {
        String msgType = MsgType.MSG_TOBD.toString();
    }

    /**
     * Returns a random version 4 UUID in its 36-character text form.
     */
    public static String generateUniqueId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Reuses the existing Connection object and marks it DISCONNECTED until
     * mHlConnectCallBack.onConnectSuccess sets CONNECTED. Empty imei and mother card values go to
     * the SDK.
     */
    private void
    connectInternal(String mac, String name, final DeviceConnectListener listener) {
        if (mConnection == null) {
            mConnection = new Connection();
        }
        mConnection.setDeviceName(name);
        mConnection.setMac(mac);
        mConnection.setStatu(Connection.Statu.DISCONNECTED);
        mDeviceConnectListener = listener;
        DradebexManager.getDradebexManager().connectBle(mac, "", "", mHlConnectCallBack);
    }

    /**
     * An existing link is dropped first. The new connect starts from the disconnect success
     * callback, right after DISCONNECTED is broadcast.
     */
    public void connect(final String mac, final String name, final DeviceConnectListener listener) {
        if (mConnection != null && mConnection.getStatu() == Connection.Statu.CONNECTED) {
            DradebexManager.getDradebexManager().disconnectBle(new HlDisconnectCallBack() { //先断再连
                @Override
                public void onSuccess(String s) {
                    mConnection.setStatu(Connection.Statu.DISCONNECTED);
                    LocalBroadcastManager.getInstance(mCtx).sendBroadcast(new Intent(NotifyAction.DISCONNECTED)); //通知
                    connectInternal(mac, name, listener);
                }

                @Override
                public void onFailed(final String s) {
                    // A failed disconnect is reported to this call's listener, and the old link
                    // and its status are left as they were.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(s);
                        }
                    });
                }
            });

        } else {

            connectInternal(mac, name, listener);
        }
    }

    /**
     * Receives either the connected devices of the first connected profile or a reason for
     * failure.
     */
    public interface OnGetConnectedBtDeviceListener {
        void onSucess(List<BluetoothDevice> connectedDevices);

        void onFailure(String reason);
    }

    /**
     * 获取已连接设备
     */
    public void getConnectedBts(final OnGetConnectedBtDeviceListener listener) {
        // This check also fills sBluetoothAdapter, which the loop below relies on.
        if (!isSupportBlt()) {
            LogUtils.e(TAG, "当前手机不支持蓝牙");
            listener.onFailure("not support bt");
            return;
        }
        // Profiles are checked in this order, and only the first one reporting connected is
        // queried.
        int[] profiles = {BluetoothProfile.A2DP, BluetoothProfile.HEADSET, BluetoothProfile.HEALTH, BluetoothProfile.SAP};
        int profile;
        for (int i = 0; i < profiles.length; i++) {
            profile = profiles[i];
            if (sBluetoothAdapter.getProfileConnectionState(profile) == BluetoothProfile.STATE_CONNECTED) {
                sBluetoothAdapter.getProfileProxy(App.getInstance(), new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        List<BluetoothDevice> connectedDevices = proxy.getConnectedDevices();
                        if (connectedDevices != null && connectedDevices.size() > 0) {
                            for (BluetoothDevice device : connectedDevices) {
                                LogUtils.d(TAG, "（onServiceConnected）获取已连接设备(" + profile + "):" + device.getName());
                            }

                            listener.onSucess(connectedDevices);
                        } else {
                            LogUtils.d(TAG, "获取已连接设备为空");
                            listener.onFailure("getConnectedDevices==null");
                        }
                        // The proxy is closed once its device list has been read, whether or not
                        // the list was empty.
                        sBluetoothAdapter.closeProfileProxy(profile, proxy);

                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                    }
                }, profile);
                // Returning here means the result arrives only later, through onServiceConnected.
                return; //只取一组
            }
        }
        // Reached only when none of the four profiles reports connected; this failure is delivered
        // synchronously.
        listener.onFailure("no connected profile");
    }

    /**
     * A second connect path with its own callback. It drives isBDConnected and the instance card
     * fields but never changes mConnection, so isConnectionReady and the send methods still depend
     * on connect().
     */
    public void connectBle(String mac, String imei, String motherCard, final CommonListener listener) {
        DradebexManager.getDradebexManager().connectBle(mac, imei, motherCard, new HlConnectCallBack() {
            @Override
            public void onDisconnect(final String reason) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        isBDConnected = false;
                        listener.onFailure(reason);
                        LogUtils.e(TAG, "北斗连接onDisconnect：" + reason);
                    }
                });

            }

            @Override
            public void onFailed(final String reason) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        isBDConnected = false;
                        LogUtils.e(TAG, "北斗连接失败：" + reason);
                        listener.onFailure(reason);
                    }
                });

            }

            @Override
            public void onConnectSuccess(final String s) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        isBDConnected = true;
                        LogUtils.e(TAG, "北斗连接成功：" + s);
                        // The listener hears of success before the card info and machine info
                        // queries below have answered.
                        listener.onSucess(s);


                        //获取终端卡信息
                        DradebexManager.getDradebexManager().getCardInfo(new HlGetCardInfoCallBack() {
                            @Override
                            public void onSuccess(final CardInfoDto dto) {
                                LogUtils.e(TAG, String.format("获取北斗终端卡信息成功,cardNumber:%s\ncardType:%s\nsendFreq:%d\n", dto.getCardNumber(), dto.getCardType().str(), dto.getSendFreq()));
                                // Stored in the instance field, not on mConnection.
                                mCardInfoDto = dto;

                            }

                            @Override
                            public void onFailed(String reason) {
                                LogUtils.e(TAG, String.format("获取北斗终端卡信息失败%s", reason));
                            }
                        });

                        //获取北斗终端卡状态
                        DradebexManager.getDradebexManager().getMachineInfo(new HlGetMachineInfoCallBack() {
                            @Override
                            public void onSuccess(final CardZdxxDto dto) {
                                mCardZdxxDto = dto;
                                LogUtils.e(TAG, String.format("获取北斗终端卡状态成功,getDeviceId:%s\ngetBeamStatus:%s\ngetkWh:%d\n", dto.getDeviceId(), dto.getBeamStatus(), dto.getkWh()));
                            }

                            @Override
                            public void onFailed(String reason) {
                                LogUtils.e(TAG, String.format("获取北斗终端卡状态失败%s", reason));
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Results reach the listener on whatever thread the SDK calls back on, without posting.
     * mConnection's status is not changed here.
     */
    public void disconnectBle(final CommonListener listener) {
        DradebexManager.getDradebexManager().disconnectBle(new HlDisconnectCallBack() {
            @Override
            public void onSuccess(String s) {
                isBDConnected = false;
                listener.onSucess(s);
            }

            @Override
            public void onFailed(String s) {
                listener.onFailure(s);
            }
        });

    }

    public Connection getConnection() {
        return mConnection;
    }

    /**
     * Same test that getDeviceStatu and the send methods run before calling the SDK.
     */
    public boolean isConnectionReady() {
        return mConnection != null && mConnection.getStatu() == Connection.Statu.CONNECTED;
    }

    /**
     * Callback for every connect() attempt; it reports to mDeviceConnectListener and keeps
     * mConnection's status in step with the SDK.
     */
    private HlConnectCallBack mHlConnectCallBack = new HlConnectCallBack() {
        @Override
        public void onConnectSuccess(String s) {

            if (mConnection != null) {
                mConnection.setStatu(Connection.Statu.CONNECTED);
            }
            // After CONNECTED is set, the follow-up queries run nested. The version comes first,
            // then card info, then user id setup and machine info. Each step starts only when the
            // previous one succeeded, and a failure ends the chain with a log line.
            DradebexManager.getDradebexManager().checkVersion(new HlGetVersionCallBack() {


                @Override
                public void onSuccess(String s) {
                    LogUtils.e(TAG, "读取海聊终端卡版本成功：" + s);
                    ToastUtil.showToast("读取海聊终端卡版本成功："+s);
                    if (mConnection != null) {
                        mConnection.setVersion(s);
                    }
                    DradebexManager.getDradebexManager().getCardInfo(new HlGetCardInfoCallBack() {
                        @Override
                        public void onSuccess(final CardInfoDto cardInfoDto) {
                            if (mConnection != null) {
                                mConnection.setmCardInfoDto(cardInfoDto);
                            }

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.e(TAG, "读取海聊终端卡号成功：" + cardInfoDto.getCardNumber());
                                    ToastUtil.showToast("卡号："+cardInfoDto.getCardNumber());
                                }
                            });
                            // Uses a fixed user id with account as the server number; a failure is
                            // only logged.
                            DradebexManager.getDradebexManager().setUserIdAndServerNumber("12345678999", account, new HlSetUserIdCallBack() {
                                @Override
                                public void onSuccess(String s) {

                                }

                                @Override
                                public void onFailed(String s) {

                                    LogUtils.e(TAG, "重置用户id失败：" + s);
                                }
                            });

                            DradebexManager.getDradebexManager().getMachineInfo(new HlGetMachineInfoCallBack() {
                                @Override
                                public void onSuccess(final CardZdxxDto dto) {
                                    mCardZdxxDto = dto;
                                    LogUtils.e(TAG, String.format("获取北斗终端卡状态成功,getDeviceId:%s\ngetBeamStatus:%s\ngetkWh:%d\n", dto.getDeviceId(), dto.getBeamStatus(), dto.getkWh()));
                                }

                                @Override
                                public void onFailed(String reason) {
                                    LogUtils.e(TAG, String.format("获取北斗终端卡状态失败%s", reason));
                                }
                            });
                        }

                        @Override
                        public void onFailed(String s) {
                            LogUtils.e(TAG, "读取海聊终端卡号失败：" + s);
                        }
                    });
                }

                @Override
                public void onFailed(String s) {
                    LogUtils.e(TAG, "读取海聊终端卡版本失败：" + s);
                }
            });

            // The listener and the CONNECTED broadcast fire as soon as the version request is
            // sent, so version and card info may still be missing when they arrive.
            if (mDeviceConnectListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        mDeviceConnectListener.onSuccess();
                    }
                });

            }

            LocalBroadcastManager.getInstance(mCtx).sendBroadcast(new Intent(NotifyAction.CONNECTED)); //通知

        }

        @Override
        public void onDisconnect(String s) {

            if (mConnection != null) {
                mConnection.setStatu(Connection.Statu.DISCONNECTED);
            }
            LocalBroadcastManager.getInstance(mCtx).sendBroadcast(new Intent(NotifyAction.DISCONNECTED)); //通知
        }

        @Override
        public void onFailed(final String s) {
            // Called directly on the SDK's callback thread, unlike the posted success path. The
            // status stays DISCONNECTED, as set by connectInternal.
            if (mDeviceConnectListener != null) {
                mDeviceConnectListener.onFailure(s);
            }
        }
    };
    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location location) {
        currentLocation = location;
    }

    /**
     * Replaces the tracked connection; passing null makes the send and status methods fail as not
     * connected.
     */
    public void setConnection(Connection connection) {
        mConnection = connection;
    }

    /**
     * Action strings for LocalBroadcastManager. CONNECTED and DISCONNECTED come from the connect()
     * path, DEVICE_STATU_UPDATED from getDeviceStatu and MSG_ARRIVED from the message receiver.
     * None of these intents carries extras.
     */
    public static class NotifyAction {
        public static final String CONNECTED = "connected";
        public static final String DISCONNECTED = "disconnected";
        public static final String DEVICE_STATU_UPDATED = "device_statu_updated";
        public static final String MSG_ARRIVED = "msg_arrived";
    }

    /**
     * Fed by mBTSearchMonitor: onSearched for each found device, then onFinish once when discovery
     * ends.
     */
    public interface DeviceSearchListener {
        void onSearched(BluetoothDevice newDevice);

        void onFinish();
    }


    /**
     * onSuccess is posted to the main thread; onFailure is called either on the main thread after
     * a failed disconnect or directly from the SDK callback.
     */
    public interface DeviceConnectListener {
        void onFailure(String reason);

        void onSuccess();
    }

    /**
     * The string carries a success message or a failure reason, depending on the method that calls
     * it.
     */
    public interface CommonListener {
        void onSucess(String reason);

        void onFailure(String reason);
    }

    /**
     * Result of a query typed by T; failures carry a string, which getSignalLevel leaves empty.
     */
    public interface CommonInvokeListener<T> {
        void onSucess(T reason);

        void onFailure(String reason);
    }
}
