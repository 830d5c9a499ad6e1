// Stand-in for the Baidu Map SDK (the real one needs native libraries): the stand-in's bus lines and stations.
package com.baidu.mapapi.search.busline;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bus lines and stations that the searches answer from (buslines.json beside this class).
 * Each line runs both ways: direction 0 ("49路(徐家汇-外滩)", uid "line-49-0") in the file's order,
 * direction 1 the other way. A station's POI carries, as the SDK's do, the names of the lines that
 * stop there in its address ("49路;71路").
 */
public final class BusLineData {

    private static BusLineData instance;

    private final Map<String, JSONObject> stations = new LinkedHashMap<String, JSONObject>();
    private final List<JSONObject> lines = new ArrayList<JSONObject>();

    private BusLineData(JSONObject data) {
        for (Object item : data.getJSONArray("stations")) {
            JSONObject station = (JSONObject) item;
            stations.put(station.getString("uid"), station);
        }
        for (Object item : data.getJSONArray("lines")) {
            lines.add((JSONObject) item);
        }
    }

    /**
     * Reads buslines.json from the class path on the first call and keeps it, so every search
     * answers from that fixed file. The SDK's searches query Baidu's online service instead.
     */
    public static synchronized BusLineData get() {
        if (instance == null) {
            instance = new BusLineData(JSON.parseObject(read("buslines.json")));
        }
        return instance;
    }

    /** The line directions whose name holds the keyword, as BUS_LINE POIs, in the city (its name). */
    public List<PoiInfo> searchInCity(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (JSONObject line : lines) {
            // Only lines of the given city whose name contains the trimmed keyword match, and each
            // yields both directions. A city search routed here therefore finds bus lines and
            // nothing else, whereas the SDK's city search returns places of any kind.
            if (!line.getString("city").equals(city) || !line.getString("name").contains(keyword.trim())) {
                continue;
            }
            for (int direction = 0; direction < 2; direction++) {
                PoiInfo poi = new PoiInfo();
                poi.type = PoiInfo.POITYPE.BUS_LINE;
                poi.uid = line.getString("uid") + "-" + direction;
                poi.name = directionName(line, direction);
                poi.city = city;
                poi.address = stationTitles(line, direction);
                found.add(poi);
            }
        }
        return found;
    }

    /** Stations within radius metres of the point (nearest first) as BUS_STATION POIs. */
    public List<PoiInfo> stationsNear(LatLng point, int radius) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (JSONObject station : stations.values()) {
            LatLng location = location(station);
            if (DistanceUtil.getDistance(point, location) > radius) {
                continue;
            }
            StringBuilder names = new StringBuilder();
            for (JSONObject line : lines) {
                if (line.getJSONArray("stations").contains(station.getString("uid"))) {
                    names.append(names.length() > 0 ? ";" : "").append(line.getString("name"));
                }
            }
            PoiInfo poi = new PoiInfo();
            poi.type = PoiInfo.POITYPE.BUS_STATION;
            poi.uid = station.getString("uid");
            poi.name = station.getString("title");
            poi.address = names.toString();
            poi.location = location;
            found.add(poi);
        }
        final LatLng from = point;
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(from, a.location), DistanceUtil.getDistance(from, b.location));
            }
        });
        return found;
    }

    /** Every line direction of the city, as the bus line search answers it. */
    public List<BusLineResult> directions(String city) {
        List<BusLineResult> found = new ArrayList<BusLineResult>();
        for (JSONObject line : lines) {
            for (int direction = 0; direction < 2; direction++) {
                BusLineResult result = line(city, line.getString("uid") + "-" + direction);
                if (result != null) {
                    found.add(result);
                }
            }
        }
        return found;
    }

    /** The line direction of this uid ("line-49-1") in the city, or null. */
    BusLineResult line(String city, String uid) {
        for (JSONObject line : lines) {
            for (int direction = 0; direction < 2; direction++) {
                if (line.getString("city").equals(city) && uid.equals(line.getString("uid") + "-" + direction)) {
                    List<BusLineResult.BusStation> result = new ArrayList<BusLineResult.BusStation>();
                    for (String stationUid : ordered(line, direction)) {
                        JSONObject station = stations.get(stationUid);
                        BusLineResult.BusStation busStation = new BusLineResult.BusStation();
                        busStation.setUid(stationUid);
                        busStation.setTitle(station.getString("title"));
                        busStation.setLocation(location(station));
                        result.add(busStation);
                    }
                    return new BusLineResult(directionName(line, direction), result);
                }
            }
        }
        return null;
    }

    private List<String> ordered(JSONObject line, int direction) {
        List<String> uids = new ArrayList<String>(line.getJSONArray("stations").toJavaList(String.class));
        if (direction == 1) {
            Collections.reverse(uids);
        }
        return uids;
    }

    private String directionName(JSONObject line, int direction) {
        List<String> uids = ordered(line, direction);
        return line.getString("name") + "(" + stations.get(uids.get(0)).getString("title") + "-"
                + stations.get(uids.get(uids.size() - 1)).getString("title") + ")";
    }

    private String stationTitles(JSONObject line, int direction) {
        StringBuilder titles = new StringBuilder();
        for (String uid : ordered(line, direction)) {
            titles.append(titles.length() > 0 ? ";" : "").append(stations.get(uid).getString("title"));
        }
        return titles.toString();
    }

    private static LatLng location(JSONObject station) {
        return new LatLng(station.getDoubleValue("lat"), station.getDoubleValue("lng"));
    }

    private static String read(String name) {
        InputStream in = BusLineData.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
