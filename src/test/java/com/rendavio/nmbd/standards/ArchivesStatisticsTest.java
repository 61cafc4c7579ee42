package com.rendavio.nmbd.standards;

import static com.rendavio.nmbd.standards.StandardsTest.homeTab;
import static com.rendavio.nmbd.standards.StandardsTest.idle;
import static com.rendavio.nmbd.standards.StandardsTest.open;
import static com.rendavio.nmbd.standards.StandardsTest.openRow;
import static com.rendavio.nmbd.standards.StandardsTest.page;
import static com.rendavio.nmbd.standards.StandardsTest.pullUp;
import static com.rendavio.nmbd.standards.StandardsTest.texts;
import static com.rendavio.nmbd.standards.StandardsTest.title;
import static com.rendavio.nmbd.standards.StandardsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.google.gson.JsonObject;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.DataCenterActivity;
import com.rendavio.nmbd.activity.DataStatisticsActivity;
import com.rendavio.nmbd.activity.DataStatisticsDetailActivity;
import com.rendavio.nmbd.activity.MapActivity;
import com.rendavio.nmbd.activity.MapReportActivity;
import com.rendavio.nmbd.activity.NewsGroupActivity;
import com.rendavio.nmbd.activity.PartyBuildingHelpPovertyActivity;
import com.rendavio.nmbd.activity.ReportFormsActivity;
import com.rendavio.nmbd.activity.ReportSafetyActivity;
import com.rendavio.nmbd.activity.ReportSafetyCountActivity;
import com.rendavio.nmbd.activity.ThreeTwoOneDetailActivity;
import com.rendavio.nmbd.activity.VillageArchivesActivity;
import com.rendavio.nmbd.activity.VillageArchivesBaseActivity;
import com.rendavio.nmbd.networks.QNHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import lecho.lib.hellocharts.view.PieChartView;
import okhttp3.OkHttpClient;

/** Village archives, the 321 cadres, the party map and the safety-report counts. */
@RunWith(RobolectricTestRunner.class)
public class ArchivesStatisticsTest extends AppTestBase {

    @Test
    public void villageArchiveListsVillagesThenTheirForcesAndHouseholds() {
        View home = homeTab(0);
        VillageArchivesBaseActivity base = open(home.findViewById(R.id.village_file_layout), VillageArchivesBaseActivity.class);
        assertEquals("一村一档", title(base));
        RecyclerView villages = page(base, 0).findViewById(R.id.rc_content);
        waitForText(villages, "东风村有村民四百二十户");
        View dongfeng = null;
        for (int i = 0; i < villages.getChildCount(); i++) {
            // each short situation fits on its line: no expand toggle
            assertEquals(View.GONE, villages.getChildAt(i).findViewById(R.id.down_iv).getVisibility());
            if (texts(villages.getChildAt(i)).contains("东风村")) {
                dongfeng = villages.getChildAt(i).findViewById(R.id.area_name_tv);
            }
        }
        VillageArchivesActivity archive = openRow(dongfeng, VillageArchivesActivity.class);
        assertEquals("东风村", title(archive));
        waitForText(page(archive, 0), "陈亮");
        assertTrue(texts(page(archive, 0)).toString().contains("李红"));
        assertFalse(texts(page(archive, 0)).toString().contains("王刚"));

        ((TabLayout) archive.findViewById(R.id.tabs_top)).getTabAt(1).select();
        idle();
        waitForText(page(archive, 1), "刘大山");
        assertFalse(texts(page(archive, 1)).toString().contains("周小河"));
    }

    @Test
    public void threeTwoOneCadresAreSearchedAndShowPairsAndVisits() {
        View party = homeTab(1);
        PartyBuildingHelpPovertyActivity poverty = open(party.findViewById(R.id.map_layout), PartyBuildingHelpPovertyActivity.class);
        NewsGroupActivity group = open(poverty.findViewById(R.id.three_two_one), NewsGroupActivity.class);
        assertEquals("321机制帮扶", title(group));
        View cadres = page(group, 0);
        waitForText(cadres, "王刚");
        ((EditText) cadres.findViewById(R.id.name_et)).setText("李");
        cadres.findViewById(R.id.search_name).performClick();
        waitFor(() -> !texts(cadres).contains("王刚"));
        RecyclerView list = cadres.findViewById(R.id.rc_content);
        assertEquals("李红", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());

        ThreeTwoOneDetailActivity detail = openRow(list.getChildAt(0), ThreeTwoOneDetailActivity.class);
        waitForText(page(detail, 0), "刘大山");
        assertTrue(texts(page(detail, 0)).toString().contains("产业帮扶，已脱贫。"));
        ((TabLayout) detail.findViewById(R.id.tabs_top)).getTabAt(1).select();
        idle();
        waitForText(page(detail, 1), "入户走访刘大山");
        assertFalse(texts(page(detail, 1)).toString().contains("周小河"));
    }

