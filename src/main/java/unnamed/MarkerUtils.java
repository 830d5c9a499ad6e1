package unnamed;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * Puts bitmap markers on a Baidu map; the bitmap twin of {@link BaiduMapUtils#addMarker}.
 */
public class MarkerUtils {

    /**
     * The bitmap's bottom centre sits on the point (a pin). When isCenter is set, the map starts
     * moving there before the marker is added.
     */
    public static Marker addMarker(double latitude, double longitude, Bitmap bitmap, BaiduMap map,
                                   int zIndex, boolean isCenter) {
        MarkerOptions option = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 1f)
                .zIndex(zIndex);
        if (isCenter) {
            BaiduMapUtils.animateToLocation(latitude, longitude, map);
        }
        return (Marker) map.addOverlay(option);
    }
}
