/*
 * View shown in an AlertDialog that picks an hour from 0–23 and a minute from 0–59 with two
 * NumberPickers, under a title showing an optional date. Builder.show builds the view through the
 * private constructor and copies the hour, minute and date into it. It calls initView only after
 * that copy, because initView reads those fields to set the starting positions. The picker
 * listeners keep selectHour and selectMinute current. The OK button passes them to the
 * DateSetListener, and Cancel does nothing.
 */
package com.ixlarel.zombiebase.widget.picker

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.app.AlertDialog
import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombielibrary.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RNSingleHHMMPicker private constructor(context: Context,
                                             private var selectHour: Int = 0,
                                             private var selectMinute: Int = 0,
                                             private var calendarViewTitle: Date? = null
)
    : LinearLayout(context) {

    private var calendarTimeText: TextView? = null

    private var hourPicker: NumberPicker? = null
    private var minutePicker: NumberPicker? = null

    // 包裹时、分选择器的layout
    private var pickLayout: View? = null

    /**
     * Index i holds hour i, so a picker index maps straight to an hour.
     */
    private var houseRange = getHouse()
    private val arrayMinuteDisplayed = getMinute()

    private fun initView(context: Context) {
        val inflate = inflate(context, R.layout.layout_single_time_picker, this)
        calendarTimeText = inflate.findViewById(R.id.calendar_time)
        hourPicker= inflate.findViewById(R.id.hour)
        minutePicker= inflate.findViewById(R.id.minute)
        pickLayout = inflate.findViewById(R.id.number_pick_layout)

        if (pickLayout != null) {
            hourPicker?.let { hourPicker ->
                setNumberPickerDividerColor(hourPicker)
                // Blocking descendant focus keeps the picker's inner text field from taking focus,
                // so no keyboard opens and values change only by scrolling.
                hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS)
                // Without wrapping, scrolling past 23 does not roll over to 00.
                hourPicker.setWrapSelectorWheel(false)
                hourPicker.minValue = 0
                hourPicker.maxValue = houseRange.size - 1
                // Zero-padded labels: 5 shows as "05", 23 as "23".
                hourPicker.displayedValues = houseRange.map {
                    if (it < 10) "0$it" else "$it"
                }.toTypedArray()

                // 切换小时后重置分钟
                hourPicker.setOnValueChangedListener { _, oldVal, newVal ->
                    selectHour = houseRange[newVal]
                    minutePicker?.let {
                        if (selectHour == 24) {
                            it.value = 0
                            it.minValue = 0
                            it.maxValue = 0
                            selectMinute = 0
                        } else {
                            // Changing the hour puts the minute wheel back at 00 and sets
                            // selectMinute to 0, so the picker shows a whole hour.
                            it.value = 0
                            it.minValue = 0
                            it.maxValue = arrayMinuteDisplayed.size - 1
                            selectMinute = 0
                        }


                    }
                }


                // indexOf gives -1 for an hour outside 0–23. With wrapping off, NumberPicker
                // clamps that to 0, so an input of 30 shows 00.
                hourPicker.value = houseRange.indexOf(selectHour)
                // Setting the value in code does not fire the change listener, so the field is
                // synced here from what the wheel now shows, for example 30 becomes 0.
                selectHour = houseRange[hourPicker.value]
            }

            // 根据参数设置每个Pick的显示值
            minutePicker?.let { minutePicker ->
                setNumberPickerDividerColor(minutePicker)
                minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS)
                minutePicker.setWrapSelectorWheel(false)

                minutePicker.displayedValues = arrayMinuteDisplayed.map { if (it < 10) "0$it" else "$it" }.toTypedArray()
                minutePicker.minValue = 0
                if (selectHour == 24) {
                    minutePicker.maxValue = 0
                } else {
                    minutePicker.maxValue = minutePicker.displayedValues.size - 1

                }
                minutePicker.setOnValueChangedListener { picker, oldVal, newVal ->
                    selectMinute = arrayMinuteDisplayed[newVal]
                }
                // Minutes are clamped the same way: an input outside 0–59 ends up showing 00.
                minutePicker.value = arrayMinuteDisplayed.indexOf(selectMinute)
                selectMinute = arrayMinuteDisplayed[minutePicker.value]
            }
        }

        updateText()
    }

    private fun updateText() {
        // The layout must contain R.id.calendar_time. A null date shows the placeholder "选择时间",
        // otherwise the date formatted by format.
        calendarTimeText!!.text = calendarViewTitle?.let { format(it) }?: "选择时间"
    }

    /**
     * 设置 NumberPicker分割线的颜色值
     */
    private fun setNumberPickerDividerColor(numberPicker: NumberPicker) {
        // Uses reflection to find NumberPicker's private field mSelectionDivider and replace it
        // with a transparent drawable, hiding the divider lines. If no field has that name, the
        // loop ends and the picker is left unchanged.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    val colorDrawable = ColorDrawable(resources.getColor(android.R.color.transparent))
                    pf.set(numberPicker, colorDrawable)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                break
            }
        }
    }


    companion object {
        /**
         * Ranges built fresh on each call: 24 hours and 60 minutes, each value equal to its index.
         */
        fun getHouse() : Array<Int> = (0..23).toList().toTypedArray()

        fun getMinute(): Array<Int> = (0..59).toList().toTypedArray()
    }

    /**
     * Carries the starting date, hour and minute until show builds the view.
     */
    class Builder(var calendarViewTitle: Date?,
                  var selectHour: Int,
                  var selectMinute: Int
    ) {

        /**
         * Defaults to a no-op, so show works even when no listener is set.
         */
        var onDateSetListener: DateSetListener = object : DateSetListener {
            override fun onDateSet(hour: Int, minute: Int) {}
        }

        private fun create(context: Context): RNSingleHHMMPicker {
            // Constructor defaults are overwritten by the Builder's values before initView reads
            // them.
            return RNSingleHHMMPicker(context)
                    .apply {
                        this.selectHour = this@Builder.selectHour
                        this.selectMinute = this@Builder.selectMinute
                        this.calendarViewTitle = this@Builder.calendarViewTitle
                        initView(context)
                    }
        }

        fun show(context: Context) {
            val mAlertDialog = DialogBuilder.buildAlertDialogAndroidTheme(context)
            val picker = create(context)
            mAlertDialog.setView(picker)
            mAlertDialog.setNegativeButton("取消") { _, _ ->  }
            // Reads the picker's fields when OK is tapped, so the listener receives the values
            // last selected on the wheels.
            mAlertDialog.setPositiveButton("确定") {
                di, which ->
                onDateSetListener.onDateSet(picker.selectHour, picker.selectMinute)
            }
            val alertDialog: AlertDialog = mAlertDialog.create()
            alertDialog.show()
        }

    }

    interface DateSetListener {
        fun onDateSet(hour: Int, minute: Int)
    }

    private fun format(date: Date): String {
        // Year, then month and day each padded to two digits, each followed by its Chinese unit
        // character.
        return SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date)
    }

    private fun formatHourMinute(date: Date): String {
        // hh is the 12-hour clock (01–12), so 13:05 formats as 01:05.
        return SimpleDateFormat("hh:mm", Locale.getDefault()).format(date)
    }

    private fun formatHour(date: Date): String {
        return SimpleDateFormat("hh", Locale.getDefault()).format(date)
    }

    private fun formatOClock(date: Date): String {
        return SimpleDateFormat("hh:00", Locale.getDefault()).format(date)
    }

}
