package com.rendavio.nmbd.logs;

import static com.rendavio.nmbd.logs.LogsTest.click;
import static com.rendavio.nmbd.logs.LogsTest.homeTile;
import static com.rendavio.nmbd.logs.LogsTest.later;
import static com.rendavio.nmbd.logs.LogsTest.list;
import static com.rendavio.nmbd.logs.LogsTest.open;
import static com.rendavio.nmbd.logs.LogsTest.pick;
import static com.rendavio.nmbd.logs.LogsTest.pickDate;
import static com.rendavio.nmbd.logs.LogsTest.pickPhoto;
import static com.rendavio.nmbd.logs.LogsTest.rowWith;
import static com.rendavio.nmbd.logs.LogsTest.text;
import static com.rendavio.nmbd.logs.LogsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.VideoView;

import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.ExperienceSunAcivity;
import com.rendavio.nmbd.activity.ExperienceSunDetailAcivity;
import com.rendavio.nmbd.activity.FolkDiaryActivity;
import com.rendavio.nmbd.activity.FolkDiaryDetailActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.PartyOranizationActivity;
import com.rendavio.nmbd.activity.SelectFolkDiaryTimeActivity;
import com.rendavio.nmbd.activity.VideoPlayActivity;
import com.rendavio.nmbd.activity.ViewPageImage;
import com.rendavio.nmbd.activity.VolunteerActivity;
import com.rendavio.nmbd.activity.WantHelpActivity;
import com.rendavio.nmbd.activity.WantHelpDetailActivity;
import com.rendavio.nmbd.bean.WriteFolkDiaryActivity;
import com.rendavio.nmbd.networks.QNHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Folk diaries, help requests and experience posts: list, write, read, comment, edit. */
@RunWith(RobolectricTestRunner.class)
public class DiariesTest extends AppTestBase {

