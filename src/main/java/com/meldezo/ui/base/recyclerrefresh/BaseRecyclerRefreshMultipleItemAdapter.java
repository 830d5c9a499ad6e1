/*
 * Same refresh and paging scheme over a BaseMultiItemQuickAdapter, for items that implement
 * MultiItemEntity so rows can differ by type. The library class is used raw, so convert, getItem
 * and onCreateDefViewHolder cast its Object and BaseViewHolder values to T and K without a check.
 * A swipe refresh calls requestData(true) and reaching the list end calls requestData(false). The
 * fetched page then comes back through setPageData, which stores it and settles whether load-more
 * stays open.
 */
package com.meldezo.ui.base.recyclerrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerRefreshMultipleItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter implements
        SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Routes through convertItem, which passes getConvertView as the row view.
        convertItem((K) baseViewHolder, (T) o);
    }

    @Override
    public Object getItem(int position) {
        // Goes through getItemAt, which takes the library's item and casts it to T.
        return getItemAt(position);

    }

    /**
     * The raw-list constructor takes the RecyclerView from getRecyclerView; the other is given it.
     */
    public BaseRecyclerRefreshMultipleItemAdapter(List data) {
        super(data);
        initLoadMore();
    }

    void initLoadMore() {
        setOnLoadMoreListener(this, getRecyclerView());
        // Load-more stays off until a refreshed page with items arrives.
        setEnableLoadMore(false);
    }


    public BaseRecyclerRefreshMultipleItemAdapter(List<T> data, RecyclerView recyclerView) {
        super(data);
        bindLoadMore(recyclerView);
    }

    void bindLoadMore(RecyclerView recyclerView) {
        setOnLoadMoreListener(this, recyclerView);
        setEnableLoadMore(false);
    }


    protected void convertItem(K helper, T item) {
        convertItemView(helper.getConvertView(), helper, item);
    }

    public T getItemAt(int position) {
        return (T) super.getItem(position);
    }

    @Override
    public void onRefresh() {
        // Refresh disables load-more until setPageData re-enables it with the new first page.
        setEnableLoadMore(false);
        requestData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        if (getSwipeRefreshLayout() != null) {
            // The swipe layout stays disabled until the callback's finishRefresh.
            getSwipeRefreshLayout().setEnabled(false);
        }
        requestData(false);
    }

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    @Override
    public abstract RecyclerView getRecyclerView();

    public abstract void convertItemView(View view, K helper, T item);

    public abstract void requestData(boolean isRefresh);


    /**
     * Replaces the list on refresh and appends otherwise. A total of -1 means unknown, so a page
     * of 20 or more keeps load-more open and a shorter one ends it. Otherwise load-more stays open
     * only while the total exceeds the items held, for example a total of 30 with 20 held. An
     * empty or null page clears the list on refresh, ends load-more, and sets emptyView when
     * nothing is held.
     */
    public void setPageData(List data, long totalCount, boolean isRefresh, View emptyView) {
        if (data != null && data.size() > 0) {
            if (isRefresh) {
                setNewData(data);
                setEnableLoadMore(true);
            } else {
                addData(data);
            }

            if (totalCount == -1) {
                if (data.size() >= 20) {
                    loadMoreComplete();
                } else {
                    loadMoreEnd(isRefresh);
                }
            } else if (totalCount > getData().size()) {
                loadMoreComplete();
            } else {
                loadMoreEnd(isRefresh);
                if (totalCount == data.size()) {
                    loadMoreEnd(false);
                }
            }
        } else {
            if (isRefresh) {
                setNewData(new ArrayList());
            }
            loadMoreEnd(false);
            if (getData().size() == 0) {
                setEmptyView(emptyView);
            }
        }
    }


    /**
     * Like the four-argument form, but isItemNum is what loadMoreEnd receives when a page with no
     * total is short and when a page is empty.
     */
    public void setPageData(List data, long totalCount, boolean isRefresh, View emptyView, boolean isItemNum) {
        if (data != null && data.size() > 0) {
            if (isRefresh) {
                setNewData(data);
                setEnableLoadMore(true);
            } else {
                addData(data);
            }

            if (totalCount == -1) {
                if (data.size() >= 20) {
                    loadMoreComplete();
                } else {
                    loadMoreEnd(isItemNum);
                }
            } else if (totalCount > getData().size()) {
                loadMoreComplete();
            } else {
                loadMoreEnd(isRefresh);
                if (totalCount == data.size()) {
                    loadMoreEnd(false);
                }
            }
        } else {
            if (isRefresh) {
                setNewData(new ArrayList());
            }
            loadMoreEnd(isItemNum);
            if (getData().size() == 0) {
                setEmptyView(emptyView);
            }
        }
    }


    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return (K) super.onCreateDefViewHolder(parent, viewType);
    }


    public static View createEmptyView(Context context, View.OnClickListener onClickListener, String text) {
        return createEmptyView(context, onClickListener, text, 0);
    }

    /**
     * An imgResId of 0 keeps the layout's image; the view fills the list and the whole view takes
     * the click.
     */
    public static View createEmptyView(Context context, View.OnClickListener onClickListener, String text, int imgResId) {
        View view = View.inflate(context, R.layout.common_nodataview_layout, null);   // 空配置
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        TextView textView = (TextView) view.findViewById(R.id.nodata_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.nodata_imgview);

        if (imgResId != 0) {
            imageView.setImageResource(imgResId);
        }
        textView.setText(text);
        view.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * Here only the action button takes the click, labelled with actionName.
     */
    public static View createActionEmptyView(Context context, View.OnClickListener onClickListener, String text, String actionName, int imgResId) {
        View view = View.inflate(context, R.layout.no_data_have_action_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        TextView textView = (TextView) view.findViewById(R.id.nodata_text);
        Button actionBtn = (Button) view.findViewById(R.id.action_btn);
        ImageView imageView = (ImageView) view.findViewById(R.id.nodata_imgview);

        if (imgResId != 0) {
            imageView.setImageResource(imgResId);
        }
        textView.setText(text);
        actionBtn.setText(actionName);
        actionBtn.setOnClickListener(onClickListener);
        return view;
    }

}
