package com.meldezo.ui.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import server.StandInServer;

/** The top-school list, a school's houses and estates and the school search with its history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class GreatSchoolActivityTest {

    @Before
    public void start() throws Exception {
        // The server is started before it is reset. Both happen before any plan runs, so every
        // test begins from the same server data.
        StandInServer.start();
        StandInServer.reset();
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * Every plan opens GreatSchoolActivity and first waits 1500 ms so the first list can load; the
     * caller's actions follow. Returns the whole printed transcript.
     */
    static String run(String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.user.GreatSchoolActivity";
        plan.actions.add("wait 1500");
        plan.actions.addAll(Arrays.asList(actions));
        return StartSession.runPrinting(plan);
    }

    static String after(String printed, String marker) {
        // lastIndexOf picks the latest match, so when a screen is printed more than once, the
        // newest print is read. If the marker is missing, the assertion fails and shows the whole
        // transcript.
        int at = printed.lastIndexOf(marker);
        assertTrue(printed, at >= 0);
        return printed.substring(at);
    }

    /** The screen printed at the start of this text, up to the next action. */
    static String screen(String text) {
        // Each action appears in the transcript on a line starting with "> ". The screen therefore
        // ends just before the next such line, or runs to the end of the text if no action
        // follows.
        int end = text.indexOf("\n> ");
        return end < 0 ? text : text.substring(0, end);
    }

    @Test
    public void listShowsPrimarySchoolsThenTheTypeAndRegionPicked() throws Exception {
        // Prints three times: the default list, then with the junior-school type (column 8)
        // picked, then with 静安 also picked in the region column (column 7).
        String printed = run("print", "tap filterResult_column_8", "tap 初中", "wait 1500", "print",
                "tap filterResult_column_7", "tap 静安", "wait 1500", "print");
        // Splitting on "> print" puts the text before the first print in screens[0]. screens[1] to
        // screens[3] hold the three prints, each followed by later actions that screen() trims
        // off.
        String[] screens = printed.split("> print");
        String first = screen(screens[1]);
        assertTrue(first, first.contains("#tv_school_name AppCompatTextView \"徐汇区实验小学\""));
        assertTrue(first, first.contains("#tv_school_name AppCompatTextView \"静安区第一中心小学\""));
        assertTrue(first, first.contains("#tv_house_count AppCompatTextView \"在售 6 套\""));
        assertFalse(first, first.contains("位育初级中学"));
        String middle = screen(screens[2]);
        assertTrue(middle, middle.contains("#tv_school_name AppCompatTextView \"位育初级中学\""));
        assertFalse(middle, middle.contains("徐汇区实验小学"));
        // No junior school in 静安: the no-data view
        String last = screen(screens[3]);
        assertFalse(last, last.contains("#tv_school_name"));
        assertTrue(last, last.contains("没有找到房源"));
    }

    @Test
    public void schoolOpensItsHousesAndEstates() throws Exception {
        String printed = run("tap 静安区第一中心小学", "wait 1500", "print", "tap tv_select_right", "wait 1500");
        // The cut ends before the tap on tv_select_right, so the houses screen is read before the
        // estates screen is opened over it.
        String houses = after(printed.substring(0, printed.lastIndexOf("> tap tv_select_right")),
                "=== com.meldezo.ui.house.SchoolHouseXActivity ===");
        assertTrue(houses, houses.contains("#tv_title_name AppCompatTextView \"静安区第一中心小学\""));
        assertTrue(houses, houses.contains("\"静安寺华庭 三房 南向 毛坯\""));
        assertTrue(houses, houses.contains("\"静安寺花园二期 二房 北向 简装\""));
        assertFalse(houses, houses.contains("徐汇苑"));
        // The estates screen is searched for in the full transcript, because it is only printed
        // after the tap on tv_select_right.
        String estates = after(printed, "=== com.meldezo.ui.house.IncludeVillageActivity ===");
        assertTrue(estates, estates.contains("#buildName AppCompatTextView \"静安寺华庭\""));
        assertTrue(estates, estates.contains("#buildName AppCompatTextView \"静安寺花园二期\""));
    }

    @Test
    public void searchFiltersTheListAndKeepsThePickInHistory() throws Exception {
        // Searches 福山, picks the result and prints the list, then reopens search and prints the
        // history, then taps clear.
        String printed = run("tap tv_search_name", "type searchEdit 福山", "wait 2000", "tap 福山外国语小学",
                "wait 1500", "print", "tap tv_search_name", "print", "tap cleanBtn");
        // The cut ends before the second tap on tv_search_name, so the list read is the filtered
        // one and not the later search screen.
        String list = after(printed.substring(0, printed.lastIndexOf("> tap tv_search_name")),
                "=== com.meldezo.ui.user.GreatSchoolActivity ===");
        assertTrue(list, list.contains("#tv_search_name AppCompatTextView \"福山外国语小学\""));
        assertTrue(list, list.contains("#tv_school_name AppCompatTextView \"福山外国语小学\""));
        assertFalse(list, list.contains("徐汇区实验小学"));
        // This reads the history screen printed before cleanBtn, where the earlier pick appears as
        // a tappable entry.
        String history = after(printed.substring(0, printed.lastIndexOf("> tap cleanBtn")),
                "=== com.meldezo.ui.house.SchoolSearchActivityKt ===");
        assertTrue(history, history.contains("AppCompatTextView \"福山外国语小学\" (tap)"));
        // After the clear there should be a confirmation toast, and the earlier pick should no
        // longer show.
        String cleared = after(printed, "> tap cleanBtn");
        assertTrue(cleared, cleared.contains("toast: 清除成功"));
        assertFalse(cleared, cleared.contains("福山外国语小学"));
    }
}
