// Stand-in for the Baidu Map SDK (the real one needs native libraries): a keyword search in a city.
package com.baidu.mapapi.search.poi;

/**
 * What {@link PoiSearch#searchInCity(PoiCitySearchOption)} looks for: a keyword in a city, one
 * page (from 0).
 */
public class PoiCitySearchOption {

    public String mCity;
    public String mKeyword;
    public int mPageNum;

    public PoiCitySearchOption city(String city) {
        mCity = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }
}
