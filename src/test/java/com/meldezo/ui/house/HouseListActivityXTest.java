package com.meldezo.ui.house;

import static com.meldezo.ui.house.ListScreens.afterStart;
import static com.meldezo.ui.house.ListScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * The sale, rent and new-house lists (types 0, 1, 2) on a screen tall enough to need the second
 * page, and the filter bar narrowing each by what the user picks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h12000dp")
public class HouseListActivityXTest {

    /**
     * Id of a row title. Each list row prints it once, so its count equals the number of rows
     * shown.
     */
    private static final String TITLE = "house_listItem_titleTxt";

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void saleListShowsBothPagesThenNarrowsByBoardAndPrice() throws Exception {
        // Actions run 0 to 8. s[1] is the list after the first wait, s[5] the list once board 徐家汇
        // is picked and loaded, and s[8] the list once the 500-800万 price is picked and loaded.
        String[] s = afterStart("start com.meldezo.ui.house.HouseListActivityX i:type=0", "wait 1500",
                "tap filterResult_column_area", "tap 徐汇", "tap 徐家汇", "wait 1000",
                "tap filterResult_column_2", "tap 500-800万", "wait 1000");
        assertEquals(s[1], 25, rows(s[1], TITLE));
        assertTrue(s[5], s[5].contains("#filterResult_btn1 AppCompatTextView \"徐家汇\""));
        assertEquals(s[5], 4, rows(s[5], TITLE));
        // No row from another board is left: 陆家嘴 appears nowhere in the narrowed print.
        assertFalse(s[5], s[5].contains("陆家嘴"));
        assertEquals(s[8], 1, rows(s[8], TITLE));
        assertTrue(s[8], s[8].contains("\"徐汇苑 精装两房 南北通透 近地铁\""));
    }

    @Test
    public void rentListNarrowsBySubwayStationAndShowsNoDataWhenNothingIsLeft() throws Exception {
        // subBtn switches the area column to subway lines. s[6] is the list once station 陆家嘴 on
        // 2号线 has loaded, and s[9] the list once the 5000-8000元 rent range has loaded.
        String[] s = afterStart("start com.meldezo.ui.house.HouseListActivityX i:type=1", "wait 1500",
                "tap filterResult_column_area", "tap subBtn", "tap 2号线", "tap 陆家嘴", "wait 1000",
                "tap filterResult_column_2", "tap 5000-8000元", "wait 1000");
        assertEquals(s[1], 24, rows(s[1], TITLE));
        assertEquals(s[6], 2, rows(s[6], TITLE));
        assertTrue(s[6], s[6].contains("陆家嘴景苑 二房 整租") && s[6].contains("陆家嘴新村二期 三房 合租"));
        // Both filters together leave nothing, and the list shows its no-data image instead of
        // rows.
        assertEquals(s[9], 0, rows(s[9], TITLE));
        assertTrue(s[9], s[9].contains("#nodata_imgview"));
    }

    @Test
    public void newHouseListShowsBothPagesThenNarrowsByBoard() throws Exception {
        String[] s = afterStart("start com.meldezo.ui.house.HouseListActivityX i:type=2", "wait 1500",
                "tap filterResult_column_area", "tap 徐汇", "tap 徐家汇", "wait 1000");
        assertEquals(s[1], 24, rows(s[1], TITLE));
        assertEquals(s[5], 2, rows(s[5], TITLE));
        assertTrue(s[5], s[5].contains("徐家汇华府") && s[5].contains("徐家汇雅苑"));
    }

    @Test
    public void newHouseTotalPriceListsTheProjectsWithALayoutInThatRange() throws Exception {
        // s[4] is the list once the 300-500万 total-price pick has loaded.
        String[] s = afterStart("start com.meldezo.ui.house.HouseListActivityX i:type=2", "wait 1500",
                "tap filterResult_column_2", "tap 300-500万", "wait 1000");
        assertEquals(s[4], 7, rows(s[4], TITLE));
        assertTrue(s[4], s[4].contains("静安寺华府") && !s[4].contains("滨江壹号"));
    }

    @Test
    public void theMorePanelNarrowsTheSaleAndRentLists() throws Exception {
        // Actions run 0 to 14 over two starts: s[6] is the sale list after the age filter 20年以上,
        // and s[14] the rent list after high floor plus 豪装 from the decoration group.
        String[] s = afterStart("start com.meldezo.ui.house.HouseListActivityX i:type=0", "wait 1500",
                "tap filterResult_column_4", "tap 房龄", "tap 20年以上", "tap more_ok_btn", "wait 1000",
                "start com.meldezo.ui.house.HouseListActivityX i:type=1", "wait 1500",
                "tap filterResult_column_4", "tap 高楼层", "tap 装修", "tap 豪装", "tap more_ok_btn", "wait 1000");
        // each group shows all its options, also those past its first row
        assertEquals(s[6], 16, rows(s[6], TITLE));
        assertTrue(s[6], s[6].contains("徐家汇新村 四房 西向 豪装") && !s[6].contains("静安华庭 大三房"));
        assertEquals(s[14], 4, rows(s[14], TITLE));
        assertTrue(s[14], s[14].contains("徐家汇华庭二期 四房") && !s[14].contains("静安华庭 两房 高区安静")); // high, but 精装
    }

    @Test
    public void aTypedPriceRangeIsCheckedBeforeItNarrowsTheList() throws Exception {
        // At the first btn_price tap (s[5]) the low price of 800 exceeds the high price of 600 and
        // is refused. The second tap, with 900, applies 800-900万, which the second filter button
        // shows by s[8].
        String[] s = afterStart("start com.meldezo.ui.house.HouseListActivityX i:type=0", "wait 1500",
                "tap filterResult_column_2", "type ed_low_price 800", "type ed_high_price 600", "tap btn_price",
                "type ed_high_price 900", "tap btn_price", "wait 1000");
        assertTrue(s[5], s[5].contains("toast: 最大值不能小于最小值"));
        assertTrue(s[8], s[8].contains("#filterResult_btn2 AppCompatTextView \"800-900万\""));
        assertEquals(s[8], 2, rows(s[8], TITLE));
        assertTrue(s[8], s[8].contains("漕河泾名邸 二房") && s[8].contains("老西门名邸二期 二房"));
    }

    @Test
    public void aListThatCannotBeLoadedSaysSoInsteadOfRows() throws Exception {
        // The server is stopped before the list starts, so s[1], after the first wait, shows the
        // no-network text and no rows.
        StandInServer.stop();
        String[] s = afterStart("start com.meldezo.ui.house.HouseListActivityX i:type=0", "wait 1500");
        assertEquals(s[1], 0, rows(s[1], TITLE));
        assertTrue(s[1], s[1].contains("网络没有连接"));
    }
}
