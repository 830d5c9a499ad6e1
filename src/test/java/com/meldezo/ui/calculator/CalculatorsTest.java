/*
 * Exercises the loan, tax and agency-fee calculator screens in two ways. run builds a StartSession
 * plan and returns its printed dump, which assertShows searches for expected lines. The provident
 * and combined loan test instead builds CalculatorActivity with Robolectric, sets the fragments'
 * fields directly and reads the result screen it starts. Each test forgets singletons and resets
 * StandInServer first. Two tests count server hits to confirm that rates were fetched exactly
 * once.
 */
package com.meldezo.ui.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calvator.fangtoo.activity.SingleResultActivity;
import com.meldezo.find.R;

import com.meldezo.find.start.StartSession;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import unnamed.ApiService;

/**
 * The loan, tax and agency-fee calculators as a user meets them: the amounts typed, the results
 * shown (checked by hand against the usual formulas), the monthly plan, and the amounts refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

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

    private static String run(String activity, String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = activity;
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    private static void assertShows(String printed, String... lines) {
        // The failure message carries the whole dump, so a missing line can be compared with what
        // was actually printed.
        for (String line : lines) assertTrue(line + "\n" + printed, printed.contains(line));
    }

    @Test
    public void businessLoanShowsPaymentInterestAndMonthlyPlan() throws Exception {
        // After the first calculation, "back" returns from the result screen to the calculator.
        // The repayment way is then switched to 等额本金 and calculated again. Tapping av_pay opens
        // the monthly plan.
        String printed = run("com.meldezo.ui.calculator.CalculatorActivity", "wait 500",
                "type totalEdit 100", "type paymentEdit 30", "type biz_loanEdit 70", "tap calculationBtn", "back",
                "tap way_Btn", "tap 等额本金", "tap calculationBtn", "tap av_pay");
        // The rates came from the server while the screen waited (a fresh app has none stored).
        assertEquals(1, StandInServer.router().hits("api/basic/getborrowrates"));
        // Equal instalments: 700000 + 349296.45 interest = 1049296.45, shown as 104.93万. Equal
        // principal: 700000 / 240 = 2916.67 principal a month, and each payment is 2916.67 ×
        // 0.3625% = 10.57 less than the last. So 5454.17, 5443.60 → 5444, 5433.03 → 5433. Total
        // interest is 2537.5 × 241 / 2 = 305768.75, shown as 30.58万.
        assertShows(printed, "#biz_rateName AppCompatTextView \"基准利率(4.35%)\"",
                // 700000 at 4.35% over 240 months, equal instalments: 4372.07 a month, 349296.45 interest
                "#av_pay AppCompatTextView \"4372元\"", "#rate_total AppCompatTextView \"34.93万\"",
                "#pay_total AppCompatTextView \"104.93万\"",
                // equal principal: 2916.67 + 700000 × 0.3625% = 5454.17 first, 10.57 less each month
                "#col_way AppCompatTextView \"等额本金\"", "#av_pay AppCompatTextView \"5454元\" (tap)",
                "#rate_total AppCompatTextView \"30.58万\"",
                "=== com.calvator.fangtoo.activity.AvPayActivity ===",
                "#time AppCompatTextView \"第2期(月)\"", "#money AppCompatTextView \"5444元\"",
                "#money AppCompatTextView \"5433元\"");
    }

    @Test
    public void taxCalculatorShowsTheFeesOfAPriceAndArea() throws Exception {
        String printed = run("com.meldezo.ui.calculator.SfjsActivity",
                "type singleEdit 30000", "type areaEdit 100", "tap calculationBtn");
        // 30000 元/㎡ × 100 ㎡ = 3000000: deed tax 3% (above 9432 元/㎡), stamp duty 0.05%, notary 0.3%,
        // trading fee 500 (up to 120 ㎡)
        assertShows(printed, "=== com.meldezo.ui.calculator.sfjsResultActivity ===",
                "#zj AppCompatTextView \"3000000.0元\"", "#qs AppCompatTextView \"90000.0元\"",
                "#yhs AppCompatTextView \"1500.0元\"", "#gzf AppCompatTextView \"9000.0元\"",
                "#mmsxf AppCompatTextView \"500.0元\"");
    }

    @Test
    public void agencyFeeCalculatorShowsTheFeeAndKeepsTheServerRates() throws Exception {
        // 1.5% is under the 2% cap that the refusal test trips, so the result screen opens.
        String printed = run("com.meldezo.ui.calculator.AgencyfeeActivity", "wait 500",
                "type totalEdit 300", "type feeText 1.5", "tap calculationBtn");
        // 300 万元 × 1.5% = 45000 元, shown in 万
        assertShows(printed, "=== com.meldezo.ui.calculator.AgencyfeeResultActivity ===",
                "#total AppCompatTextView \"300万元\"", "#rate AppCompatTextView \"1.5%\"",
                "#fee AppCompatTextView \"4.5万\"");
        assertEquals(1, StandInServer.router().hits("api/basic/getagencyfeerates"));
        // Checks that the fee rates fetched during the wait can be read through a new ApiService,
        // with 买方 first.
        assertEquals("买方", new ApiService().getAgencyFeeRates().get(0).getTitle());
    }

    @Test
    public void providentAndCombinedLoansGiveTheirPayments() throws Exception {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        ProvidentFragment provident = null;
        GroupFragment combined = null;
        // Polls for up to 5 seconds of real time. The combined fragment only counts once its view
        // exists, because its edit fields are set below. If the loop times out, the lines below
        // fail on a null fragment.
        for (long end = System.currentTimeMillis() + 5000; combined == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            for (Fragment page : calculator.getSupportFragmentManager().getFragments()) {
                if (page instanceof ProvidentFragment) provident = (ProvidentFragment) page;
                if (page instanceof GroupFragment && page.getView() != null) combined = (GroupFragment) page;
            }
        }
        provident.totalEdit.setText("80");
        provident.paymentEdit.setText("30");
        provident.loanEdit.setText("50");
        provident.calculationBtn.performClick();
        // 500000 at the provident 2.75% over 240 months: 2710.83 a month, 150599.57 interest
        assertEquals("2711元 15.06万", shown(calculator));
        combined.totalEdit.setText("100");
        combined.paymentEdit.setText("30");
        combined.proLoanEdit.setText("20");
        combined.bizLoanEdit.setText("50");
        combined.calculationBtn.performClick();
        // 200000 at 2.75% (1084.33) and 500000 at 4.35% (3122.91), interest kept to hundreds
        assertEquals("4207元 30.97万", shown(calculator));
    }

    /** The monthly payment and interest of the result screen the calculator opened. */
    private static String shown(CalculatorActivity calculator) {
        // getNextStartedActivity takes the next started intent off the shadow's queue, so each
        // call to shown reads one calculation's result screen in click order.
        Intent result = shadowOf(calculator).getNextStartedActivity();
        SingleResultActivity screen = Robolectric.buildActivity(SingleResultActivity.class, result).setup().get();
        return ((TextView) screen.findViewById(R.id.av_pay)).getText() + " "
                + ((TextView) screen.findViewById(R.id.rate_total)).getText();
    }

    @Test
    public void loanWithoutTotalIsRefused() throws Exception {
        String printed = run("com.meldezo.ui.calculator.CalculatorActivity", "wait 500",
                "type paymentEdit 30", "type biz_loanEdit 70", "tap calculationBtn");
        // Refusal is checked by the absence of the result screen's name anywhere in the dump.
        assertFalse(printed.contains("SingleResultActivity"));
    }

    @Test
    public void taxWithoutPriceOrAreaIsRefused() throws Exception {
        String printed = run("com.meldezo.ui.calculator.SfjsActivity", "type areaEdit 100", "tap calculationBtn",
                "type areaEdit", "type singleEdit 30000", "tap calculationBtn");
        assertFalse(printed.contains("sfjsResultActivity"));
    }

    @Test
    public void agencyFeeWithoutTotalOrAboveTheCapIsRefused() throws Exception {
        // The first click has no total. The second asks for 2.5%, above the 2% cap named in the
        // toast.
        String printed = run("com.meldezo.ui.calculator.AgencyfeeActivity", "tap calculationBtn",
                "type totalEdit 300", "type feeText 2.5", "tap calculationBtn");
        assertShows(printed, "toast: 示例置业中介费限制最高2%");
        assertFalse(printed.contains("AgencyfeeResultActivity"));
    }
}