    private static String submit(android.app.Activity screen) {
        ShadowToast.reset();
        later();
        tap(screen.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void writeFolkDiaryThenFindByAreaReadCommentAndEditIt() {
        FolkDiaryActivity diaries = open(FolkDiaryActivity.class, homeTile(R.id.folk_diary_layout));
        tap(diaries.findViewById(R.id.more_img));
        WriteFolkDiaryActivity write = open(WriteFolkDiaryActivity.class, shadowOf(diaries).getNextStartedActivity());
        pick(write, write.findViewById(R.id.up_video_img), ".mp4");
        final View thumb = write.findViewById(R.id.process_img);
        waitFor(thumb::hasOnClickListeners); // the copy is done and the upload under way
        waitForHttp();
        type(write, R.id.weather_et, "多云");
        type(write, R.id.work_log_et, "入户走访");
        type(write, R.id.address_et, "东风村三组");
        type(write, R.id.village_et, "东风村");
        type(write, R.id.recorder_et, "日记记录人");
        type(write, R.id.reason_et, "灌溉用水纠纷");
        type(write, R.id.process_et, "现场协调");
        type(write, R.id.result_et, "双方和解");
        type(write, R.id.advice_et, "修建水渠");
        type(write, R.id.participate_et, "村两委");
        type(write, R.id.week_et, "星期三");
        GridView types = write.findViewById(R.id.grid_type);
        tap(types.getChildAt(18).findViewById(R.id.check_type));
        assertEquals("日期不能为空", submit(write));

        tap(write.findViewById(R.id.set_time));
        String date = pickDate(write, SelectFolkDiaryTimeActivity.class, 1);
        assertEquals(date, text(write.getWindow().getDecorView(), R.id.set_time_tv));
        assertTrue(date, date.matches("\\d{4}-[1-9]\\d?-[1-9]\\d?"));
        assertEquals("提交成功", submit(write));
        assertTrue(write.isFinishing());

        // listed under the diary's village in the area filter, not under another area
        FolkDiaryActivity again = open(FolkDiaryActivity.class, new Intent(write, FolkDiaryActivity.class));
        final Spinner areas = again.findViewById(R.id.area_name_sp);
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 4);
        final ListView rows = list(again.getWindow().getDecorView(), R.id.record_events_main_lv);
        waitFor(() -> rowWith(rows, R.id.create_user_name, "张明") != null);
        int village = -1;
        int other = -1;
        for (int i = 1; i < areas.getAdapter().getCount(); i++) {
            if ("东风村".equals(areas.getAdapter().getItem(i).toString())) {
                village = i;
            } else if (!"城关镇".equals(areas.getAdapter().getItem(i).toString())) {
                other = i;
            }
        }
        // the other area has no diary: its reply shows the empty view and no row of 东风村
        areas.setSelection(other);
        final View none = again.findViewById(R.id.none);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        waitForHttp();
        assertNull(rowWith(rows, R.id.area_name_tv, "东风村"));
        areas.setSelection(village);
        waitFor(() -> rowWith(rows, R.id.area_name_tv, "东风村") != null);

        rowWith(rows, R.id.area_name_tv, "东风村").performClick();
        FolkDiaryDetailActivity detail = open(FolkDiaryDetailActivity.class, shadowOf(again).getNextStartedActivity());
        final View d = detail.getWindow().getDecorView();
        waitFor(() -> !text(d, R.id.reason_tv).isEmpty());
        assertEquals("灌溉用水纠纷", text(d, R.id.reason_tv));
        assertTrue(text(d, R.id.info_type_tv).startsWith("纠纷"));
        assertEquals(date, text(d, R.id.date_tv));
        // the saved video plays from the detail (screens started earlier in this test are still queued)
        shadowOf(detail).clearNextStartedActivities();
        tap(d.findViewById(R.id.video_rl));
        VideoPlayActivity player = open(VideoPlayActivity.class, shadowOf(detail).getNextStartedActivity());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertTrue(video.getVideoPath(), video.getVideoPath().startsWith(server.origin() + "/upload/")
                && video.getVideoPath().endsWith(".mp4"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        type(detail, R.id.input_content_et, "处理及时");
        assertEquals("提交成功", submit(detail));
        FolkDiaryDetailActivity reread = open(FolkDiaryDetailActivity.class, detail.getIntent());
        final ListView comments = list(reread.getWindow().getDecorView(), R.id.record_events_main_lv);
        waitFor(() -> rowWith(comments, R.id.content_tv, "处理及时") != null);

        final View r = reread.getWindow().getDecorView();
        waitFor(() -> !text(r, R.id.reason_tv).isEmpty());
        while (shadowOf(reread).getNextStartedActivity() != null) {
            // screens started earlier in this test (the date picker) are still queued
        }
        tap(reread.findViewById(R.id.more_img));
        WriteFolkDiaryActivity edit = open(WriteFolkDiaryActivity.class, shadowOf(reread).getNextStartedActivity());
        assertEquals("修改民情日记", text(edit.getWindow().getDecorView(), R.id.title_txt));
        assertEquals("现场协调", text(edit.getWindow().getDecorView(), R.id.process_et));
        // the diary has no photo yet: the edit form takes one
        pickPhoto(edit, edit.findViewById(R.id.gridView));
        // a refused edit takes its spinner off the form
        type(edit, R.id.result_et, "");
        assertEquals("结果不能为空", submit(edit));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(edit, R.id.result_et, "已签调解协议");
        assertEquals("提交成功", submit(edit));
        FolkDiaryDetailActivity edited = open(FolkDiaryDetailActivity.class, detail.getIntent());
        final View e = edited.getWindow().getDecorView();
        waitFor(() -> !text(e, R.id.result_tv).isEmpty());
        assertEquals("已签调解协议", text(e, R.id.result_tv));
        assertEquals(date, text(e, R.id.date_tv));
        assertEquals(1, ((GridView) e.findViewById(R.id.image_url_iv)).getAdapter().getCount());
    }

    @Test
    public void askForHelpWithPhotoThenReadAndComment() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        tap(main.findViewById(R.id.tab4_ll));
        tap(main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.page_layout_4));
        PartyOranizationActivity party = open(PartyOranizationActivity.class, shadowOf(main).getNextStartedActivity());
        tap(party.findViewById(R.id.want_help));
        WantHelpActivity help = open(WantHelpActivity.class, shadowOf(party).getNextStartedActivity());
        tap(help.findViewById(R.id.want_help_ll));
        VolunteerActivity ask = open(VolunteerActivity.class, shadowOf(help).getNextStartedActivity());
        GridView grid = ask.findViewById(R.id.gridView);
        pickPhoto(ask, grid);
        // while the photo goes up on its own thread, the grid keeps its photo and add tile
        ShadowToast.reset();
        later();
        tap(ask.findViewById(R.id.up_tv));
        for (int i = 0; i < 50; i++) {
            assertEquals(2, grid.getAdapter().getCount());
            Thread.sleep(10);
        }
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(ask, R.id.title_et, "求助修路");
        type(ask, R.id.text_et, "村口道路塌陷，请求支援");
        type(ask, R.id.unit_et, "交通局");
        // The server refuses the first submit; the second one carries the photo once.
        Object request = ReflectionHelpers.getStaticField(QNHttp.class, "iRequest");
        OkHttpClient client = ReflectionHelpers.getField(request, "client");
        boolean[] refused = new boolean[1];
        ReflectionHelpers.setField(request, "client", client.newBuilder().addInterceptor(chain -> {
            if (refused[0] || !chain.request().url().encodedPath().endsWith("/seekHelp/add")) {
                return chain.proceed(chain.request());
            }
            refused[0] = true;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"success\":false,\"msg\":\"系统繁忙\"}")).build();
        }).build());
        try {
            later();
            tap(ask.findViewById(R.id.up_tv));
            waitFor(() -> refused[0]);
            waitForHttp();
        } finally {
            ReflectionHelpers.setField(request, "client", client);
        }
        assertEquals("提交成功", submit(ask));