    @Test
    public void partyMapShowsOrganisationOnMarkerTapAndMemberReport() throws Exception {
        View party = homeTab(1);
        MapActivity map = open(party.findViewById(R.id.AR_layout), MapActivity.class);
        assertEquals("党建地图", title(map));
        final BaiduMap baidu = ((TextureMapView) map.findViewById(R.id.mTexturemap)).getMap();
        final List<?> overlays = (List<?>) field(baidu, "mOverlays");
        waitFor(() -> !overlays.isEmpty());
        // A tap on the 党委 marker opens its info window over the map.
        ((BaiduMap.OnMarkerClickListener) field(baidu, "mOnMarkerClickListener")).onMarkerClick((Marker) overlays.get(0));
        idle();
        List<String> shown = texts(map.findViewById(R.id.mTexturemap));
        assertTrue(shown.toString(), shown.contains("城关镇党委"));
        assertTrue(shown.contains("党委书记：张明"));
        // 党支部 switches the layer: its markers replace the 党委 one.
        tap(map.findViewById(R.id.dangzhibu));
        waitFor(() -> !overlays.isEmpty() && ((Marker) overlays.get(0)).getPosition().latitude == 30.68);
        ((BaiduMap.OnMarkerClickListener) field(baidu, "mOnMarkerClickListener")).onMarkerClick((Marker) overlays.get(0));
        idle();
        assertTrue(texts(map.findViewById(R.id.mTexturemap)).contains("支部书记：李红"));
        tap(map.findViewById(R.id.dingwei));
        assertEquals(18f, ((MapStatus) field(baidu, "mMapStatus")).zoom, 0f);

        MapReportActivity report = open(map.findViewById(R.id.more_img), MapReportActivity.class);
        waitFor(() -> ((TextView) report.findViewById(R.id.young)).getText().length() > 0);
    }

