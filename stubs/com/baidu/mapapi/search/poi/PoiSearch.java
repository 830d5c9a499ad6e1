// Stand-in for the Baidu Map SDK (the real one needs native libraries): the POI search, with no place data.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Searches points of interest. The stand-in has no place data and the app's server has no
 * point-of-interest endpoint, so every search that is taken (a non-empty keyword, a location for a
 * nearby search, a uid for a detail search) answers RESULT_NOT_FOUND through the listener on the
 * main thread; one that is not taken returns false and answers nothing.
 */
public class PoiSearch {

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
        return answerNotFound(false);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.mLocation == null || isEmpty(option.mKeyword)) {
            return false;
        }
        return answerNotFound(false);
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
