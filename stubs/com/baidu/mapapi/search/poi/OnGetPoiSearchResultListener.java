// Stand-in for the Baidu Map SDK (the real one needs native libraries): the POI search callback (SDK 4.x shape).
package com.baidu.mapapi.search.poi;

/**
 * Told the answers of a {@link PoiSearch}.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
