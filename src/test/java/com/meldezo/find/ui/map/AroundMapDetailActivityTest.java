/*
 * Robolectric tests that open AroundMapDetailActivity with an estate name and coordinates as
 * intent extras, tap its category tabs, sub-tabs and list rows, and check the printed view dump.
 * plan() builds the launch for a given position, and after() cuts out what a single action
 * printed. StandInServer is started and reset around each test, so every test begins from the same
 * server state.
 */
package com.meldezo.find.ui.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Part B's around map (AroundMapDetailActivity over the AMap stand-in's POI search): the places
 * of the chosen kind around the house, nearest first, with their distance; the school and business
 * sub-tabs; a row's tap shows its marker's info window; navigation from the located device;
 * nothing around and an unknown start tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AroundMapDetailActivityTest {

    @Before
    public void start() {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * Extras are passed as key=value strings. Callers can add more, such as clickIndex, to the
     * returned plan before running it.
     */
    private static StartSession.Plan plan(String lat, String lng, String... actions) {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.ui.map.AroundMapDetailActivity";
        plan.extras.add("estateName=徐汇苑");
        plan.extras.add("latitudeGd=" + lat);
        plan.extras.add("longitudeGd=" + lng);
        for (String action : actions) {
            plan.actions.add(action);
        }
        return plan;
    }

    private static String after(String printed, String action) {
        // The start skips "> " plus the action text; for "wait 500" that is 8 + 2 = 10 characters
        // past the marker. indexOf finds the first match, so for a repeated action such as "wait
        // 500" only the output of its first occurrence is returned.
        String rest = printed.substring(printed.indexOf("> " + action) + action.length() + 2);
        int next = rest.indexOf("\n> ");
        // The slice stops at the next line that begins with "> ". If there is none, it runs to the
        // end of the output.
        return next < 0 ? rest : rest.substring(0, next);
    }

    @Test
    public void listsThePlacesAroundTheHouse() throws Exception {
        // "allow" grants the location request that the navigate tap raises; after that, the list
        // of navigation apps appears.
        String printed = StartSession.runPrinting(plan("31.1925", "121.4337",
                "wait 500", "tap layout_info_school", "wait 500", "tap layout_type2", "wait 500", "tap 徐汇区实验小学",
                "tap text_map_navigate", "allow", "wait 300", "tap 高德导航"));
        // The first "wait 500" shows the screen as it opens, on its default subway tab.
        String subway = after(printed, "wait 500");
        assertTrue(printed, subway.contains("#text_match_info AppCompatTextView \"徐家汇(地铁站)\""));
        assertTrue(printed, subway.contains("#text_distance AppCompatTextView \"311米\""));
        assertTrue(printed, subway.contains("MarkerLabel \"徐家汇(地铁站)\" (tap)"));
        // the other subway station lies beyond the 1000 m of the subway search
        assertFalse(printed, subway.contains("上海游泳馆"));
        String schools = after(printed, "tap layout_info_school");
        assertTrue(printed, schools.contains("#text_type1 AppCompatTextView \"幼儿园\""));
        String primary = after(printed, "tap layout_type2");
        assertTrue(printed, primary.contains("#text_match_info AppCompatTextView \"徐汇区实验小学\""));
        assertFalse(printed, primary.contains("徐汇区启明幼儿园"));
        String tapped = after(printed, "tap 徐汇区实验小学");
        assertTrue(printed, tapped.contains("#title AppCompatTextView \"徐汇区实验小学\""));
        // navigation, once the location is known, offers Baidu or AMap; AMap's web page opens
        assertTrue(printed, after(printed, "allow").contains("AppCompatTextView \"高德导航\""));
        assertTrue(printed, printed.contains("dat=http://uri.amap.com/"));
    }

    @Test
    public void nothingAroundAndAnUnknownTab() throws Exception {
        // No places are expected around 31.3000, 121.3000, so both the default tab and the
        // hospital tab show text_no_data.
        String printed = StartSession.runPrinting(plan("31.3000", "121.3000", "wait 500", "tap layout_info_hospital", "wait 500"));
        assertTrue(printed, after(printed, "wait 500").contains("#text_no_data AppCompatTextView \"附近暂无相关配套\""));
        assertTrue(printed, after(printed, "tap layout_info_hospital").contains("#text_no_data"));
        StartSession.Plan unknown = plan("31.1925", "121.4337", "wait 500");
        // clickIndex picks the starting tab. The value 9 matches no tab, so no match list is
        // built.
        unknown.extras.add("clickIndex=9");
        printed = StartSession.runPrinting(unknown);
        assertFalse(printed, printed.contains("#layout_match_list"));
        StartSession.Plan business = plan("31.1925", "121.4337", "wait 500");
        // With clickIndex 4 the screen opens on the business tab. Its first sub-tab is banks, and
        // it has no fourth sub-tab.
        business.extras.add("clickIndex=4");
        printed = StartSession.runPrinting(business);
        String shown = after(printed, "wait 500");
        assertTrue(printed, shown.contains("#text_type1 AppCompatTextView \"银行\""));
        assertFalse(printed, shown.contains("#layout_type4"));
        assertTrue(printed, shown.contains("工商银行(徐家汇支行)"));
    }
}
