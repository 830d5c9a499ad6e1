/*
 * Draws one walking route on a BaiduMap through BaseOverlayManager: setRouteLine stores the route,
 * and getOverlayOptions turns it into options with RouteOverlayOptions.of. Marker and line taps
 * are left unhandled.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

/**
 * 用于显示一条步行路线的 Overlay：起点、终点和路线折线。
 */
public class WalkingRouteOverlay extends BaseOverlayManager {

    /**
     * Stays null until setRouteLine is called, and is passed on as it is.
     */
    private WalkingRouteLine routeLine = null;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置路线数据，drawOverlays 时绘制；null 表示不绘制。
     */
    public void setRouteLine(WalkingRouteLine line) {
        routeLine = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // The constant passed with the route differs from the transit overlay's.
        return RouteOverlayOptions.of(routeLine, 0xB258D000);
    }

    /**
     * Route markers take no click, so the map's default handling stays.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Returns false like onMarkerClick, so line taps go on to the map too.
        return false;
    }
}
