package com.meldezo.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Reply;
import server.StandInServer;

/**
 * The price page: the city's listing and deal prices, region averages and estate ranking from
 * the server, a region or board picked in its place, the chart series, and a server error. The
 * page opens the estate list, so these tests wait (are skipped) until that screen is built.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceTrendTest {

    @Before
    public void start() throws Exception {
        GuJiaTest.activity("com.meldezo.ui.house.CheckHouseActivity");
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    private static String run(String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.house.CheckHouseActivity";
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    private static String lastScreen(String printed) {
        return printed.substring(printed.lastIndexOf("=== "));
    }

    @Test
    public void cityPricesThenABoardPickedInTheirPlace() throws Exception {
        String printed = run("wait 500", "tap boardsBtn", "tap 徐汇", "tap 徐家汇", "wait 500");
        String city = printed.substring(0, printed.indexOf("> tap boardsBtn"));
        for (String line : new String[]{"#boardsText AppCompatTextView \"上海房价走势\"",
                "#price AppCompatTextView \"66,260\"", "#rate AppCompatTextView \"0.61%↑\"",
                "#exprice AppCompatTextView \"成交均价：63880元/平\"",
                "#regionName AppCompatTextView \"静安\"", "#regionRate AppCompatTextView \"-0.2%↓\"",
                "#regionNumText AppCompatTextView \"9.87万\"", "#tv_buildrate_name AppCompatTextView \"徐汇苑\""}) {
            assertTrue(line + "\n" + city, city.contains(line));
        }
        String board = lastScreen(printed);
        assertTrue(board, board.contains("#boardsText AppCompatTextView \"徐家汇房价走势\""));
        assertTrue(board, board.contains("#price AppCompatTextView \"88,190\""));
        // the board's page replaces the city's, it is not stacked under it
        assertFalse(board, board.contains("66,260"));
        assertEquals(2, StandInServer.router().hits("api/houseprice/getdefault"));
    }

    @Test
    public void chartsCarryTheServerSeries() throws Exception {
        Activity page = Robolectric.buildActivity(GuJiaTest.activity("com.meldezo.ui.house.CheckHouseActivity")).setup().get();
        LineChart prices = null;
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && (prices == null || prices.getData() == null)) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            prices = (LineChart) page.findViewById(R.id.build_chart1);
        }
        assertNotNull("no price chart", prices);
        LineData data = prices.getData();
        assertEquals(2, data.getDataSetCount());
        ILineDataSet hang = data.getDataSetByIndex(0);
        assertEquals("挂牌均价", hang.getLabel());
        assertEquals(6, hang.getEntryCount());
        assertEquals(65200f, hang.getEntryForIndex(0).getY(), 0.1f);
        assertEquals(66260f, hang.getEntryForIndex(5).getY(), 0.1f);
        assertEquals("成交均价", data.getDataSetByIndex(1).getLabel());
        assertEquals(64270f, data.getDataSetByIndex(1).getEntryForIndex(5).getY(), 0.1f);
        ILineDataSet counts = ((LineChart) page.findViewById(R.id.build_chart2)).getData().getDataSetByIndex(0);
        assertEquals("六个月成交量", counts.getLabel());
        assertEquals(6, counts.getEntryCount());
        assertEquals(1910f, counts.getEntryForIndex(5).getY(), 0.1f);
    }

    @Test
    public void serverErrorIsShownAndATapLoadsAgain() throws Exception {
        final server.Handler working = StandInServer.router().find("api/houseprice/getdefault");
        final AtomicInteger calls = new AtomicInteger();
        StandInServer.router().on("api/houseprice/getdefault",
                req -> calls.getAndIncrement() == 0 ? Reply.fail("房价数据暂不可用") : working.handle(req));
        String printed = run("wait 500", "tap 房价数据暂不可用", "wait 500");
        String failed = printed.substring(0, printed.indexOf("> tap"));
        assertTrue(failed, failed.contains("\"房价数据暂不可用\""));
        assertFalse(failed, failed.contains("66,260"));
        assertTrue(printed, lastScreen(printed).contains("#price AppCompatTextView \"66,260\""));
        assertFalse(printed, lastScreen(printed).contains("房价数据暂不可用"));
    }
}
