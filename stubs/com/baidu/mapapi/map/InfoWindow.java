// Stand-in for the Baidu Map SDK (the real one needs native libraries): a view shown above a point.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A view that {@link BaiduMap#showInfoWindow(InfoWindow)} shows with its bottom centre at a
 * point, moved by yOffset pixels (negative is up).
 */
public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        if (view == null || position == null) {
            throw new IllegalArgumentException("view and position can not be null");
        }
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
