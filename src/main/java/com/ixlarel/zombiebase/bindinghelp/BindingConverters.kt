/*
 * Lets binding expressions assign a Boolean to visibility: true becomes VISIBLE, false becomes
 * GONE rather than INVISIBLE.
 */
package com.ixlarel.zombiebase.bindinghelp

import android.view.View
import androidx.databinding.BindingConversion
import kotlin.jvm.JvmStatic

object BindingConverters{
    @JvmStatic
    @BindingConversion
    fun  booleanToVisibility( visible : Boolean ) : Int{
      return if(visible) View.VISIBLE else View.GONE
    }
}
