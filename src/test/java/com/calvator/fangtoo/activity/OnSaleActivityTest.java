/*
 * Opens the estate screen by reflection with an estate id and name, lets the server's replies
 * arrive, then reads each pager page's house titles straight from its list adapter. Setup skips
 * every test when the screen class cannot be loaded, then starts and resets the StandInServer so
 * each run sees the same listings; teardown stops it. The rent tab is clicked through its view in
 * the tab strip, and the pager's current item is checked before the second page is read.
 */
package com.calvator.fangtoo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calvator.fangtoo.bean.House;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * One estate's houses: the sale tab lists its houses for sale, a tap on the rent tab turns to its
 * houses for rent (the pager's turn is not animated under Robolectric, so the pages are read).
 */
@RunWith(RobolectricTestRunner.class)
public class OnSaleActivityTest {

    /**
     * Kept as a string and loaded with Class.forName, so this test compiles whether or not the
     * class is in the build.
     */
    private static final String SCREEN = "com.calvator.fangtoo.activity.OnSaleActivity";

    @Before
    public void start() throws Exception {
        try {
            Class.forName(SCREEN);
        } catch (ClassNotFoundException e) {
            // assumeNoException marks the test as skipped rather than failed when the class is
            // absent.
            Assume.assumeNoException(SCREEN + " is not in the build yet", e);
        }
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * Sleeps in real time and idles the main looper in 20 ms steps, so replies from other threads
     * can post to the main thread and run; settle(1000) takes 50 steps, and the remainder of
     * millis / 20 is dropped, so any value under 20 does nothing.
     */
    private static void settle(int millis) throws Exception {
        for (int i = 0; i < millis / 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    private static List<String> titles(ViewPager pager, int page) {
        // Looks the list up in the pager's page-th child view, so it reads only pages the pager
        // has already created.
        RecyclerView list = pager.getChildAt(page).findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        // Each item is cast to House, so a page whose adapter holds another type fails here with
        // ClassCastException.
        for (Object house : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((House) house).getHouseCommend());
        }
        return titles;
    }

    @Test
    public void theSaleAndRentTabsListTheEstatesHouses() throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(SCREEN);
        // The estate id goes in as a long (501L); an int extra would be stored under a different
        // type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("buildId", 501L).putExtra("buildName", "徐汇苑");
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // One second lets the listing requests answer before the first page is read.
        settle(1000);
        TabLayout tabs = screen.findViewById(R.id.materialup_tabs);
        ViewPager pager = screen.findViewById(R.id.vPager);
        assertEquals("二手房", tabs.getTabAt(0).getText().toString());
        assertEquals(Arrays.asList("徐汇苑 精装两房 南北通透 近地铁", "徐汇苑 三房两厅 高区景观"), titles(pager, 0));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        settle(500);
        // Checking the current item first shows that the click turned the pager to page 1 before
        // that page's titles are compared.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("徐汇苑 整租两房 拎包入住", "徐汇苑 一室户 近地铁"), titles(pager, 1));
    }
}
