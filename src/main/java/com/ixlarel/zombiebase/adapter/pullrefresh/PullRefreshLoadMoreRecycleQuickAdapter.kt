/*
 * Connects a data-binding list adapter to pull-to-refresh and load-more paging, both routed
 * through loadDataFun with currentPageNum. Refresh resets the page and blocks load-more, while
 * load-more disables the refresh layout. The caller returns each page through setDataToAdapter,
 * which replaces or appends rows, decides whether paging ends and advances the page. It then calls
 * loadOncePageDataEnd to restore the refresh layout.
 */
package com.ixlarel.zombiebase.adapter.pullrefresh

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixlarel.zombiebase.adapter.DataBindingQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class PullRefreshLoadMoreRecycleQuickAdapter<E : ViewDataBinding, T>(
    list: MutableList<T>,
    layoutId: Int,
    bdId: Int = 0,
    onBindView: ((E, T) -> Unit)? = null
) : DataBindingQuickAdapter<E, T>(
    list,
    layoutId,
    bdId,
    onBindView
),
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    var loadDataFun: ((Int) -> Unit)? = null

    var noDataTextView: View? = null

    var swipeRefreshLayout: SmartRefreshLayout? = null

    open var startPageNum: Int = 1

    /**
     * Page requested by the next loadDataFun call; setDataToAdapter increments it after every
     * result, even an empty one.
     */
    var currentPageNum: Int = startPageNum

    fun setOnLoadMoreListener(recyclerView: RecyclerView) {
        super.setOnLoadMoreListener(this, recyclerView)
    }

    override fun onLoadMoreRequested() {
        // Blocks a pull from resetting currentPageNum while this page loads; loadOncePageDataEnd
        // re-enables it.
        swipeRefreshLayout?.isEnabled = false
        loadDataFun?.let {
            it(currentPageNum)
        }
    }

    override fun onRefresh() {
        currentPageNum = startPageNum
        //设置上拉加载更多失效，防止获取数据时候用户去上拉，导致错误。
        setEnableLoadMore(false)
        loadDataFun?.let {
            it(currentPageNum)
        }
    }

    fun setDataToAdapter(
        dataList: MutableList<out T>?,
        mTotal: Int = -1,
        isReload: Boolean,
        isEnd: Boolean = false
    ) {
        if (dataList != null && dataList.isNotEmpty()) {
            if(isReload){
                setNewData(dataList as MutableList<T>)
                setEnableLoadMore(true)
                loadMoreEnd(false)
            } else {
                addData(dataList)
            }
            if (isEnd) {
                loadMoreEnd(false)
            } else if (mTotal == -1) {
                // With no total given, 20 or more items counts as a full page, so more may follow;
                // 15 items ends paging.
                if (dataList.size >= 20) {
                    loadMoreComplete()
                } else {
                    loadMoreEnd(false)
                }
            } else {
                // data already holds the added rows, so with mTotal 45 and 40 shown loading
                // continues, and at 45 it ends.
                if (mTotal > data.size) {
                    loadMoreComplete()
                } else {
                    loadMoreEnd(false)
                    if (mTotal == dataList.size) loadMoreEnd(false)
                }
            }
        } else {
            if (isReload) {
                currentPageNum = startPageNum
                setNewData(ArrayList<T>())
            }
            loadMoreEnd(false)
            // The empty view is shown only when no rows remain, and it is detached from any old
            // parent first.
            if (data.size == 0) {
                if (null != noDataTextView) {
                    if (null != noDataTextView) {
                        (noDataTextView!!.getParent() as? ViewGroup)?.removeView(noDataTextView)
                    }
                    setEmptyView(noDataTextView)
                }
            }
        }
        currentPageNum++
    }

    /**
     * Call after each load so the refresh layout is enabled again and its spinner stops.
     */
    fun loadOncePageDataEnd() {
        swipeRefreshLayout?.let {
            it.isEnabled = true
            it.finishRefresh() //等数据都加载完，这个方法要调
        }
    }

}
