package com.meldezo.find.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import unnamed.UserSession;

/**
 * The start command's host: it opens a named screen, prints it and follows a tap to the next screen,
 * running each --stdin line as it is read; on a React Native screen it calls native modules as the
 * screen's JS would; it long-presses rows, restarts the process, turns the device, and answers the
 * overlay settings, whose service window it shows and taps. A swipe turns one page; scroll and tap
 * take the panel in front, the named one of same-text views and rows not laid out yet; a finished
 * screen's popup goes with it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommandTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * The input reader is left null, so once the listed actions have run in order, readAction
     * returns null and the session ends.
     */
    static String run(String activity, String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = activity;
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    /**
     * commit writes the customer id and phone before the app starts, so screens launched
     * afterwards find them in UserSession's preferences.
     */
    static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_CUST_ID, "1001").putString(UserSession.KEY_PHONE, "13800000001").commit();
    }

    @Test
    public void opensNamedScreenPrintsItAndFollowsTapReadAfterTheScreenBefore() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.GuideActivity";
        // Each readLine prints "(read)" into the transcript, which shows when a stdin line is read
        // relative to the screens printed.
        plan.input = new BufferedReader(new StringReader("tap guide_enter\n\n")) {
            @Override
            public String readLine() throws IOException {
                StartSession.out.println("(read)");
                return super.readLine();
            }
        };
        String printed = StartSession.runPrinting(plan);
        assertTrue(printed, printed.contains("=== com.meldezo.ui.GuideActivity ==="));
        assertTrue(printed, printed.contains("#guide_enter AppCompatButton \"立即体验\" (tap)"));
        String tapped = printed.substring(printed.indexOf("> tap guide_enter"));
        // The first "(read)" comes before "> tap guide_enter"; the next is the blank line, read
        // only after the tap settled and printed IndexMainActivity, so the header must come first
        // in this slice.
        assertTrue(tapped, tapped.indexOf("=== com.meldezo.ui.IndexMainActivity ===") < tapped.indexOf("(read)"));
        assertTrue(printed, printed.contains("#tab_home AppCompatRadioButton \"首页\" [x]"));
    }

    @Test
    public void callsANativeModuleAsTheReactScreenWould() throws Exception {
        // The JSON array becomes the native method's argument list; tapping 确定 answers the dialog,
        // and print shows the returned value once it differs from the last one shown.
        String printed = run("com.meldezo.find.StartActivity", "allow", "tap buy_view",
                "js DialogModule.showSBTSDoubleDialog [\"确认删除？\",\"no\",\"yes\",true]", "tap 确定");
        assertTrue(printed, printed.contains("TextView \"initialScreenName=SecondHandHouseList\""));
        String answered = printed.substring(printed.indexOf("> tap 确定"));
        assertTrue(answered, answered.contains("js answer: resolved yes"));
    }

    @Test
    public void holdLongPressesAListRow() throws Exception {
        signIn();
        // wait 800 runs the looper so the list can fill; hold then walks up from the text to the
        // row whose list has a long-click listener.
        String printed = run("com.meldezo.ui.IndexMainActivity", "tap tab_collect", "tap 经纪人", "wait 800", "hold 陈静");
        assertTrue(printed, printed.substring(printed.indexOf("> hold")).contains("\"取消收藏 陈静\""));
    }

    @Test
    public void restartRunsTheApplicationAgainWithItsData() throws Exception {
        signIn();
        // restart destroys every screen and service, builds a new Application on the old base
        // context and opens the launcher screen, so data from signIn survives.
        String printed = run("com.meldezo.ui.GuideActivity", "restart", "wait 1000");
        assertTrue(printed, printed.substring(printed.indexOf("> restart")).contains("=== com.meldezo.ui.WelcomeActivity ==="));
        // The store is asked for the phone number written by signIn.
        assertNotNull(StandInServer.store().pushId("13800000001"));
    }

    @Test
    public void aRequestedLandscapeTurnsTheDevice() throws Exception {
        // After the tap, settle turns the device if the player asked for landscape, then prints
        // the screen.
        String printed = run("com.meldezo.ui.player.VideoPlayerActivity", "tap exo_fullscreen");
        assertTrue(printed, printed.substring(printed.indexOf("> tap")).contains("#switch_source TextView \"标清\""));
    }

    @Test
    public void overlaySettingsAreAnsweredAndTheServiceWindowTapped() throws Exception {
        // The overlay settings intent is held until allow, which sets the overlay permission and
        // returns a cancelled result; the floating button is then found among the overlay windows.
        String printed = run("com.zenraren.networklog.ui.NetworkLogConfigActivity", "tap network_log_switch", "tap 确定",
                "allow", "tap network_log_floating_button");
        assertTrue(printed, printed.contains("settings screen (allow / deny): android.settings.action.MANAGE_OVERLAY_PERMISSION"));
        assertTrue(printed, printed.substring(printed.indexOf("> tap network_log_floating")).contains("=== com.zenraren.networklog.ui.DebugLogActivity ==="));
    }

    @Test
    public void swipeTurnsOnePageAndALoopingPagerWrapsToItsFirst() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.house.HouseEstateDetailActivity";
        // The "l:" prefix makes putExtras add id as a long.
        plan.extras.add("l:id=501");
        for (String action : new String[]{"wait 800", "tap 徐汇苑 精装两房 南北通透 近地铁", "wait 800",
                "swipe ad_looper_viewpager", "swipe ad_looper_viewpager", "swipe ad_looper_viewpager"}) plan.actions.add(action);
        // Part 0 is the output before the first swipe; parts 1 to 3 each follow one swipe, which
        // moves the current item by one: 2/3, 3/3, then back to 1/3.
        String[] swipes = StartSession.runPrinting(plan).split("> swipe");
        assertTrue(swipes[1], swipes[1].contains("#pager_dots_index AppCompatTextView \"2/3\""));
        assertTrue(swipes[2], swipes[2].contains("#pager_dots_index AppCompatTextView \"3/3\""));
        assertTrue(swipes[3], swipes[3].contains("#pager_dots_index AppCompatTextView \"1/3\""));
    }

    @Test
    public void scrollAndTapTakeThePanelInFrontTheNamedOfSameTextsAndRowsNotLaidOut() throws Exception {
        // With no activity the launcher screen opens; "tap 不限 #2" skips the first visible match
        // and taps the second.
        String printed = run(null, "allow", "allow", "wait 1500", "start com.meldezo.ui.house.HouseListActivityX i:type=2",
                "wait 1500", "tap filterResult_column_4", "scroll", "tap filterResult_column_4",
                "tap filterResult_column_area", "tap 徐汇", "tap 不限 #2", "wait 1000", "tap 漕河泾雅苑");
        // The slice ends where the second column tap begins, so it holds only the scroll's output.
        String scrolled = printed.substring(printed.indexOf("> scroll"), printed.lastIndexOf("> tap filterResult_column_4"));
        assertTrue(scrolled, scrolled.contains("\"中外环\""));
        assertTrue(printed, printed.substring(printed.indexOf("> wait 1000")).contains("#filterResult_btn1 AppCompatTextView \"徐汇\""));
        assertTrue(printed, printed.substring(printed.indexOf("> tap 漕河泾雅苑")).contains("#text_house_name AppCompatTextView \"漕河泾雅苑\""));
    }

    @Test
    public void aFinishedScreensPopupGoesWithIt() throws Exception {
        // Tapping 退出播放 finishes the player; finishTop closes the windows on its token, so its
        // popup is gone when GuideActivity is shown again.
        String printed = run("com.meldezo.ui.GuideActivity", "start com.meldezo.ui.player.VideoPlayerActivity", "tap 退出播放");
        String after = printed.substring(printed.indexOf("> tap"));
        assertTrue(after, after.contains("=== com.meldezo.ui.GuideActivity ===") && !after.contains("popup:"));
    }
}
