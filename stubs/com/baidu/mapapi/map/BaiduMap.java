// Stand-in for the Baidu Map SDK (the real one needs native libraries): the map controller of a MapView.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a {@link MapView}: it keeps the camera status, the overlays, the info window and the
 * my-location data it is given, answers its getters from them and has its view draw them. A
 * status change that moves or zooms the map is reported to the status listener (start, change,
 * finish) on the main thread; taps on the view's markers and on the map reach the click listeners.
 * The callbacks have the shapes of SDK 4.x.
 */
public class BaiduMap {

    /** Told about marker clicks; true means the click is handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Told about line clicks; true means the click is handled. */
    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    /** Told about clicks on the map and on base-map points of interest. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    /** Told once when the map has been laid out and drawn for the first time. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Told when the camera changes: start, each step, finish. */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        /** The newer SDK's form, with the reason of the change. */
        default void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** The SDK's initial camera: Tian'anmen, zoom 12. */
    private static final LatLng DEFAULT_TARGET = new LatLng(39.914935, 116.403119);
    private static final float DEFAULT_ZOOM = 12f;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final UiSettings uiSettings = new UiSettings();

    private LatLng target = DEFAULT_TARGET;
    private float zoom = DEFAULT_ZOOM;
    private float rotate;
    private float overlook;
    private Point targetScreen;
    private float minZoom = 3f;
    private float maxZoom = 21f;

    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener statusChangeListener;

    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private InfoWindow infoWindow;
    private boolean loaded;

    BaiduMap(MapView view) {
        this.view = view;
    }

    // ---- camera ----

    /** The current camera, with the rectangle the view shows. */
    public final MapStatus getMapStatus() {
        LatLng northWest = fromScreen(0, 0);
        int[] size = view.mapSize();
        LatLng southEast = fromScreen(size[0], size[1]);
        LatLngBounds bound = new LatLngBounds.Builder().include(northWest).include(southEast).build();
        return new MapStatus(rotate, target, overlook, zoom, targetScreen, bound);
    }

    public final void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /** The stand-in moves at once; the listener is told as for an animation. */
    public final void animateMapStatus(MapStatusUpdate update, int durationMs) {
        apply(update);
    }

    public final void setMaxAndMinZoomLevel(float max, float min) {
        if (max < min) {
            return;
        }
        maxZoom = Math.min(21f, max);
        minZoom = Math.max(3f, min);
        float clamped = clampZoom(zoom);
        if (clamped != zoom) {
            apply(MapStatusUpdateFactory.zoomTo(clamped));
        }
    }

