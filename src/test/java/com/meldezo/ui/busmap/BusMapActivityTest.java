/*
 * Tests BusMapActivity and BusSearchActivity directly with Robolectric instead of through a
 * StartSession plan. frames advances the main looper and draws the decor view in steps, so timed
 * and draw-driven work moves forward. search clicks the map's search button, keeps the for-result
 * intent in opened, builds the search screen from that intent and types a keyword. A test then
 * hands the search's result back to the map with receiveResult. withText walks a view tree to find
 * a TextView by its exact text.
 */
package com.meldezo.ui.busmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.calvator.fangtoo.bean.House;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/**
 * Rent along a bus line: the line searched on the search screen is drawn station by station and
 * the sheet lists the rentals within walking distance of its stations; a line the map doesn't know
 * is told. The list sheet settles in computeScroll, which runs when the window draws, so these
 * tests draw the window each frame as a phone does (Robolectric draws no frames by itself).
 */
@RunWith(RobolectricTestRunner.class)
public class BusMapActivityTest {

    @Before
    public void start() throws Exception {
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
        // Fine location is granted before any activity is built, so the map's permission checks
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /** Lets the app run for about this long, drawing the window every frame. */
    private static void frames(Activity screen, int millis) throws Exception {
        // A single 1080x1920 bitmap is drawn into on every frame, each time through a new Canvas.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Each pass advances the looper clock by 20 ms, so millis / 20 passes cover about millis
        // of app time. For example, 2500 gives 125 frames, and a remainder under 20 is dropped.
        // The 10 ms sleep gives background threads real time to answer.
        for (int i = 0; i < millis / 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            screen.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    private static View withText(View root, String text) {
        // The search is depth-first in child order and returns the first match. Text must match
        // exactly after toString.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Set by search and read by tests to return the search screen's result under the same intent.
     */
    private ShadowActivity.IntentForResult opened;

    /** Searches the keyword on the search screen that the map opens. */
    private BusSearchActivity search(BusMapActivity map, String keyword) throws Exception {
        map.findViewById(R.id.search).performClick();
        // Takes the intent the click started for a result, and checks that it names the search
        // screen before that screen is built from it.
        opened = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(BusSearchActivity.class.getName(), opened.intent.getComponent().getClassName());
        BusSearchActivity search = Robolectric.buildActivity(BusSearchActivity.class, opened.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText(keyword);
        frames(search, 2500);
        return search;
    }

    @Test
    public void listsTheRentalsAlongASearchedLine() throws Exception {
        BusMapActivity map = Robolectric.buildActivity(BusMapActivity.class).setup().get();
        frames(map, 1000);
        BusSearchActivity search = search(map, "49");
        View row = withText(search.getWindow().getDecorView(), "49路");
        ((View) row.getParent()).performClick();
        assertTrue(search.isFinishing());
        // Delivers the search's result code and intent to the map, as onActivityResult would
        // receive them.
        shadowOf(map).receiveResult(opened.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        frames(map, 3000);

        // The going direction's stations are on the map.
        for (String station : new String[]{"徐家汇", "静安寺", "人民广场", "外滩"}) {
            // Station names are looked up as TextViews inside the map view.
            assertTrue(station, withText(map.findViewById(R.id.bmapView), station) != null);
        }
        assertEquals("49路", ((TextView) map.findViewById(R.id.busName)).getText().toString());
        RecyclerView list = map.findViewById(R.id.recyclerview);
        TreeSet<String> estates = new TreeSet<>();
        // The adapter's data is read as House objects. The TreeSet drops repeated building names
        // and ignores order, so the comparison below does not depend on list order.
        for (Object house : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            estates.add(((House) house).getBuildingName());
        }
        assertEquals(new TreeSet<>(Arrays.asList("人民广场景苑", "外滩花园", "外滩雅居二期", "徐汇苑", "徐家汇华庭二期",
                "徐家汇新村", "陆家嘴新村二期", "静安华庭", "静安寺华庭", "静安寺花园二期")), estates);
    }

    @Test
    public void aLineTaggedNearTheClickedPointIsSearched() throws Exception {
        BusMapActivity map = Robolectric.buildActivity(BusMapActivity.class).setup().get();
        frames(map, 1000);
        // A point is passed straight to onMapClick without any touch. The tagFlow then offers the
        // lines near it, and 49路 is picked from them.
        map.onMapClick(new LatLng(31.1992, 121.4412));
        frames(map, 1000);
        withText(map.findViewById(R.id.tagFlow), "49路").performClick();
        frames(map, 3000);
        assertEquals("49路", ((TextView) map.findViewById(R.id.busName)).getText().toString());
        assertTrue(withText(map.findViewById(R.id.bmapView), "外滩") != null);
    }

    @Test
    public void aLineNobodyRunsIsTold() throws Exception {
        BusMapActivity map = Robolectric.buildActivity(BusMapActivity.class).setup().get();
        frames(map, 1000);
        BusSearchActivity search = search(map, "999");
        // The latest toast is the one shown while the search waited for the keyword 999.
        View toast = ShadowToast.getLatestToast().getView();
        assertTrue(withText(toast, search.getString(R.string.toast_cant_find_busline)) != null);
        assertTrue(withText(search.getWindow().getDecorView(), "999路") == null);
    }
}
