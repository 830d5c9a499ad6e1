/*
 * Reads the binding that DataBindingQuickAdapter stored as the item view's tag, cast unchecked to
 * E.
 */
package com.ixlarel.zombiebase.adapter

import android.view.View

import androidx.databinding.ViewDataBinding

import com.ixlarel.zombielibrary.R
import com.chad.library.adapter.base.BaseViewHolder

class DataBindingQuickHolder<E : ViewDataBinding>(var view: View) : BaseViewHolder(view) {
    @Suppress("UNCHECKED_CAST")
    val binding: E
        get() {
            return itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as E
        }
}
