package com.meldezo.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Calling a house's broker from its detail: nothing is dialled or logged until the phone permission
 * is given; then the call is logged on the server and dialled, and the house action is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class CallBrokerTest {

    @Before
    public void start() {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void callIsLoggedAndDialledOnceThePermissionIsGiven() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.IndexMainActivity";
        plan.actions.add("tap 田林苑二期 四房 西向 豪装");
        plan.actions.add("wait 1000");
        plan.actions.add("tap phone_btn");
        plan.actions.add("allow");
        plan.actions.add("tap phone_btn");
        plan.actions.add("wait 500");
        // Each action's output follows a line that starts with "> " and the action text, which is
        // what the substrings below search for.
        String printed = StartSession.runPrinting(plan);
        // The slice runs from the first phone tap up to the allow action, which is everything
        // printed while the permission was still missing.
        String asked = printed.substring(printed.indexOf("> tap phone_btn"), printed.indexOf("> allow"));
        assertTrue(asked, asked.contains("permission request (allow / deny): android.permission.CALL_PHONE"));
        // No CALL intent may appear before the permission is granted.
        assertTrue(asked, !asked.contains("action.CALL"));
        // lastIndexOf selects the second phone tap, made after allow.
        String called = printed.substring(printed.lastIndexOf("> tap phone_btn"));
        assertTrue(called, called.contains("act=android.intent.action.CALL dat=tel:"));
        // Exactly one call log hit proves the first, refused tap logged nothing.
        assertEquals(1, StandInServer.router().hits("api/customer/addcalllog"));
        // Only a lower bound is checked for the event endpoint, not an exact count.
        assertTrue(StandInServer.router().hits("api/common/addevent") >= 1);
    }
}
