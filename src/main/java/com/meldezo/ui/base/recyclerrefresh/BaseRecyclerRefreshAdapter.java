/*
 * Adapter base that joins pull-to-refresh and paged load-more on a BaseQuickAdapter. A swipe
 * refresh turns load-more off and calls requestData(true); reaching the end of the list disables
 * the swipe layout and calls requestData(false). The subclass fetches the page and hands it to
 * setPageData, which replaces or appends the items, decides from the total count whether more
 * pages remain, and puts up an empty view when nothing is held. Load-more starts disabled and is
 * switched on only when a refresh returns items. The static helpers build empty views for the
 * list.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerRefreshAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> implements
        SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Constructors without a RecyclerView take it from getRecyclerView; those given one bind
     * load-more to it directly.
     */
    public BaseRecyclerRefreshAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        initLoadMore();
    }


    public BaseRecyclerRefreshAdapter(List<T> data) {
        super(data);
        initLoadMore();
    }


    public BaseRecyclerRefreshAdapter(int layoutResId) {
        super(layoutResId);
        initLoadMore();
    }

    void initLoadMore() {
        setOnLoadMoreListener(this, getRecyclerView());
        // Stays off until setPageData receives a refreshed page with items.
        setEnableLoadMore(false);
    }

    public BaseRecyclerRefreshAdapter(int layoutResId, List<T> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        bindLoadMore(recyclerView);
    }

    public BaseRecyclerRefreshAdapter(List<T> data, RecyclerView recyclerView) {
        super(data);
        bindLoadMore(recyclerView);
    }

    public BaseRecyclerRefreshAdapter(int layoutResId, RecyclerView recyclerView) {
        super(layoutResId);
        bindLoadMore(recyclerView);
    }


    void bindLoadMore(RecyclerView recyclerView) {
        setOnLoadMoreListener(this, recyclerView);
        setEnableLoadMore(false);
    }


    @Override
    protected void convert(K helper, T item) {
        convertItemView(helper.itemView, helper, item);
    }


    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while the refresh is pending and comes back with the refreshed page.
        setEnableLoadMore(false);
        requestData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        if (getSwipeRefreshLayout() != null) {
            // Disabled while a page loads; BaseSwipeRefreshApiCallBack.finishRefresh turns it back
            // on.
            getSwipeRefreshLayout().setEnabled(false);
        }
        requestData(false);
    }

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    @Override
    public abstract RecyclerView getRecyclerView();

    public abstract void convertItemView(View convertView, K helper, T item);

    public abstract void requestData(boolean isRefresh);


    /**
     * Trace of the total count. With totalCount -1 the page size decides: 20 items call
     * loadMoreComplete and 12 call loadMoreEnd. Otherwise the items now held are compared with the
     * total: a total of 45 with 40 held loads on, and a last page of 5 brings the count to 45, not
     * above 45, so it ends. A refresh of 8 with a total of 8 calls loadMoreEnd(true) and then, as
     * 8 equals the page size, loadMoreEnd(false).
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
            // An empty or null page clears the list on refresh and ends load-more. The empty view
            // is shown only when the list is empty, and it is first taken out of any earlier
            // parent, since a view can have only one.
            if (isRefresh) {
                setNewData(new ArrayList());
            }
            loadMoreEnd(false);
            if (getData().size() == 0 && emptyView != null) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                setEmptyView(emptyView);
            }
        }
    }


    /**
     * Same as the four-argument form, except that isItemNum goes to loadMoreEnd for a short page
     * without a total and for an empty page, and the empty view is set whenever the list is empty.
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
        return super.onCreateDefViewHolder(parent, viewType);
    }


    public static View createEmptyView(Context context, View.OnClickListener onClickListener, String text) {
        return createEmptyView(context, onClickListener, text, 0);
    }

    /**
     * An imgResId of 0 keeps the layout's own image. The MATCH_PARENT list params let the view
     * fill the list area, and the listener covers the whole view.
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
     * Built the same way, but the listener sits on the action button only.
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
