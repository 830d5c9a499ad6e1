/*
 * Shows search suggestions for the map in a list. It reads the keyword and house type from the
 * fragment arguments, fills a BuildingQueryBean with them and the app's current city, and asks a
 * MapSearchPresenter to load results into the refresh layout and RecyclerView. Tapping a row that
 * holds a MixBuilding hands it to the registered SearchMapTipsListener. searchKeyWord reruns the
 * query with new values. Views are found once by id and cached until onDestroyView clears the
 * cache.
 */
package com.meldezo.ui.map;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.BuildingQueryBean;
import com.calvator.fangtoo.bean.MixBuilding;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.MapSearchPresenter;

public final class MapSearchTipsFragmentKt extends BaseBindFragment implements MapSearchPresenter.IPresenterEvent {
    @Nullable
    private MapSearchTipsFragmentKt.SearchMapTipsListener searchMapTipsListener;
    private MapSearchPresenter listPresenter;
    private int houseType;
    private String keyword;
    /**
     * Maps view ids to views found under the fragment's root, and stays null until the first
     * lookup.
     */
    private HashMap viewCache;
    
    /**
     * This single query object is reused and overwritten by every initReq call.
     */
    private BuildingQueryBean queryBean = new BuildingQueryBean();
    
    @Override
    public int getLayoutId() {
        return R.layout.map_search_tips_fragment_layout;
    }
    
    public final void setSearchMapTipsListener(@Nullable
            MapSearchTipsFragmentKt.SearchMapTipsListener listener) {
        searchMapTipsListener = listener;
    }
    
    @Nullable
    public final MapSearchTipsFragmentKt.SearchMapTipsListener getSearchMapTipsListener() {
        return searchMapTipsListener;
    }
    
    @Override
    public void initViews(@Nullable
            Bundle savedInstanceState) {
        // getArguments must not be null here. The house type defaults to 0 when absent.
        keyword = getArguments().getString("keyword");
        houseType = getArguments().getInt("housetype", 0);
        // The presenter must be created before initReq, which skips loading when it is null.
        initPresenter();
        initReq();
    }
    
    public final void initPresenter() {
        this.listPresenter = new MapSearchPresenter(this);
        MapSearchPresenter presenter = this.listPresenter;
        if (presenter != null) {
            // These views come from the cache, so this must run once the fragment's root view
            // exists, or null is passed.
            presenter.bindViews((SwipeRefreshLayout) getCachedView(R.id.swipe_refresh_layout),
                    (RecyclerView) getCachedView(R.id.rv_list));
        }
        ((RecyclerView) getCachedView(R.id.rv_list)).addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@Nullable BaseQuickAdapter adapter, @Nullable View view, int position) {
            }

            @Override
            public void onItemClick(@Nullable BaseQuickAdapter adapter, @Nullable View view, int position) {
                super.onItemClick(adapter, view, position);
                Object item;
                // A null adapter, or an item that is not a MixBuilding, is ignored; only
                // MixBuilding rows reach the listener.
                if (adapter != null) {
                    item = adapter.getItem(position);
                } else {
                    item = null;
                }
                if (item instanceof MixBuilding) {
                    SearchMapTipsListener listener = MapSearchTipsFragmentKt.this.getSearchMapTipsListener();
                    if (listener != null) {
                        listener.onSelect((MixBuilding) item);
                    }
                }
            }
        });
    }
    
    public final void initReq() {
        queryBean.setCity(MyApplication.getInstance().getCity().getDomain());
        queryBean.setKeyword(keyword);
        queryBean.setIsGetGis(true);
        // House type 0 maps to boost field 1 and type 1 to field 2; any other value, including
        // negatives, maps to 3.
        if (houseType == 0) {
            queryBean.setBoostField(1);
        } else if (houseType == 1) {
            queryBean.setBoostField(2);
        } else {
            queryBean.setBoostField(3);
        }
        MapSearchPresenter presenter = this.listPresenter;
        if (presenter != null) {
            // 第二个参数取默认值 (掩码 2)
            MapSearchPresenter.getListData$default(presenter, queryBean, false, 2, null);
        }
    }
    
    @Override
    public void reloadData() {
        // The presenter's refresh does the reload; nothing happens when no presenter was created.
        super.reloadData();
        MapSearchPresenter presenter = this.listPresenter;
        if (presenter != null) {
            presenter.refresh();
        }
    }
    
    public final void searchKeyWord(@NotNull
            java.lang.String keyword, int houseType) {
        // Both fields are overwritten so that this initReq, and any later one, uses the new
        // search.
        this.keyword = keyword;
        this.houseType = houseType;
        initReq();
    }
    
    @Override
    @NotNull
    public java.lang.String getNoDatainfo() {
        // Fixed message for an empty search result.
        return "\u6ca1\u6709\u641c\u7d22\u5230\u6570\u636e\uff0c\u8bf7\u66f4\u6362\u6761\u4ef6";
    }
    
    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null stored by an earlier failed find counts as a miss and is looked up again; nothing
        // is cached while the root view is null.
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(viewId);
                viewCache.put(viewId, view);
            }
        }
        return view;
    }
    
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared so that a view created later is looked up again instead of reusing
        // views from the destroyed one.
        clearViewCache();
    }
    
    /**
     * Implemented by the host to receive the building picked from the list.
     */
    public static abstract interface SearchMapTipsListener {
        
        public abstract void onSelect(@Nullable
                com.calvator.fangtoo.bean.MixBuilding mixBuilding);
    }
}