    public final Projection getProjection() {
        return new Projection(this);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    private void apply(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        LatLng newTarget = target;
        float newZoom = zoom;
        if (update.status != null) {
            MapStatus s = update.status;
            if (s.target != null) {
                newTarget = s.target;
            }
            if (!Float.isNaN(s.zoom)) {
                newZoom = s.zoom;
            }
            if (!Float.isNaN(s.rotate)) {
                rotate = s.rotate;
            }
            if (!Float.isNaN(s.overlook)) {
                overlook = s.overlook;
            }
            if (s.targetScreen != null) {
                targetScreen = s.targetScreen;
            }
        }
        if (update.target != null) {
            newTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            newZoom = update.zoom;
        }
        if (update.bounds != null) {
            LatLngBounds b = update.bounds;
            double west = Projection.mercatorX(b.southwest.longitude);
            double east = Projection.mercatorX(b.northeast.longitude);
            double north = Projection.mercatorY(b.northeast.latitude);
            double south = Projection.mercatorY(b.southwest.latitude);
            newTarget = new LatLng(Projection.latitudeOf((north + south) / 2), Projection.longitudeOf((west + east) / 2));
            int[] size = view.mapSize();
            double unit = 256.0 * view.density();
            double fit = Double.MAX_VALUE;
            if (east - west > 0) {
                fit = Math.min(fit, Math.log(size[0] / ((east - west) * unit)) / Math.log(2));
            }
            if (south - north > 0) {
                fit = Math.min(fit, Math.log(size[1] / ((south - north) * unit)) / Math.log(2));
            }
            if (fit != Double.MAX_VALUE) {
                newZoom = (float) fit;
            }
        }
        newZoom = clampZoom(newZoom);
        boolean moved = newZoom != zoom || newTarget.latitude != target.latitude
                || newTarget.longitude != target.longitude;
        target = newTarget;
        zoom = newZoom;
        view.mapChanged();
        if (moved) {
            final MapStatus status = getMapStatus();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnMapStatusChangeListener listener = statusChangeListener;
                    if (listener != null) {
                        listener.onMapStatusChangeStart(status);
                        listener.onMapStatusChange(status);
                        listener.onMapStatusChangeFinish(status);
                    }
                }
            });
        }
    }

    private float clampZoom(float value) {
        return Math.max(minZoom, Math.min(maxZoom, value));
    }

    // ---- overlays ----

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        synchronized (overlays) {
            overlays.add(overlay);
        }
        view.mapChanged();
        return overlay;
    }

    public final List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<Overlay>();
        if (options != null) {
            for (OverlayOptions option : options) {
                added.add(addOverlay(option));
            }
        }
        return added;
    }

    /** Removes every overlay and the info window. */
    public final void clear() {
        synchronized (overlays) {
            for (Overlay overlay : overlays) {
                overlay.map = null;
            }
            overlays.clear();
        }
        infoWindow = null;
        view.mapChanged();
    }

    void removeOverlay(Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
        }
        view.mapChanged();
    }

    void overlaysChanged() {
        view.mapChanged();
    }

    /** The overlays in drawing order (by z-index, then by age). */
    List<Overlay> overlaysInOrder() {
        List<Overlay> copy;
        synchronized (overlays) {
            copy = new ArrayList<Overlay>(overlays);
        }
        Collections.sort(copy, new java.util.Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return copy;
    }

    // ---- info window ----

    /** Shows the window, replacing the one shown before. */
    public final void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.mapChanged();
    }

    public final void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow = null;
            view.mapChanged();
        }
    }

    InfoWindow infoWindow() {
        return infoWindow;
    }

    // ---- my location ----

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.mapChanged();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** In FOLLOWING or COMPASS mode the map also centres on the new location. */
    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        MyLocationConfiguration config = myLocationConfiguration;
        if (data != null && config != null && config.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            apply(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        } else {
            view.mapChanged();
        }
    }

    public final void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.mapChanged();
    }

    // ---- listeners ----

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** A tap on a marker of the view. */
    boolean performMarkerClick(Marker marker) {
        OnMarkerClickListener listener = markerClickListener;
        return listener != null && marker.map == this && listener.onMarkerClick(marker);
    }

    /** A tap on the map's ground at a point. */
    void performMapClick(LatLng point) {
        OnMapClickListener listener = mapClickListener;
        if (listener != null) {
            listener.onMapClick(point);
        }
    }

    /** Called by the view after its first layout. */
    void mapLoaded() {
        if (!loaded) {
            loaded = true;
            OnMapLoadedCallback callback = mapLoadedCallback;
            if (callback != null) {
                callback.onMapLoaded();
            }
        }
    }

    /** Drops listeners and overlays when the view is destroyed. */
    void destroy() {
        markerClickListener = null;
        mapClickListener = null;
        mapLoadedCallback = null;
        statusChangeListener = null;
        synchronized (overlays) {
            overlays.clear();
        }
        infoWindow = null;
    }

    // ---- projection ----

    MyLocationData myLocationShown() {
        return myLocationEnabled ? myLocationData : null;
    }

    MyLocationConfiguration myLocationConfiguration() {
        return myLocationConfiguration;
    }

    /** Screen pixels around the world at the current zoom. */
    double worldPixels() {
        return 256.0 * Math.pow(2, zoom) * view.density();
    }

    float[] toScreen(LatLng point) {
        float[] centre = centre();
        double world = worldPixels();
        double dx = (Projection.mercatorX(point.longitude) - Projection.mercatorX(target.longitude)) * world;
        double dy = (Projection.mercatorY(point.latitude) - Projection.mercatorY(target.latitude)) * world;
        return new float[]{(float) (centre[0] + dx), (float) (centre[1] + dy)};
    }

    LatLng fromScreen(float x, float y) {
        float[] centre = centre();
        double world = worldPixels();
        double mx = Projection.mercatorX(target.longitude) + (x - centre[0]) / world;
        double my = Projection.mercatorY(target.latitude) + (y - centre[1]) / world;
        return new LatLng(Projection.latitudeOf(my), Projection.longitudeOf(mx));
    }

    private float[] centre() {
        if (targetScreen != null) {
            return new float[]{targetScreen.x, targetScreen.y};
        }
        int[] size = view.mapSize();
        return new float[]{size[0] / 2f, size[1] / 2f};
    }
}
