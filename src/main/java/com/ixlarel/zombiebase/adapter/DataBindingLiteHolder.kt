/*
 * Wraps one binding as a view holder and passes every click on its root view to the callback,
 * along with the raw adapter position.
 */
package com.ixlarel.zombiebase.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class DataBindingLiteHolder<E : ViewDataBinding>(
        var binding: E,
        var onItemClickFun: ((View, Int) -> Unit)? = null

) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    init {
        this.binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        onItemClickFun?.invoke(v, adapterPosition)
    }
}
