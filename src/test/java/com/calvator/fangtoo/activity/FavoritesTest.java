/*
 * Robolectric tests of MyCollectorActivity against StandInServer, signed in as customer 1001
 * through saved session preferences. A test either runs the screen through StartSession and
 * searches its printed output, or builds the activity itself and drives its page fragments.
 * Removals go through the app's own long press and dialog, and their effect on the server is
 * checked with direct JSON posts. Server replies come in on real threads, so settle runs after
 * each step that waits on one.
 */
package com.calvator.fangtoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvator.fangtoo.base.BaseHashMap;
import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;
import com.meldezo.ui.house.HouseDetailActivity;

import java.io.IOException;
import java.util.HashMap;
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

import server.StandInServer;
import unnamed.AppFlags;
import unnamed.UserSession;

/**
 * The favorites of a signed-in customer (1001): what was collected on a house's detail screen is
 * listed, collected estates and followed brokers too, and a long press removes an entry on the
 * server as well.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Activity class name given to every StartSession plan that run builds.
     */
    static final String COLLECTOR = "com.calvator.fangtoo.activity.MyCollectorActivity";

    @Before
    public void start() throws Exception {
        // Each test starts from a reset server. commit writes the preferences synchronously, so
        // the session exists before forgetSingletons runs and before any screen opens.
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
     * Actions such as "wait 1500" run in the given order. The printed output lists rows as "#id
     * ClassName \"text\"", which is the format the tests search for.
     */
    static String run(String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = COLLECTOR;
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    /**
     * Alternates a real 20 ms sleep, which lets replies arrive on their own threads, with a 20 ms
     * idle of the main looper, which runs the work they posted. settle(800) makes about 40 rounds;
     * idling the looper alone would not wait for the network.
     */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Posts a request to the stand-in server as the app would. */
    static JSONObject post(String path, String json) throws IOException {
        // The base address is the value StandInServer.start() returns. The reply body is parsed as
        // one JSON object, and a failed call throws IOException.
        Request request = new Request.Builder().url(StandInServer.start() + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /**
     * Depth-first search in child order for a TextView whose text equals text exactly; returns the
     * first match, or null.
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

    /** The favorites screen's page fragment of this type. */
    static <T extends Fragment> T page(MyCollectorActivity favorites, Class<T> type) {
        // Returns the first fragment of that class held by the fragment manager, and fails the
        // test otherwise.
        for (Fragment page : favorites.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The texts of the view with this id in each row of the page's list. */
    static String texts(Fragment page, int listId, int viewId) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(listId);
        // Laying the list out at 1080 by 1920 makes it bind rows under Robolectric. Only rows that
        // fit become children, and rows without viewId are skipped. The result is List.toString,
        // e.g. "[a, b]", or "[]" when there are no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(viewId);
            if (view != null) texts.add(String.valueOf(((TextView) view).getText()));
        }
        return texts.toString();
    }

    /** Long-presses the first row of the page's list and confirms the dialog. */
    static void removeFirst(Fragment page, int listId) throws InterruptedException {
        RecyclerView list = (RecyclerView) page.getView().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The dialog used is the latest one shown. settle(800) gives the server's reply time to
        // update the list.
        list.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        settle(800);
    }

    @Test
    public void houseCollectedOnItsDetailScreenIsListedAndRemovedWithALongPress() throws Exception {
        // The house goes in as a BaseHashMap extra named values: trade 30001 in shanghai with an
        // empty token, plus type 0.
        HashMap<String, String> values = new HashMap<>();
        values.put("tradeId", "30001");
        values.put("city", "shanghai");
        values.put("token", "");
        BaseHashMap map = new BaseHashMap();
        map.setMap(values);
        Bundle extras = new Bundle();
        extras.putSerializable("values", map);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class)
                .putExtra("type", 0).putExtras(extras);
        HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        settle(1500);
        // After the detail has loaded, the collect tap must leave the server reporting a NewId
        // above 0 for customer 1001, type 1, info 30001.
        detail.findViewById(R.id.collection_btn).performClick();
        settle(800);
        assertTrue(post("api/collector/iscollector", "{\"CustId\":1001,\"Type\":1,\"InfoId\":30001}")
                .getLongValue("NewId") > 0);

        String printed = run("wait 1500");
        assertTrue(printed, printed.contains("#house_listItem_titleTxt AppCompatTextView \"徐汇苑 精装两房 南北通透 近地铁\""));

        // Built directly so its second-hand page can be driven. After the removal the server
        // reports NewId 0, and a new run prints the empty-list text.
        MyCollectorActivity favorites = Robolectric.buildActivity(MyCollectorActivity.class).setup().get();
        settle(1500);
        removeFirst(page(favorites, com.meldezo.ui.mine.CollectorTradeXFragment.class), R.id.recycler_view);
        assertEquals(0, post("api/collector/iscollector", "{\"CustId\":1001,\"Type\":1,\"InfoId\":30001}")
                .getLongValue("NewId"));
        printed = run("wait 1500");
        assertTrue(printed, printed.contains("没有收藏的二手房"));
    }

    @Test
    public void collectedEstatesAndFollowedBrokersAreListedAndABrokerIsRemoved() throws Exception {
        assertEquals("0", post("api/collector/postbuilding", "{\"CustId\":1001,\"BuildingInfo\":{\"Id\":502}}")
                .getString("ErrorCode"));
        // The expected name is read from index 1 of the store's houses.buildings list rather than
        // written out.
        String estate = StandInServer.store().list("houses.buildings").getJSONObject(1).getString("BuildingName");
        MyCollectorActivity favorites = Robolectric.buildActivity(MyCollectorActivity.class).setup().get();
        favorites.findViewById(R.id.tv_tab4).performClick();
        settle(1500);
        assertEquals("[" + estate + "]", texts(page(favorites, com.meldezo.ui.mine.CollectorBuildXFragment.class),
                R.id.recycler, R.id.buildName));
        com.meldezo.ui.mine.CollectorBrokerXFragment brokers =
                page(favorites, com.meldezo.ui.mine.CollectorBrokerXFragment.class);
        // The broker page lists two brokers, in this order.
        assertEquals("[陈静, 王磊]", texts(brokers, R.id.recycler, R.id.broker_name_view));

        removeFirst(brokers, R.id.recycler);
        assertEquals("[王磊]", texts(brokers, R.id.recycler, R.id.broker_name_view));
        // 2002 is the customer id checked after the first row is removed; the server must report
        // customer 1001 as no longer following it.
        assertFalse(post("api/msg/isattention", "{\"CustId\":1001,\"TargetCustId\":2002}").getBooleanValue("IsAttention"));
    }

    @Test
    public void twoBrokersRemovedBeforeTheFirstReplyAreBothGone() throws Exception {
        MyCollectorActivity favorites = Robolectric.buildActivity(MyCollectorActivity.class).setup().get();
        favorites.findViewById(R.id.tv_tab3).performClick();
        settle(1500);
        com.meldezo.ui.mine.CollectorBrokerXFragment brokers =
                page(favorites, com.meldezo.ui.mine.CollectorBrokerXFragment.class);
        assertEquals("[陈静, 王磊]", texts(brokers, R.id.recycler, R.id.broker_name_view));
        RecyclerView list = (RecyclerView) brokers.getView().findViewById(R.id.recycler);
        // No settle between the two removals, so the second is sent before the first reply
        // arrives. After settling, both rows must be gone.
        for (int row = 0; row < 2; row++) {
            list.getChildAt(row).performLongClick();
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
        settle(800);
        assertEquals("[]", texts(brokers, R.id.recycler, R.id.broker_name_view));
    }

    @Test
    public void aSignedOutCustomerGetsTheServersRefusalInsteadOfAList() throws Exception {
        // With the session cleared, the run must print the server's sign-in refusal and no house
        // rows.
        UserSession.getInstance().clearSession();
        String printed = run("wait 1500");
        assertTrue(printed, printed.contains("请先登录"));
        assertFalse(printed, printed.contains("#house_listItem_titleTxt"));
    }

    static String last(String printed) {
        return printed.substring(printed.lastIndexOf("\n> "));
    }
}
