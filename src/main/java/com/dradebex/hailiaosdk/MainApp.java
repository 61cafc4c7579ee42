/*
 * Central application state and service point for a Beidou messaging client that talks to the
 * device over Bluetooth. It keeps settings in the private "config" SharedPreferences, keeps signal
 * and send-rate state in public fields, and starts background loops for reconnecting, heartbeat,
 * offline-message sync and location reporting. startHeartBeat sets isBeidouConnectNormal, and the
 * sync and location loops run only while that flag stays true. Outgoing requests first check
 * isBeidouSignCanSend and sentWaitSec, then call startNewSentWaitSecTimer so the next send waits
 * out sendFreq. Incoming chat messages go through updateRecentChatTable, which stores the
 * recent-chat row and plays sound or vibration as the settings allow.
 */
package com.dradebex.hailiaosdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.dradebex.hailiaosdk.beidou.BeidouCallbacks;
import com.dradebex.hailiaosdk.constant.BdSignalType;
import com.dradebex.hailiaosdk.constant.CardType;
import com.dradebex.hailiaosdk.constant.CountryCodeType;
import com.dradebex.hailiaosdk.constant.IOType;
import com.dradebex.hailiaosdk.constant.MachineVersion;
import com.dradebex.hailiaosdk.dao.CacheRecentMsgIdDao;
import com.dradebex.hailiaosdk.dao.ContactDao;
import com.dradebex.hailiaosdk.dao.RecentChatDao;
import com.dradebex.hailiaosdk.dao.UserMessageDao;
import com.dradebex.hailiaosdk.dto.InitialDtoMachineInfo;
import com.dradebex.hailiaosdk.entity.CacheRecentMsgId;
import com.dradebex.hailiaosdk.entity.Contact;
import com.dradebex.hailiaosdk.entity.RecentChat;
import com.dradebex.hailiaosdk.entity.UserMessage;
import com.dradebex.hailiaosdk.dradebexListner.HlConnectCallBack;
import com.dradebex.hailiaosdk.util.BeidouCommandHandler;
import com.dradebex.hailiaosdk.util.CommonUtils2;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * Reached through the static mainApp singleton, which is set either by the platform calling
 * onCreate or by init building an instance with the private constructor.
 */
public class MainApp extends Application {

    /**
     * Filled from the package info in both the constructor and onCreate, so it holds whichever of
     * the two ran last.
     */
    public static float versionCode;
    public static String versionName;
    String sign;
    public String newChatTo = "";
    public String bleaddress = null;
    public boolean bleOnline = false;
    /**
     * Set by init before the constructor runs; getConfig, showMsg, isBackground and the
     * notification code all use it rather than this.
     */
    public static Context mContext;
    public String zoneNumber = "0086";
    public String country = "中国";
    public CountryCodeType countryCodeType = CountryCodeType.CODE_CHINA;
    public CardType cardType;
    public Contact sysContact;
    Toast toast = null;
    public String userCardNumber;
    public String machineVersion = "";
    private Handler delayHandler = new Handler();
    /**
     * Signal levels read by isBeidouSignCanSend; it compares each one against signalIsGood.
     */
    public int gl1 = 0, gl2 = 0, gl3 = 0, gl4 = 0, gl5 = 0;
    public int bs1 = 0, bs2 = 0, bs3 = 0, bs4 = 0, bs5 = 0, bs6 = 0, bs7 = 0, bs8 = 0, bs9 = 0, bs10 = 0;
    public int responseBs = 0;//响应时间片
    /**
     * Threshold that isBeidouSignCanSend rewrites on every call (2 or 4), so the initial value is
     * only a default.
     */
    private int signalIsGood = 4;
    public int sendFreq = -1;//发送频度特征值,单位：1秒,初始-1代表还没获取过,手动发送也受此频度约束
    public int sentWaitSec = 0;//发送等待秒数,获得后,每过1秒刷新下
    public boolean isBeidouConnectNormal = false;//代表正常通过北斗收发数据
    private static MainApp mainApp;
    public static String currentChatTo;//设置当前正与哪个好友聊天， 防止在聊天页面重复接收通知， 在聊天页面跳出的页面语音或消息提示
    public Calendar lastGlUpdateTime = null;//上次有光照更新出现的时间
    /**
     * Created lazily by getDb and shared by every instance, because it is static.
     */
    private static FinalDb db;

