/*
 * Exposes a full-width, bottom-aligned year-and-month picker to JavaScript. showYearMonthPicker
 * reads the range and initial values from the passed map and shows a DatePicker over the current
 * activity. It resolves the stored promise with the picked year and month as strings.
 */
package com.meldezo.find.common.react.module

import android.os.Bundle
import android.view.Gravity
import cn.addapp.pickers.picker.DatePicker
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.meldezo.find.R

/**
 * Year/month picker exposed to React Native.
 */
class CalendarsModule internal constructor(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  /**
   * Holds the latest call's promise; any picker's listener resolves whatever promise this field
   * holds at pick time.
   */
  private lateinit var mPromise: Promise

  /**
   * JavaScript addresses this module by its simple class name, CalendarsModule.
   */
  override fun getName(): String {
    return this.javaClass.simpleName
  }

  @ReactMethod
  fun showYearMonthPicker(value: ReadableMap, promise: Promise) {
    mPromise = promise
    currentActivity?.also {
      val bundle = Arguments.toBundle(value)!!
      val datePicker = DatePicker(it, 1)
      datePicker.gravity = Gravity.BOTTOM
      datePicker.width = datePicker.screenWidthPixels

      // Numbers from the JS map arrive in the Bundle as doubles, so a month of 3.0 becomes 3. The
      // range runs from day 1 of the minimum month to day 31 of the maximum month.
      datePicker.setRangeStart(bundle.getDouble("minYear").toInt(), bundle.getDouble("minMonth").toInt(), 1)
      datePicker.setRangeEnd(bundle.getDouble("maxYear").toInt(), bundle.getDouble("maxMonth").toInt(), 31)
      datePicker.setSelectedItem(bundle.getDouble("year").toInt(), bundle.getDouble("month").toInt())
      datePicker.setCanLinkage(true)
      datePicker.isWeightEnable = true
      datePicker.setCanLoop(false)//不循环
      datePicker.selectedTextColor = it.resources.getColor(R.color.color_f72c2c)//顶部选中项字体颜色
      datePicker.setLabel("年　　", "月　　 ", "")
      datePicker.textSize = 16
      datePicker.setOuterLabelEnable(false)
      datePicker.setOnDatePickListener(object : DatePicker.OnYearMonthPickListener {
        override fun onDatePicked(year: String?, month: String?) {
          val map = Bundle()
          map.putString("year", year)
          map.putString("month", month)
          mPromise.resolve(Arguments.fromBundle(map))
        }
      })
      datePicker.show()
    }
  }

}
