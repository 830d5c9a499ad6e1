package com.meldezo.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.meldezo.find.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The house map's zoom rules on the stand-in server's sale houses: below zoom 15 one marker per
 * region with its count, a tapped region zooms to 15 and shows the boards in view, a tapped board
 * zooms to 17 and shows its estates; a price filter changes the counts. Each load replaces the
 * markers of the previous one.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseMapZoomRulesTest {

    private MapView mapView;

    @Test
    public void regionsThenBoardsThenEstatesAndFilteredCounts() throws Exception {
        server.StandInServer.start();
        HouseMapActivity activity = Robolectric.buildActivity(HouseMapActivity.class).setup().get();
        mapView = activity.findViewById(R.id.bmapView);
        settle(500);

        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.22, 121.47), 12f));
        settle(1500);
        // 25 houses on sale: 黄浦 6, 徐汇 8, 静安 5, 浦东 6
        assertEquals("[黄浦6套, 徐汇8套, 静安5套, 浦东6套]", labels().toString());

        tap("徐汇8套");
        settle(1500);
        // zoom 15 around 徐汇: the board 徐家汇 with the 4 houses of its estates in view
        assertEquals(15f, mapView.getMap().getMapStatus().zoom, 0.01);
        assertEquals("[徐家汇4套]", labels().toString());

        tap("徐家汇4套");
        settle(1500);
        assertEquals(17f, mapView.getMap().getMapStatus().zoom, 0.01);
        assertEquals("[徐家汇新村(1)]", labels().toString());

        // back at city level with a price of at most 800万
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.22, 121.47), 12f));
        activity.filterParams.put("priceCode", "0-800");
        activity.onFilterChanged(10000);
        settle(1500);
        List<String> filtered = labels();
        assertEquals(filtered.toString(), 4, filtered.size());
        assertNotNull(filtered.toString(), find(filtered, "徐汇"));
        assertTrue(filtered.toString(), !filtered.contains("徐汇8套"));
    }

    @Test
    public void newHousesCountedPerDistrictInView() throws Exception {
        server.StandInServer.start();
        HouseMapActivity activity = Robolectric.buildActivity(HouseMapActivity.class).setup().get();
        mapView = activity.findViewById(R.id.bmapView);
        settle(500);
        activity.getMiddleRadio().performClick();
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.22, 121.47), 10f));
        settle(1500);
        // all 24 projects of the city are in view at zoom 10
        assertEquals("[黄浦6个楼盘, 徐汇6个楼盘, 静安5个楼盘, 浦东7个楼盘]", labels().toString());
        assertEquals("匹配到24个楼盘信息",
                ((TextView) activity.findViewById(R.id.text_map_filter_result)).getText().toString());

        // at zoom 12 the view leaves out the projects farther than about 0.05° from the centre
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.22, 121.47), 12f));
        settle(1500);
        List<String> near = labels();
        assertNotEquals("[黄浦6个楼盘, 徐汇6个楼盘, 静安5个楼盘, 浦东7个楼盘]", near.toString());
        assertNotNull(near.toString(), find(near, "黄浦"));
    }

    @Test
    public void aRegionChoiceMovesTheMapToThatRegion() throws Exception {
        server.StandInServer.start();
        HouseMapActivity activity = Robolectric.buildActivity(HouseMapActivity.class).setup().get();
        mapView = activity.findViewById(R.id.bmapView);
        settle(1500);
        activity.filterParams.put("regionCode", "310104");
        activity.onFilterChanged(10001);
        settle(1500);
        // 徐汇's centre at zoom 15, with the houses of its board 徐家汇 in view
        LatLng at = mapView.getMap().getMapStatus().target;
        assertEquals(at.toString(), 31.19, at.latitude, 0.01);
        assertEquals(at.toString(), 121.44, at.longitude, 0.01);
        assertEquals("[徐家汇4套]", labels().toString());
    }

    private List<String> labels() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof TextView) {
                out.add(((TextView) child).getText().toString().replace(" ", "").replace("\n", ""));
            }
        }
        return out;
    }

    private static String find(List<String> labels, String prefix) {
        for (String label : labels) {
            if (label.startsWith(prefix)) {
                return label;
            }
        }
        return null;
    }

    private void tap(String label) {
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof TextView
                    && ((TextView) child).getText().toString().replace(" ", "").replace("\n", "").equals(label)) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no marker " + label + " in " + labels());
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
