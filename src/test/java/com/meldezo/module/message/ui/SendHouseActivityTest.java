/*
 * Runs SendHouseActivity with userid 2001 and outerid 1001 through one scripted sequence: confirm
 * with nothing ticked, tick all and confirm, untick all, tick one and confirm. The printed session
 * must show the server's house prices, a toast for each refused confirm and a checked count of
 * one, and it must end with the app closed after the last confirm.
 */
package com.meldezo.module.message.ui;

import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The broker's house picker (broker 2001 to customer 1001): the broker's own houses from the
 * server, nothing picked or more than five refused, one picked is handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class SendHouseActivityTest {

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
    public void picksUpToFiveOfTheBrokersHouses() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.module.message.ui.SendHouseActivity";
        plan.extras.add("userid=2001");
        plan.extras.add("outerid=1001");
        // The first confirm comes before any box is ticked; the confirm after cb_all is refused
        // for more than five, so the server's list for this broker must hold more than five
        // houses.
        plan.actions.add("tap btn_confirm");
        plan.actions.add("tap cb_all");
        plan.actions.add("tap btn_confirm");
        // The second tap on cb_all clears every box, so the single cb tap then gives a count of
        // [1].
        plan.actions.add("tap cb_all");
        plan.actions.add("tap cb");
        plan.actions.add("tap btn_confirm");
        String printed = StartSession.runPrinting(plan);
        assertTrue(printed, printed.contains("#tv_price AppCompatTextView \"780.0万\""));
        assertTrue(printed, printed.contains("toast: 请选择您要发送的房源！"));
        assertTrue(printed, printed.contains("toast: 单次最多发送5套房源！"));
        assertTrue(printed, printed.contains("#tv_checkedcount AppCompatTextView \"[1]\""));
        assertTrue(printed, printed.trim().endsWith("(the app has closed)"));
    }
}
