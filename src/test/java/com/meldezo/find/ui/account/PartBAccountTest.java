/*
 * Drives the app's account screens end to end under Robolectric: each test builds a
 * StartSession.Plan from an activity and scripted actions, runs it, and checks the printed screen
 * dump against the state held by StandInServer and the UserInfo singleton. Before each test,
 * StartSession.forgetSingletons runs, then the server is started and reset. Many tests run two
 * sessions in a row. The first asks the server for a verification code, AccountBRoutes.code reads
 * that code out of the server's store, and the second session types it in. hits counts requests
 * per portal route, which shows whether a screen sent a request at all.
 */
package com.meldezo.find.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixlarel.zombiebase.UserInfo;
import com.meldezo.find.start.StartSession;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AccountBRoutes;
import server.StandInServer;

/**
 * Part B's accounts as the app joins them: from the Mine tab of the main screen a logged-out user
 * goes through the entrance (the one-tap login finds no number) to the SMS login, which registers
 * another phone too; the password reset; the token refresh; the refusals and the checks before a
 * request.
 */
@RunWith(RobolectricTestRunner.class)
public class PartBAccountTest {

    static final String MAIN = "com.meldezo.find.MainActivity";
    static final String LOGIN = "com.meldezo.find.ui.account.mobilephonelogin.MobilePhoneLoginActivity";
    static final String REGISTER = "com.meldezo.find.ui.account.register.RegisterActivity";
    static final String RETRIEVE = "com.meldezo.find.ui.account.retrievepassword.RetrievePasswordActivity";
    /**
     * Prefix shared by the portal routes; hits prepends it, so callers pass only the route tail,
     * such as common/refresh.
     */
    static final String API = "siteapi/outnetfront/api/";
    /** From the Mine tab, an entry that needs a login, through the entrance to the SMS login. */
    static final String[] TO_SMS_LOGIN = {"tap 我的", "tap mine_secondhand", "deny", "wait 500"};

