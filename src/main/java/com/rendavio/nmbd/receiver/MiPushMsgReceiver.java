/*
 * Handles MiPush SDK callbacks for the app. When a notification arrives, the receiver plays the
 * default notification sound, raises the launcher badge to the stored count plus one and, for
 * msgType "00", opens ForceOfflineDialog. A clicked notification has its JSON content parsed into
 * AuthMiMsg, and notification() opens the screen for its msgType. Command and register results
 * record the registration id, alias, topic and accepted time window in instance fields; a
 * successful register command also saves the id to preferences under "regId". Permission requests
 * from the SDK are forwarded to PermissionActivity through the "permissions" extra.
 */
package com.rendavio.nmbd.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.MeetingNoticeActivity;
import com.rendavio.nmbd.activity.MessageListActivity;
import com.rendavio.nmbd.activity.NewsDetailActivity;
import com.rendavio.nmbd.activity.WorkDailyCommentActivity;
import com.rendavio.nmbd.ui.ForceOfflineDialog;
import com.rendavio.nmbd.utils.BadgeUtil;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.PreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MiPushMsgReceiver extends PushMessageReceiver {

    public static final String START_PENDINGTASK = "1001";
    public static final String START_AUDITTASK = "1002";

    /**
     * These fields hold the last values seen in SDK callbacks and live only on this receiver
     * instance; only mRegId is also written to preferences, in onCommandResult.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Topic wins over alias, and alias over user account: only the first non-empty value is
        // stored, and the other fields keep their earlier values.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        Gson gson = new Gson();
        AuthMiMsg msg;
        // Content that is not valid JSON becomes null, and notification() then opens nothing
        // instead of throwing.
        try {
            msg = gson.fromJson(mMessage, AuthMiMsg.class);
        } catch (JsonSyntaxException e) {
            msg = null;
        }
        notification(context,msg);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();

        // The sound plays for every arriving notification, before its content is parsed or its
        // type is known.
        startAlarm(context);
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }

        MainActivity main = new MainActivity();
        String count = loginInfoUtils.getCount();

        // The stored count is a string, so "4" gives a badge of 5; a value parseInt cannot read
        // throws NumberFormatException. This method does not store the raised number back.
        initDeskNum(context, Integer.parseInt(count) + 1);
        Gson gson = new Gson();
        AuthMiMsg msg;
        try {
            msg = gson.fromJson(mMessage, AuthMiMsg.class);
        } catch (JsonSyntaxException e) {
            msg = null;
        }
        // msgType "00" opens the offline dialog. NEW_TASK is needed because a receiver context has
        // no activity task to start into; unparseable content skips this check.
        if (msg != null && "00".equals(msg.getMsgType())) {
            Intent dialogIntent = new Intent();
            dialogIntent.setClass(context, ForceOfflineDialog.class);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialogIntent);
        }

    }

    /**
     * 桌面图标未读信息
     *
     * @param context 上下文对象
     * @param number  数量
     */
    private void initDeskNum(Context context, int number) {
        //调用桌面数字服务
        BadgeUtil.setBadgeCount(context, number, R.mipmap.ic_launcher);

    }

    /**
     * 播放通知提示音
     */
    private static void startAlarm(Context cx) {
        // Uses the device's default notification sound; when none is set the URI is null and the
        // method returns silently.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (uri == null) {
            return;
        }
        Ringtone rt = RingtoneManager.getRingtone(cx, uri);
        rt.play();
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null instead of throwing, so a result with an empty argument
        // list stores null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only result code 0 counts as success; any other code leaves the stored fields
            // unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // Saving to preferences lets the id outlive this receiver instance; no other field
                // is persisted.
                PreferenceUtils.getInstance().save("regId", mRegId);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // The accepted push time window arrives as two arguments, start first and end second.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }

    }

    /**
     * Handles a register result like onCommandResult does, but keeps the id in memory only and
     * does not save it to preferences.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }

    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        // The activity route is taken only when both the device and the app's target SDK are
        // Marshmallow or later, where runtime permission requests apply; otherwise only super's
        // handling runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            // 通过弹出activity的形式获取权限
            Intent intent = new Intent();
            intent.putExtra("permissions", permissions);
            intent.setComponent(new ComponentName(context.getPackageName(),
                    PermissionActivity.class.getCanonicalName()));
            // NEW_TASK allows the start from a non-activity context, and MULTIPLE_TASK lets the
            // permission screen open in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Gson maps the pushed JSON onto these fields by name; this class reads only msgType and
     * extra.
     */
    public class AuthMiMsg {
        private String title;
        private String content;
        private AuthMiMsgDetail extra;
        private String notificationType;
        private String msgType;
        private String pushPlatform;
        private String isdisturb;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsdisturb()
        {
            return isdisturb;
        }

        public void setIsdisturb(String isdisturb)
        {
            this.isdisturb = isdisturb;
        }

        public AuthMiMsgDetail getExtra() {
            return extra;
        }

        public void setExtra(AuthMiMsgDetail extra) {
            this.extra = extra;
        }

        public String getNotificationType()
        {
            return notificationType;
        }

        public void setNotificationType(String notificationType)
        {
            this.notificationType = notificationType;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getPushPlatform() {
            return pushPlatform;
        }

        public void setPushPlatform(String pushPlatform) {
            this.pushPlatform = pushPlatform;
        }
    }

    /**
     * Holds the id of the item a notification refers to; notification() reads contentId directly
     * for types "1" and "8".
     */
    private class AuthMiMsgDetail {
        private String contentId;
    }

    /**
     * Called from onNotificationMessageClicked with the parsed message, or with null when parsing
     * failed.
     */
    private void notification(Context context, AuthMiMsg msg) {
        // Types "1" and "8" also need extra.contentId. "2" opens meeting notices and "3" the
        // message list. Any other type, or none, opens nothing.
        if (msg == null || msg.getMsgType() == null) {
            return;
        }
        if (msg.getMsgType().equals("1")) {                                         //新闻类
            Intent intent = new Intent();
            intent.setClass(context, NewsDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The news screen receives the id under the key "newsId".
            intent.putExtra("newsId", msg.getExtra().contentId);
            context.startActivity(intent);
        } else if (msg.getMsgType().equals("2")) {                                      //通知类
            Intent intent = new Intent();
            intent.setClass(context, MeetingNoticeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (msg.getMsgType().equals("3")) {                                      //消息提醒
            Intent intent = new Intent();
            intent.setClass(context, MessageListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (msg.getMsgType().equals("8")) {                                      //评论类
            Intent intent = new Intent();
            intent.setClass(context, WorkDailyCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The comment screen receives the id under "Id", with type fixed to "0".
            intent.putExtra("Id", msg.getExtra().contentId);
            intent.putExtra("type", "0");
            context.startActivity(intent);
        }
    }


}
