/*
 * Converts pixels of the map view into latitudes and longitudes through the map's projection. It
 * keeps a central box and four corner points, and later checks test the map center, or a given
 * point, against them. updateBoundsWithPadding or collapseBounds must run after the view is
 * measured and before isCenterInBounds, isInBounds or isOutOfBounds, since those read the box
 * fields. Each animate method sets the padding flag, and the forced one also sets forceMove,
 * before starting the map animation. The constructor registers a broadcast receiver on the given
 * context, and unregisterReceiver releases that same receiver.
 */
package com.meldezo.ui.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.meldezo.find.R;

/**
 * 主要处理 百度地图 移动边界 计算
 *
 * @类名BaiduMapManager
 */
public class BaiduMapManager {
    /**
     * 地图的边界
     */
    private LatLng topLatLng, leftLatLng, rightLatLng,bottomLatLng;
    /**
     * Set only by updateCornerBounds; isAboveBottom reads bottomLeftLatLng from this group.
     */
    private LatLng topLeftLatLng,
            topRightLatLng,
            bottomLeftLatLng,
            bottomRightLatLng;
    /**
     * Projection and animation both go through this map; updateBoundsWithPadding, collapseBounds,
     * getCornerCoordinates, animateToLatLngZoom, animateToStatus and animateToStatusForced skip
     * their map work when it is null.
     */
    private BaiduMap baiduMap;

    /**
     * 百度地图视图
     */
    private MapView mapView;
    /**
     * 一般的上下文
     */
    private Context context;
    /**
     * 百度地图 sdk 的广播监听
     */
    private BaiduMapSDKReceiver sdkReceiver;

    /**
     * 初始化百度地图管理
     *
     * @param baiduMap 百度地图
     * @param mapView  百度地图 view
     * @param context  上下文
     */
    public BaiduMapManager(BaiduMap baiduMap, MapView mapView, Context context) {
        this.baiduMap = baiduMap;
        this.mapView = mapView;
        // The context is kept for the dimension lookup in updateCornerBounds.
        this.context = context;
        // 注册 SDK 广播监听者
        registerReceiver(context);
    }

