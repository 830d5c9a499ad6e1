/*
 * Covers the encyclopedia screens, the house news and WebViewActivity against StandInServer's
 * articles. Most tests run a StartSession plan and slice its printed dump between action markers,
 * using indexOf for the first occurrence and lastIndexOf for the last. The paging and web-page
 * tests build activities with Robolectric and advance the main looper themselves through settle.
 * Expected article addresses are read from the server's "cms.articles" list, so they follow the
 * data actually served.
 */
package com.meldezo.ui.encyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;
import com.meldezo.ui.base.WebViewActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The encyclopedia (front page, a channel's categories and their articles in pages, search tips
 * and results), the house news and the article page, on the stand-in server's articles.
 */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    private static String run(String activity, String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = activity;
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    private static void assertShows(String printed, String... lines) {
        for (String line : lines) assertTrue(line + "\n" + printed, printed.contains(line));
    }

    @Test
    public void frontPageLeadsToAChannelsCategoriesAndTheirArticles() throws Exception {
        String printed = run("com.meldezo.ui.encyclopedia.EncyclopediaHomeActivity", "wait 1500",
                "tap 购房准备", "wait 1000", "tap 公积金贷款", "wait 1000");
        // The front page is everything printed before the first tap.
        String home = printed.substring(0, printed.indexOf("> tap 购房准备"));
        // The slides, the four channels and each channel's recommended articles
        assertShows(home, "#pagetitle_view AppCompatTextView \"首套房贷款需要准备哪些材料\"",
                "#text_view AppCompatTextView \"二手房\"", "#text_view AppCompatTextView \"卖房\"",
                "#encyclopedia_category_title AppCompatTextView \"购房准备\"",
                "#encyclopedia_listitem_title AppCompatTextView \"等额本息和等额本金怎么选\"",
                "#encyclopedia_publish_date AppCompatTextView \"2024-03-05\"");
        // The channel's categories as tabs, the first one's sub-categories, the newest article first
        String category = printed.substring(printed.indexOf("> tap 购房准备"), printed.indexOf("> tap 公积金贷款"));
        assertShows(category, "=== com.meldezo.ui.encyclopedia.EncyclopediaCategoryActivity ===",
                "#title_text AppCompatTextView \"购房准备\"", "AppCompatTextView \"看房技巧\"",
                "#button_category AppCompatTextView \"商业贷款\" (tap)",
                "#encyclopedia_listitem_title AppCompatTextView \"首套房贷款需要准备哪些材料\"");
        assertShows(printed.substring(printed.indexOf("> tap 公积金贷款")),
                "#encyclopedia_listitem_title AppCompatTextView \"公积金贷款额度怎么计算\"",
                "#encyclopedia_listitem_title AppCompatTextView \"公积金贷款与商贷的区别\"");
    }

    @Test
    public void categoryListsItsArticlesInPagesOfTwenty() throws Exception {
        // These extras say which site, channel and title the category screen shows. The class name
        // is set when the intent is passed to buildActivity.
        Intent intent = new Intent().putExtra("siteId", "3").putExtra("channelId", "101")
                .putExtra("headerTitle", "购房准备");
        EncyclopediaCategoryActivity screen = Robolectric.buildActivity(EncyclopediaCategoryActivity.class,
                intent.setClassName("com.meldezo.find", EncyclopediaCategoryActivity.class.getName())).setup().get();
        RecyclerView list = null;
        // Polls for up to 8 seconds. articles returns null until the shown tab's fragment has a
        // view, and the adapter can still be missing, so both are checked before counting. The
        // loop stops once the first page of 20 has arrived.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
            settle(50);
            list = articles(screen);
            if (list != null && list.getAdapter() != null && data(list) >= 20) break;
        }
        // 22 articles in 商业贷款: the first page holds 20
        assertEquals(20, data(list));
        // Scrolling to the last item and then measuring and laying out at 480x800 on each pass
        // binds the final rows, which is where the list asks for its next page. The loop ends at
        // 22 items or after 8 seconds.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (long end = System.currentTimeMillis() + 8000; data(list) < 22 && System.currentTimeMillis() < end; ) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            settle(50);
        }
        assertEquals(22, data(list));
    }

    @Test
    public void searchSuggestsTipsListsMatchesAndShowsNoDataForNoMatch() throws Exception {
        String printed = run("com.meldezo.ui.encyclopedia.EncyclopediaSearchActivity", "wait 300",
                "type et_search 公积金", "wait 2000", "tap rightBtn", "wait 1000", "back",
                "type et_search 别墅", "wait 1500", "tap rightBtn", "wait 1000", "back", "tap iv_clean");
        // "wait 2000" occurs once, right after typing 公积金, so this slice holds only the tips for
        // it.
        String tips = printed.substring(printed.indexOf("> wait 2000"), printed.indexOf("> tap rightBtn"));
        // Tips are the encyclopedia's titles holding the words; the news article is not one
        assertShows(tips, "#textview AppCompatTextView \"公积金贷款额度怎么计算\"",
                "#textview AppCompatTextView \"公积金贷款与商贷的区别\"");
        assertFalse(tips.contains("公积金新政解读"));
        // From the first search to the first back: the results for 公积金.
        String results = printed.substring(printed.indexOf("> tap rightBtn"), printed.indexOf("> back"));
        assertShows(results, "=== com.meldezo.ui.encyclopedia.EncyclopediaSearchResultActivity ===",
                "#encyclopedia_listitem_title AppCompatTextView \"公积金贷款额度怎么计算\"",
                "#encyclopedia_listitem_title AppCompatTextView \"公积金新政解读\"");
        // lastIndexOf picks the second search, for 别墅, which should match nothing.
        String none = printed.substring(printed.lastIndexOf("> tap rightBtn"), printed.lastIndexOf("> back"));
        assertShows(none, "#nodata_text AppCompatTextView \"没有找到相关百科 请更换搜索关键字试一试\"");
        assertFalse(none.contains("#encyclopedia_listitem_title"));
        // The searched word was kept in the history, which the clean button empties
        String back = printed.substring(printed.lastIndexOf("> back"), printed.indexOf("> tap iv_clean"));
        assertShows(back, "#textview AppCompatTextView \"公积金\"");
        assertShows(printed.substring(printed.indexOf("> tap iv_clean")), "toast: 清除成功",
                "#no_history_holder AppCompatTextView \"暂无搜索历史\"");
    }

    @Test
    public void houseNewsListsArticlesAndOneOpensInTheWebPage() throws Exception {
        String printed = run("com.meldezo.ui.encyclopedia.HouseNewsActivity", "wait 2000", "tap 多区新房供应增加");
        assertShows(printed, "#pagetitle_view AppCompatTextView \"本月二手房成交量环比上涨\"",
                "AppCompatTextView \"楼市动态\"", "AppCompatTextView \"政策解读\"",
                "#encyclopedia_listitem_title AppCompatTextView \"学区房挂牌量走低\"",
                "=== com.meldezo.ui.base.WebViewActivity ===");
        // The quoted title must be absent from the house news dump, although the search test finds
        // it as a search result.
        assertFalse(printed.contains("\"公积金新政解读\""));
    }

    @Test
    public void articlePageLoadsTheArticlesAddress() throws Exception {
        // The first article's LinkUrl is served by StandInServer, so the check below holds
        // whatever host and port it runs on.
        String url = StandInServer.store().list("cms.articles").getJSONObject(0).getString("LinkUrl");
        Intent intent = new Intent().setClassName("com.meldezo.find", WebViewActivity.class.getName())
                .putExtra("url", url).putExtra("title", "t");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertTrue(url, url.startsWith("http") && url.endsWith("/static/article-5001.html"));
        // The page loads the url extra exactly as given.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theUsersDetailsGoOnlyToTheAppsOwnPagesAndOnlyToAFunctionName() throws Exception {
        String own = StandInServer.store().list("cms.articles").getJSONObject(0).getString("LinkUrl");
        // The same checks run for the app's own article address and for an outside address.
        for (String url : new String[]{own, "http://pages.other.example/a.html"}) {
            Intent intent = new Intent().setClassName("com.meldezo.find", WebViewActivity.class.getName())
                    .putExtra("url", url).putExtra("title", "t");
            WebView web = (WebView) Robolectric.buildActivity(WebViewActivity.class, intent).setup().get()
                    .findViewById(R.id.web_view);
            // A callback name with an encoded semicolon leaves the last loaded URL unchanged, so
            // no script is loaded.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "meldezo://getUserInfo?callback=cb%3Balert(1)");
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "meldezo://getUserInfo?callback=cb");
            // A plain function name makes the page load "javascript:cb({...". The assertion
            // compares that with own.equals(url), so it must happen on the app's own page and must
            // not happen on the outside page.
            assertEquals(url, own.equals(url), shadowOf(web).getLastLoadedUrl().startsWith("javascript:cb({"));
        }
    }

    private static void settle(long millis) throws InterruptedException {
        // Real time passes first so background work can finish. The looper clock is then advanced
        // by the same amount to run what it posted.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The article list of the category page shown. */
    private static RecyclerView articles(EncyclopediaCategoryActivity screen) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // Among the pager's category fragments, isMenuVisible picks the one on the shown tab.
            if (page instanceof EncyclopediaCategoryFragment && page.getView() != null && page.isMenuVisible()) {
                return (RecyclerView) page.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static int data(RecyclerView list) {
        // Counts the items the adapter has loaded, not the rows on screen.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
