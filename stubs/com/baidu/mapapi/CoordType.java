// Stand-in for the Baidu Map SDK (the real one needs native libraries): the coordinate systems the code names.
package com.baidu.mapapi;

/**
 * Coordinate systems that {@link SDKInitializer#setCoordType(CoordType)} takes.
 */
public enum CoordType {
    BD09LL
}
