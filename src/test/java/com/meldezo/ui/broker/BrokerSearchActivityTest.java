/*
 * Drives BrokerSearchActivity through a StartSession plan of typed text, waits and taps, then
 * checks the printed screen dumps. Each test starts and resets StandInServer and forgets
 * StartSession's singletons. screenAfter cuts the printed output down to the screen that followed
 * one named action.
 */
package com.meldezo.ui.broker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The broker and estate search: tips of brokers by name, phone or store, then of estates. */
@RunWith(RobolectricTestRunner.class)
public class BrokerSearchActivityTest {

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

    static String screenAfter(String printed, String action) {
        // Only the first "> action" marker counts. If the action never ran, the assertion fails
        // with the whole printed output as its message.
        int at = printed.indexOf("> " + action);
        assertTrue(printed, at >= 0);
        // The search for the next "\n> " starts two characters past the marker so that the marker
        // itself is not matched again. With no later action, the rest of the output is returned.
        int end = printed.indexOf("\n> ", at + 2);
        return end < 0 ? printed.substring(at) : printed.substring(at, end);
    }

    @Test
    public void tipsOfBrokersThenOfEstates() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.broker.BrokerSearchActivity";
        plan.actions.add("type searchEdit 静安");
        plan.actions.add("wait 2500");
        plan.actions.add("type searchEdit 无此人");
        plan.actions.add("wait 1500");
        plan.actions.add("tap filte_view");
        plan.actions.add("tap 小区");
        plan.actions.add("type searchEdit 徐汇");
        plan.actions.add("wait 1500");
        plan.actions.add("tap 徐汇苑");
        String printed = StartSession.runPrinting(plan);
        // "wait 2500" occurs once in this plan, so this is the screen of broker tips for 静安.
        String brokers = screenAfter(printed, "wait 2500");
        assertTrue(brokers, brokers.contains("#textview AppCompatTextView \"刘洋\""));
        assertTrue(brokers, brokers.contains("#storeview AppCompatTextView \"静安寺店\""));
        assertFalse(brokers, brokers.contains("王磊"));
        // "wait 1500" occurs twice in this plan. The first match is the wait after typing 无此人, so
        // this screen should list no tips.
        String none = screenAfter(printed, "wait 1500");
        assertFalse(none, none.contains("#textview"));
        // The estate part runs from typing 徐汇 to the end of the output, because the final tap
        // closes the app and no later action marker follows.
        String estates = printed.substring(printed.indexOf("> type searchEdit 徐汇"));
        assertTrue(estates, estates.contains("hint=\"请输入小区名称\""));
        assertTrue(estates, estates.contains("#textview AppCompatTextView \"徐汇苑\""));
        // A picked tip is handed back to the caller and the search closes
        assertTrue(estates, estates.contains("(the app has closed)"));
    }

    @Test
    public void aSearchWithoutBrokersShowsTheNoBrokerText() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.broker.BrokerSearchActivity";
        plan.actions.add("type searchEdit 无此人");
        plan.actions.add("wait 2500");
        // With only one wait in this plan, screenAfter returns everything printed after it.
        String none = screenAfter(StartSession.runPrinting(plan), "wait 2500");
        assertTrue(none, none.contains("没有搜索到相关经纪人和门店信息"));
    }
}