    public boolean isRepeatConnecting = false;//重新连接循环,如果此值是true,可以继续连接,若是false,停止循环
    public boolean isConnecting = false;//一码建联中，强制只能有一次一码建联动作

    private String mobileSystemVersion;

    /**
     * Reads version data through mContext, so it can only run after init has stored a context.
     * Unlike onCreate, it also marks the device as L600 when the combined string contains "L600".
     */
    private MainApp() {
        Log.d("dradebex.Mainapp", "onCreate...");
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            mobileSystemVersion = Build.BRAND + "：" + Build.MODEL + "#Android:" + android.os.Build.VERSION.RELEASE + "#dradebex:" + versionName;
            Log.d("dradebex.Mainapp", "" + mobileSystemVersion);

            if (mobileSystemVersion.contains("alps：DRADEBEX P1") || mobileSystemVersion.contains("L600")) {
                machineVersion = MachineVersion.L600.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("dradebex.Mainapp", e.getMessage());
            e.printStackTrace();
        }
    }

    private void createShortcut() {
    }

    /**
     * Takes the stored counter, adds one and stores the result, wrapping to 0 once it reaches
     * 65525. For example, stored 65524 gives 65525, and the next call gives 0. Read and write are
     * separate commits with no lock around them.
     */
    public static int getAutoIncreaseMsgID() {
        int msgId = MainApp.getInstance().getMsgId();
        if (msgId >= 65525) {
            msgId = 0;
        } else {
            msgId += 1;
        }
        MainApp.getInstance().setMsgId(msgId);
        return msgId;
    }

    /**
     * Goes through mContext, so reads and writes hit the same file whichever path created the
     * instance.
     */
    private SharedPreferences getConfig() {
        return mContext.getSharedPreferences("config", MODE_PRIVATE);
    }

    public static MainApp getInstance() {
        return mainApp;
    }

    /**
     * Stores the context first because the constructor needs it. A second call keeps the existing
     * instance but still rebuilds sysContact and overwrites the stored auth code.
     */
    public static void init(Context context, String authCode) {
        mContext = context;
        if (mainApp == null) {
            mainApp = new MainApp();
        }
        // sysContact's admin comes from getUserphone, so it reflects whatever user phone is saved
        // at this moment.
        mainApp.initContact();
        mainApp.setAuthCode(authCode);
    }

    private void initContact() {
        sysContact = new Contact();
        // This phone string is what updateRecentChatTable compares chatTo against to recognise
        // system messages; onCreate sets a different one.
        sysContact.setId(100000L);
        sysContact.setPhone("1000000000");
        sysContact.setName("北辰团队");
        sysContact.setAdmin(getUserphone());
        sysContact.setSortLetter("+");
    }

    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    @SuppressLint("NewApi")
    public void addBarInform(String title, String text) {
        return;
    }

    /**
     * Holds activities registered by addActivity until removeActivity or exit; it is raw-typed, so
     * exit casts each element.
     */
    private List mList = new LinkedList();

