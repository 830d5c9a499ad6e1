package com.ixlarel.zombiebase.widget.picker

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.ixlarel.zombielibrary.R
import java.util.Calendar
import java.util.Date

/**
 * 原生datePickerDialog工具类
 */
object AndroidDatePickerUtil {

    /**
     * 使用datePicker选择日期
     *
     * @param context  上下文
     * @param date     默认日期
     * @param listener 日期选择监听器
     */
    fun showDatePickerDialog(context: Context, date: Date?, listener: DatePickerUEDDialog.OnDateSetListener) {
        // A null date leaves the calendar at the current time in the default time zone.
        val c = Calendar.getInstance()
        if (date != null) {
            c.time = date
        }

        val year = c[Calendar.YEAR]
        // Calendar.MONTH is zero-based (January = 0) and is passed on unchanged.
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        DatePickerUEDDialog(context, R.style.ThemeOverlay_AppCompat_Dialog_Alert_System, listener, year, month, day).show()
    }

    class DatePickerFragment : DialogFragment(), DatePickerUEDDialog.OnDateSetListener {

        /**
         * activity!! throws if this fragment is not attached when the dialog is created.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Use the current date as the default date in the picker
            val c = Calendar.getInstance()
            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DAY_OF_MONTH]

            // Create a new instance of DatePickerUEDDialog and return it
            return DatePickerUEDDialog(activity!!, R.style.ThemeOverlay_AppCompat_Dialog_Alert_System,
                    this, year, month, day)
        }

        /**
         * The picked date is ignored here.
         */
        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {}

        /**
         * 选择时间
         */
        class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

            /**
             * Starts at the current time, and 12- or 24-hour display follows the device setting.
             */
            override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
                // The dialog from super is discarded, and the returned TimePickerDialog replaces
                // it.
                super.onCreateDialog(savedInstanceState)
                // Use the current time as the default values for the picker
                val c = Calendar.getInstance()
                val hour = c[Calendar.HOUR_OF_DAY]
                val minute = c[Calendar.MINUTE]

                // Create a new instance of TimePickerDialog and return it
                return TimePickerDialog(activity, R.style.ThemeOverlay_AppCompat_Dialog_Alert_System,
                        this, hour, minute, DateFormat.is24HourFormat(activity))
            }

            /**
             * The picked time is ignored here.
             */
            override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {}

        }
    }
}
