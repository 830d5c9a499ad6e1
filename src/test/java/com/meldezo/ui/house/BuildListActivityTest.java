/*
 * Runs the estate list as a scripted start session and checks the printed screen after chosen
 * actions. afterStart returns one print per action, so s[1] follows the first wait and s[6]
 * follows the final wait after a region and a board have been tapped in the area filter. The very
 * tall screen qualifier gives the list room to lay out many rows at once, and rows counts the
 * buildName rows in a print.
 */
package com.meldezo.ui.house;

import static com.meldezo.ui.house.ListScreens.afterStart;
import static com.meldezo.ui.house.ListScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The estate list: both pages of estates, then narrowed to one region's board. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h12000dp")
public class BuildListActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        // Reset so the list reflects only the server's seeded estates.
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void estateListShowsBothPagesThenNarrowsByBoard() throws Exception {
        String[] s = afterStart("start com.meldezo.ui.house.BuildListActivity", "wait 1500",
                "tap filterResult_column_area", "tap regionBtn", "tap 徐汇", "tap 漕河泾", "wait 1000");
        // 23 rows means the second page of estates has loaded as well as the first.
        assertEquals(s[1], 23, rows(s[1], "buildName"));
        // The chosen board's name replaces the filter button's label, showing that the filter took
        // effect.
        assertTrue(s[6], s[6].contains("#filterResult_btn1 AppCompatTextView \"漕河泾\""));
        assertEquals(s[6], 2, rows(s[6], "buildName"));
        assertTrue(s[6], s[6].contains("\"漕河泾名邸\"") && s[6].contains("\"漕河泾景苑二期\""));
    }
}
