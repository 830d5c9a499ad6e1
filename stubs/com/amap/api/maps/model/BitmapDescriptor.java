// Stand-in for the AMap 3D map SDK (not served): a marker image; the stand-in keeps the texts of
// the view it was made from (shown as the marker's label) or the drawable's id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final String label;
    final int resourceId;

    BitmapDescriptor(String label, int resourceId) {
        this.label = label;
        this.resourceId = resourceId;
    }
}
