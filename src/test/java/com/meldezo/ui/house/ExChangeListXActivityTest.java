package com.meldezo.ui.house;

import static com.meldezo.ui.house.HouseDetailActivityTest.after;
import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** An estate's deals, opened from the estate detail: newest first, with the count in the title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ExChangeListXActivityTest {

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
    public void dealsOpenFromTheEstateNewestFirst() throws Exception {
        // Only the print from the last deal-list marker on is checked, so the estate screen
        // printed before it can't satisfy these assertions.
        String deals = after(HouseDetailActivityTest.fromEstate("tap trade_closing_record_view", "wait 500"),
                "=== com.meldezo.ui.house.ExChangeListXActivity ===");
        assertTrue(deals, deals.contains("#title_text AppCompatTextView \"二手房成交记录(4套)\""));
        int newest = deals.indexOf("\"王磊 2024-03-18\"");
        int oldest = deals.indexOf("\"刘洋 2023-12-15\"");
        // Order is checked by position in the print: the 2024-03-18 row must appear before the
        // 2023-12-15 row.
        assertTrue(deals, newest > 0 && oldest > newest);
        assertTrue(deals, deals.contains("#singleprice_view AppCompatTextView \"742万\""));
    }
}
