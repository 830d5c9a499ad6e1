/*
 * Opens the detail of new-house project 7001, taps its banner photo on screen and follows to
 * NewHouseImagePagerActivity. It then checks the photo counter, the category label and the
 * category tabs.
 */
package com.calvator.fangtoo.activity;

import static com.meldezo.ui.house.DetailScreens.follow;
import static com.meldezo.ui.house.DetailScreens.openNewHouse;
import static com.meldezo.ui.house.DetailScreens.settle;
import static com.meldezo.ui.house.DetailScreens.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;
import com.meldezo.ui.newhouse.NewHouseDetailActivity;
import com.meldezo.ui.house.DetailScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The new-house photos grouped by category, opened from the project detail's banner: one
 * tab per category with its count, and a category tab jumps to that category's first photo.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseImagePagerActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        DetailScreens.closeAll();
        StandInServer.stop();
    }

    @Test
    public void photosPageThroughByCategory() {
        NewHouseDetailActivity detail = openNewHouse(7001);
        ViewGroup banner = (ViewGroup) detail.findViewById(R.id.ad_looper_viewpager);
        // Only the first banner child with a visible area on screen is tapped, and the loop stops
        // there.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getGlobalVisibleRect(new Rect())) {
                banner.getChildAt(i).performClick();
                break;
            }
        }
        NewHouseImagePagerActivity photos = follow(NewHouseImagePagerActivity.class);
        // The viewer starts on photo 1 of 5, which belongs to the 效果图 category.
        assertEquals("1/5", text(photos, R.id.title_text));
        assertEquals("效果图", text(photos, R.id.img_category));
        RadioGroup groups = (RadioGroup) photos.findViewById(R.id.new_house_image_detail_group);
        // There are three category tabs. The third shows its name and its photo count, 2 here.
        assertEquals(3, groups.getChildCount());
        RadioButton samples = (RadioButton) groups.getChildAt(2);
        assertEquals("样板间(2)", samples.getText().toString());

        // The tab jumps to its category's first photo. That category holds 2 of the 5 photos and
        // the other 3 come before it, so the counter reads 4/5.
        samples.performClick();
        settle(100);
        assertEquals("4/5", text(photos, R.id.title_text));
        assertEquals("样板间", text(photos, R.id.img_category));
    }
}
