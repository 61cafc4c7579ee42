/*
 * Starts the app's shared services when the process starts, in a fixed order. The order is the NIM
 * IM SDK and its UI kit, MiPush (main process only), the Baidu map SDK with a LocationService, the
 * wristband library's scanner and connector, the X5 web core, and then MQTT, crash reporting,
 * Stetho and MMKV. onCreate stores the running App in a static field that getInstance hands out.
 * It also creates the preferences, the activity list and the fixed wristband user, so the
 * notification config, activity tracking and user getters all need onCreate to have run. The
 * notification config is stored as a byte string in the default SharedPreferences and cached in
 * memory after the first read.
 */
package com.rendavio.nmbd.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.lorrovel.bluetoothle.connector.TryTimeStrategy;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.facebook.stetho.Stetho;
import com.garmetor.wristband.WristbandApplication;
import com.garmetor.wristband.bean.config.NotificationConfig;
import com.zenretro.hsbdimlibrary.BuildConfig;
import com.zenretro.hsbdimlibrary.dao.ImDatabase;
import com.zenretro.hsbdimlibrary.pojo.DefaultUser;
import com.zenretro.hsbdimlibrary.util.MqttUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.rendavio.nmbd.ImUtils.DemoCache;
import com.rendavio.nmbd.ImUtils.SessionHelper;
import com.rendavio.nmbd.activity.communicationActivity;
import com.rendavio.nmbd.bean.User;
import com.rendavio.nmbd.networks.OkHttpRequest;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.service.LocationService;
import com.rendavio.nmbd.utils.LogcatHelper;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.pgyersdk.crash.PgyCrashManager;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class App extends WristbandApplication {

    public static final String TAG = "App";

    /**
     * MiPush credentials, passed to MiPushClient.registerPush both in onCreate and in reInitPush.
     */
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    /**
     * 网易云信IM appkey
     */
    private static String appKey = "YOUR_NIM_APP_KEY";

    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * Created in onCreate after the Baidu SDK is set up, so getLocationService returns null before
     * that.
     */
    private LocationService mLocationService;
    /**
     * Assigned as the first step of onCreate; getInstance returns it from then on.
     */
    private static App instance;
    /**
     * Shared by every caller: NIMClient.init reads it once in onCreate, and each call to
     * loginInfo(String, String) overwrites it, so it stays null until that method gives it a
     * value.
     */
    private static LoginInfo loginInfo;
    static LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Only setDefaultUser fills this, so getDefaultUser returns null until that has been called.
     */
    private DefaultUser user;

    public DefaultUser getDefaultUser() {
        return user;
    }

    public void setDefaultUser(DefaultUser user) {
        this.user = user;
    }

    public ImDatabase getDb() {
        return ImDatabase.getInstance(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other step so that code run later in startup can reach this object
        // through getInstance.
        instance = this;
        // Must come before NIMClient.init, because options() calls getAppCacheDir and its fallback
        // path reads DemoCache.getContext().
        DemoCache.setContext(this);
        QNHttp.init(new OkHttpRequest());
        // Only the process whose name equals the package name registers MiPush; any other process
        // of the app skips it.
        if (shouldInit()) {
            MiPushClient.registerPush(this, APP_ID, APP_KEY);
        }
        // Runs in every process and passes whatever loginInfo holds at this moment, which is null
        // unless loginInfo(String, String) ran earlier in this process.
        NIMClient.init(this, loginInfo, options());
        if (NIMUtil.isMainProcess(this)) {
            // 以下操作在主进程中进行：UI相关初始化、通知开关
            initUIKit();
            NIMClient.toggleNotification(true);
        }
        // The Baidu SDK is initialised and switched to BD09LL coordinates before the
        // LocationService is built on the next line.
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        mLocationService = new LocationService(this);
        // Started here and stopped again in onTerminate.
        LogcatHelper.getInstance(this).start();//日志开启
        // mSharedPreferences stays null until this line, so setNotificationConfig and loadConfig
        // depend on onCreate having passed it.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
        WristbandApplication.init(instance);
        WristbandApplication.setDebugEnable(true);
        WristbandApplication.getDeviceScanner().setScanPeriods(15000);
        // Returns 1000 whatever tryTimes is, so every retry gets the same value; for example,
        // tryTimes 1 and tryTimes 5 both give 1000.
        WristbandApplication.getDeviceConnector().setTryTimeStrategy(new TryTimeStrategy() {
            @Override
            public int nextTryTimes(int tryTimes) {
                return 1000;
            }
        });
        initUser();
        initTBS();
        // The list exists only from here on, so calling addActivity_, removeActivity_ or
        // removeALLActivity_ before onCreate throws a NullPointerException.
        activityList = new ArrayList<>();
        initIm();

    }

    /**
     * Installs MQTT and the utility library, registers the crash manager and initialises MMKV
     * last. The DEBUG flag checked here comes from the IM library's BuildConfig imported above.
     */
    private void initIm() {
        MqttUtil.install(this);
        Utils.init(this);
        PgyCrashManager.register();  //初始化蒲公英
        if (BuildConfig.DEBUG) {
            Stetho.initializeWithDefaults(getApplicationContext());
        }
        MMKV.initialize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes kept in
        // secondary dex files can already be loaded during startup.
        MultiDex.install(this);
    }

    private void initTBS() {
        //预加载x5内核
       initX5();
    }

    private void initX5() {
        // Both callbacks are empty, so startup never waits on the X5 result and ignores whether it
        // succeeded.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean success) {
                //x5內核初始化完成的回调
            }

            @Override
            public void onCoreInitFinished() {

            }

        });
    }

    /**
     * Built once by initUser and returned as the same object by getWristbandUser.
     */
    private User mFakeUser;
    /**
     * Lazy cache: filled by setNotificationConfig or, on first read, by loadConfig.
     */
    private NotificationConfig mNotificationConfig;
    private SharedPreferences mSharedPreferences;

    private List<Activity> activityList;

    /**
     * Finishes and drops the activity only if it is tracked; an activity that was never added is
     * left alone.
     */
    public void removeActivity_(Activity activity) {
        if (activityList.contains(activity)) {
            activityList.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity but leaves them in activityList, so the list still holds finished
     * activities afterwards.
     */
    public void removeALLActivity_() {
        //通过循环，把集合中的所有Activity销毁
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * The contains check keeps one entry per activity, so adding the same activity twice stores it
     * once.
     */
    public void addActivity_(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);//把当前Activity添加到集合中
        }
    }

    /**
     * NIM IMKit init
     */
    private void initUIKit() {
        // Called only from the main process, through onCreate.
        NimUIKit.init(this, buildUIKitOptions());

        // 设置会话中点击事件Session event listener
        SessionHelper.init();
    }

    public LocationService getLocationService() {
        return mLocationService;
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * Fixed profile: id 1, 170 height, 65 weight, born 1990-01-01, worn on the left, returned by
     * getWristbandUser.
     */
    private void initUser() {
        mFakeUser = new User();
        mFakeUser.setId(1);
        mFakeUser.setHeight(170);
        mFakeUser.setWeight(65);
        try {
            // This pattern matches the literal, so the parse succeeds. If a parse did fail, the
            // stack trace is printed and the birthday stays unset while the other fields are still
            // filled.
            mFakeUser.setBirthday(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("1990-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mFakeUser.setWearLeft(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private SDKOptions options() {//初始化NIM/SDK的时候需要SDKOptions
        // Builds the NIM options: status bar alerts with a green LED that is on 1000 ms and off
        // 1500 ms, vibration and ringing, and an SDK storage root at getAppCacheDir + "/nim".
        SDKOptions options = new SDKOptions();
        // 新消息通知提醒的状态栏配置
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.vibrate = true;
        config.ring = true;
        // Uses the device's default alarm tone URI, stored as a string.
        config.notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
        config.notificationEntrance = communicationActivity.class;//云信相关的界面
        options.statusBarNotificationConfig = config;
        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = getAppCacheDir(this) + "/nim";
        // 配置预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = 240;

        return options;
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    /**
     获取可以存放图片的目录
     */
    static String getAppCacheDir(Context context) {
        String storageRootPath = null;

        try {
            // SD卡应用扩展存储区
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 取不到时使用 SDCard/应用包名 目录
        if (TextUtils.isEmpty(storageRootPath)) {
            // The fallback reads the package name from DemoCache's context, not from the context
            // argument, so DemoCache.setContext must have run first.
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + DemoCache.getContext().getPackageName();
        }

        return storageRootPath;
    }

    //sdk登陆参数信息
    public static LoginInfo loginInfo(String token, String account) {
        // Each call keeps the info of the account and token it is given, so a later login signs in
        // as its own user; an empty token (no NetEase account) gives null.
        loginInfo = "".equals(token) ? null : new LoginInfo(account, token, appKey);
        // A null token does not equal "", so it still yields a LoginInfo, built with a null token.
        return loginInfo;
    }

    /**
     * Returns the App stored by onCreate. Before that, each call builds a new App that is never
     * stored.
     */
    public static App getInstance() {
        if (instance == null) {
            return new App();
        }
        return instance;
    }

    /**
     * Walks the running processes and returns true only when one entry matches both this pid and
     * the package name; a process named "<package>:remote" never matches.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers with the application context taken from the argument and uses the same credentials
     * as onCreate.
     */
    public static void reInitPush(Context context) {
        // 注册push服务
        MiPushClient.registerPush(context.getApplicationContext(), APP_ID, APP_KEY);
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
        LogcatHelper.getInstance(this).stop();

    }

    @Override
    public void onTrimMemory(int level) {
        // 程序在内存清理的时候执行
        super.onTrimMemory(level);
    }

    public void setNotificationConfig(NotificationConfig notificationConfig) {
        // The config bytes go into a String as ISO-8859-1, one char a byte, so loadConfig gets
        // every byte back unchanged.
        mSharedPreferences.edit().putString("NotificationConfig", new String(notificationConfig.getValues(), StandardCharsets.ISO_8859_1)).apply();
        mNotificationConfig = notificationConfig;
    }

    /**
     * With nothing saved, the "" default turns into an empty byte array, and NotificationConfig is
     * built from that.
     */
    private void loadConfig() {
        String notificationConfigStr = mSharedPreferences.getString("NotificationConfig", "");
        mNotificationConfig = new NotificationConfig(notificationConfigStr.getBytes(StandardCharsets.ISO_8859_1));
    }

    public NotificationConfig getNotificationConfig() {
        // Loads from preferences only the first time, while the cache is still null; later calls
        // return the cached object.
        if (mNotificationConfig == null) {
            loadConfig();
        }
        return mNotificationConfig;
    }

    public User getWristbandUser() {
        // Null until initUser has run in onCreate.
        return mFakeUser;
    }
}
