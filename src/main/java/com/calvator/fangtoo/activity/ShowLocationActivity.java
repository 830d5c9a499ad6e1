/*
 * Displays one location passed in by the caller as a marker on a map centered at zoom level 17.
 * The coordinates come from the locationLng and locationLat extras, each defaulting to 0.0 when
 * absent.
 */
package com.calvator.fangtoo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.AppUtils;
import unnamed.MarkerUtils;

/**
 * 用于显示一个地理位置的activity。
 *
 */
public class ShowLocationActivity extends BaseBindActivity implements BaiduMap.OnMarkerClickListener {
    MapView mapView;
    BaiduMap baiduMap;

    private Marker marker = null;

    @Override
    public void initViews(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.setVisibility(View.VISIBLE);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();

        baiduMap.setOnMarkerClickListener(this);

        Intent intent = getIntent();
        // If both extras are missing, the map centers on latitude 0, longitude 0.
        double longitude = intent.getDoubleExtra("locationLng", 0.0);
        double latitude = intent.getDoubleExtra("locationLat", 0.0);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(new LatLng(latitude, longitude), 17);
        baiduMap.animateMapStatus(u);

        // During this first setup marker is still null, so the whole map is cleared before the
        // marker is added.
        if (marker != null) {
            marker.remove();
        } else {
            baiduMap.clear();
        }

        // The icon is the drawable drawn into a 96 by 96 bitmap.
        Bitmap bitmap = AppUtils.drawableToBitmapSized(ShowLocationActivity.this,
                R.drawable.ic_person_pin_circle_red_24dp, 96, 96);
        marker = MarkerUtils.addMarker(latitude, longitude, bitmap, baiduMap, 0, false);
        setTitle(R.string.title_activity_browse_position_by_map);
    }

    @Override
    public int getLayoutId() {
        inflateContent(R.layout.activity_show_location);
        return 0;
    }

    @Override
    public boolean onMarkerClick(Marker clickedMarker) {
        // This listener consumes no marker click; it returns false for every marker.
        return false;
    }

}
