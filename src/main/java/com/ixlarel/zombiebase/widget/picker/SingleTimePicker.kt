/*
 * Shows a dialog for picking a time of day as an hour and a half-hour minute, under a line showing
 * a given date. Builder holds the starting date, hour, minute, hour range and listener. create
 * copies these into a new picker before calling initView, which inflates the layout and sets up
 * two NumberPickers whose change listeners write selectHour and selectMinute. Choosing hour 24
 * shrinks the minute wheel to 00 alone, and the positive button passes the current hour and minute
 * to the listener.
 */
package com.ixlarel.zombiebase.widget.picker

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombielibrary.R
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The constructor is private, so instances come from Builder.create, which overwrites these
 * defaults before initView runs.
 */
class SingleTimePicker private constructor(
    context: Context,
    private var range: Array<Int> = arrayOf(),
    private var calendarViewTitle: Date = Calendar.getInstance().time
) : LinearLayout(context) {
    private var calendarTimeText: TextView? = null

    private var pickLayout: View? = null
    private var hourPicker: NumberPicker? = null

    private var minutePicker: NumberPicker? = null

    private var selectHour: Int = 0

    private var selectMinute: Int = 0

    /**
     * The minute wheel offers only these two labels, and selectMinute is parsed back from them, so
     * after any change it is 0 or 30.
     */
    private val arrayMinuteDisplayed = arrayOf("00", "30")

    private fun initView(context: Context) {
        View.inflate(context, R.layout.layout_single_time_picker, this).apply {

            calendarTimeText = findViewById(R.id.calendar_time)
            hourPicker = findViewById(R.id.hour)
            minutePicker = findViewById(R.id.minute)

            pickLayout = findViewById(R.id.number_pick_layout)

            if (pickLayout != null) {
                hourPicker?.apply {
                    // This local copy of the field is what the listener below indexes with newVal.
                    val range = range

                    setNumberPickerDividerColor(this)
                    descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

                    wrapSelectorWheel = false

                    minValue = 0
                    maxValue = range.size - 1

                    // Pads single digits, so 5 shows as "05" and 24 stays "24".
                    val displayArray = range.map {
                        if (it < 10) {
                            "0$it"
                        } else {
                            "$it"
                        }
                    }.toTypedArray()
                    this.displayedValues = displayArray
                    this.setOnValueChangedListener { picker, oldVal, newVal ->
                        selectHour = range[newVal]
                        minutePicker?.apply {
                            // Hour 24 only allows the full hour
                            if (selectHour == 24) {
                                // The value is reset to 0 before maxValue shrinks, so the wheel
                                // never holds a position outside 0..0. Both branches also reset
                                // selectMinute to 0 to match.
                                this.value = 0
                                this.minValue = 0
                                this.maxValue = 0
                                selectMinute = 0
                            } else {
                                this.value = 0
                                this.minValue = 0
                                this.maxValue = arrayMinuteDisplayed.size - 1
                                selectMinute = 0
                            }
                        }
                    }
                    // If selectHour is not in range, indexOf gives -1, and NumberPicker with
                    // wrapping off clamps that to minValue 0. The next line reads back the shown
                    // entry so selectHour matches the wheel.
                    value = range.indexOf(selectHour)
                    selectHour = range[value]
                }
                minutePicker?.apply {
                    setNumberPickerDividerColor(this)
                    descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                    wrapSelectorWheel = false

                    displayedValues = arrayMinuteDisplayed
                    minValue = 0
                    // Starting at hour 24 limits the minute wheel to "00", the same as the hour
                    // listener does.
                    if (selectHour == 24) {
                        maxValue = 0
                    } else {
                        maxValue = displayedValues.size - 1
                    }

                    setOnValueChangedListener { picker, oldVal, newVal ->
                        selectMinute = arrayMinuteDisplayed[newVal].toInt()
                    }
                    minutePicker?.apply {
                        // Looks up the text of selectMinute. For 30 that is "30" at index 1. For 0
                        // it is "0", which is not a label, so -1 is clamped to index 0 ("00"). The
                        // next line then sets selectMinute from that label.
                        value = arrayMinuteDisplayed.indexOf("$selectMinute")
                        selectMinute = arrayMinuteDisplayed[value].toInt()
                    }
                }
            }
            updateText()
        }
    }

    private fun updateText() {
        // Shows only the date part of calendarViewTitle; the !! throws if the layout has no
        // calendar_time view.
        calendarTimeText!!.text = format(calendarViewTitle)
    }

    // Makes the picker's selection divider transparent via reflection
    private fun setNumberPickerDividerColor(numberPicker: NumberPicker) {
        val pickerFields: Array<Field> = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            // Stops at the first field of that name. If there is none, the divider stays as it is;
            // an IllegalAccessException is only printed.
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    val colorDrawable =
                        ColorDrawable(this.resources.getColor(android.R.color.transparent))
                    pf[numberPicker] = colorDrawable
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                break
            }
        }
    }

    class Builder constructor(
        var calendarViewTitle: Date,
        var selectHour: Int,
        var selectMinute: Int,
        var range: Array<Int> = SingleTimePicker.get()
    ) {
        /**
         * The default listener does nothing, so confirming without setting a listener just closes
         * the dialog.
         */
        var onDateSetListener: DateSetListener = object : DateSetListener {
            override fun onDateSet(hour: Int, minute: Int) {
            }
        }

        private fun create(context: Context): SingleTimePicker {
            val calendarTimePicker = SingleTimePicker(context)

            // These must be set before initView, which reads them to fill and position the wheels.
            calendarTimePicker.selectHour = selectHour
            calendarTimePicker.selectMinute = selectMinute
            calendarTimePicker.range = range
            calendarTimePicker.calendarViewTitle = calendarViewTitle

            calendarTimePicker.initView(context)

            return calendarTimePicker
        }

        fun show(context: Context) {
            val builder = DialogBuilder.buildAlertDialogAndroidTheme(context)
            val calendarTimePicker = create(context)
            builder.setView(calendarTimePicker)
            builder.setNegativeButton(
                "取消"
            ) { _, _ -> }
            // selectHour and selectMinute are read when the button is clicked, so the listener
            // gets the wheels' latest values.
            builder.setPositiveButton(
                "确定",
            ) { _, _ ->
                onDateSetListener.onDateSet(
                    calendarTimePicker.selectHour,
                    calendarTimePicker.selectMinute
                )
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    interface DateSetListener {
        fun onDateSet(hour: Int, minute: Int)
    }

    companion object {

        /**
         * Runs 0 to 24 inclusive, which is 25 hours; this is why hour 24 gets its own minute
         * handling.
         */
        fun get(): Array<Int> = (0..24).toList().toTypedArray()
    }

    private fun format(date: Date): String {
        return SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date)
    }

    private fun formatHourMinute(date: Date): String {
        return SimpleDateFormat("kk:mm", Locale.getDefault()).format(date)
    }

    private fun formatHour(date: Date): String {
        return SimpleDateFormat("kk", Locale.getDefault()).format(date)
    }

    /**
     * Digits are not pattern letters, so "00" prints as written: 09:45 gives "09:00".
     */
    private fun formatOClock(date: Date): String {
        return SimpleDateFormat("kk:00", Locale.getDefault()).format(date)
    }
}
