package com.meldezo.ui.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The house map (sale): located at an estate, the map shows the estates around with their house
 * counts from the stand-in server; tapping one opens the list drawer with its houses.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseMapActivityTest {

    /**
     * System properties are JVM-wide, so without this the third test, which sets no location,
     * would still see the point the previous test set.
     */
    @After
    public void forgetLocation() {
        System.clearProperty("meldezo.location");
    }

    @Test
    public void showsEstateCountsAndItsHousesInTheDrawer() throws Exception {
        server.StandInServer.start();
        // A latitude,longitude pair; the map opens located at this point.
        System.setProperty("meldezo.location", "31.1985,121.4402");
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.map.HouseMapActivity";
        plan.actions.add("allow");
        plan.actions.add("wait 2000");
        // Markers are tapped by their whole label, the estate's name with its house count in
        // brackets.
        plan.actions.add("tap 徐汇苑(2)");
        plan.actions.add("wait 2000");
        String printed = StartSession.runPrinting(plan);
        System.out.println(printed);
        // the estate in view and its neighbour, with their house counts
        assertTrue(printed, printed.contains("MarkerLabel \"徐汇苑(2)\""));
        assertTrue(printed, printed.contains("MarkerLabel \"徐家汇华庭二期(1)\""));
        // the drawer: the estate and its two houses on sale
        String drawer = printed.substring(printed.lastIndexOf("> wait 2000"));
        assertTrue(printed, drawer.contains("#text_name AppCompatTextView \"徐汇苑\""));
        assertTrue(printed, drawer.contains("徐汇苑 精装两房 南北通透 近地铁"));
    }

    @Test
    public void filtersBySubwayStationAndPriceAndOpensItsKeywordTips() throws Exception {
        server.StandInServer.start();
        System.setProperty("meldezo.location", "31.2350,121.4770");
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.map.HouseMapActivity";
        for (String action : new String[]{"allow", "wait 1500", "tap filterResult_column_area", "tap 地铁", "tap 1号线",
                "tap 徐家汇", "wait 1500", "tap 价格", "tap 500-800万", "wait 1500", "tap 搜索", "type searchEdit 徐汇",
                "wait 1000", "tap search_button"}) {
            plan.actions.add(action);
        }
        String printed = StartSession.runPrinting(plan);
        // Cuts from the first "> wait 1500" after the station tap up to the price tap, which is
        // the screen after the subway filter loaded; if either marker is missing, indexOf gives -1
        // and substring throws, failing the test.
        String station = printed.substring(printed.indexOf("> wait 1500", printed.indexOf("> tap 徐家汇")), printed.indexOf("> tap 价格"));
        assertTrue(station, station.contains("MarkerLabel \"徐家汇新村(1)\""));
        assertFalse(station, station.contains("人民广场景苑"));
        String priced = printed.substring(printed.indexOf("> tap 500-800万"), printed.indexOf("> tap 搜索"));
        assertTrue(priced, priced.contains("#filterResult_btn2 AppCompatTextView \"500-800万\""));
        // With the 500-800万 price also chosen, no estate marker is left in view.
        assertFalse(priced, priced.contains("MarkerLabel"));
        String tips = printed.substring(printed.indexOf("> tap search_button"));
        assertTrue(tips, tips.contains("=== com.meldezo.ui.map.HouseMapActivity ==="));
        assertTrue(tips, tips.contains("#textview AppCompatTextView \"徐汇苑(小区)\""));
    }

    @Test
    public void anEstateTipMovesToTheEstateAndShowsItsMarker() throws Exception {
        server.StandInServer.start();
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.map.HouseMapActivity";
        for (String action : new String[]{"allow", "wait 1500", "tap 搜索", "type searchEdit 徐汇", "wait 1000",
                "tap search_button", "tap 徐汇苑(小区)", "wait 2000"}) {
            plan.actions.add(action);
        }
        String printed = StartSession.runPrinting(plan);
        // Only one "wait 2000" follows the tip tap, so this is the screen after the map moved to
        // the estate.
        String moved = printed.substring(printed.lastIndexOf("> wait 2000"));
        assertTrue(moved, moved.contains("MarkerLabel \"徐汇苑(2)\""));
        assertTrue(moved, moved.contains("#text_name AppCompatTextView \"徐汇苑\""));
    }
}
