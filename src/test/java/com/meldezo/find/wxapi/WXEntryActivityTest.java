/*
 * Checks how WXEntryActivity handles two incoming intents with different command types, started
 * one after another over MainActivity through a StartSession plan. The printed session is split at
 * each start so that each assertion sees only what followed that intent. Type 4 must leave
 * MainActivity showing, with its extension info toasted, and type 3 must bring WelcomeActivity
 * forward.
 */
package com.meldezo.find.wxapi;

import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * WeChat coming back into the app: a message to show is toasted over the screen the user was on; a
 * request for a message brings the app's launch screen forward.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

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
    public void weChatMessagesAreShownOrOpenTheApp() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("start com.meldezo.find.wxapi.WXEntryActivity i:_wxapi_command_type=4 _wxappextendobject_extInfo=徐汇苑两房");
        plan.actions.add("start com.meldezo.find.wxapi.WXEntryActivity i:_wxapi_command_type=3 _wxobject_title=找房");
        String printed = StartSession.runPrinting(plan);
        // The text between the two command types holds only the first start's output, and
        // everything from type 3 onward belongs to the second.
        String shown = printed.substring(printed.indexOf("_wxapi_command_type=4"), printed.indexOf("_wxapi_command_type=3"));
        String asked = printed.substring(printed.indexOf("_wxapi_command_type=3"));
        assertTrue(printed, shown.contains("=== com.meldezo.find.MainActivity ==="));
        assertTrue(printed, shown.contains("toast: 徐汇苑两房"));
        assertTrue(printed, asked.contains("=== com.meldezo.ui.WelcomeActivity ==="));
    }
}
