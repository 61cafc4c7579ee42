package com.rendavio.nmbd.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.LoginActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.MeetingNoticeActivity;
import com.rendavio.nmbd.activity.MessageListActivity;
import com.rendavio.nmbd.activity.NewsDetailActivity;
import com.rendavio.nmbd.activity.WorkDailyCommentActivity;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.receiver.MiPushMsgReceiver;
import com.rendavio.nmbd.receiver.PermissionActivity;
import com.rendavio.nmbd.ui.ForceOfflineDialog;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.PreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** MiPush: registration reported to the server, arrived and tapped messages, the permission request. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    /**
     * Android builds a manifest receiver for each broadcast, after App.onCreate; Robolectric builds
     * it once, before, so its LoginInfoUtils would hold the App of an earlier test. Built anew here.
     */
    @Before
    public void freshReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof MiPushMsgReceiver) {
                app.unregisterReceiver(w.getBroadcastReceiver());
                app.registerReceiver(new MiPushMsgReceiver(), w.getIntentFilter());
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers a MiPush message as the push service would; the phone has a notification sound. */
    private static void deliver(String action, String content) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        Intent intent = new Intent(action);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    /** The push registrations the server has stored. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> registrations() throws Exception {
        Field f = BackendServer.class.getDeclaredField("data");
        f.setAccessible(true);
        synchronized (server) {
            return (List<JsonObject>) ((Map<String, List<JsonObject>>) f.get(server)).get("pushRegistrations");
        }
    }

    @Test
    public void registrationIdIsSavedAndReportedOnceThePhonePermissionIsGranted() throws Exception {
        idle();
        String regId = PreferenceUtils.getInstance().get("regId");
        assertFalse("App start registers with MiPush", regId.isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Refused: nothing is reported.
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        Thread.sleep(300);
        idle();
        int before = registrations() == null ? 0 : registrations().size();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> {
            try {
                List<JsonObject> regs = registrations();
                return regs != null && regs.stream().anyMatch(o -> regId.equals(o.get("regId").getAsString())
                        && "1".equals(o.get("userId").getAsString()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // One registration per user: the report replaces the user's earlier one.
        assertTrue(registrations().size() <= before + 1);
    }

    @Test
    public void forceOfflineMessageRaisesBadgeAndLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        final LoginInfoUtils info = new LoginInfoUtils();
        // The home screen shows the count it loaded and stored.
        waitFor(() -> !((TextView) main.findViewById(R.id.remind_tv)).getText().toString().isEmpty());
        int count = Integer.parseInt(info.getCount());
        shadowOf(app).clearNextStartedActivities();

        deliver(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, "{\"title\":\"下线通知\",\"msgType\":\"00\"}");
        assertEquals(count + 1, lastBadge());

        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ForceOfflineDialog.class.getName(), dialogIntent.getComponent().getClassName());
        ForceOfflineDialog offline = Robolectric.buildActivity(ForceOfflineDialog.class, dialogIntent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号已经在异地登录，请及时确认登录信息！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("", info.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(offline.isFinishing());

        // Logged out, a second push still raises the badge (on the cleared count).
        deliver(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, "{\"title\":\"下线通知\",\"msgType\":\"00\"}");
        assertEquals(1, lastBadge());
    }

    /** The count of the last badge update the app broadcast. */
    private static int lastBadge() {
        Intent badge = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) {
                badge = i;
            }
        }
        assertNotNull(badge);
        return badge.getIntExtra("badge_count", -1);
    }

    @Test
    public void otherArrivedMessagesOpenNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new LoginInfoUtils().saveCount("3");
        shadowOf(app).clearNextStartedActivities();
        deliver(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, "{\"title\":\"新闻\",\"msgType\":\"1\",\"extra\":{\"contentId\":\"1\"}}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messagesWithoutATypeOpenNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new LoginInfoUtils().saveCount("3");
        shadowOf(app).clearNextStartedActivities();
        deliver(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, "{\"title\":\"通知\"}");
        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "{\"title\":\"通知\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappedMessageOpensItsScreenByType() {
        Application app = RuntimeEnvironment.getApplication();
        logIn();
        shadowOf(app).clearNextStartedActivities();

        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "{\"msgType\":\"1\",\"extra\":{\"contentId\":\"1\"}}");
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        final NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, news).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.audit_user_tv)).getText().toString().contains("镇党委办"));

        String[][] cases = {
                {"2", MeetingNoticeActivity.class.getName()},
                {"3", MessageListActivity.class.getName()},
                {"8", WorkDailyCommentActivity.class.getName()},
        };
        for (String[] c : cases) {
            deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "{\"msgType\":\"" + c[0] + "\",\"extra\":{\"contentId\":\"1\"}}");
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(c[1], opened.getComponent().getClassName());
            if (c[0].equals("8")) {
                // The work-log comment screen starts with the log's id.
                assertEquals("1", opened.getStringExtra("Id"));
                Robolectric.buildActivity(WorkDailyCommentActivity.class, opened).setup();
            }
        }
        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "{\"msgType\":\"5\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void permissionRequestReRegistersOnlyWhenGranted() {
        Application app = RuntimeEnvironment.getApplication();
        idle();
        String[] wanted = {Manifest.permission.READ_PHONE_STATE};
        Intent error = new Intent(PushMessageReceiver.ACTION_ERROR);
        error.setPackage(app.getPackageName());
        error.putExtra(PushMessageReceiver.EXTRA_PERMISSIONS, wanted);
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(error);
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());

        PreferenceUtils.getInstance().save("regId", "");
        PermissionActivity denied = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        assertEquals(wanted[0], shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        denied.onRequestPermissionsResult(1, wanted, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(denied.isFinishing());
        assertEquals("", PreferenceUtils.getInstance().get("regId"));

        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        granted.onRequestPermissionsResult(1, wanted, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(granted.isFinishing());
        assertFalse(PreferenceUtils.getInstance().get("regId").isEmpty());
    }
}