        WantHelpActivity again = open(WantHelpActivity.class, new Intent(ask, WantHelpActivity.class));
        final ListView rows = list(again.getWindow().getDecorView(), R.id.record_events_main_lv);
        waitFor(() -> rowWith(rows, R.id.title_tv, "求助修路") != null);
        rowWith(rows, R.id.title_tv, "求助修路").performClick();
        WantHelpDetailActivity detail = open(WantHelpDetailActivity.class, shadowOf(again).getNextStartedActivity());
        final View d = detail.getWindow().getDecorView();
        waitFor(() -> !text(d, R.id.news_unit_tv).isEmpty());
        assertTrue(text(d, R.id.news_unit_tv).contains("交通局"));
        assertTrue(text(d, R.id.news_content_tv).contains("村口道路塌陷"));
        assertEquals(1, ((GridView) d.findViewById(R.id.image_url_iv)).getAdapter().getCount());

        type(detail, R.id.input_content_et, "已派人查看");
        assertEquals("提交成功", submit(detail));
        final ListView comments = list(d, R.id.record_events_main_lv);
        waitFor(() -> rowWith(comments, R.id.content_tv, "已派人查看") != null);
    }

    /** The intent as the framework hands it on: written to a parcel and read back, so its lists are copies. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void helpPhotoDeletedInTheViewerIsTheOneTakenOff() {
        logIn();
        VolunteerActivity ask = open(VolunteerActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VolunteerActivity.class));
        GridView grid = ask.findViewById(R.id.gridView);
        pickPhoto(ask, grid);
        pickPhoto(ask, grid);
        Object second = grid.getAdapter().getItem(1);
        tap(grid.getChildAt(0).findViewById(R.id.image_iv));
        ShadowActivity.IntentForResult started = shadowOf(ask).getNextStartedActivityForResult();
        ViewPageImage viewer = open(ViewPageImage.class, parcelled(started.intent));
        tap(viewer.findViewById(R.id.more_img_1));
        shadowOf(ask).receiveResult(started.intent, shadowOf(viewer).getResultCode(),
                parcelled(shadowOf(viewer).getResultIntent()));
        LogsTest.idle();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(second, grid.getAdapter().getItem(0));
    }

    @Test
    public void experiencePostsListOpenAndComment() {
        logIn();
        ExperienceSunAcivity posts = open(ExperienceSunAcivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ExperienceSunAcivity.class));
        final ListView rows = list(posts.getWindow().getDecorView(), R.id.record_events_main_lv);
        waitFor(() -> rowWith(rows, R.id.title_tv, "亮身份转作风的实践") != null);
        rowWith(rows, R.id.title_tv, "亮身份转作风的实践").performClick();
        ExperienceSunDetailAcivity detail = open(ExperienceSunDetailAcivity.class, shadowOf(posts).getNextStartedActivity());
        final View d = detail.getWindow().getDecorView();
        waitFor(() -> !text(d, R.id.title_tv).isEmpty());
        assertEquals("亮身份转作风的实践", text(d, R.id.title_tv));
        assertEquals("李红", text(d, R.id.author_tv));
        assertEquals("东风村", text(d, R.id.enterpraise_tv));

        ShadowToast.reset();
        type(detail, R.id.evaluet_et, "");
        click(detail.findViewById(R.id.up_tv));
        assertNotNull(ShadowToast.getLatestToast());
        type(detail, R.id.evaluet_et, "很受启发");
        assertEquals("提交成功", submit(detail));
        final ListView comments = list(d, R.id.record_events_main_lv);
        waitFor(() -> rowWith(comments, R.id.content_tv, "很受启发") != null);
    }
}
