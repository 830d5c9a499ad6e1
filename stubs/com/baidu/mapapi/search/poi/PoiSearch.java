// Stand-in for the Baidu Map SDK (the real one needs native libraries): the POI search, on the stand-in's bus data.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.busline.BusLineData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches points of interest. A search that is taken (a non-empty keyword, a location for a
 * nearby search, a uid for a detail search) answers through the listener on the main thread: a
 * city search the bus lines of {@link BusLineData} whose name holds the keyword, a nearby search
 * for "公交" the bus stations within the radius, for another keyword the points of {@link PoiData}
 * within the radius whose category or name holds it; nothing found RESULT_NOT_FOUND. One that is not
 * taken returns false and answers nothing.
 */
public class PoiSearch {

    private static final int PAGE_CAPACITY = 10;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || isEmpty(option.mCity) || isEmpty(option.mKeyword)) {
            return false;
        }
        return answerPage(BusLineData.get().searchInCity(option.mCity, option.mKeyword), option.mPageNum);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.mLocation == null || isEmpty(option.mKeyword)) {
            return false;
        }
        if (option.mKeyword.contains("公交")) {
            return answerPage(BusLineData.get().stationsNear(option.mLocation, option.mRadius < 0 ? 1000 : option.mRadius), 0);
        }
        return answerPage(PoiData.near(option.mLocation, option.mRadius < 0 ? 1000 : option.mRadius, option.mKeyword), 0);
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (option == null || isEmpty(option.mUid)) {
            return false;
        }
        return answerNotFound(true);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** Page pageNum (from 0) of the points found, PAGE_CAPACITY a page; RESULT_NOT_FOUND past the last. */
    private boolean answerPage(List<PoiInfo> found, final int pageNum) {
        int from = pageNum * PAGE_CAPACITY;
        if (destroyed || from >= found.size()) {
            return answerNotFound(false);
        }
        final List<PoiInfo> page = new ArrayList<PoiInfo>(found.subList(from, Math.min(found.size(), from + PAGE_CAPACITY)));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener target = listener;
                if (target != null) {
                    target.onGetPoiResult(new PoiResult(page, pageNum));
                }
            }
        });
        return true;
    }

    private boolean answerNotFound(final boolean detail) {
        if (destroyed) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener target = listener;
                if (target == null) {
                    return;
                }
                if (detail) {
                    target.onGetPoiDetailResult(new PoiDetailResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
                } else {
                    target.onGetPoiResult(new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
                }
            }
        });
        return true;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
