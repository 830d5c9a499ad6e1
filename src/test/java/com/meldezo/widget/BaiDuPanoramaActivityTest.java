/*
 * Opens the estate detail for id 501, opens the panorama from it, goes back, opens a house from
 * that estate and opens the panorama again. Both panoramas must show the same coordinates and
 * heading. The server is started and reset before each test and stopped after it.
 */
package com.meldezo.widget;

import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The street panorama, opened from the house detail and from the estate detail at the estate's point. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class BaiDuPanoramaActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void panoramaOpensAtTheEstatesPointFromBothDetails() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.house.HouseEstateDetailActivity";
        // The extra string is passed through as written, giving the detail screen the estate to
        // load.
        plan.extras.add("l:id=501");
        // The back returns to the estate detail, so the house title tapped next must be on that
        // screen. The waits let each detail screen load before its view is tapped.
        for (String action : new String[]{"wait 800", "tap baidu360_view", "back",
                "tap 徐汇苑 精装两房 南北通透 近地铁", "wait 800", "tap baidu360_view"}) {
            plan.actions.add(action);
        }
        String printed = StartSession.runPrinting(plan);
        // The estate's panorama lies between the first panorama tap and the back.
        String fromEstate = printed.substring(printed.indexOf("> tap baidu360_view"), printed.indexOf("> back"));
        // The house's panorama runs from the last panorama tap to the end of the transcript.
        String fromHouse = printed.substring(printed.lastIndexOf("> tap baidu360_view"));
        // Both panoramas must show one point, so the house's panorama uses the estate's
        // coordinates.
        for (String shown : new String[]{fromEstate, fromHouse}) {
            assertTrue(shown, shown.contains("=== com.meldezo.widget.BaiDuPanoramaActivity ==="));
            assertTrue(shown, shown.contains("TextView \"全景 31.1985,121.4402 朝向 0°\""));
        }
    }
}
