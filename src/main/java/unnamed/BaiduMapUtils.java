/*
 * Wraps Baidu map SDK calls and builds display strings for positions and routes. Coordinates can
 * be converted with the SDK converter, shifted by a closed-form formula, placed as markers,
 * centred with animation, or turned into a static-image URL. Route lines become Chinese text built
 * from their steps, duration and distance. formatDuration and padTwoDigits serve both route
 * descriptions, and getStaticMapUrl parses LatLng.toString through AppUtils2's split helpers. No
 * state is kept between calls.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.utils.CoordinateConverter;

public class BaiduMapUtils {

    public static LatLng convertToBaidu(LatLng cp) {
        // 将通用坐标转换成百度坐标
        CoordinateConverter converter  = new CoordinateConverter();
        // The source type must be set before convert, which returns the point in the map's own
        // coordinates.
        converter.from(CoordinateConverter.CoordType.COMMON);
        // cp待转换坐标
        converter.coord(cp);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    /**
     * The icon is anchored at its centre (0.5, 0.5) on the given point, stacked by zIndex against
     * other overlays, and left draggable.
     */
    public static Marker addMarker(double latitude, double longitude, int drawableRes, BaiduMap map,
                                   int zIndex, boolean isCenter) {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(drawableRes);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmap)
                .anchor(0.5f, 0.5f)
                .zIndex(zIndex)
                .draggable(true);

        // Centring the camera is independent of adding the marker; when isCenter is false the view
        // stays where it is.
        if (isCenter) {
            animateToLocation(latitude, longitude, map);
        }

        //在地图上添加Marker，并显示
        Marker marker = (Marker) map.addOverlay(option);
        return marker;
    }

    public static void animateToLocation(double latitude, double longitude, BaiduMap map) {
        //改变地图状态
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    public static String getStaticMapUrl(double latitude, double longitude, int screenWidth, int screenHeight) {
        StringBuilder builder = new StringBuilder();
        String center = "";
        LatLng latLng = new LatLng(latitude, longitude);
        // Pulls the numbers out of LatLng.toString by splitting at the first comma and then at the
        // colon, so it depends on that text having the form "name: lat, name: lng". The URL's
        // center and marker both put longitude first.
        String latitudePart = AppUtils2.splitSecond(AppUtils2.splitFirst(latLng.toString(), ","), ":");
        String longitudePart = AppUtils2.splitSecond(AppUtils2.splitSecond(latLng.toString(), ","), ":");
        center = longitudePart.trim() + "," + latitudePart.trim();
        builder.append("http://api.map.baidu.com/staticimage?");
        builder.append("center=" + center.trim());
        builder.append("&");
        builder.append("width=" + screenWidth);
        builder.append("&");
        builder.append("height=" + screenHeight);
        builder.append("&");
        // Zoom is fixed at 17, scale at 1, and a single red marker sits at the centre; width and
        // height pass through unchanged.
        builder.append("zoom=17");
        builder.append("&");
        builder.append("ak=YOUR_BAIDU_AK");
        builder.append("&");
        builder.append("scale=1");
        builder.append("&");
        builder.append("markers=" + center.trim());
        builder.append("&");
        builder.append("markerStyles=l,,0xff0000");
        return builder.toString();
    }


    public static String describeRouteSummary(RouteLine<?> route) {
        int distance = route.getDistance();
        String distanceStr = "";
        int duration = route.getDuration();
        int mod = distance;
        // Integer division truncates to whole kilometres, so a distance of 2500 gives "2公里" and
        // anything under 1000 gives "0公里".
        distanceStr = mod/1000 + "公里" ;
        return formatDuration(duration)+","+ distanceStr;
    }

    public static String describeRoute(RouteLine<?> route) {
        String instructions = "";
        for(int i = 0; i< route.getAllStep().size(); i++){
            // Every step is cast to a transit step, so only transit routes can be described; other
            // route types throw ClassCastException.
            String instruction = ((TransitRouteLine.TransitStep)route.getAllStep().get(i)).getInstructions();
            if(instruction.indexOf("乘坐") != -1) {
                // Takes the text between 乘坐 and the first ASCII comma, so every such instruction
                // needs a comma after 乘坐. For example, "乘坐A线(X方向),经过3站" yields "A线(X方向)" here.
                String instr = instruction.substring(instruction.indexOf("乘坐")+2,instruction.indexOf(","));
                if(instr.indexOf("(") == -1) {
                    instructions += " " + instr;
                }else{
                    // Everything from the opening parenthesis onward is dropped, leaving "A线".
                    instructions += " " + instr.substring(0,instr.indexOf("("));
                }
            }
        }
        int distance = route.getDistance();
        String distanceStr = "";
        int duration = route.getDuration();
        int mod = distance;
        distanceStr = mod/1000 + "公里" ;
        return instructions+","+formatDuration(duration)+","+distanceStr;
    }

    public static String padTwoDigits(int i) {
        // Only 0 to 9 get a leading zero; 12 stays "12" and -5 stays "-5".
        return (i >=0 && i < 10) ? "0"+Integer.toString(i):i+"";
    }

    public static String formatDuration(int seconds) {
        String result = "";
        // A zero or negative duration prints as "0" with no unit.
        if (seconds <= 0) {
            result = "0";
        }
        else {
            int minutes = seconds / 60;
            if (minutes < 60) {
                // Under an hour only minutes show and the leftover seconds are dropped, so 125 s
                // gives "02分钟".
                result = padTwoDigits(minutes)
                        + "分钟";
                int secondleft = seconds % 60;
            }
            else {
                int hours = minutes / 60;
                // From 100 hours (360000 s) upward a fixed message replaces the figures.
                if (hours > 99) {
                    result = "超过99个小时了！";
                }
                else {
                    minutes = minutes % 60;
                    int secondleft = seconds - (hours * 60 * 60) - (minutes * 60);
                    // 3725 s is 62 minutes, which is 1 hour and 2 minutes, printed as "01小时02分钟".
                    result = padTwoDigits(hours)
                            + "小时"
                            + padTwoDigits(minutes)
                            + "分钟";
                }
            }
        }
        return result;
    }

    public static String formatLatLng(double latitude, double longitude) {
        // Latitude comes first here, the reverse of the static-map center.
        return latitude + "," + longitude;
    }

    public static BDLocation correctLocation(BDLocation location) {
        // 3000 * π / 180
        double x_pi = 52.35987755982988;
        // Subtracts fixed offsets and moves to polar form. It then nudges the radius and the angle
        // by small sine and cosine terms of the coordinates and converts back without re-adding
        // any offset.
        double x = location.getLongitude() - 0.0065, y = location.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta);
        double bd_lat = z * Math.sin(theta);
        // A new BDLocation built from the input receives the converted latitude and longitude.
        BDLocation bdLocation = new BDLocation(location);
        bdLocation.setLatitude(bd_lat);
        bdLocation.setLongitude(bd_lon);
        return bdLocation;
    }

    public static String transformLatLng(double latitude, double longitude) {
        // 3000 * π / 180
        double x_pi = 52.35987755982988;
        double x = longitude - 0.0065, y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta);
        double bd_lat = z * Math.sin(theta);
        // Same formula as correctLocation applied to raw numbers, returned as "lat,lon" text.
        String bd_locString = bd_lat + "," + bd_lon;
        return bd_locString;
    }
}
