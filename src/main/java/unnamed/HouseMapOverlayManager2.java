/*
 * Draws and manages the marker layers of a house map on a Baidu map: circles for regions, boards
 * and new-house districts, labelled icons for buildings and new houses, and a current-location
 * icon. Each add…Markers method wipes the map and recycles the previous batch of
 * BitmapDescriptors. It then handles every eligible item the same way: it inflates a layout,
 * renders it to a descriptor, attaches a Bundle that holds a serializable addition-info object
 * under a key, adds the marker and records the Overlay in overlayList. Marker clicks arrive at
 * onMarkerClick, which reads that Bundle. Region and board clicks notify the listener, remove the
 * recorded overlays and zoom in. Building and new-house clicks turn the previous selection back to
 * its normal icon and re-add the chosen item as a selected marker at a higher z-index, with
 * selectedMarker shared by both paths.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.calvator.fangtoo.bean.BaseMapCount;
import com.calvator.fangtoo.bean.BaseNewHouseMapInfo;
import com.calvator.fangtoo.bean.BoardCount;
import com.calvator.fangtoo.bean.BuildingCount;
import com.calvator.fangtoo.bean.NewHouse;
import com.calvator.fangtoo.bean.NewHouseMapInfo;
import com.calvator.fangtoo.bean.RegionCount;
import com.meldezo.find.R;
import com.meldezo.ui.map.HouseMapActivity;
import com.meldezo.ui.map.bean.MarkAdditionInfo;
import com.meldezo.ui.map.bean.MarkNewAdditionInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 楼盘（新盘）地图覆盖物管理器，在 {@link BaiduMap} 上添加、显示和移除覆盖物。
 */
public final class HouseMapOverlayManager2 extends BaseOverlayManager implements BaiduMap.OnMarkerClickListener {

	/**
	 * Log 调试输出时的标识
	 */
	private static final String LOG_TAG = "HouseMapOverlayManager";

	/**
	 * Mark 地标附加信息的键
	 */
	public static final String KEY_MARK_ADDITION_INFO = "MarkAdditionInfo";
	/**
	 * Bundle key under which MarkNewAdditionInfo is stored for new-house district and new-house
	 * markers. onMarkerClick and removeNewHouseOverlay read it through the literal
	 * "MarkNewAdditionInfo", so a change here must be mirrored in those literals, just as
	 * KEY_MARK_ADDITION_INFO is mirrored by "MarkAdditionInfo".
	 */
	public static final String KEY_MARK_NEW_ADDITION_INFO = "MarkNewAdditionInfo";
	// 是否为地铁站的键
	public static final String KEY_IS_SUBWAY_STATION = "isSubwayStation";

	private static final int MAX_MARKER_COUNT = 1000;

	/**
	 * 覆盖物的 Z-index 值：普通地标
	 */
	private static final int Z_INDEX_REGION = 9;

	/**
	 * 覆盖物的 Z-index 值
	 */
	private static final int Z_INDEX_MID = 10;

	/**
	 * 覆盖物的 Z-index 值
	 */
	private static final int Z_INDEX_HIGH = 11;

	/**
	 * 覆盖物的 Z-index 值：被选中楼盘
	 */
	private static final int Z_INDEX_SELECTED = 12;

	/**
	 * 覆盖物的 Z-index 值
	 */
	private static final int Z_INDEX_TOP = 13;

	/**
	 * 覆盖物的 Z-index 值：当前位置
	 */
	private static final int Z_INDEX_LOCATION = 14;

	/**
	 * Layout Inflater 布局填充器
	 */
	private LayoutInflater inflater = null;
	/**
	 * 百度地图对象
	 */
	private BaiduMap baiduMap = null;

	/**
	 * {@link HouseMapActivity}
	 */
	private HouseMapActivity activity = null;

	/**
	 * 持有的覆盖物 {@link OverlayOptions} 集合
	 */
	private List<OverlayOptions> overlayOptionsList = null;
	/**
	 * Overlays this manager has put on the map and still tracks: batch markers and selected
	 * markers, but not the location marker. removeBuildingOverlay and removeNewHouseOverlay search
	 * it by id, and clearOverlays2 removes each entry from the map.
	 */
	private List<Overlay> overlayList = null;

	/**
	 * 当前位置图标 Marker
	 */
	private Marker locationMarker;

	/**
	 * 回调监听器 {@link OnHouseMapListener}
	 */
	private OnHouseMapListener listener = null;

	/**
	 * 地图模式
	 */
	private int mapMode = 0;

	/**
	 * 临时覆盖物集合
	 */
	private List<Overlay> tempOverlayOptionsList = null;
	/**
	 * Descriptors created for the latest add…Markers batch. Every batch recycles and empties this
	 * list before building new icons. Icons made by showBuilding, showNewHouse or the restore
	 * methods are not added here.
	 */
	ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();

	/**
	 * 信息窗口覆盖物
	 */
	private Overlay windowOverlay = null;

	/**
	 * 当前选中的地标
	 */
	private Marker selectedMarker = null;

	/**
	 * 当前选中楼盘的附加信息
	 */
	private MarkAdditionInfo selectedMarkAdditionInfo = null;

	/**
	 * 当前选中新盘的附加信息
	 */
	private MarkNewAdditionInfo selectedNewHouseInfo = null;

	/**
	 * 构造器，创建新的覆盖物管理器
	 * 
	 * @param baiduMap
	 *            百度地图对象 {@link BaiduMap}
	 */
	public HouseMapOverlayManager2(BaiduMap baiduMap, HouseMapActivity activity, OnHouseMapListener listener) {
		// The base class receives the same map. The fields below keep their own reference for the
		// marker, projection and camera calls.
		super(baiduMap);
		// The synchronized wrappers lock each single add, remove or clear call on the list.
		overlayOptionsList = Collections.synchronizedList(new ArrayList<OverlayOptions>());
		overlayList = Collections.synchronizedList(new ArrayList<Overlay>());
		tempOverlayOptionsList = Collections.synchronizedList(new ArrayList<Overlay>());
		this.baiduMap = baiduMap;
		this.activity = activity;
		// All icon builders inflate through this inflater, so it must come from the activity whose
		// resources hold the marker layouts.
		this.inflater = LayoutInflater.from(activity);
		this.listener = listener;
	}

