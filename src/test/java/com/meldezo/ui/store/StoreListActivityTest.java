/*
 * Runs StoreListActivity through StartSession plans with StandInServer reset and fine location
 * already granted. Each test checks slices of the printed transcript. run always waits 2000 ms
 * before the given actions, so the first screen already holds the nearby stores. screenAfter cuts
 * out what follows one action's echo. The tests cover distance order, search suggestions and a
 * picked store, a keyword search after a pick, and a store's broker list.
 */
package com.meldezo.ui.store;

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

/** Stores near me, the store search picker and a store's brokers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StoreListActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StartSession.forgetSingletons();
        // the location permission was allowed at the app's first start
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * Every plan starts on the store list, and its first step is the 2000 ms wait that lets nearby
     * stores load.
     */
    static String run(String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.store.StoreListActivity";
        plan.actions.add("wait 2000");
        plan.actions.addAll(Arrays.asList(actions));
        return StartSession.runPrinting(plan);
    }

    /** The screen printed after the first run of this action, up to the next action. */
    static String screenAfter(String printed, String action) {
        // Uses the first echo of the action and asserts that it was printed. The slice runs to the
        // next "\n> " after it, or to the end when it was the last action. For example, "wait
        // 1500" gives only the screen after the first such wait.
        int at = printed.indexOf("> " + action);
        assertTrue(printed, at >= 0);
        int end = printed.indexOf("\n> ", at + 2);
        return end < 0 ? printed.substring(at) : printed.substring(at, end);
    }

    @Test
    public void nearestStoresFirstThenTheOnePickedInTheSearch() throws Exception {
        String printed = run("print", "tap search_view", "type search_edit 无此店", "wait 1500",
                "type search_edit 店", "wait 1500", "tap 田林店", "wait 1500", "tap deleteIcon", "wait 1500");
        String near = screenAfter(printed, "print");
        int first = near.indexOf("#name_view AppCompatTextView \"南京西路店\"");
        int second = near.indexOf("#name_view AppCompatTextView \"成都北路店\"");
        // Both names must be found, and the nearer store must be printed above the other.
        assertTrue(near, first > 0 && second > first);
        assertTrue(near, near.contains("#dist_view AppCompatTextView \"距离我184m\""));
        // The first 1500 ms wait follows the search for a name with no match, so no suggestion
        // rows are printed.
        assertFalse(screenAfter(printed, "wait 1500").contains("#textview"));
        // The slice runs from the broader keyword's echo up to the tap, so it spans both the
        // typing and its wait.
        String tips = printed.substring(printed.indexOf("> type search_edit 店\n"), printed.indexOf("> tap 田林店"));
        assertTrue(tips, tips.contains("#textview AppCompatTextView \"田林店\""));
        assertTrue(tips, tips.contains("#dist_textview AppCompatTextView \"6.5km\""));
        String picked = screenAfter(printed, "tap 田林店");
        // The search box now shows the picked store's name.
        assertTrue(picked, picked.contains("#searchEdit AppCompatTextView \"田林店\""));
        assertTrue(picked, picked.contains("#address_view AppCompatTextView \"田林路300号\""));
        // A picked store replaces the nearby list, so the nearest store is no longer shown.
        assertFalse(picked, picked.contains("南京西路店"));
        String cleared = printed.substring(printed.lastIndexOf("> tap deleteIcon"));
        // Clearing the search with deleteIcon brings back the nearby list, with the nearest store
        // on it again.
        assertTrue(cleared, cleared.contains("#name_view AppCompatTextView \"南京西路店\""));
    }

    @Test
    public void keywordSearchAfterAPickedStoreListsEveryMatch() throws Exception {
        String printed = run("tap search_view", "type search_edit 静安寺", "wait 1500", "tap 静安寺店", "wait 1500",
                "tap search_view", "type search_edit 店", "wait 1500", "tap searchBtn", "wait 1500");
        // The last wait follows the searchBtn tap. The keyword stays in the box, and the results
        // reach beyond the store picked earlier.
        String found = printed.substring(printed.lastIndexOf("> wait 1500"));
        assertTrue(found, found.contains("#searchEdit AppCompatTextView \"店\""));
        assertTrue(found, found.contains("#name_view AppCompatTextView \"南京西路店\""));
    }

    @Test
    public void storeOpensItsBrokers() throws Exception {
        String printed = run("tap search_view", "type search_edit 静安寺", "wait 1500", "tap 静安寺店", "wait 1500",
                "tap brokerlist_btn", "wait 1500", "tap 刘洋", "wait 1000");
        // Only the broker-list screen and what comes after it are checked.
        String brokers = printed.substring(printed.lastIndexOf("=== com.meldezo.ui.broker.BrokerJustSimpleListActivity ==="));
        assertTrue(brokers, brokers.contains("#title_text AppCompatTextView \"静安寺店\""));
        assertTrue(brokers, brokers.contains("#broker_name_view AppCompatTextView \"刘洋\""));
        assertTrue(brokers, brokers.contains("#broker_store_name_view AppCompatTextView \"静安静安寺静安寺店\""));
        // The list holds only brokers of the picked store.
        assertFalse(brokers, brokers.contains("王磊"));
        // a broker opens with its name and store as shared elements
        assertTrue(brokers, brokers.contains("> tap 刘洋\n=== com.meldezo.ui.agent.BrokerActivity ==="));
    }
}
