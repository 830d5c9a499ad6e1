/*
 * Searches Baidu points of interest within a city and lists the distinct bus lines it finds, one
 * name per row. loadBusLines stores the search option; searchPoi sets the option's page number,
 * starts searchInCity and installs a result listener. The listener keeps bus-line results, cleans
 * and de-duplicates their names, and hands them to the adapter as one page. Paging is zero-based
 * and lives in the option's own page number, and refresh and the adapter's load-more both reuse
 * the last stored option. A failed search clears the loading state, shows a toast and reports an
 * error to the view.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.Bus;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

public class BusLinePage extends BaseListPresenter {
    private BusLineView view;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new BusLineAdapter();
    }

    /**
     * One PoiSearch is created per page object and reused for every query; each search replaces
     * its result listener.
     */
    private PoiSearch poiSearch;

    public BusLinePage(BusLineView view) {
        super(view);
        this.view = view;
        poiSearch = PoiSearch.newInstance();
    }

    @Override
    public void refresh() {
        requestPage(true);
        DebugLog.debug("liqing", "reloadData");
    }

    /**
     * The last option given to loadBusLines. It is null until then, and searchPoi does nothing
     * while it is null.
     */
    private PoiCitySearchOption searchOption;

    public void loadBusLines(PoiCitySearchOption searchOption, boolean refresh) {
        this.searchOption = searchOption;
        requestPage(refresh);
        DebugLog.debug("liqing", "getListData");
    }

    private void requestPage(boolean refresh) {
        DebugLog.debug("liqing", "sendGetDataService");
        searchPoi(refresh);
    }

    private void searchPoi(final boolean refresh) {
        if (searchOption == null) return;
        DebugLog.debug("liqing", "reqDataList");
        // A refresh asks for page 0. Load-more asks for the option's current page plus one, read
        // from its mPageNum field: after pages 0 and 1, it requests page 2.
        searchOption.pageNum(refresh ? 0 : searchOption.mPageNum + 1);
        poiSearch.searchInCity(searchOption);
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // Only a non-null result whose error is NO_ERROR is listed. Every other error code
                // takes the failure branch.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    view.hideLoading();
                    view.setLoading(false);
                    List<PoiInfo> poiInfos = result.getAllPoi();
                    // A missing result list is treated as empty, which gives an empty page.
                    if (poiInfos == null) {
                        poiInfos = new ArrayList<PoiInfo>();
                    }
                    final ArrayList<Bus> buses = new ArrayList<Bus>();
                    for (PoiInfo p : poiInfos) {
                        // Points of interest of any other type are skipped.
                        if (p.type == PoiInfo.POITYPE.BUS_LINE) {
                            String name = StringUtils.cleanBusName(p.name);
                            DebugLog.debug("liqing", "poi:" + p.address + "/" + p.name
                                    + "/" + p.describeContents());
                            if (!StringUtils.isEmpty(name)) {
                                // Names are compared after cleaning, so two results whose names
                                // clean to the same text give one row. Duplicates are checked only
                                // within this page, not against earlier pages.
                                if (!containsBus(buses, name)) {
                                    Bus bus = new Bus();
                                    // Every row gets id 0; only the name is used.
                                    bus.setId(0L);
                                    bus.setName(name);
                                    buses.add(bus);
                                }
                            }
                        }
                    }
                    // The third argument is true only when the result is page 0, so the adapter
                    // treats the first page as a reset. A total of -1 is passed, and the empty
                    // view has empty text.
                    getAdapter().setPageData(buses, -1, result.getCurrentPageNum() == 0, createEmptyView(""));
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    view.hideLoading();
                    view.setLoading(false);
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(false);
                    // On failure the user gets both a toast and the view's error display.
                    ToastUtils.showQuickToast(MyApplication.getInstance().getString(R.string.toast_cant_find_busline));
                    view.showError("网络错误");
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult indoorResult) {

            }
        });
    }

    /**
     * Linear scan that compares names exactly, over the rows built so far for this page.
     */
    private boolean containsBus(ArrayList<Bus> buses, String name) {

        for (Bus b : buses) {
            if (b.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adapter that renders each bus name through Html.fromHtml, so markup in a cleaned name is
     * rendered rather than shown as text.
     */
    class BusLineAdapter extends BaseRecyclerRefreshAdapter<Bus, BaseViewHolder> {


        public BusLineAdapter() {
            super(R.layout.mylist_item, new ArrayList<Bus>());
        }

        @Override
        public void requestData(boolean reset) {
            requestPage(reset);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @Override
        public void convertItemView(View convertView, BaseViewHolder baseViewHolder, Bus bus) {
            baseViewHolder.setText(R.id.textview, Html.fromHtml(bus.getName()));
        }
    }

    /**
     * Adds setLoading so the search listener can clear the view's loading flag.
     */
    public interface BusLineView extends BaseListView {
        void setLoading(boolean isLoading);
    }
}
