// Stand-in for the Baidu Map SDK (the real one needs native libraries): the answer of a geocoding search.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * The point of an address; the code never asks for one, so it is a type only.
 */
public class GeoCodeResult extends SearchResult {

    GeoCodeResult() {
    }
}
