/*
 * Opens a second-hand house's detail screen and taps the banner photo on screen. It then follows
 * to ImagePagerActivity and checks the page count and the indicator as it pages.
 */
package com.calvator.fangtoo.activity;

import static com.meldezo.ui.house.DetailScreens.follow;
import static com.meldezo.ui.house.DetailScreens.openHouse;
import static com.meldezo.ui.house.DetailScreens.settle;
import static com.meldezo.ui.house.DetailScreens.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;
import com.meldezo.ui.house.DetailScreens;
import com.meldezo.ui.house.HouseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The house photo viewer, opened from the house detail's photos, paging through them. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        // The opened screens are closed before the server stops.
        DetailScreens.closeAll();
        StandInServer.stop();
    }

    @Test
    public void photosOpenAtTheTappedPhotoAndPageThrough() {
        HouseDetailActivity detail = openHouse(0, 30002, false);
        ViewGroup banner = (ViewGroup) detail.findViewById(R.id.ad_looper_viewpager);
        // Only the first banner child with a visible area on screen is tapped, and the loop stops
        // there.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getGlobalVisibleRect(new Rect())) {
                banner.getChildAt(i).performClick();
                break;
            }
        }
        ImagePagerActivity photos = follow(ImagePagerActivity.class);
        ViewPager pager = (ViewPager) photos.findViewById(R.id.pager);
        // Two photos, so the indicator starts at "1/2".
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1/2", text(photos, R.id.indicator));

        // Jumping to the second page without animation, then settling for 100 ms, must move the
        // indicator to "2/2".
        pager.setCurrentItem(1, false);
        settle(100);
        assertEquals("2/2", text(photos, R.id.indicator));
    }
}
