/*
 * Finds the device's position on a map and returns its longitude and latitude to the caller when
 * the user taps the send text. initViews sets up the map and asks for location permission. Once
 * permission is granted, locationListener is registered with LocationHelper, and each fix updates
 * the map, the stored coordinates and a single marker, while a failed fix swaps the map for a
 * failure view. send returns a result only after a fix has been accepted, and onDestroy
 * unregisters the listener and nulls mapView so late fixes are ignored.
 */
package com.calvator.fangtoo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.AppUtils;
import unnamed.LocationHelper;
import unnamed.MarkerUtils;
import android.support.annotation.NonNull;
import unnamed.PermissionHelper;
import unnamed.ToastUtils;

public class SendMyLocationActivity extends BaseBindActivity implements View.OnClickListener {

    MapView mapView;
    BaiduMap baiduMap;

    private ImageView locateButton;

    boolean initialLocate = true;

    /**
     * Set by the first accepted fix and never cleared; send checks it before returning
     * coordinates.
     */
    boolean located = false;

    private View locationFailedView;

    private double longitude;
    private double latitude;
    PermissionHelper permissionHelper;

    // 百度地图定位监听事件
    LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        public void onLocationUnavailable() {
        }

        public void onLocationReceived(BDLocation location) {
            Log.d("我的位置", "获得结果");

            // map view 销毁后不在处理新接收的位置
            if (mapView == null) {
                return;
            }

            // Only GPS, network, cache and offline fix types count as a position; a null location
            // or any other type shows the failure view.
            if (location != null &&
                    (location.getLocType() == BDLocation.TypeGpsLocation ||
                            location.getLocType() == BDLocation.TypeNetWorkLocation ||
                            location.getLocType() == BDLocation.TypeCacheLocation ||
                            location.getLocType() == BDLocation.TypeOffLineLocation)) {

                locationFailedView.setVisibility(View.GONE);
                mapView.setVisibility(View.VISIBLE);
                locateButton.setVisibility(View.VISIBLE);

                // Accuracy comes from the fix radius, while the direction is a fixed 100.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);

                longitude = location.getLongitude();
                latitude = location.getLatitude();
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(new LatLng(location
                                .getLatitude(), location
                                .getLongitude()), 17);
                // Centers the map on the fix at zoom level 17.
                baiduMap.animateMapStatus(u);
                located = true;

                // When a previous marker exists, only that marker is removed; before the first
                // marker, the whole map is cleared instead.
                if (locationMarker != null) {
                    locationMarker.remove();
                } else {
                    baiduMap.clear();
                }

                // The marker icon is the drawable drawn into a 96 by 96 bitmap.
                Bitmap bitmap = AppUtils.drawableToBitmapSized(SendMyLocationActivity.this,
                        R.drawable.ic_person_pin_circle_red_24dp, 96, 96);
                locationMarker = MarkerUtils.addMarker(latitude, longitude, bitmap, baiduMap, 0, false);
            } else {
                locationFailedView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                locateButton.setVisibility(View.GONE);
            }
        }
    };

    private Marker locationMarker = null;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        locationFailedView = findViewById(R.id.location_failed);
        locateButton = (ImageView) findViewById(R.id.iv_locate);
        locateButton.setOnClickListener(this);
        baiduMap = mapView.getMap();
        setTitle(R.string.attach_location);
        setRightText("发送");
        getRightLayout().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                send();

            }
        });
        requestLocation();
    }

    public void requestLocation() {
        // Each call, including each tap on the locate button, builds a new helper, and
        // onRequestPermissionsResult forwards to that newest one.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestLocationPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                LocationHelper.addCallback(locationListener);
            }

            @Override
            public void onDenied() {
                ToastUtils.showAppToast("没有定位权限，无法定位");
            }
        }, 2237);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system's answer to the helper created by the latest requestLocation call.
        permissionHelper.handleLocationAndPhoneResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_locate) {
            this.requestLocation();
        }
    }

    /**
     * 发送按钮的响应事件。
     */
    public void send() {
        // Without an accepted fix, a toast is shown and the activity stays open.
        if (located) {
            Intent intent = new Intent();
            intent.putExtra("locationLng", longitude);
            intent.putExtra("locationLat", latitude);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, getResources().getString(R.string.locate_failed_send), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered before the map is destroyed, and nulling mapView afterwards
        // makes any fix that still arrives return early.
        LocationHelper.removeCallback(locationListener);
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // Inflates the layout into the base content area itself and returns 0 in place of a layout
        // id.
        inflateContent(R.layout.activity_send_mylocation);
        return 0;
    }


}
