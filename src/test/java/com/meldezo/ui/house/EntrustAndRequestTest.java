package com.meldezo.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvator.fangtoo.activity.MyEntrustHouseActivity;
import com.calvator.fangtoo.activity.MyPushHouseActivity;
import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;
import com.meldezo.ui.mine.MyCustomRecordActivity;
import com.meldezo.ui.mine.MySellListXFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.RequestRoutes;
import server.StandInServer;
import unnamed.AppFlags;
import unnamed.UserSession;

/**
 * The sell and rent-out forms with my listings (delete, publish again), the quick buy and rent
 * requests with their result screens and my saved requests, for a signed-in customer
 * (张先生, 1001); the form checks and the stand-in server's rules for them.
 */
@RunWith(RobolectricTestRunner.class)
public class EntrustAndRequestTest {

    /**
     * Activity class names given as strings, because a plan names its start screen by class name.
     */
    static final String MY_LISTINGS = "com.calvator.fangtoo.activity.MyPushHouseActivity";
    static final String TRADE_REQ = "com.meldezo.ui.house.TradereqActivity";
    static final String LEASE_REQ = "com.meldezo.ui.house.LeasereqActivity";
    static final String MY_REQUESTS = "com.meldezo.ui.mine.MyCustomRecordActivity";

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // Marks first run as done so the first-run handling is skipped.
        AppFlags.markFirstRunDone();
        // commit writes synchronously, so the values are stored before forgetSingletons makes the
        // session read them again.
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
     * Builds a plan that starts the given screen with these extras and performs the actions in
     * order. It returns everything printed, with a "> action" line before each action's output.
     */
    static String run(String activity, List<String> extras, String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = activity;
        plan.extras.addAll(extras);
        plan.actions.addAll(Arrays.asList(actions));
        return StartSession.runPrinting(plan);
    }

    static String run(String activity, String... actions) throws Exception {
        // Starts with no extras.
        return run(activity, new ArrayList<String>(), actions);
    }

    /** The print after the last action. */
    static String last(String printed) {
        // Searching for "\n> " finds the last action marker. A print with no action marker makes
        // lastIndexOf return -1 and substring throw.
        return printed.substring(printed.lastIndexOf("\n> "));
    }

