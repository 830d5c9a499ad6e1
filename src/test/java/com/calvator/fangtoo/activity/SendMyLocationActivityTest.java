/*
 * Runs the whole app through a scripted StartSession run that opens the chat with broker 2001,
 * sends a location and taps the sent message, then checks both the printed screen dumps and the
 * server's stored conversation. Setup fixes the device location through a system property, marks
 * the first run done, saves customer 1001 in the session preferences and maps FtService's binding
 * to an in-process service; teardown clears the property, disconnects the dispatcher and stops the
 * server. The second test denies the location request and checks that no message of the location
 * type was stored.
 */
package com.calvator.fangtoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldezo.find.start.StartSession;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.module.message.service.FtService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ChatRoutes;
import server.StandInServer;
import unnamed.AppFlags;
import unnamed.UserSession;

/**
 * Sending where one is to broker 王磊 (2001) from the chat's 位置 button and opening it again from
 * the message.
 */
@RunWith(RobolectricTestRunner.class)
public class SendMyLocationActivityTest {

    @Before
    public void start() throws Exception {
        // These coordinates are the ones later asserted as the sent message's Lat and Lng.
        System.setProperty("meldezo.location", "31.2001,121.4402");
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
        AppFlags.markFirstRunDone();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the customer id and name are stored before the run
        // starts.
        app.getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_CUST_ID, "1001").putString(UserSession.KEY_NAME, "张先生").commit();
        // Robolectric does not bind real services; this hands bindService for the FtService
        // component the binder of a service created here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FtService.class),
                Robolectric.setupService(FtService.class).onBind(new Intent()));
    }

    @After
    public void stop() {
        // Cleared so the fixed location does not carry into other tests run in the same JVM.
        System.clearProperty("meldezo.location");
        MessageDispatcher.disconnect();
        StandInServer.stop();
    }

    @Test
    public void theLocationIsSentToTheBrokerAndOpensOnTheMapFromTheMessage() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        for (String a : new String[]{"allow", "allow", "wait 4000", "tap 消息", "tap 王磊", "wait 1500",
                "tap btn_more", "tap 位置", "wait 500", "tap 发送", "wait 1500", "tap iv_main", "wait 500"}) {
            plan.actions.add(a);
        }
        // Splitting on each "> action" marker gives a leading chunk plus one chunk per action.
        // With these 13 actions, length-5 is the chunk after the wait that follows "tap 位置", which
        // is the picker before sending; length-3 follows the wait after "tap 发送", the chat; and
        // length-1 follows the wait after "tap iv_main".
        String[] screens = StartSession.runPrinting(plan).split("\n> ");
        String picker = screens[screens.length - 5];
        assertTrue(picker, picker.contains("=== com.calvator.fangtoo.activity.SendMyLocationActivity ==="));
        assertTrue(picker, picker.contains("#middleText AppCompatTextView \"发送位置\""));
        assertTrue(picker, picker.contains("MarkerLabel \"\u25CF\""));
        assertTrue(picker, !picker.contains("#location_failed"));
        String chat = screens[screens.length - 3];
        assertTrue(chat, chat.contains("=== com.meldezo.ui.agent.ChatActivity ==="));
        assertTrue(chat, chat.contains("#iv_main SimpleDraweeView"));

        // Read from the server's store rather than the screen; the last entry of the returned list
        // is taken as the message just sent.
        List<JSONObject> messages = ChatRoutes.conversation(StandInServer.store(), "1001", "2001");
        JSONObject sent = messages.get(messages.size() - 1);
        assertEquals("1001", sent.getString("From"));
        // Type 11 is also the type the denied test requires to be absent.
        assertEquals(11, sent.getIntValue("MsgType"));
        // Content is a JSON string inside the message, parsed again to read the coordinates, which
        // are compared within 1e-6.
        JSONObject where = JSON.parseObject(sent.getString("Content"));
        assertEquals(31.2001, where.getDoubleValue("Lat"), 1e-6);
        assertEquals(121.4402, where.getDoubleValue("Lng"), 1e-6);

        String shown = screens[screens.length - 1];
        assertTrue(shown, shown.contains("=== com.calvator.fangtoo.activity.ShowLocationActivity ==="));
        assertTrue(shown, shown.contains("#middleText AppCompatTextView \"查看位置\""));
        // The marker label must be the line directly under the map view, indented as its child.
        assertTrue(shown, shown.contains("#bmapView MapView (tap)\n      MarkerLabel \"\u25CF\""));
    }

    @Test
    public void withTheLocationDeniedNoPlaceIsSent() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        // The deny right after "tap 位置" refuses the picker's location request.
        for (String a : new String[]{"deny", "allow", "wait 4000", "tap 消息", "tap 王磊", "wait 1500",
                "tap btn_more", "tap 位置", "deny", "wait 500", "tap 发送", "wait 1500"}) {
            plan.actions.add(a);
        }
        String printed = StartSession.runPrinting(plan);
        // Only the output from the last send tap onward is checked, so the picker must still show
        // the failure with no marker after the send was tried.
        String picker = printed.substring(printed.lastIndexOf("> tap 发送"));
        assertTrue(printed, picker.contains("#location_failed") && !picker.contains("MarkerLabel"));
        // Every stored message is checked, so an empty conversation also passes.
        for (JSONObject message : ChatRoutes.conversation(StandInServer.store(), "1001", "2001")) {
            assertTrue(message.toJSONString(), message.getIntValue("MsgType") != 11);
        }
    }
}
