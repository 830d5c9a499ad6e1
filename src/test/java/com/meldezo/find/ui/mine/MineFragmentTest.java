/*
 * Robolectric tests of the Mine tab in MainActivity and of the counter and profile endpoints it
 * calls. logIn() signs a phone in through AccountBRoutes directly on StandInServer's store and
 * copies the issued tokens into UserInfo, so a plan starts logged in without going through the
 * login screens. between() cuts the printed run between two markers. Both setup and teardown clear
 * UserInfo, because it is a shared singleton that would otherwise carry a login into the next
 * test.
 */
package com.meldezo.find.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ixlarel.zombiebase.UserInfo;
import com.meldezo.find.start.StartSession;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.meldezo.find.ui.mine.bean.CountDataBean;
import com.meldezo.find.ui.mine.bean.CountInputBean;
import com.meldezo.find.ui.mine.bean.InformationInputBean;
import com.meldezo.find.webapi.Api;

import retrofit2.Response;
import server.AccountBRoutes;
import server.StandInServer;

/**
 * The main screen's Mine tab: a logged-in user's profile and counters come from the stand-in
 * server and its entries open their React Native screens; a logged-out user's entries go to the
 * login; the estates' new-listing badge clears once the estate list was opened.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.INSTANCE.onLogout();
    }

    @After
    public void stop() {
        UserInfo.INSTANCE.onLogout();
        StandInServer.stop();
    }

    /**
     * Only the access token, refresh token and mobile are set here. The user id and accid are
     * checked later as values the app fills in after the run.
     */
    static void logIn(String phone) {
        JSONObject tw = AccountBRoutes.signIn(StandInServer.store(), phone).getJSONObject("tw");
        UserInfo.INSTANCE.setAccessToken(tw.getString("accessToken"));
        UserInfo.INSTANCE.setRefreshToken(tw.getString("refreshToken"));
        UserInfo.INSTANCE.setMobile(phone);
    }

    static String between(String printed, String from, String to) {
        int start = printed.indexOf(from);
        // A null to means the slice runs to the end. The search for to starts one character past
        // from, so a marker equal to from is not matched at its own position.
        int end = to == null ? printed.length() : printed.indexOf(to, start + 1);
        return printed.substring(start, end);
    }

    @Test
    public void aLoggedInUserSeesProfileAndCountersFromTheServer() throws Exception {
        logIn("13800000001");
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 我的");
        plan.actions.add("wait 1000");
        plan.actions.add("tap mine_secondhand");
        String printed = StartSession.runPrinting(plan);
        // The wait of 1000 gives the counter and profile requests time to answer before the tab is
        // printed.
        String tab = between(printed, "> wait 1000", "> tap mine_secondhand");
        assertTrue(printed, tab.contains("#nick_name AppCompatTextView \"张先生\""));
        assertTrue(printed, tab.contains("#count_secondhand AppCompatTextView \"3\""));
        assertTrue(printed, tab.contains("#count_rent AppCompatTextView \"2\""));
        assertTrue(printed, tab.contains("#count_community AppCompatTextView \"2\""));
        assertTrue(printed, tab.contains("#count_employee AppCompatTextView \"1\""));
        assertTrue(printed, tab.contains("#cs_take_look_today AppCompatTextView \"2\""));
        assertTrue(printed, tab.contains("#on_sale_count AppCompatTextView \"1\""));
        assertTrue(printed, tab.contains("#trade_count AppCompatTextView \"有1条交易信息\""));
        // the server switches the contract check on: its tile comes first
        assertTrue(printed, tab.contains("#tools_recycler_view RecyclerView\n        #icon_icon AppCompatImageView\n        #icon_text AppCompatTextView \"合同鉴真\""));
        // logIn() never set these values, so they come from what the app stored during the run.
        assertEquals("1001", UserInfo.INSTANCE.getUserId());
        assertEquals("user-1001", UserInfo.INSTANCE.getAccid());
        String opened = between(printed, "> tap mine_secondhand", null);
        assertTrue(printed, opened.contains("initialScreenName=HouseFavList"));
        assertTrue(printed, opened.contains("followType=1"));
    }

    @Test
    public void countersShowRightAfterTheSmsLogin() throws Exception {
        // toLogin taps a protected entry while logged out, refuses the permission prompt, and
        // types the phone into the login form. The first run only adds the verify-code tap, so
        // that the server issues a code for the phone.
        String[] toLogin = {"wait 500", "tap 我的", "tap mine_secondhand", "deny", "wait 500", "type et_account 13800000001"};
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.addAll(Arrays.asList(toLogin));
        plan.actions.add("tap tv_verify_code");
        StartSession.runPrinting(plan);
        plan.actions.clear();
        plan.actions.addAll(Arrays.asList(toLogin));
        // The code is read from the store after the first run. The second run replays the same
        // steps with the code typed in, then taps button13.
        plan.actions.add("type et_verification_code " + AccountBRoutes.code(StandInServer.store(), "13800000001"));
        plan.actions.add("tap button13");
        plan.actions.add("wait 1500");
        String printed = StartSession.runPrinting(plan);
        // lastIndexOf picks the final wait, after the login has returned to the tab.
        String tab = printed.substring(printed.lastIndexOf("> wait 1500"));
        assertTrue(printed, tab.contains("#count_secondhand AppCompatTextView \"3\""));
        assertTrue(printed, tab.contains("#trade_count AppCompatTextView \"有1条交易信息\""));
    }

    @Test
    public void aLoggedOutUsersEntriesGoToTheLogin() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 我的");
        plan.actions.add("wait 1000");
        plan.actions.add("tap mine_secondhand");
        plan.actions.add("deny");
        String printed = StartSession.runPrinting(plan);
        String tab = between(printed, "> wait 1000", "> tap mine_secondhand");
        assertTrue(printed, tab.contains("#logout0 AppCompatTextView \"登录/注册\""));
        assertTrue(printed, tab.contains("#count_secondhand AppCompatTextView \"0\""));
        assertTrue(printed, tab.contains("#trade_count AppCompatTextView \"有0条交易信息\""));
        String opened = between(printed, "> tap mine_secondhand", null);
        // Either the login activity or a permission request may be printed first, so both are
        // accepted. HouseFavList must not open in either case.
        assertTrue(printed, opened.contains("=== com.meldezo.find.ui.account.") || opened.contains("permission request"));
        assertFalse(printed, opened.contains("HouseFavList"));
    }

    @Test
    public void theNewListingBadgeClearsOnceTheEstateListWasOpened() throws Exception {
        logIn("13800000001");
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 我的");
        plan.actions.add("wait 1000");
        plan.actions.add("tap mine_community");
        plan.actions.add("back");
        plan.actions.add("wait 1000");
        String printed = StartSession.runPrinting(plan);
        String before = between(printed, "> wait 1000", "> tap mine_community");
        // The dot shows before the estate list is opened. After back and a second wait, the count
        // stays at 2 but the dot is gone.
        assertTrue(printed, before.contains("#dot_community View"));
        assertTrue(printed, between(printed, "> tap mine_community", "> back").contains("initialScreenName=EstateFavList"));
        String after = printed.substring(printed.lastIndexOf("> wait 1000"));
        assertTrue(printed, after.contains("#count_community AppCompatTextView \"2\""));
        assertFalse(printed, after.contains("#dot_community View"));
    }

    @Test
    public void countersAreTheCallersOwnAndNeedALogin() throws Exception {
        logIn("13800000002");
        // The API is called directly with the second user's login. Its counts of 1/0/1/0 differ
        // from the 3/2/2/1 that 13800000001 sees in the UI test, which shows that each caller gets
        // its own counts.
        CountDataBean other = Api.getmineApi().getMyCenterCount(new CountInputBean()).execute().body().getData();
        assertEquals("1", other.getSellCount());
        assertEquals("0", other.getLeaseCount());
        assertEquals("1", other.getEstateCount());
        assertEquals("0", other.getTradeCount());
        // a token the server did not issue gets the not-logged-in answer
        UserInfo.INSTANCE.setAccessToken("at-forged");
        // Retrofit's execute() returns the 403 response rather than throwing, so the status code
        // can be read from it.
        Response<?> counts = Api.getmineApi().getMyCenterCount(new CountInputBean()).execute();
        assertEquals(403, counts.code());
        Response<?> profile = Api.getmineApi().getPersonalInfoByToken(new InformationInputBean()).execute();
        assertEquals(403, profile.code());
    }
}
