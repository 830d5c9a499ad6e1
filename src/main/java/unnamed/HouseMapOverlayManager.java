/*
 * Draws region and building markers on a Baidu map and tracks one highlighted building. Each show
 * call clears the map, recycles the bitmaps it made before, and draws one marker per item from an
 * inflated view, storing a SchoolMarkAdditionInfo in the marker's extra Bundle under
 * MARK_ADDITION_INFO_KEY. Building markers are also kept in overlays, which selectBuilding
 * searches by id to swap the matching marker for a highlighted copy. selectedMarker and
 * selectedInfo remember that copy so it can be drawn with its normal icon again.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.calvator.fangtoo.bean.RegionCount;
import com.calvator.fangtoo.bean.WebAreaBuilding;
import com.meldezo.find.R;
import com.meldezo.ui.map.bean.SchoolMarkAdditionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地图上各个标记显示管理类
 */
public final class HouseMapOverlayManager {
    private final static String TAG = "HouseMapOverlayManager";
    public final static String MARK_ADDITION_INFO_KEY = "MarkAdditionInfo";
    private BaiduMap baiduMap = null;
    private LayoutInflater inflater = null;
    /**
     * Every BitmapDescriptor rendered from a view is stored here until the next showRegions or
     * showBuildings call recycles and drops it; icons made during selection and reset also pile up
     * here until then.
     */
    ArrayList<BitmapDescriptor> markerBitmaps = new ArrayList<BitmapDescriptor>();
    /**
     * Only building markers are stored here, so every entry carries a SchoolMarkAdditionInfo whose
     * model selectBuilding can cast; region markers from showRegions are never added.
     */
    private List<Overlay> overlays = null;
    /**
     * The highlighted marker added by addSelectedMarker and its extra info; both stay set after
     * the marker gets its normal icon back.
     */
    private Marker selectedMarker = null;
    private SchoolMarkAdditionInfo selectedInfo = null;
    private Context context;

    public HouseMapOverlayManager(BaiduMap baiduMap, Context context) {
        super();
        this.baiduMap = baiduMap;
        this.context = context;
        inflater = LayoutInflater.from(context);
        overlays = Collections.synchronizedList(new ArrayList<Overlay>());
    }

    public void showRegions(ArrayList<RegionCount> regions)
    {
        // The map is cleared before the old bitmaps are recycled below, so the markers that used
        // them are gone first.
        baiduMap.clear();
        if(markerBitmaps.size()>0)
        {
            for(int v=0;v<markerBitmaps.size();v++)
            {
                markerBitmaps.get(v).recycle();
            }
            markerBitmaps.clear();
        }
        if( regions != null) {
            int len = regions.size();
            LatLng latLngMarker = null;

            for ( int i=0; i < len; i++) {
                // A fresh view is inflated for each region, since each one is rendered into its
                // own bitmap by fromView.
                View view = inflater.inflate(R.layout.layout_map_circlewindow, null);
                RelativeLayout cl = (RelativeLayout) view.findViewById(R.id.circleWin);
                TextView name=(TextView) view.findViewById(R.id.name);
                TextView count = (TextView)view.findViewById(R.id.count);

                cl.setBackgroundResource(R.drawable.bg_sell_region_circle);
                name.setText(regions.get(i).getName());
                count.setVisibility(View.GONE);

                double latLat = NumberUtil.toDouble(regions.get(i).getCenterPos().getBLat());
                double latLng = NumberUtil.toDouble(regions.get(i).getCenterPos().getBLng());
                latLngMarker = new LatLng(latLng, latLat);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                BitmapDescriptor des = BitmapDescriptorFactory.fromView(view);
                //保存图片以便于回收图片
                markerBitmaps.add(des);

                Bundle bun = new Bundle();
                // The region object itself goes in as the model, flagged as not selected.
                bun.putSerializable(HouseMapOverlayManager.MARK_ADDITION_INFO_KEY,
                        new SchoolMarkAdditionInfo( regions.get(i), false));

                OverlayOptions markerOption = new MarkerOptions()
                        .position(latLngMarker)
                        .extraInfo(bun)
                        .icon(des)
                        .zIndex(9)
                        .draggable(true);
                // The returned marker is not kept, so region markers are removed only by the next
                // map clear.
                Marker overlay = (Marker)baiduMap.addOverlay(markerOption);
                regions.get(i).getCode();
                regions.get(i).getName();

            }

        }
    }
    /**
     * 显示服务器查询得到的楼盘位置信息
     * @param buildings 楼盘列表
     * @param selectedBuildingId 选中的楼盘id，-1表示没有选中
     */
    public void showBuildings(ArrayList<WebAreaBuilding> buildings, long selectedBuildingId) {

        baiduMap.clear();
        // overlays is emptied together with the map, so selectBuilding searches only the markers
        // drawn in this call.
        overlays.clear();
        if(markerBitmaps.size()>0)
        {
            for(int v=0;v<markerBitmaps.size();v++)
            {
                markerBitmaps.get(v).recycle();
            }
            markerBitmaps.clear();
        }
        if( buildings != null) {
            int len = buildings.size();
            LatLng latLngMarker = null;
            for( int i=0; i < len; i++) {
                double latLat = NumberUtil.toDouble(buildings.get(i).getBLat());
                double latLng = NumberUtil.toDouble(buildings.get(i).getBLng());
                latLngMarker = new LatLng( latLng, latLat);

                BitmapDescriptor bmd = createMarkerIcon(buildings.get(i), false);
                //保存图片以便于回收图片
                markerBitmaps.add(bmd);

                Bundle bun = new Bundle();
                bun.putSerializable(HouseMapOverlayManager.MARK_ADDITION_INFO_KEY,
                        new SchoolMarkAdditionInfo(buildings.get(i), false));

                OverlayOptions markerOption = new MarkerOptions()
                        .position(latLngMarker)
                        .extraInfo(bun)
                        .icon(bmd)
                        .zIndex(9)
                        .draggable(true);
                Overlay overlay = baiduMap.addOverlay(markerOption);
                overlays.add(overlay);
                Log.i("---------------------", "----------buildName----------" + i);
            }
        }

        // A value of -1 means no selection; any other id is highlighted right after drawing, e.g.
        // passing 42 replaces building 42's marker with its highlighted copy.
        if (selectedBuildingId != -1L) {
            this.selectBuilding(selectedBuildingId);
        }
    }

