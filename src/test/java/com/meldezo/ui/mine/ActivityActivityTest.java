package com.meldezo.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.IndexMainActivity;
import com.meldezo.ui.indexmain.adapter.IndexBannerPagerAdapter;
import com.meldezo.ui.indexmain.bean.IndexActivityInfo;
import com.meldezo.ui.indexmain.bean.IndexBannerRequest;
import com.meldezo.ui.indexmain.bean.IndexBannerResultBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import unnamed.ServiceLocator;

/**
 * The campaign page as a home banner opens it: the banners the server shows on the home page,
 * a tap on one (the pager maps its endless positions back onto the banners) and the page of
 * that campaign loaded in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityActivityTest {

    /**
     * Null until onSuccess fills it, which is what the polling loop in loadBanners waits for.
     */
    private List<IndexActivityInfo> banners;

    @Before
    public void start() throws Exception {
        com.meldezo.find.start.StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    private List<IndexActivityInfo> loadBanners(Activity host) throws Exception {
        // enqueue returns at once; the result only arrives while the main looper is idled in the
        // loop below.
        ServiceLocator.getServiceOne().getIndexBanners(new IndexBannerRequest())
                .enqueue(new BaseCallBack<IndexBannerResultBean>(host) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(IndexBannerResultBean result) {
                        banners = result.list;
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
        // On an error the callback leaves banners null, so the loop runs out its ten seconds and
        // the assertion after it fails.
        long end = System.currentTimeMillis() + 10000;
        while (banners == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Advances the main looper's clock by 20 ms so the tasks due by then are run.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no banners came", banners);
        return banners;
    }

    /**
     * Depth-first through the view tree, returning the first WebView found, or null when there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTappedBannerOpensItsCampaignPage() throws Exception {
        IndexMainActivity host = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        List<IndexActivityInfo> shown = loadBanners(host);
        assertEquals(2, shown.size());
        IndexBannerPagerAdapter adapter = new IndexBannerPagerAdapter(host, shown);
        ViewPager pager = new ViewPager(host);
        // The pager starts at 100 times the count; one page on is the second banner.
        View banner = (View) adapter.instantiateItem(pager, shown.size() * 100 + 1);
        // The page sits at position 201, 200 for the start plus one, which is the second banner,
        // shown.get(1), whose name is checked last.
        banner.performClick();

        // Robolectric records the started intent instead of opening the activity, so the page is
        // built from it next.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityActivity.class.getName(), opened.getComponent().getClassName());
        // Built from that intent so its extras reach the page.
        ActivityActivity page = Robolectric.buildActivity(ActivityActivity.class, opened).setup().get();
        String url = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        // start() is used here for the base address it returns; the page loads the server's static
        // campaign page.
        assertEquals(StandInServer.start() + "/static/group.html", url);
        assertEquals("新房团购", shown.get(1).activityName);
    }

    @Test
    public void withoutACampaignNothingIsLoaded() {
        // Built without an intent, so the page has no campaign to show.
        ActivityActivity page = Robolectric.buildActivity(ActivityActivity.class).setup().get();
        assertNull(shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
