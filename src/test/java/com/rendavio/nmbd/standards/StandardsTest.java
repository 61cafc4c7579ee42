package com.rendavio.nmbd.standards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.CountryPartyBuildingActivity;
import com.rendavio.nmbd.activity.NewsGroupActivity;
import com.rendavio.nmbd.activity.StandardizationPartyActivity;
import com.rendavio.nmbd.activity.ThreeStepThirdActivity;
import com.rendavio.nmbd.activity.PartyBuildingHelpPovertyActivity;
import com.rendavio.nmbd.activity.StandardizationActivity;
import com.rendavio.nmbd.activity.StandardQuestionDetailActivity;
import com.rendavio.nmbd.activity.WebActivity;
import com.rendavio.nmbd.adapter.StandardizationUnfinishActivity;
import com.rendavio.nmbd.fragment.SingleStandardConstructFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Standardisation forms: the three-step and standard-construction sections, filling and viewing a form. */
@RunWith(RobolectricTestRunner.class)
public class StandardsTest extends AppTestBase {

    @Test
    public void threeStepFormIsFilledFromTheUnfinishedListAndThenListed() throws Exception {
        View party = homeTab(1);
        PartyBuildingHelpPovertyActivity poverty = open(party.findViewById(R.id.map_layout), PartyBuildingHelpPovertyActivity.class);
        NewsGroupActivity group = open(poverty.findViewById(R.id.three_step), NewsGroupActivity.class);
        assertEquals("三步走", title(group));
        StandardizationActivity filled = open(page(group, 0).findViewById(R.id.first), StandardizationActivity.class);
        ActivityController<?> filledScreen = lastScreen;
        assertEquals("短期脱贫靠项目", title(filled));
        waitFor(() -> filled.findViewById(R.id.none).getVisibility() == View.VISIBLE);

        StandardizationUnfinishActivity unfinished = open(filled.findViewById(R.id.more_img), StandardizationUnfinishActivity.class);
        ListView list = listOf(unfinished.findViewById(R.id.record_events_main_lv));
        waitForText(list, "集体资产登记表");
        tapRow(list, "集体资产登记表");
        Intent intent = shadowOf(unfinished).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.map_wv);
        ShadowWebView page = shadowOf(view);
        waitFor(() -> page.getLastLoadedUrl() != null);
        assertTrue(page.getLastLoadedUrl().endsWith("/page/templates/1"));
        page.getWebViewClient().onPageFinished(view, page.getLastLoadedUrl());
        idle();
        TextView submit = web.findViewById(R.id.tv_ensure);
        assertEquals("提交", submit.getText().toString());
        submit.performClick();
        idle();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"fillDate\":\"" + today
                + "\",\"fillUnit\":\"东风村党支部\",\"fillPerson\":\"张明\",\"content\":\"[\\\"房屋3间\\\"]\"}");
        waitFor(web::isFinishing);

        filledScreen.pause().resume();
        ListView done = listOf(filled.findViewById(R.id.record_events_main_lv));
        waitForText(done, "集体资产登记表");

        // Opened from the filled list, the form shows what was filled; the one who filled it may
        // submit it again on the same day.
        tapRow(done, "集体资产登记表");
        WebActivity shown = Robolectric.buildActivity(WebActivity.class, shadowOf(filled).getNextStartedActivity()).setup().get();
        WebView viewPage = shown.findViewById(R.id.map_wv);
        waitFor(() -> shadowOf(viewPage).getLastLoadedUrl() != null);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_ensure).getVisibility());
        // The page's own script calls the bridge on another thread; the page is written from the main thread.
        String values = "javascript:androidSetValue('东风村党支部," + today + ",张明,房屋3间')";
        Object bridge = shadowOf(viewPage).getJavascriptInterface("app");
        Thread script = new Thread(() -> ReflectionHelpers.callInstanceMethod(bridge, "androidSetValue"));
        script.start();
        script.join();
        assertFalse(values.equals(shadowOf(viewPage).getLastLoadedUrl()));
        idle();
        assertEquals(values, shadowOf(viewPage).getLastLoadedUrl());
        shadowOf(viewPage).getWebViewClient().onPageFinished(viewPage, shadowOf(viewPage).getLastLoadedUrl());
        idle();
        assertEquals(values, shadowOf(viewPage).getLastLoadedUrl());
    }

    @Test
    public void thirdStepOpensItsThreeFormLists() {
        View party = homeTab(1);
        PartyBuildingHelpPovertyActivity poverty = open(party.findViewById(R.id.map_layout), PartyBuildingHelpPovertyActivity.class);
        NewsGroupActivity group = open(poverty.findViewById(R.id.three_step), NewsGroupActivity.class);
        assertEquals("建成小康靠产业", title(open(page(group, 0).findViewById(R.id.seconde), StandardizationActivity.class)));
        ThreeStepThirdActivity third = open(page(group, 0).findViewById(R.id.third), ThreeStepThirdActivity.class);
        assertEquals("现代尼木靠科教", title(third));
        int[] tiles = {R.id.first, R.id.seconde, R.id.third};
        String[] titles = {"科技创新", "基础教育", "职业教育"};
        for (int i = 0; i < tiles.length; i++) {
            StandardizationActivity list = open(third.findViewById(tiles[i]), StandardizationActivity.class);
            assertEquals(titles[i], title(list));
            waitFor(() -> list.findViewById(R.id.none).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void standardConstructionListsCategoriesThenPartyOrganisationsThenTheirForms() {
        View party = homeTab(1);
        CountryPartyBuildingActivity county = open(party.findViewById(R.id.party_build_layout), CountryPartyBuildingActivity.class);
        NewsGroupActivity group = open(county.findViewById(R.id.standardbuild), NewsGroupActivity.class);
        assertEquals("标准化建设", title(group));
        GridView categories = page(group, 0).findViewById(R.id.standrd_grid);
        waitForText(categories, "五个带动");
        StandardizationPartyActivity orgs = openRow(categories.getChildAt(0), StandardizationPartyActivity.class);
        assertEquals("五个带动", title(orgs));
        GridView orgGrid = orgs.findViewById(R.id.standrd_grid);
        waitForText(orgGrid, "东风村产业党小组");
        StandardizationActivity forms = openRow(orgGrid.getChildAt(0), StandardizationActivity.class);
        assertEquals("东风村产业党小组", title(forms));
        waitFor(() -> forms.findViewById(R.id.none).getVisibility() == View.VISIBLE);
    }

    @Test
    public void formNotFilledThatDayIsShownWithoutSubmitAndUnknownFormIsRefused() {
        logIn();
        // A form the user did not fill on the given day: shown, but without the submit button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("templetId", "2").putExtra("type", "1").putExtra("fillDate", "2026-01-05");
        WebActivity view = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = view.findViewById(R.id.map_wv);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(View.GONE, view.findViewById(R.id.tv_ensure).getVisibility());

        // An unknown form: the server's refusal is shown and no page is loaded.
        intent.putExtra("templetId", "999");
        WebActivity missing = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        waitFor(() -> "模板不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf((WebView) missing.findViewById(R.id.map_wv)).getLastLoadedUrl());
    }

    @Test
    public void standardQuestionnaireIsSubmittedForTheStandardItWasOpenedFor() {
        logIn();
        // the extras a row of the standard-construction list hands on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StandardQuestionDetailActivity.class)
                .putExtra("title", "组织设置标准").putExtra("unit", "镇组织办").putExtra("id", "1");
        StandardQuestionDetailActivity detail = Robolectric.buildActivity(StandardQuestionDetailActivity.class, intent).setup().get();
        assertEquals("组织设置标准", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        ShadowToast.reset();
        tap(detail.findViewById(R.id.commit_btn));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void standardCategoriesPulledUpAreNotListedTwice() {
        logIn();
        // its screen (BasicStandardConstructActivity) has no view binding here, so a plain host shows the page
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SingleStandardConstructFragment standards = new SingleStandardConstructFragment(1);
        Bundle arguments = new Bundle();
        arguments.putString("classify", "1");
        standards.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, standards).commitNow();
        View pull = standards.getView().findViewById(R.id.party_building_lv);
        waitForText(pull, "组织生活");
        int listed = listOf(pull).getCount();
        pullUp(pull);
        waitForHttp();
        assertEquals(listed, listOf(pull).getCount());
    }

    /** Keeps the callback of each script a page is asked to run (ShadowWebView keeps only the last one). */
    @Implements(WebView.class)
    public static class ScriptWebView extends ShadowWebView {
        static final Map<String, ValueCallback<String>> callbacks = new HashMap<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            callbacks.put(script, callback);
            super.evaluateJavascript(script, callback);
        }
    }

    @Test
    @Config(shadows = ScriptWebView.class)
    public void formAskingForAPhotoUploadsItAndStoresItsUrl() throws Exception {
        View party = homeTab(1);
        PartyBuildingHelpPovertyActivity poverty = open(party.findViewById(R.id.map_layout), PartyBuildingHelpPovertyActivity.class);
        NewsGroupActivity group = open(poverty.findViewById(R.id.collective_economy), NewsGroupActivity.class);
        StandardizationUnfinishActivity unfinished = open(group.findViewById(R.id.more_img), StandardizationUnfinishActivity.class);
        ListView list = listOf(unfinished.findViewById(R.id.record_events_main_lv));
        waitForText(list, "村集体经济收入表");
        tapRow(list, "村集体经济收入表");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(unfinished).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.map_wv);
        waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        ScriptWebView.callbacks.get("ifNeedUpload()").onReceiveValue("true");
        tap(web.findViewById(R.id.add_file));
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // a file that can no longer be read does not go up, and the user is told
        ShadowToast.reset();
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(web.getCacheDir(), "gone.png"))));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        tap(web.findViewById(R.id.add_file));
        pick = shadowOf(web).getNextStartedActivityForResult();
        File photo = new File(web.getCacheDir(), "receipt.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the upload's dialog shows while the picture goes up and closes when it is done
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());

        tap(web.findViewById(R.id.tv_ensure));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ScriptWebView.callbacks.get("androidGetValue()").onReceiveValue("{\"fillDate\":\"" + today
                + "\",\"fillUnit\":\"东风村党支部\",\"fillPerson\":\"张明\",\"content\":\"[\\\"集体林地\\\",\\\"3万元\\\"]\"}");
        waitFor(web::isFinishing);
        Field data = BackendServer.class.getDeclaredField("data");
        data.setAccessible(true);
        synchronized (server) {
            for (JsonObject fill : ((Map<String, List<JsonObject>>) data.get(server)).get("templateFills")) {
                if ("5".equals(fill.get("templetId").getAsString())) {
                    assertTrue(fill.get("attachUrl").getAsString().startsWith(server.origin() + "/upload/"));
                    return;
                }
            }
        }
        fail("the form was not stored");
    }

    /** The controller of the screen open() started last. */
    static ActivityController<?> lastScreen;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and shows the home tab with the given index; returns that tab's page. */
    static View homeTab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        int[] tabs = {R.id.tab1_ll, R.id.tab2_ll, R.id.tab3_ll, R.id.tab4_ll};
        tap(main.findViewById(tabs[index]));
        idle();
        return main.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Taps the view where it shows and starts the screen it opened, which must be of the given class. */
    static <T extends Activity> T open(View tapped, Class<T> screen) {
        tap(tapped);
        return started(activityOf(tapped), screen);
    }

    /** Clicks a row that texts() laid out at its own size and starts the screen it opened. */
    static <T extends Activity> T openRow(View row, Class<T> screen) {
        row.performClick();
        return started(activityOf(row), screen);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        lastScreen = Robolectric.buildActivity(screen, intent).setup();
        T next = (T) lastScreen.get();
        idle();
        return next;
    }

    static Activity activityOf(View v) {
        android.content.Context c = v.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    /** All texts shown under the view (lists and recycler views laid out first). */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until a text containing the given part is shown under the view. */
    static void waitForText(final View v, final String part) {
        waitFor(() -> {
            for (String s : texts(v)) {
                if (s.contains(part)) {
                    return true;
                }
            }
            return false;
        });
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_txt)).getText().toString();
    }

    static View page(FragmentActivity a, int index) {
        return a.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @SuppressWarnings("unchecked")
    static ListView listOf(View pull) {
        return ((PullToRefreshBase<ListView>) pull).getRefreshableView();
    }

    /** Scrolls the pull-to-refresh list to its end and drags it up past the refresh distance. */
    static void pullUp(View pull) {
        ListView list = listOf(pull);
        list.setSelection(list.getCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 410, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 210, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 10, 0));
    }

    /** Taps the shown list row that holds the text, as a user's tap reaches the item listener. */
    static void tapRow(ListView list, String text) {
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            collect(list.getChildAt(i), shown);
            if (shown.toString().contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                assertTrue(list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position)));
                idle();
                return;
            }
        }
        fail("no row shows " + text);
    }
}
