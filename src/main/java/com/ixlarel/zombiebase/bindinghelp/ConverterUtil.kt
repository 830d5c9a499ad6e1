/*
 * Static helper for binding expressions that tests whether an Int equals zero.
 */
package com.ixlarel.zombiebase.bindinghelp

import kotlin.jvm.JvmStatic

object ConverterUtil {
    @JvmStatic
    fun isZero(number: Int): Boolean {
        return number == 0
    }
}
