/*
 * Turns on the my-location layer of a Baidu map and has it draw the position with a bitmap from
 * the app's drawable resources, in normal mode with no direction indicator.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.meldezo.MyApplication;
import com.meldezo.find.R;

/**
 * 封装有关实现我的位置的方法
 */
public class MyLocationHelper {
    //启用我的位置
    public static void enableMyLocation(BaiduMap mBaiduMap){
        //启用我的位置
        mBaiduMap.setMyLocationEnabled(true);
        //构造定位蓝色圆圈图层
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromBitmap( AppUtils.resourceToBitmap(MyApplication.getInstance(), R.drawable.blue_circle));
        //设置定位蓝色图标的配置
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Direction display is off, so the location marker does not show the device heading.
        boolean enableDirection = false;
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode,
                enableDirection,mCurrentMarker);
        mBaiduMap.setMyLocationConfiguration(config);
    }
}
