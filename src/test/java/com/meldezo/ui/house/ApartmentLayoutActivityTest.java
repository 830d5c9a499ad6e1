package com.meldezo.ui.house;

import static com.meldezo.ui.house.DetailScreens.follow;
import static com.meldezo.ui.house.DetailScreens.openNewHouse;
import static com.meldezo.ui.house.DetailScreens.settle;
import static com.meldezo.ui.house.DetailScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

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
 * The floor-plan pager, opened from a layout row of the project detail: the tapped plan's
 * price, rooms and area with a monthly payment, and a plan without a price.
 */
@RunWith(RobolectricTestRunner.class)
public class ApartmentLayoutActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        // Reset after start so each test sees only the server's seeded data and nothing an earlier
        // test posted.
        StandInServer.reset();
        // Dropped before any screen opens, so the screens of this test build their singletons
        // afresh.
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        // Screens are destroyed while the server is still up, before it is stopped.
        DetailScreens.closeAll();
        StandInServer.stop();
    }

    /** The plans of the 三居 category, opened at its first plan. */
    private static ApartmentLayoutActivity threeRoomPlans() {
        NewHouseDetailActivity detail = openNewHouse(7001);
        ((ViewGroup) detail.findViewById(R.id.layout_room_type)).getChildAt(1).performClick();
        ((ViewGroup) detail.findViewById(R.id.layout_room_container)).getChildAt(0).performClick();
        // The tab tap must come first: the plan container holds only the selected category's
        // plans, and its child 0 is the plan that is tapped. child 1 of the room-type row is the
        // 三居 tab.
        return follow(ApartmentLayoutActivity.class);
    }

    @Test
    public void tappedPlanShowsItsPriceRoomsAndMonthlyPayment() {
        ApartmentLayoutActivity plans = threeRoomPlans();
        assertEquals("滨江壹号", text(plans, R.id.title_text));
        assertEquals(4, ((TabLayout) plans.findViewById(R.id.tablayout)).getTabCount());
        assertEquals("B1户型 （在售）", text(plans, R.id.indicator));
        assertEquals("9.9万/㎡", text(plans, R.id.info_avgprice_value));
        assertEquals("3室2厅2卫", text(plans, R.id.info_houselayout_view));
        assertEquals("118㎡", text(plans, R.id.info_area_view));
        // The monthly payment block shows here because this plan has a price; the second test
        // checks that it is gone for a plan without one.
        assertEquals(View.VISIBLE, plans.findViewById(R.id.monthly_pay_layout).getVisibility());
    }

    @Test
    public void planWithoutPriceShowsPendingAndNoMonthlyPayment() {
        ApartmentLayoutActivity plans = threeRoomPlans();
        ((ViewPager) plans.findViewById(R.id.pager)).setCurrentItem(1, false);
        settle(100);
        assertEquals("B2户型 （待售）", text(plans, R.id.indicator));
        assertEquals("待定", text(plans, R.id.info_avgprice_value));
        // The plan has no price, so the price reads 待定 and the monthly payment block is removed
        // (GONE), not just hidden.
        assertEquals(View.GONE, plans.findViewById(R.id.monthly_pay_layout).getVisibility());
    }
}
