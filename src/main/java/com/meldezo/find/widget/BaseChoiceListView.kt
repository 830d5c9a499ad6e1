/*
 * Wraps a caller-supplied RecyclerView as a selectable list of strings. Construction configures
 * the RecyclerView, builds the adapter and registers a click handler. Each click updates the
 * selection state, notifies the adapter, then calls the optional callbacks. The item binder reads
 * that same state (selectModeValue, selectedIndex, selectedIndexArray) to decide which rows render
 * as selected, so every change to it must be followed by an adapter notification. Enabling or
 * disabling the view swaps the selection mode and clears all selections.
 */
package com.meldezo.find.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlarel.zombiebase.adapter.DataBindingLiteAdapter
import com.ixlarel.zombiebase.tools.SystemUtil
import com.meldezo.find.R
import com.meldezo.find.databinding.FilterBaseListSelectItemLayoutBinding

open class BaseChoiceListView @JvmOverloads constructor(
    context: Context,
    var recyclerView: RecyclerView,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    var filterCommonCellList: RecyclerView? = null

    private var adapter: DataBindingLiteAdapter<String, *>? = null

    //记录上一次的可点击状态
    var oldSelectModeValue: Int? = null

    //记录选中项下标,-1为不选中
    var selectedIndex = -1

    //记录多选项下标
    var selectedIndexArray = ArrayList<Int>()

    /**
     * 是否可以取消选择
     */
    var canSelectCancel: Boolean = true


    /**
     * This runs before the property initializers declared below it, so initView only registers
     * lambdas that read selectModeValue and the click callbacks later, at bind or click time.
     * initAdapter is open and is called from here, so an override runs before the subclass's own
     * properties are initialized.
     */
    init {
        initView()
    }

    var selectModeValue = SelectModel.SINGLE_ELECTION


    private fun initView() {

        filterCommonCellList = recyclerView
        filterCommonCellList?.apply {
            // The list is a one-column grid until setLayoutManagerSpanCount replaces the layout
            // manager.
            this.layoutManager = GridLayoutManager(this@BaseChoiceListView.context, 1)
            isNestedScrollingEnabled = false
        }
        this.adapter = initAdapter()
        setClickFun()
        filterCommonCellList?.adapter = this.adapter
    }


    private fun setClickFun() {
        adapter?.setOnItemClickFun { _, position ->
            saveSelectedPosition(position)
            // This assumes the view was created with an Activity context; any other Context makes
            // this cast throw.
            SystemUtil.HideSoftInput(context as Activity)
            clickItem?.invoke()
            clickFromPosition?.invoke(position)
        }
    }

    /**
     * 多选或单选逻辑
     *
     * @param position 选中下标
     */
    private fun saveSelectedPosition(position: Int) {
        when (selectModeValue) {
            SelectModel.NO_SELECT_LIST -> return
            SelectModel.SINGLE_ELECTION -> {
                val oldSelect = selectedIndex
                // Worked example with selectedIndex 2: clicking 5 sets it to 5 and refreshes rows
                // 2 and 5. Clicking 5 again sets it to -1 when canSelectCancel is true, and keeps
                // 5 otherwise.
                selectedIndex =
                    if (selectedIndex == position) if (canSelectCancel) {
                        -1
                    } else oldSelect else position
                //通知发生改变的数据更新
                adapter!!.notifyItemChanged(oldSelect)
                adapter!!.notifyItemChanged(position)
            }
            SelectModel.MULTIPLE_SELECTION -> {
                // This toggles membership, so the list holds each selected position at most once,
                // in click order.
                if (selectedIndexArray.contains(position)) {
                    selectedIndexArray.remove(position)
                } else {
                    selectedIndexArray.add(position)
                }
                //通知发生改变的数据更新
                adapter!!.notifyItemChanged(position)
            }
        }
    }

    fun notifyItemChanged(index: Int) {
        adapter?.notifyItemChanged(index)
    }

    open fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * 清除选中状态
     */
    fun cleanSelected() {
        selectedIndex = -1
        selectedIndexArray.clear()
        notifyDataSetChanged()
    }

    open var clickFromPosition: ((Int) -> Unit)? = null
    open var clickItem: (() -> Unit)? = null

    open fun initAdapter(): DataBindingLiteAdapter<String, *> {
        return DataBindingLiteAdapter<String, FilterBaseListSelectItemLayoutBinding>(
            ArrayList(),
            R.layout.filter_base_list_select_item_layout,
            //item 布局的数据绑定变量 id
            6
        ) { mBinding: FilterBaseListSelectItemLayoutBinding, position: Int ->
            mBinding.apply {
                isEnable = this@BaseChoiceListView.isEnabled
                // The value is recomputed on every bind, so a row only shows a selection change
                // after the adapter is notified for that position. NO_SELECT_LIST shows nothing
                // selected.
                isSelected = when (selectModeValue) {
                    SelectModel.MULTIPLE_SELECTION ->
                        selectedIndexArray.contains(position)

                    SelectModel.SINGLE_ELECTION     ->
                        selectedIndex == position

                    else                            -> false
                }
            }

        }

    }

    open fun setRecycleData(mList: List<String>) {
        this.adapter?.setNewList(mList)
    }

    fun getDataList(): List<String>? {
        return this.adapter?.dataList
    }

    fun getDataItem(position: Int): String? {
        return this.adapter?.getPositionData(position)
    }

    open fun setLayoutManagerSpanCount(spanCount: Int = 4) {
        filterCommonCellList?.layoutManager = GridLayoutManager(context, spanCount)
    }

    /**
     * 重写是否可选状态
     * @param enabled 是否可选
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the mode in effect at the first call is captured. A later change to selectModeValue
        // while enabled is overwritten by that first value on the next enable.
        if (oldSelectModeValue == null) oldSelectModeValue = selectModeValue
        if (enabled) {
            selectModeValue = oldSelectModeValue!!
            cleanSelected()
        } else {
            selectModeValue = SelectModel.NO_SELECT_LIST
            cleanSelected()
        }
    }

    class SelectModel {
        companion object {
            // 不可选择
            const val NO_SELECT_LIST = 0

            // 单选
            const val SINGLE_ELECTION = 1

            // 多选
            const val MULTIPLE_SELECTION = 2
        }
    }
}
