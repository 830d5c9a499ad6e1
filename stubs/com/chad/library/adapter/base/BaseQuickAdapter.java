// Stand-in for BaseRecyclerViewAdapterHelper 2.x: list adapter with header, footer, empty view and load-more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A {@link RecyclerView.Adapter} (support library) over a data list: each item is inflated from a
 * layout and bound in {@link #convert}. Rows run: header, items, footer, load-more row; while the
 * list is empty an empty view, once set, takes the place of all of them.
 * <p>
 * Clicks on an item row, or on a child view named in {@link BaseViewHolder#addOnClickListener},
 * go to every {@link OnItemChildClickListener} added to the list with
 * {@code addOnItemTouchListener}; the position is the item's index in {@link #getData()}.
 * <p>
 * The load-more row asks {@link RequestLoadMoreListener#onLoadMoreRequested()} for the next page
 * when it is bound; {@link #loadMoreComplete()}, {@link #loadMoreEnd(boolean)} and
 * {@link #loadMoreFail()} report how the request went.
 * <p>
 * An androidx {@code RecyclerView} can show this adapter too, through
 * {@link #bindToRecyclerView(androidx.recyclerview.widget.RecyclerView)}.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    private int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = false;
    private boolean mLoading = false;
    private boolean mLoadMoreEndGone = false;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    private boolean mOpenAnimationEnable = false;
    private int mLastAnimatedPosition = -1;

    private RecyclerView mRecyclerView;
    private Class<?> mHolderClass;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** The item at {@code position} of {@link #getData()}, or null outside it. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the list; a new page cycle starts for load-more. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoading = false;
            mLoadMoreEndGone = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Appends items after the last one. */
    public void addData(Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            // The empty view, if shown, gives way to the rows.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, newData.size());
        }
    }

    /** Inserts items at {@code position} of {@link #getData()}. */
    public void addData(int position, Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(position, newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + position, newData.size());
        }
    }

    /** Removes the item at {@code position} of {@link #getData()}. */
    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    // ---- header, footer, empty view ----

    /** Shows {@code header} above the items, replacing an earlier header view. */
    public int setHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newFixedLayout(header.getContext());
        }
        putFirst(mHeaderLayout, header);
        notifyDataSetChanged();
        return 0;
    }

    /** Shows {@code footer} below the items, replacing an earlier footer view. */
    public int setFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newFixedLayout(footer.getContext());
        }
        putFirst(mFooterLayout, footer);
        notifyDataSetChanged();
        return 0;
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void putFirst(LinearLayout layout, View view) {
        if (layout.getChildCount() > 0) {
            layout.removeViewAt(0);
        }
        layout.addView(view, 0);
    }

    int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Shown instead of all rows while the list is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                width = lp.width;
                height = lp.height;
            }
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        if (getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    private int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        return mData.isEmpty() ? 1 : 0;
    }

    // ---- load more ----

    /** Called when the load-more row comes into view and the next page is wanted. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        openLoadMore(requestLoadMoreListener);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /** The same for an androidx list (see {@link #bindToRecyclerView(androidx.recyclerview.widget.RecyclerView)}). */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        // The androidx list is ignored, so getRecyclerView keeps what a support-library call set,
        // or null. The library stores the list it is given.
        openLoadMore(requestLoadMoreListener);
    }

    private void openLoadMore(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadMoreEndGone = false;
        mLoadMoreStatus = STATUS_DEFAULT;
    }

    /** Adds or removes the load-more row. */
    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** The requested page arrived and more may follow. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** No more pages: the row says so, or goes away when {@code gone}. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadMoreStatus = STATUS_END;
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** The requested page failed; a tap on the row asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadMoreEndGone) {
            return 0;
        }
        return mData.isEmpty() ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    /**
     * The library asks for the next page only once the bound load-more row is within its preload
     * distance of the end. It posts the request on the RecyclerView when one is known and calls
     * the listener directly otherwise. Here every bind of the row while its status is default
     * posts to the main looper.
     */
    private void autoLoadMore() {
        if (getLoadMoreViewCount() == 0 || mLoadMoreStatus != STATUS_DEFAULT) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        if (!mLoading) {
            mLoading = true;
            // Posted, so that the listener may change the list outside of the layout pass.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoading && mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    /**
     * The library's default load-more row inflates a layout with a progress view and a separate
     * view for each status. This stub builds one centred TextView with 12 dp padding, whose text
     * showLoadMoreStatus swaps. It also offers no way to supply another load-more view.
     */
    private View createLoadMoreView(Context context) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == STATUS_FAIL) {
                    mLoadMoreStatus = STATUS_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        return text;
    }

    private void showLoadMoreStatus(View view) {
        TextView text = (TextView) view;
        switch (mLoadMoreStatus) {
            case STATUS_FAIL:
                text.setText("加载失败，点击重试");
                break;
            case STATUS_END:
                text.setText("没有更多数据了");
                break;
            default:
                text.setText("正在加载中…");
                break;
        }
    }

    // ---- animation ----

    /** Fades each row in the first time it appears. */
    public void openLoadAnimation(int animationType) {
        // The type is ignored here: every row fades in from transparent over 300 ms. The library
        // instead picks an alpha, scale or slide-in animation by the type given.
        mOpenAnimationEnable = true;
    }

    /**
     * Unlike the library, this gives header, footer, empty and load-more rows no full span in a
     * staggered grid. No span lookup is set for a grid layout either, so in a grid each of those
     * rows takes a single cell.
     */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (mOpenAnimationEnable && !isFixedViewType(holder.getItemViewType())
                && holder.getLayoutPosition() > mLastAnimatedPosition) {
            mLastAnimatedPosition = holder.getLayoutPosition();
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headerCount;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /** The view type of the item at {@code position} of {@link #getData()}. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    private static boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case LOADING_VIEW:
                holder = createBaseViewHolder(createLoadMoreView(mContext));
                break;
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClickListeners(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case LOADING_VIEW:
                autoLoadMore();
                showLoadMoreStatus(holder.itemView);
                break;
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    /** Inflates a row layout; subclasses may inflate it another way. */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** Makes a holder of the class given as K by the subclass, or a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        if (mHolderClass == null) {
            mHolderClass = findHolderClass();
        }
        if (mHolderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            if (mHolderClass.isMemberClass() && !Modifier.isStatic(mHolderClass.getModifiers())) {
                Constructor<?> constructor = mHolderClass.getDeclaredConstructor(getClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            Constructor<?> constructor = mHolderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + mHolderClass.getName() + "(View)", e);
        }
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                    return (Class<?>) raw;
                }
            }
        }
        return BaseViewHolder.class;
    }

    /** The list this adapter loads more for, as given to setOnLoadMoreListener. */
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    // ---- clicks ----

    private void bindItemClickListeners(final K holder) {
        // In the library, the click listeners added to the list detect taps from touch events
        // themselves. Here click and long-click listeners are set on every item row, which makes
        // each row clickable. The registered listeners are then found by reading RecyclerView's
        // private mOnItemTouchListeners field.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = dataPosition(holder);
                if (position < 0) {
                    return;
                }
                for (OnItemChildClickListener listener : clickListenersOf(holder.itemView)) {
                    listener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = dataPosition(holder);
                List<OnItemChildClickListener> listeners = clickListenersOf(holder.itemView);
                if (position < 0 || listeners.isEmpty()) {
                    return false;
                }
                for (OnItemChildClickListener listener : listeners) {
                    listener.onItemLongClick(BaseQuickAdapter.this, v, position);
                }
                return true;
            }
        });
    }

    /** Called by {@link BaseViewHolder#addOnClickListener(int)} views. */
    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = dataPosition(holder);
        if (position < 0) {
            return;
        }
        for (OnItemChildClickListener listener : clickListenersOf(holder.itemView)) {
            listener.onItemChildClick(this, view, position);
        }
    }

    private int dataPosition(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = holder.getLayoutPosition();
        }
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        position -= getHeaderLayoutCount();
        return position < mData.size() ? position : -1;
    }

    /**
     * The OnItemChildClickListeners added to the list that shows {@code itemView}. RecyclerView
     * has no getter for its touch listeners, so its field is read.
     */
    private static List<OnItemChildClickListener> clickListenersOf(View itemView) {
        ViewParent parent = itemView.getParent();
        if (!(parent instanceof RecyclerView)) {
            return Collections.emptyList();
        }
        List<OnItemChildClickListener> result = new ArrayList<>();
        try {
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            for (Object listener : (List<?>) field.get(parent)) {
                if (listener instanceof OnItemChildClickListener) {
                    result.add((OnItemChildClickListener) listener);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("RecyclerView touch listeners not readable", e);
        }
        return result;
    }

    // ---- androidx ----

    /** Shows this adapter in an androidx list. */
    public void bindToRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // The library stores the list, refuses a second bind and sets this adapter on it directly.
        // Here a wrapping adapter is set and nothing is stored, so a second bind is not refused
        // and getRecyclerView does not return this list.
        recyclerView.setAdapter(new AndroidxAdapter(this));
    }

    /**
     * Presents a support-library adapter to an androidx RecyclerView: each androidx holder wraps
     * the adapter's own holder, and the adapter's change notices are passed on.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class AndroidxAdapter
            extends androidx.recyclerview.widget.RecyclerView.Adapter<AndroidxAdapter.Holder> {

        static final class Holder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            final BaseViewHolder inner;

            Holder(BaseViewHolder inner) {
                super(inner.itemView);
                this.inner = inner;
            }
        }

        private final BaseQuickAdapter adapter;

        AndroidxAdapter(BaseQuickAdapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    if (itemCount == 1) {
                        notifyItemMoved(fromPosition, toPosition);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder((BaseViewHolder) adapter.createViewHolder(parent, viewType));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            adapter.bindViewHolder(holder.inner, position);
        }

        @Override
        public void onViewAttachedToWindow(Holder holder) {
            adapter.onViewAttachedToWindow(holder.inner);
        }
    }
}
