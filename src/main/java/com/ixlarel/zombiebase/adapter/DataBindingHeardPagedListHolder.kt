/*
 * Wraps one binding as a view holder and reports clicks on its root view to the given callback.
 * The position is reduced by one so that it matches the data index under a header.
 */
package com.ixlarel.zombiebase.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class DataBindingHeardPagedListHolder<E : ViewDataBinding>(
        var binding: E,
        var onItemClickFun: ((View, Int) -> Unit)? = null

) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    init {
        this.binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Position 0, the header, is passed unchanged, as is -1 when the holder is unbound.
        if (adapterPosition > 0) {
            onItemClickFun?.invoke(v, adapterPosition - 1)
        } else {
            onItemClickFun?.invoke(v, adapterPosition)
        }
    }
}