    static JSONObject post(String path, String json) throws IOException {
        // start() is used here for the base address it returns, which the endpoint path is
        // appended to.
        Request request = new Request.Builder().url(StandInServer.start() + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // Parses the reply body as a JSON object, so callers read ErrorCode, Msg and counts from
        // it.
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /**
     * Sleeps first and then advances the main looper 20 ms, so replies from the server thread have
     * time to arrive before queued work runs; a last partial step can overrun millis by up to 20
     * ms.
     */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Searches depth-first and returns the first TextView whose text matches exactly, or null when
     * none does.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first ListView found depth-first, or null. Dialogs that show a list of choices
     * contain one.
     */
    static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Long-presses the first row of the list and taps these texts in the dialogs that follow. */
    static void longPressFirst(RecyclerView list, String... dialogTaps) throws InterruptedException {
        // The list is never laid out by a window, so it is measured and laid out at 1080×1920
        // here. Without this, getChildAt(0) would find no row view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performLongClick();
        tapInDialogs(dialogTaps);
    }

    /** Taps these texts (a list row or a button) in the dialogs in front, one after the other. */
    static void tapInDialogs(String... dialogTaps) throws InterruptedException {
        for (String text : dialogTaps) {
            settle(100);
            // The latest dialog is read again before each tap, because a tap (for example 删除) can
            // open the next dialog (确定).
            View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ListView items = listIn(decor);
            if (items != null) {
                // The loop does not stop at the first match, so every row whose adapter item reads
                // as the text is clicked.
                for (int i = 0; i < items.getAdapter().getCount(); i++) {
                    if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) items.performItemClick(null, i, i);
                }
            } else {
                withText(decor, text).performClick();
            }
        }
        // Gives the server request that the last tap triggered time to finish and its reply time
        // to reach the screen.
        settle(800);
    }

    /**
     * Returns the first attached fragment of the given type and fails the test when there is none.
     */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** From my listings: the sell form filled for 徐汇苑, 2 rooms, 89㎡ at 780万, and sent. */
    static final String[] SELL = {"wait 1000", "tap 发布", "tap buildingBtn", "type searchEdit 徐汇", "wait 2500",
            "tap 徐汇苑", "tap roomCountBtn", "wait 800", "tap 二室", "type areaEdit 89", "type priceEdit 780",
            "type phoneEdit 13800000001", "tap publishBtn", "wait 1500"};

    @Test
    public void sellAndRentFormsAreListedInMyListingsThenOneIsDeletedAndPublishedAgain() throws Exception {
        // The run starts on my listings; 发布 opens the sell form, and after the send the last
        // screen printed is my listings again, now showing the new listing.
        String printed = run(MY_LISTINGS, SELL);
        assertTrue(printed, last(printed).contains("=== com.calvator.fangtoo.activity.MyPushHouseActivity ==="));
        assertTrue(printed, last(printed).contains("#buildName AppCompatTextView \"徐汇苑  2号  104室\""));
        assertTrue(printed, last(printed).contains("#room_area_view AppCompatTextView \"2室 | 89平米\""));
        assertTrue(printed, last(printed).contains("#totalprice_view AppCompatTextView \"780万\""));

        // opened on the rent tab (PublishType 1), where 发布 opens the rent-out form
        printed = run(MY_LISTINGS, Arrays.asList("i:PublishType=1"), "wait 1000", "tap 发布", "tap rent_buildingBtn",
                "type searchEdit 静安", "wait 2500", "tap 静安华庭", "tap rent_roomCountBtn", "wait 800", "tap 二室",
                "type rent_areaEdit 90", "type rent_priceEdit 11000", "type rent_telEdit 13800000001",
                "tap rent_publishBtn", "wait 1500");
        // The rent-out form had no building or room fields, so only the estate name and trailing
        // spaces appear.
        assertTrue(printed, last(printed).contains("#buildName AppCompatTextView \"静安华庭  \""));
        assertTrue(printed, last(printed).contains("#room_area_view AppCompatTextView \"2室 | 90平米\""));
        assertTrue(printed, last(printed).contains("#totalprice_view AppCompatTextView \"11000元/月\""));
        // Both the sale and the rent listing are stored as publishes.
        assertEquals(2, RequestRoutes.publishes(StandInServer.store()).size());

        // Built directly, because the long-press on the sell page's recycler view is not reachable
        // through a scripted run.
        MyPushHouseActivity listings = Robolectric.buildActivity(MyPushHouseActivity.class).setup().get();
        settle(1500);
        // The first sell row is deleted, so the only publish left must be the rent listing.
        longPressFirst((RecyclerView) page(listings, MySellListXFragment.class).getView().findViewById(R.id.recycler_view),
                "删除", "确定");
        List<JSONObject> kept = RequestRoutes.publishes(StandInServer.store());
        assertEquals(1, kept.size());
        assertEquals("静安华庭", kept.get(0).getString("BuildingName"));
        printed = run(MY_LISTINGS, "wait 1000");
        // The sell tab has nothing left, so it shows the empty text.
        assertTrue(printed, last(printed).contains("没有委托的房源"));

        // Sending the same sell form again after the delete is accepted, unlike the identical
        // repeat that the server refuses in the last test.
        printed = run(MY_LISTINGS, SELL);
        assertTrue(printed, last(printed).contains("#buildName AppCompatTextView \"徐汇苑  2号  104室\""));
        assertEquals(2, RequestRoutes.publishes(StandInServer.store()).size());
    }

    /**
     * The entrust screen on its sell (0) or rent (1) page: the estate as the estate picker answers
     * it, floor 3, room 502, 2 rooms from the room dialog, 89㎡, the price, the agreement, sent.
     */
    static void entrust(int type, long estateId, String estate, String address, String price) throws Exception {
        // The entrust type extra chooses which page, sell or rent, the screen shows.
        HouseEntrustActivity screen = Robolectric.buildActivity(HouseEntrustActivity.class,
                new Intent().putExtra(HouseEntrustActivity.ENTRUST_TYPE_PARAM, type)).setup().get();
        settle(1000);
        // The form is the matching page's fragment view; its fields are set directly rather than
        // typed.
        View form = (type == 0 ? page(screen, SellEntrustFragment.class) : page(screen, RentEntrustFragment.class)).getView();
        form.findViewById(R.id.layout_build_name).performClick();
        // peek reads the for-result intent without removing it. The next line takes the same start
        // off the application's queue, so the check after the send sees my entrusts rather than
        // the picker.
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.meldezo.ui.search.HouseEstateSearchActivity", picker.getComponent().getClassName());
        // The picker is answered with RESULT_OK directly, so the search screen never runs; the
        // estate id, name and address come only from these extras.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("buildingCode ", estateId)
                .putExtra("buildingName", estate).putExtra("address", address));
        ((TextView) form.findViewById(R.id.edit_floor)).setText("3");
        ((TextView) form.findViewById(R.id.edit_number)).setText("502");
        ((TextView) form.findViewById(R.id.edit_area)).setText("89");
        form.findViewById(R.id.layout_house_room).performClick();
        // The room field opens a dialog, and tapInDialogs picks 二室 from it.
        tapInDialogs("二室");
        ((TextView) form.findViewById(R.id.edit_price)).setText(price);
        // The agreement is checked before commit.
        form.findViewById(R.id.check_agreement).performClick();
        form.findViewById(R.id.text_commit).performClick();
        settle(1500);
        // sent: the screen closes and opens my entrusts
        assertTrue(screen.isFinishing());
        assertEquals(MyEntrustHouseActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entrustsForSaleAndForRentAreListedUnderMyEntrustsAndOneIsDeleted() throws Exception {
        // the room types, as the reference-data sync at the start (or the room picker) caches them
        run("com.calvator.fangtoo.activity.RoomCountActivity", "wait 800");
        // Each call leaves one entrust in the store, and the second builds a fresh screen.
        entrust(0, 501, "徐汇苑", "漕溪北路88弄", "780");
        entrust(1, 503, "静安华庭", "愚园路300号", "11000");
        // Entrusts are stored as publishes, the same records my listings reads.
        assertEquals(2, RequestRoutes.publishes(StandInServer.store()).size());

        String printed = run("com.calvator.fangtoo.activity.MyEntrustHouseActivity", "wait 1000");
        assertTrue(printed, last(printed).contains("#buildName AppCompatTextView \"徐汇苑  3号  502室\""));
        assertTrue(printed, last(printed).contains("#address_view AppCompatTextView \"漕溪北路88弄\""));
        assertTrue(printed, last(printed).contains("#totalprice_view AppCompatTextView \"780万\""));
        // The extra opens my entrusts on its rent page.
        printed = run("com.calvator.fangtoo.activity.MyEntrustHouseActivity", Arrays.asList("i:PARAM_ENTRUST_TYPE=1"), "wait 1000");
        assertTrue(printed, last(printed).contains("#buildName AppCompatTextView \"静安华庭  3号  502室\""));
        assertTrue(printed, last(printed).contains("#totalprice_view AppCompatTextView \"11000元/月\""));

        MyEntrustHouseActivity mine = Robolectric.buildActivity(MyEntrustHouseActivity.class).setup().get();
        settle(1500);
        // Deleting the first sell row leaves only the rent entrust.
        longPressFirst((RecyclerView) page(mine, MySellListXFragment.class).getView().findViewById(R.id.recycler_view),
                "删除", "确定");
        List<JSONObject> kept = RequestRoutes.publishes(StandInServer.store());
        assertEquals(1, kept.size());
        assertEquals("静安华庭", kept.get(0).getString("BuildingName"));
    }

    @Test
    public void publishOnMyEntrustsOpensTheEntrustFormAfterTheScreenIsRecreated() throws Exception {
        // as after turning the device: the pages come back from the saved state
        MyEntrustHouseActivity mine = Robolectric.buildActivity(MyEntrustHouseActivity.class).setup().recreate().get();
        settle(1000);
        // The title's right button must still start the entrust form after the pages were rebuilt
        // from the saved state.
        mine.findViewById(R.id.title_right_layout).performClick();
        assertEquals(HouseEntrustActivity.class.getName(),
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutEntrustsTheListSaysSoAndOffersTheEntrustButton() throws Exception {
        // After reset the store has no entrusts for this customer, so the empty text and the
        // entrust button show.
        String printed = last(run("com.calvator.fangtoo.activity.MyEntrustHouseActivity", "wait 1000"));
        assertTrue(printed, printed.contains("#nodata_text AppCompatTextView \"没有委托的房源\""));
        assertTrue(printed, printed.contains("#action_btn AppCompatButton \"我要委托\""));
    }

    @Test
    public void aSubmitTheServerRefusesLeavesTheFormInView() throws Exception {
        // Caches the room types first, as the entrust test does, so the room dialog has rows.
        run("com.calvator.fangtoo.activity.RoomCountActivity", "wait 800");
        // A price of 0 gets through the form, is sent, and the server refuses it with the
        // empty-price message.
        String printed = run("com.meldezo.ui.house.HouseEntrustActivity", Arrays.asList("i:PARAM_ENTRUST_TYPE=0"),
                "wait 1000", "tap layout_build_name", "type searchEdit 徐汇", "wait 3000", "tap 徐汇苑", "type edit_floor 3",
                "type edit_number 502A", "type edit_area 89", "tap layout_house_room", "tap 二室", "type edit_price 0",
                "type edit_name 张", "type edit_phone_number 13800000001", "tap check_agreement", "tap text_commit", "wait 1500");
        assertTrue(printed, printed.contains("toast: 期望售价不能为空"));
        // The commit button is still on screen and tappable, so the form stayed in view after the
        // refusal.
        assertTrue(last(printed), last(printed).contains("#text_commit AppCompatTextView \"提交委托\" (tap)"));
        // A refused submit must not show the screen's load-failure state.
        assertFalse(last(printed), last(printed).contains("加载失败"));
    }

    @Test
    public void aFormWithARequiredFieldEmptySaysSoAndPostsNothing() throws Exception {
        // No price is typed, so the form itself stops the send.
        String printed = run("com.meldezo.ui.house.SellActivity", "tap buildingBtn", "type searchEdit 徐汇", "wait 2500",
                "tap 徐汇苑", "tap roomCountBtn", "wait 800", "tap 二室", "type areaEdit 89", "type phoneEdit 13800000001",
                "tap publishBtn", "wait 500");
        // The sell form is still the last screen, and the toast names the missing price.
        assertTrue(printed, last(printed).contains("=== com.meldezo.ui.house.SellActivity ==="));
        assertTrue(printed, printed.contains("toast: 期望售价不能为空"));

        // Area and price are given but no region or board, so the region check fails.
        printed = run(TRADE_REQ, Arrays.asList("i:type=0"), "tap tr_areaBtn", "wait 800", "tap 70-90平米", "type tr_LowpriceEdit 780",
                "tap tr_publishBtn", "wait 500");
        assertTrue(printed, last(printed).contains("=== com.meldezo.ui.house.TradereqActivity ==="));
        assertTrue(printed, printed.contains("toast: 区域不能为空"));

        // Neither refused form reached the server's store.
        assertTrue(RequestRoutes.publishes(StandInServer.store()).isEmpty());
        assertTrue(RequestRoutes.requests(StandInServer.store()).isEmpty());
    }

    @Test
    public void quickBuyRequestShowsMatchingHousesIsListedInMyRequestsAndCancelled() throws Exception {
        // Board, rooms, area and minimum price are set; the server finds a matching house, so the
        // result is the house list.
        String printed = run(TRADE_REQ, Arrays.asList("i:type=0"), "tap tr_boardBtn", "wait 1000", "tap 徐汇",
                "tap 徐家汇", "tap tr_roomCountBtn", "wait 800", "tap 二室", "tap tr_areaBtn", "wait 800", "tap 70-90平米",
                "type tr_LowpriceEdit 780", "tap tr_publishBtn", "wait 1500");
        assertTrue(printed, last(printed).contains("=== com.meldezo.ui.house.HouseListActivityX ==="));
        assertTrue(printed, last(printed).contains("\"徐汇苑 精装两房 南北通透 近地铁\""));

        printed = run(MY_REQUESTS, "wait 1000");
        assertTrue(printed, last(printed).contains("#name AppCompatTextView \"买房\""));
        assertTrue(printed, last(printed).contains("#region AppCompatTextView \"徐汇-徐家汇\""));
        // The saved request sums up rooms, area range and price in one line.
        assertTrue(printed, last(printed).contains("#chat_detail_btn AppCompatTextView \"2室/70-90平米/780万\""));

        MyCustomRecordActivity records = Robolectric.buildActivity(MyCustomRecordActivity.class).setup().get();
        settle(1500);
        // Cancelling a request takes one confirmation dialog, unlike deleting a listing, which
        // first needs 删除.
        longPressFirst((RecyclerView) records.findViewById(R.id.recyclerView), "确定");
        assertTrue(RequestRoutes.requests(StandInServer.store()).isEmpty());
        printed = run(MY_REQUESTS, "wait 1000");
        // With the only request cancelled, the list shows its empty text.
        assertTrue(printed, last(printed).contains("没有定制记录"));
    }

    @Test
    public void quickRentRequestWithNoMatchShowsTheNoHouseScreenAndIsListed() throws Exception {
        // A rent request with no matching house opens the no-house screen in place of the list.
        String printed = run(LEASE_REQ, Arrays.asList("i:type=1"), "tap le_boardBtn", "wait 1000", "tap 黄浦",
                "tap 外滩", "tap le_roomCountBtn", "wait 800", "tap 一室", "type le_LowpriceEdit 1000", "tap le_publishBtn", "wait 1500");
        assertTrue(printed, last(printed).contains("=== com.calvator.fangtoo.activity.NoHouseActivity ==="));
        assertTrue(printed, last(printed).contains("#region AppCompatTextView \"黄浦-外滩\""));
        // This screen shows the rooms chosen, not the price typed.
        assertTrue(printed, last(printed).contains("#chat_detail_btn AppCompatTextView \"一室\""));

        printed = run(MY_REQUESTS, "wait 1000");
        assertTrue(printed, last(printed).contains("#name AppCompatTextView \"租房\""));
        assertTrue(printed, last(printed).contains("#region AppCompatTextView \"黄浦-外滩\""));
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFirst() throws Exception {
        // Clearing the preferences and forgetting singletons leaves the session with no signed-in
        // customer.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .clear().commit();
        StartSession.forgetSingletons();
        String printed = run(TRADE_REQ, Arrays.asList("i:type=0"), "tap tr_boardBtn", "wait 1000", "tap 徐汇",
                "tap 徐家汇", "tap tr_areaBtn", "wait 800", "tap 70-90平米", "type tr_LowpriceEdit 780",
                "type tr_telEdit 13800000009", "tap tr_publishBtn", "wait 500");
        // The send stops at login, and no request reaches the store.
        assertTrue(printed, last(printed).contains("=== com.meldezo.ui.user.LoginActivity ==="));
        assertTrue(RequestRoutes.requests(StandInServer.store()).isEmpty());
    }

    @Test
    public void serverRefusesIncompleteAndRepeatedPostsAndOthersDeletes() throws Exception {
        // A sell post without Price is refused with ErrorCode 2 and the same message that the
        // form's toast shows.
        JSONObject reply = post("api/publish/sell", "{\"CustId\":1001,\"BuildingName\":\"徐汇苑\",\"Area\":89,\"Phone\":\"13800000001\"}");
        assertEquals("2", reply.getString("ErrorCode"));
        assertEquals("期望售价不能为空", reply.getString("Msg"));

        String sell = "{\"CustId\":1001,\"BuildingId\":501,\"BuildingName\":\"徐汇苑\",\"RoomCount\":2,\"Area\":89,"
                + "\"Price\":780,\"Phone\":\"13800000001\"}";
        // A complete post is accepted with ErrorCode 0 and reports a count of 3 notified
        // customers.
        reply = post("api/publish/sell", sell);
        assertEquals("0", reply.getString("ErrorCode"));
        assertEquals(3, reply.getIntValue("NoticeCustCount"));
        // Posting the identical sell again is refused with ErrorCode 3.
        assertEquals("3", post("api/publish/sell", sell).getString("ErrorCode"));
        long id = RequestRoutes.publishes(StandInServer.store()).get(0).getLongValue("Id");
        // A customer other than the owner cannot cancel the publish.
        assertEquals("2", post("api/publish/publishcancel", "{\"CustId\":1002,\"PublishId\":" + id + "}").getString("ErrorCode"));
        // mypublish counts only the asking customer's own publishes.
        assertEquals(0, post("api/publish/mypublish", "{\"CustId\":1002,\"PublishType\":0}").getIntValue("TotalCount"));
        assertEquals(1, post("api/publish/mypublish", "{\"CustId\":1001,\"PublishType\":0}").getIntValue("TotalCount"));

        String buy = "{\"CustId\":1001,\"RegionCode\":\"310104\",\"RegionName\":\"徐汇\",\"LowPrice\":780}";
        assertEquals("0", post("api/housereq/tradereq", buy).getString("ErrorCode"));
        // A repeated buy request is refused with ErrorCode 3 and the message REPEAT.
        reply = post("api/housereq/tradereq", buy);
        assertEquals("3", reply.getString("ErrorCode"));
        assertEquals("REPEAT", reply.getString("Msg"));
        // Without RegionName and with a LowPrice of 50 the buy request is refused with ErrorCode
        // 1.
        assertEquals("1", post("api/housereq/tradereq", "{\"CustId\":1001,\"RegionCode\":\"310104\",\"LowPrice\":50}")
                .getString("ErrorCode"));
        // A rent request with no region at all is refused with ErrorCode 2.
        assertEquals("2", post("api/housereq/leasereq", "{\"CustId\":1001,\"LowPrice\":5000}").getString("ErrorCode"));
        assertEquals(2, post("api/housereq/myreq", "{\"CustId\":1001,\"ReqType\":2}").getIntValue("TotalCount"));
        // A customer with no requests gets an empty list.
        assertFalse(post("api/housereq/myreq", "{\"CustId\":1002}").getJSONArray("List").iterator().hasNext());
    }
}
