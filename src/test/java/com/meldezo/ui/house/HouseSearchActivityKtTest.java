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

/**
 * The keyword search of the sale list: an empty box only asks, the tips for a keyword, a picked tip narrowing the list,
 * and the search history, read back from the database after it is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h12000dp")
public class HouseSearchActivityKtTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /** Drops the open database session, as a new start of the app does. */
    private static void reopenDatabase() throws Exception {
        java.lang.reflect.Field session = Class.forName("unnamed.ApiService").getDeclaredField("openSession");
        session.setAccessible(true);
        session.set(null, null);
    }

    @Test
    public void aStationTipNarrowsTheListAndIsKeptInHistory() throws Exception {
        String[] s = afterStart("start com.meldezo.ui.house.HouseListActivityX i:type=0", "wait 1500",
                "tap tv_search_name", "tap search_button", "type searchEdit 徐家汇", "wait 1500",
                "tap 徐家汇(地铁站)", "wait 1000");
        assertTrue(s[2], s[2].contains("暂无搜索历史"));
        assertTrue(s[3], s[3].contains("toast: 请输入搜索关键词") && s[3].contains("=== com.meldezo.ui.house.HouseSearchActivityKt ==="));
        assertTrue(s[5], s[5].contains("徐家汇(板块)") && s[5].contains("徐家汇新村(小区)"));
        assertTrue(s[7], s[7].contains("#filterResult_btn1 AppCompatTextView \"徐家汇\""));
        assertEquals(s[7], 4, rows(s[7], "house_listItem_titleTxt"));

        reopenDatabase();
        s = afterStart("start com.meldezo.ui.house.HouseListActivityX i:type=0", "wait 1000",
                "tap tv_search_name", "tap 徐家汇(地铁站)", "wait 1000");
        assertTrue(s[2], s[2].contains("\"徐家汇(地铁站)\""));
        assertEquals(s[4], 4, rows(s[4], "house_listItem_titleTxt"));
    }
}
