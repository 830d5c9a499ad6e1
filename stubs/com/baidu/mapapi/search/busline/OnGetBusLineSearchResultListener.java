// Stand-in for the Baidu Map SDK (the real one needs native libraries): the bus line search callback.
package com.baidu.mapapi.search.busline;

/**
 * Told the answers of a {@link BusLineSearch}.
 */
public interface OnGetBusLineSearchResultListener {

    void onGetBusLineResult(BusLineResult result);
}
