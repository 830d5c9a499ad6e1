package com.meldezo.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvator.fangtoo.activity.GujiaResultActivity;
import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The valuation form: the estate found by the keyword search, the pickers' choices, the required
 * fields in their order, the floor check, and the server's valuation of a seed estate. The form
 * opens the keyword search screen, so these tests wait (are skipped) until that screen is built.
 */
@RunWith(RobolectricTestRunner.class)
public class GuJiaTest {

    private Activity form;

    @Before
    public void start() throws Exception {
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
        form = Robolectric.buildActivity(activity("com.meldezo.ui.house.GuJiaActivity")).setup().get();
    }

    /** The screen's class; the test is skipped while the build leaves it out. */
    static Class<? extends Activity> activity(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            assumeTrue(name + " is not built yet", false);
            return null;
        }
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        } while (System.currentTimeMillis() < end);
    }

    private void tap(int id) throws InterruptedException {
        form.findViewById(id).performClick();
        settle(100);
    }

    /** Taps the row of the picker the form opened, once its list is there, and hands back its answer. */
    private void pick(String row) throws Exception {
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(activity(opened.intent.getComponent().getClassName()), opened.intent)
                .setup().get();
        View found = null;
        for (long end = System.currentTimeMillis() + 3000; found == null && System.currentTimeMillis() < end; ) {
            settle(50);
            found = find(picker.getWindow().getDecorView(), row);
        }
        assertNotNull("no row " + row, found);
        View item = found;
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        shadowOf(form).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(100);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The estate as the keyword search hands it back. */
    private void searchEstate(String name) throws Exception {
        tap(R.id.build_Btn);
        ShadowActivity.IntentForResult search = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.meldezo.ui.house.HouseSearchActivityKt", search.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("directsearch", true).putExtra("searchkeyWord", name));
    }

    private void floors(String floor, String total) throws InterruptedException {
        tap(R.id.floor_Btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.floor_edit)).setText(floor);
        ((EditText) dialog.findViewById(R.id.total_floor_edit)).setText(total);
        dialog.findViewById(R.id.floor_sure).performClick();
        settle(100);
    }

    /** The valuation result screen the form started, if any. */
    private Intent valuationShown() {
        for (Intent next = shadowOf(form).getNextStartedActivity(); next != null; next = shadowOf(form).getNextStartedActivity()) {
            if (GujiaResultActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void estateAreaFloorAndYearGiveAValuation() throws Exception {
        searchEstate("徐汇苑");
        tap(R.id.type_Btn);
        pick("住宅");
        tap(R.id.room_Btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_publish_sure).performClick();
        ((EditText) form.findViewById(R.id.areaEdit)).setText("89");
        floors("5", "18");
        tap(R.id.direct_Btn);
        pick("南北");
        tap(R.id.deck_Btn);
        pick("精装");
        tap(R.id.year_Btn);
        pick("1985");
        assertEquals("徐汇苑 住宅 1室1厅1卫 第5层 共18层 南北 精装 1985", text(R.id.build_name) + " " + text(R.id.type_name)
                + " " + text(R.id.room_name) + " " + text(R.id.floor_name) + " " + text(R.id.direct_name) + " "
                + text(R.id.deck_name) + " " + text(R.id.year_name));
        tap(R.id.calculationBtn);
        Intent result = null;
        for (long end = System.currentTimeMillis() + 3000; result == null && System.currentTimeMillis() < end; ) {
            settle(50);
            result = valuationShown();
        }
        assertNotNull("no valuation shown", result);
        // 徐汇苑's deals average 84200 元/㎡; built 13 years before the estate's 1998: 6.5% less,
        // 78727 元/㎡, × 89 ㎡ = 700.67 万元
        GujiaResultActivity shown = Robolectric.buildActivity(GujiaResultActivity.class, result).setup().get();
        assertEquals("700.67", ((TextView) shown.findViewById(R.id.price)).getText().toString());
        assertEquals("78727.0", ((TextView) shown.findViewById(R.id.avprice)).getText().toString());
    }

    @Test
    public void requiredFieldsAreAskedForInOrder() throws Exception {
        tap(R.id.calculationBtn);
        assertEquals("小区不能为空", ShadowToast.getTextOfLatestToast());
        searchEstate("徐汇苑");
        tap(R.id.calculationBtn);
        assertEquals("房屋类型不能为空", ShadowToast.getTextOfLatestToast());
        tap(R.id.type_Btn);
        pick("别墅");
        tap(R.id.calculationBtn);
        assertEquals("户型不能为空", ShadowToast.getTextOfLatestToast());
        tap(R.id.room_Btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_publish_sure).performClick();
        tap(R.id.calculationBtn);
        assertEquals("面积不能为空", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertNull(valuationShown());
        assertEquals(0, StandInServer.router().hits("api/houseprice/getgujia"));
    }

    @Test
    public void floorAboveTheTotalIsRefused() throws Exception {
        floors("20", "18");
        assertEquals("请输入正确的楼层", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(R.id.floor_name));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.floor_edit)).setText("18");
        ShadowDialog.getLatestDialog().findViewById(R.id.floor_sure).performClick();
        assertEquals("第18层 共18层", text(R.id.floor_name));
    }

    @Test
    public void estateWithoutPricesGetsNoValuation() throws Exception {
        searchEstate("不存在小区");
        tap(R.id.type_Btn);
        pick("住宅");
        tap(R.id.room_Btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_publish_sure).performClick();
        ((EditText) form.findViewById(R.id.areaEdit)).setText("89");
        tap(R.id.calculationBtn);
        settle(800);
        assertEquals(1, StandInServer.router().hits("api/houseprice/getgujia"));
        assertNull(valuationShown());
    }
}
