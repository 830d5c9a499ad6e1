package com.meldezo.ui.house;

import static com.meldezo.ui.house.HouseDetailActivityTest.after;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * The estate detail on the stand-in server's estates: its facts, price chart and houses,
 * an unknown estate, collecting (which needs a signed-in customer) and sharing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HouseEstateDetailActivityTest {

    /**
     * The same class name serves as the plan's activity and in the start actions that reopen the
     * estate.
     */
    static final String ESTATE = "com.meldezo.ui.house.HouseEstateDetailActivity";

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * Works like fromEstate in HouseDetailActivityTest, but the estate id is passed in, such as
     * 999 for the unknown estate.
     */
    private static String estate(String id, String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = ESTATE;
        plan.extras.add("l:id=" + id);
        plan.actions.add("wait 800");
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    @Test
    public void showsTheEstateWithItsFactsChartAndHouses() throws Exception {
        // After the first wait the estate is printed. The 86,500 build price carries a thousands
        // separator, while the month's average is shown in 万, as 8.7万/平.
        String shown = after(estate("501"), "> wait 800");
        assertTrue(shown, shown.contains("#estate_name_view AppCompatTextView \"徐汇苑\""));
        assertTrue(shown, shown.contains("#build_avg_price_view AppCompatTextView \"86,500\""));
        assertTrue(shown, shown.contains("#info_birthyear_view AppCompatTextView \"1998年\""));
        assertTrue(shown, shown.contains("#trade_closing_record_count_view AppCompatTextView \"4套\""));
        assertTrue(shown, shown.contains("#price_avg_view AppCompatTextView \"本月均价8.7万/平\""));
        assertTrue(shown, shown.contains("#house_listItem_titleTxt AppCompatTextView \"徐汇苑 三房两厅 高区景观\""));
    }

    @Test
    public void saleRowsShowTheirUnitPriceAgainAfterTheLeaseTab() throws Exception {
        // Going back from lease to trade must bring the unit price back on the sale rows; only the
        // print after the trade tap is checked.
        String shown = after(estate("501", "tap lease_btn", "wait 800", "tap trade_btn", "wait 800"), "> tap trade_btn");
        assertTrue(shown, shown.contains("#house_listItem_unit_price AppCompatTextView \"9.2万/㎡\""));
    }

    @Test
    public void unknownEstateShowsTheError() throws Exception {
        String shown = after(estate("999"), "> wait 800");
        assertTrue(shown, shown.contains("TextView \"小区不存在\""));
        // The name view is printed with nothing after its type, so the line ends right there.
        assertTrue(shown, shown.contains("#estate_name_view AppCompatTextView\n"));
    }

    @Test
    public void collectAsksToSignInThenTogglesWhatTheServerKeeps() throws Exception {
        // The estate is started again after login and again after the uncollect tap, each time
        // with a wait, so each reopening prints what the server then reports.
        String printed = estate("501", "tap collection_btn", "type user_edit 13800000001",
                "type password_edit zhang1001", "tap login_btn", "wait 1000",
                "start " + ESTATE + " l:id=501", "wait 800", "tap collection_btn", "wait 800",
                "start " + ESTATE + " l:id=501", "wait 800");
        assertTrue(after(printed, "> tap login_btn"), after(printed, "> tap login_btn").contains("toast: 收藏成功"));
        // The span from the first restart to the last collect tap, read after its last wait, is
        // the reopened estate before uncollecting. The final assertion reads the print after the
        // second restart's wait.
        String reopened = printed.substring(printed.indexOf("> start "), printed.lastIndexOf("> tap collection_btn"));
        assertTrue(reopened, after(reopened, "> wait 800").contains("#collection_btn_text AppCompatTextView \"已收藏\""));
        assertTrue(after(printed, "> tap collection_btn").contains("toast: 取消成功"));
        assertTrue(after(printed, "> wait 800").contains("#collection_btn_text AppCompatTextView \"收藏\""));
    }

    @Test
    public void shareRecordsTheEstatesLink() throws Exception {
        estate("501", "tap share_btn", "wait 500");
        OnekeyShare share = OnekeyShare.lastShown();
        assertEquals("小区分享：徐汇苑", share.getTitle());
        assertEquals("http://m.house-share.example/building/501/", share.getUrl());
    }
}
