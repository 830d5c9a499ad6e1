// Stand-in for the Baidu Map SDK (the real one needs native libraries): the answer of an indoor POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answer of an indoor search; the code makes none.
 */
public class PoiIndoorResult extends SearchResult {

    PoiIndoorResult() {
    }
}
