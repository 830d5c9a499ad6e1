/*
 * Drives the login, registration and password-reset screens through StartSession plans against
 * StandInServer. SMS codes the server issued are read through AccountRoutes.smsCode. Results are
 * checked in the transcript and in UserSession and server state afterwards. A successful flow ends
 * the run with the closed-app line. A refusal leaves its toast and keeps the same screen open.
 */
package com.meldezo.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AccountRoutes;
import server.StandInServer;
import unnamed.AppFlags;
import unnamed.UserSession;

/**
 * Accounts from the login screen: registering with the code the server issued, logging in with
 * the password, and resetting a forgotten password; the checks before a request and the server's
 * refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Activity class names passed to run as the plan's starting screen.
     */
    static final String LOGIN = "com.meldezo.ui.user.LoginActivity";
    static final String REGISTER = "com.meldezo.ui.user.RegistActivity";

    @Before
    public void start() throws Exception {
        // Singletons are dropped before the server starts, and the first run is then marked done,
        // before any plan runs.
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
        AppFlags.markFirstRunDone();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /** Runs the actions from the activity, given as its class name and any KEY=VALUE extras. */
    static String run(String activity, String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        // The string is split on spaces: the first word is the class name and each later word
        // becomes a plan extra. For example, "ForgetTwoActivity phone=… name=…" yields two extras.
        String[] words = activity.split(" ");
        plan.activity = words[0];
        for (int i = 1; i < words.length; i++) plan.extras.add(words[i]);
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    /** The part printed after the last action. */
    static String last(String printed) {
        // The slice starts at the last action's echo. A run with no actions finds no echo, and
        // substring(-1) throws.
        return printed.substring(printed.lastIndexOf("\n> "));
    }

    @Test
    public void newUserRegistersWithTheIssuedCodeAndLogsInWithThePassword() throws Exception {
        // This first run only asks the server to issue a code for the new phone. The second run
        // registers from the login screen with that code.
        run(REGISTER, "type user_edit 13912345678", "tap identifyingBtn", "wait 500");
        String code = AccountRoutes.smsCode("13912345678");
        assertNotNull(code);

        String printed = run(LOGIN, "tap register_btn", "type user_edit 13912345678", "type password_edit abc12345",
                "type identifying_edit " + code, "tap register_btn", "wait 1500");
        assertTrue(printed, printed.trim().endsWith("(the app has closed)"));
        assertTrue(UserSession.isLoggedIn());
        assertEquals("13912345678", UserSession.getInstance().getPhone());
        // The server stores the new customer with the phone under "Tel".
        assertEquals("13912345678", StandInServer.store().customer(UserSession.getInstance().getCustId()).getString("Tel"));

        // Clearing the session makes the next run log in with the password.
        UserSession.getInstance().clearSession();
        printed = run(LOGIN, "type user_edit 13912345678", "type password_edit abc12345", "tap login_btn", "wait 1000");
        assertTrue(printed, printed.trim().endsWith("(the app has closed)"));
        assertEquals("13912345678", UserSession.getInstance().getCustName());
        // No stored preference value equals the password.
        assertFalse(UserSession.getPreferences().getAll().containsValue("abc12345"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeAndTheNewOneLogsIn() throws Exception {
        // The first reset stage sends the phone and moves on to ForgetTwoActivity, and the server
        // issues a code.
        String printed = run(LOGIN, "tap forget_btn",
                "type user_edit 13800000002", "tap next_btn", "wait 800");
        assertTrue(printed, last(printed).contains("=== com.meldezo.ui.user.ForgetTwoActivity ==="));
        String code = AccountRoutes.smsCode("13800000002");

        // ForgetTwoActivity is started directly, with phone and name extras, and given the issued
        // code and a new password.
        printed = run("com.meldezo.ui.user.ForgetTwoActivity phone=13800000002 name=13800000002", "type code_edit " + code,
                "type new_edit newpass22", "tap next_btn", "wait 800");
        assertTrue(printed, printed.trim().endsWith("(the app has closed)"));
        assertEquals(1, StandInServer.router().hits("api/common/findpwd"));

        printed = run(LOGIN, "type user_edit 13800000002",
                "type password_edit newpass22", "tap login_btn", "wait 800");
        // Logging in with the new password signs in customer 1002.
        assertEquals("1002", UserSession.getInstance().getCustId());
    }

    @Test
    public void loginChecksFieldsFirstAndShowsTheServersRefusal() throws Exception {
        String printed = run(LOGIN, "type user_edit 13800000001", "tap login_btn");
        assertTrue(printed, printed.contains("toast: 用户名和密码不能为空"));
        // The empty password is rejected on screen, so no login request reaches the server.
        assertEquals(0, StandInServer.router().hits("api/common/login"));

        printed = run(LOGIN, "type user_edit 13800000001",
                "type password_edit wrong123", "tap login_btn", "wait 800");
        assertTrue(printed, printed.contains("toast: 用户名或密码错误"));
        // After the refusal the login screen is still the last one printed.
        assertTrue(printed, last(printed).contains("=== com.meldezo.ui.user.LoginActivity ==="));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void registrationRefusesAWrongCodeAndAPhoneAlreadyRegistered() throws Exception {
        String printed = run(REGISTER, "type user_edit 13800000001", "tap identifyingBtn",
                "wait 500");
        // Asking for a code for an already registered phone is refused with a toast.
        assertTrue(printed, printed.contains("toast: 你的手机已经注册过了"));

        run(REGISTER, "type user_edit 13912340000", "tap identifyingBtn", "wait 500");
        String code = AccountRoutes.smsCode("13912340000");
        // Picks a code that always differs from the issued one: 1111 when the issued code is 0000,
        // otherwise 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        printed = run(REGISTER, "type user_edit 13912340000",
                "type password_edit abc12345", "type identifying_edit " + wrong, "tap register_btn", "wait 800");
        assertTrue(printed, last(printed).contains("=== com.meldezo.ui.user.RegistActivity ==="));
        assertFalse(UserSession.isLoggedIn());
        // The refused registration stores no customer under 1003.
        assertNull(StandInServer.store().customer("1003"));
    }
}
