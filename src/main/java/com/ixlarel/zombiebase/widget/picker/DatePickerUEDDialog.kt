package com.ixlarel.zombiebase.widget.picker

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker

/**
 * The platform date picker dialog in the given theme; its OK reports the picked date to the
 * listener (month zero-based, as DatePicker gives it).
 */
class DatePickerUEDDialog(
        context: Context,
        themeResId: Int,
        listener: OnDateSetListener?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
) : DatePickerDialog(context, themeResId, null, year, monthOfYear, dayOfMonth) {

    init {
        setOnDateSetListener { view, y, m, d -> listener?.onDateSet(view, y, m, d) }
    }

    interface OnDateSetListener {
        fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int)
    }
}