    /**
     * The server is reset after it starts, so each test's hits counts and store reads are made
     * against a server in its reset state.
     */
    @Before
    public void start() throws Exception {
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * The actions in first are queued ahead of the extra actions, in that order, and runPrinting
     * returns everything the session printed; passing new String[0] as first opens the activity
     * with only the extra actions.
     */
    static String run(String activity, String[] first, String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = activity;
        for (String action : first) plan.actions.add(action);
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    /** The part printed after the last action. */
    static String last(String printed) {
        // Takes the text from the last newline followed by "> ", the marker before an action's
        // output; with no action in the plan, lastIndexOf gives -1 and substring throws, so
        // callers use this only on plans with actions.
        return printed.substring(printed.lastIndexOf("\n> "));
    }

    static int hits(String path) {
        return StandInServer.router().hits(API + path);
    }

    @SuppressWarnings("unchecked")
    static String phoneOfAccessToken(String token) {
        // Looks the token up in the store's twAccessTokens map and returns the phone field of the
        // issued entry, or null for a token not in the map.
        Object issued = ((Map<String, Object>) StandInServer.store().kept.get("twAccessTokens")).get(token);
        return issued == null ? null : ((JSONObject) issued).getString("phone");
    }

    @Test
    public void entranceFindsNoNumberAndOpensTheSmsLogin() throws Exception {
        // Here the phone-state permission is allowed, unlike TO_SMS_LOGIN's deny, and the SMS
        // login with its code button still opens.
        String printed = run(MAIN, new String[]{"tap 我的", "tap mine_secondhand", "allow", "wait 500"});
        assertTrue(printed, printed.contains("permission request (allow / deny): android.permission.READ_PHONE_STATE"));
        assertTrue(printed, last(printed).contains("=== " + LOGIN + " ==="));
        assertTrue(printed, last(printed).contains("#tv_verify_code AppCompatTextView \"获取验证码\""));
        // backing out of the login returns to the Mine tab, still logged out
        printed = run(MAIN, TO_SMS_LOGIN, "back");
        assertTrue(printed, last(printed).contains("=== " + MAIN + " ==="));
        assertTrue(printed, last(printed).contains("#nick_name2 AppCompatTextView \"登录/注册\""));
        assertFalse(UserInfo.INSTANCE.getHaveLogin());
    }

    @Test
    public void smsLoginWithTheServersCodeShowsTheProfile() throws Exception {
        // This session only requests a code; the server keeps it in its store by phone number, so
        // code() can hand the real value to the next session.
        String printed = run(MAIN, TO_SMS_LOGIN, "type et_account 13800000001", "tap tv_verify_code", "wait 800");
        assertTrue(printed, printed.contains("toast: 验证码已发送"));
        String code = AccountBRoutes.code(StandInServer.store(), "13800000001");
        assertNotNull(code);

        // The second session starts again from the main screen, so the whole path to the login is
        // replayed before typing.
        printed = run(MAIN, TO_SMS_LOGIN, "type et_account 13800000001", "type et_verification_code " + code,
                "tap button13", "wait 1500");
        assertTrue(printed, last(printed).contains("=== " + MAIN + " ==="));
        assertTrue(printed, last(printed).contains("#nick_name2 AppCompatTextView \"张先生\""));
        assertTrue(UserInfo.INSTANCE.getHaveLogin());
        // Ties the token held in UserInfo back to the phone the server issued it for, so more than
        // the login flag is checked.
        assertEquals("13800000001", phoneOfAccessToken(UserInfo.INSTANCE.getAccessToken()));
        // the IM account and token the NetEase login uses
        assertEquals("user-1001", UserInfo.INSTANCE.getAccid());
        assertEquals(AccountBRoutes.account(StandInServer.store(), "13800000001").getString("wy"), UserInfo.INSTANCE.getWy());
    }

    @Test
    public void anotherPhoneRegistersFromTheSmsLogin() throws Exception {
        // The register screen is reached from the login through tv_register; this session only
        // sends the code.
        run(MAIN, TO_SMS_LOGIN, "tap tv_register", "type et_mobile 13912345678", "tap tv_verify_code", "wait 800");
        String code = AccountBRoutes.code(StandInServer.store(), "13912345678");
        // The number has no account before the registration.
        assertNull(AccountBRoutes.account(StandInServer.store(), "13912345678"));

        String printed = run(MAIN, TO_SMS_LOGIN, "tap tv_register", "type et_mobile 13912345678",
                "type et_verification_code " + code, "tap checkBox", "tap button13", "wait 1000");
        assertTrue(printed, printed.contains("toast: 注册成功"));
        assertTrue(printed, last(printed).contains("=== " + MAIN + " ==="));
        assertNotNull(AccountBRoutes.account(StandInServer.store(), "13912345678"));
        // the code was used up: the same code registers nothing twice
        assertNull(AccountBRoutes.code(StandInServer.store(), "13912345678"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheServersCode() throws Exception {
        run(RETRIEVE, new String[0], "type et_account 13800000002", "tap tv_verify_code", "wait 800");
        String code = AccountBRoutes.code(StandInServer.store(), "13800000002");

        String printed = run(RETRIEVE, new String[0], "type et_account 13800000002", "type et_verification_code " + code,
                "type et_password newpass22", "tap button13", "wait 1000");
        // After the reset the app has closed, so the success message is read from the latest
        // toast's toast_message view rather than from the printed dump.
        assertTrue(printed, printed.trim().endsWith("(the app has closed)"));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.meldezo.find.R.id.toast_message);
        assertEquals("密码修改成功", toast.getText().toString());
        // The new password is accepted, and a different one is refused.
        assertTrue(AccountBRoutes.checkPassword(StandInServer.store(), "13800000002", "newpass22"));
        assertFalse(AccountBRoutes.checkPassword(StandInServer.store(), "13800000002", "abc12345"));
    }

    @Test
    public void placeholderScreensShowAndTheAgreementsEmptyLoginIsRefused() throws Exception {
        // These two screens are only checked to open.
        for (String screen : new String[]{"bindingmobilephone.BindingMobilePhoneActivity",
                "changethepasswordsuccessfully.ChangeThePasswordSuccessfullyActivity"}) {
            String printed = run("com.meldezo.find.ui.account." + screen, new String[0]);
            assertTrue(printed, printed.contains("=== com.meldezo.find.ui.account." + screen + " ==="));
        }
        String printed = run("com.meldezo.find.ui.account.useragreement.UserAgreementActivity", new String[0], "wait 800");
        assertTrue(printed, last(printed).contains("=== com.meldezo.find.ui.account.useragreement.UserAgreementActivity ==="));
        // Opening the agreement screen and waiting leads to exactly one loginTw request, and the
        // user stays logged out.
        assertEquals(1, hits("registerAndLogin/loginTw"));
        assertFalse(UserInfo.INSTANCE.getHaveLogin());
    }

    @Test
    public void anAccessTokenTheServerRefusesIsRefreshed() throws Exception {
        // signIn creates a session directly in the store; its refresh token is kept, but the
        // access token is replaced by at-expired, so the app has to go through common/refresh.
        JSONObject tw = AccountBRoutes.signIn(StandInServer.store(), "13800000001").getJSONObject("tw");
        UserInfo.INSTANCE.setAccessToken("at-expired");
        UserInfo.INSTANCE.setRefreshToken(tw.getString("refreshToken"));
        String printed = run(MAIN, new String[]{"wait 1000", "tap 我的", "wait 1000"});
        assertTrue(hits("common/refresh") >= 1);
        // A successful refresh replaces the refresh token, and the new access token still maps to
        // the same phone.
        assertNotEquals(tw.getString("refreshToken"), UserInfo.INSTANCE.getRefreshToken());
        assertEquals("13800000001", phoneOfAccessToken(UserInfo.INSTANCE.getAccessToken()));
        assertTrue(printed, last(printed).contains("#nick_name2 AppCompatTextView \"张先生\""));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        run(LOGIN, new String[0], "type et_account 13800000001", "tap tv_verify_code", "wait 800");
        // Chooses a code that differs from the real one: 000000, unless that is the real code, in
        // which case 111111.
        String wrong = AccountBRoutes.code(StandInServer.store(), "13800000001").equals("000000") ? "111111" : "000000";
        String printed = run(LOGIN, new String[0], "type et_account 13800000001", "type et_verification_code " + wrong,
                "tap button13", "wait 1000");
        // Searches only the output after the last submit, so an earlier toast cannot satisfy the
        // check.
        assertTrue(printed, printed.substring(printed.lastIndexOf("> tap button13")).contains("toast: 验证码不正确"));
        assertTrue(printed, last(printed).contains("=== " + LOGIN + " ==="));
        assertFalse(UserInfo.INSTANCE.getHaveLogin());
        // No profile fetch follows the refused login.
        assertEquals(0, hits("personalInfo/getPersonalInfo"));

        UserInfo.INSTANCE.setVerificationCodeTime(0L); // the minute between two codes has passed
        // A code is requested for a new number on the register screen, and the same wrong code is
        // then submitted there.
        run(REGISTER, new String[0], "type et_mobile 13912340000", "tap tv_verify_code", "wait 800");
        printed = run(REGISTER, new String[0], "type et_mobile 13912340000", "type et_verification_code " + wrong,
                "tap checkBox", "tap button13", "wait 1000");
        assertTrue(printed, printed.substring(printed.lastIndexOf("> tap button13")).contains("toast: 验证码不正确"));
        assertTrue(printed, last(printed).contains("=== " + REGISTER + " ==="));
        assertNull(AccountBRoutes.account(StandInServer.store(), "13912340000"));
    }

    @Test
    public void emptyFieldsAndTheUntickedAgreementAreCaughtBeforeAnyRequest() throws Exception {
        // Each of these runs stops at a check inside the screen, without typing the missing field.
        String printed = run(LOGIN, new String[0], "tap tv_verify_code");
        assertTrue(printed, last(printed).contains("toast: 手机号不能为空"));
        printed = run(REGISTER, new String[0], "tap tv_verify_code");
        assertTrue(printed, last(printed).contains("toast: 手机号不能为空"));
        printed = run(REGISTER, new String[0], "type et_mobile 13912340000", "type et_verification_code 123456", "tap button13");
        assertTrue(printed, last(printed).contains("toast: 请选择是否同意用户使用协议"));
        printed = run(RETRIEVE, new String[0], "tap tv_verify_code");
        assertTrue(printed, last(printed).contains("toast: 手机号码不能为空"));
        printed = run(RETRIEVE, new String[0], "type et_account 13800000002", "tap button13");
        assertTrue(printed, last(printed).contains("toast: 验证码不能为空"));
        // The sum is zero only if none of the three routes was reached by any of the runs above.
        assertEquals(0, hits("common/sendVerifyCode") + hits("registerAndLogin/registerTw") + hits("registerAndLogin/getBackPwd"));
    }

    @Test
    public void aCodeTypedAndClearedAgainIsCaughtBeforeTheRegistration() throws Exception {
        // Typing et_verification_code with no text empties the field after 123456 was entered, so
        // the empty check sees the field as it is at submit.
        String printed = run(REGISTER, new String[0], "type et_mobile 13912340000", "type et_verification_code 123456",
                "type et_verification_code", "tap checkBox", "tap button13");
        assertTrue(printed, last(printed).contains("toast: 手机号或验证码不能为空"));
        // The refused registration never reached registerTw.
        assertEquals(0, hits("registerAndLogin/registerTw"));
    }
}
