/*
 * Draws stores as labelled markers on a Baidu map and keeps one of them highlighted as the
 * selected store. Each marker added here is kept in overlays2 with a Bundle whose MARK_INFO_KEY
 * entry holds its store, and updateMarkers uses that entry to compare a new store list against
 * what is already on the map. Tapping a marker, or calling addStoreMarker, swaps that store's
 * marker for a selected-style one drawn above the rest and reports it to the StoreSelectListener.
 * Marker images are rendered from an inflated layout, and clear resets the tracked markers, the
 * selection and the whole map.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.calvator.fangtoo.bean.StoreBean;
import com.meldezo.find.R;
import com.meldezo.ui.map.bean.MarkStoreAdditionInfo;
import com.meldezo.ui.store.StoreMapActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StoreMapOverlayManager extends BaseOverlayManager implements BaiduMap.OnMarkerClickListener {
    private static final String TAG = "StoreMapOverlayManager";
    public static final String MARK_INFO_KEY = "MarkStoreAdditionInfo";
    /**
     * Receives only the options of selected markers built in addStoreMarker, not those built in
     * addMarkers.
     */
    private List<OverlayOptions> overlayOptions;
    /**
     * Markers this class has placed and not yet removed; each carries the MARK_INFO_KEY bundle,
     * and the lookups below rely on it being there.
     */
    private List<Overlay> overlays2;
    private BaiduMap baiduMap = null;
    private LayoutInflater inflater = null;
    private StoreSelectListener selectListener = null;

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return overlayOptions;
    }

    public static interface StoreSelectListener {
        /**
         * showMap is passed through unchanged from addStoreMarker; marker taps pass true.
         */
        void onStoreSelected(StoreBean storeDetail, LatLng latLng, boolean showMap);
    }

    public StoreMapOverlayManager(BaiduMap baiduMap, StoreMapActivity mactivity, StoreSelectListener storeSelectListener) {
        super(baiduMap);
        this.overlayOptions = Collections.synchronizedList(new ArrayList<>());
        this.overlays2 = Collections.synchronizedList(new ArrayList<>());
        this.baiduMap = baiduMap;
        this.inflater = LayoutInflater.from(mactivity);
        this.selectListener = storeSelectListener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without extra info are ignored, but every tap is still consumed by returning
        // true.
        if (marker.getExtraInfo() != null) {
            MarkStoreAdditionInfo info = (MarkStoreAdditionInfo) marker.getExtraInfo().get(MARK_INFO_KEY);
            // Re-selects the tapped store, which replaces its normal marker with the highlighted
            // one.
            this.addStoreMarker(info.storeBean, true);
        }
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    /**
     * Icons created by addMarkers; the selected-marker icons from addStoreMarker are not recorded
     * here.
     */
    ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();

    public void updateMarkers(List<StoreBean> storeList, StoreBean selectStore) {
        // Icons no longer used by any tracked marker are recycled before new ones are created.
        if (bitmapDescriptors.size() > 0) {
            // Collects the icons of tracked markers; any recorded icon not among them is recycled
            // and dropped, so icons still shown on the map are kept.
            List<BitmapDescriptor> usedIcons = new ArrayList<>();
            for (Overlay overlay : overlays2) {
                if (overlay instanceof Marker) {
                    usedIcons.add(((Marker) overlay).getIcon());
                }
            }
            for (int i = 0; i < bitmapDescriptors.size(); i++) {
                if (!usedIcons.contains(bitmapDescriptors.get(i))) {
                    bitmapDescriptors.get(i).recycle();
                }
            }
            bitmapDescriptors.retainAll(usedIcons);
        }

        List<StoreBean> markedStore = new ArrayList<>();
        List<Overlay> needRemoveList = new ArrayList<>();
        if (overlays2.size() > 0) {
            // For each tracked marker, the new list is searched for a store with the same
            // non-empty StoreId.
            for (int i = 0; i < overlays2.size(); i++) {
                boolean isExist = false;
                Overlay overlay = overlays2.get(i);
                MarkStoreAdditionInfo markAdditionInfo = (MarkStoreAdditionInfo) overlay.getExtraInfo().get(MARK_INFO_KEY);
                for (int j = 0; j < storeList.size(); j++) {
                    StoreBean storeBean = storeList.get(j);
                    if (!TextUtils.isEmpty(storeBean.StoreId) && storeBean.StoreId.equals(markAdditionInfo.storeBean.StoreId)) {
                        isExist = true;
                        // Stores already on the map are collected so they are not given a second
                        // marker.
                        markedStore.add(storeBean);
                        break;
                    }
                }
                // A marker is removed only when its store left the list and it is not the selected
                // store. E.g. tracked A and B, new list B and C, selected A: nothing is removed, B
                // is kept and only C is added.
                if (!isExist && (selectStore == null || TextUtils.isEmpty(selectStore.StoreId) || !selectStore.StoreId.equals(markAdditionInfo.storeBean.StoreId))) {
                    needRemoveList.add(overlay);
                }
            }
            // This changes the caller's list: afterwards it holds only the stores that still need
            // markers.
            storeList.removeAll(markedStore);
            if (needRemoveList != null && needRemoveList.size() > 0) {
                for (Overlay overlay : needRemoveList) {
                    if (overlay != null) {
                        // Removes the marker from the map; the tracking list is cleaned right
                        // after.
                        overlay.remove();
                    }
                }
                overlays2.removeAll(needRemoveList);
            }
        }
        // When nothing is tracked the comparison is skipped, so every store in the list gets a new
        // marker.
        addMarkers(storeList);
    }


    public void removeMarkerByStoreId(String storeId) {
        // A null or empty id does nothing; matches compare against the stored store's StoreId.
        if (!TextUtils.isEmpty(storeId)) {
            Overlay needRemove = null;
            for (Overlay overlay : overlays2) {
                MarkStoreAdditionInfo markAdditionInfo = (MarkStoreAdditionInfo) overlay.getExtraInfo().get(MARK_INFO_KEY);
                if (markAdditionInfo != null && markAdditionInfo.storeBean != null && storeId.equals(markAdditionInfo.storeBean.StoreId)) {
                    overlay.remove();
                    needRemove = overlay;
                }
            }
            if (needRemove != null) {
                overlays2.remove(needRemove);
            }
        }
    }

    private void addMarkers(List<StoreBean> storeBeanList) {
        if (storeBeanList != null) {
            for (int i = 0; i < storeBeanList.size(); i++) {
                StoreBean storeBean = storeBeanList.get(i);

                // Stores that fail isNotNullPoint are skipped and get neither a marker nor an
                // icon.
                if (storeBean != null && storeBean.isNotNullPoint()) {
                    BitmapDescriptor bitmapDescriptor = createMarkerIcon(storeBean, false);
                    bitmapDescriptors.add(bitmapDescriptor);
                    Bundle bundle = new Bundle();
                    MarkStoreAdditionInfo info = new MarkStoreAdditionInfo(storeBean, false);
                    bundle.putSerializable(MARK_INFO_KEY, info);

                    // BLat gives the latitude and BLng the longitude of the LatLng built below.
                    double x = NumberUtil.toDouble(Double.valueOf(storeBean.BLat));
                    double y = NumberUtil.toDouble(Double.valueOf(storeBean.BLng));
                    Log.i("StoreMapOverlayManager", "---------addNewHouseRegionMarker()-----BitmapDescriptor, x: " + x + ", y: " + y);

                    LatLng startLatLng = new LatLng(x, y);
                    //构建MarkerOption，用于在地图上添加Marker
                    OverlayOptions option = new MarkerOptions()
                            .position(startLatLng)
                            .extraInfo(bundle)
                            .icon(bitmapDescriptor).zIndex(9).draggable(true)
                            .anchor(0.5f, 0.5f) // 图标中心点设置
                            .period(10);
                    //在地图上添加Marker，并显示
                    Overlay overlay = baiduMap.addOverlay(option);
                    // Tracked so later updates can compare or remove it; normal markers sit at
                    // z-index 9, below the selected one at 17.
                    overlays2.add(overlay);
                }
            }
        }

    }

    public void addStoreMarker(StoreBean storeBean, boolean showMap) {
        // The previous selection first goes back to the normal icon, so only one marker looks
        // selected.
        if (selectedMarker != null && selectedInfo != null) {
            BitmapDescriptor bd = createMarkerIcon(selectedInfo.storeBean, false);
            selectedMarker.setIcon(bd);
        }

        // Drops any marker already showing this store, so selecting a normal marker replaces it
        // instead of stacking a second one.
        removeMarkerByStoreId(storeBean.StoreId);

        LatLng startLatLng = new LatLng(Double.valueOf(storeBean.BLat), Double.valueOf(storeBean.BLng));
        MarkStoreAdditionInfo info = new MarkStoreAdditionInfo(storeBean, true);
        BitmapDescriptor bd = createMarkerIcon(storeBean, true);

        Bundle bundle = new Bundle();
        // Same key string as MARK_INFO_KEY, so onMarkerClick and updateMarkers can read this info
        // too.
        bundle.putSerializable("MarkStoreAdditionInfo", info);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(startLatLng).icon(bd)
                .extraInfo(bundle).zIndex(17).draggable(false)
                .anchor(0.5f, 0.5f); // 图标中心点设置

        //在地图上添加Marker，并显示
        overlayOptions.add(option);
        Overlay overlay = baiduMap.addOverlay(option);
        overlays2.add(overlay);
        // The listener is told about the selection before the selection fields are updated.
        if (selectListener != null) {
            selectListener.onStoreSelected(storeBean, startLatLng, showMap);
        }
        // Remembered so the next selection or refreshSelectedIcon can restore its normal look.
        selectedMarker = (Marker) overlay;
        selectedInfo = info;
    }

    private Marker selectedMarker = null;
    private MarkStoreAdditionInfo selectedInfo = null;

    private BitmapDescriptor createMarkerIcon(StoreBean storeBean, boolean selected) {
        // Each call inflates a fresh view and renders a new BitmapDescriptor from it.
        View infoView = inflater.inflate(R.layout.layout_map_infowindow, null);
        LinearLayout backgroundView = (LinearLayout) infoView.findViewById(R.id.layout_info_root);
        if (selected) {
            backgroundView.setBackgroundResource(R.drawable.bg_map_store_selected);
        } else {
            backgroundView.setBackgroundResource(R.drawable.bg_map_store_normal);
        }
        TextView name_view = ((TextView) infoView.findViewById(R.id.tv_location_name));
        name_view.setText(storeBean.StoreName);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoView.setLayoutParams(layoutParams);
        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(infoView);
        return bd;
    }

    public void refreshSelectedIcon() {
        if (selectedMarker != null && selectedInfo != null && selectedInfo.storeBean != null) {
            // Only the icon is reset; the selection fields stay set, so a later addStoreMarker
            // resets this marker again.
            BitmapDescriptor bd = createMarkerIcon(selectedInfo.storeBean, false);
            selectedMarker.setIcon(bd);
        }
    }

    public void clear() {
        // Clears the tracked lists and the selection, then removes every overlay on the map,
        // including any not added by this class.
        overlayOptions.clear();
        selectedMarker = null;
        selectedInfo = null;
        overlays2.clear();
        baiduMap.clear();
    }

}
