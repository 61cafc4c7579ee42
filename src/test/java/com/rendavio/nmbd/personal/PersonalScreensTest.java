package com.rendavio.nmbd.personal;

import static com.rendavio.nmbd.personal.MeetingsMessagesTest.click;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.home;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.idle;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.list;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.logInAsLi;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.next;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.resetPassword;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.rowWith;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.started;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.tapRow;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.text;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.texts;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.toast;
import static com.rendavio.nmbd.personal.MeetingsMessagesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;

import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.AboutSoftActivity;
import com.rendavio.nmbd.activity.ChangePersonalInfoActivity;
import com.rendavio.nmbd.activity.FriendsFirstActivity;
import com.rendavio.nmbd.activity.JobStatusActivity;
import com.rendavio.nmbd.activity.LoginActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.PartyFeeActivity;
import com.rendavio.nmbd.activity.PartyFeeStipulateActivity;
import com.rendavio.nmbd.activity.PartyOranizationActivity;
import com.rendavio.nmbd.activity.PersonalCreditActivity;
import com.rendavio.nmbd.activity.PersonalCreditDetailActivity;
import com.rendavio.nmbd.activity.ReportSafetyActivity;
import com.rendavio.nmbd.activity.ReportTypeActivity;
import com.rendavio.nmbd.activity.ResetPasswordActivity;
import com.rendavio.nmbd.activity.SetUpActivity;
import com.rendavio.nmbd.activity.VolunteerActivity;
import com.rendavio.nmbd.activity.WantHelpActivity;
import com.rendavio.nmbd.activity.WantHelpDetailActivity;
import com.rendavio.nmbd.activity.communicationActivity;
import com.rendavio.nmbd.logs.LogsTest;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.dradebex.CommunicationActivity;
import com.rendavio.nmbd.ui.MonthDateView;
import com.rendavio.nmbd.utils.LoginInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/** The personal tab's screens and the password reset from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest extends AppTestBase {

    /** Taps a personal-tab row of the home screen and returns the intent it started. */
    private static Intent row(MainActivity main, int id) {
        tap(main.findViewById(R.id.tab4_ll));
        tap(main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(id));
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(MainActivity main, int id, Class<T> screen) {
        Intent intent = row(main, id);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void resetPasswordWithSmsCodeThenLogIn() throws Exception {
        ResetPasswordActivity reset = resetPassword(MeetingsMessagesTest.LI, "li2468");
        assertEquals("重置成功", toast());
        Intent login = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(MeetingsMessagesTest.LI, login.getStringExtra("phone"));
        final LoginActivity again = typeLogin(MeetingsMessagesTest.LI, "li2468");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("李红", new LoginInfoUtils().getName());
    }

    @Test
    public void resetRefusesWrongCodeAndMismatchedPasswords() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.txt_find_pwd);
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        type(reset, R.id.user_ed, "123");
        click(reset, R.id.btn_get_verify_code);
        assertEquals("电话号码格式错误", toast());
        type(reset, R.id.user_ed, "13900000000");
        ShadowToast.reset();
        click(reset, R.id.btn_get_verify_code);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号未注册", toast());

        type(reset, R.id.user_ed, MeetingsMessagesTest.LI);
        type(reset, R.id.pwd_ed, "aaa111");
        type(reset, R.id.re_input_word_et, "bbb222");
        click(reset, R.id.login_btn);
        assertEquals("两次密码不一致", toast());
        type(reset, R.id.re_input_word_et, "aaa111");
        type(reset, R.id.et_verify_code, "000000");
        click(reset, R.id.login_btn);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void dutyCalendarReportsTodayOnly() {
        MainActivity main = home(logIn());
        Intent intent = row(main, R.id.page_layout_1);
        ActivityController<JobStatusActivity> controller = Robolectric.buildActivity(JobStatusActivity.class, intent).setup();
        final JobStatusActivity duty = controller.get();
        final MonthDateView calendar = duty.findViewById(R.id.monthDateView);
        Calendar today = Calendar.getInstance();
        final int month = today.get(Calendar.MONTH);
        // a month back and forth: later fetches must leave the calendar on this month
        waitFor(() -> !text(duty, R.id.work_days_tv).isEmpty());
        tap(duty.findViewById(R.id.iv_left));
        waitFor(() -> calendar.getmSelMonth() != month);
        tap(duty.findViewById(R.id.iv_right));
        waitFor(() -> calendar.getmSelMonth() == month);
        ShadowToast.reset();
        tapDay(duty, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        assertEquals("只能提交今日的状态", toast());

        tapDay(duty, today.get(Calendar.DAY_OF_MONTH));
        final ReportTypeActivity report = next(duty, ReportTypeActivity.class);
        final Spinner types = report.findViewById(R.id.title_sp);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0);
        types.setSelection(0);
        idle();
        assertEquals("在岗", types.getSelectedItem());
        ShadowToast.reset();
        tap(report.findViewById(R.id.up_tv));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交成功", toast());
        assertTrue(report.isFinishing());

        controller.pause().resume();
        waitFor(() -> "1".equals(text(duty, R.id.work_days_tv)));
        assertEquals(month, calendar.getmSelMonth());
        ShadowToast.reset();
        tapDay(duty, today.get(Calendar.DAY_OF_MONTH));
        assertEquals("今日已上报", toast());
    }

    /** Taps the calendar cell of a day of the shown (current) month. */
    private static void tapDay(JobStatusActivity duty, int day) {
        MonthDateView calendar = duty.findViewById(R.id.monthDateView);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = day - 1 + first.get(Calendar.DAY_OF_WEEK) - 1;
        float x = (cell % 7 + 0.5f) * (calendar.getWidth() / 7);
        float y = (cell / 7 + 0.5f) * (calendar.getHeight() / 6);
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void addressBookListsContactsAndOpensOne() {
        MainActivity main = home(logIn());
        FriendsFirstActivity book = open(main, R.id.page_layout_3, FriendsFirstActivity.class);
        assertTrue(texts(rowWith(list(book, R.id.record_events_lv), "李红")).contains("13800138001"));
        rowWith(list(book, R.id.record_events_lv), "王刚");
        tapRow(list(book, R.id.record_events_lv), "李红");
        Intent chat = shadowOf(book).getNextStartedActivity();
        assertEquals(CommunicationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("李红", chat.getStringExtra("name"));
    }

    @Test
    public void partyOrganizationOpensFeeInfoAndRules() {
        MainActivity main = home(logIn());
        PartyOranizationActivity org = open(main, R.id.page_layout_4, PartyOranizationActivity.class);
        assertEquals("我的党组织", text(org, R.id.show_title));
        tap(org.findViewById(R.id.party_fee_payment));
        PartyFeeActivity fee = next(org, PartyFeeActivity.class);
        assertEquals("张明", text(fee, R.id.ueser_name_tv));
        assertEquals("城关镇", text(fee, R.id.area_name_tv));
        assertEquals("城关镇党委", text(fee, R.id.party_organization_name));
        tap(fee.findViewById(R.id.party_fee_stipulate));
        PartyFeeStipulateActivity rules = next(fee, PartyFeeStipulateActivity.class);
        assertTrue(texts(rules.findViewById(android.R.id.content)).toString().contains("交纳1.5%"));
    }

    @Test
    public void personalCreditShowsRankingAndDetails() {
        MainActivity main = home(logIn());
        final PersonalCreditActivity credit = open(main, R.id.page_layout_5, PersonalCreditActivity.class);
        waitFor(() -> "张明".equals(text(credit, R.id.name_tv)));
        assertTrue(text(credit, R.id.ranking_tv).startsWith("排名"));
        assertEquals("明细", text(credit, R.id.Detail_tv));
        tapRow(list(credit, R.id.personal_credit_lv), "李红");
        final PersonalCreditDetailActivity other = next(credit, PersonalCreditDetailActivity.class);
        waitFor(() -> "李红".equals(text(other, R.id.name_tv)));
        rowWith(list(other, R.id.personal_credit_detail_lv), "乡村振兴政策解读");

        tap(credit.findViewById(R.id.Detail_tv));
        final PersonalCreditDetailActivity mine = next(credit, PersonalCreditDetailActivity.class);
        waitFor(() -> "张明".equals(text(mine, R.id.name_tv)));
        assertEquals(text(credit, R.id.ranking_tv), text(mine, R.id.ranking_tv));
        rowWith(list(mine, R.id.personal_credit_detail_lv), "党课：初心与使命");
    }

    @Test
    public void refusedHelpRequestTakesFivePhotosThenOpensWithoutTargetUnit() throws Exception {
        MainActivity main = home(logIn());
        PartyOranizationActivity org = open(main, R.id.page_layout_4, PartyOranizationActivity.class);
        tap(org.findViewById(R.id.want_help));
        WantHelpActivity help = next(org, WantHelpActivity.class);
        tap(help.findViewById(R.id.want_help_ll));
        VolunteerActivity ask = next(help, VolunteerActivity.class);
        assertEquals("标题不能为空", submit(ask));

        // the add tile still shows and takes photos from the gallery
        GridView grid = ask.findViewById(R.id.gridView);
        for (int i = 0; i < 5; i++) {
            LogsTest.pickPhoto(ask, grid);
        }
        type(ask, R.id.title_et, "路灯维修");
        type(ask, R.id.text_et, "村口路灯不亮");
        // 单位 and 提交 stay on the screen under five photos
        tap(ask.findViewById(R.id.unit_et));
        assertEquals("提交成功", submit(ask));

        // the list loads as the screen opens; a pull-down asks again before that answer is in
        ActivityController<WantHelpActivity> opening = Robolectric.buildActivity(WantHelpActivity.class).create().start().resume();
        WantHelpActivity requests = opening.get();
        View pull = requests.findViewById(R.id.record_events_main_lv);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 210, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 410, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 410, 0));
        opening.visible();
        rowWith(list(requests, R.id.record_events_main_lv), "路灯维修");
        waitForHttp();
        int shown = 0;
        for (View row : MeetingsMessagesTest.rows(list(requests, R.id.record_events_main_lv))) {
            shown += texts(row).contains("路灯维修") ? 1 : 0;
        }
        assertEquals(1, shown);
        tapRow(list(requests, R.id.record_events_main_lv), "路灯维修");
        final WantHelpDetailActivity detail = next(requests, WantHelpDetailActivity.class);
        waitFor(() -> "路灯维修".equals(text(detail, R.id.title_tv)));
        assertEquals(5, ((GridView) detail.findViewById(R.id.image_url_iv)).getAdapter().getCount());
    }

    private static String submit(Activity form) {
        ShadowToast.reset();
        tap(form.findViewById(R.id.up_tv));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return toast();
    }

    @Test
    public void safetyReportIsSentOnceAndShown() throws Exception {
        MainActivity main = home(logInAsLi());
        final ReportSafetyActivity safety = open(main, R.id.page_layout_6, ReportSafetyActivity.class);
        assertEquals("李红", text(safety, R.id.text_firstname));
        ShadowToast.reset();
        click(safety, R.id.iv_call_safe);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交成功", toast());
        waitFor(() -> "平安".equals(text(safety, R.id.type)));
        assertFalse(safety.findViewById(R.id.iv_call_safe).isClickable());
    }

    @Test
    public void safetyReportByBeidouAsksForTheDevicesOfTheUsersArea() {
        logIn();
        Object request = ReflectionHelpers.getStaticField(QNHttp.class, "iRequest");
        OkHttpClient client = ReflectionHelpers.getField(request, "client");
        List<String> areas = new ArrayList<>();
        ReflectionHelpers.setField(request, "client", client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/beidou/queryDevice")) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) {
                    if (form.name(i).equals("areaCode")) {
                        areas.add(form.value(i));
                    }
                }
            }
            return chain.proceed(chain.request());
        }).build());
        ActivityController<ReportSafetyActivity> opened = Robolectric.buildActivity(ReportSafetyActivity.class).setup();
        try {
            int sent = gateway.sent().size();
            click(opened.get(), R.id.rb_beidou);
            click(opened.get(), R.id.iv_call_safe);
            waitFor(() -> gateway.sent().size() > sent);
            assertEquals(Arrays.asList("5101"), areas);
        } finally {
            ReflectionHelpers.setField(request, "client", client);
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void settingsCheckVersionShowAboutAndLogOut() throws Exception {
        MainActivity main = home(logIn());
        SetUpActivity setUp = open(main, R.id.page_layout_7, SetUpActivity.class);
        ShadowToast.reset();
        tap(setUp.findViewById(R.id.page_layout_2));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前是最新版本", toast());

        tap(setUp.findViewById(R.id.page_layout_3));
        AboutSoftActivity about = next(setUp, AboutSoftActivity.class);
        assertEquals(about.getString(R.string.app_name) + " V1.0", text(about, R.id.version_tv));

        tap(setUp.findViewById(R.id.logout_tv));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(setUp, LoginActivity.class);
        assertEquals("", new LoginInfoUtils().getToken());

        // The next user (王刚) signs in to NIM as himself: the 群组 tab lists his teams.
        resetPassword("13800138002", "wang1357");
        started(typeLogin("13800138002", "wang1357"), MainActivity.class);
        communicationActivity group = Robolectric.buildActivity(communicationActivity.class).setup().get();
        tap(((ViewGroup) ((ViewGroup) group.findViewById(R.id.tabs_top)).getChildAt(0)).getChildAt(1));
        View teams = group.findViewById(R.id.group_list);
        waitFor(() -> texts(teams).size() == 2);
        assertEquals(Arrays.asList("城关镇党员群(3人)", "西河村支委群(1人)"), texts(teams));
    }

    @Test
    public void avatarPickedCroppedAndUploaded() throws Exception {
        // FileProvider keeps its roots in a static cache; each test has new data directories.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        MainActivity main = home(logInAsLi());
        ChangePersonalInfoActivity info = open(main, R.id.head_portrit_iv, ChangePersonalInfoActivity.class);
        assertEquals("李红", text(info, R.id.name_tv));
        final String before = new LoginInfoUtils().getLogo();
        click(info, R.id.head_portrit_iv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = png(new File(info.getCacheDir(), "face.png"));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();

        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        png(new File(Environment.getExternalStorageDirectory(), "tmp.jpg"));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> !before.equals(new LoginInfoUtils().getLogo()));
        assertTrue(new LoginInfoUtils().getLogo().startsWith(server.origin() + "/upload/"));
    }

    /** Writes a small PNG picture to the file. */
    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
