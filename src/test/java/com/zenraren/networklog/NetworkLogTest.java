/*
 * Checks the network log module. The config screen switches logging on or off, and the estate
 * detail's requests show up in DebugLogActivity. Logging off adds no new entries. Before each test
 * the server is reset, the API client's static field is cleared and LogManager's data is emptied.
 * A separate test starts the floating button service and checks that its button opens the viewer
 * and goes away on destroy.
 */
package com.zenraren.networklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldezo.find.start.StartSession;
import com.zenraren.networklog.ui.DebugLogActivity;
import com.zenraren.networklog.ui.FloatingButtonService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import server.StandInServer;

/**
 * The network log: switched on in its config screen, the requests of an estate detail show in the
 * log viewer with method, URL, status and body; switched off, no new ones are logged. The floating
 * button shown while it is on opens the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class NetworkLogTest {

    static final String CONFIG = "com.zenraren.networklog.ui.NetworkLogConfigActivity";
    static final String LOG = "com.zenraren.networklog.ui.DebugLogActivity";
    /**
     * The id extra goes after a space, so "start " + ESTATE opens that estate detail with it.
     */
    static final String ESTATE = "com.meldezo.ui.house.HouseEstateDetailActivity l:id=501";

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // The API client keeps the Application it was built with; each test has a new one.
        java.lang.reflect.Field client = unnamed.ApiFactory.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        // Log entries are kept in LogManager across tests, so they are cleared here and each test
        // starts with an empty log.
        LogManager.INSTANCE.getData().clear();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void logsRequestsWhileSwitchedOn() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = CONFIG;
        // Switch on and confirm, load the estate, view the log and clear it. Then switch off, load
        // the estate again and view the log a second time.
        String[] actions = {"tap network_log_switch", "tap 确定", "start " + ESTATE, "wait 800", "start " + LOG,
                "tap 清空", "start " + CONFIG, "tap network_log_switch", "start " + ESTATE, "wait 800", "start " + LOG};
        for (String action : actions) plan.actions.add(action);
        String printed = StartSession.runPrinting(plan);
        int firstLog = printed.indexOf("> start " + LOG);
        int secondLog = printed.lastIndexOf("> start " + LOG);
        // The first log screen runs up to the clear.
        String on = printed.substring(firstLog, printed.indexOf("> tap 清空"));
        // (?s) lets .* cross line breaks, so the title line can sit anywhere in the screen. The
        // title must begin with method and status: POST 200.
        assertTrue(on, on.matches("(?s).*#log_title AppCompatTextView \"POST 200 .*"));
        assertTrue(on, on.contains("#log_url AppCompatTextView \"http://app.homes.example/api/"));
        assertTrue(on, on.contains("徐汇苑"));
        // The second log screen is read after the clear with logging off, so it must show no
        // entries.
        String off = printed.substring(secondLog);
        assertTrue(off, off.contains("=== " + LOG + " ==="));
        assertFalse(off, off.contains("#log_title"));
        // The data stays empty after the clear, because with logging off nothing was added.
        assertTrue(LogManager.INSTANCE.getData().isEmpty());
    }

    @Test
    public void floatingButtonOpensTheLog() {
        // Overlay permission is granted first so the service can add its button window.
        ShadowSettings.setCanDrawOverlays(true);
        FloatingButtonService service = Robolectric.setupService(FloatingButtonService.class);
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // The floating button is the first view the service added to the window manager.
        View button = windows.getViews().get(0);
        assertTrue(button.performClick());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugLogActivity.class.getName(), opened.getComponent().getClassName());
        // Destroying the service must remove the button window.
        service.onDestroy();
        assertTrue(windows.getViews().isEmpty());
    }
}
