/*
 * Shows a plain in-memory list in a RecyclerView with a single layout and no header or footer.
 * Each row gets its element through the binding variable bdId, then the optional onBindView
 * lambda. Clicks go to onItemClickFun, which is read only when a holder is created, so it must be
 * set before rows are inflated.
 */
package com.ixlarel.zombiebase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class DataBindingLiteSpinnerAdapter<T, E : ViewDataBinding>(
        private val list: MutableList<T>,
        private val layoutId: Int,
        private val bdId: Int = 0,
        private var onBindView: ((E, Int) -> Unit)? = null

) : RecyclerView.Adapter<DataBindingLiteHolder<E>>() {

    var onItemClickFun: ((View, Int) -> Unit)? = null

    /**
     * Clears and refills the list passed to the constructor, so whoever holds that list sees the
     * change too.
     */
    fun setNewList(listData: List<T>) {
        list.clear()
        list.addAll(listData)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingLiteHolder<E> {
        val binding = DataBindingUtil.inflate<E>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return DataBindingLiteHolder(binding, onItemClickFun)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: DataBindingLiteHolder<E>, position: Int) {
        val mBinding = holder.binding
        // A bdId of 0 means the layout takes no variable, leaving all binding to onBindView.
        if (bdId != 0) {
            mBinding.setVariable(bdId, list[position])
        }
        onBindView?.invoke(mBinding, position)
        mBinding.executePendingBindings()
    }

    override fun getItemCount(): Int = list.size
}
