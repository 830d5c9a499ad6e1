package com.meldezo.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meldezo.find.start.StartSession;
import com.meldezo.module.message.MessageDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ChatRoutes;
import server.StandInServer;
import unnamed.AppFlags;
import unnamed.IntHolder;
import unnamed.UserSession;

/**
 * The message tab of a signed-in customer (1001): the sessions with their unread counts from the
 * server, a reply arriving over the realtime connection, reading a session, and the reconnect
 * after the connection is lost.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /** Runs once when the message tab shows its list for the first time. */
    public static class OnListShown {
        /**
         * Set to null once it has run, so later posts of the same value do nothing.
         */
        private Runnable action;

        OnListShown(Runnable action) {
            this.action = action;
        }

        @Subscribe
        public void onRefresh(IntHolder holder) {
            // Any other holder value is ignored and leaves the action waiting.
            if (action != null && holder.getValue() == 2) {
                // The field is cleared before the action runs, so a post made while it runs cannot
                // start it a second time.
                Runnable run = action;
                action = null;
                run.run();
            }
        }
    }

    /**
     * Kept so stop() can unregister it; it stays null in tests that never call whenListShown.
     */
    private OnListShown onListShown;

    @Before
    public void start() throws Exception {
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
        AppFlags.markFirstRunDone();
        // commit() writes synchronously, so the signed-in customer is in the prefs before the app
        // starts reading them.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(UserSession.KEY_CUST_ID, "1001").putString(UserSession.KEY_NAME, "张先生").commit();
    }

    @After
    public void stop() {
        if (onListShown != null) {
            // The default EventBus lives for the whole process, so a subscriber left registered
            // would also receive the next test's events.
            EventBus.getDefault().unregister(onListShown);
        }
        MessageDispatcher.disconnect();
        StandInServer.stop();
    }

    /**
     * Must be called before launch, since the subscriber has to be registered when the list's
     * event is posted during the run.
     */
    private void whenListShown(Runnable action) {
        onListShown = new OnListShown(action);
        EventBus.getDefault().register(onListShown);
    }

    /**
     * Every launch grants two permissions, waits for the start-up and opens the 消息 tab before the
     * given actions.
     */
    private static String launch(String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.actions.add("allow");
        plan.actions.add("allow");
        plan.actions.add("wait 4000");
        plan.actions.add("tap 消息");
        for (String action : actions) plan.actions.add(action);
        return StartSession.runPrinting(plan);
    }

    /**
     * The last "=== " header begins the last printed screen; earlier screens of the run are
     * dropped.
     */
    private static String lastScreen(String printed) {
        return printed.substring(printed.lastIndexOf("=== "));
    }

    @Test
    public void messageTabListsTheSessionsWithTheServersUnreadCounts() throws Exception {
        String screen = lastScreen(launch());
        // The exact indentation and line breaks tie the name, the date and the unread text to the
        // same row of the list.
        assertTrue(screen, screen.contains("#user_name AppCompatTextView \"王磊\"\n"
                + "          #user_time AppCompatTextView \"2024-03-20\"\n"
                + "          #user_feel AppCompatTextView \"[1条] 周六上午十点小区门口见？\""));
        assertTrue(screen, screen.contains("#user_feel AppCompatTextView \"[1条] 陆家嘴花园有套江景两房刚挂牌，要看看吗？\""));
        assertTrue(screen, screen.contains("#user_name AppCompatTextView \"系统消息\""));
        assertTrue(screen, screen.contains("#user_feel AppCompatTextView \"[1条] 您关注的陆家嘴花园小户型已售出\""));
        // the 消息 tab shows the unread total
        assertTrue(screen, screen.contains("#index_news_badge AppCompatTextView \"3\""));
    }

    @Test
    public void theTabShowsTheUnreadTotalBeforeItIsOpened() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.actions.add("allow");
        plan.actions.add("allow");
        plan.actions.add("wait 4000");
        String screen = lastScreen(StartSession.runPrinting(plan));
        // The home tab is still the selected one, so the badge total is there before the message
        // tab is opened.
        assertTrue(screen, screen.contains("#tab_home AppCompatRadioButton \"首页\" [x]"));
        assertTrue(screen, screen.contains("#index_news_badge AppCompatTextView \"3\""));
    }

    @Test
    public void aReplyOverTheRealtimeConnectionRaisesTheSessionsCount() throws Exception {
        // The reply is sent from the server's side at the moment the list first shows, so it
        // reaches an app that is already connected.
        whenListShown(new Runnable() {
            @Override
            public void run() {
                ChatRoutes.send(StandInServer.store(), "2001", "1001", 1, "下午三点也可以", "PC");
            }
        });
        String screen = lastScreen(launch("wait 1500"));
        assertTrue(screen, screen.contains("#user_name AppCompatTextView \"王磊\""));
        // The session's count rose from 1 to 2 and its last text is the new reply.
        assertTrue(screen, screen.contains("#user_feel AppCompatTextView \"[2条] 下午三点也可以\""));
        // It came through the poll: the unread counts were asked for only once, at the connect.
        assertEquals(1, StandInServer.router().hits("api/msg/getunreadcount"));
    }

    @Test
    public void openingASessionReadsItHereAndOnTheServer() throws Exception {
        // Opens the 王磊 session, then returns to the tab so the list is shown again.
        String screen = lastScreen(launch("tap 王磊", "wait 1500", "back", "wait 500"));
        assertTrue(screen, screen.contains("=== com.meldezo.ui.IndexMainActivity ==="));
        // This row lost its "[1条]" prefix while the other session keeps its count.
        assertTrue(screen, screen.contains("#user_feel AppCompatTextView \"周六上午十点小区门口见？\""));
        assertTrue(screen, screen.contains("#user_feel AppCompatTextView \"[1条] 陆家嘴花园有套江景两房刚挂牌，要看看吗？\""));
        for (com.alibaba.fastjson.JSONObject m : ChatRoutes.conversation(StandInServer.store(), "1001", "2001")) {
            // Each message of the conversation is either read on the server or was sent by 1001
            // itself.
            assertTrue(m.toString(), m.getBooleanValue("Read") || "1001".equals(m.getString("From")));
        }
    }

    @Test
    public void aLostConnectionIsOpenedAgainWhenTheTabShowsAgain() throws Exception {
        // The server drops 1001's realtime connection as soon as the list first shows.
        whenListShown(new Runnable() {
            @Override
            public void run() {
                ChatRoutes.disconnect(StandInServer.store(), "1001");
            }
        });
        launch("wait 1000");
        // After the first run the dispatcher stays disconnected and only one negotiate request was
        // made.
        assertEquals(MessageDispatcher.ConnectionState.Disconnected, MessageDispatcher.getConnectionState());
        assertEquals(1, StandInServer.router().hits("signalr/negotiate"));

        // The second run opens IndexMainActivity straight away; the server is not reset between
        // the runs, so its hit counter carries over.
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.IndexMainActivity";
        plan.actions.add("wait 4000");
        plan.actions.add("tap 消息");
        plan.actions.add("wait 1500");
        String screen = lastScreen(StartSession.runPrinting(plan));
        // Showing the tab again made one more negotiate request, bringing the total to two.
        assertEquals(2, StandInServer.router().hits("signalr/negotiate"));
        assertEquals(MessageDispatcher.ConnectionState.Connected, MessageDispatcher.getConnectionState());
        assertFalse(screen, screen.contains("#chat_empty"));
    }
}
