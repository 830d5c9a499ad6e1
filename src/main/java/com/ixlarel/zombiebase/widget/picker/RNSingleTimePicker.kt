/*
 * Shows a dialog with a date title and two NumberPickers: one for the hour and one for the minute,
 * which is either "00" or "30". Builder.show builds the view, copies the date, hour, minute and
 * optional hour list into the private fields, and only then calls initView, because initView reads
 * those fields to fill and preselect the pickers. The picker listeners keep selectHour and
 * selectMinute up to date, and the positive button passes both to onDateSetListener. When hour 24
 * is chosen, the minute picker shrinks to "00" only.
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 *
 *
 * 时间选择器（小时 + 整点/半点）
 *
 * @property selectHour Int
 * @property selectMinute Int
 * @property range Array<Int>
 * @property calendarViewTitle Date
 * @property arrayMinuteDisplayed Array<String>
 * @property calendarTimeText TextView?
 * @property hourPicker NumberPicker?
 * @property minutePicker NumberPicker?
 * @property pickLayout View?
 */
class RNSingleTimePicker private constructor(
    context: Context,
    private var selectHour: Int = 0,
    private var selectMinute: Int = 0,
    private var range: Array<Int> = arrayOf(),
    private var calendarViewTitle: Date = Calendar.getInstance().time
) : LinearLayout(context) {

    /**
     * Minutes are looked up by their text, so selectMinute 30 matches index 1 through "30".
     */
    private val arrayMinuteDisplayed = arrayOf("00","30")

    private var calendarTimeText: TextView? = null

    private var hourPicker: NumberPicker? = null
    private var minutePicker: NumberPicker? = null
    private var pickLayout: View? = null

    private fun initView(context: Context) {
        val inflate = inflate(context, R.layout.layout_single_time_picker, this)
        calendarTimeText = inflate.findViewById<TextView>(R.id.calendar_time)
        hourPicker = inflate.findViewById<NumberPicker>(R.id.hour)
        minutePicker = inflate.findViewById<NumberPicker>(R.id.minute)
        pickLayout = inflate.findViewById<View>(R.id.number_pick_layout)

        pickLayout?.run {
            hourPicker?.run {
                // An empty range falls back to the full list from get(), which holds 25 hours from
                // 0 to 24.
                val array = if (range.isEmpty()) get() else range
                setNumberPickerDividerColor(this)
                // Blocks focus on the inner edit field, so the value changes only by scrolling.
                descendantFocusability = 0x00060000 //NumberPicker.FOCUS_BLOCK_DESCENDANTS
                //禁止翻转 -- 有最大最小值
                wrapSelectorWheel = false

                // The picker values are indexes into array, not hours. With the default list they
                // run from 0 to 24.
                minValue = 0
                maxValue = array.size - 1

                // Pads single digits, so 7 shows as "07" and 12 stays "12".
                displayedValues = array.map {
                    if (it < 10) "0$it" else "$it"
                }.toTypedArray()


                setOnValueChangedListener { picker, oldVal, newVal ->
                    this@RNSingleTimePicker.selectHour = array[newVal]
                    this@RNSingleTimePicker.minutePicker?.run {
                        // 24点只能选择00分
                        if (selectHour == 24) {
                            value = 0
                            minValue = 0
                            maxValue = 0
                            this@RNSingleTimePicker.selectMinute = 0
                        } else {
                            value = 0
                            minValue = 0
                            maxValue = arrayMinuteDisplayed.size - 1
                            this@RNSingleTimePicker.selectMinute = 0
                        }
                    }
                }

                // Setting value in code does not call the change listener, so the minute picker's
                // limits here come from the block below, not from that listener.
                value = array.indexOf(selectHour)
                // Reads the hour back from the picker, so selectHour matches what the wheel shows.
                this@RNSingleTimePicker.selectHour = array[value]
            }

            minutePicker?.run {
                setNumberPickerDividerColor(this)
                descendantFocusability = 0x00060000 //NumberPicker.FOCUS_BLOCK_DESCENDANTS
                wrapSelectorWheel = false // 禁止翻转 -- 有最大最小值
                displayedValues = arrayMinuteDisplayed
                minValue = 0
                // Starting at hour 24 allows only "00", the same rule the hour listener applies.
                if (selectHour == 24) {
                    maxValue = 0
                } else {
                    maxValue = displayedValues.size - 1
                }

                setOnValueChangedListener { _, _, newVal ->
                    this@RNSingleTimePicker.selectMinute = arrayMinuteDisplayed[newVal].toInt()
                }

                value = arrayMinuteDisplayed.indexOf(selectMinute.toString())
                this@RNSingleTimePicker.selectMinute = arrayMinuteDisplayed[value].toInt()
            }
        }

        updateText()
    }

    private fun updateText() {
        // The title shows only the date, as year, month and day.
        calendarTimeText!!.text = format(calendarViewTitle)
    }

    /**
     * 改变NumberPicker的分割线颜色
     * 这里设置成透明色
     *
     * @param picker 自定义或系统的NumberPicker
     */
    private fun setNumberPickerDividerColor(picker: NumberPicker) {
        // Uses reflection to find NumberPicker's private divider drawable and replace it with a
        // transparent one. If no field has that name, the loop ends without changing anything.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    pf.set(picker, ColorDrawable(resources.getColor(android.R.color.transparent)))
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

                break
            }
        }
    }

    private fun format(date: Date): String {
        return SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date)
    }


    private fun formatHourMinute(date: Date): String {
        // The pattern letter k counts hours from 1 to 24, so midnight prints as 24.
        return SimpleDateFormat("kk:mm", Locale.getDefault()).format(date)
    }

    private fun formatHour(date: Date): String {
        return SimpleDateFormat("kk", Locale.getDefault()).format(date)
    }

    private fun formatOClock(date: Date): String {
        return SimpleDateFormat("kk:00", Locale.getDefault()).format(date)
    }

    companion object {
        /**
         * Gives every hour from 0 to 24 inclusive.
         */
        fun get(): Array<Int> {
            return (0..24).toList().toTypedArray()
        }
    }

    /**
     * Holds the dialog settings until show. An empty range means the full list of hours.
     */
    class Builder(var calendarViewTitle: Date, var selectHour: Int, var selectMinute: Int, var range: Array<Int> = arrayOf()) {

        /**
         * By default the listener does nothing, so confirming has no effect until a caller sets
         * it.
         */
        var onDateSetListener: DateSetListener = object : DateSetListener {
            override fun onDateSet(
                hour: Int,
                minute: Int
            ) {

            }
        }

        /**
         * The fields must be set before initView, because initView reads them to fill the pickers.
         */
        private fun create(context: Context): RNSingleTimePicker {
            val dialog = RNSingleTimePicker(context)
            dialog.apply {
                this@apply.selectHour = this@Builder.selectHour
                this@apply.selectMinute = this@Builder.selectMinute
                range = this@Builder.range
                calendarViewTitle = this@Builder.calendarViewTitle
                initView(context)
            }
            return dialog
        }

        fun show(context: Context) {
            val builder = DialogBuilder.buildAlertDialogAndroidTheme(context)

            val calendarTimePicker = create(context)
            builder.setView(calendarTimePicker)
            // Cancel only closes the dialog and does not call the listener.
            builder.setNegativeButton("取消") { dialog, which -> }
            builder.setPositiveButton("确定") { dialog, which ->

                onDateSetListener.onDateSet(calendarTimePicker.selectHour, calendarTimePicker.selectMinute)

            }

            //弹出确认Dialog
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Receives the hour from the list in use and a minute of 0 or 30.
     */
    interface DateSetListener {
        /**
         * @param hour Int
         * @param minute Int
         */
        fun onDateSet(hour: Int, minute: Int)
    }
}
