/*
 * Wraps an externally supplied RecyclerView in a FrameLayout, gives it a data-binding adapter, and
 * tracks which rows are selected according to a mode: none, one index, or a list of indices. A row
 * click goes through saveSelectedPosition, which updates the selection and redraws the affected
 * rows, then hides the soft keyboard and fires both callbacks. The bind lambda reads the mode and
 * selection fields every time a row binds, so those fields must be changed before the matching
 * notify call. setEnabled switches between the remembered mode and the no-selection mode.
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
import com.meldezo.find.databinding.PermissionListSelectItemLayoutBinding

/**
 * 可多选和单选的选择列表
 */
open class PermissionChoiceListView @JvmOverloads constructor(
    context: Context,
    var recyclerView: RecyclerView,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**单选时，当前被选中的位置 */
    var selectedIndex: Int = -1

    /**多选时，当前被选中的位置集合*/
    var selectedIndexArray = ArrayList<Int>()

    /**选择模式变量，很重要，不要忽略 */
    var selectModeValue: Int = 1

    /**
     * In single mode, decides what clicking the already selected row does: true clears the
     * selection to -1, false leaves it selected.
     */
    var canSelectCancel = true

    private var adapter: DataBindingLiteAdapter<ItemBean,*>? = null

    /**暴露点击事件 */
    open var clickItem: (() -> Unit)? = null

    open var clickFromPosition: ((from: Int) -> Unit)? = null

    var filterCommonCellList: RecyclerView? = null

    /**
     * Stays null until the first setEnabled call stores the mode in force then. Every later enable
     * restores that stored value, so a selectModeValue set after that first call is overwritten on
     * the next enable.
     */
    var oldSelectModeValue: Int? = null

    class SelectModel {
        companion object {

            /**无选择列表 */
            const val NO_SELECT_LIST = 0

            /**单选列表 */
            const val SINGLE_ELECTION = 1

            /**多选列表*/
            const val MULTIPLE_SELECTION = 2
        }
    }

    /**
     * Runs during construction, so an overriding initAdapter in a subclass executes before that
     * subclass's own property initializers.
     */
    init {
        initView()
    }

    private fun initView() {
        filterCommonCellList = this.recyclerView
        // One span gives a single column; setLayoutManagerSpanCount replaces this manager later.
        filterCommonCellList?.layoutManager =
            GridLayoutManager(context, 1)  //方便后面动态修改
        filterCommonCellList?.isNestedScrollingEnabled = false
        adapter = this.initAdapter()
        setClickFun()
        filterCommonCellList?.adapter = adapter
    }

    /**
     * 清空选择
     */
    fun cleanSelected() {
        selectedIndex = -1
        selectedIndexArray.clear()
        this.notifyDataSetChanged()
    }


    private fun setClickFun() {
        adapter?.setOnItemClickFun { _, position ->
            saveSelectedPosition(position)
            // The view must be built with an Activity context, otherwise this cast throws before
            // the callbacks run.
            SystemUtil.HideSoftInput(context as Activity)
            clickItem?.invoke()
            clickFromPosition?.invoke(position)
        }
    }

    /**
     * 保存选择的位置
     */
    private fun saveSelectedPosition(position: Int) {
        // NO_SELECT_LIST matches no branch, so clicks leave the selection unchanged while the
        // callbacks still fire.
        when (selectModeValue) {
            SelectModel.SINGLE_ELECTION -> {
                val selectPosition = this.selectedIndex
                // Example: with selectedIndex 2, clicking row 2 gives -1 when cancelling is
                // allowed and 2 otherwise; clicking row 5 gives 5, and rows 2 and 5 are both
                // redrawn below.
                this.selectedIndex =
                    if (selectPosition == position) {
                        if (canSelectCancel)-1 else selectedIndex
                    } else  position
                adapter!!.notifyItemChanged(selectPosition)
                adapter!!.notifyItemChanged(position)
            }
            SelectModel.MULTIPLE_SELECTION -> {
                if (selectedIndexArray.contains(position)) {
                    // With an Int argument on a MutableList<Int>, Kotlin removes the matching
                    // value, not the entry at that index.
                    selectedIndexArray.remove(position)
                } else {
                    selectedIndexArray.add(position)
                }
                adapter!!.notifyItemChanged(position)
            }
        }
    }

    fun notifyItemChanged(position: Int) {
        this.adapter?.notifyItemChanged(position)
    }

    open fun notifyDataSetChanged() {
        this.adapter?.notifyDataSetChanged()
    }

    open fun initAdapter(): DataBindingLiteAdapter<ItemBean, *> {
        return DataBindingLiteAdapter(mutableListOf<ItemBean>(),
           R.layout.permission_list_select_item_layout)
        { binding: PermissionListSelectItemLayoutBinding, i: Int ->
            val dataItem = getDataItem(i)
            if (dataItem != null) {
                // data binding variable ids of the item layout
                binding.setVariable(17, dataItem.str1)
                binding.setVariable(20, dataItem.str2)
                binding.setVariable(11, dataItem.icon)

            }
            binding.isEnable = this.isEnabled
            // Rows count as selected only in the single or multiple mode, so disabling (mode 0)
            // draws every row unselected.
            binding.isSelected = when (this.selectModeValue) {
                SelectModel.SINGLE_ELECTION -> {
                    selectedIndex == i
                }
                SelectModel.MULTIPLE_SELECTION -> {
                    selectedIndexArray.contains(i)
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Appends indices 0 until size that are not yet selected; three items add 0, 1 and 2. The existing set is not cleared
     * and no rows are redrawn here.
     */
    fun onSelectedAll(mList:  List<ItemBean>) {
        val count = mList.size
        if (count > 0) {
            for (i in 0 until count) {
                if (!selectedIndexArray.contains(i)) selectedIndexArray.add(i)
            }
        }
    }

    /**
     * Replaces the rows without resetting the selection, so stored indices now point at positions
     * in the new list.
     */
    open fun setRecycleData(mList: MutableList<ItemBean>) {
        adapter?.setNewList(mList)
    }

    fun getDataList() : List<ItemBean>?{
        return adapter?.getDataList()
    }

    fun getDataItem(position: Int) : ItemBean?{
        return adapter?.getPositionData(position)
    }

    /**
     * Each call builds a fresh GridLayoutManager; without an argument the grid gets 4 columns.
     */
    open fun setLayoutManagerSpanCount(spanCount : Int = 4) {
        filterCommonCellList?.layoutManager =
            GridLayoutManager(context, spanCount)
    }

    class ItemBean {

        var str1: String ?=null

        var str2: String ?=null

        var icon : Int ?=null

    }

    /**
     * Example: in mode 2, setEnabled(false) stores 2 and switches to 0; setEnabled(true) restores
     * 2. Both directions clear the selection and redraw all rows.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (this.oldSelectModeValue == null){
            oldSelectModeValue = this.selectModeValue
        }
        if (enabled){
            selectModeValue = this.oldSelectModeValue!!
            this.cleanSelected()
        }else
        {
            selectModeValue = SelectModel.NO_SELECT_LIST
            this.cleanSelected()
        }
    }
}
