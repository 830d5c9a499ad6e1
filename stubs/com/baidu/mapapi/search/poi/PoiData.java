// Stand-in for the Baidu Map SDK (the real one needs native libraries): the points of interest the nearby search answers from.
package com.baidu.mapapi.search.poi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Schools, hospitals, banks, shops and restaurants (pois.json beside this class), each with the
 * category keyword it is found by ("学校", "医院", "银行", "商场", "美食").
 */
final class PoiData {

    private static List<JSONObject> pois;

    private PoiData() {
    }

    /** The points within radius metres of the point whose category or name holds the keyword, nearest first. */
    static synchronized List<PoiInfo> near(final LatLng point, int radius, String keyword) {
        if (pois == null) {
            pois = JSON.parseObject(read()).getJSONArray("pois").toJavaList(JSONObject.class);
        }
        String key = keyword.trim();
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (JSONObject item : pois) {
            LatLng location = new LatLng(item.getDoubleValue("lat"), item.getDoubleValue("lng"));
            if ((item.getString("category").contains(key) || item.getString("name").contains(key))
                    && DistanceUtil.getDistance(point, location) <= radius) {
                PoiInfo poi = new PoiInfo();
                poi.type = PoiInfo.POITYPE.POINT;
                poi.uid = item.getString("uid");
                poi.name = item.getString("name");
                poi.address = item.getString("address");
                poi.location = location;
                found.add(poi);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location), DistanceUtil.getDistance(point, b.location));
            }
        });
        return found;
    }

    private static String read() {
        InputStream in = PoiData.class.getResourceAsStream("pois.json");
        if (in == null) {
            throw new IllegalStateException("pois.json is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
