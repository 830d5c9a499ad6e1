/*
 * Opens StoreMapActivity, allows the permission prompt, waits 3000 ms for markers, taps one store
 * and presses back. Splitting the transcript on "\n> " leaves the start screen at index 0. Indexes
 * 2, 3 and 4 are the screens after the wait, the tap and back.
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

import server.StandInServer;

/**
 * The store map: the stores in view around the user's location show as markers; picking one shows
 * its card (name, distance, address), and back closes the card before the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreMapActivityTest {

    @Before
    public void start() {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void showsTheStoresInViewAndThePickedOnesCard() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.store.StoreMapActivity";
        plan.actions.add("allow");
        plan.actions.add("wait 3000");
        plan.actions.add("tap 南京西路店");
        plan.actions.add("back");
        String printed = StartSession.runPrinting(plan);
        String[] steps = printed.split("\n> ");
        String shown = steps[2];
        assertTrue(shown, shown.contains("MarkerLabel \"南京西路店\""));
        assertTrue(shown, shown.contains("MarkerLabel \"成都北路店\""));
        // A store outside the visible area gets no marker.
        assertFalse(shown, shown.contains("陆家嘴店"));
        String picked = steps[3];
        // The tapped marker's card shows the store's name, its distance from the location and its
        // address.
        assertTrue(picked, picked.contains("#text_store_name AppCompatTextView \"南京西路店\""));
        assertTrue(picked, picked.contains("#text_distance AppCompatTextView \"183m\""));
        assertTrue(picked, picked.contains("#text_store_address AppCompatTextView \"南京西路388号\""));
        String back = steps[4];
        assertTrue(back, back.startsWith("back\n=== com.meldezo.ui.store.StoreMapActivity ==="));
        // The screen after back is still the map, with no card on it.
        assertFalse(back, back.contains("#layout_store_info"));
    }
}
