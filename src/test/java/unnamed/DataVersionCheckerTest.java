package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meldezo.ui.GuideActivity;
import com.meldezo.ui.IndexMainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The reference-data sync at start: a first start loads every list from the stand-in server, a
 * start with the same data version loads none, a changed version loads that list again, and
 * without a server the app still goes on to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DataVersionCheckerTest {

    @Before
    public void start() throws Exception {
        com.meldezo.find.start.StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /** Runs one check from a screen of its own and returns the screen it went on to. */
    private Intent sync() throws Exception {
        Activity host = Robolectric.buildActivity(GuideActivity.class).setup().get();
        new DataVersionChecker(host).start2();
        long end = System.currentTimeMillis() + 10000;
        while (!host.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("the check never went on", host.isFinishing());
        return shadowOf(host).getNextStartedActivity();
    }

    private static int hits(String path) {
        return StandInServer.router().hits(path);
    }

    @Test
    public void loadsOnFirstStartSkipsSameVersionAndReloadsChangedOne() throws Exception {
        Intent first = sync();
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(1, hits("api/basic/getdataversion"));
        assertEquals(1, hits("api/basic/getregions"));
        assertEquals(1, hits("api/subway/getlines"));
        int prices = hits("api/trade/getpricessection");
        assertTrue(prices > 0);

        AppFlags.markFirstRunDone();
        Intent second = sync();
        assertEquals(IndexMainActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(2, hits("api/basic/getdataversion"));
        assertEquals(1, hits("api/basic/getregions"));
        assertEquals(1, hits("api/subway/getlines"));
        assertEquals(prices, hits("api/trade/getpricessection"));

        StandInServer.bumpDataVersion("Region");
        sync();
        // the check goes on at its 19th result, which the unchanged categories can give before the reload's request lands
        for (long end = System.currentTimeMillis() + 5000; hits("api/basic/getregions") < 2 && System.currentTimeMillis() < end; ) Thread.sleep(20);
        assertEquals(2, hits("api/basic/getregions"));
        assertEquals(1, hits("api/subway/getlines"));

        int buildingPrices = hits("api/building/getpricessection");
        StandInServer.bumpDataVersion("Building.Price");
        sync();
        for (long end = System.currentTimeMillis() + 5000; hits("api/building/getpricessection") == buildingPrices && System.currentTimeMillis() < end; ) Thread.sleep(20);
        assertEquals(buildingPrices + 1, hits("api/building/getpricessection"));
    }

    @Test
    public void goesOnWithoutTheServer() throws Exception {
        StandInServer.stop();
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("meldezo.server", "http://127.0.0.1:" + closedPort);
        try {
            Intent next = sync();
            assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            System.clearProperty("meldezo.server");
        }
    }
}
