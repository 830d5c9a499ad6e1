// Stand-in for the Baidu Map SDK (the real one needs native libraries): the geocoding callback.
package com.baidu.mapapi.search.geocode;

/**
 * Told the answers of a {@link GeoCoder}.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
