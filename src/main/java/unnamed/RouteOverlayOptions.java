/*
 * Builds the shared overlay options for a route line: a start marker, an end marker, and one
 * polyline through every step's way points in order. The route overlays call the static of method
 * with their own line colour.
 */
package unnamed;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物的公共部分：起点、终点标注和经过各步途经点的折线，供各路线 Overlay 使用。
 */
final class RouteOverlayOptions {

    /**
     * The private constructor means the class is only used through its static methods.
     */
    private RouteOverlayOptions() {
    }

    /**
     * Start and end markers (titled 起点/终点) and one line through the way points of all steps
     * in the given colour. A null route gives no options.
     */
    static List<OverlayOptions> of(RouteLine<?> route, int lineColor) {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (route == null) {
            return options;
        }
        // Markers use zIndex 10 and the line uses 0, so the start and end icons draw above the
        // route.
        addNode(options, route.getStarting(), R.drawable.icon_route_start, "起点");
        addNode(options, route.getTerminal(), R.drawable.icon_route_end, "终点");
        List<LatLng> points = new ArrayList<LatLng>();
        if (route.getAllStep() != null) {
            for (RouteStep step : route.getAllStep()) {
                if (step != null && step.getWayPoints() != null) {
                    // Way points are joined in step order into one list, so the single line also
                    // links the end of each step to the start of the next.
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // Fewer than two points cannot form a line, so a route whose steps give zero or one way
        // point gets only its markers.
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(10).color(lineColor).zIndex(0));
        }
        return options;
    }

    private static void addNode(List<OverlayOptions> options, RouteNode node, int iconRes, String title) {
        // A missing node, or a node with no location, drops just that marker.
        if (node != null && node.getLocation() != null) {
            options.add(new MarkerOptions().position(node.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(iconRes)).title(title).zIndex(10));
        }
    }
}
