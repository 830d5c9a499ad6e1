/*
 * Keeps a map's overlays in step with the option list a subclass supplies. drawOverlays first
 * removes the previous overlays through clearOverlays, then gathers options from
 * getOverlayOptions, adds each one to the map and records the returned overlay. The pendingOptions
 * and overlays lists are shared by these steps and are emptied together. zoomToFit reads the
 * recorded overlays to frame the map on their marker positions.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay 管理基类， 通过继承本类，并重写getOverlayOptions，
 * 可以高效实现Overlay的管理。这是所有管理对象的基类。
 */
public abstract class BaseOverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    BaiduMap map = null;

    /**
     * Options gathered for the current drawing pass. clearOverlays empties this list, so repeated
     * draws do not add the same options twice.
     */
    private List<OverlayOptions> pendingOptions = null;

    List<Overlay> overlays = null;

    /**
     * 派生类，需要按实际业务逻辑实现Overlay的添加
     * @return 需要添加到地图的Overlay选项
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    public BaseOverlayManager(BaiduMap map) {
        this.map = map;
        if (pendingOptions == null) {
            pendingOptions = new ArrayList<OverlayOptions>();
        }
        if (overlays == null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    /**
     * 获取当前显示的Overlay对象
     * @return 当前显示的Overlay列表
     */
    public List<Overlay> getOverlays() {
        return overlays;
    }

    /**
     * 将Option转化为地图绘制对象（覆盖物）
     */
    public final void drawOverlays() {
        if (map != null) {
            // Clearing first removes the overlays of the last pass, so after each call only the
            // options returned now are on the map.
            clearOverlays();

            // getOverlayOptions is called twice here, once for the null check and once to copy, so
            // an implementation should return the same content on both calls.
            if(this.getOverlayOptions()!=null) {
                pendingOptions.addAll(this.getOverlayOptions());
            }

            for (OverlayOptions opt : pendingOptions) {
                overlays.add(map.addOverlay(opt));
            }
        }
    }

    /**
     * 清除Map中和Overlay相关内容
     */
    public final void clearOverlays() {
        if (map != null) {

            for (Overlay overlay : overlays) {
                overlay.remove();
            }
            pendingOptions.clear();
            overlays.clear();
        }
    }

    /**
     * 采用LatLngBounds使地图显示包含所有Marker的位置
     */
    public void zoomToFit() {
        if (overlays.size() > 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (Overlay item : overlays) {
                // Only Marker overlays add to the bounds; polylines and other overlay types are
                // skipped.
                if(item instanceof Marker){
                    boundsBuilder.include(((Marker)item).getPosition());
                }
            }

            if (this.map != null) {
                map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build()));
            }
        }
    }




}