    /**
     * Finishes each registered activity that is not null. System.exit in finally ends the process
     * even if finishing throws.
     */
    public void exit() {
        try {
            for (Object aMList : mList) {
                Activity activity = (Activity) aMList;
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    public String getAuthCode() {
        return getConfig().getString("authcode", "");
    }

    public Float getBalance() {
        return getConfig().getFloat("balance", 0.0f);
    }

    /**
     * Each call also touches the four DAO singletons, so they exist before the caller uses the
     * database.
     */
    public FinalDb getDb() {
        if (db == null) {
            db = FinalDb.create(mContext);
        }
        UserMessageDao.getInstance();
        RecentChatDao.getInstance();
        ContactDao.getInstance();
        CacheRecentMsgIdDao.getInstance();
        return db;
    }

    /**
     * 获得定时取消息的时间
     */
    public int getGetUnreadMsgFreq() {
        // Default 1800 seconds. A stored 0 makes startGetUnReadMessage poll the setting each
        // minute without syncing.
        return getConfig().getInt("getUnreadMsgFreq", 1800);
    }

    /**
     * 获取上一次登陆的卡号
     */
    public String getLastCardNumber() {
        return getConfig().getString("cardNumber", "");
    }


    /**
     * 获得定时位置上报的频度
     */
    public int getLocationCommitFreq() {
        // Default 0, so automatic location reporting stays off until setLocationCommitFreq stores
        // a positive value.
        return getConfig().getInt("locationCommitFreq", 0);
    }

    public int getMsgId() {
        return getConfig().getInt("msgId", 0);
    }

    public String getName() {
        return getConfig().getString("name", null);
    }


    public String getPassword() {
        return getConfig().getString("password", "");
    }

    public String getServerCardNumber() {
        return getConfig().getString("serverCardNumber", "0237457");
    }

    public String getSosMail() {
        return getConfig().getString("SosMail", null);
    }

    public String getSosMob() {
        return getConfig().getString("SosMob", null);
    }

    public String getSosName() {
        return getConfig().getString("sosName", null);
    }


    public boolean getSoundSwitch() {
        return getConfig().getBoolean("soundSwitch", true);
    }

    public String getSuggetionNote() {
        return getConfig().getString("suggetionNote", "");
    }

    /**
     * Needs bleOnline. The request sends the concatenated hex IDs of cached recent messages plus
     * the send time of the last cached entry.
     */
    public void getUnReadMessage() {
        if (!MainApp.getInstance().bleOnline) {
            showMsg("请先连接蓝牙登陆");
            return;
        }
        String msgs = "";
        List<CacheRecentMsgId> cacheRecentMsgIds = CacheRecentMsgIdDao.getInstance().getCacheRecentMsgIds();
        // With no cache yet, saves a seed entry with an empty ID and the current time as
        // yyMMddHHmmss, then returns without sending anything.
        if (cacheRecentMsgIds == null || cacheRecentMsgIds.size() == 0) {
            CacheRecentMsgId entity = new CacheRecentMsgId();
            entity.setAdmin(MainApp.getInstance().getUserphone());
            entity.setMsgIdHex("");
            entity.setSendTimeHex(CommonUtils2.formatDate(Calendar.getInstance(), "yyMMddHHmmss"));
            CacheRecentMsgIdDao.getInstance().saveCacheRecentMsgId(entity);
        } else {
            for (CacheRecentMsgId cacheRecentMsgId : cacheRecentMsgIds) {
                // IDs are joined in list order with no separator. For example, "0A1B" and "0C2D"
                // become "0A1B0C2D".
                msgs += cacheRecentMsgId.getMsgIdHex();
            }
            String sendTime = cacheRecentMsgIds.get(cacheRecentMsgIds.size() - 1).getSendTimeHex();
            // A send is allowed only once the countdown has reached 0; a BAD signal stops it
            // before the timer is restarted.
            if (MainApp.getInstance().sentWaitSec == 0) {
                if (isBeidouSignCanSend() == BdSignalType.BDSIGNAL_BAD) {
                    showMsg("当前北斗信号太弱，无法同步离线消息");
                    return;
                }
                showMsg("正在进行同步离线消息");
                BeidouCallbacks.getInstance().requestUnreadMessages(sendTime, msgs);
                MainApp.getInstance().startNewSentWaitSecTimer();
            } else {
                showMsg("发送频度未到，请等待" + MainApp.getInstance().sentWaitSec + "秒");
            }
        }
    }


    /**
     * 获得登陆时返回的用户签名
     */
    public String getUsername() {
        return getConfig().getString("username", "");
    }

    /**
     * 获得登陆用户名
     */
    public String getUserphone() {
        return getConfig().getString("userphone", "");
    }

    /**
     * 获得震动开关
     */
    public boolean getVibrationSwitch() {
        return getConfig().getBoolean("vibrationSwitch", true);
    }

    /**
     * Returns true only when this package's process is found with IMPORTANCE_BACKGROUND. If the
     * process is not listed, it returns false.
     */
    public boolean isBackground() {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(mContext.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断北斗信号是否可以发送
     */
    public BdSignalType isBeidouSignCanSend() {
        // The L600 device or protocol type 2 lowers the per-value threshold to 2; otherwise it is
        // 4.
        if (InitialDtoMachineInfo.getInstance().isL600() || BeidouCommandHandler.protocalType == 2) {
            signalIsGood = 2;
        } else {
            signalIsGood = 4;
        }
        // The ten pairs cover every pair of the five levels, so GOOD means at least two levels
        // reach the threshold. For example, with threshold 4, gl = 5,0,0,4,0 is GOOD.
        if (((gl1 >= signalIsGood && gl2 >= signalIsGood)
                || (gl1 >= signalIsGood && gl3 >= signalIsGood)
                || (gl3 >= signalIsGood && gl2 >= signalIsGood))
                || ((gl4 >= signalIsGood && gl1 >= signalIsGood)
                || (gl4 >= signalIsGood && gl2 >= signalIsGood)
                || (gl4 >= signalIsGood && gl3 >= signalIsGood)
                || (gl4 >= signalIsGood && gl5 >= signalIsGood))
                || ((gl5 >= signalIsGood && gl1 >= signalIsGood)
                || (gl5 >= signalIsGood && gl2 >= signalIsGood)
                || (gl5 >= signalIsGood && gl3 >= signalIsGood))) {
            return BdSignalType.BDSIGNAL_GOOD;
        } else if ((gl1 < signalIsGood && gl2 < signalIsGood && gl3 < signalIsGood && gl4 < signalIsGood && gl5 < signalIsGood)) {
            return BdSignalType.BDSIGNAL_BAD;
        } else {
            return BdSignalType.BDSIGNAL_WEAK;
        }
    }

    public boolean isFirstOpen() {
        return getConfig().getBoolean("FirstOpen", true);
    }

    /**
     * Uses the same gating as getUnReadMessage: the countdown must be 0 and the signal not BAD,
     * and the timer restarts after the request.
     */
    public void locationCommit() {
        if (MainApp.getInstance().sentWaitSec == 0) {
            if (isBeidouSignCanSend() == BdSignalType.BDSIGNAL_BAD) {
                showMsg("当前北斗信号太弱，无法上报位置信息");
                return;
            }
            showMsg("正在上报位置信息");
            BeidouCallbacks.getInstance().commitLocation();
            MainApp.getInstance().startNewSentWaitSecTimer();
        } else {
            showMsg("发送频度未到，请等待" + MainApp.getInstance().sentWaitSec + "秒");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("dradebex.Mainapp", "onCreate...");
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            mobileSystemVersion = Build.BRAND + "：" + Build.MODEL + "#Android:" + android.os.Build.VERSION.RELEASE + "#dradebex:" + versionName;
            Log.d("dradebex.Mainapp", "" + mobileSystemVersion);

            // Only this path matches the brand and model text; the "L600" model check appears only
            // in the constructor.
            if (mobileSystemVersion.contains("alps：DRADEBEX P1")) {
                machineVersion = MachineVersion.L600.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("dradebex.Mainapp", e.getMessage());
            e.printStackTrace();
        }
        //创建一个桌面快捷方式
        createShortcut();
        // Makes getInstance return the platform-created application object, so a later init keeps
        // this instance.
        mainApp = this;
        sysContact = new Contact();
        sysContact.setId(100000L);
        sysContact.setPhone("10000000000");
        sysContact.setName("北辰团队");
        sysContact.setAdmin(getUserphone());
        sysContact.setSortLetter("+");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    public void removeActivity(Activity activity) {
        mList.remove(activity);
    }

    public void setAuthCode(String authcode) {
        getConfig().edit().putString("authcode", authcode).commit();
    }

    public void setBalance(float balance) {
        getConfig().edit().putFloat("balance", balance).commit();
    }


    public void setFirstOpen(boolean FirstOpen) {
        getConfig().edit().putBoolean("FirstOpen", FirstOpen).commit();
    }


    /**
     * 设置取定时消息的频度
     */
    public void setGetUnreadMsgFreq(int second) {
        getConfig().edit().putInt("getUnreadMsgFreq", second).commit();
    }

    /**
     * 设置上一次登陆的卡号
     */
    public void setLastCardNumber(String cardNumber) {
        getConfig().edit().putString("cardNumber", cardNumber).commit();
    }

    /**
     * 设置取定时位置上报的频度
     */
    public void setLocationCommitFreq(int second) {
        getConfig().edit().putInt("locationCommitFreq", second).commit();
    }


    public void setMsgId(int msgId) {
        getConfig().edit().putInt("msgId", msgId).commit();
    }

    public void setName(String name) {
        getConfig().edit().putString("name", name).commit();
    }


    public void setPassword(String password) {
        getConfig().edit().putString("password", password).commit();
    }

    /**
     * Prepends one "0" when the value is shorter than 7 characters. For example, "237457" becomes
     * "0237457". A null argument throws on length().
     */
    public void setServerCardNumber(String cardNumber) {
        if (cardNumber.length() < 7) {
            cardNumber = "0" + cardNumber;
        }
        getConfig().edit().putString("serverCardNumber", cardNumber).commit();
    }

    public void setSosMail(String SosMail) {
        getConfig().edit().putString("SosMail", SosMail).commit();
    }

    public void setSosMob(String SosMob) {
        getConfig().edit().putString("SosMob", SosMob).commit();
    }

    public void setSosName(String sosName) {
        getConfig().edit().putString("sosName", sosName).commit();
    }


    public void setSoundSwitch(boolean soundSwitch) {
        getConfig().edit().putBoolean("soundSwitch", soundSwitch).commit();
    }


    public void setSuggetionNote(String suggetionNote) {
        getConfig().edit().putString("suggetionNote", suggetionNote).commit();
    }

    /**
     * 保存登陆时返回的签名
     */
    public void setUsername(String username) {
        getConfig().edit().putString("username", username).commit();
    }

    /**
     * 保存登陆用户名
     */
    public void setUserphone(String userphone) {
        getConfig().edit().putString("userphone", userphone).commit();
    }


    /**
     * 设置震动开关
     */
    public void setVibrationSwitch(boolean vibrationSwitch) {
        getConfig().edit().putBoolean("vibrationSwitch", vibrationSwitch).commit();
    }

    /**
     * Shows the text 100 ms later on the handler's looper. One Toast is reused, so a new message
     * replaces the text of the previous one.
     */
    public void showMsg(String msg) {
        final String text = msg;
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(text);
                }
                toast.show();
            }
        }, 100);
    }

    //一键建联接口实现
    public void startConnectBle() {
        Log.i("connect", "startConnectBle：" + CommonUtils2.formatDate(Calendar.getInstance(), null));
        //一码建联中，强制只能有一次一码建联动作
        synchronized (this) {
            if (isConnecting) {
                return;
            } else {
                Log.i("connect", "startConnectBle-isConnecting-true：" + CommonUtils2.formatDate(Calendar.getInstance(), null));
                isConnecting = true;
            }
        }
        // Clearing this flag from elsewhere stops the loop after its current sleep, and no further
        // adapter reset happens.
        isRepeatConnecting = true;
        AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                while (isRepeatConnecting) {
                    try {
                        // The callback methods are empty; success is judged by reading
                        // isBeidouConnectNormal after the 6-second wait.
                        BeidouCallbacks.getInstance().connect(MainApp.getInstance().bleaddress, "", "", new HlConnectCallBack() {
                            @Override
                            public void onConnectSuccess(String msg) {
                            }

                            @Override
                            public void onDisconnect(String msg) {
                            }

                            @Override
                            public void onFailed(String msg) {
                            }
                        });
                        Thread.sleep(6000);

                        // If the link is still not normal, it disconnects and switches the
                        // Bluetooth adapter off and on, with pauses between steps, before trying
                        // again. Otherwise it leaves the loop.
                        if (!MainApp.getInstance().isBeidouConnectNormal && isRepeatConnecting) {
                            showMsg("正在尝试重新连接北斗设备");
                            BeidouCallbacks.getInstance().disconnect();
                            Thread.sleep(2000);
                            try {
                                BluetoothAdapter.getDefaultAdapter().disable();
                                Thread.sleep(1500);
                                BluetoothAdapter.getDefaultAdapter().enable();
                                Thread.sleep(2000);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                e.getCause();
                                e.printStackTrace();
                            }
                        } else {
                            //若重新连接成功，结束循环
                            break;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                        e.getCause();
                        e.printStackTrace();
                    }
                }
                // Reset only after the loop ends, which lets a later startConnectBle run again.
                isConnecting = false;
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
            }
        };
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs only while isBeidouConnectNormal is true, so it must be started after startHeartBeat.
     * It re-reads the frequency each round, so a changed setting applies after the current sleep
     * ends.
     */
    public void startGetUnReadMessage() {
        //定期获取取消息
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (isBeidouConnectNormal) {
                    int freq = MainApp.getInstance().getGetUnreadMsgFreq();
                    // 0 disables syncing; the thread keeps checking the setting every 60 seconds
                    // without calling getUnReadMessage.
                    if (freq == 0) {
                        try {
                            sleep(1 * 60 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    try {
                        sleep(freq * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked again after the long sleep, so a link lost during the wait ends the
                    // thread without sending.
                    if (isBeidouConnectNormal) {
                        getUnReadMessage();
                    } else {
                        return;
                    }
                }
            }
        };
        thread.start();
    }

    //检测北斗设备心跳
    public void startHeartBeat() {
        if (isBeidouConnectNormal) {
            return;
        }
        isBeidouConnectNormal = true;
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (isBeidouConnectNormal) {
                    try {
                        // While the card number is unknown, each round first requests it and then
                        // sends the heartbeat.
                        if (userCardNumber == null) {
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            //卡号未知时先发送读卡号指令
                            BeidouCallbacks.getInstance().readCardNumber();
                        }
                        BeidouCallbacks.getInstance().sendHeartBeat();
                        sleep(3000);
                        // One heartbeat is sent every 3 seconds; if nothing has been received for
                        // more than 12 seconds, it disconnects, asks for a reconnect and ends this
                        // thread. isBeidouConnectNormal is not changed in this method.
                        if (CommonUtils2.secondsBetween(BeidouCallbacks.getInstance().getLastReceiveTime(), Calendar.getInstance()) > 12) {
                            //心跳超时：断开并重新连接，结束本线程
                            BeidouCallbacks.getInstance().disconnect();
                            BeidouCallbacks.getInstance().reconnect();
                            break;
                        }
                    } catch (Exception e) {
                        //出错时继续下一轮心跳
                        try {
                            sleep(3000);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Same loop shape as startGetUnReadMessage. With the default frequency of 0, it only re-reads
     * the setting every minute.
     */
    public void startLocationCommit() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (isBeidouConnectNormal) {
                    int freq = MainApp.getInstance().getLocationCommitFreq();
                    if (freq == 0) {
                        try {
                            sleep(1 * 60 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    try {
                        sleep(freq * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isBeidouConnectNormal) {
                        locationCommit();
                    } else {
                        return;
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Synchronized and skipped while a countdown is running, so only one countdown thread exists
     * at a time.
     */
    public synchronized void startNewSentWaitSecTimer() {
        if (sentWaitSec != 0) {
            return;
        }
        // One second is added to sendFreq. With the initial -1 the result is 0, so the loop never
        // runs and no wait applies; sendFreq 60 gives a 61-second countdown.
        sentWaitSec = sendFreq + 1;
        AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                // Decrements before sleeping, so the value shown to the user falls by one each
                // second and reaches 0 after that many seconds.
                while (sentWaitSec > 0) {
                    sentWaitSec--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
            }
        };
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Creates the recent-chat row for a new peer or refreshes its last content and time. Only
     * incoming messages raise the unread count and trigger alerts, and the final update stores
     * everything, including the count on a newly saved row.
     */
    public void updateRecentChatTable(UserMessage userMessage) {
        RecentChat recentChat = RecentChatDao.getInstance().getRencentChatByChatTo(userMessage.getChatTo());
        if (recentChat == null) {
            recentChat = new RecentChat();
            recentChat.setLastContent(userMessage.getContent());
            recentChat.setLastUpdateTime(userMessage.getCreatedTime());
            recentChat.setChatTo(userMessage.getChatTo());
            recentChat.setAdmin(MainApp.getInstance().getUserphone());
            recentChat.setMsgType(userMessage.getMsgType());
            Contact contact = ContactDao.getInstance().getContactByPhone(userMessage.getChatTo());
            // With no saved contact, the name is the raw chatTo, unless chatTo equals sysContact's
            // phone, in which case the system contact's name is used.
            if (contact == null) {
                if (!userMessage.getChatTo().equals(MainApp.getInstance().sysContact.getPhone())) {
                    recentChat.setName(userMessage.getChatTo());
                } else {
                    contact = MainApp.getInstance().sysContact;
                    recentChat.setName(contact.getName());
                }
            } else {
                recentChat.setName(contact.getName());
            }
            recentChat = RecentChatDao.getInstance().saveRecentChat(recentChat);
        } else {
            recentChat.setAdmin(MainApp.getInstance().getUserphone());
            recentChat.setLastContent(userMessage.getContent());
            recentChat.setLastUpdateTime(userMessage.getCreatedTime());
        }
        if (userMessage.getIoType() == IOType.IN) {
            // The unread count is not raised while the user is already chatting with this peer
            // (currentChatTo matches).
            if (MainApp.currentChatTo == null || !MainApp.currentChatTo.equals(userMessage.getChatTo())) {
                recentChat.setUnReadCount(recentChat.getUnReadCount() + 1);
            }

            // In the background the alert goes to addBarInform; in the foreground, sound and
            // vibration follow the two switches.
            if (MainApp.getInstance().isBackground()) {//不在前台
                addBarInform(recentChat.getName(), recentChat.getLastContent());
            } else {
                //播放声音
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone rt = RingtoneManager.getRingtone(mContext.getApplicationContext(), uri);
                //震动
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern waits 100 ms, then vibrates 400 ms; -1 means it does not repeat.
                long[] pattern = {100, 400};
                // Both on: vibrate and ring. Sound off and vibration on: vibrate only. Sound on
                // and vibration off: ring only. Both off: nothing.
                if (MainApp.getInstance().getSoundSwitch() && MainApp.getInstance().getVibrationSwitch()) {
                    vibrator.vibrate(pattern, -1);
                    rt.play();
                } else {
                    if (!MainApp.getInstance().getSoundSwitch()) {
                        if (MainApp.getInstance().getVibrationSwitch()) {
                            vibrator.vibrate(pattern, -1);
                        }
                    } else {
                        rt.play();
                    }
                }
            }
        }
        RecentChatDao.getInstance().updateRecentChat(recentChat);
    }
}