    public void selectBuilding(Long tag) {
        // A null id leaves the current selection untouched.
        if(tag==null){
            return;
        }
        //如果记录到当前有选中的item，恢复选中的item的显示
        if (selectedMarker != null && selectedInfo != null) {
            BitmapDescriptor bd = createMarkerIcon((WebAreaBuilding)selectedInfo.getModel(), false);
            markerBitmaps.add(bd);
            selectedMarker.setIcon(bd);
        }

        //清除缓存
        Overlay needUpdate = null;
        WebAreaBuilding origin = null;
        // Linear search for the first marker whose model id equals tag; the cast of the extra info
        // relies on every entry in overlays having been built with that Bundle key.
        for (Overlay item : overlays) {
            SchoolMarkAdditionInfo mai = (SchoolMarkAdditionInfo)item.getExtraInfo().get(
                    HouseMapOverlayManager.MARK_ADDITION_INFO_KEY);
            if (mai.getModel() instanceof WebAreaBuilding) {
                WebAreaBuilding school = (WebAreaBuilding)mai.getModel();
                if (school != null && tag.equals(school.id)) {
                    origin = school;
                    item.remove();
                    needUpdate = item;
                    break;
                }
            }
        }
        // The matched marker leaves the list after the search; if no id matched, nothing is
        // removed and the selection fields keep their old values.
        if (null != needUpdate) {
            overlays.remove(needUpdate);
        }

        // The matched building is redrawn as a new highlighted marker instead of changing the old
        // marker's icon, so its extra info also records the selected state.
        if (origin != null) {
            this.addSelectedMarker(origin);
        }
    }

    private void addSelectedMarker(WebAreaBuilding selectedBuilding) {
        double latLat = NumberUtil.toDouble(selectedBuilding.getBLat());
        double latLng = NumberUtil.toDouble(selectedBuilding.getBLng());
        LatLng latLngMarker = new LatLng(latLng, latLat);
        BitmapDescriptor bmd = createMarkerIcon(selectedBuilding, true);
        //保存图片以便于回收图片
        markerBitmaps.add(bmd);
        Bundle bun = new Bundle();
        SchoolMarkAdditionInfo info = new SchoolMarkAdditionInfo(selectedBuilding, true);
        bun.putSerializable(HouseMapOverlayManager.MARK_ADDITION_INFO_KEY, info);
        OverlayOptions markerOption = new MarkerOptions()
                .position(latLngMarker)
                .extraInfo(bun)
                .icon(bmd)
                .zIndex(9)
                .draggable(true);
        Overlay overlay = baiduMap.addOverlay(markerOption);
        overlays.add(overlay);
        // Remembered so the next selectBuilding or resetSelectedIcon can give this marker its
        // normal icon back.
        selectedMarker = (Marker)overlay;
        selectedInfo = info;
    }

    /**
     * 根据传入的WebAreaBuilding，创建以建筑名称为显示的图片标记
     * @param info 楼盘信息
     * @param isFocusOn 是否为选中状态
     * @return 标记图片
     */
    private BitmapDescriptor createMarkerIcon(WebAreaBuilding info, boolean isFocusOn) {
        // Each call inflates a new view and renders it to a new descriptor, so every caller stores
        // the result in markerBitmaps for later recycling.
        View mapRoot = inflater.inflate(R.layout.layout_map_infowindow, null);
        LinearLayout layoutInfoRoot = (LinearLayout)mapRoot.findViewById(R.id.layout_info_root);
        if (isFocusOn) {
            layoutInfoRoot.setBackgroundResource(R.drawable.bg_sell_building_info_hover);
        } else {
            layoutInfoRoot.setBackgroundResource(R.drawable.bg_sell_building_info);
        }
        TextView locationName = (TextView) mapRoot.findViewById(R.id.tv_location_name);
        locationName.setText(info.getBuildingName());
        mapRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BitmapDescriptor bmd = BitmapDescriptorFactory.fromView(mapRoot);

        return bmd;
    }

    /**
     * 重置之前被选种的Marker为默认标记
     */
    public void resetSelectedIcon() {
        if (selectedMarker != null && selectedInfo != null) {
            // Only the icon changes; the marker stays in overlays and selectedMarker still points
            // at it, so a later selectBuilding sets its normal icon once more before moving the
            // highlight.
            BitmapDescriptor bd = createMarkerIcon((WebAreaBuilding)selectedInfo.getModel(), false);
            markerBitmaps.add(bd);
            selectedMarker.setIcon(bd);
        }
    }
}
