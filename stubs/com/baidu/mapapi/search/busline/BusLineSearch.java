// Stand-in for the Baidu Map SDK (the real one needs native libraries): the bus line search, on the stand-in's line data.
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Looks up a bus line direction by its uid (from a POI search) in {@link BusLineData}: a request
 * with a city and a uid answers the line, or RESULT_NOT_FOUND, through the listener on the main
 * thread; one without returns false.
 */
public class BusLineSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetBusLineSearchResultListener listener;
    private boolean destroyed;

    private BusLineSearch() {
    }

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchBusLine(BusLineSearchOption option) {
        if (destroyed || option == null || option.mCity == null || option.mUid == null) {
            return false;
        }
        final BusLineResult line = BusLineData.get().line(option.mCity, option.mUid);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetBusLineSearchResultListener target = listener;
                if (target != null) {
                    target.onGetBusLineResult(line != null ? line : new BusLineResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
