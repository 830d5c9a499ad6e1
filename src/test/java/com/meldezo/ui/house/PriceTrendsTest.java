package com.meldezo.ui.house;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The price page (city, region and board series, region prices, estate ranking) and the house
 * valuation reached from it, on the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceTrendsTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * No wait is added before the given actions, so each test supplies its own waits.
     */
    private static String run(String activity, String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = activity;
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    private static void assertShows(String printed, String... lines) {
        // Each expected line is looked for in the whole print. On failure the missing line comes
        // first in the message, ahead of the print.
        for (String line : lines) assertTrue(line + "\n" + printed, printed.contains(line));
    }

    @Test
    public void pricePageShowsTheCityThenABoardOfTheRegionPicked() throws Exception {
        String printed = run("com.meldezo.ui.house.CheckHouseActivity", "wait 1500", "tap boardsBtn", "wait 500",
                "tap 徐汇", "tap 田林", "wait 1500");
        // Everything before the boardsBtn tap is the city page. The text after the last wait 1500,
        // which follows the 田林 tap, is the board page.
        String city = printed.substring(0, printed.indexOf("> tap boardsBtn"));
        String board = printed.substring(printed.lastIndexOf("> wait 1500"));
        // The city's latest listing and deal prices, its regions and its estates ranked by rise
        assertShows(city, "#boardsText AppCompatTextView \"上海房价走势\"", "#price AppCompatTextView \"66,260\"",
                "#exprice AppCompatTextView \"成交均价：64270元/平\"", "#regionName AppCompatTextView \"徐汇\"",
                "#regionNumText AppCompatTextView \"8.42万\"", "#tv_buildrate_name AppCompatTextView \"徐汇苑\"");
        // The board's own series, and only its estates in the ranking
        assertShows(board, "#boardsText AppCompatTextView \"田林房价走势\"", "#price AppCompatTextView \"80,960\"",
                "#exprice AppCompatTextView \"成交均价：78530元/平\"", "#tv_buildrate_name AppCompatTextView \"田林苑二期\"");
        // An estate from another board must not remain in the board's ranking.
        assertFalse(board.contains("\"徐汇苑\""));
    }

    @Test
    public void valuationFromThePricePageGivesThePriceOfAnEstate() throws Exception {
        // Worked through: 82176 × (1 − 14 × 0.005) = 82176 × 0.93 = 76423.68, which is shown
        // rounded as 76424.0. Then 76424 × 90 = 6878160, the expected 687.82万, whereas 76423.68 ×
        // 90 would give 687.81.
        String printed = run("com.meldezo.ui.house.CheckHouseActivity", "wait 1500", "tap evaluateBtn",
                "tap build_Btn", "type searchEdit 田林雅居", "wait 1500", "tap search_button",
                "tap type_Btn", "tap 住宅", "tap room_Btn", "tap 确定", "type areaEdit 90",
                "tap floor_Btn", "type floor_edit 5", "type total_floor_edit 18", "tap 确定",
                "tap direct_Btn", "tap 南", "tap deck_Btn", "tap 精装", "tap year_Btn", "tap 1985",
                "tap calculationBtn", "wait 1000");
        // 田林雅居 deals at 82176 元/㎡; built 1985 against its 1999, 14 years × 0.5% less: 76424;
        // a middle floor changes nothing; × 90 ㎡ = 687.82 万
        assertShows(printed, "#room_name AppCompatTextView \"1室1厅1卫\"", "#floor_name AppCompatTextView \"第5层 共18层\"",
                "=== com.calvator.fangtoo.activity.GujiaResultActivity ===",
                "#price AppCompatTextView \"687.82\"", "#avprice AppCompatTextView \"76424.0\"");
    }

    @Test
    public void valuationRefusesMissingFieldsInTheirOrder() throws Exception {
        // Each calculate tap comes right after one more field is filled, so the refusals are, in
        // turn, no estate, no type, no room layout, and then no area, since none is typed. Floor
        // 19 of 18 is refused at the floor dialog's 确定.
        String printed = run("com.meldezo.ui.house.GuJiaActivity", "tap calculationBtn",
                "tap build_Btn", "type searchEdit 田林雅居", "tap search_button", "tap calculationBtn",
                "tap type_Btn", "tap 住宅", "tap calculationBtn",
                "tap room_Btn", "tap 确定", "tap calculationBtn",
                "tap floor_Btn", "type floor_edit 19", "type total_floor_edit 18", "tap 确定");
        assertShows(printed, "toast: 小区不能为空", "toast: 房屋类型不能为空", "toast: 户型不能为空", "toast: 面积不能为空",
                "toast: 请输入正确的楼层");
        // No refused form may reach the result screen.
        assertFalse(printed.contains("GujiaResultActivity"));
    }
}
