package com.meldezo.ui.map;

import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The school map (sale): located in 徐汇, it shows the schools in view from the stand-in server; a
 * tapped school opens the list of the houses on sale in its district. A region chosen, or a school
 * searched, moves the map there; the school type chooses the schools shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolHouseMapActivityTest {

    @Test
    public void regionsThenSchoolsThenTheirHouses() throws Exception {
        server.StandInServer.start();
        System.setProperty("meldezo.location", "31.1935,121.4379");
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.map.SchoolHouseMapActivity";
        plan.extras.add("i:type=0");
        plan.actions.add("allow");
        plan.actions.add("wait 2000");
        plan.actions.add("tap 徐汇区实验小学");
        plan.actions.add("wait 2000");
        String printed;
        try {
            printed = StartSession.runPrinting(plan);
        } finally {
            System.clearProperty("meldezo.location");
        }
        System.out.println(printed);
        // located in 徐汇: the primary school (the default type) whose district lies in view
        String located = printed.substring(printed.indexOf("> allow"), printed.indexOf("> tap"));
        assertTrue(printed, located.contains("MarkerLabel \"徐汇区实验小学\""));
        // the school's panel lists the houses on sale in its district
        String panel = printed.substring(printed.lastIndexOf("> wait 2000"));
        assertTrue(printed, panel.contains("#text_name AppCompatTextView \"徐汇区实验小学\""));
        assertTrue(printed, panel.contains("徐汇苑 精装两房 南北通透 近地铁"));
    }

    /** The screens after each of the actions, the map opened at the default city's point (人民广场). */
    private static String[] after(String... actions) throws Exception {
        server.StandInServer.start();
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.map.SchoolHouseMapActivity";
        plan.extras.add("i:type=0");
        plan.actions.add("allow");
        plan.actions.add("wait 2000");
        plan.actions.addAll(java.util.Arrays.asList(actions));
        String[] parts = StartSession.runPrinting(plan).split("\n> ");
        return java.util.Arrays.copyOfRange(parts, parts.length - actions.length, parts.length);
    }

    @Test
    public void aRegionMovesTheMapThereAndTheSchoolTypeChoosesItsSchools() throws Exception {
        String[] s = after("tap 区域", "tap 徐汇", "wait 2000", "tap filterResult_btn8", "tap 初中", "wait 2000");
        assertTrue(s[2], s[2].contains("MarkerLabel \"徐汇区实验小学\"") && !s[2].contains("位育初级中学"));
        assertTrue(s[5], s[5].contains("MarkerLabel \"位育初级中学\"") && !s[5].contains("徐汇区实验小学"));
    }

    @Test
    public void aSchoolTappedAfterTheSchoolsReloadIsShownOnce() throws Exception {
        String[] s = after("tap 区域", "tap 徐汇", "wait 2000", "tap filterResult_btn8", "tap 小学", "wait 2000",
                "tap 徐汇区实验小学");
        String label = "MarkerLabel \"徐汇区实验小学\"";
        assertTrue(s[6], s[6].contains(label) && s[6].indexOf(label) == s[6].lastIndexOf(label));
    }

    @Test
    public void aSearchedSchoolIsShownWhereItIs() throws Exception {
        String[] s = after("tap tv_search_name", "type searchEdit 位育", "wait 1500", "tap 位育初级中学", "wait 1000");
        assertTrue(s[4], s[4].contains("=== com.meldezo.ui.map.SchoolHouseMapActivity") && s[4].contains("MarkerLabel \"位育初级中学\""));
    }
}