    /**
     * 自定义 广播
     */
    public class BaiduMapSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // Only the two actions added in registerReceiver pass the filter, so s matches one of
            // them; each case only writes a log line and changes no map state.
            if (s.equals("permission check error")) {
                Log.i("BaiduMapManager", "BaiduMapSDKReceiver, onReceive, " +
                        "SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR");
            } else if (s.equals("network error")) {
                Log.i("BaiduMapManager", "BaiduMapSDKReceiver, onReceive, "
                        + "SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR");
            }
        }
    }

    /**
     * 注册百度地图 SDK 的广播
     *
     * @param context 一般的上下文
     */
    private void registerReceiver(Context context) {
        // These action strings must stay identical to the literals onReceive compares against, or
        // a matched broadcast would be ignored there.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        // Stored so that unregisterReceiver can pass back this exact instance.
        sdkReceiver = new BaiduMapSDKReceiver();
        context.registerReceiver(sdkReceiver, iFilter);
    }

    /**
     * 注销百度地图 SDK 的广播
     */
    public void unregisterReceiver(Context context) {
        // Android throws IllegalArgumentException when this receiver is not registered with the
        // given context, for example on a second call.
        context.unregisterReceiver(sdkReceiver);
    }

    /**
     * 地图的中心点是否在边界范围内
     * @return  是否在边界范围内
     */
    public boolean isCenterInBounds() {
        // getMapCenter yields (0, 0) instead of null when the status cannot be read, so in that
        // case the test below checks the origin.
        LatLng center = getMapCenter();
        double centerLongitue = center.longitude;
        double centerLatitude = center.latitude;
        // Inclusive box test: with left 116.30, right 116.40, bottom 39.90 and top 40.00, a center
        // at (39.95, 116.35) gives true and one at (40.01, 116.35) gives false. It assumes left
        // longitude is below right.
        if ((centerLongitue >= leftLatLng.longitude)
                && (centerLongitue <= rightLatLng.longitude)
                && (centerLatitude >= bottomLatLng.latitude)
                && (centerLatitude <= topLatLng.latitude)) {
            return true;
        }
        return false;
    }

    /**
     * 根据百度地图的经纬度 来判断是否在边界范围内
     *
     * @param  center 百度地图的经纬度
     * @return  是否在边界范围内
     */
    public boolean isInBounds(LatLng center) {
        double centerLongitue = center.longitude;
        double centerLatitude = center.latitude;

        // Same inclusive test as isCenterInBounds, applied to a point the caller supplies instead
        // of the current map center.
        if ((centerLongitue >= leftLatLng.longitude)
                && (centerLongitue <= rightLatLng.longitude)
                && (centerLatitude >= bottomLatLng.latitude)
                && (centerLatitude <= topLatLng.latitude)) {
            return true;
        }
        return false;
    }

    /**
     * 百度地图的边界设定
     */
    public void updateBoundsWithPadding() {
        if (baiduMap != null) {
            try {
                // Measured sizes are 0 before layout, and then every sample point lands on the
                // top-left pixel.
                int width = mapView.getMeasuredWidth();
                int height = mapView.getMeasuredHeight();
                // The sample points sit one fifth of the height above and below the center and one
                // fifth of the width to each side. For a 1000x1500 view, y is 750 - 300 = 450 and
                // 750 + 300 = 1050, and x is 500 - 200 = 300 and 500 + 200 = 700.
                Point southWest = new Point(width / 2, height / 2 - height / 5);
                Point northEast = new Point(width / 2, height / 2 + height / 5);
                Point center = new Point(width / 2 - width / 5, height / 2);
                Point right = new Point(width / 2 + width / 5, height / 2);

                // Screen y grows downward, so the point with the smaller y gives the top latitude.
                // On an unrotated map the box is the middle 40% of the view in each direction.
                topLatLng = baiduMap.getProjection().fromScreenLocation(southWest);
                bottomLatLng = baiduMap.getProjection().fromScreenLocation(northEast);
                leftLatLng = baiduMap.getProjection().fromScreenLocation(center);
                rightLatLng = baiduMap.getProjection().fromScreenLocation(right);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    /**
     * 百度地图的边界还原
     */
    public void collapseBounds() {
        if (baiduMap != null) {
            try {
                Point center = null;
                int width = mapView.getMeasuredWidth();
                int height = mapView.getMeasuredHeight();
                // All four points are the view center, so the box becomes zero-sized and
                // isInBounds is true only at that one converted location.
                Point southWest = new Point(width / 2, height / 2);
                Point northEast = new Point(width / 2, height / 2);
                Point right = new Point(width / 2, height / 2);
                center = new Point(width / 2, height / 2);
                topLatLng = baiduMap.getProjection().fromScreenLocation(southWest);
                bottomLatLng = baiduMap.getProjection().fromScreenLocation(northEast);
                leftLatLng = baiduMap.getProjection().fromScreenLocation(center);
                rightLatLng = baiduMap.getProjection().fromScreenLocation(right);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    /**
     * 更新地图的 4 个角落边界
     */
    public void updateCornerBounds() {
        // There is no null check or try block here, so any failure while projecting reaches the
        // caller.
        int width = mapView.getMeasuredWidth();
        int height = mapView.getMeasuredHeight();

        // The top edge is moved down by the dp_48 dimension in pixels, and the bottom edge is
        // three eighths of the height: for 1500 pixels, 4500 / 8 = 562 in integer math.
        Point topLeft = new Point(0, context.getResources().getDimensionPixelSize(R.dimen.dp_48));
        Point topRight = new Point(width, context.getResources().getDimensionPixelSize(R.dimen.dp_48));
        Point bottomLeft = new Point(0, height * 3 / 8);
        Point bottomRight = new Point(width, height * 3 / 8);
        topLeftLatLng = baiduMap.getProjection().fromScreenLocation(topLeft);
        topRightLatLng = baiduMap.getProjection().fromScreenLocation(topRight);
        bottomLeftLatLng = baiduMap.getProjection().fromScreenLocation(bottomLeft);
        bottomRightLatLng = baiduMap.getProjection().fromScreenLocation(bottomRight);
    }

    /**
     * 计算 百度地图相对边界位置
     *
     * @param latLngOldTop    顶部 坐标点经纬度
     * @param latLngNewBottom 底部 坐标点经纬度
     * @return 相对边界位置
     */
    public LatLng computeQuarterOffset(LatLng latLngOldTop, LatLng latLngNewBottom) {
        LatLng latLng;
        int screenMapHeight = mapView.getMeasuredHeight();
        // The 1.0 factor makes the division floating before truncation, so a height of 1500 gives
        // y = 375.
        Point point = new Point(0, (int) (1.0 * screenMapHeight / 4.0));
        LatLng latLngTop = baiduMap.getProjection().fromScreenLocation(point);
        // The new latitude is shifted down by how far the quarter-height latitude lies above the
        // old top. With screen 40.00 and old top 39.98 the offset is 0.02, so a new bottom at
        // 39.90 becomes 39.88; longitude is kept.
        double offsetTopLatitude = latLngTop.latitude - latLngOldTop.latitude;
        latLng = new LatLng(
                latLngNewBottom.latitude - offsetTopLatitude,
                latLngNewBottom.longitude);
        return latLng;
    }

    /**
     * 计算 百度地图相对边界位置
     *
     * @param latLngOldTop    顶部 坐标点经纬度
     * @param latLngNewBottom 底部 坐标点经纬度
     * @return 相对边界位置
     */
    public LatLng computeHalfOffset(LatLng latLngOldTop, LatLng latLngNewBottom) {
        LatLng latLng;
        int screenMapHeight = mapView.getMeasuredHeight();
        // Samples half the height, 750 for a 1500-pixel view; the rest matches
        // computeQuarterOffset.
        Point point = new Point(0, (int) (1.0 * screenMapHeight / 2.0));
        LatLng latLngTop = baiduMap.getProjection().fromScreenLocation(point);
        double offsetTopLatitude = latLngTop.latitude - latLngOldTop.latitude;
        latLng = new LatLng(
                latLngNewBottom.latitude - offsetTopLatitude,
                latLngNewBottom.longitude);
        return latLng;
    }

    /**
     * 计算 百度地图相对边界位置
     *
     * @param latLngOldTop    顶部 坐标点经纬度
     * @param latLngNewBottom 底部 坐标点经纬度
     * @return 相对边界位置
     */
    public LatLng computeTopOffset(LatLng latLngOldTop, LatLng latLngNewBottom) {
        LatLng latLng;
        int screenMapHeight = mapView.getMeasuredHeight();
        Point point = new Point(0, 0);
        LatLng latLngTop = baiduMap.getProjection().fromScreenLocation(point);
        // The subtraction is reversed and the result is then added, which gives the same shift as
        // the other two methods. With old top 39.98 and screen top 40.00 the offset is -0.02, so
        // 39.90 becomes 39.88.
        double offsetTopLatitude = latLngOldTop.latitude - latLngTop.latitude;
        latLng = new LatLng(
                latLngNewBottom.latitude + offsetTopLatitude,
                latLngNewBottom.longitude);
        return latLng;
    }

    /**
     * Holds four overlay option objects with a visibility flag for each; it has no behavior of its
     * own.
     */
    class OverlayState {
        OverlayOptions markerOptions, labelOptions,
                lineOptions, groundOptions;
        boolean markerVisible, labelVisible, lineVisible, groundVisible;
    }

    /**
     * 中点是否在底部之上
     *
     * @param center 中心点
     */
    public boolean isAboveBottom(LatLng center) {
        // Returns false when the point or bottomLeftLatLng is null, so before updateCornerBounds
        // runs no point counts as above. The comparison is inclusive and ignores longitude.
        if (center != null && bottomLeftLatLng != null) {
            if (center.latitude >= bottomLeftLatLng.latitude) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 使用移动动画以当前地图状态中心点生成新的地图状态
     *
     * @param latlng 要移动动画的地图中心点坐标
     * @param isGPS  通知有GPS
     */
    public void animateToLatLng(LatLng latlng, boolean isGPS) {
        // The padding flag is set before the animation starts, so anything reading
        // isPaddingEnabled during the move sees the caller's isGPS choice.
        if (isGPS) {
            enablePadding();
        } else {
            disablePadding();
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newLatLng(latlng);
        // Fixed 300 ms animation; the other animate methods use the SDK's default duration.
        int duration = 300;
        baiduMap.animateMapStatus(mapStatusUpdate, duration);
    }

    /**
     * 使用移动动画以当前地图状态中心点生成新的地图状态
     *
     * @param latlng 要移动动画的地图中心点坐标
     * @param zoom   缩放
     * @param isGPS  通知有GPS
     */
    public void animateToLatLngZoom(LatLng latlng, float zoom, boolean isGPS) {
        if (isGPS) {
            enablePadding();
        } else {
            disablePadding();
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newLatLngZoom(latlng, zoom);
        // When no map is attached the animation is skipped, but the padding flag above has already
        // changed.
        if (baiduMap != null) {
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    /**
     * 使用移动动画以当前地图状态中心点生成新的地图状态
     *
     * @param mapStatusUpdate 要移动状态
     * @param isGPS           通知有GPS
     */
    public void animateToStatus(MapStatusUpdate mapStatusUpdate, boolean isGPS) {
        if (isGPS) {
            enablePadding();
        } else {
            disablePadding();
        }
        if (baiduMap != null) {
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    /**
     * 使用移动动画以当前地图状态中心点生成新的地图状态
     *
     * @param mapStatusUpdate 要移动状态
     * @param isGPS           通知有GPS
     */
    public void animateToStatusForced(MapStatusUpdate mapStatusUpdate, boolean isGPS, boolean forse) {
        // forceMove is set first and keeps this value after the call until setForceMove is called
        // again.
        setForceMove(forse);
        if (isGPS) {
            enablePadding();
        } else {
            disablePadding();
        }
        if (baiduMap != null) {
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    public boolean getForceMove() {
        return forceMove;
    }

    public void setForceMove(boolean force) {
        this.forceMove = force;
    }

    /**
     * This class only stores the flag, through setForceMove and animateToStatusForced, for callers
     * to read.
     */
    private boolean forceMove = false;
    /**
     * 地图移动时的偏移开关
     */
    private boolean paddingEnabled = true;

    /**
     * 开启地图移动时央销上移功能
     */
    public void enablePadding() {
        this.paddingEnabled = true;
    }

    /**
     * 关闭地图移动时央销上移功能
     */
    public void disablePadding() {
        this.paddingEnabled = false;
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    /**
     * 获得中心点
     *
     * @return 中心点，取不到时为 (0, 0)
     */
    public LatLng getMapCenter() {
        LatLng center = null;
        try {
            // Both a thrown exception and a null target end in (0, 0), and the finally block
            // repeats that step, so this method never returns null.
            center = baiduMap.getMapStatus().target;
            if (center != null) {
                return center;
            }
            if (center == null) {
                center = new LatLng(0, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (center == null) {
                center = new LatLng(0, 0);
            }
        } finally {
            if (center == null) {
                center = new LatLng(0, 0);
            }
        }

        return center;
    }

    /**
     * 地图四角的经纬度
     *
     * @return 四个角的经纬度
     */
    public String[] getCornerCoordinates() {
        Point p1 = null;
        Point p2 = null;
        Point p3 = null;
        Point p4 = null;
        // Entries stay null when the map or projection is missing or a projection throws, because
        // the exception is swallowed.
        String[] strings = new String[4];
        try {
            if (baiduMap != null) {
                if (baiduMap.getProjection() != null) {
                    int width = mapView.getMeasuredWidth();
                    int height = mapView.getMeasuredHeight();
                    p1 = new Point(0, 0);
                    p2 = new Point(width, 0);
                    p3 = new Point(0, height);
                    p4 = new Point(width, height);
                    LatLng latLng1 = baiduMap.getProjection().fromScreenLocation(p1);
                    LatLng latLng2 = baiduMap.getProjection().fromScreenLocation(p2);
                    LatLng latLng3 = baiduMap.getProjection().fromScreenLocation(p3);
                    LatLng latLng4 = baiduMap.getProjection().fromScreenLocation(p4);
                    // Each entry is "latitude,longitude", ordered clockwise from top-left. That is
                    // why latLng4 (bottom-right) is stored before latLng3 (bottom-left).
                    strings[0] = latLng1.latitude + "," + latLng1.longitude;
                    strings[1] = latLng2.latitude + "," + latLng2.longitude;
                    strings[2] = latLng4.latitude + "," + latLng4.longitude;
                    strings[3] = latLng3.latitude + "," + latLng3.longitude;
                }
            }
        } catch (Exception e) {

        }
        return strings;
    }

    /**
     * Set and read by callers; isZoomChanged compares the live zoom with this status's zoom.
     */
    private MapStatus savedMapStatus;


    public void setSavedMapStatus(MapStatus savedMapStatus) {
        this.savedMapStatus = savedMapStatus;
    }

    public MapStatus getSavedMapStatus() {
        return savedMapStatus;
    }

    /**
     * Held for callers; this class does not read it.
     */
    private MapStatus pendingMapStatus;
    public MapStatus getPendingMapStatus() {
        return pendingMapStatus;
    }
    public void setPendingMapStatus(MapStatus pendingMapStatus) {
        this.pendingMapStatus = pendingMapStatus;
    }


    public boolean isZoomChanged(){
        // Exact float comparison against the saved zoom, or against 17 when nothing is saved. With
        // no saved status, a live zoom of 17.0 reports no change and 16.5 reports one.
        return baiduMap.getMapStatus().zoom!=(savedMapStatus != null ? savedMapStatus.zoom:17);
    }


    public boolean isOutOfBounds(){
        // Because isBoundsLocked returns false, this reduces to !isCenterInBounds(), which needs
        // the box fields already set.
        return isBoundsLocked() || !isCenterInBounds();
    }


    public boolean isBoundsLocked() {
        return false;
    }
}