    @Test
    public void memberReportDrawsFractionalSharesUnderACommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            logIn();
            MapReportActivity report = Robolectric.buildActivity(MapReportActivity.class).setup().get();
            PieChartView gender = report.findViewById(R.id.qjhm_dairy);
            waitFor(() -> gender.getPieChartData().getValues().size() == 2);
            // one woman among three members
            assertEquals(33.33f, gender.getPieChartData().getValues().get(0).getValue(), 0.001f);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void partyMapAsksForItsListOnceWhenLocationIsAllowed() {
        View party = homeTab(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Object request = ReflectionHelpers.getStaticField(QNHttp.class, "iRequest");
        OkHttpClient client = ReflectionHelpers.getField(request, "client");
        AtomicInteger asked = new AtomicInteger();
        ReflectionHelpers.setField(request, "client", client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/partyMap/queryDWList")) {
                asked.incrementAndGet();
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            open(party.findViewById(R.id.AR_layout), MapActivity.class);
            waitForHttp();
            assertEquals(1, asked.get());
        } finally {
            ReflectionHelpers.setField(request, "client", client);
        }
    }

    @Test
    public void partyMapOpensEmptyWhenItsListCannotBeFetched() throws Exception {
        View party = homeTab(1);
        // Nothing listens on port 1 of this machine.
        System.setProperty("nmbd.server", "http://127.0.0.1:1");
        try {
            MapActivity map = open(party.findViewById(R.id.AR_layout), MapActivity.class);
            waitForHttp();
            assertFalse(map.isFinishing());
            BaiduMap baidu = ((TextureMapView) map.findViewById(R.id.mTexturemap)).getMap();
            assertTrue(((List<?>) field(baidu, "mOverlays")).isEmpty());
        } finally {
            System.setProperty("nmbd.server", server.origin());
        }
    }

    @Test
    public void safetyReportCountsSplitTeamsIntoReportedAndUnreported() {
        View personal = homeTab(3);
        ReportSafetyActivity safety = open(personal.findViewById(R.id.page_layout_6), ReportSafetyActivity.class);
        ReportSafetyCountActivity count = open(safety.findViewById(R.id.more_img), ReportSafetyCountActivity.class);
        final TextView total = count.findViewById(R.id.user_report_tv);
        waitFor(() -> total.getText().length() > 0);
        assertEquals("3", total.getText().toString());
        assertEquals("城关镇", ((TextView) count.findViewById(R.id.areaName_tv)).getText().toString());
        int reported = Integer.parseInt(((TextView) count.findViewById(R.id.user_report)).getText().toString());

        ((TabLayout) count.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        final ListView unreported = page(count, 1).findViewById(R.id.place_list);
        waitFor(() -> unreported.getAdapter().getCount() == 3 - reported);
    }

    @Test
    public void reportTabsShowTheViewsOfEachModule() {
        logIn();
        DataCenterActivity center = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        ReportFormsActivity report = open(center.findViewById(R.id.more_img), ReportFormsActivity.class);
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) report.findViewById(R.id.tabs_top)).getTabAt(tab).select();
            idle();
            View shown = report.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.report_froms_vp + ":" + tab).getView();
            waitForText(shown, "党建统县");
            for (int id : new int[]{R.id.djct, R.id.zcfg, R.id.dyjy, R.id.djxw, R.id.zcdt, R.id.xjjy, R.id.xdsd, R.id.gsl, R.id.mqrj}) {
                assertTrue(((TextView) shown.findViewById(id)).getText().toString().endsWith("(人)"));
            }
        }
    }

    @Test
    public void reportTabsWithTheServerOutOfReachShowTheError() {
        logIn();
        System.setProperty("nmbd.server", "http://127.0.0.1:1");
        try {
            ReportFormsActivity report = Robolectric.buildActivity(ReportFormsActivity.class).setup().get();
            for (int tab = 0; tab < 3; tab++) {
                ((TabLayout) report.findViewById(R.id.tabs_top)).getTabAt(tab).select();
                idle();
                waitForHttp();
            }
            assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1:1"));
        } finally {
            System.setProperty("nmbd.server", server.origin());
        }
    }

    @Test
    public void questionnaireAnswersTypedRowByRowAreStoredAndShownAgain() {
        logIn();
        DataStatisticsActivity list = Robolectric.buildActivity(DataStatisticsActivity.class).setup().get();
        ListView rows = StandardsTest.listOf(list.findViewById(R.id.data_statistics_lv));
        waitFor(() -> rows.getChildCount() > 1);
        DataStatisticsDetailActivity detail = openRow(rows.getChildAt(1), DataStatisticsDetailActivity.class);
        assertEquals("村集体经济收入统计", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        ListView questions = detail.findViewById(R.id.data_statistics_lv);
        waitFor(() -> questions.getChildCount() == 2);
        // the second row first, then the first, key by key
        typeKeys(questions.getChildAt(1).findViewById(R.id.question2_edt), "tea");
        typeKeys(questions.getChildAt(0).findViewById(R.id.question2_edt), "120");
        tap(detail.findViewById(R.id.commit_btn));
        waitFor(detail::isFinishing);

        DataStatisticsDetailActivity again = Robolectric.buildActivity(DataStatisticsDetailActivity.class, detail.getIntent()).setup().get();
        ListView shown = again.findViewById(R.id.data_statistics_lv);
        waitFor(() -> shown.getChildCount() == 2);
        assertEquals("120", ((TextView) shown.getChildAt(0).findViewById(R.id.question2_edt)).getText().toString());
        assertEquals("tea", ((TextView) shown.getChildAt(1).findViewById(R.id.question2_edt)).getText().toString());
        tap(again.findViewById(R.id.btn_back));
        assertTrue(again.isFinishing());
    }

    @Test
    public void questionnaireListPulledUpAddsTheNextPageOnly() {
        logIn();
        List<JsonObject> stored = ReflectionHelpers.callInstanceMethod(server, "coll",
                ReflectionHelpers.ClassParameter.from(String.class, "questionnaires"));
        int seeded = stored.size();
        for (int i = 0; i < 10; i++) {
            JsonObject more = stored.get(0).deepCopy();
            more.addProperty("id", String.valueOf(100 + i));
            stored.add(more);
        }
        try {
            DataStatisticsActivity list = Robolectric.buildActivity(DataStatisticsActivity.class).setup().get();
            ListView rows = StandardsTest.listOf(list.findViewById(R.id.data_statistics_lv));
            waitForHttp();
            pullUp(list.findViewById(R.id.data_statistics_lv));
            waitForHttp();
            assertEquals(seeded + 10, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        } finally {
            stored.subList(seeded, stored.size()).clear();
        }
    }

    /** Taps the field where it shows and presses the keys of the text, one after another. */
    private static void typeKeys(View field, String keys) {
        tap(field);
        for (char c : keys.toCharArray()) {
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + Character.toUpperCase(c));
            field.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            field.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        idle();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
