/*
 * Bridges React Native JavaScript to native Android dialogs built by DialogBuilder. Each method
 * runs against the current activity and does nothing when there is none. Button and choice dialogs
 * store the caller's promise in one shared field, and their click listeners resolve it with a
 * string: the callback string passed for that button or the chosen item. The loading dialog is
 * cached together with the activity it was built for, so it can be reused. getConstants exports
 * the Android Gravity values that JavaScript can pass to showChoiceDialog.
 */
package com.meldezo.find.common.react.module

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.Gravity
import com.ixlarel.zombiebase.DialogBuilder
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray

/**
 * Each dialog method is exposed to JavaScript through ReactMethod and reads currentActivity at
 * call time.
 */
class DialogModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * One loading dialog is kept and reused across calls. It is created on the first show, again
     * when the activity changes, and otherwise only hidden, never cleared.
     */
    private var currentDialog: Dialog? = null

    /**
     * The activity that owns currentDialog, compared by identity so a dialog is never reused on a
     * different activity instance.
     */
    private var currentDialogActivity: Activity? = null

    /**
     * Every method except showLoadingDialog overwrites this before showing its dialog, and
     * listeners read it at click time.
     * A click therefore resolves the promise of the latest call, not of the call that opened that
     * dialog.
     */
    lateinit var mPromise: Promise

    /**
     * The bridge registers the module under this name, so renaming the class changes the name
     * JavaScript must use.
     */
    override fun getName(): String {
        return this::class.java.simpleName
    }

    @ReactMethod
    fun showLoadingDialog(show: Boolean, promise: Promise) {
        try {

            // A missing or destroyed activity skips the whole call, because a dialog cannot be
            // shown on a window that is gone.
            currentActivity?.takeIf { !it.isDestroyed }?.apply {
                if (show) {
                    // After an activity is recreated, for example on rotation, currentActivity is
                    // a new instance, so a fresh dialog is built instead of reshowing the old one.
                    if (currentDialog == null || currentDialogActivity !== this) {
                        // The dialog returned by DialogBuilder becomes the cached one for later
                        // show and hide calls.
                        currentDialog = DialogBuilder.showLoading(this)
                        currentDialogActivity = this
                    } else currentDialog?.show()
                } else {
                    // Hiding only dismisses the dialog; the reference is kept so the next show can
                    // reuse it.
                    currentDialog?.takeIf { it.isShowing }?.dismiss()
                }
            }
        } catch (e: Exception) {

        }
    }

    @ReactMethod
    fun showSBTSDialog(
        message: String,
        callback: String?,
        cancelable: Boolean,
        promise: Promise
    ) {
        // The promise is stored before the activity check, so it replaces any earlier pending
        // promise even when no dialog appears.
        mPromise = promise


        currentActivity?.apply {

            // With a null callback the listener is null too, and DialogBuilder receives no click
            // handler for that button.
            val listener = callback?.let {
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        // The listener reads the field at click time rather than capturing the
                        // promise parameter, and resolves with the callback string so JavaScript
                        // knows which button fired.
                        mPromise.resolve(it)
                    }
                }
            }

            DialogBuilder.showSBTSDialog(this, message, listener, cancelable)

        }
    }


    @ReactMethod
    fun showSBTSDoubleDialog(
        message: String,
        negativeCallback: String?,
        positiveCallback: String?,
        cancelable: Boolean,
        promise: Promise
    ) {
        mPromise = promise

        currentActivity?.apply {

            // Each button resolves with its own string: with negativeCallback "no" and
            // positiveCallback "yes", tapping the positive button resolves "yes".
            val negativeListener = negativeCallback?.let {
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        mPromise.resolve(it)
                    }
                }
            }
            val positiveListener = positiveCallback?.let {
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        mPromise.resolve(it)
                    }
                }
            }

            DialogBuilder.showSBTSDoubleDialog(
                this,
                message,
                negativeListener,
                positiveListener,
                cancelable
            )

        }
    }


    @ReactMethod
    fun showAlertViewWithCancelAndCustomOk(
        message: String,
        okTitle: String,
        positiveCallback: String?,
        negativeCallback: String?,
        cancelable: Boolean,
        promise: Promise
    ) {
        mPromise = promise

        currentActivity?.apply {

            val negativeListener = negativeCallback?.let {
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        mPromise.resolve(it)
                    }
                }
            }
            val positiveListener = positiveCallback?.let {
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        mPromise.resolve(it)
                    }
                }
            }

            // The title here is a fixed literal rather than a value passed from JavaScript;
            // okTitle names the positive button.
            DialogBuilder.showSBTSDoubleDialogOk(
                this,
                message,
                negativeListener,
                positiveListener,
                cancelable,
                "提示",
                okTitle
            )

        }
    }


    @ReactMethod
    fun showAlertViewWithCancelAndCustomOkTitle(
        title: String,
        message: String,
        okTitle: String,
        cancelTitle: String,
        positiveCallback: String?,
        negativeCallback: String?,
        cancelable: Boolean,
        promise: Promise
    ) {
        mPromise = promise

        currentActivity?.apply {

            val negativeListener = negativeCallback?.let {
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        mPromise.resolve(it)
                    }
                }
            }
            val positiveListener = positiveCallback?.let {
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        mPromise.resolve(it)
                    }
                }
            }

            // The negative listener comes before the positive one here, which is the reverse of
            // the method's own parameter order.
            DialogBuilder.showSBTSDoubleDialogOkAndCancel(
                this,
                message,
                negativeListener,
                positiveListener,
                cancelable,
                title,
                okTitle,
                cancelTitle
            )

        }
    }


    @ReactMethod
    fun showAlertViewWithNewView(
        title: String,
        message: String,
        okTitle: String,
        cancelTitle: String,
        positiveCallback: String?,
        negativeCallback: String?,
        cancelable: Boolean,
        promise: Promise
    ) {
        mPromise = promise

        currentActivity?.apply {

            val negativeListener = negativeCallback?.let {
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        mPromise.resolve(it)
                    }
                }
            }
            val positiveListener = positiveCallback?.let {
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        mPromise.resolve(it)
                    }
                }
            }

            // The arguments are the same as in showAlertViewWithCancelAndCustomOkTitle; only the
            // DialogBuilder method differs.
            DialogBuilder.showSBTSDoubleDialogNewView(
                this,
                message,
                negativeListener,
                positiveListener,
                cancelable,
                title,
                okTitle,
                cancelTitle
            )

        }
    }


    @ReactMethod
    fun showSingleChoiceDialog(title: String, listStr: ReadableArray, promise: Promise) {
        mPromise = promise
        // get array from ReadableArray
        val list = listStr.toArrayList();

        // Convert ArrayList to Array
        val ss = list.toArray();
        // Every element must be a string; any other type throws ClassCastException here, before a
        // dialog is shown.
        val sss = ss.map { it as String }.toTypedArray()

        currentActivity?.apply {
            // Passing -1 as the checked item means no item starts selected. The callback receives
            // the tapped index, so for ["A", "B"] a tap on index 1 resolves "B".
            DialogBuilder.showSingleChoiceDialog(
                this,
                title,
                sss,
                -1
            ) { i: Int ->
                mPromise.resolve(sss[i])
            }
        }
    }


    /**
     * This dialog takes no promise, and jsonStr is handed to DialogBuilder unchanged without being
     * parsed here.
     */
    @ReactMethod
    fun showPhoneInfoDialog(title: String, jsonStr: String) {

        currentActivity?.apply {
            DialogBuilder.showCallPhoneListViewDialog(
                this,
                title,
                jsonStr
            )
        }
    }

    /**
     * @param checkedItem -1 不选中
     */
    @ReactMethod
    fun showChoiceDialog(
        titleStr: String = "",
        items: ReadableArray,
        checkedItem: Int,
        gravity: Int = Gravity.CENTER,
        x: Int? = applyDimen(16f),
        y: Int? = applyDimen(56f),
        promise: Promise
    ) {
        // The items are flattened and cast the same way as in showSingleChoiceDialog, and the
        // tapped index is mapped back to its string.
        mPromise = promise
        // get array from ReadableArray
        val list = items.toArrayList();

        // Convert ArrayList to Array
        val arrays = list.toArray();
        val strArrays = arrays.map { it as String }.toTypedArray()

        currentActivity?.apply {
            // The dialog is shown only when both offsets are present.
            if (x != null && y != null) {
                DialogBuilder.showChoiceDialog(
                    this,
                    titleStr,
                    strArrays,
                    checkedItem,
                    gravity,
                    applyDimen(x.toFloat()),
                    applyDimen(y.toFloat())
                ) { i ->
                    mPromise.resolve(strArrays[i])
                }
            }
        }
    }


    /**
     * These values show up as constants on the module in JavaScript. Gravity values are bit flags,
     * so a caller can combine them, for example TOP | LEFT, and pass the result as gravity.
     */
    override fun getConstants(): Map<String, Any>? {
        val map: MutableMap<String, Any> = HashMap()
        map["TOP"] = Gravity.TOP
        map["LEFT"] = Gravity.LEFT
        map["START"] = Gravity.START
        map["RIGHT"] = Gravity.RIGHT
        map["END"] = Gravity.END
        map["BOTTOM"] = Gravity.BOTTOM
        map["CENTER"] = Gravity.CENTER
        map["CENTER_HORIZONTAL"] = Gravity.CENTER_HORIZONTAL
        map["CENTER_VERTICAL"] = Gravity.CENTER_VERTICAL

        return map
    }


    /**
     * Converts dp to pixels using the activity's display metrics and cuts off the fraction: 10 dp
     * at density 2.625 gives 26.25, which becomes 26. With no activity, or no resources, the
     * result is 0.
     */
    private fun applyDimen(value: Float, context: Context? = currentActivity): Int {
        return context?.resources?.run {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                displayMetrics
            )
        }?.toInt() ?: 0
    }


}
