/*
 * Attaches a regex check to a native EditText found by its React view tag. setFilter queues a UI
 * block ahead of pending UI operations and resolves the view inside it. The filter itself is
 * installed on the UI queue thread, and each later edit is tested against the text it would
 * produce.
 */
package com.meldezo.find.common.react.module

import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIBlock
import com.facebook.react.uimanager.UIManagerModule
import java.util.regex.Pattern

class RNTextInputMaskModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return this.javaClass.simpleName
    }

    @ReactMethod
    fun setFilter(tag: Int, filterStr: String) {
        // 通过React的标记找到对应的View
        val uiManagerModule = reactContext.getNativeModule(UIManagerModule::class.java)
        uiManagerModule.prependUIBlock(object : UIBlock {
            override fun execute(manager: NativeViewHierarchyManager) {
                val view = manager.resolveView(tag) as EditText
                val pattern = Pattern.compile(filterStr)
                reactContext.runOnUiQueueThread {
                    // Example with the pattern ^\d*$: dest "12", an insertion at 2 and source "a"
                    // build "12a". find fails, so "" is returned and the edit is dropped. An empty
                    // source, as on deletion, is always kept.
                    val inputFilter= InputFilter { source, start, end, dest, dstart, dend ->
                        var result: CharSequence? = source
                        if (!TextUtils.isEmpty(result)) {
                            val fullStr = StringBuilder()
                            fullStr.append(dest.subSequence(0, dstart))
                            fullStr.append(result)
                            fullStr.append(dest.subSequence(dend, dest.length))
                            val matcher = pattern.matcher(fullStr)
                            // find accepts a match anywhere in the text, so only anchored patterns
                            // constrain the whole value.
                            if (!matcher.find()) {
                                result = ""
                            }
                        }
                        result
                    }
                    // The filter is stored in the view tag and installed only while that tag is
                    // null, so later calls for the same view keep the first pattern.
                    if (view.tag == null) {
                        view.tag = inputFilter
                        view.filters = view.filters + (view.tag as InputFilter)
                    }
                }
            }
        })
    }
}
