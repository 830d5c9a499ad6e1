// Stand-in for the AMap 3D map SDK (not served; the real one needs native libraries): the map of a
// MapView. It keeps its markers, camera and settings; the view shows them as a placeholder.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers, camera target, zoom and settings in fields and has the MapView rebuild its
 * placeholder after each change, so this stub draws no map tiles or marker images, unlike the AMap
 * SDK.
 */
public final class AMap implements Marker.Owner {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10f;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.mapChanged();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(3f, Math.min(20f, update.zoom));
        }
        view.mapChanged();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * This stub only records the flag, while the AMap SDK then shows the my-location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * This stub only stores the source and never calls it, while the AMap SDK activates it when
     * the my-location layer is enabled.
     */
    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- for the stand-in ----

    List<Marker> markers() {
        return new ArrayList<Marker>(markers);
    }

    View infoWindow() {
        return infoWindow;
    }

    Marker infoWindowMarker() {
        return infoWindowMarker;
    }

    /** A tap on a marker: the listener decides; unhandled, the marker shows its info window. */
    void performMarkerClick(Marker marker) {
        boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!handled) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void markerChanged(Marker marker) {
        view.mapChanged();
    }

    @Override
    public void markerRemoved(Marker marker) {
        markers.remove(marker);
        if (marker == infoWindowMarker) {
            infoWindowMarker = null;
            infoWindow = null;
        }
        view.mapChanged();
    }

    @Override
    public void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker.getTitle() != null) {
            android.widget.TextView text = new android.widget.TextView(view.getContext());
            text.setText(marker.getTitle());
            window = text;
        }
        infoWindowMarker = marker;
        infoWindow = window;
        view.mapChanged();
    }

    /** Web Mercator pixels of the whole world at the current zoom. */
    private double worldPixels() {
        return 256 * Math.pow(2, zoom) * view.density();
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    float[] toScreen(LatLng point) {
        int[] size = view.mapSize();
        double world = worldPixels();
        float x = (float) ((mercX(point.longitude) - mercX(target.longitude)) * world + size[0] / 2.0);
        float y = (float) ((mercY(point.latitude) - mercY(target.latitude)) * world + size[1] / 2.0);
        return new float[]{x, y};
    }

    LatLng fromScreen(int x, int y) {
        int[] size = view.mapSize();
        double world = worldPixels();
        double mx = mercX(target.longitude) + (x - size[0] / 2.0) / world;
        double my = mercY(target.latitude) + (y - size[1] / 2.0) / world;
        double lng = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }
}
