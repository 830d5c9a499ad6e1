/*
 * Taps the vibrate and voice switches in MsgSettingActivity, then checks both settings in three
 * places: the msg_setting shared preferences, the live MessageDispatcher instance, and a
 * dispatcher rebuilt after StartSession.forgetSingletons and a new startSession call. The last
 * check shows the switches survive a fresh dispatcher, which can only get them from what was
 * saved.
 */
package com.meldezo.module.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The message alert settings: the switches start as voice on, vibrate off, notice on; a switch
 * tapped is saved and taken by the dispatcher at once and by the next chat session.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgSettingActivityTest {

    @Before
    public void start() {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        // Ends the chat session the test starts, so no connection outlives the server stop below.
        MessageDispatcher.disconnect();
        StandInServer.stop();
    }

    @Test
    public void tappedSwitchesAreSavedAndTakenByTheChat() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = MsgSettingActivity.class.getName();
        plan.actions.add("tap switch_vibrate");
        plan.actions.add("tap switch_voice");
        String printed = StartSession.runPrinting(plan);
        assertTrue(printed, printed.contains("AppCompatTextView \"消息设置\""));
        assertTrue(printed, printed.contains("#switch_vibrate SwitchView [x] (tap)"));

        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences settings = app.getSharedPreferences("msg_setting", Context.MODE_PRIVATE);
        // Each default given to getBoolean is the opposite of the expected value, so a missing key
        // fails the check instead of passing it.
        assertTrue(settings.getBoolean("vibrate", false));
        assertFalse(settings.getBoolean("voice", true));
        assertTrue(MessageDispatcher.getInstance(app).isVibrateEnabled());
        assertFalse(MessageDispatcher.getInstance(app).isVoiceEnabled());

        // Dropping the singletons makes the next getInstance build a new dispatcher, which can
        // only learn the switches from the saved preferences.
        StartSession.forgetSingletons();
        MessageDispatcher.startSession(app, "shanghai", "cid-test", "14", "张先生", 0L, 1, "", false);
        assertTrue(MessageDispatcher.getInstance(app).isVibrateEnabled());
        assertFalse(MessageDispatcher.getInstance(app).isVoiceEnabled());
    }
}
