/*
 * Adjusts the spacing of TabLayout tabs through reflection and converts dip values to pixels with
 * the context's display density.
 */
package com.ixlarel.zombiebase.tools

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import java.lang.reflect.Field

class ViewTools {
    companion object {
        fun setTabIndicator(context: Context, tabs: TabLayout, leftDip: Int, rightDip: Int) {
            val tabLayout = tabs.javaClass
            var tabStrip: Field? = null
            try {
                // Looks only at the declared fields of the runtime class; if that class lacks
                // mTabStrip, the exception is caught and the tabs stay unchanged.
                tabStrip = tabLayout.getDeclaredField("mTabStrip")
                tabStrip!!.isAccessible = true
                val ll_tab = tabStrip.get(tabs) as LinearLayout
                // Converts dip to pixels: 8 dip at density 2.0 gives 16 px, truncated toward zero.
                val left = (leftDip * getDisplayMetrics(context).density).toInt()
                val right = (rightDip * getDisplayMetrics(context).density).toInt()

                val count = ll_tab.childCount
                for (i in 0 until count) {
                    val child = ll_tab.getChildAt(i)
                    child.setPadding(0, 0, 0, 0)
                    // Zero width with weight 1 splits the strip evenly among the tabs, so the
                    // margins shrink each tab instead of widening the strip.
                    val params = LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    params.leftMargin = left
                    params.rightMargin = right
                    child.layoutParams = params
                    child.invalidate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * dpi信息
         *
         * @param context 上下文
         * @return DisplayMetrics对象
         */
        fun getDisplayMetrics(context: Context): DisplayMetrics {
            return context.getResources().getDisplayMetrics()
        }
    }
}
