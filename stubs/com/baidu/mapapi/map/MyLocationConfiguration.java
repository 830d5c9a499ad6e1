// Stand-in for the Baidu Map SDK (the real one needs native libraries): how the my-location layer looks.
package com.baidu.mapapi.map;

/**
 * Display mode and icon of the my-location layer. In FOLLOWING and COMPASS mode the map centres on
 * each new location.
 */
public class MyLocationConfiguration {

    /** Display modes. */
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;
    public final int accuracyCircleFillColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode == null ? LocationMode.NORMAL : mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
        this.accuracyCircleFillColor = 0x4D1A87FF;
    }
}
