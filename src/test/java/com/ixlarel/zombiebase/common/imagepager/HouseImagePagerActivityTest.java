/*
 * Opens the house photo pager in two ways. The first runs the app through StartSession and calls
 * StartActivityModule.start from the JS side with a JSON photo list and a start position, reads
 * the printed pager screen, then closes it back to the React Native container. The second calls
 * the companion's go() on a bare host activity, takes the Intent it recorded and builds the pager
 * from it, then checks the album tabs and the page a tab jumps to.
 */
package com.ixlarel.zombiebase.common.imagepager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.calvator.fangtoo.bean.NewHouseImg;
import com.ixlarel.zombielibrary.R;
import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.StandInServer;

/**
 * A React Native screen opens the house photo pager through StartActivityModule, as its JS does:
 * the photos it passes, at the page it names; closing returns to the screen. Opened through go(),
 * it shows one tab per album, and a tab jumps to that album's first photo.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseImagePagerActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void photosOpenAtTheNamedPageAndClose() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("tap buy_view");
        // photoArray is itself a JSON string inside the JSON arguments, hence the doubled
        // escaping; currentPosition 1 is zero-based, so the index text reads 2/3.
        plan.actions.add("js StartActivityModule.start [\"com.ixlarel.zombiebase.common.imagepager.HouseImagePagerActivity\","
                + "{\"photoArray\":\"[{\\\"url\\\":\\\"https://img.example/a.jpg\\\"},{\\\"url\\\":\\\"https://img.example/b.jpg\\\"},"
                + "{\\\"url\\\":\\\"https://img.example/c.jpg\\\"}]\",\"currentPosition\":1}]");
        plan.actions.add("tap image_close_photo");
        String printed = StartSession.runPrinting(plan);
        // The pager's output is the text between the js action and the close tap; indexOf finds
        // the first of each, and each occurs once.
        String pager = printed.substring(printed.indexOf("> js"), printed.indexOf("> tap image_close_photo"));
        String closed = printed.substring(printed.indexOf("> tap image_close_photo"));
        assertTrue(printed, pager.contains("=== com.ixlarel.zombiebase.common.imagepager.HouseImagePagerActivity ==="));
        assertTrue(printed, pager.contains("#text_photo_index AppCompatTextView \"2/3\""));
        assertTrue(printed, pager.contains("#photo_drawee_view PhotoDraweeView"));
        // Closing returns to the container that "tap buy_view" opened.
        assertTrue(printed, closed.contains("=== com.meldezo.find.common.react.core.ContainerActivity ==="));
    }

    @Test
    public void albumsFromGoShowAndJumpToTheirFirstPhoto() {
        NewHouseImg outside = new NewHouseImg();
        outside.category = "效果图";
        outside.urls = Arrays.asList("https://img.example/a.jpg", "https://img.example/b.jpg");
        NewHouseImg rooms = new NewHouseImg();
        rooms.category = "户型图";
        rooms.urls = Arrays.asList("https://img.example/c.jpg");
        // The host only records the Intent that go() starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HouseImagePagerActivity.Companion.go(host, Arrays.asList(outside, rooms), 0);
        // Robolectric does not launch started activities, so the recorded Intent is replayed into
        // a newly built one.
        HouseImagePagerActivity photos = Robolectric.buildActivity(HouseImagePagerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RadioGroup albums = photos.findViewById(R.id.new_house_image_detail_group);
        assertEquals(2, albums.getChildCount());
        // A tab label is the album's category followed by its photo count in parentheses.
        assertEquals("户型图(1)", ((RadioButton) albums.getChildAt(1)).getText().toString());
        albums.getChildAt(1).performClick();
        // Photos are paged album after album, so 户型图's first photo comes after the two 效果图 photos
        // and sits at index 2.
        assertEquals(2, ((ViewPager) photos.findViewById(R.id.pager)).getCurrentItem());
    }
}
