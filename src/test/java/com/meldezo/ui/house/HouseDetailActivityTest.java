package com.meldezo.ui.house;

import static com.meldezo.ui.house.DetailScreens.openHouse;
import static com.meldezo.ui.house.DetailScreens.settle;
import static com.meldezo.ui.house.DetailScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.sharesdk.onekeyshare.OnekeyShare;
import server.StandInServer;

/**
 * The sale and rent house detail, opened from the houses of an estate as a user does, on
 * the stand-in server's houses: what it shows, an unknown house, the price chart's series,
 * collecting, sharing and the monthly payment. The screen is tall so the estate's pages show
 * without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HouseDetailActivityTest {

    /**
     * Title of the sale house in the estate's house list; the tests tap the row by this text.
     */
    static final String SALE = "徐汇苑 精装两房 南北通透 近地铁";

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        DetailScreens.closeAll();
        StandInServer.stop();
    }

    /** Prints the screens from the estate 501 through the given actions. */
    static String fromEstate(String... actions) throws Exception {
        // The plan always opens the estate with extra l:id=501 and waits 800 before the caller's
        // actions, which are appended in order. For example, fromEstate("tap x", "wait 800") runs
        // wait 800, tap x, wait 800.
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = HouseEstateDetailActivity.class.getName();
        plan.extras.add("l:id=501");
        plan.actions.add("wait 800");
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    /** The part printed after the last occurrence of marker. */
    static String after(String printed, String marker) {
        // lastIndexOf picks the latest printing of a marker, so when a screen is printed again
        // only its last state is returned. A missing marker fails the test, with the whole print
        // as the message.
        int at = printed.lastIndexOf(marker);
        assertTrue(printed, at >= 0);
        return printed.substring(at);
    }

    @Test
    public void saleDetailOpensFromTheEstatesHouses() throws Exception {
        String detail = after(fromEstate("tap " + SALE, "wait 800"), "=== com.meldezo.ui.house.HouseDetailActivity ===");
        assertTrue(detail, detail.contains("#house_title_commend AppCompatTextView \"" + SALE + "\""));
        assertTrue(detail, detail.contains("#info_price AppCompatTextView \"780万\""));
        assertTrue(detail, detail.contains("#info_roomType AppCompatTextView \"2室1厅1卫\""));
        // Two texts sit under broker_name_view, the plain name and the name with 带看 appended, so
        // each is checked on its own.
        assertTrue(detail, detail.contains("#broker_name_view AppCompatTextView \"王磊\""));
        assertTrue(detail, detail.contains("#broker_name_view AppCompatTextView \"王磊带看\""));
        assertTrue(detail, detail.contains("#houseing_estate_name_view AppCompatTextView \"徐汇苑\""));
    }

    @Test
    public void rentDetailOpensFromTheEstatesRentList() throws Exception {
        // lease_btn switches the estate's list to rent houses before the rent row is tapped. 8500
        // is looked for anywhere in the detail print, not under a view id.
        String detail = after(fromEstate("tap lease_btn", "tap 徐汇苑 整租两房 拎包入住", "wait 800"),
                "=== com.meldezo.ui.house.HouseDetailActivity ===");
        assertTrue(detail, detail.contains("#house_title_commend AppCompatTextView \"徐汇苑 整租两房 拎包入住\""));
        assertTrue(detail, detail.contains("8500"));
    }

    @Test
    public void aHouseShowsItsFloorLevel() {
        assertEquals("中层/9层", text(openHouse(0, 30009, false), R.id.info_floor));
    }

    @Test
    public void unknownHouseShowsTheErrorState() {
        HouseDetailActivity detail = openHouse(0, 99999, false);
        assertEquals(View.VISIBLE, detail.getStateView().getVisibility());
        assertEquals("房源不存在或已下架", firstText(detail.getStateView()));
    }

    @Test
    public void chartShowsTheEstateAndRegionSeriesAndTheHousesPrice() {
        HouseDetailActivity detail = openHouse(0, 30001, true);
        LineData data = ((LineChart) detail.findViewById(R.id.chart1)).getData();
        // There are three series: the estate's average (index 0, six monthly points from 84100 to
        // 86500), the region's (index 1, starting at 79000) and the house's own.
        assertEquals(3, data.getDataSetCount());
        assertEquals("当前小区均价", data.getDataSetByIndex(0).getLabel());
        assertEquals(6, data.getDataSetByIndex(0).getEntryCount());
        assertEquals(84100f, data.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(86500f, data.getDataSetByIndex(0).getEntryForIndex(5).getY(), 0f);
        assertEquals(79000f, data.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0f);
        // The house's own price is one point at the last month.
        assertEquals(1, data.getDataSetByIndex(2).getEntryCount());
        // With six months indexed 0 to 5, x = 5 is the last month.
        assertEquals(5f, data.getDataSetByIndex(2).getEntryForIndex(0).getX(), 0f);
    }

    @Test
    public void collectAsksToSignInThenTogglesWhatTheServerKeeps() throws Exception {
        // The first collect tap asks for sign-in, and the collect goes through after login. The
        // house is then reopened and collected again, which removes it, and reopened once more to
        // see what the server reports.
        String printed = fromEstate("tap " + SALE, "wait 800", "tap collection_btn",
                "type user_edit 13800000001", "type password_edit zhang1001", "tap login_btn", "wait 1000",
                "back", "tap " + SALE, "wait 800", "tap collection_btn", "wait 800",
                "back", "tap " + SALE, "wait 800");
        String login = after(printed, "> tap login_btn");
        assertTrue(login, login.contains("toast: 收藏成功"));
        // Opened again, the server answers that the house is collected; after the tap, that it isn't.
        String reopened = after(printed.substring(0, printed.lastIndexOf("> tap collection_btn")), "> tap " + SALE);
        assertTrue(reopened, reopened.contains("#collection_btn ButtonTF \"已关注\""));
        String uncollected = after(printed, "> tap collection_btn");
        assertTrue(uncollected, uncollected.contains("toast: 取消成功"));
        String last = after(printed, "> tap " + SALE);
        assertTrue(last, last.contains("#collection_btn ButtonTF \"关注\""));
    }

    @Test
    public void shareRecordsTheHousesLink() throws Exception {
        // The print itself is ignored; OnekeyShare.lastShown gives the share that this tap
        // produced.
        fromEstate("tap " + SALE, "wait 800", "tap share_btn", "wait 500");
        OnekeyShare share = OnekeyShare.lastShown();
        assertEquals(SALE, share.getTitle());
        assertEquals("http://m.homes.example/es/30001/?agentid=2001", share.getUrl());
        assertTrue(share.getText(), share.getText().startsWith("徐汇苑,2室1厅1卫,89.5㎡"));
    }

    @Test
    public void monthlyPaymentWithoutSyncedRatesUsesTheYearlyRateAsAFraction() {
        // 780万 with 35% down is a 507万 loan over 20 years at 5.15% a year.
        HouseDetailActivity detail = openHouse(0, 30001, true);
        // The pay is shown as a whole number, so 33881.30 prints as 33881; the loan shows one
        // decimal, as 507.0万.
        assertEquals("33881", text(detail, R.id.monthly_pay_view));
        assertEquals("507.0万", text(detail, R.id.loantotal_view));
    }

    @Test
    public void interestIsWhatTheLoanCostsAboveItsAmount() {
        // 33881.30 a month for 240 months is 8131511.05, of which 3061511.05 above the 507万 loan
        HouseDetailActivity detail = openHouse(0, 30001, true);
        // 3061511.05 is 306.15万, which rounds to one decimal as 306.2万.
        assertEquals("306.2万", text(detail, R.id.interest_total_view));
    }

    /**
     * Searches depth-first in child order. A TextView returns its text, and a ViewGroup returns
     * the first text found among its children. Anything else, or a group holding no text view,
     * gives null.
     */
    static String firstText(View view) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
