/*
 * Starts IndexMainActivity through a StartSession plan and reads the printed view tree in slices
 * between action markers. The first test checks the server-filled home tab before any tap, that a
 * channel tap opens HouseListActivityX, and that the favorites and mine tabs render after their
 * tab taps. The second test signs in from the favorites tab and expects the empty-favorites text
 * with no load-failure message. Each test starts and resets the server and drops singletons
 * itself.
 */
package com.meldezo.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The main screen: the home tab with its channels, tools, listing figures and recommended houses
 * from the server, a channel opening its list, and the bottom bar switching to the message, favorites and mine tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexMainActivityTest {

    @Test
    public void homeTabShowsServerDataAndTheBarSwitchesTabs() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // Forgetting singletons keeps a session or cache built by an earlier test out of this
        // launch.
        StartSession.forgetSingletons();
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.IndexMainActivity";
        plan.actions.add("tap 二手房");
        plan.actions.add("back");
        plan.actions.add("tap tab_collect");
        plan.actions.add("tap tab_mine");
        String printed = StartSession.runPrinting(plan);
        // Everything printed before the first tap is the home tab as first shown.
        String home = printed.substring(0, printed.indexOf("> tap 二手房"));
        assertTrue(home, home.contains("#text_view AppCompatTextView \"二手房\""));
        assertTrue(home, home.contains("#tools_wiki_btn AppCompatTextView \"房产百科\" (tap)"));
        assertTrue(home, home.contains("#text_count AppCompatTextView \"24\""));
        assertTrue(home, home.contains("#house_listItem_titleTxt AppCompatTextView \"田林苑二期 四房 西向 豪装\""));
        // The newline between the tap marker and the screen header ties the list screen to that
        // tap.
        assertTrue(printed, printed.contains("> tap 二手房\n=== com.meldezo.ui.house.HouseListActivityX ==="));
        // The favorites slice ends at the next tab tap, so the mine tab's output cannot satisfy
        // its check.
        String collect = printed.substring(printed.indexOf("> tap tab_collect"), printed.indexOf("> tap tab_mine"));
        assertTrue(collect, collect.contains("\"我的收藏\""));
        String mine = printed.substring(printed.indexOf("> tap tab_mine"));
        assertTrue(mine, mine.contains("#loginBtn AppCompatButton \"登录/注册\" (tap)"));
        assertTrue(mine, mine.contains("#tab_mine AppCompatRadioButton \"我的\" [x] (tap)"));
    }

    @Test
    public void favoritesShowTheirPagesAfterALogin() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StartSession.forgetSingletons();
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.IndexMainActivity";
        // The first login_btn tap leads from the favorites tab to the sign-in screen, and the
        // second submits the typed phone and password; the wait gives the favorites time to
        // reload.
        for (String action : new String[]{"tap tab_collect", "tap login_btn", "type user_edit 13800000001",
                "type password_edit zhang1001", "tap login_btn", "wait 1500"}) {
            plan.actions.add(action);
        }
        String printed = StartSession.runPrinting(plan);
        // lastIndexOf("> ") keeps only the output after the final wait, which is the favorites tab
        // once signed in.
        String collect = printed.substring(printed.lastIndexOf("> "));
        assertTrue(collect, collect.contains("#nodata_text AppCompatTextView \"没有收藏的二手房\""));
        assertFalse(collect, collect.contains("加载失败"));
    }
}
