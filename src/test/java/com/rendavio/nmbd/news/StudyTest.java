package com.rendavio.nmbd.news;

import static com.rendavio.nmbd.news.NewsTest.filledList;
import static com.rendavio.nmbd.news.NewsTest.home;
import static com.rendavio.nmbd.news.NewsTest.idle;
import static com.rendavio.nmbd.news.NewsTest.openRow;
import static com.rendavio.nmbd.news.NewsTest.page;
import static com.rendavio.nmbd.news.NewsTest.started;
import static com.rendavio.nmbd.news.NewsTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendavio.nmbd.AppTestBase;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.EduDetailActivity;
import com.rendavio.nmbd.activity.EducationOfPartyMembersActivity;
import com.rendavio.nmbd.activity.ExamolActivity;
import com.rendavio.nmbd.activity.ExamoledActivity;
import com.rendavio.nmbd.activity.MainActivity;
import com.rendavio.nmbd.activity.NewsGroupActivity;
import com.rendavio.nmbd.activity.PersonalCreditActivity;
import com.rendavio.nmbd.activity.StudyDatailActivity;
import com.rendavio.nmbd.activity.StudysActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;


/** Study: party-member education, its detail with praise, the study tab, courseware lists and online exams. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest extends AppTestBase {

    private static EducationOfPartyMembersActivity education(MainActivity main) {
        View page = page(main, 1);
        filledList(page.findViewById(R.id.record_events_main_lv));
        tap(page.findViewById(R.id.development_for_poverty_layout));
        return started(main, EducationOfPartyMembersActivity.class);
    }

    @Test
    public void educationTabsListContentAndDetailTogglesPraise() {
        MainActivity main = home(1);
        EducationOfPartyMembersActivity edu = education(main);
        final TabLayout tabs = edu.findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("党课视频", tabs.getTabAt(0).getText().toString());
        assertEquals("政策解读", tabs.getTabAt(1).getText().toString());
        idle();
        Fragment first = edu.getSupportFragmentManager().getFragments().get(0);
        ListView list = filledList(first.getView().findViewById(R.id.party_building_lv));
        assertEquals(Arrays.asList("党课：全面从严治党", "党课：初心与使命"), titles(list));

        EduDetailActivity detail = openRow(edu, list, 0, EduDetailActivity.class);
        final TextView views = detail.findViewById(R.id.viewCount_tv);
        final TextView praise = detail.findViewById(R.id.praise_tv);
        waitFor(() -> views.getText().toString().startsWith("浏览量") && praise.getText().toString().equals("点赞 0"));
        int count = Integer.parseInt(views.getText().toString().replace("浏览量：", ""));
        praise.performClick();
        waitFor(() -> praise.getText().toString().equals("已赞 1"));

        EduDetailActivity again = openRow(edu, list, 0, EduDetailActivity.class);
        final TextView views2 = again.findViewById(R.id.viewCount_tv);
        final TextView praise2 = again.findViewById(R.id.praise_tv);
        waitFor(() -> praise2.getText().toString().equals("已赞 1"));
        waitFor(() -> views2.getText().toString().equals("浏览量：" + (count + 1)));
        praise2.performClick();
        waitFor(() -> praise2.getText().toString().equals("点赞 0"));
    }

    @Test
    public void coursewareVideoAndBookstoreListTheirMaterials() {
        MainActivity main = home(1);
        EducationOfPartyMembersActivity edu = education(main);
        int[] buttons = {R.id.courseware, R.id.classic_images, R.id.bookstore};
        String[] names = {"微课件", "经典视频", "网上书屋"};
        String[][] rows = {{"党员教育读本", "微课件：发展党员流程"}, {"党课视频一"}, {"农家书屋：种植技术"}};
        for (int i = 0; i < buttons.length; i++) {
            tap(edu.findViewById(buttons[i]));
            StudysActivity studys = started(edu, StudysActivity.class);
            assertEquals(names[i], ((TextView) studys.findViewById(R.id.title_txt)).getText().toString());
            assertEquals(Arrays.asList(rows[i]), titles(filledList(studys.findViewById(R.id.party_building_lv))));
        }
    }

    @Test
    public void studyTabOpensArticleFileAndDownload() throws Exception {
        MainActivity main = home(2);
        ListView list = filledList(page(main, 2).findViewById(R.id.party_building_lv));
        assertEquals(Arrays.asList("党员教育读本", "党课视频一", "农家书屋：种植技术", "微课件：发展党员流程"), titles(list));

        // An article opens its own content page.
        EduDetailActivity article = openRow(main, list, 0, EduDetailActivity.class);
        final ShadowWebView page = shadowOf((WebView) article.findViewById(R.id.news_detail_wv));
        waitFor(() -> page.getLastLoadedUrl() != null);
        try (Scanner in = new Scanner(new URL(page.getLastLoadedUrl()).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("<title>党员教育读本</title>"));
        }

        // A "文件" item opens the material's detail without a download.
        StudyDatailActivity file = openRow(main, list, 2, StudyDatailActivity.class);
        assertEquals("发布单位：农技站", ((TextView) file.findViewById(R.id.num_tv)).getText().toString());
        assertEquals(View.GONE, file.findViewById(R.id.download_tv).getVisibility());

        // Any other material is downloaded and then opened.
        StudyDatailActivity video = openRow(main, list, 1, StudyDatailActivity.class);
        final TextView download = video.findViewById(R.id.download_tv);
        assertEquals("文件大小：1KB", ((TextView) video.findViewById(R.id.size_tv)).getText().toString());
        download.performClick();
        waitFor(() -> "打开".contentEquals(download.getText()));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals("video/mp4", shadowOf(video).getNextStartedActivity().getType());
    }

    /** StudysActivity is instrumented so that its clock is the one the test moves on. */
    @Test
    @Config(instrumentedPackages = "com.rendavio.nmbd.activity.StudysActivity")
    public void studyTimeCountsTowardCredits() {
        MainActivity main = home(1);
        EducationOfPartyMembersActivity edu = education(main);
        double[] before = credits(main);
        // ten visits of 2 minutes: each under 0.1 h, together a third of an hour
        for (int i = 0; i < 10; i++) {
            tap(edu.findViewById(R.id.courseware));
            ActivityController<StudysActivity> studys =
                    Robolectric.buildActivity(StudysActivity.class, shadowOf(edu).getNextStartedActivity()).setup();
            ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
            studys.pause().stop().destroy();
            // the study time is posted as the screen goes
            waitForHttp();
        }
        double[] after = credits(main);
        assertEquals(before[0] + 1 / 3.0, after[0], 0.1);
        assertEquals(before[1] + 1 / 3.0, after[1], 0.1);
    }

    /** The credit and study hours that 我的 → 个人学分 shows. */
    private static double[] credits(MainActivity main) {
        tap(main.findViewById(R.id.tab4_ll));
        tap(page(main, 3).findViewById(R.id.page_layout_5));
        final PersonalCreditActivity credit = started(main, PersonalCreditActivity.class);
        final TextView score = credit.findViewById(R.id.score_tv);
        waitFor(() -> score.getText().length() > 0);
        return new double[]{Double.parseDouble(score.getText().toString()),
                Double.parseDouble(((TextView) credit.findViewById(R.id.period_tv)).getText().toString())};
    }

    @Test
    public void onlineExamIsAnsweredSubmittedAndScored() {
        MainActivity main = home(1);
        EducationOfPartyMembersActivity edu = education(main);
        tap(edu.findViewById(R.id.test_online));
        NewsGroupActivity group = started(edu, NewsGroupActivity.class);
        assertEquals("在线考试", ((TextView) group.findViewById(R.id.title_txt)).getText().toString());
        ListView list = filledList(group.findViewById(R.id.party_building_lv));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("党章知识测试", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("未答", ((TextView) row.findViewById(R.id.answered)).getText().toString());

        ExamolActivity exam = openRow(group, list, 0, ExamolActivity.class);
        final ViewPager pager = exam.findViewById(R.id.vp);
        waitFor(() -> pager.getAdapter() != null);
        idle();
        // Nothing chosen: the next button asks for an answer.
        View q1 = currentPage(pager);
        q1.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        choose(q1, 0);
        q1.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        View q2 = currentPage(pager);
        choose(q2, 0);
        q2.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());

        View sheet = currentPage(pager);
        ListView answers = sheet.findViewById(R.id.timu_lv);
        assertEquals("第1题    已答：A", answers.getAdapter().getItem(0));
        // A tap on the sheet goes back to that question; the last one was passed, so swiping is free.
        answers.performItemClick(answers.getAdapter().getView(0, null, answers), 0, 0);
        idle();
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(2);
        idle();
        sheet = currentPage(pager);
        sheet.findViewById(R.id.tv_submit_result).performClick();
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
        ExamoledActivity result = started(exam, ExamoledActivity.class);
        final TextView score = result.findViewById(R.id.core_tv);
        waitFor(() -> score.getText().length() > 0);
        assertEquals("50.00%", score.getText().toString());
        ListView results = result.findViewById(R.id.timu_lv);
        View second = results.getAdapter().getView(1, null, results);
        assertEquals("您的答案：A", ((TextView) second.findViewById(R.id.choice_tv)).getText().toString());
        assertEquals("正确答案：B", ((TextView) second.findViewById(R.id.answer_tv)).getText().toString());

        // The list now marks the exam answered, and it opens the result.
        tap(edu.findViewById(R.id.test_online));
        NewsGroupActivity again = started(edu, NewsGroupActivity.class);
        ListView list2 = filledList(again.findViewById(R.id.party_building_lv));
        assertEquals("已答", ((TextView) list2.getAdapter().getView(list2.getHeaderViewsCount(), null, list2).findViewById(R.id.answered)).getText().toString());
        openRow(again, list2, 0, ExamoledActivity.class);

        // A multiple choice ticked B, A and C, then C unticked, is the right set, in list order.
        ExamolActivity multi = openRow(again, list2, 1, ExamolActivity.class);
        final ViewPager pager2 = multi.findViewById(R.id.vp);
        waitFor(() -> pager2.getAdapter() != null);
        idle();
        View q = currentPage(pager2);
        for (int option : new int[]{1, 0, 2, 2}) {
            choose(q, option);
        }
        q.findViewById(R.id.btn_submit).performClick();
        idle();
        ListView sheet2 = currentPage(pager2).findViewById(R.id.timu_lv);
        assertEquals("第1题    已答：A、B", sheet2.getAdapter().getItem(0));
        currentPage(pager2).findViewById(R.id.tv_submit_result).performClick();
        waitFor(() -> shadowOf(multi).peekNextStartedActivity() != null);
        final TextView score2 = started(multi, ExamoledActivity.class).findViewById(R.id.core_tv);
        waitFor(() -> score2.getText().length() > 0);
        assertEquals("100.00%", score2.getText().toString());
    }

    private static View currentPage(ViewPager pager) {
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return f.getView();
    }

    /** Taps the option's row once the pager's scroll to its page has ended (nothing draws the frames here); the list clicks once the row has shown pressed. */
    private static void choose(View question, int option) {
        ViewPager pager = (ViewPager) question.getParent();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager.computeScroll();
        ListView options = question.findViewById(R.id.lv_options);
        tap(options.getChildAt(option - options.getFirstVisiblePosition()));
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    }
}