	/**
	 * 响应折线覆盖物点击事件
	 */
	@Override
	public boolean onPolylineClick(Polyline polyline) {

		// Returning false leaves polyline clicks unconsumed by this manager.
		return false;
	}

	/**
	 * 获取覆盖物 {@link OverlayOptions} 集合
	 */
	@Override
	public List<OverlayOptions> getOverlayOptions() {
		// Returns the live list, not a copy. Only showBuilding and showNewHouse add to it, and
		// clearOverlays2 and clearAllOverlays empty it.
		return overlayOptionsList;
	}

	/**
	 * 响应地标覆盖物点击事件
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers without extra info, such as the location marker, fall through with no action,
		// but the click is still reported as handled below.
		if (marker.getExtraInfo() != null) {
			// Markers from the region, board and building layers carry MarkAdditionInfo, and the
			// model's runtime type picks the level to show next.
			if (marker.getExtraInfo().get("MarkAdditionInfo") != null) {
				MarkAdditionInfo markerExInfo = (MarkAdditionInfo) marker.getExtraInfo().get("MarkAdditionInfo");
				BaseMapCount model = markerExInfo.getModel();
				if (model instanceof RegionCount) {
					// 区域图：显示板块区域
					showRegion(marker);
				} else if (model instanceof BoardCount) {
					// 板块图：显示楼盘区域
					showBoard(marker);
				} else if (model instanceof BuildingCount) {
					// 楼盘图：选中楼盘
					showBuilding(false,marker);
				}
			}else if (marker.getExtraInfo().get("MarkNewAdditionInfo") != null){
				// Markers from the new-house district and new-house layers carry
				// MarkNewAdditionInfo instead.
				MarkNewAdditionInfo markerExInfo = (MarkNewAdditionInfo) marker.getExtraInfo().get("MarkNewAdditionInfo");
				BaseNewHouseMapInfo modelNew = markerExInfo.baseNewHouseMapInfo;
				if (modelNew != null) {
					// A district circle click only zooms to level 17 around its point. It neither
					// clears overlays nor calls the listener, so the caller is expected to react
					// to the camera change.
					if (modelNew instanceof NewHouseMapInfo) {
						NewHouseMapInfo mapInfo = (NewHouseMapInfo) modelNew;
						if (mapInfo.isNotNullPoint()) {
							// 放大到该区域
							MapStatusUpdate msuNew = MapStatusUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(mapInfo.latitude), Double.valueOf(mapInfo.longitude)), 17);
							baiduMap.animateMapStatus(msuNew);
						}
					} else if (modelNew instanceof NewHouse) {
						// A single new-house click goes through showNewHouse, but only when the
						// item has a point.
						NewHouse mapInfo = (NewHouse) modelNew;
						if (mapInfo.isNotNullPoint()) {
							showNewHouse(mapInfo);
						}
					}
				}
			}

		}
		// True for every marker, so the map treats each marker click as handled by this listener.
		return true;
	}

	/**
	 * 显示板块区域，并移动到选中区域中心点
	 */
	public void showRegion(Marker marker) {
		// Precondition: the marker's Bundle holds MarkAdditionInfo whose model is a RegionCount.
		// Any other content throws on the cast or on the null lookup.
		MarkAdditionInfo markerExInfo = (MarkAdditionInfo) marker.getExtraInfo().get("MarkAdditionInfo");
		RegionCount region = (RegionCount) markerExInfo.getModel();
		// 通知监听器：区域点击
		if (listener != null) {
			// The listener hears of the selection before the tracked overlays are removed and the
			// camera starts moving.
			listener.onRegionSelected(region.getCode(), region.getName());
		
		}
		// 清除所有覆盖物
		clearOverlays2();
		// 将地图移动到区域中心点
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(region.getCenterPos().getBLng(), region
				.getCenterPos().getBLat()), 15);
		// Region clicks zoom to level 15, two levels wider than the level 17 used for boards and
		// single districts.
		baiduMap.animateMapStatus(msu);
	}

	/**
	 * 显示板块区域，并移动到选中板块中心点
	 */
	public void showBoard(Marker marker) {
		// Same precondition as showRegion, but the model must be a BoardCount.
		MarkAdditionInfo markerExInfo = (MarkAdditionInfo) marker.getExtraInfo().get("MarkAdditionInfo");
		BoardCount board = (BoardCount) markerExInfo.getModel();
		// 通知监听器：板块被选中
		if (listener != null) {
			// Board ids are passed as long values, unlike the string codes that regions use.
			listener.onBoardSelected(board.getId(), board.getName());
		}
		// 清除所有覆盖物
		clearOverlays2();
		// 将地图移动到板块中心点
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(board.getCenterPos().getBLng(), board
				.getCenterPos().getBLat()), 17);
		// Animated move to the board center at zoom 17. The removed circles stay gone until the
		// caller supplies a new batch.
		baiduMap.animateMapStatus(msu);
	}

	/**
	 * 选中楼盘，以选中图标重新添加该楼盘地标
	 */
	public void showBuilding(boolean mark, Marker marker) {
		// Before selecting the new building, the previously selected marker gets a freshly built
		// normal icon. It keeps its selected z-index of 12 and stays in overlayList.
		if (selectedMarker != null && selectedMarkAdditionInfo != null) {
			// 根据楼盘创建 BitmapDescriptor 对象（正常图片）
			BitmapDescriptor bitmap = createBuildingIcon((BuildingCount) selectedMarkAdditionInfo.getModel(), false);
			selectedMarker.setIcon(bitmap);
		}
		// Precondition: the marker carries MarkAdditionInfo with a BuildingCount model.
		MarkAdditionInfo markerExInfo = (MarkAdditionInfo) marker.getExtraInfo().get("MarkAdditionInfo");
		
		BuildingCount building = (BuildingCount) markerExInfo.getModel();
		// Drops this building's plain marker from the map and the list, so the selected copy added
		// below is the only marker for that id. Example: clicking building 42 removes its z-index
		// 9 marker and adds a z-index 12 one.
		removeBuildingOverlay(building.BuildingID);
		LatLng latLng = new LatLng(building.CenterPos.getLng(), building.CenterPos.getLat());
		// 创建新的附加信息
		MarkAdditionInfo markInfo = new MarkAdditionInfo(building,false);
		// 根据楼盘创建 BitmapDescriptor 对象（选中图片）
		BitmapDescriptor bitmap = createBuildingIcon((BuildingCount) markerExInfo.getModel(), true);
		// The selected marker gets its own Bundle, so clicking it again still reaches showBuilding
		// and removeBuildingOverlay can still find it by id.
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_MARK_ADDITION_INFO, markInfo);
		// 创建 OverlayOptions 属性
		OverlayOptions overlayOptions1 = new MarkerOptions().position(latLng).icon(bitmap).extraInfo(bundle)
				.zIndex(Z_INDEX_SELECTED).draggable(false).anchor(0f, 1f);
		// 保存 OverlayOptions 到集合
		overlayOptionsList.add(overlayOptions1);
		// 在地图上添加 Marker，并显示
		Overlay newOverLay = baiduMap.addOverlay(overlayOptions1);
		// Tracking the selected marker lets clearOverlays2 remove it and lets a later selection of
		// the same id replace it.
		overlayList.add(newOverLay);
		// 通知监听器：楼盘被选中
		if (listener != null) {
			// mark is true when addBuildingMarkersAndSelect chose the building and false for a
			// user click. The marker passed on is the one given to this method, not the new
			// selected overlay.
			LatLng ll = new LatLng(building.CenterPos.getLng(), building.CenterPos.getLat());
			listener.onBuildingSelected(mark,marker,ll);
		}
		// The new overlay becomes the selection, and its info comes from the original marker.
		// restoreSelectedBuildingIcon later rebuilds the normal icon from that info's model.
		selectedMarker = (Marker) newOverLay;
		selectedMarkAdditionInfo = markerExInfo;

	}

	/**
	 * 移除指定楼盘的覆盖物
	 */
	public void removeBuildingOverlay(Long buildingID) {
		// The match is only remembered during the loop, because removing from the list while
		// iterating it with for-each would throw ConcurrentModificationException.
		Overlay removedOverlay = null;
		for(Overlay overlay : overlayList){
			// Every tracked overlay is expected to have extra info. Overlays from the new-house
			// paths have no MarkAdditionInfo entry, so the lookup yields null and they are
			// skipped.
			MarkAdditionInfo bundle = (MarkAdditionInfo) overlay.getExtraInfo().get("MarkAdditionInfo");
			if (bundle != null) {
				if (bundle.getModel() instanceof BuildingCount) {//覆盖物为楼盘则执行下面操作
					BuildingCount tempBuilding = (BuildingCount) bundle.getModel();
					if (tempBuilding != null) {//覆盖物不为空则进行下面操作
						if (tempBuilding.BuildingID == buildingID) {//判断覆盖物id是否与传递进来的id相等
							overlay.remove();
							removedOverlay = overlay;
						}
					}
				}
			}

		}
		if (removedOverlay != null) {
			overlayList.remove(removedOverlay);
		}
	}

	/**
	 * 恢复选中的楼盘图标
	 */
	public void restoreSelectedBuildingIcon() {
		// Only swaps the icon. selectedMarker and its info stay set, so a later showBuilding will
		// reset the icon again before selecting another building.
		if (selectedMarker != null && selectedMarkAdditionInfo != null) {
			// 根据楼盘创建 BitmapDescriptor 对象（正常图片）
			BitmapDescriptor bitmap = createBuildingIcon((BuildingCount) selectedMarkAdditionInfo.getModel(), false);
			selectedMarker.setIcon(bitmap);
		}
	}

	/**
	 * 根据屏幕宽高 1/5 处的地理坐标计算调整后的地图中心点
	 * 
	 * @param center
	 *            地图中心点
	 * @param p
	 *            地理坐标
	 * @return 调整后的地图中心点
	 */
	private LatLng computeAdjustedCenter(LatLng center, LatLng p) {
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int x = outMetrics.widthPixels / 5;
		int y = outMetrics.heightPixels / 5;
		// 创建 ScreenPoint
		Point p1 = new Point(x, y);
		// 得到 ScreenPoint 对应的地理坐标
		LatLng p2 = baiduMap.getProjection().fromScreenLocation(p1);
		double countyLit = p.latitude - (p2.latitude - center.latitude);
		LatLng countyCenter = new LatLng(countyLit, center.longitude);
		return countyCenter;
	}

	/**
	 * 添加区域图地标点
	 */
	public void addRegionMarkers(ArrayList<RegionCount> regionCounts, int mode) {

		// Wipes every overlay on the map, including the location marker. The lists and descriptors
		// are then brought in line with the empty map.
		baiduMap.clear();
		// Only overlayList is emptied here. overlayOptionsList and the selection fields keep their
		// values.
		overlayList.clear();
		// The previous batch's descriptors are recycled only after the map clear, so no marker
		// still on the map draws from a recycled icon.
		if(bitmapDescriptors.size()>0){
			for(int i=0;i<bitmapDescriptors.size();i++){
				bitmapDescriptors.get(i).recycle();
			}
		}
		bitmapDescriptors.clear();
		// 添加区域地标
		if (regionCounts != null ) {
			// MapCountUtil.prepareRegionCounts runs on the list before any marker is built.
			MapCountUtil.prepareRegionCounts(regionCounts);
			
			for (int i = 0; i < regionCounts.size(); i++) {
				// Regions with a count of zero or less get no marker.
				if (regionCounts.get(i).getCount() > 0) {
					View myInfoWindow = inflater.inflate(R.layout.layout_map_circlewindow, null);
					RelativeLayout layoutRoot = (RelativeLayout) myInfoWindow.findViewById(R.id.circleWin);
					TextView tv_region_name = (TextView) myInfoWindow.findViewById(R.id.name);
					TextView tv_region_count = (TextView) myInfoWindow.findViewById(R.id.count);
					// Mode 0 selects the sell circle background, and any other value selects the
					// rent background.
					if (mode == 0) {
						layoutRoot.setBackgroundResource(R.drawable.bg_sell_region_circle);
					} else {
						layoutRoot.setBackgroundResource(R.drawable.bg_rent_region_circle);
					}
					tv_region_name.setText(regionCounts.get(i).getName());
					// Example: a count of 120 shows as "120套".
					tv_region_count.setText(regionCounts.get(i).getCount() + "套");
					double x = NumberUtil.toDouble(regionCounts.get(i).getCenterPos().getBLat());
					double y = NumberUtil.toDouble(regionCounts.get(i).getCenterPos().getBLng());
					Log.i(LOG_TAG, "---------showRegionMap()-----BitmapDescriptor" + ", x: " + x + ", y: " + y);
					// The LatLng takes y, read from getBLng, as its first argument and x, read
					// from getBLat, as its second. This is the same argument order that showRegion
					// uses for the region center.
					LatLng p = new LatLng(y,x);
					// Gives the parentless inflated view wrap-content size before it is rendered
					// into a descriptor.
					myInfoWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					BitmapDescriptor bitmapDis = BitmapDescriptorFactory.fromView(myInfoWindow);
					// The descriptor is kept so the next batch can recycle it.
					bitmapDescriptors.add(bitmapDis);
					// 为 Marker Overlay 保存附加信息
					Bundle bundle = new Bundle();
					MarkAdditionInfo markAdditionInfoEH = new MarkAdditionInfo(regionCounts.get(i), false);
					bundle.putSerializable(KEY_MARK_ADDITION_INFO, markAdditionInfoEH);
					// 创建 OverlayOptions 属性
					OverlayOptions overlayOptions = new MarkerOptions().position(p).extraInfo(bundle).icon(bitmapDis)
							.zIndex(Z_INDEX_REGION).draggable(true).anchor(0f, 1f);
					// 在地图上添加 Marker，并显示
					Overlay newReginoverlay = baiduMap.addOverlay(overlayOptions);
					// The recorded region markers are what showRegion later clears through
					// clearOverlays2.
					overlayList.add(newReginoverlay);
				}
			}

		}

	}

	/**
	 * 添加新盘区域地标点
	 */
	public void addNewHouseRegionMarkers(List<NewHouseMapInfo> mapInfos) {

		// Same reset sequence as addRegionMarkers: clear the map, empty overlayList, then recycle
		// and drop the previous descriptors.
		baiduMap.clear();
		overlayList.clear();
		if(bitmapDescriptors.size()>0){
			for(int i=0;i<bitmapDescriptors.size();i++){
				bitmapDescriptors.get(i).recycle();
			}
		}
		bitmapDescriptors.clear();
		//楼盘（新盘）地图，添加区域地标
		if (mapInfos != null ) {

			for (int i = 0; i < mapInfos.size(); i++) {
				NewHouseMapInfo mapInfo = mapInfos.get(i);
				// Null entries and districts with no houses are skipped.
				if (mapInfo != null && mapInfo.districtCount>0) {
					View myInfoWindow = inflater.inflate(R.layout.layout_map_circlewindow, null);
					RelativeLayout layoutRoot = (RelativeLayout) myInfoWindow.findViewById(R.id.circleWin);
					TextView tv_region_name = (TextView) myInfoWindow.findViewById(R.id.name);
					TextView tv_region_count = (TextView) myInfoWindow.findViewById(R.id.count);
					layoutRoot.setBackgroundResource(R.drawable.bg_newhouse_region_circle);
					tv_region_name.setText(mapInfo.districtName);
					// Example: a district count of 8 shows as "8个楼盘".
					tv_region_count.setText(mapInfo.districtCount + "个楼盘");
					// Districts without a point get no marker, although their view has already
					// been inflated above.
					if (mapInfo.isNotNullPoint()) {
						double x = NumberUtil.toDouble(Double.valueOf(mapInfo.latitude));
						double y = NumberUtil.toDouble(Double.valueOf(mapInfo.longitude));
						Log.i(LOG_TAG, "---------addNewHouseRegionMarker()-----BitmapDescriptor" + ", x: " + x + ", y: " + y);
						// Here latitude is passed first and longitude second, taken directly from
						// the item's fields.
						LatLng p = new LatLng(x, y);
						myInfoWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						BitmapDescriptor bitmapDis = BitmapDescriptorFactory.fromView(myInfoWindow);
						bitmapDescriptors.add(bitmapDis);
						// 为 Marker Overlay 保存附加信息
						Bundle bundle = new Bundle();
						// Stored under the new-house key, so a click on this circle takes the
						// NewHouseMapInfo branch of onMarkerClick and zooms to level 17.
						MarkNewAdditionInfo markAdditionInfoEH = new MarkNewAdditionInfo(mapInfo, false);
						bundle.putSerializable(KEY_MARK_NEW_ADDITION_INFO, markAdditionInfoEH);
						// 创建 OverlayOptions 属性
						OverlayOptions overlayOptions = new MarkerOptions().position(p).extraInfo(bundle).icon(bitmapDis)
								.zIndex(Z_INDEX_REGION).draggable(true).anchor(0f, 1f);
						// 在地图上添加 Marker，并显示
						Overlay newReginoverlay = baiduMap.addOverlay(overlayOptions);
						overlayList.add(newReginoverlay);
					}
				}
			}

		}

	}

	/**
	 * Replaces the map with one plain marker per new house that has a point. If markParams equals
	 * a house id, that house is then selected through showNewHouse.
	 */
	public void addNewHouseMarkers(List<NewHouse> newHouses, String markParams) {
		baiduMap.clear();
		overlayList.clear();
		if (bitmapDescriptors.size()>0){
			for (int i = 0; i < bitmapDescriptors.size(); i++) {
				bitmapDescriptors.get(i).recycle();
			}
		}
		bitmapDescriptors.clear();

		// If several houses match markParams, the last matching one in list order is the one
		// selected.
		boolean isShow = false;
		NewHouse mapInfoShow = null;
		if (newHouses != null){
			for (int i=0;i<newHouses.size();i++){
				NewHouse mapInfo = newHouses.get(i);
				if (mapInfo != null && mapInfo.isNotNullPoint()){
					// Every marker starts with the normal icon. Only showNewHouse builds the
					// checked version.
					BitmapDescriptor bitmapDis = createNewHouseIcon(mapInfo,false);
					bitmapDescriptors.add(bitmapDis);
					// 为 Marker Overlay 保存附加信息
					Bundle bundle = new Bundle();
					MarkNewAdditionInfo markAdditionInfoEH = new MarkNewAdditionInfo(mapInfo, false);
					bundle.putSerializable(KEY_MARK_NEW_ADDITION_INFO, markAdditionInfoEH);
					double x = NumberUtil.toDouble(Double.valueOf(mapInfo.getLatitude()));
					double y = NumberUtil.toDouble(Double.valueOf(mapInfo.getLongitude()));
					Log.i(LOG_TAG, "---------addNewHouseRegionMarker()-----BitmapDescriptor" + ", x: " + x + ", y: " + y);
					LatLng p = new LatLng(x, y);
					// 创建 OverlayOptions 属性
					OverlayOptions overlayOptions = new MarkerOptions().position(p).extraInfo(bundle).icon(bitmapDis)
							.zIndex(Z_INDEX_REGION).draggable(true).anchor(0f, 1f);
					// 在地图上添加 Marker，并显示
					Overlay newReginoverlay = baiduMap.addOverlay(overlayOptions);
					overlayList.add(newReginoverlay);

					// markParams is compared with the decimal string of the id, so "1024" matches
					// id 1024. A null or empty markParams selects nothing.
					if (!TextUtils.isEmpty(markParams) && markParams.equals(String.valueOf(mapInfo.getNewHouseId()) )) {
						//判断楼盘id是否与传递过来的id相等
						isShow = true;
						mapInfoShow = mapInfo;
					}
				}
			}
		}
		// The selection happens after the loop, so removeNewHouseOverlay finds the plain marker
		// already in overlayList and replaces it.
		if (isShow) {
			showNewHouse(mapInfoShow);
		}

	}

	/**
	 * A null argument does nothing. Otherwise the previous new-house selection is restored, this
	 * house's plain marker is replaced by a checked one at z-index 12, and the listener is told.
	 */
	public void showNewHouse(NewHouse mapInfo) {
		if (mapInfo != null) {
			// selectedMarker is shared with showBuilding, but this reset only runs when a
			// new-house selection exists, and the icon is rebuilt from that selection's NewHouse.
			if (selectedMarker != null && selectedNewHouseInfo != null) {
				// 根据楼盘创建 BitmapDescriptor 对象（正常图片）
				BitmapDescriptor bitmap = createNewHouseIcon((NewHouse) selectedNewHouseInfo.baseNewHouseMapInfo, false);
				selectedMarker.setIcon(bitmap);
			}
			// Removes any existing marker for this id, so at most one marker per house remains
			// after selection.
			removeNewHouseOverlay(mapInfo.getNewHouseId());
			double x = NumberUtil.toDouble(Double.valueOf(mapInfo.getLatitude()));
			double y = NumberUtil.toDouble(Double.valueOf(mapInfo.getLongitude()));
			Log.i(LOG_TAG, "---------addNewHouseRegionMarker()-----BitmapDescriptor" + ", x: " + x + ", y: " + y);
			LatLng p = new LatLng(x,y);
			BitmapDescriptor bitmap = createNewHouseIcon(mapInfo, true);
			Bundle bundle = new Bundle();
			// The selected marker's Bundle keeps the house, so it can be clicked again and found
			// by id.
			MarkNewAdditionInfo markInfo = new MarkNewAdditionInfo(mapInfo, true);
			bundle.putSerializable(KEY_MARK_NEW_ADDITION_INFO, markInfo);
			// 创建 OverlayOptions 属性
			OverlayOptions overlayOptions1 = new MarkerOptions().position(p).icon(bitmap).extraInfo(bundle)
					.zIndex(Z_INDEX_SELECTED).draggable(false).anchor(0f, 1f);
			// 保存 OverlayOptions 到集合
			overlayOptionsList.add(overlayOptions1);
			// 在地图上添加 Marker，并显示
			Overlay newOverLay = baiduMap.addOverlay(overlayOptions1);
			// Tracked so clearOverlays2 and the next removeNewHouseOverlay call can reach it.
			overlayList.add(newOverLay);
			selectedMarker = (Marker) newOverLay;
			selectedNewHouseInfo = markInfo;
			// The listener receives the same point that was used to place the marker.
			listener.onNewHouseSelected(mapInfo,p);
		}
	}
	/**
	 * Scans overlayList for markers whose MarkNewAdditionInfo wraps a NewHouse with this id.
	 * District circles and building markers are skipped.
	 */
	private void removeNewHouseOverlay(long newHouseId) {
		Overlay removedOverlay = null;
		for (Overlay overlay : overlayList) {
			// Like removeBuildingOverlay, this expects every tracked overlay to carry extra info.
			if (overlay.getExtraInfo().get("MarkNewAdditionInfo") != null) {
				MarkNewAdditionInfo bundle = (MarkNewAdditionInfo) overlay.getExtraInfo().get("MarkNewAdditionInfo");
				if (bundle != null && bundle.baseNewHouseMapInfo != null) {
					if (bundle.baseNewHouseMapInfo instanceof NewHouse) {

						NewHouse tempNewHouse = (NewHouse) bundle.baseNewHouseMapInfo;
						//判断id是否相等
						if (tempNewHouse != null && newHouseId == tempNewHouse.getNewHouseId()) {//覆盖物不为空则进行下面操作
							overlay.remove();
							removedOverlay = overlay;
						}
					}
				}
			}

		}
		if (removedOverlay != null) {
			overlayList.remove(removedOverlay);
		}
	}
	/**
	 * 恢复选中的楼盘图标
	 */
	public void restoreSelectedNewHouseIcon() {
		// The instanceof check keeps a district-level info object from being cast to NewHouse.
		if (selectedMarker != null && selectedNewHouseInfo != null && selectedNewHouseInfo.baseNewHouseMapInfo instanceof  NewHouse) {
			// 根据楼盘创建 BitmapDescriptor 对象（正常图片）
			BitmapDescriptor bitmap = createNewHouseIcon((NewHouse) selectedNewHouseInfo.baseNewHouseMapInfo, false);
			selectedMarker.setIcon(bitmap);
		}
	}


	/**
	 * 添加板块地标点
	 */
	public void addBoardMarkers(ArrayList<BoardCount> boardCounts, int mode) {

		// Same reset sequence as the other batch builders: clear the map, empty overlayList, then
		// recycle the previous descriptors.
		baiduMap.clear();
		overlayList.clear();
		if(bitmapDescriptors.size()>0){
			for(int i=0;i<bitmapDescriptors.size();i++){
				bitmapDescriptors.get(i).recycle();
			}
		}
		bitmapDescriptors.clear();

		if (boardCounts != null) {
			
			long maxCount = MapCountUtil.getMaxBoardCount(boardCounts);
			
			for (int i = 0; i < boardCounts.size(); i++) {
				// 仅添加数量大于 0 的板块
				if (boardCounts.get(i).getCount() > 0) {
					View myInfoWindow = inflater.inflate(R.layout.layout_map_circlewindow, null);
					RelativeLayout layoutRoot = (RelativeLayout) myInfoWindow.findViewById(R.id.circleWin);
					TextView tv_region_name = (TextView) myInfoWindow.findViewById(R.id.name);
					TextView tv_region_count = (TextView) myInfoWindow.findViewById(R.id.count);
					Log.i("-----------", "-------max-----" + maxCount);
					// Mode 0 selects the sell background, and any other value selects the rent
					// background, matching addRegionMarkers.
					if (mode == 0) {
						layoutRoot.setBackgroundResource(R.drawable.bg_sell_region_circle);
					} else {
						layoutRoot.setBackgroundResource(R.drawable.bg_rent_region_circle);
					}
					tv_region_name.setText(boardCounts.get(i).getName());
					tv_region_count.setText(boardCounts.get(i).getCount() + "套");
					double x = NumberUtil.toDouble(boardCounts.get(i).getCenterPos().getBLat());
					double y = NumberUtil.toDouble(boardCounts.get(i).getCenterPos().getBLng());
					// Same argument order as addRegionMarkers: getBLng first, then getBLat.
					LatLng p = new LatLng(y, x);
					myInfoWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					BitmapDescriptor bitmapDis = BitmapDescriptorFactory.fromView(myInfoWindow);
					bitmapDescriptors.add(bitmapDis);
					// 为 Marker Overlay 保存附加信息
					Bundle bundle = new Bundle();
					// Stored under the older key, so a click reaches showBoard through the
					// BoardCount branch.
					MarkAdditionInfo markAdditionInfoEH = new MarkAdditionInfo(boardCounts.get(i), false);
					bundle.putSerializable(KEY_MARK_ADDITION_INFO, markAdditionInfoEH);
					// 创建 OverlayOptions 属性
					OverlayOptions overlayOptions = new MarkerOptions().position(p).extraInfo(bundle).icon(bitmapDis)
							.zIndex(Z_INDEX_REGION).draggable(true).anchor(0f, 1f);
					// 在地图上添加 Marker，并显示
					Overlay newReginoverlay = baiduMap.addOverlay(overlayOptions);
					overlayList.add(newReginoverlay);
				}
			}

		}

	}

	/**
	 * Shows one plain building marker per entry with a positive count and selects none. Selection
	 * is left to clicks or to addBuildingMarkersAndSelect.
	 */
	public void addBuildingMarkers(ArrayList<BuildingCount> buildingCounts) {

		baiduMap.clear();
		overlayList.clear();
		if(bitmapDescriptors.size()>0){
			for(int i=0;i<bitmapDescriptors.size();i++){
				bitmapDescriptors.get(i).recycle();
			}
		}
		bitmapDescriptors.clear();

		if (buildingCounts != null) {

			for (int i = 0; i < buildingCounts.size(); i++) {
				// 仅添加数量大于 0 的楼盘
				if (buildingCounts.get(i).getCount() > 0) {// getCount()=0的过滤掉
					// 根据楼盘创建对应的 BitmapDescriptor 对象
					BitmapDescriptor bitmapDis = createBuildingIcon(buildingCounts.get(i), false);
					bitmapDescriptors.add(bitmapDis);
					// 为 Marker Overlay 保存附加信息
					Bundle bundle = new Bundle();
					MarkAdditionInfo markAdditionInfoEH = new MarkAdditionInfo(buildingCounts.get(i), false);
					bundle.putSerializable(KEY_MARK_ADDITION_INFO, markAdditionInfoEH);
					double x = NumberUtil.toDouble(Double.valueOf(buildingCounts.get(i).getCenterPos().getLat()));
					double y = NumberUtil.toDouble(Double.valueOf(buildingCounts.get(i).getCenterPos().getLng()));
					// The coordinates are parsed from getLat and getLng, then passed as (lng, lat)
					// in the same order showBuilding uses.
					LatLng p = new LatLng(y,x);
					// 创建 OverlayOptions 属性
					OverlayOptions overlayOptions = new MarkerOptions().position(p).extraInfo(bundle).icon(bitmapDis)
							.zIndex(Z_INDEX_REGION).draggable(true).anchor(0f, 1f);
					// 在地图上添加 Marker，并显示
					Overlay newReginoverlay = baiduMap.addOverlay(overlayOptions);
					overlayList.add(newReginoverlay);
				}
			}

		}

	}

	/**
	 * 添加楼盘地标点，并选中 id 与 markParams 相等的楼盘
	 * 
	 * @param buildingCounts
	 */
	public void addBuildingMarkersAndSelect(ArrayList<BuildingCount> buildingCounts, String markParams) {
		// Same as addBuildingMarkers plus auto-selection. markParams must be non-null whenever at
		// least one building has a positive count, because equals is called on it.
		baiduMap.clear();
		overlayList.clear();
		if(bitmapDescriptors.size()>0){
			for(int i=0;i<bitmapDescriptors.size();i++){
				bitmapDescriptors.get(i).recycle();
			}
		}
		bitmapDescriptors.clear();
		Overlay selectedOverLay = null;
		boolean isShow = false;

		// 重新加载楼盘覆盖物
		if (buildingCounts != null) {
			
			for (int i = 0; i < buildingCounts.size(); i++) {
				if (buildingCounts.get(i).getCount() > 0) {// getCount()=0的过滤掉
					// 根据楼盘创建对应的 BitmapDescriptor 对象
					BitmapDescriptor bitmapDis = createBuildingIcon(buildingCounts.get(i), false);
					bitmapDescriptors.add(bitmapDis);
					// 为 Marker Overlay 保存附加信息
					Bundle bundle = new Bundle();
					MarkAdditionInfo markAdditionInfoEH = new MarkAdditionInfo(buildingCounts.get(i), false);
					bundle.putSerializable(KEY_MARK_ADDITION_INFO, markAdditionInfoEH);
					double x = NumberUtil.toDouble(Double.valueOf(buildingCounts.get(i).getCenterPos().getLat()));
					double y = NumberUtil.toDouble(Double.valueOf(buildingCounts.get(i).getCenterPos().getLng()));
					LatLng p = new LatLng(y,x);
					// 创建 OverlayOptions 属性
					OverlayOptions overlayOptions = new MarkerOptions().position(p).extraInfo(bundle).icon(bitmapDis)
							.zIndex(Z_INDEX_REGION).draggable(true).anchor(0f, 1f);
					// 在地图上添加 Marker，并显示
					Overlay newReginoverlay = baiduMap.addOverlay(overlayOptions);
					overlayList.add(newReginoverlay);
					// Example: markParams "55" matches BuildingID 55. If several entries match,
					// the last one is selected.
					if (markParams.equals(String.valueOf(buildingCounts.get(i).BuildingID) )) {//判断楼盘id是否与传递过来的id相等
						selectedOverLay = newReginoverlay;
						isShow = true;
					}

				}
			}
		}
		if (isShow) {
			// showBuilding receives the plain marker with mark set to true. It removes that marker
			// and re-adds it as the selected one.
			showBuilding(true, (Marker) selectedOverLay);
		}
	}

	/**
	 * 创建楼盘图标
	 * 
	 * 由于需要从 XML 布局填充楼盘图标 View，所以仅应在 UI 线程中进行调用
	 * 
	 * @param buildingCounts
	 *            {@link BuildingCount}
	 */
	private BitmapDescriptor createBuildingIcon(BuildingCount buildingCounts, boolean selected) {
		// 根据楼盘标题及数量初始化 Mark 图标外观
		View myInfoWindow = inflater.inflate(R.layout.layout_map_infowindow, null);
		// 信息背景
		LinearLayout layoutRoot = (LinearLayout) myInfoWindow.findViewById(R.id.layout_info_root);
		// houseType 0 selects the sell backgrounds and any other value selects the rent
		// backgrounds. The value is read on every call, so a change affects only icons built
		// afterwards.
		if (activity.houseType == 0) {
			if(selected){
				layoutRoot.setBackgroundResource(R.drawable.bg_sell_building_info_hover);
			}else{
				layoutRoot.setBackgroundResource(R.drawable.bg_sell_building_info);
			}
		} else {
			if(selected){
				layoutRoot.setBackgroundResource(R.drawable.bg_rent_building_info_hover);
			}else {
				layoutRoot.setBackgroundResource(R.drawable.bg_rent_building_info);
			}
		}
		// 楼盘名和数量
		TextView tv_location_name = (TextView) myInfoWindow.findViewById(R.id.tv_location_name);
		// Label format is name followed by the count in parentheses, for example "A(12)".
		tv_location_name.setText(buildingCounts.getBuildingName()+"("+buildingCounts.getCount()+")");
		myInfoWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 创建 BitmapDescriptor 对象
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(myInfoWindow);
		
		return bitmap;
	}
	/**
	 * 创建楼盘（新盘）图标
	 *
	 * 由于需要从 XML 布局填充楼盘图标 View，所以仅应在 UI 线程中进行调用
	 *
	 * @param mapInfo
	 *            {@link NewHouse}
	 */
	private BitmapDescriptor createNewHouseIcon(NewHouse mapInfo, boolean selected) {
		View myInfoWindow = inflater.inflate(R.layout.layout_newhouse_overlay, null);
		LinearLayout layoutRoot = (LinearLayout) myInfoWindow.findViewById(R.id.layout_info_root);
		// The checked background is used only by showNewHouse, and every other caller passes
		// false.
		if (selected) {
			layoutRoot.setBackgroundResource(R.drawable.icon_map_newhouse_checked);
		} else {
			layoutRoot.setBackgroundResource(R.drawable.icon_map_newhouse_normal);
		}
		TextView tv_name = (TextView) myInfoWindow.findViewById(R.id.text_name);
		TextView tv_price = (TextView) myInfoWindow.findViewById(R.id.text_avg_price);
		tv_name.setText(mapInfo.getName());
		// Price text rules: 0 shows "售价待定", and values below 10000 are printed as they are with
		// 元/㎡. Anything larger is divided by 10000 with one decimal place, so 23456 gives 2.3456,
		// which is formatted as "2.3万/㎡".
		if (mapInfo.getAvgPrice() == 0) {
			tv_price.setText("售价待定");
		} else if (mapInfo.getAvgPrice() < 10000) {
			tv_price.setText(String.format("%s元/㎡", mapInfo.getAvgPrice()));
		} else {
			tv_price.setText(String.format("%s万/㎡", new DecimalFormat("######0.0").format(mapInfo.getAvgPrice() / 10000.00)));
		}

		myInfoWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 创建 BitmapDescriptor 对象
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(myInfoWindow);

		return bitmap;
	}
	/**
	 * 以万为单位格式化数量，保留一位小数
	 * 
	 * @param count
	 *            数量
	 */
	private String formatCount(int count) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(1);
		return nf.format(count / 10000.00);
	}

	/**
	 * 判断两坐标是否相等
	 * 
	 * @param p
	 * @param p2
	 */
	private boolean isSameLatLng(LatLng p, LatLng p2) {
		if (p == null || p2 == null)
			return false;
		if (p.latitude == p2.latitude && p.longitude == p2.longitude) {
			return true;
		}
		return false;
	}

	/**
	 * 移除当前位置图标
	 */
	public void removeLocationMarker() {
		// The field keeps its reference after removal. showLocationMarker replaces it when the
		// icon is shown again.
		if (locationMarker != null) {
			locationMarker.remove();
		}
	}

	/**
	 * 地图中心点改变
	 */
	public void onCenterChanged(LatLng center) {
	}

	/**
	 * 显示当前位置图标
	 * 
	 * @param point
	 *            地理坐标
	 * @param resId
	 *            图片资源编号
	 */
	public void showLocationMarker(LatLng point, int resId) {
		// Removing the old marker first keeps at most one location marker from this manager on the
		// map.
		if (locationMarker != null) {
			locationMarker.remove();
		}
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), resId);
		// The location marker has no extra info and is not tracked in overlayList, so
		// clearOverlays2 leaves it in place. Its z-index of 14 draws it above all other markers.
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bmp);
		// 创建 OverlayOptions 属性
		OverlayOptions overlayOptions1 = new MarkerOptions().position(point).zIndex(Z_INDEX_LOCATION).icon(bitmap)
				.draggable(false);
		// 在地图上添加 Marker，并显示
		locationMarker = (Marker) baiduMap.addOverlay(overlayOptions1);
		bmp.recycle();
	}

	/**
	 * 清空所有覆盖物
	 */
	public synchronized void clear() {
		// Locks on this manager and delegates to clearOverlays2, which holds the same lock.
		clearOverlays2();
	}

	/**
	 * 释放资源
	 */
	private void releaseResources() {
		overlayOptionsList = null;
		overlayList = null;
		tempOverlayOptionsList = null;
		windowOverlay = null;
	}

	/**
	 * 移除所有已保存的覆盖物
	 */
	public synchronized void clearOverlays2(){
		// With an empty list nothing happens, so overlayOptionsList is emptied only when overlays
		// were tracked. System.gc is only a request to the runtime.
		if (overlayList != null && overlayList.size() > 0) {
			for (Overlay overlay : overlayList) {
				overlay.remove();
			}
			overlayList.clear();
			overlayOptionsList.clear();
			System.gc();
		}
	}
	/**
	 * 移除当前显示的信息窗口覆盖物
	 */
	public synchronized void removeWindowOverlay() {
		// Setting the field to null after removal makes repeated calls, such as those from
		// resetAll and clearWindow, do nothing.
		if (windowOverlay != null) {
			windowOverlay.remove();
			windowOverlay = null;
		}
	}

	/**
	 * 恢复初始状态
	 */
	public void resetAll() {
		// clearWindow calls removeWindowOverlay again, which is a no-op here because the field was
		// just set to null.
		removeWindowOverlay();
		clearWindow();
		System.gc();
	}

	/**
	 * 移除信息窗口覆盖物
	 */
	public void resetOverlays() {
		// Same steps as resetAll, without the garbage-collection request.
		removeWindowOverlay();
		clearWindow();
	}

	/**
	 * 移除信息窗口覆盖物
	 */
	public void clearWindow() {
		removeWindowOverlay();
	}

	/**
	 * 清空所有覆盖物
	 */
	public void clearAllOverlays() {
		// Wipes every map overlay, including the location marker. The descriptors in
		// bitmapDescriptors are not recycled, and the selection fields keep their values.
		overlayOptionsList.clear();
		overlayList.clear();
		baiduMap.clear();
		System.gc();
	}

	/**
	 * 地图覆盖物管理器，在 {@link BaiduMap} 上添加、显示和移除覆盖物的回调接口
	 * 
	 */
	public interface OnHouseMapListener {

		/**
		 * 区域点被选中
		 * 
		 * @param code
		 *            区域代码
		 * @param name
		 *            区域名称
		 */
		void onRegionSelected(String code, String name);

		/**
		 * 板块点被选中
		 * 
		 * @param id
		 *            板块 ID
		 * @param name
		 *            板块名称
		 */
		void onBoardSelected(long id, String name);

		/**
		 * 楼盘点被选中
		 * 
		 * @param mark
		 *            是否由程序自动选中
		 * @param marker
		 *            被选中的地标
		 * @param mapLatLng
		 *            楼盘坐标
		 */
		void onBuildingSelected(boolean mark, Marker marker, LatLng mapLatLng);

		/**
		 * 新盘点被选中
		 *
		 * @param mapInfo
		 *            新盘信息
		 * @param p
		 *            新盘坐标
		 */
		void onNewHouseSelected(NewHouse mapInfo, LatLng p);
	}

	
}
