/*
 * Calls four native modules through JSCall by module and method name, as the JS screens do, inside
 * a ReactApplicationContext resumed on a bare AppCompatActivity. Started activities are read from
 * the activity's shadow, dialogs from ShadowDialog, and calendar writes from a
 * TestCalendarProvider registered at the calendar authority. Each JSCall returns a
 * RecordingPromise whose settled, resolved and value fields record the module's answer.
 */
package com.meldezo.find.common.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.JSCall;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meldezo.find.R;
import com.meldezo.find.common.react.module.DialogModule;
import com.meldezo.find.common.react.module.RnUtilModule;
import com.meldezo.find.common.react.module.ShareSDKModule;
import com.meldezo.find.common.react.module.StartActivityModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Part B's native modules called as the JS screens call them. */
@RunWith(RobolectricTestRunner.class)
public class NativeModulesTest {

    private ReactApplicationContext context;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat light theme is set before any module builds UI on this activity.
        activity.setTheme(R.style.Theme_AppCompat_Light);
        context = new ReactApplicationContext(app);
        context.registerNativeModules(Arrays.<NativeModule>asList(new StartActivityModule(context),
                new DialogModule(context), new RnUtilModule(context), new ShareSDKModule(context)));
        // onHostResume makes this activity the context's current one, which is where the starts
        // and dialogs checked below are observed.
        context.onHostResume(activity);
    }

    @Test
    public void startActivityOpensTheNamedActivityWithTheGivenData() throws Exception {
        JSCall.call(context, "StartActivityModule", "start", "com.meldezo.ui.GuideActivity",
                com.facebook.react.bridge.JavaOnlyMap.of("from", "rn"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.meldezo.ui.GuideActivity", started.getComponent().getClassName());
        assertEquals("rn", started.getStringExtra("from"));

        // An unknown class must settle the promise as rejected rather than throw.
        JSCall.RecordingPromise missing = JSCall.call(context, "StartActivityModule", "start",
                "com.meldezo.NoSuchActivity", null);
        assertTrue(missing.settled && !missing.resolved);
    }

    @Test
    public void aDialogAnswersTheButtonTapped() throws Exception {
        // The message, then the negative and positive button labels; tapping the positive button
        // must resolve with its label, "yes".
        JSCall.RecordingPromise answer = JSCall.call(context, "DialogModule", "showSBTSDoubleDialog",
                "确认删除？", "no", "yes", true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted to the main thread before the promise is read.
        ShadowLooper.idleMainLooper();
        assertEquals("yes", answer.value);
    }

    @Test
    public void aDialogStillAnswersAfterTheLoadingIsHidden() throws Exception {
        JSCall.RecordingPromise answer = JSCall.call(context, "DialogModule", "showSBTSDoubleDialog",
                "确认删除？", "no", "yes", true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Hiding the loading dialog must leave the open question dialog able to answer.
        JSCall.call(context, "DialogModule", "showLoadingDialog", false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("yes", answer.value);
    }

    @Test
    public void aShareIsConfirmedWhenDone() throws Exception {
        JSCall.call(context, "ShareSDKModule", "share", "Wechat", "微信",
                com.facebook.react.bridge.JavaOnlyMap.of("title", "徐汇苑 两房", "text", "780万",
                        "url", "https://www.home-portal.example/house/30001", "shareType", "4"));
        // The confirmation dialog is read after queued main-thread work has run.
        ShadowLooper.idleMainLooper();
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("已分享", shadowOf(done).getMessage().toString());
    }

    @Test
    public void aCalendarEventIsAddedWithItsReminder() throws Exception {
        // Both calendar permissions are granted first, so the module can read and write calendars.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registered at CalendarContract.AUTHORITY, so the module's calendar URIs reach this
        // provider.
        TestCalendarProvider calendar = Robolectric.setupContentProvider(TestCalendarProvider.class,
                CalendarContract.AUTHORITY);
        // With a last argument of 1, the reminder row asserted below holds 24 * 60 = 1440 minutes.
        JSCall.call(context, "RnUtilModule", "addCalendarEvent", "看房", "徐汇苑 2室1厅",
                "2026-12-20 10:00:00", "2026-12-20 11:00:00", 1);
        // One calendar row was created; the event names it with id 1, the id the provider returned
        // for the first insert.
        assertEquals(1, calendar.rows(CalendarContract.Calendars.CONTENT_URI).size());
        ContentValues event = calendar.rows(CalendarContract.Events.CONTENT_URI).get(0);
        assertEquals("看房", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(Long.valueOf(1), event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        ContentValues reminder = calendar.rows(CalendarContract.Reminders.CONTENT_URI).get(0);
        assertEquals(Integer.valueOf(24 * 60), reminder.getAsInteger(CalendarContract.Reminders.MINUTES));

        // a second event goes into the same calendar; dates it cannot read add nothing
        JSCall.call(context, "RnUtilModule", "addCalendarEvent", "签约", "", "2026-12-21 10:00:00",
                "2026-12-21 11:00:00", 0);
        // Still one calendar, so the second event reuses the existing calendar instead of
        // inserting another.
        assertEquals(1, calendar.rows(CalendarContract.Calendars.CONTENT_URI).size());
        assertEquals(2, calendar.rows(CalendarContract.Events.CONTENT_URI).size());
        // Dates that cannot be parsed insert no event, leaving the count at 2.
        JSCall.call(context, "RnUtilModule", "addCalendarEvent", "看房", "", "明天", "后天", 1);
        assertEquals(2, calendar.rows(CalendarContract.Events.CONTENT_URI).size());
    }
}
