/*
 * Launches the app's default entry with a list of scripted answers and reads the printed session.
 * On a first run it answers both permission prompts, waits for the sync, taps through the guide to
 * the main screen, and checks that the regions list was fetched once and a client id saved. Later
 * runs, set up with AppFlags.markFirstRunDone, still reach IndexMainActivity after a location
 * denial, with a toast. A second start of WelcomeActivity shows the welcome ad, whose tap opens
 * its campaign page.
 */
package com.meldezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import unnamed.AppFlags;

/**
 * The launch as a user meets it: the welcome screen asks for location, then phone and storage,
 * syncs the reference lists and opens the guide on the first run, the main screen after.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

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
     * plan.activity is left unset, so the session starts at the plan's default screen, which the
     * first test shows to be WelcomeActivity.
     */
    private String launch(String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    @Test
    public void firstRunGoesThroughPermissionsAndSyncToTheGuide() throws Exception {
        // The two allows answer the location prompt and then the phone-and-storage prompt; 立即体验 is
        // the guide's button that leads to the main screen.
        String printed = launch("allow", "allow", "wait 1500", "tap 立即体验", "wait 3000");
        assertTrue(printed, printed.startsWith("=== com.meldezo.ui.WelcomeActivity ==="));
        assertTrue(printed, printed.contains("permission request (allow / deny): android.permission.ACCESS_FINE_LOCATION"));
        assertTrue(printed, printed.contains("=== com.meldezo.ui.GuideActivity ==="));
        // The session must end on the main screen with the mine tab not selected.
        assertTrue(printed, printed.trim().endsWith("#tab_mine AppCompatRadioButton \"我的\" [ ] (tap)"));
        // Exactly one hit on the regions endpoint shows the reference sync ran, and ran only once.
        assertEquals(1, StandInServer.router().hits("api/basic/getregions"));
        String clientId = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE).getString("ClientId", "");
        assertTrue(clientId.length() > 0);
    }

    @Test
    public void deniedLocationStillReachesTheMainScreenOnLaterRuns() throws Exception {
        StartSession.forgetSingletons();
        // With the first run marked done, no guide is shown and the launch goes straight to the
        // main screen.
        AppFlags.markFirstRunDone();
        String printed = launch("deny", "allow", "wait 3000");
        assertTrue(printed, printed.contains("toast: 没有定位权限，将无法定位"));
        assertTrue(printed, printed.contains("=== com.meldezo.ui.IndexMainActivity ==="));
    }

    @Test
    public void laterStartShowsTheCachedWelcomeAdWhoseTapOpensItsCampaign() throws Exception {
        StartSession.forgetSingletons();
        AppFlags.markFirstRunDone();
        // Only the second start of WelcomeActivity, after the first launch has finished, is
        // expected to show the ad.
        String printed = launch("allow", "allow", "wait 3000", "start com.meldezo.ui.WelcomeActivity", "tap image_activity", "wait 500");
        String later = printed.substring(printed.indexOf("> start"));
        assertTrue(later, later.contains("=== com.meldezo.ui.WelcomeAdActivity ===\ntitle: 找房\n  #image_activity SimpleDraweeView (tap)"));
        assertTrue(later, later.contains("url=") && later.contains("/static/spring.html"));
    }
}
