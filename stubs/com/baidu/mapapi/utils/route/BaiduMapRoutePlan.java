// Stand-in for the Baidu Map SDK (the real one needs native libraries): hands a route to the Baidu Maps app.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * Opens a route in the Baidu Maps app through its documented "baidumap://map/direction" link.
 * Without both points it throws IllegalArgumentException; when no installed app takes the link it
 * throws IllegalStateException, as the SDK signals a missing or too old app with an exception.
 */
public class BaiduMapRoutePlan {

    private BaiduMapRoutePlan() {
    }

    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        return open(option, context, "driving");
    }

    public static boolean openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        return open(option, context, "transit");
    }

    public static boolean openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        return open(option, context, "walking");
    }

    /** Releases what an open left behind; the stand-in keeps nothing. */
    public static void finish(Context context) {
    }

    private static boolean open(RouteParaOption option, Context context, String mode) {
        if (option == null || option.startPoint == null || option.endPoint == null) {
            throw new IllegalArgumentException("start point or end point can not be null");
        }
        Uri.Builder uri = Uri.parse("baidumap://map/direction").buildUpon()
                .appendQueryParameter("origin", point(option.startPoint))
                .appendQueryParameter("destination", point(option.endPoint))
                .appendQueryParameter("mode", mode)
                .appendQueryParameter("coord_type", "bd09ll");
        if (option.cityName != null) {
            uri.appendQueryParameter("region", option.cityName);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new IllegalStateException("Baidu Maps app is not installed");
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static String point(LatLng p) {
        return "latlng:" + p.latitude + "," + p.longitude;
    }
}
