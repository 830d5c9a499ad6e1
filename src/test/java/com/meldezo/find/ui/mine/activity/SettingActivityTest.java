/*
 * Robolectric tests of SettingActivity, reached from the Mine tab or started directly. They cover
 * logging out through the confirm dialog, the server's side of that logout, the version row, the
 * pages the rows open, and the update check. logIn() signs in through AccountBRoutes on
 * StandInServer's store and copies the tokens into UserInfo. personalInfoWith() then tests a saved
 * token against the server over plain HTTP. Setup and teardown clear UserInfo and MineLiveData, so
 * no login or logout notice passes from one test to the next.
 */
package com.meldezo.find.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ixlarel.zombiebase.UserInfo;
import com.meldezo.find.start.StartSession;
import com.meldezo.find.ui.mine.utils.MineLiveData;
import com.tencent.bugly.beta.Beta;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AccountBRoutes;
import server.StandInServer;

/**
 * Settings, opened from the Mine tab: logging out (the server forgets the token, the login opens and
 * the tab shows the logged-out state), the version and the React Native pages (a logged-out
 * user's suggestion page goes to the login and the logout button is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.INSTANCE.onLogout();
    }

    @After
    public void stop() {
        UserInfo.INSTANCE.onLogout();
        // a logout's notice to the Mine tab is for this app's run only
        MineLiveData.Companion.getInstance().setValue(null);
        StandInServer.stop();
    }

    /**
     * The access token is returned so that a test can still use it after the app has logged out.
     */
    private static String logIn(String phone) {
        JSONObject tw = AccountBRoutes.signIn(StandInServer.store(), phone).getJSONObject("tw");
        UserInfo.INSTANCE.setAccessToken(tw.getString("accessToken"));
        UserInfo.INSTANCE.setRefreshToken(tw.getString("refreshToken"));
        UserInfo.INSTANCE.setMobile(phone);
        return tw.getString("accessToken");
    }

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        logIn("13800000001");
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 我的");
        plan.actions.add("wait 1000");
        plan.actions.add("tap mine_setting");
        plan.actions.add("tap logout_button");
        // 确定 confirms the dialog that the logout button opens. The wait lets the logout request
        // finish before the login screen is printed.
        plan.actions.add("tap 确定");
        plan.actions.add("wait 1000");
        // the login opens; its one-tap sign-in asks for the phone's number
        plan.actions.add("deny");
        // MainActivity is started again after the login screen, to show the tab as a logged-out
        // user sees it.
        plan.actions.add("start com.meldezo.find.MainActivity");
        plan.actions.add("tap 我的");
        String printed = StartSession.runPrinting(plan);
        // The dialog's question is searched for in everything printed after the logout tap.
        assertTrue(printed, printed.substring(printed.indexOf("> tap logout_button")).contains("\"确定退出登录吗？\""));
        String loggedOut = printed.substring(printed.indexOf("> tap 确定"), printed.indexOf("> start"));
        assertTrue(printed, loggedOut.contains("toast: 退出成功"));
        assertTrue(printed, loggedOut.contains("=== com.meldezo.find.ui.account.") || loggedOut.contains("permission request"));
        // UserInfo is read directly after the run, because the app cleared it in the same process.
        assertFalse(UserInfo.INSTANCE.getHaveLogin());
        String tab = printed.substring(printed.lastIndexOf("> tap 我的"));
        assertTrue(printed, tab.contains("#logout0 AppCompatTextView \"登录/注册\""));
        assertTrue(printed, tab.contains("#count_secondhand AppCompatTextView \"0\""));
    }

    @Test
    public void theServerForgetsTheTokenOnLogout() throws Exception {
        String token = logIn("13800000001");
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.ui.mine.activity.SettingActivity";
        plan.actions.add("tap logout_button");
        plan.actions.add("tap 确定");
        plan.actions.add("wait 1000");
        StartSession.runPrinting(plan);
        // The token was valid before the run, so a 403 now means the server dropped it when the
        // app logged out.
        assertEquals(403, personalInfoWith(token));
    }

    /** The HTTP status of the profile request made with the access token. */
    private static int personalInfoWith(String token) throws Exception {
        // The server address comes from the system property named by StandInServer.PROPERTY. The
        // token goes in an access_token header, and the body is an empty JSON object.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(StandInServer.PROPERTY)
                + "/siteapi/outnetfront/api/personalInfo/getPersonalInfo").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("access_token", token);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes("UTF-8"));
        return connection.getResponseCode();
    }

    @Test
    public void settingsShowTheVersionAndOpenTheirPages() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.ui.mine.activity.SettingActivity";
        plan.actions.add("tap setting_about");
        plan.actions.add("back");
        plan.actions.add("tap setting_agreement");
        plan.actions.add("back");
        plan.actions.add("tap setting_proposal");
        plan.actions.add("deny");
        String printed = StartSession.runPrinting(plan);
        // Everything before the first action is the settings screen as it opens, while logged out.
        String settings = printed.substring(0, printed.indexOf("> tap setting_about"));
        assertTrue(printed, settings.contains("#version AppCompatTextView \"v3.4\""));
        // logged out: no logout button, and the suggestion page asks for a login first
        assertFalse(printed, settings.contains("#logout_button"));
        String about = printed.substring(printed.indexOf("> tap setting_about"), printed.indexOf("> back"));
        assertTrue(printed, about.contains("initialScreenName=AboutUsInfo"));
        assertTrue(printed, about.contains("version=3.4"));
        // lastIndexOf ends the slice at the second back, which follows the agreement tap; indexOf
        // would find the first back, which comes before it.
        String agreement = printed.substring(printed.indexOf("> tap setting_agreement"), printed.lastIndexOf("> back"));
        assertTrue(printed, agreement.contains("initialScreenName=AgreementInfo"));
        String proposal = printed.substring(printed.indexOf("> tap setting_proposal"));
        assertTrue(printed, proposal.contains("=== com.meldezo.find.ui.account.") || proposal.contains("permission request"));
        assertFalse(printed, proposal.contains("SuggestView"));
    }

    @Test
    public void theUpdateCheckEndsInBuglysAnswer() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.ui.mine.activity.SettingActivity";
        plan.actions.add("tap setting_update");
        // The wait gives the update check time to answer before the toast is looked for.
        plan.actions.add("wait 2000");
        String printed = StartSession.runPrinting(plan);
        // The expected toast text is read from Beta's own field, so the check follows the
        // library's string rather than a copy of it.
        assertTrue(printed, printed.contains("toast: " + Beta.strToastYourAreTheLatestVersion));
    }
}
