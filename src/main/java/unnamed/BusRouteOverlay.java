/*
 * Builds the markers and line of one bus route for a Baidu map through the overlay manager it
 * extends. A caller picks a route with addLine, then calls drawLine to draw it and focusLine to
 * fit the view to it. getOverlayOptions turns the stored line into options each time it runs.
 * clear removes the drawn overlays and drops the line, so a later draw shows nothing until addLine
 * is called again.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交线路覆盖物：一条线路的各站标注（首站、末站用起点、终点图标）和经过各站的折线。
 * addLine 选定线路，drawLine 画到地图上，focusLine 让地图显示整条线路，clear 去掉所画的内容。
 */
public class BusRouteOverlay extends BaseOverlayManager {

    private BusLineResult busLine = null;

    public BusRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /** The line drawn by the next drawLine; null draws nothing. */
    public void addLine(BusLineResult line) {
        busLine = line;
    }

    public void drawLine() {
        drawOverlays();
    }

    public void focusLine() {
        zoomToFit();
    }

    /** Removes what was drawn and forgets the line. */
    public void clear() {
        clearOverlays();
        busLine = null;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        // A missing line or station list gives an empty list, so drawing before addLine adds
        // nothing to the map.
        if (busLine == null || busLine.getStations() == null) {
            return options;
        }
        List<BusLineResult.BusStation> stations = busLine.getStations();
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < stations.size(); i++) {
            BusLineResult.BusStation station = stations.get(i);
            // A station without a location gets no marker and no point on the line, but the icon
            // choice below still uses its index in the full list. So if station 0 has no location,
            // no marker gets the start icon.
            if (station == null || station.getLocation() == null) {
                continue;
            }
            points.add(station.getLocation());
            // With 5 stations, index 0 gets the start icon, index 4 the end icon, and indexes 1 to
            // 3 the place icon.
            int icon = i == 0 ? R.drawable.icon_st
                    : i == stations.size() - 1 ? R.drawable.icon_en : R.drawable.ic_place_black_24dp;
            options.add(new MarkerOptions().position(station.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(icon)).title(station.getTitle()).zIndex(10));
        }
        // A polyline needs at least two points, so a route with one located station shows only its
        // marker.
        if (points.size() >= 2) {
            // The colour is ARGB: alpha 0xB2 (178 of 255) over a blue. zIndex 0 keeps the line
            // under the markers at 10.
            options.add(new PolylineOptions().points(points).width(10).color(0xB20080FF).zIndex(0));
        }
        return options;
    }

    /** Station markers take no click, so the map's default handling stays. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
