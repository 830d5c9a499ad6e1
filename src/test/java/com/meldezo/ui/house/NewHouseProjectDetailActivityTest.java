package com.meldezo.ui.house;

import static com.meldezo.ui.house.DetailScreens.follow;
import static com.meldezo.ui.house.DetailScreens.openNewHouse;
import static com.meldezo.ui.house.DetailScreens.text;
import static org.junit.Assert.assertEquals;

import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;
import com.meldezo.ui.newhouse.NewHouseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * A new-house project's facts sheet, opened from the project detail: the facts the server
 * keeps, with units added, and "暂无信息" where a fact is empty or an area is 0.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseProjectDetailActivityTest {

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

    /**
     * The click on layout_estate_info comes first because it is what leads to the facts sheet that
     * follow then returns.
     */
    private static NewHouseProjectDetailActivity factsOf(long newId) {
        NewHouseDetailActivity detail = openNewHouse(newId);
        detail.findViewById(R.id.layout_estate_info).performClick();
        return follow(NewHouseProjectDetailActivity.class);
    }

    @Test
    public void factsSheetOpensFromTheDetail() {
        NewHouseProjectDetailActivity facts = factsOf(7001);
        assertEquals("滨江壹号", text(facts, R.id.title_middle_textview));
        assertEquals("前滩置业有限公司", text(facts, R.id.developers_txv));
        assertEquals("5.8元/平/月", text(facts, R.id.property_fee_years_txv));
        assertEquals("70年", text(facts, R.id.property_right_years_txv));
        // Areas get a thousands separator and m², and a fractional area keeps its decimal, as
        // 180,000.5m² shows.
        assertEquals("52,000m²", text(facts, R.id.area_covered_txv));
        assertEquals("180,000.5m²", text(facts, R.id.builtuparea_txv));
    }

    @Test
    public void emptyFactsAndZeroAreasShowNoInfo() {
        NewHouseProjectDetailActivity facts = factsOf(7002);
        assertEquals("暂无信息", text(facts, R.id.property_fee_years_txv));
        assertEquals("暂无信息", text(facts, R.id.area_covered_txv));
        assertEquals("暂无信息", text(facts, R.id.builtuparea_txv));
        assertEquals("暂无信息", text(facts, R.id.parking_spaces_count_txv));
        // A filled fact next to the empty ones still shows normally, with 年 added.
        assertEquals("70年", text(facts, R.id.property_right_years_txv));
    }
}
