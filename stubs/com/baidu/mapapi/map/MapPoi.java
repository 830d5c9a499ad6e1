// Stand-in for the Baidu Map SDK (the real one needs native libraries): a base-map point of interest.
package com.baidu.mapapi.map;

/**
 * A point of interest of the base map, as a click on it reports it. The placeholder base map has
 * none, so the stand-in never makes one; the code uses it only as a parameter type.
 */
public final class MapPoi {

    private MapPoi() {
    }
}
