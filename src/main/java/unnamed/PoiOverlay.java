/*
 * Turns the poi search result given to setData into map markers, and sends marker clicks back to
 * the poi they came from. getOverlayOptions gives each poi that has a location a marker whose
 * extra bundle holds its index in getAllPoi(). onMarkerClick reads that index back and passes it
 * to onPoiClick, which declines every click unless a subclass overrides it.
 */
package unnamed;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示 poi 检索结果的 Overlay：每个有位置的 poi 一个标注（最多 10 个），点击时交给 onPoiClick。
 */
public class PoiOverlay extends BaseOverlayManager {

    private static final int MAX_POI_SIZE = 10;

    /**
     * This is null until setData is called, and getOverlayOptions then returns an empty list.
     */
    private PoiResult poiResult = null;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置 poi 检索结果，drawOverlays 时绘制。
     */
    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return options;
        }
        List<PoiInfo> pois = poiResult.getAllPoi();
        // The cap counts markers added, not pois scanned, and a poi with no location is skipped
        // while keeping later indices. For example, with 11 pois where poi 3 has no location,
        // markers go to pois 0-2 and 4-10, so the tenth marker carries index 10.
        for (int i = 0; i < pois.size() && options.size() < MAX_POI_SIZE; i++) {
            PoiInfo poi = pois.get(i);
            if (poi.location == null) {
                continue;
            }
            // The index into getAllPoi() travels with the marker, so a click finds its poi.
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            options.add(new MarkerOptions().position(poi.location).title(poi.name).extraInfo(bundle)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_poi_marker)));
        }
        return options;
    }

    /**
     * 覆写此方法以改变默认点击处理；index 是 getPoiResult().getAllPoi() 中的位置。
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker that is not in overlays, or that has no extra bundle, is not one of this
        // overlay's poi markers, so false is returned and onPoiClick is not called.
        if (!overlays.contains(marker) || marker.getExtraInfo() == null) {
            return false;
        }
        return onPoiClick(marker.getExtraInfo().getInt("index"));
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Only markers are built by getOverlayOptions, so a polyline click is never handled here.
        return false;
    }
}
