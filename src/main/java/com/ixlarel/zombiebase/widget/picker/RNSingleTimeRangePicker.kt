/*
 * Builds a dialog where the user picks a start and an end time of day on four NumberPicker wheels,
 * and returns the chosen range through DateSetListener. Builder.show makes the view through its
 * private create, which runs the constructor and then initView. Each wheel's position is an index
 * into rangeHour or rangeMinute, and its change listener writes the chosen value into one of the
 * four select fields and calls updateText to refresh the label. On the positive button those same
 * fields become Calendar times, and the listener is called only when the start is not after the
 * end.
 */
package com.ixlarel.zombiebase.widget.picker

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import android.app.AlertDialog

import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombiebase.ToastOneUtil
import com.ixlarel.zombielibrary.R

import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 自定义控件 - 时间范围选择器
 */
class RNSingleTimeRangePicker :LinearLayout {

    /**
     * The four select fields hold real hour and minute values taken from the range arrays, not
     * wheel indices. The wheel listeners, updateText and the Builder's positive button all read
     * them.
     */
    private var selectHourStart: Int = 0
    private var selectMinuteStart: Int = 0
    private var selectHourEnd: Int = 0
    private var selectMinuteEnd: Int = 0
    /**
     * The range arrays map each wheel index to a value, so index 3 of the array from get() is hour
     * 3. initView reads index 0 of each array, so both must be non-empty.
     */
    private var rangeHour: Array<Int> = arrayOf()
    private var rangeMinute: Array<Int> = arrayOf()
    private var calendarTimeText: TextView? = null
    private var hourPickerStart: NumberPicker? = null
    private var minutePickerStart: NumberPicker? = null
    private var pickLayoutStart: View? = null
    private var hourPickerEnd: NumberPicker? = null
    private var minutePickerEnd: NumberPicker? = null
    private var pickLayoutEnd: View? = null

    /**
     * The constructor is private, so only Builder.create builds this view, and it calls initView
     * straight after. initView needs the ranges and starting selections that the constructor has
     * already stored.
     */
    private constructor(context: Context,selectHourStart: Int = 0,selectMinuteStart: Int = 0,selectHourEnd: Int = 0,selectMinuteEnd: Int = 0,rangeHour: Array<Int> = arrayOf(),rangeMinute: Array<Int> = arrayOf()) : super(context) {
        this.selectHourStart = selectHourStart
        this.selectMinuteStart = selectMinuteStart
        this.selectHourEnd = selectHourEnd
        this.selectMinuteEnd = selectMinuteEnd
        this.rangeHour = rangeHour
        this.rangeMinute = rangeMinute
    }

    /**
     * The four selections are nullable. show builds and shows nothing unless all four are
     * non-null.
     */
    class Builder(var selectHourStart: Int?,var selectMinuteStart: Int?,var selectHourEnd: Int?,var selectMinuteEnd: Int?,var rangeHour: Array<Int>,var rangeMinute: Array<Int>) {

        private fun create(context: Context, selectHourStart: Int,selectMinuteStart: Int,selectHourEnd: Int,selectMinuteEnd: Int,rangeHour: Array<Int>,rangeMinute: Array<Int>): RNSingleTimeRangePicker {
            val rnTimeRangePicker = RNSingleTimeRangePicker(context,selectHourStart,selectMinuteStart,selectHourEnd,selectMinuteEnd,rangeHour,rangeMinute)
            rnTimeRangePicker.initView(context)
            return rnTimeRangePicker
        }

        /**
         * The default listener does nothing, so callers replace it before show to get a result. On
         * confirm, the numeric overload runs first and then the text overload.
         */
        var onDateSetListener: DateSetListener = object : DateSetListener {
            override fun onDateSet(selectHourStart: Int,selectMinuteStart: Int,selectHourEnd: Int,selectMinuteEnd: Int) {
            }

            override fun onDateSet(text: String?) {
            }
        }

