package com.rendavio.nmbd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The program start: App, the login screen and the four-tab home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void appStartsOnLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("找回密码", ((TextView) login.findViewById(R.id.txt_find_pwd)).getText().toString());
    }

    @Test
    public void goodLoginOpensHomeWithFourTabsFromServer() {
        Intent home = logIn();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        int[] tabs = {R.id.tab1_ll, R.id.tab2_ll, R.id.tab3_ll, R.id.tab4_ll};
        int[] lists = {R.id.record_events_main_lv, R.id.record_events_main_lv, R.id.party_building_lv, 0};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View page = main.getSupportFragmentManager().getFragments().get(i).getView();
            if (lists[i] != 0) {
                final ListView list = ((PullToRefreshBase<ListView>) page.findViewById(lists[i])).getRefreshableView();
                waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
            }
        }
        View personal = main.getSupportFragmentManager().getFragments().get(3).getView();
        assertEquals("张明", ((TextView) personal.findViewById(R.id.login_name_tv)).getText().toString());
    }

    @Test
    public void wrongPasswordAndEmptyFieldStayOnLogin() {
        final LoginActivity wrong = typeLogin(USER, "000000");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        LoginActivity empty = typeLogin("", PASSWORD);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void personalRowsAndTitleIconsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        tap(main.findViewById(R.id.tab4_ll));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View personal = main.getSupportFragmentManager().getFragments().get(3).getView();
        int[] rows = {R.id.page_layout_1, R.id.page_layout_2, R.id.page_layout_3, R.id.page_layout_4,
                R.id.page_layout_5, R.id.page_layout_6, R.id.page_layout_7, R.id.head_portrit_iv};
        Class<?>[] screens = {JobStatusActivity.class, HealthCareActivity.class, FriendsFirstActivity.class,
                PartyOranizationActivity.class, PersonalCreditActivity.class, ReportSafetyActivity.class,
                SetUpActivity.class, ChangePersonalInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(personal.findViewById(rows[i]));
            assertStarts(main, screens[i]);
        }
        tap(main.findViewById(R.id.leader_msg_img));
        assertStarts(main, LeaderMessageListActivity.class);
        tap(main.findViewById(R.id.msg_img));
        assertStarts(main, MessageListActivity.class);
    }

    private static void assertStarts(android.app.Activity from, Class<?> screen) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity((Class<? extends android.app.Activity>) screen, intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void unreadCountShowsBesideMessages() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        final TextView remind = main.findViewById(R.id.remind_tv);
        waitFor(() -> remind.getVisibility() == View.VISIBLE);
        assertEquals("2", remind.getText().toString());
    }
}
