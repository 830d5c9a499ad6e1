package com.meldezo.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import unnamed.AppFlags;

/**
 * The around map of a new-house project, opened from its address on the detail screen:
 * each category tab puts the places of that kind within 1000 m beside the building's marker, and
 * a walking route from the phone's place is summed up on the building's marker.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildMapActivityTest {

    @Before
    public void start() throws Exception {
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
        AppFlags.markFirstRunDone();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /** The screen printed after each action, keyed by the action's position in the plan. */
    private static String[] afterEach(String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        for (String a : new String[]{"allow", "allow", "wait 4000", "tap 新房", "wait 1500", "tap 滨江壹号",
                "wait 1500", "tap address_layout", "wait 500"}) {
            plan.actions.add(a);
        }
        for (String action : actions) plan.actions.add(action);
        String printedAll = StartSession.runPrinting(plan);
        String[] parts = printedAll.split("\n> ");
        return java.util.Arrays.copyOfRange(parts, parts.length - actions.length, parts.length);
    }

    private static int markers(String screen) {
        return screen.split("MarkerLabel \"\u25CF\"", -1).length - 1;
    }

    @Test
    public void categoriesShowTheNearbyPlacesAndAWalkingRouteIsSummedUp() throws Exception {
        String[] screens = afterEach("print", "tap layout_info_school", "wait 500", "tap layout_info_food", "wait 500", "tap layout_info_hospital", "wait 500",
                "tap layout_info_bus", "wait 500", "tap 线路", "tap layout_walk", "wait 500");
        String map = screens[0];
        assertTrue(map, map.startsWith("print\n=== com.meldezo.ui.map.BuildMapActivity ==="));
        assertTrue(map, map.contains("#middleText AppCompatTextView \"滨江壹号\""));
        assertTrue(map, map.contains("#rightText AppCompatTextView \"线路\""));
        assertEquals(map, 1, markers(map));
        assertEquals(screens[2], 1 + 2, markers(screens[2]));   // two schools
        assertEquals(screens[4], 1 + 2, markers(screens[4]));   // two restaurants
        assertEquals(screens[6], 1 + 1, markers(screens[6]));   // one clinic
        // No bus station within 1000 m: the building's marker stays (and is put once more).
        assertTrue(screens[7], screens[7].contains("toast: 未找到结果"));
        assertTrue(screens[8], markers(screens[8]) >= 1 && markers(screens[8]) <= 2);
        // A walking route from where the phone is: its time on the building's marker, and its ends.
        String route = screens[11];
        // From the default city's point (人民广场), about 10 km on foot.
        assertTrue(route, route.contains("MarkerLabel \"步行 滨江壹号 02小时19分钟路程\""));
        assertTrue(route, route.contains("MarkerLabel \"起点\""));
        assertTrue(route, route.contains("MarkerLabel \"终点\""));
    }

    @Test
    public void aBusRouteRidesALineThatPassesNearBothEndsAndNoneOtherwise() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        for (String a : new String[]{"allow", "allow", "wait 4000", "start com.meldezo.ui.house.HouseListActivityX i:type=2",
                "wait 1500", "tap filterResult_column_area", "tap 黄浦", "tap 外滩", "wait 1000", "tap 外滩观邸", "wait 1500",
                "tap address_layout", "wait 500", "tap 线路", "tap layout_bus", "wait 500", "back", "back",
                "tap filterResult_column_area", "tap 老西门", "wait 1000", "tap 老西门天地", "wait 1500",
                "tap address_layout", "wait 500", "tap 线路", "tap layout_bus", "wait 500"}) {
            plan.actions.add(a);
        }
        String[] s = StartSession.runPrinting(plan).split("\n> tap layout_bus");
        // 49路 from 人民广场, near the phone, to 外滩, near the project: its time and its ends
        assertTrue(s[1], s[1].contains("MarkerLabel \"公交 外滩观邸 22分钟路程\"") && s[1].contains("MarkerLabel \"终点\""));
        // no line stops near both the phone and 老西门天地
        assertTrue(s[2], s[2].contains("toast: 抱歉，未找到结果") && !s[2].contains("公交 老西门天地"));
    }
}
