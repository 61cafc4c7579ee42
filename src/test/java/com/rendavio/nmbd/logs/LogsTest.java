package com.rendavio.nmbd.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.DailyLogActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.ui.MonthDateView;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.NewsDetailUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

/** Work logs: the log home with its two tabs, writing, reading, commenting and editing village and sink logs. */
@RunWith(RobolectricTestRunner.class)
public class LogsTest extends AppTestBase {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, opens the home and taps the tile with the given id on the 首页 tab's header. */
    static Intent homeTile(int tileId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        idle();
        View page = main.getSupportFragmentManager().getFragments().get(0).getView();
        tap(page.findViewById(tileId));
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** Opens the screen the activity started for a result; returns it with the started intent's request. */
    static <T extends Activity> T openForResult(Activity from, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(requestCode, next.requestCode);
        return open(type, next.intent);
    }

    /** Hands the child's result back to the parent the way the framework does. */
    static void returnResult(Activity parent, Activity child) {
        ShadowActivity.IntentForResult next = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(next.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Lets over a second of wall-clock time pass (submit buttons take one click a second). */
    static void later() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /** Taps the field where it shows on the screen, then types into it. */
    static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        tap(field);
        field.setText(text);
        // The form scrolls the caret into sight
        settle(field.getRootView());
    }

    /** A frame drawn a second later, as the screen draws them, ends the form's scroll before the next tap. */
    static void settle(View root) {
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Swipes the list to its end, as a user does to reach its footer. */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
    }

    /** Taps the submit button with the network down (the server's port closed); waits for the send to fail. */
    static void submitOffline(View button) throws IOException {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("nmbd.server", "http://127.0.0.1:" + closed);
        later();
        ShadowDialog.reset();
        tap(button);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        settle(button.getRootView()); // the closed dialog hands the focus back to the field, which scrolls into sight
        System.setProperty("nmbd.server", server.origin());
    }

    /** Number of work rows the detail lists. */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps a day in the middle row of the calendar (always a day of the month); returns the date it gives. */
    static String pickDate(Activity parent, Class<? extends Activity> pickerType, int requestCode) {
        Activity picker = openForResult(parent, pickerType, requestCode);
        MonthDateView calendar = picker.findViewById(R.id.monthDateView);
        assertTrue(calendar.getWidth() > 0);
        float x = calendar.getWidth() * 3.5f / 7;
        float y = calendar.getHeight() * 2.5f / 6;
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(picker.isFinishing());
        returnResult(parent, picker);
        return shadowOf(picker).getResultIntent().getStringExtra("time_str");
    }

    /** A picture file handed back by the gallery through the image picker's own result path. */
    public static void pickPhoto(Activity host, GridView grid) {
        View addCell = grid.getChildAt(grid.getChildCount() - 1);
        pick(host, addCell.findViewById(R.id.image_iv), ".png");
    }

    /** Taps the add tile and hands back a file with the suffix from the gallery, through the picker's result path. */
    static void pick(Activity host, View tile, String suffix) {
        tap(tile);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile(suffix))));
        idle();
    }

    static File photoFile(String suffix) {
        try {
            File f = File.createTempFile("photo", suffix, RuntimeEnvironment.getApplication().getCacheDir());
            FileOutputStream out = new FileOutputStream(f);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            out.close();
            return f;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static ListView list(View root, int id) {
        return ((PullToRefreshBase<ListView>) root.findViewById(id)).getRefreshableView();
    }

    /** The view's text; "" while it is not there yet (detail screens add their fields once the log arrives). */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The row whose view holds the text, or null. */
    static View rowWith(ListView list, int textId, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            View t = row.findViewById(textId);
            if (t instanceof TextView && text.equals(((TextView) t).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void writeVillageLogThenFindReadCommentAndEditIt() throws IOException {
        DailyLogActivity home = open(DailyLogActivity.class, homeTile(R.id.dialy_log_layout));
        tap(home.findViewById(R.id.more_img));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.pop_computer));
        com.rendavio.nmbd.bean.WriteDailyLogActivity write =
                open(com.rendavio.nmbd.bean.WriteDailyLogActivity.class, shadowOf(home).getNextStartedActivity());

        final Spinner categories = write.findViewById(R.id.title_sp);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
        categories.setSelection(1);
        idle();
        tap(write.findViewById(R.id.add_iv));
        com.rendavio.nmbd.activity.ItemActivity item = openForResult(write, com.rendavio.nmbd.activity.ItemActivity.class, 1);
        assertEquals("矛盾调解", text(item.getWindow().getDecorView(), R.id.category_tv));
        type(item, R.id.content_et, "调解邻里纠纷两起");
        tap(item.findViewById(R.id.sure_btn));
        returnResult(write, item);

        tap(write.findViewById(R.id.set_time));
        String date = pickDate(write, com.rendavio.nmbd.activity.SelectTimeActivity.class, 2);
        assertEquals(date, text(write.getWindow().getDecorView(), R.id.set_time_tv));
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
        pickPhoto(write, write.findViewById(R.id.gridView));
        assertEquals(2, ((GridView) write.findViewById(R.id.gridView)).getAdapter().getCount());

        type(write, R.id.name_tv, "王队长");
        type(write, R.id.cadre_total_et, "5");
        type(write, R.id.cadre_present_et, "4");
        type(write, R.id.reason_et, "一人病假");
        type(write, R.id.record_name_et, "记录员甲");
        type(write, R.id.village_name_et, "东风村");
        type(write, R.id.weather_et, "晴");
        type(write, R.id.participate_people_et, "全体队员");
        ShadowToast.reset();
        tap(write.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());

        // the log shows on the village-cadre tab of a fresh log home
        DailyLogActivity again = open(DailyLogActivity.class, new Intent(write, DailyLogActivity.class));
        Fragment village = again.getSupportFragmentManager().getFragments().get(0);
        final ListView logs = list(village.getView(), R.id.record_events_main_lv);
        waitFor(() -> rowWith(logs, R.id.name_tv, "记录员甲") != null);
        View row = rowWith(logs, R.id.name_tv, "记录员甲");
        assertEquals("东风村", text(row, R.id.area_name_tv));
        row.performClick();
        com.rendavio.nmbd.activity.DailyLogDetailActivity detail = open(com.rendavio.nmbd.activity.DailyLogDetailActivity.class,
                shadowOf(again).getNextStartedActivity());
        final View d = detail.getWindow().getDecorView();
        waitFor(() -> !text(d, R.id.record_name).isEmpty());
        assertEquals("记录员甲", text(d, R.id.record_name));
        assertEquals("王队长", text(d, R.id.name_tv));
        assertEquals(date, text(d, R.id.time_tv_below));
        assertEquals("全体队员", text(d, R.id.participate_people));
        ListView items = list(d, R.id.record_events_main_lv);
        assertNotNull(rowWith(items, R.id.content_tv, "调解邻里纠纷两起"));
        assertEquals(1, ((GridView) d.findViewById(R.id.image)).getAdapter().getCount());

        type(detail, R.id.input_content_et, "记录很详细");
        ShadowToast.reset();
        tap(detail.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        scrollToEnd(list(d, R.id.record_events_main_lv));
        tap(d.findViewById(R.id.comment_tv));
        com.rendavio.nmbd.activity.WorkDailyCommentActivity comments = open(com.rendavio.nmbd.activity.WorkDailyCommentActivity.class,
                shadowOf(detail).getNextStartedActivity());
        final ListView commentList = list(comments.getWindow().getDecorView(), R.id.party_building_lv);
        waitFor(() -> rowWith(commentList, R.id.content_tv, "记录很详细") != null);
        assertEquals("张明", text(rowWith(commentList, R.id.content_tv, "记录很详细"), R.id.user_name_tv));

        // the author edits the log from its detail screen
        tap(detail.findViewById(R.id.more_img));
        com.rendavio.nmbd.activity.ChangeLogAcivity change = open(com.rendavio.nmbd.activity.ChangeLogAcivity.class,
                shadowOf(detail).getNextStartedActivity());
        assertEquals("晴", ((EditText) change.findViewById(R.id.weather_et)).getText().toString());
        assertEquals(2, ((GridView) change.findViewById(R.id.gridView)).getAdapter().getCount());
        type(change, R.id.weather_et, "小雨");
        submitOffline(change.findViewById(R.id.up_tv));
        later();
        ShadowToast.reset();
        tap(change.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(change).getNextStartedActivity();
        assertEquals(DailyLogActivity.class.getName(), back.getComponent().getClassName());
        com.rendavio.nmbd.activity.DailyLogDetailActivity edited = open(com.rendavio.nmbd.activity.DailyLogDetailActivity.class,
                detail.getIntent());
        final View e = edited.getWindow().getDecorView();
        waitFor(() -> !text(e, R.id.weather).isEmpty());
        assertEquals("小雨", text(e, R.id.weather));
        assertEquals("记录员甲", text(e, R.id.record_name));
        assertNotNull(rowWith(list(e, R.id.record_events_main_lv), R.id.content_tv, "调解邻里纠纷两起"));
        assertEquals(1, ((GridView) e.findViewById(R.id.image)).getAdapter().getCount());
    }

    @Test
    public void sinkTabWithAnExpiredLoginOffersOnlyAllAreas() {
        logIn();
        new LoginInfoUtils().saveToken("expired-token");
        DailyLogActivity home = open(DailyLogActivity.class, new Intent(RuntimeEnvironment.getApplication(), DailyLogActivity.class));
        waitForHttp();
        Spinner areas = home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.area_name_sp);
        assertEquals(1, areas.getAdapter().getCount());
        assertEquals("全部", areas.getAdapter().getItem(0));
    }

    @Test
    public void writeSinkLogThenReadCommentAndEditIt() throws Exception {
        DailyLogActivity home = open(DailyLogActivity.class, homeTile(R.id.dialy_log_layout));
        tap(home.findViewById(R.id.more_img));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.pop_financial));
        com.rendavio.nmbd.bean.WriteSinkDailyLogActivity write =
                open(com.rendavio.nmbd.bean.WriteSinkDailyLogActivity.class, shadowOf(home).getNextStartedActivity());
        type(write, R.id.cadre_total_et, "8");
        type(write, R.id.cadre_present_et, "7");
        type(write, R.id.reason_et, "一人出差");
        type(write, R.id.record_name_et, "下沉记录员");
        type(write, R.id.village_name_et, "东风村");
        type(write, R.id.weather_et, "阴");
        type(write, R.id.responsible_person, "李干部");
        type(write, R.id.responsible_person2, "何干部");
        type(write, R.id.work_status, "走访农户十户");
        type(write, R.id.other_work_status, "整理档案");
        later();
        ShadowToast.reset();
        tap(write.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("时间不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!write.isFinishing());

        tap(write.findViewById(R.id.set_time));
        String date = pickDate(write, com.rendavio.nmbd.activity.SelectTimeActivity.class, 2);
        // a picked video shows its row and uploads; its row plays the uploaded file
        pick(write, write.findViewById(R.id.up_video_img), ".mp4");
        final View thumb = write.findViewById(R.id.process_img);
        waitFor(thumb::hasOnClickListeners); // the copy ("compression") is done and the upload under way
        waitForHttp();
        tap(write.findViewById(R.id.ll));
        assertEquals(com.rendavio.nmbd.activity.VideoPlayActivity.class.getName(),
                shadowOf(write).getNextStartedActivityForResult().intent.getComponent().getClassName());
        String video = new NewsDetailUtils().getVideoUrl();
        assertTrue(video, video.startsWith(server.origin() + "/upload/") && video.endsWith(".mp4"));
        new NewsDetailUtils().saveVideoUrl("");
        submitOffline(write.findViewById(R.id.up_tv));
        ShadowToast.reset();
        later();
        tap(write.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());

        DailyLogActivity again = open(DailyLogActivity.class, new Intent(write, DailyLogActivity.class));
        Fragment sink = again.getSupportFragmentManager().getFragments().get(1);
        final ListView logs = list(sink.getView(), R.id.record_events_main_lv);
        waitFor(() -> rowWith(logs, R.id.name_tv, "下沉记录员") != null);
        rowWith(logs, R.id.name_tv, "下沉记录员").performClick();
        com.rendavio.nmbd.activity.SinkDailyLogDetailActivity detail = open(com.rendavio.nmbd.activity.SinkDailyLogDetailActivity.class,
                shadowOf(again).getNextStartedActivity());
        final View d = detail.getWindow().getDecorView();
        waitFor(() -> !text(d, R.id.record_name).isEmpty());
        assertEquals(date, text(d, R.id.time_tv_below));
        assertEquals("8", text(d, R.id.cadre_total_tv));
        assertEquals("整理档案", text(d, R.id.other_work_status));
        assertEquals("无", text(d, R.id.leader_check_status));
        assertTrue(d.findViewById(R.id.video_rl).isShown());
        assertEquals(2, rows(list(d, R.id.record_events_main_lv))); // each typed row once, after a failed send
        assertEquals(video, new NewsDetailUtils().getVideoUrl());

        type(detail, R.id.input_content_et, "下沉工作扎实");
        ShadowToast.reset();
        tap(detail.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        scrollToEnd(list(d, R.id.record_events_main_lv));
        tap(d.findViewById(R.id.comment_tv));
        com.rendavio.nmbd.activity.SingDailyCommentActivity comments = open(com.rendavio.nmbd.activity.SingDailyCommentActivity.class,
                shadowOf(detail).getNextStartedActivity());
        final ListView commentList = list(comments.getWindow().getDecorView(), R.id.party_building_lv);
        waitFor(() -> rowWith(commentList, R.id.content_tv, "下沉工作扎实") != null);

        tap(detail.findViewById(R.id.more_img));
        com.rendavio.nmbd.bean.ChangeDailyLogActivity change = open(com.rendavio.nmbd.bean.ChangeDailyLogActivity.class,
                shadowOf(detail).getNextStartedActivity());
        assertEquals("8", ((EditText) change.findViewById(R.id.cadre_total_et)).getText().toString());
        assertEquals("7", ((EditText) change.findViewById(R.id.cadre_present_et)).getText().toString());
        assertEquals("李干部", ((EditText) change.findViewById(R.id.responsible_person)).getText().toString());
        type(change, R.id.cadre_present_et, "8");
        type(change, R.id.reason_et, "无");
        submitOffline(change.findViewById(R.id.up_tv));
        ShadowToast.reset();
        later();
        tap(change.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // the same log now reads the new values; no second log was made
        com.rendavio.nmbd.activity.SinkDailyLogDetailActivity edited = open(com.rendavio.nmbd.activity.SinkDailyLogDetailActivity.class,
                detail.getIntent());
        final View e = edited.getWindow().getDecorView();
        waitFor(() -> !text(e, R.id.record_name).isEmpty());
        assertEquals("8", text(e, R.id.cadre_present_tv));
        assertEquals("无", text(e, R.id.reason_tv));
        assertEquals(2, rows(list(e, R.id.record_events_main_lv)));
        assertEquals(date, text(e, R.id.time_tv_below));
        DailyLogActivity third = open(DailyLogActivity.class, new Intent(write, DailyLogActivity.class));
        final ListView logs3 = list(third.getSupportFragmentManager().getFragments().get(1).getView(), R.id.record_events_main_lv);
        waitFor(() -> rowWith(logs3, R.id.name_tv, "下沉记录员") != null);
        int n = 0;
        for (int i = logs3.getHeaderViewsCount(); i < logs3.getAdapter().getCount(); i++) {
            View row = logs3.getAdapter().getView(i, null, logs3);
            n += "下沉记录员".equals(text(row, R.id.name_tv)) ? 1 : 0;
        }
        assertEquals(1, n);
    }

    @Test
    public void villageLogFormRefusesMissingFieldsInScreenOrder() {
        logIn();
        com.rendavio.nmbd.bean.WriteDailyLogActivity write = open(com.rendavio.nmbd.bean.WriteDailyLogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.rendavio.nmbd.bean.WriteDailyLogActivity.class));
        ShadowToast.reset();
        tap(write.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("队长姓名不能为空", ShadowToast.getTextOfLatestToast());
        // the refused submit leaves the add-photo cell on the form
        GridView grid = write.findViewById(R.id.gridView);
        pickPhoto(write, grid);
        assertEquals(2, grid.getAdapter().getCount());
        type(write, R.id.name_tv, "王队长");
        type(write, R.id.cadre_total_et, "5");
        ShadowToast.reset();
        tap(write.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("驻村干部总人数在位数不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!write.isFinishing());
    }

    @Test
    public void villageLogRefusedByTheServerStopsTheDialogWithAMessage() {
        logIn();
        com.rendavio.nmbd.bean.WriteDailyLogActivity write = open(com.rendavio.nmbd.bean.WriteDailyLogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.rendavio.nmbd.bean.WriteDailyLogActivity.class));
        tap(write.findViewById(R.id.set_time));
        pickDate(write, com.rendavio.nmbd.activity.SelectTimeActivity.class, 2);
        type(write, R.id.name_tv, "王队长");
        type(write, R.id.cadre_total_et, "5");
        type(write, R.id.cadre_present_et, "5");
        type(write, R.id.reason_et, "无");
        type(write, R.id.record_name_et, "记录员甲");
        type(write, R.id.village_name_et, "东风村");
        type(write, R.id.weather_et, "晴");
        type(write, R.id.participate_people_et, "全体队员");
        // the login has run out on the server meanwhile, so the server refuses the log
        new com.rendavio.nmbd.utils.LoginInfoUtils().saveToken("expired");
        ShadowToast.reset();
        ShadowDialog.reset();
        tap(write.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!write.isFinishing());
    }
}
