package com.meldezo.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Context;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.AccountRoutes;
import server.Handler;
import server.MineRoutes;
import server.Reply;
import server.Req;
import server.StandInServer;
import unnamed.AppFlags;
import unnamed.UserSession;

/**
 * The pages the mine tab opens, for a signed-in customer (张先生, 1001): the account with name
 * and phone changes, the gift packages, share by QR code, feedback and about.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Passed to run() as plan.activity, so the plan opens the account page directly.
     */
    static final String ACCOUNT = "com.meldezo.ui.mine.MyAccountActivity";

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        AppFlags.markFirstRunDone();
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_CUST_ID, "1001").putString(UserSession.KEY_NAME, "张先生")
                .putString(UserSession.KEY_PHONE, "13800000001").commit();
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * Each call is a separate launch of the given activity with only the given actions.
     */
    static String run(String activity, String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = activity;
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    static final String FEEDBACK = "com.meldezo.ui.user.FeedBackActivity";

    /**
     * Reaches the server directly, without the app, to read state such as the gift read status;
     * execute() is synchronous and an IOException fails the test.
     */
    static JSONObject post(String path, String json) throws java.io.IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(StandInServer.start() + "/" + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        return com.alibaba.fastjson.JSON.parseObject(new okhttp3.OkHttpClient().newCall(request).execute().body().string());
    }

    /**
     * From the last "\n> " marker to the end: the last action and the screen printed after it.
     */
    static String last(String printed) {
        return printed.substring(printed.lastIndexOf("\n> "));
    }

    @Test
    public void accountChangesTheName() throws Exception {
        // Only checks that the page shows the stored phone.
        String printed = run(ACCOUNT, "wait 800");
        assertTrue(printed, last(printed).contains("#text_tel AppCompatTextView \"13800000001\""));
        printed = run(ACCOUNT, "wait 800", "tap layout_user_name",
                "type edit_user_name 张三", "tap btn_modify", "wait 800");
        assertTrue(printed, printed.contains("toast: 修改成功!"));
        assertTrue(printed, last(printed).contains("#text_user_name AppCompatTextView \"张三\""));
        // The new name is kept both in the app's session and in the server's customer record.
        assertEquals("张三", UserSession.getInstance().getCustName());
        assertEquals("张三", StandInServer.store().customer("1001").getString("CustName"));
    }

    @Test
    public void accountChangesThePhoneWithTheCodesOfBothPhones() throws Exception {
        // This run only asks for a code to the current phone, so it can be read from AccountRoutes
        // below.
        run(ACCOUNT, "wait 800", "tap layout_tel", "tap btn_get_code", "wait 500");
        String oldCode = AccountRoutes.smsCode("13800000001");
        // The old code passes the first step; the run then asks for a code to the new phone.
        String printed = run(ACCOUNT, "wait 800", "tap layout_tel",
                "type edit_verify_code " + oldCode, "tap btn_next", "wait 800",
                "type edit_phone_number 13900009999", "tap btn_get_code", "wait 500");
        assertTrue(printed, last(printed).contains("=== com.meldezo.ui.mine.ModifyPhoneSecondActivity ==="));
        String newCode = AccountRoutes.smsCode("13900009999");

        // The first step is done again with the same old code, then the new phone and its code are
        // sent together.
        printed = run(ACCOUNT, "wait 800", "tap layout_tel",
                "type edit_verify_code " + oldCode, "tap btn_next", "wait 800",
                "type edit_phone_number 13900009999", "type edit_verify_code " + newCode, "tap btn_modify",
                "wait 1000");
        assertTrue(printed, printed.contains("toast: 修改成功!"));
        assertTrue(printed, last(printed).contains("#text_tel AppCompatTextView \"13900009999\""));
        assertEquals("13900009999", UserSession.getInstance().getPhone());
        assertEquals("13900009999", StandInServer.store().customer("1001").getString("Tel"));
    }

    @Test
    public void accountRefusesAnEmptyNameAWrongCodeAndATakenPhone() throws Exception {
        // The type action has no text, so the name is left empty.
        String printed = run(ACCOUNT, "wait 800", "tap layout_user_name",
                "type edit_user_name", "tap btn_modify", "wait 300");
        // The empty name is caught in the app: no save request reached the server.
        assertEquals(0, StandInServer.router().hits("api/customer/savecustomer"));

        run(ACCOUNT, "wait 800", "tap layout_tel", "tap btn_get_code", "wait 500");
        String code = AccountRoutes.smsCode("13800000001");
        // Chosen to differ from the real code whichever of the two values that is.
        String wrong = code.equals("0000") ? "1111" : "0000";
        printed = run(ACCOUNT, "wait 800", "tap layout_tel",
                "type edit_verify_code " + wrong, "tap btn_next", "wait 800");
        assertTrue(printed, printed.contains("toast: 验证码不正确"));
        assertTrue(printed, last(printed).contains("=== com.meldezo.ui.mine.ModifyPhoneFirstActivity ==="));

        // Asks for a code to 13800000002, a phone the server already has registered.
        run(ACCOUNT, "wait 800", "tap layout_tel", "type edit_verify_code " + code,
                "tap btn_next", "wait 800", "type edit_phone_number 13800000002", "tap btn_get_code", "wait 500");
        printed = run(ACCOUNT, "wait 800", "tap layout_tel",
                "type edit_verify_code " + code, "tap btn_next", "wait 800", "type edit_phone_number 13800000002",
                "type edit_verify_code " + AccountRoutes.smsCode("13800000002"), "tap btn_modify", "wait 800");
        assertTrue(printed, printed.contains("toast: 该手机号已被注册"));
        // The refused change leaves the stored phone as it was.
        assertEquals("13800000001", StandInServer.store().customer("1001").getString("Tel"));
    }

    @Test
    public void packagesListTheGiftsAndReadingThemClearsTheBadge() throws Exception {
        // The read status is 0 before the page is opened and 1 after.
        assertEquals(0, post("activity/readStatus", "{\"userId\":\"1001\"}").getIntValue("readStatus"));
        String printed = run("com.meldezo.ui.mine.MyPackageActivity", "wait 800");
        assertTrue(printed, last(printed).contains("\"看房打车券50元\""));
        assertTrue(printed, last(printed).contains("\"JZ20240301\""));
        assertTrue(printed, last(printed).contains("\"搬家服务立减80元\""));
        assertEquals(1, post("activity/readStatus", "{\"userId\":\"1001\"}").getIntValue("readStatus"));
    }

    @Test
    public void packagesLoadTheNextPageAtTheEnd() throws Exception {
        // 25 gifts, 20 a page by Pi
        final JSONObject gift = StandInServer.store().list("mine.gifts").getJSONObject(0);
        // Replaces the server's route: Pi 1 gives i from 0 to 19, gifts 礼包1 to 礼包20; Pi 2 gives i
        // from 20 to 24, gifts 礼包21 to 礼包25; a missing Pi counts as 1.
        StandInServer.router().on("activity/listGiftList", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONArray page = new JSONArray();
                for (long i = (req.number("Pi", 1) - 1) * 20; i < Math.min(25, req.number("Pi", 1) * 20); i++) {
                    // Each entry copies the first stored gift and changes only its description.
                    page.add(new JSONObject(new java.util.HashMap<String, Object>(gift)).fluentPut("description", "礼包" + (i + 1)));
                }
                return Reply.ok("TotalCount", 25).fluentPut("list", page);
            }
        });
        // The scrolls reach the end of the first page, so the second page is requested; 礼包21 is
        // its first gift.
        String printed = run("com.meldezo.ui.mine.MyPackageActivity", "wait 800",
                "scroll", "scroll", "scroll", "scroll", "scroll", "wait 800", "scroll", "scroll");
        assertTrue(printed, printed.contains("\"礼包21\""));
    }

    @Test
    public void shareShowsTheQrCodeOfTheDownloadLink() throws Exception {
        String printed = run("com.meldezo.ui.mine.ShareByQRCodeActivity");
        assertTrue(printed, printed.contains("#qr_code_img SimpleDraweeView"));
        assertTrue(printed, printed.contains("#share_app AppCompatButton \"分享给好友\" (tap)"));

        // Built directly to reach the bitmap behind the QR image view.
        ShareByQRCodeActivity share = Robolectric.buildActivity(ShareByQRCodeActivity.class).setup().get();
        Bitmap bitmap = ((BitmapDrawable) share.qrCodeImg.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reads the QR code from the bitmap's pixels; an unreadable code throws and fails
        // the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The share URL with the source type and the customer's id appended as query parameters.
        assertEquals(ShareByQRCodeActivity.shareUrl + "?SourceType=3&CustId=1001", text);
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsCaughtFirst() throws Exception {
        // Sending with nothing typed only shows a toast; the server gets no request.
        String printed = run(FEEDBACK, "tap pushBtn");
        assertTrue(printed, printed.contains("toast: 请输入您宝贵的意见且小于500字"));
        assertEquals(0, StandInServer.router().hits("api/common/feedback"));

        printed = run(FEEDBACK, "type feedbackEdit 地图找房很好用", "tap pushBtn", "wait 800");
        // A sent feedback closes the page, which ends the transcript.
        assertTrue(printed, printed.trim().endsWith("(the app has closed)"));
        List<JSONObject> kept = MineRoutes.feedbacks();
        assertEquals(1, kept.size());
        assertEquals("地图找房很好用", kept.get(0).getString("Content"));
    }

    @Test
    public void aboutShowsTheVersionAndTheBundledDescription() throws Exception {
        String printed = run("com.meldezo.ui.mine.AboutUsActivity");
        assertTrue(printed, printed.contains("#version AppCompatTextView \"版本号：2.4\""));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) about.findViewById(R.id.describe_web);
        // The description is the bundled asset page, which the next line checks is present in the
        // app's assets.
        assertEquals("file:///android_asset/describe.html", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        assertNotNull(RuntimeEnvironment.getApplication().getAssets().open("describe.html"));
    }
}
