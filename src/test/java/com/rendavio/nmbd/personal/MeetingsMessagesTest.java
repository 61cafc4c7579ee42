package com.rendavio.nmbd.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.ChooseFriendActivity;
import com.rendavio.nmbd.activity.LeaderDetailActivity;
import com.rendavio.nmbd.activity.LeaderMessageListActivity;
import com.rendavio.nmbd.activity.LoginActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.MeetingDetailActivity;
import com.rendavio.nmbd.activity.MeetingNoticeActivity;
import com.rendavio.nmbd.activity.MessageListActivity;
import com.rendavio.nmbd.activity.PublishCommentActivity;
import com.rendavio.nmbd.activity.PublishLeaderActivity;
import com.rendavio.nmbd.activity.PublishMeetingActivity;
import com.rendavio.nmbd.activity.ResetPasswordActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Meeting notices, the leader message board and the message list, reached from the home screen
 * (or a tapped push); also the shared steps of PersonalScreensTest (second user, lists, clicks).
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingsMessagesTest extends AppTestBase {
    /** The seed's second user; she gets her password through the reset screen. */
    static final String LI = "13800138001";
    static final String LI_PASSWORD = "li0001";

    @Test
    public void publishMeetingToChosenRecipients() {
        logIn();
        MeetingNoticeActivity notices = openMeetingNotices();
        tap(notices.findViewById(R.id.more_img));
        PublishMeetingActivity publish = next(notices, PublishMeetingActivity.class);
        ShadowToast.reset();
        tap(publish.findViewById(R.id.up_tv));
        assertEquals("标题不能为空", toast());

        String title = "村两委会议" + System.nanoTime();
        publishMeeting(publish, title, "李红", "王刚");
        assertEquals("发布成功", toast());
        assertTrue(publish.isFinishing());
        assertTrue(texts(rowWith(list(openMeetingNotices(), R.id.meeting_notification_lv), title)).contains("张明"));
    }

    @Test
    public void meetingDetailCountsReadersAndOffersRepostToCreator() throws Exception {
        logIn();
        MeetingNoticeActivity notices = openMeetingNotices();
        tap(notices.findViewById(R.id.more_img));
        String title = "党员大会" + System.nanoTime();
        publishMeeting(next(notices, PublishMeetingActivity.class), title, "李红");

        MeetingDetailActivity detail = openMeeting(title);
        assertEquals("李红", text(detail, R.id.receiver));
        assertEquals("1", text(detail, R.id.fail_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.up_tv).getVisibility());
        ShadowToast.reset();
        tap(detail.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("发布成功", toast());

        logInAsLi();
        View row = rowWith(list(openMeetingNotices(), R.id.meeting_notification_lv), title);
        assertEquals(View.VISIBLE, row.findViewById(R.id.read_status_tv).getVisibility());
        assertEquals(View.GONE, openMeeting(title).findViewById(R.id.up_tv).getVisibility());

        logIn();
        detail = openMeeting(title);
        assertEquals("1", text(detail, R.id.success_num));
        assertEquals("李红", text(detail, R.id.receiver_success));
        assertEquals(View.GONE, detail.findViewById(R.id.up_tv).getVisibility());
        // opened by its publisher, who is no recipient, it reads 已读 in his list
        row = rowWith(list(openMeetingNotices(), R.id.meeting_notification_lv), title);
        assertEquals(View.GONE, row.findViewById(R.id.read_status_tv).getVisibility());
    }

    @Test
    public void leaderMessagePostedShowsOnBoardAndInDetail() {
        MainActivity main = home(logIn());
        click(main, R.id.leader_msg_img);
        LeaderMessageListActivity board = next(main, LeaderMessageListActivity.class);
        rowWith(list(board, R.id.meeting_notification_lv), "建议明年硬化东风村三组村道。");
        click(board, R.id.more_img);
        PublishLeaderActivity publish = next(board, PublishLeaderActivity.class);
        ShadowToast.reset();
        click(publish, R.id.button);
        assertEquals("内容不能为空", toast());
        String content = "建议增设便民服务点" + System.nanoTime();
        type(publish, R.id.basic_info_tv, content);
        click(publish, R.id.button);
        waitFor(publish::isFinishing);

        click(main, R.id.leader_msg_img);
        board = next(main, LeaderMessageListActivity.class);
        rowWith(list(board, R.id.meeting_notification_lv), content).performClick();
        final LeaderDetailActivity detail = next(board, LeaderDetailActivity.class);
        waitFor(() -> content.equals(text(detail, R.id.content_tv)));
        assertEquals("张明", text(detail, R.id.author_tv));
        // the author may answer only once someone has commented
        waitFor(() -> detail.findViewById(R.id.more_img).getVisibility() == View.GONE);
    }

    @Test
    public void commentOnLeaderMessageShowsUnderIt() {
        MainActivity main = home(logIn());
        click(main, R.id.leader_msg_img);
        LeaderMessageListActivity board = next(main, LeaderMessageListActivity.class);
        rowWith(list(board, R.id.meeting_notification_lv), "建议明年硬化东风村三组村道。").performClick();
        final LeaderDetailActivity detail = next(board, LeaderDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.more_img).getVisibility() == View.VISIBLE);
        click(detail, R.id.more_img);
        PublishCommentActivity reply = next(detail, PublishCommentActivity.class);
        ShadowToast.reset();
        click(reply, R.id.commit_btn);
        assertEquals("请输入内容", toast());
        String content = "已列入明年计划" + System.nanoTime();
        type(reply, R.id.basic_info_tv, content);
        click(reply, R.id.commit_btn);
        waitFor(reply::isFinishing);

        rowWith(list(board, R.id.meeting_notification_lv), "建议明年硬化东风村三组村道。").performClick();
        LeaderDetailActivity again = next(board, LeaderDetailActivity.class);
        assertTrue(texts(rowWith(list(again, R.id.record_events_main_lv), content)).contains("张明"));
    }

    @Test
    public void readingMessagesClearsUnreadCount() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, logInAsLi()).setup();
        MainActivity main = home.get();
        final TextView remind = main.findViewById(R.id.remind_tv);
        waitFor(() -> remind.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(remind.getText().toString()) > 0);
        click(main, R.id.msg_img);
        home.pause().stop();
        MessageListActivity messages = next(main, MessageListActivity.class);
        rowWith(list(messages, R.id.pull_scorll), "系统通知");

        // Back from the list: the home screen comes to the front again.
        messages.finish();
        home.restart().start().resume();
        waitFor(() -> remind.getVisibility() == View.GONE);
        assertEquals("0", remind.getText().toString());
    }

    /** A tapped meeting push (msgType 2) opens the meeting notices. */
    static MeetingNoticeActivity openMeetingNotices() {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"msgType\":\"2\"}");
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        return Robolectric.buildActivity(MeetingNoticeActivity.class, started(app, MeetingNoticeActivity.class)).setup().get();
    }

    /** Waits until the screen is started (from any context), passing over other started intents. */
    static Intent started(Context from, Class<?> screen) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf((Application) from.getApplicationContext()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static MeetingDetailActivity openMeeting(final String title) {
        MeetingNoticeActivity notices = openMeetingNotices();
        tapRow(list(notices, R.id.meeting_notification_lv), title);
        final MeetingDetailActivity detail = next(notices, MeetingDetailActivity.class);
        waitFor(() -> title.equals(text(detail, R.id.meeting_title_tv)));
        return detail;
    }

    /** Fills the publish form, picks the recipients in the chooser and sends; waits for the toast. */
    static void publishMeeting(PublishMeetingActivity publish, String title, String... recipients) {
        type(publish, R.id.title_tv, title);
        type(publish, R.id.content_tv, "请准时参加。");
        tap(publish.findViewById(R.id.add_iv));
        ShadowActivity.IntentForResult choose = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(ChooseFriendActivity.class.getName(), choose.intent.getComponent().getClassName());
        ChooseFriendActivity chooser = Robolectric.buildActivity(ChooseFriendActivity.class, choose.intent).setup().get();
        for (String recipient : recipients) {
            tapRow(list(chooser, R.id.person_lv), recipient);
        }
        tap(chooser.findViewById(R.id.ensuer_tv));
        assertEquals(2, shadowOf(chooser).getResultCode());
        shadowOf(publish).receiveResult(choose.intent, 2, shadowOf(chooser).getResultIntent());
        List<View> chosen = rows((GridView) publish.findViewById(R.id.name_gv));
        for (int i = 0; i < recipients.length; i++) {
            assertEquals(recipients[i], texts(chosen.get(i)).get(0));
        }
        ShadowToast.reset();
        tap(publish.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /** Waits for a row showing the text on the screen and taps it; the list clicks it once the press has shown. */
    static void tapRow(final AbsListView list, final String text) {
        final View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        tap(found[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Idles the main looper (ButterKnife's debouncer re-enables clicks there). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Takes the screen the given one started, checks its class and starts it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Resets a user's password with the SMS code the server sent (read from its /sms outbox). */
    static ResetPasswordActivity resetPassword(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.txt_find_pwd);
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        type(reset, R.id.user_ed, phone);
        ShadowToast.reset();
        click(reset, R.id.btn_get_verify_code);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        type(reset, R.id.pwd_ed, password);
        type(reset, R.id.re_input_word_et, password);
        type(reset, R.id.et_verify_code, smsCode(phone));
        ShadowToast.reset();
        click(reset, R.id.login_btn);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return reset;
    }

    static String smsCode(String phone) throws Exception {
        java.net.URL url = new java.net.URL(server.origin() + "/sms?telephone=" + phone);
        try (java.util.Scanner in = new java.util.Scanner(url.openStream(), "UTF-8")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /** Logs in as the second user (after giving her a known password) and returns the home intent. */
    static Intent logInAsLi() throws Exception {
        resetPassword(LI, LI_PASSWORD);
        // The reset has already opened a login screen; this waits for the login's own home screen.
        return started(typeLogin(LI, LI_PASSWORD), MainActivity.class);
    }

    static MainActivity home(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static ListView list(Activity screen, int id) {
        View v = screen.findViewById(id);
        return v instanceof ListView ? (ListView) v : (ListView) ((PullToRefreshBase<?>) v).getRefreshableView();
    }

    /** Rows of the list as fresh views from its adapter, headers left out. */
    static List<View> rows(AbsListView list) {
        List<View> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        if (adapter == null) {
            return rows;
        }
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
        for (int i = headers; i < adapter.getCount() - footers; i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** Waits for a row showing the text and returns it. */
    static View rowWith(final AbsListView list, final String text) {
        final View[] found = new View[1];
        waitFor(() -> {
            for (View row : rows(list)) {
                if (texts(row).contains(text)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** All texts shown in a view tree. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