        fun show(context: Context){
            val builder: AlertDialog.Builder = DialogBuilder.buildAlertDialogAndroidTheme(context)
            if (this.selectHourStart != null && this.selectMinuteStart != null && this.selectHourEnd != null && this.selectMinuteEnd != null) {
                val selectHourStart: Int = this.selectHourStart!!
                val selectMinuteStart: Int = this.selectMinuteStart!!
                val selectHourEnd: Int = this.selectHourEnd!!
                val selectMinuteEnd: Int = this.selectMinuteEnd!!
                // create runs before the buttons are added, so the click handler below can read
                // the picker's select fields directly.
                val picker: RNSingleTimeRangePicker = create(context, selectHourStart, selectMinuteStart, selectHourEnd, selectMinuteEnd,rangeHour,rangeMinute)
                builder.setView(picker)
                // These listeners do nothing, because the real handlers are set in onShow. A
                // handler attached there replaces AlertDialog's own button handling, so the dialog
                // no longer closes on every press. This lets a failed check keep it open.
                builder.setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                    }
                })
                builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                    }
                })

                val dialog: AlertDialog = builder.create()
                dialog.setOnShowListener(object : DialogInterface.OnShowListener{
                    override fun onShow(di: DialogInterface?) {
                        // getButton returns the buttons only once the dialog is shown, so the
                        // handlers are attached here.
                        val positiveButton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        val negativeButton: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        positiveButton.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                // Calendar.getInstance starts from the current date, and only the
                                // hour and minute are replaced. With lenient Calendar fields, hour
                                // 24 rolls over to 00:00 of the next day. So an end of 24:00
                                // counts as after any start on the same day.
                                val calendarStart: Calendar = Calendar.getInstance()

                                calendarStart.set(Calendar.HOUR_OF_DAY, picker.selectHourStart)
                                calendarStart.set(Calendar.MINUTE, picker.selectMinuteStart)

                                val calendarEnd: Calendar = Calendar.getInstance()
                                calendarEnd.set(Calendar.HOUR_OF_DAY, picker.selectHourEnd)
                                calendarEnd.set(Calendar.MINUTE, picker.selectMinuteEnd)

                                // Equal start and end times are accepted, because after() is false
                                // when the two times are the same.
                                if(calendarStart.time.after(calendarEnd.time)){
                                    ToastOneUtil.showToastShort("开始时间不能大于结束时间")
                                }else{
                                    onDateSetListener.onDateSet(picker.selectHourStart,picker.selectMinuteStart,picker.selectHourEnd,picker.selectMinuteEnd)
                                    // The text sent here is the label updateText last wrote, for
                                    // example "08:30—24:00".
                                    onDateSetListener.onDateSet(picker.calendarTimeText?.text?.toString())
                                    dialog.dismiss()
                                }
                            }
                        })
                        negativeButton.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                dialog.dismiss()
                            }
                        })
                    }
                })
                dialog.show()
            }
        }
    }

    interface DateSetListener {
        fun onDateSet(selectHourStart: Int,selectMinuteStart: Int,selectHourEnd: Int,selectMinuteEnd: Int)
        fun onDateSet(text: String?)
    }

    private fun initView(context: Context) {
        // Passing this as the root attaches the inflated layout to this LinearLayout. The
        // findViewById results below may be null if the layout lacks an id, which is why every use
        // below is null-checked.
        val view: View = inflate(context, R.layout.layout_double_time_range_picker,this)
        calendarTimeText = view.findViewById(R.id.calendar_time)
        hourPickerStart = view.findViewById(R.id.hour_start)
        minutePickerStart = view.findViewById(R.id.minute_start)
        pickLayoutStart = view.findViewById(R.id.number_pick_layout_start)
        hourPickerEnd = view.findViewById(R.id.hour_end)
        minutePickerEnd = view.findViewById(R.id.minute_end)
        pickLayoutEnd = view.findViewById(R.id.number_pick_layout_end)

        if (hourPickerStart != null) {
            if (hourPickerStart != null) {
                val hourPickerStart2: NumberPicker = hourPickerStart!!
                setNumberPickerDividerColor(hourPickerStart2)
                hourPickerStart2.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                hourPickerStart2.wrapSelectorWheel = false
                /*最小值*/
                hourPickerStart2.minValue = 0
                /*最大值*/
                hourPickerStart2.maxValue = rangeHour.size - 2
                /*要显示的值集合字符串*/
                hourPickerStart2.displayedValues = rangeHour
                    .map {
                        // Hours below 10 get a leading zero, so 7 shows as "07".
                        if(it<10) "0${it}" else "${it}"
                    }.toTypedArray()
                hourPickerStart2.setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
                    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                        selectHourStart = rangeHour[newVal]
                        minutePickerStart?.apply {
                            // Hour 24 stands for end of day, so the minute wheel shrinks to its
                            // first position only. Any other hour restores the full minute range.
                            // In both cases the stored minute is reset to 0.
                            if (selectHourStart == 24) {
                                value = 0
                                minValue = 0
                                maxValue = 0
                                selectMinuteStart = 0
                            } else {
                                value = 0
                                minValue = 0
                                maxValue = rangeMinute.size - 1
                                selectMinuteStart = 0
                            }
                        }
                        updateText()
                    }
                })
                // The value is set after the listener is registered; setting it in code does not
                // fire the listener, so selectHourStart is read back from the wheel. A value missing
                // from rangeHour gives index -1, which the non-wrapping wheel clamps to 0.
                hourPickerStart2.value = rangeHour.indexOf(selectHourStart)
                selectHourStart = rangeHour[hourPickerStart2.value]
            }
            minutePickerStart?.apply {
                // This set-up runs whenever minutePickerStart exists, even if the hour block above
                // was skipped.
                setNumberPickerDividerColor(minutePickerStart!!)
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                wrapSelectorWheel = false
                // Minute labels are not zero-padded, so 5 shows as "5". displayedValues is set
                // before maxValue, so the wheel never has more positions than labels.
                displayedValues = rangeMinute.map { it.toString() }.toTypedArray()
                minValue = 0
                // If the starting hour is 24, the minute wheel starts with only index 0.
                if (selectHourStart == 24) {
                    maxValue = 0
                } else {
                    maxValue = displayedValues.size - 1
                }
                // If the minute is not in rangeMinute, or is past maxValue, the wheel clamps the
                // index. The stored minute is then read back from the wheel, just as for the hour
                // above.
                value = rangeMinute.indexOf(selectMinuteStart)
                selectMinuteStart = rangeMinute[value]
                // The listener is registered after the starting value is set, so setting that
                // value never triggers an update.
                setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
                    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                        selectMinuteStart = rangeMinute[newVal]
                        updateText()
                    }
                })
            }
        }

        // The end wheels follow the same steps as the start wheels. Their hour wheel covers every
        // index of rangeHour, so with get() the end hour can reach 24.
        if (hourPickerEnd != null) {
            if (hourPickerEnd != null) {
                setNumberPickerDividerColor(hourPickerEnd!!)
                hourPickerEnd?.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                hourPickerEnd?.wrapSelectorWheel = false
                hourPickerEnd?.minValue = 0
                hourPickerEnd?.maxValue = rangeHour.size - 1
                hourPickerEnd?.displayedValues = rangeHour
                    .map {
                        if(it<10) "0${it}" else "${it}"
                    }.toTypedArray()
                hourPickerEnd?.setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
                    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                        selectHourEnd = rangeHour[newVal]
                        minutePickerEnd?.apply {
                            // This applies the same rule for hour 24 to the end minute wheel.
                            if (selectHourEnd == 24) {
                                value = 0
                                minValue = 0
                                maxValue = 0
                                selectMinuteEnd = 0
                            } else {
                                value = 0
                                minValue = 0
                                maxValue = rangeMinute.size - 1
                                selectMinuteEnd = 0
                            }
                        }
                        updateText()
                    }
                })
                hourPickerEnd?.value = rangeHour.indexOf(selectHourEnd)
                // If selectHourEnd is not in rangeHour, the wheel clamps to index 0, and this
                // read-back makes the stored end hour rangeHour[0].
                selectHourEnd = rangeHour[hourPickerEnd!!.value]
            }
            minutePickerEnd?.apply {
                setNumberPickerDividerColor(minutePickerEnd!!)
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                wrapSelectorWheel = false
                displayedValues = rangeMinute.map { it.toString() }.toTypedArray()
                minValue = 0
                if (selectHourEnd == 24) {
                    maxValue = 0
                } else {
                    maxValue = displayedValues.size - 1
                }
                value = rangeMinute.indexOf(selectMinuteEnd)
                // The stored end minute follows the clamped wheel position, not the requested
                // value.
                selectMinuteEnd = rangeMinute[value]
                setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
                    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                        selectMinuteEnd = rangeMinute[newVal]
                        updateText()
                    }
                })
            }
        }
        // This single call writes the first label from the read-back values, because setting the
        // wheel values in code fires no listener.
        updateText()
    }

    private fun updateText() {
        // Only the hour and minute of these calendars matter here. The date and seconds from
        // getInstance never reach the "HH:mm" output.
        val calendarStart: Calendar = Calendar.getInstance()
        val calendarEnd: Calendar = Calendar.getInstance()

        calendarStart.set(Calendar.HOUR_OF_DAY, selectHourStart)
        calendarStart.set(Calendar.MINUTE, selectMinuteStart)

        calendarEnd.set(Calendar.HOUR_OF_DAY, selectHourEnd)
        calendarEnd.set(Calendar.MINUTE, selectMinuteEnd)

        if (calendarTimeText != null) {
            val calendarTimeText: TextView = calendarTimeText as TextView
            // "HH" prints hours 0 to 23, so an end hour of 24 (rolled to the next day's 0) is
            // written out as "24:00".
            val endText: String = if (selectHourEnd == 24) "24:00" else formatHourMinute(calendarEnd.time)
            // An em dash joins the two times, for example start 8:05 and end 24 give
            // "08:05—24:00".
            calendarTimeText.text = "${formatHourMinute(calendarStart.time)}—${endText}"
        }
    }
    /**
     * 更改NumberPicker分割线的颜色
     */
    private fun setNumberPickerDividerColor(numberPicker: NumberPicker) {
        // The divider is a private NumberPicker field, so it is found by name through reflection.
        // If no field matches, the loop ends and the divider keeps its colour.
        val pickerFields: Array<Field> = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name.equals("mSelectionDivider")) {
                pf.isAccessible = true
                try {
                    // A transparent ColorDrawable hides the divider lines above and below the
                    // selected row.
                    pf.set(numberPicker, ColorDrawable(resources.getColor(android.R.color.transparent)))
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                break
            }
        }
    }


    private fun formatHourMinute(date: Date): String {
        // "HH" prints hours 00 to 23 in the default locale, for example 9:05 becomes "09:05".
        val dateString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
        return dateString
    }

    private fun formatHour(date: Date): String {
        // "kk" counts hours from 1 to 24, so midnight prints as "24" rather than "00".
        val dateString = SimpleDateFormat("kk", Locale.getDefault()).format(date)
        return dateString
    }

    private fun formatOClock(date: Date): String {
        // This uses the same 1 to 24 hour count, with the minutes always written as ":00", so
        // 00:40 gives "24:00".
        val dateString = SimpleDateFormat("kk:00", Locale.getDefault()).format(date)
        return dateString
    }

    companion object {
        /**
         * This gives 25 entries, from 0 to 24. The final 24 is the value that the wheel listeners
         * and updateText treat as end of day.
         */
        fun get(): Array<Int> = Array(25){ 0 + it}
    }
}
