package com.ixlarel.zombiebase.common.imagepager;

import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * A React Native screen opens the house photo pager through StartActivityModule, as its JS does:
 * the photos it passes, at the page it names; closing returns to the screen.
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
        plan.actions.add("js StartActivityModule.start [\"com.ixlarel.zombiebase.common.imagepager.HouseImagePagerActivity\","
                + "{\"photoArray\":\"[{\\\"url\\\":\\\"https://img.example/a.jpg\\\"},{\\\"url\\\":\\\"https://img.example/b.jpg\\\"},"
                + "{\\\"url\\\":\\\"https://img.example/c.jpg\\\"}]\",\"currentPosition\":1}]");
        plan.actions.add("tap image_close_photo");
        String printed = StartSession.runPrinting(plan);
        String pager = printed.substring(printed.indexOf("> js"), printed.indexOf("> tap image_close_photo"));
        String closed = printed.substring(printed.indexOf("> tap image_close_photo"));
        assertTrue(printed, pager.contains("=== com.ixlarel.zombiebase.common.imagepager.HouseImagePagerActivity ==="));
        assertTrue(printed, pager.contains("#text_photo_index AppCompatTextView \"2/3\""));
        assertTrue(printed, pager.contains("#photo_drawee_view PhotoDraweeView"));
        assertTrue(printed, closed.contains("=== com.meldezo.find.common.react.core.ContainerActivity ==="));
    }
}
