/*
 * Offers driving navigation between two points through either Baidu or Gaode maps. It uses the
 * installed app when one is found and otherwise opens that service's web page. selectedMapNav
 * shows a two-item dialog and sends the choice to startRoutePlanDriving or openAutoNavi, and each
 * of those first calls isAvilibleApp to check the package. Input coordinates are treated as Gaode
 * coordinates, and only the Baidu path converts them before building its URI.
 */
package com.meldezo.find.ui.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.app.AlertDialog
import com.amap.api.maps.model.LatLng
import com.ixlarel.zombiebase.DialogBuilder
import java.net.URISyntaxException

/**
 * @description 百度地图导航工具类
 */

object CustomBaiduMapTools {

    /*选择导航方式：百度导航或高德导航*/
    fun selectedMapNav(context: Context,startName:String?,endName:String?,startPoint: LatLng?, endPoint: LatLng?) {
        // Item index 0 in this dialog is the Baidu choice and index 1 is the Gaode choice.
        val builder: AlertDialog.Builder = DialogBuilder.buildAlertDialogAndroidTheme(context)
        builder.setItems(arrayOf<CharSequence>(
             "百度导航", "高德导航"
        )) { _, which ->
            if (which == 0) {
                // The !! operators make a null start or end point throw once an item is picked,
                // but the names may stay null on this branch.
                startRoutePlanDriving(context,startPoint?.latitude!!,startPoint?.longitude!!,endPoint?.latitude!!,endPoint?.longitude!!,startName,endName)
            }else if (which == 1) {
                // This branch also needs both names to be non-null, because openAutoNavi takes
                // non-null strings.
                openAutoNavi(context,startName!!,endName!!,startPoint?.latitude!!,startPoint?.longitude!!,endPoint?.latitude!!,endPoint?.longitude!!)
            }
        }
        builder.show()
    }

