// Stand-in for the Baidu Map SDK (the real one needs native libraries): the answer of a POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The points found on one page, or the cities to choose from for an ambiguous keyword.
 */
public class PoiResult extends SearchResult {

    private List<PoiInfo> pois;
    private List<CityInfo> suggestCities;
    private int currentPageNum;

    PoiResult(ERRORNO error) {
        this.error = error;
    }

    PoiResult(List<PoiInfo> pois, int currentPageNum) {
        this.error = ERRORNO.NO_ERROR;
        this.pois = pois;
        this.currentPageNum = currentPageNum;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public List<CityInfo> getSuggestCityList() {
        return suggestCities;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }
}
