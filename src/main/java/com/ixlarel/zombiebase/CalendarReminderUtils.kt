/*
 * Writes a calendar event and its alert through the Android calendar provider in three inserts:
 * find or create the app's calendar, insert the event into it, then insert a reminder row for the
 * event's new id. Each step passes the next an id parsed from the returned row URI, and a missing
 * id ends the chain with a failure result. The calendar is looked up by account name only, so
 * later calls reuse the first matching row.
 */
package com.ixlarel.zombiebase

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * Puts an event with a reminder into the phone's calendar, in the app's own calendar account
 * (made on first use).
 */
object CalendarReminderUtils {
    private const val ACCOUNT_NAME = "find@meldezo"
    private const val ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL

    /** The id of the app's calendar, made when missing; -1 when the calendar provider refuses. */
    private fun calendarId(context: Context): Long {
        // The inline use closes the cursor even when the return inside it leaves the function. A
        // null cursor or no match falls through to creating the calendar.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            CalendarContract.Calendars.ACCOUNT_NAME + "=?", arrayOf(ACCOUNT_NAME), null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        val values = ContentValues()
        values.put(CalendarContract.Calendars.NAME, "find")
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "find")
        values.put(CalendarContract.Calendars.VISIBLE, 1)
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        // The provider takes a new calendar only from a sync-adapter caller, which is why the
        // flag, account name and account type go on the URI.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            .build()
        val created: Uri? = context.contentResolver.insert(uri, values)
        // A null URI and a last segment that isn't a number both give -1.
        return created?.lastPathSegment?.toLongOrNull() ?: -1
    }

    /**
     * Adds [title] from [start] to [end] (epoch ms) with a reminder [previousDate] days before;
     * returns whether the calendar took it.
     */
    fun addSingleCalendarEvent(
        context: Context, title: String, description: String, start: Long, end: Long, previousDate: Int
    ): Boolean {
        val calendarId = calendarId(context)
        if (calendarId < 0) return false
        val event = ContentValues()
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DESCRIPTION, description)
        event.put(CalendarContract.Events.DTSTART, start)
        event.put(CalendarContract.Events.DTEND, end)
        event.put(CalendarContract.Events.HAS_ALARM, 1)
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        val reminder = ContentValues()
        // The reminder needs the event's numeric id from its URI. If that can't be parsed, the
        // function returns false before any reminder is inserted.
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLongOrNull() ?: return false)
        // Days become minutes before the start: for 2 days, 2 * 24 * 60 = 2880 minutes.
        reminder.put(CalendarContract.Reminders.MINUTES, previousDate * 24 * 60)
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        return context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
    }
}