    // 定义如果安装百度地图软件，则直接跳转百度地图进行导航；
    // 如果未安装，则在线调用百度地图网页版进行导航查询。
    fun startRoutePlanDriving(context: Context?, startLatitude: Double, startLongtitude: Double, endLatitude: Double, endLongtitude: Double,startName:String?,endName:String?) {
        /*高德转百度*/
        /*-- 输入为高德坐标 --*/
        val pi: Double = Math.PI
        //bd_lat_s
        val x = startLongtitude
        val y = startLatitude
        // The start point is turned into polar form, the radius is nudged by a sine term and the
        // angle by a cosine term, and fixed offsets are then added. For x = 0 and y = 0 this gives
        // z = 0 and theta = 0.000003, so bd_lon_s = 0.0065 and bd_lat_s = 0.006.
        val z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * pi)
        val theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * pi)
        val bd_lon_s = z * Math.cos(theta) + 0.0065
        val bd_lat_s = z * Math.sin(theta) + 0.006

        //bd_lat_t
        val xt = endLongtitude
        val yt = endLatitude
        // The destination goes through exactly the same steps as the start point.
        val zt = Math.sqrt(xt * xt + yt * yt) + 0.00002 * Math.sin(yt * pi)
        val thetat = Math.atan2(yt, xt) + 0.000003 * Math.cos(xt * pi)
        val bd_lon_t = zt * Math.cos(thetat) + 0.0065
        val bd_lat_t = zt * Math.sin(thetat) + 0.006

        // The context must be non-null. Only the web branch below uses the converted start point
        // and the start name, while the app branch sends just the destination.
        if (isAvilibleApp(context!!, "com.baidu.BaiduMap")) {
            //使用百度地图app进行导航
            // 设置路径规划数据
            val intent: Intent = Intent.getIntent("intent://map/direction?destination=latlng:" +
                    bd_lat_t + "," + bd_lon_t + "|name:" + Uri.encode(endName) + "&mode=driving&region=" +
                    "&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
            // 启动 Activity
            context.startActivity(intent)

        } else {
            // 调用百度地图网页版
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Both converted points are written as latlng:latitude,longitude with URI-encoded
            // names, and the region is a fixed value.
            val uri = Uri.parse("http://api.map.baidu.com/direction?origin=latlng:" + bd_lat_s + "," + bd_lon_s + "|name:" +
                    Uri.encode(startName) + "&destination=latlng:" + bd_lat_t + "," + bd_lon_t + "|name:" + Uri.encode(endName) +
                    "&mode=driving&region=上海&output=html&src=示例公司|示例应用")
            intent.data = uri
            context.startActivity(intent)
        }
    }

    /*
 * 打开高德地图进行导航
 */
    fun openAutoNavi(mContext: Context,startName:String,endName:String,startLatitudeGd: Double, startLongitudeGd: Double, endLatitudeGd: Double, endLongitudeGd: Double) {
        // The Gaode app and web page both receive the raw coordinates, with no conversion.
        if(isAvilibleApp(mContext, "com.autonavi.minimap")){
            var intent: Intent? = null
            try {
                intent = Intent.parseUri("amapuri://route/plan/?sid=&slat=" + startLatitudeGd +
                        "&slon=" + startLongitudeGd + "&sname=" + Uri.encode(startName) + "&did=&dlat=" + endLatitudeGd +
                        "&dlon=" + endLongitudeGd + "&dname=" + Uri.encode(endName) + "&dev=0&t=0", 0)
                // The parsed intent is set to a VIEW action with the default category and pinned
                // to the Gaode package, so only that app can handle it.
                intent!!.action = Intent.ACTION_VIEW
                intent!!.addCategory("android.intent.category.DEFAULT")
                intent!!.setPackage("com.autonavi.minimap")

                mContext.startActivity(intent)
            } catch (e: URISyntaxException) {
                // A malformed URI is only logged, and in that case nothing is opened.
                e.printStackTrace()
            }
        }else {
            // 调用高德地图网页版
            val mIntent: Intent = Intent()
            mIntent.setAction(Intent.ACTION_VIEW)
            // Unlike the other URIs, this one puts longitude before latitude, for example
            // from=121.5,31.2&to=121.6,31.3.
            val stringBuilder = java.lang.StringBuilder("http://uri.amap.com/navigation?from=")
            stringBuilder.append(startLongitudeGd.toString())
            stringBuilder.append(",")
            stringBuilder.append(startLatitudeGd.toString())
            stringBuilder.append("&to=")
            stringBuilder.append(endLongitudeGd.toString())
            stringBuilder.append(",")
            stringBuilder.append(endLatitudeGd.toString())
            stringBuilder.append("&mode=car&src=nyx_super")
            mIntent.setData(Uri.parse(stringBuilder.toString()))
            mContext.startActivity(mIntent)
        }

    }

    /**判断Uri跳转的应用是否存在、
     * @param context 当前APP的上下文对象
     * @param packageName 要跳转应用的包名 如：com.autonavi.minimap
     * @return boolean 是否存在
     */
    fun isAvilibleApp(context: Context, packageName: String?):Boolean {
        // The method collects the package names of all installed apps and then checks whether the
        // requested name is in that list.
        val packageManager: PackageManager = context.getPackageManager()
        //获取手机所有安装的应用程序的 包名
        val installedPackages: List<PackageInfo>? = packageManager.getInstalledPackages(0)
        val packageNames: MutableList<String> = ArrayList()
        // If no package list comes back, the name list stays empty and the result is false.
        if (installedPackages != null) {
            //将获取到的ApplicationInfo 循环遍历，并且具体的包名给packNames集合
            for (i in installedPackages.indices) {
                val packName: String = installedPackages.get(i).packageName
                packageNames.add(packName)
            }
        }
        //判断packageNames集合中是否有需要跳转应用的packageName
        return packageNames.contains(packageName)
    }
}
