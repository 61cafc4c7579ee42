package com.rendavio.nmbd.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.CountryPartyBuildingActivity;
import com.rendavio.nmbd.activity.EducationOfPartyMembersActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.NewsDetailActivity;
import com.rendavio.nmbd.activity.NewsGroupActivity;
import com.rendavio.nmbd.activity.PartyBuildingHelpPovertyActivity;
import com.rendavio.nmbd.activity.PolicyLawActivity;
import com.rendavio.nmbd.activity.ViewMoreNewsActivity;
import com.rendavio.nmbd.fragment.SingleNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** News: the home and party-building tabs' lists, banners and tiles, the news detail, "more" and the sections. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTestBase {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list inside a pull-to-refresh view, once its adapter has rows. */
    static ListView filledList(View pull) {
        final ListView list = ((PullToRefreshBase<ListView>) pull).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return list;
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        }
        return out;
    }

    /** Taps row i (after the headers) and returns the screen it started, built and set up. */
    static <T extends Activity> T openRow(Activity from, ListView list, int i, Class<T> screen) {
        list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).performClick();
        return started(from, screen);
    }

    static <T extends Activity> T started(Activity from, Class<T> screen) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static MainActivity home(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        int[] tabs = {R.id.tab1_ll, R.id.tab2_ll, R.id.tab3_ll, R.id.tab4_ll};
        tap(main.findViewById(tabs[tab]));
        idle();
        return main;
    }

    static View page(FragmentActivity a, int i) {
        return a.getSupportFragmentManager().getFragments().get(i).getView();
    }

    @Test
    public void homeTabListsNoticesAndOpensOneWithItsViewCount() {
        MainActivity main = home(0);
        View page = page(main, 0);
        ListView list = filledList(page.findViewById(R.id.record_events_main_lv));
        assertEquals(Arrays.asList("关于召开村干部例会的通知", "关于开展年终考核的通知"), titles(list));

        NewsDetailActivity detail = openRow(main, list, 0, NewsDetailActivity.class);
        final TextView views = detail.findViewById(R.id.viewCount_tv);
        waitFor(() -> views.getText().toString().startsWith("浏览量"));
        int count = Integer.parseInt(views.getText().toString().replace("浏览量：", ""));
        assertEquals("审核人：镇政府办", ((TextView) detail.findViewById(R.id.audit_user_tv)).getText().toString());

        NewsDetailActivity again = openRow(main, list, 0, NewsDetailActivity.class);
        final TextView views2 = again.findViewById(R.id.viewCount_tv);
        waitFor(() -> views2.getText().toString().equals("浏览量：" + (count + 1)));
    }

    @Test
    public void homeBannerShowsAnnouncementsAndOpensTheTappedOne() {
        MainActivity main = home(0);
        View page = page(main, 0);
        filledList(page.findViewById(R.id.record_events_main_lv));
        final ViewGroup banner = page.findViewById(R.id.ad_banner);
        waitFor(() -> ((TextView) banner.getChildAt(1)).getText().length() > 0);
        assertEquals("医保缴费开始办理", ((TextView) banner.getChildAt(1)).getText().toString());
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        NewsDetailActivity detail = started(main, NewsDetailActivity.class);
        assertEquals("6", detail.getIntent().getStringExtra("newsId"));
    }

    @Test
    public void homeTilesOpenMoreNoticesAndPublicityColumn() {
        MainActivity main = home(0);
        View page = page(main, 0);
        filledList(page.findViewById(R.id.record_events_main_lv));
        tap(page.findViewById(R.id.more_tv));
        ViewMoreNewsActivity more = started(main, ViewMoreNewsActivity.class);
        assertEquals(Arrays.asList("关于召开村干部例会的通知", "关于开展年终考核的通知"),
                titles(filledList(more.findViewById(R.id.party_building_lv))));

        tap(page.findViewById(R.id.publicity_column_layout));
        NewsGroupActivity group = started(main, NewsGroupActivity.class);
        assertEquals("公示栏", ((TextView) group.findViewById(R.id.title_txt)).getText().toString());
        final android.support.design.widget.TabLayout tabs = group.findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("村务公开", tabs.getTabAt(0).getText().toString());
        assertEquals("财务公开", tabs.getTabAt(1).getText().toString());
        idle();
        Fragment first = group.getSupportFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("东风村十一月村务公开"), titles(filledList(first.getView().findViewById(R.id.party_building_lv))));
    }

    @Test
    public void partyTabShowsNewsBannerAndRollingMessages() {
        MainActivity main = home(1);
        View page = page(main, 1);
        ListView list = filledList(page.findViewById(R.id.record_events_main_lv));
        assertEquals(Arrays.asList("西河村完成支部换届", "镇党委开展主题党日活动"), titles(list));
        final TextView marquee = page.findViewById(R.id.marquee_tv);
        // The rolling messages are shown a second after they arrive.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return marquee.getText().length() > 0;
        });
        assertTrue(marquee.getText().toString().startsWith("本周五上午召开村干部例会"));
        assertTrue(marquee.getText().toString().contains("请及时填写本月党建工作报表"));
        final ViewGroup banner = page.findViewById(R.id.ad_banner);
        waitFor(() -> banner.getChildCount() > 1 && ((TextView) banner.getChildAt(1)).getText().length() > 0);
        assertEquals("东风村党员志愿服务队成立", ((TextView) banner.getChildAt(1)).getText().toString());

        tap(page.findViewById(R.id.more_tv));
        ViewMoreNewsActivity more = started(main, ViewMoreNewsActivity.class);
        assertEquals(titles(list), titles(filledList(more.findViewById(R.id.party_building_lv))));
    }

    @Test
    public void praiseThenWithdrawOnNewsDetail() {
        MainActivity main = home(1);
        ListView list = filledList(page(main, 1).findViewById(R.id.record_events_main_lv));
        NewsDetailActivity detail = openRow(main, list, 1, NewsDetailActivity.class);
        final TextView praise = detail.findViewById(R.id.praise_tv);
        waitFor(() -> praise.getText().toString().equals("点赞 0"));
        praise.performClick();
        waitFor(() -> praise.getText().toString().equals("已赞 1"));

        NewsDetailActivity again = openRow(main, list, 1, NewsDetailActivity.class);
        final TextView praise2 = again.findViewById(R.id.praise_tv);
        waitFor(() -> praise2.getText().toString().equals("已赞 1"));
        again.findViewById(R.id.praise_iv).performClick();
        waitFor(() -> praise2.getText().toString().equals("点赞 0"));
    }

    @Test
    public void partyTilesOpenTheirSections() {
        MainActivity main = home(1);
        View page = page(main, 1);
        filledList(page.findViewById(R.id.record_events_main_lv));

        tap(page.findViewById(R.id.party_build_layout));
        CountryPartyBuildingActivity county = started(main, CountryPartyBuildingActivity.class);
        assertEquals(Arrays.asList("村级党建阵地建设"), titles(filledList(county.findViewById(R.id.party_building_lv))));
        tap(county.findViewById(R.id.villagerInfo));
        NewsGroupActivity group = started(county, NewsGroupActivity.class);
        assertEquals("两保四促一巩固", ((TextView) group.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(Arrays.asList("驻村一年的体会"), titles(filledList(group.findViewById(R.id.party_building_lv))));
        tap(county.findViewById(R.id.standardbuild));
        assertEquals(13, shadowOf(county).getNextStartedActivity().getIntExtra("from", 0));

        tap(page.findViewById(R.id.map_layout));
        PartyBuildingHelpPovertyActivity poverty = started(main, PartyBuildingHelpPovertyActivity.class);
        assertEquals(Arrays.asList("帮扶干部走访脱贫户"), titles(filledList(poverty.findViewById(R.id.party_building_lv))));
        tap(poverty.findViewById(R.id.connect_masses));
        NewsGroupActivity masses = started(poverty, NewsGroupActivity.class);
        assertEquals(Arrays.asList("县委召开全会"), titles(filledList(masses.findViewById(R.id.party_building_lv))));

        tap(page.findViewById(R.id.two_learn_layout));
        PolicyLawActivity policy = started(main, PolicyLawActivity.class);
        final android.support.v7.widget.RecyclerView files = policy.findViewById(R.id.rc_content);
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() > 0);

        tap(page.findViewById(R.id.development_for_poverty_layout));
        started(main, EducationOfPartyMembersActivity.class);
    }
    @Test
    public void sectionsSayWhenTheirColumnsCannotBeFetched() {
        MainActivity main = home(0);
        View page = page(main, 0);
        filledList(page.findViewById(R.id.record_events_main_lv));
        // Nothing listens on port 1 of this machine.
        System.setProperty("nmbd.server", "http://127.0.0.1:1");
        try {
            ShadowToast.reset();
            tap(page.findViewById(R.id.publicity_column_layout));
            NewsGroupActivity group = started(main, NewsGroupActivity.class);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("获取栏目失败", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((android.support.design.widget.TabLayout) group.findViewById(R.id.tabs)).getTabCount());

            ShadowToast.reset();
            EducationOfPartyMembersActivity edu = Robolectric.buildActivity(EducationOfPartyMembersActivity.class).setup().get();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("获取栏目失败", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((android.support.design.widget.TabLayout) edu.findViewById(R.id.tabs)).getTabCount());
        } finally {
            System.setProperty("nmbd.server", server.origin());
        }
    }
}
