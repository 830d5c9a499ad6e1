/*
 * Drives a paged RecyclerView that can show one header row above the paged items and one
 * network-state row below them. Every view type is a layout resource ID, so getItemViewType,
 * onCreateViewHolder, switchVariableId and switchValue all key off the same three layouts. Adapter
 * positions are shifted by one through getNorPosition whenever a header is present. The header row
 * exists only after the first submitList call. setNetworkState changes the footer in place and
 * sends RecyclerView the matching insert, remove or change notice.
 */
package com.ixlarel.zombiebase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.ixlarel.zombiebase.aacbase.NetworkState
import com.ixlarel.zombielibrary.BR
import com.ixlarel.zombielibrary.R
import com.ixlarel.zombielibrary.databinding.NetworkStateItemBinding

@Suppress("UNCHECKED_CAST")
abstract class DataBindingHeaderPagedListAdapter<T, H>(
        @LayoutRes private val view_item_layout: Int,
        private val brId: Int,
        diffCallback: DiffUtil.ItemCallback<T>,
        private var onBindView: ((ViewDataBinding, Int) -> Unit)? = null
) :
        PagedListAdapter<T, DataBindingHeardPagedListHolder<ViewDataBinding>>(diffCallback) {

    /**
     * Binding variable that receives headerViewData; onBindViewHolder skips setVariable when it is
     * 0.
     */
    abstract val headerViewBRid: Int

    @get:LayoutRes
    abstract val headerItemLayout: Int

    /**
     * Stays false until submitList runs, and no code here sets it back to false.
     */
    var hasHeaderRow = false
    var headerViewData: H? = null
        set(value) {
            field = value
            // A header change can also add or drop its row, so the whole list is redrawn.
            this.notifyDataSetChanged()
        }

    var onHeardFun: ((View, Int) -> Unit)? = null
    var onItemClickFun: ((View, Int) -> Unit)? = null
    var onRetryFun: ((View, Int) -> Unit)? = null
    /**
     * Any status other than LOADED counts as needing the footer row, so the footer is wanted from
     * the start. setNetworkState updates this object's fields rather than replacing it.
     */
    private var networkState: NetworkState = NetworkState.error("")

    fun getHeaderItem(): H? {
        return headerViewData
    }


    open fun onHeardView(viewDataBinding: ViewDataBinding, headerViewData: H?) {}
    open fun onBindView(holder: DataBindingHeardPagedListHolder<ViewDataBinding>, position: Int) {}

    private fun hasExtraRow(): Boolean {
        return networkState != NetworkState.LOADED
    }

    /**
     * viewType is the layout ID returned by getItemViewType. The header and item layouts must
     * differ from each other and from NETWORK_ITEM_LAYOUT, or the first matching branch wins.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingHeardPagedListHolder<ViewDataBinding> {
        val holder: DataBindingHeardPagedListHolder<ViewDataBinding>
        when (viewType) {
            headerItemLayout -> {
                val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.context),
                        headerItemLayout, parent, false
                )
                holder = DataBindingHeardPagedListHolder(viewDataBinding, onHeardFun)
            }
            NETWORK_ITEM_LAYOUT -> {
                val viewDataBinding: ViewDataBinding = DataBindingUtil.inflate<NetworkStateItemBinding>(
                        LayoutInflater.from(parent.context),
                        NETWORK_ITEM_LAYOUT, parent, false
                )
                holder = DataBindingHeardPagedListHolder(viewDataBinding, onRetryFun)
            }
            else -> {
                val viewDataBinding: ViewDataBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        view_item_layout, parent, false
                )
                holder = DataBindingHeardPagedListHolder(viewDataBinding, onItemClickFun)
            }
        }
        return holder
    }

    override fun submitList(pagedList: PagedList<T>?) {
        // The header row appears even for a null list. An empty list still yields one header row,
        // so the full redraw keeps RecyclerView in step with the count before the differ runs.
        hasHeaderRow = true
        if (pagedList == null || pagedList.size == 0) {
            this.notifyDataSetChanged()
        }
        super.submitList(pagedList)
    }


    override fun onBindViewHolder(holder: DataBindingHeardPagedListHolder<ViewDataBinding>, position: Int) {
        val binding: ViewDataBinding = holder.binding
        val itemViewType = getItemViewType(position)
        val switchVariableId = switchVariableId(itemViewType)
        // Only the header, item and footer binding variables are set here, and an ID of 0 means
        // that layout takes no variable.
        if (switchVariableId != 0) {
            binding.setVariable(switchVariableId, switchValue(itemViewType, getNorPosition(position)))
        }
        if (itemViewType == headerItemLayout) {
            onHeardView(binding, headerViewData)
        } else if (itemViewType == view_item_layout) {
            // The lambda given to the constructor runs first, then the overridable hook, and both
            // receive the data index rather than the adapter position.
            onBindView?.invoke(binding, getNorPosition(position))
            onBindView(holder, getNorPosition(position))
        }
        binding.executePendingBindings()
    }


    /**
     * With a header, adapter position 3 maps to paged item 2; the header itself maps to -1, which
     * switchValue ignores for that type.
     */
    private fun getNorPosition(position: Int): Int = if (hasHeaderRow) position - 1 else position

    override fun getItemViewType(position: Int): Int {
        // The header test comes first, so position 0 is never the footer. The footer also needs
        // more than two rows, e.g. header plus one item plus footer.
        return when {
            (hasHeaderRow && position == 0) -> headerItemLayout
            (hasExtraRow() && position == itemCount - 1 && itemCount > 2) -> NETWORK_ITEM_LAYOUT
            else -> view_item_layout
        }
    }

    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // A header with no items still gives one row, and five items give six, or seven with the
        // network row.
        if (hasHeaderRow && itemCount == 0) return 1
        return if (hasHeaderRow && itemCount != 0) {
            super.getItemCount() + if (hasExtraRow()) 2 else 1
        } else super.getItemCount()
    }


    private fun switchVariableId(layoutId: Int): Int {
        return when (layoutId) {
            headerItemLayout -> headerViewBRid
            view_item_layout -> brId
            NETWORK_ITEM_LAYOUT -> com.ixlarel.zombielibrary.BR.ns
            else -> brId
        }
    }

    private fun switchValue(layoutId: Int, position: Int): Any? {
        return when (layoutId) {
            headerItemLayout -> headerViewData
            view_item_layout -> getItem(position)
            NETWORK_ITEM_LAYOUT -> networkState
            else -> getItem(position)
        }

    }

    companion object {
        @LayoutRes
        val NETWORK_ITEM_LAYOUT = R.layout.network_state_item
    }

    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = networkState.copy()
        // Compares the footer before and after the update to decide which notification to send.
        val had_extra = hasExtraRow()
        // Mutates the shared state object, so previousState is a copy taken first and the
        // comparison still sees the old values.
        networkState.msg = newNetworkState?.msg
        networkState.status = newNetworkState?.status!!
        val has_extra = hasExtraRow()
        if (had_extra != has_extra && super.getItemCount() > 0) {
            // itemCount already reflects the new state. With a header and five items, removal
            // drops the count from 7 to 6, so 6 is the old footer index. Insertion raises it to 7,
            // so 6 is the new footer index.
            if (had_extra) notifyItemRemoved(itemCount) else notifyItemInserted(itemCount - 1)
        } else if (had_extra == has_extra && has_extra && previousState != newNetworkState) {
            // The footer stays and only its content differs, so just the last row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }
}
