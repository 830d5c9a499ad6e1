/*
 * Adapts BaseQuickAdapter to data binding. getItemView tags each inflated root view with its
 * binding, DataBindingQuickHolder reads that binding back, and convert fills it for every item.
 */
package com.ixlarel.zombiebase.adapter

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.ixlarel.zombielibrary.R
import com.chad.library.adapter.base.BaseQuickAdapter

open class DataBindingQuickAdapter<E : ViewDataBinding, T>(private val list: MutableList<T>, private val layoutId: Int, private val bdId: Int = 0, open var onBindView: ((binding: E, item: T) -> Unit)? = null) :
        BaseQuickAdapter<T, DataBindingQuickHolder<E>>(layoutId, list) {

    override fun convert(helper: DataBindingQuickHolder<E>, item: T) {
        val bind = helper.binding
        // A bdId of 0 skips setVariable, so only onBindView fills the binding.
        if (bdId != 0) {
            bind.setVariable(bdId, item)
        }
        onBindView?.invoke(bind, item)
        bind.executePendingBindings()
    }


    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        val binding: ViewDataBinding? = DataBindingUtil.inflate(
                mLayoutInflater,
                layoutResId,
                parent,
                false
        )

        // If the layout gives no binding, this falls back to the plain inflated view, which
        // carries no binding tag.
        binding?.let {
            val view = it.root
            view.setTag(R.id.BaseQuickAdapter_databinding_support, it)
            return view
        }
        return super.getItemView(layoutResId, parent)
    }

    /**
     * Refills the same list given to the base class, then redraws every row.
     */
    fun setNewList(listData: List<T>) {
        list.clear()
        list.addAll(listData)
        notifyDataSetChanged()
    }

    fun getItemPosition(item: T?): Int {
        // Returns -1 for a null item or empty data, and also for an absent item through indexOf.
        return if (item == null || mData == null || mData.isEmpty()) {
            -1
        } else {
            mData.indexOf(item)
        }
    }

}
