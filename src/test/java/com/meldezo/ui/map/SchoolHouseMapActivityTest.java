package com.meldezo.ui.map;

import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The school map (sale): located in 徐汇, it shows the schools in view from the stand-in server; a
 * tapped school opens the list of the houses on sale in its district.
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
        // located in 徐汇: the two schools whose districts lie in view
        String located = printed.substring(printed.indexOf("> allow"), printed.indexOf("> tap"));
        assertTrue(printed, located.contains("MarkerLabel \"徐汇区实验小学\""));
        assertTrue(printed, located.contains("MarkerLabel \"位育初级中学\""));
        // the school's panel lists the houses on sale in its district
        String panel = printed.substring(printed.lastIndexOf("> wait 2000"));
        assertTrue(printed, panel.contains("#text_name AppCompatTextView \"徐汇区实验小学\""));
        assertTrue(printed, panel.contains("徐汇苑 精装两房 南北通透 近地铁"));
    }
}
