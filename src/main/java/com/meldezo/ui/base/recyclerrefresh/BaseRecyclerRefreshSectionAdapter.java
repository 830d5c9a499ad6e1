/*
 * Refresh and paging base over a BaseSectionQuickAdapter, where SectionEntity items are either
 * section headers or ordinary rows. Headers go through convertHead to convertHeadView. Rows go
 * through convert and convertSection to convertItemView with the row's itemView, each cast to T
 * and K without a check. A swipe refresh requests the first page and reaching the end requests the
 * next. setPageData then stores the items and settles whether load-more stays open.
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
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerRefreshSectionAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseSectionQuickAdapter implements
        SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Takes the row layout and the header layout; the RecyclerView used for load-more comes from
     * getRecyclerView.
     */
    public BaseRecyclerRefreshSectionAdapter(int layoutResId, int sectionHeadResId, List data
    ) {
        super(layoutResId, sectionHeadResId, data);
        initLoadMore();
    }

    void initLoadMore() {
        setOnLoadMoreListener(this, getRecyclerView());
        // Load-more starts off; a refresh that returns items turns it on.
        setEnableLoadMore(false);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, SectionEntity item) {
        convertHeadView((K) baseViewHolder, (T) item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        convertSection((K) baseViewHolder, (T) o);
    }

    protected void convertSection(K helper, T item) {
        convertItemView(helper.itemView, helper, item);
    }

    @Override
    public void onRefresh() {
        // Refresh turns load-more off; it returns in setPageData once the refreshed page holds
        // items.
        setEnableLoadMore(false);
        requestData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        if (getSwipeRefreshLayout() != null) {
            // Swipe refresh is disabled during a page load; the callback's finishRefresh
            // re-enables it.
            getSwipeRefreshLayout().setEnabled(false);
        }
        requestData(false);
    }

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    @Override
    public abstract RecyclerView getRecyclerView();

    public abstract void convertItemView(View convertView, K helper, T item);

    public abstract void convertHeadView(K helper, T item);

    public abstract void requestData(boolean isRefresh);


    /**
     * Refresh replaces the list and enables load-more; otherwise the page is appended. The counts
     * include header entries, since headers sit in the same data list. With totalCount -1, a page
     * of 20 entries keeps load-more open and one of 15 ends it. With totalCount 50 and 35 entries
     * held, load-more stays open. An empty or null page clears the list on refresh, ends
     * load-more, and sets emptyView if nothing is left.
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
     * isItemNum replaces isRefresh in loadMoreEnd for a short page without a total, and replaces
     * false for an empty page; everything else matches the four-argument form.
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
     * An imgResId of 0 leaves the layout's default image. The MATCH_PARENT params make the view
     * fill the list, and the listener is on the whole view.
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
     * The listener goes on the action button only, with actionName as its label.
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
