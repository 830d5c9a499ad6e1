/*
 * Binds paged list items into data-binding item views. onCreateViewHolder inflates layoutRes
 * without attaching it to the parent. It wraps the binding in a holder along with the current
 * click callback. onBindViewHolder puts the item at each position into variableId, runs the
 * optional hook, and then flushes the bindings.
 */
package com.ixlarel.zombiebase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

open class DataBindingPagedListLiteAdapter<T, E : ViewDataBinding>(private var layoutRes: Int, private var variableId: Int, diffCallback: DiffUtil.ItemCallback<T>, private var onBindView: ((binding: ViewDataBinding, position: Int) -> Unit)? = null) :
        PagedListAdapter<T, DataBindingLiteHolder<E>>(diffCallback) {
    /**
     * Set this before holders are created, since each holder keeps the value it was handed.
     */
    var onItemClickFun: ((view: View, position: Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingLiteHolder<E> {
        val bind: E = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                layoutRes,
                parent,
                false
        )
        return DataBindingLiteHolder(bind, onItemClickFun)
    }


    override fun onBindViewHolder(holder: DataBindingLiteHolder<E>, position: Int) {
        val bind = holder.binding
        bind.setVariable(variableId, getItem(position))
        onBindView?.invoke(bind, position)
        // Applies the new values now, so a recycled view never shows the previous item.
        bind.executePendingBindings()
    }
}
