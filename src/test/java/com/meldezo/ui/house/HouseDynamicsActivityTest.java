package com.meldezo.ui.house;

import static com.meldezo.ui.house.HouseDetailActivityTest.SALE;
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

/** A house's describing brokers and viewing records, opened from the house detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HouseDynamicsActivityTest {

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
    public void describingBrokersOpenFromTheHouseDetail() throws Exception {
        // Cutting at the last dynamics marker leaves out the detail screen printed earlier, which
        // also shows 王磊 under broker_name_view and could otherwise satisfy the check.
        String dynamics = after(HouseDetailActivityTest.fromEstate("tap " + SALE, "wait 800",
                "tap house_dynamics_title_layout", "wait 500"), "=== com.meldezo.ui.house.HouseDynamicsActivity ===");
        assertTrue(dynamics, dynamics.contains("AppCompatTextView \"描述信息\""));
        assertTrue(dynamics, dynamics.contains("AppCompatTextView \"带看信息\""));
        assertTrue(dynamics, dynamics.contains("#broker_name_view AppCompatTextView \"王磊\""));
        assertTrue(dynamics, dynamics.contains("#broker_name_view AppCompatTextView \"陈静\""));
        assertTrue(dynamics, dynamics.contains("#house_description_view AppCompatTextView"));
    }
}
