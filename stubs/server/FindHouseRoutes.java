// Stand-in for the app's backend: part B's native house map (api/findHouse/*).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MapHouseRequestParam -> MapHouseResponse for MapActivity: the default city's sale houses (the
 * seed's "houses.trades", each placed at its estate) that pass the request's total price
 * (sellPriceStart/End, 万) and area (propertySquareStart/End, ㎡) ranges, counted per district
 * (getMapFindHouseForArea), per board (getMapFindHouseForPlat) and, inside the map's bounds
 * (min/maxLatitude, min/maxLongitude), per estate (getMapFindHouseForEstate). Each item carries the
 * count (sellNum), the average unit price of those houses in 万/㎡ (avgPrice) and its place as
 * "longitude,latitude" (coreCoordinate): the Baidu point of the district or estate; a board sits at
 * its estate with the most of those houses, so that zooming in on it shows that estate.
 */
public final class FindHouseRoutes {

    private FindHouseRoutes() {
    }

    public static void register(Router router, final Store store) {
        router.on("api/findHouse/getMapFindHouseForArea", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(null);
                Map<String, double[]> sums = sums(store, req, "RegionCode", null);
                JSONArray data = new JSONArray();
                for (Object item : store.list("cities." + city + ".regions")) {
                    JSONObject region = (JSONObject) item;
                    double[] sum = sums.get(region.getString("Code"));
                    if (sum != null) {
                        data.add(item(region.getString("Name"), sum, MapRoutes.centre(region, "BLat", "BLng")).fluentPut("areaId", region.getString("Code")));
                    }
                }
                return PartBRoutes.ok().fluentPut("data", data);
            }
        });
        router.on("api/findHouse/getMapFindHouseForPlat", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(null);
                Map<String, double[]> sums = sums(store, req, "BoardId", null);
                Map<String, double[]> estates = sums(store, req, "Id", null);
                JSONArray data = new JSONArray();
                JSONObject boards = (JSONObject) store.get("cities." + city + ".boards");
                for (String region : boards.keySet()) {
                    for (Object item : boards.getJSONArray(region)) {
                        JSONObject board = (JSONObject) item;
                        double[] sum = sums.get(board.getString("Id"));
                        if (sum != null) {
                            data.add(item(board.getString("Name"), sum, busiest(store, estates, board.getString("Id")))
                                    .fluentPut("areaId", region).fluentPut("plateId", board.getString("Id")));
                        }
                    }
                }
                return PartBRoutes.ok().fluentPut("data", data);
            }
        });
        router.on("api/findHouse/getMapFindHouseForEstate", new Handler() {
            @Override
            public Object handle(Req req) {
                String[] keys = {"minLatitude", "maxLatitude", "minLongitude", "maxLongitude"};
                double[] box = new double[4];
                for (int i = 0; i < keys.length; i++) {
                    String value = req.str(keys[i]);
                    if (value == null) {
                        return PartBRoutes.fail("ONF1001", "缺少地图范围");
                    }
                    box[i] = Double.parseDouble(value);
                }
                Map<String, double[]> sums = sums(store, req, "Id", box);
                JSONArray data = new JSONArray();
                for (Object item : store.list("houses.buildings")) {
                    JSONObject building = (JSONObject) item;
                    double[] sum = sums.get(building.getString("Id"));
                    if (sum != null) {
                        data.add(item(building.getString("BuildingName"), sum, building)
                                .fluentPut("areaId", building.getString("RegionCode"))
                                .fluentPut("plateId", building.getString("BoardId"))
                                .fluentPut("estateId", building.getString("Id")));
                    }
                }
                return PartBRoutes.ok().fluentPut("data", data);
            }
        });
    }

    /**
     * {count, sum of unit prices} of the matching sale houses per value of their estate's key;
     * with box {minLat, maxLat, minLng, maxLng}, only estates inside it.
     */
    static Map<String, double[]> sums(Store store, Req req, String key, double[] box) {
        Map<String, double[]> sums = new LinkedHashMap<String, double[]>();
        for (Object item : store.list("houses.trades")) {
            JSONObject house = (JSONObject) item;
            JSONObject building = HouseRoutes.find(store.list("houses.buildings"), "Id", house.getString("BuildingID"));
            if (building == null
                    || !within(req, "sellPriceStart", "sellPriceEnd", house.getDoubleValue("RefPrice"))
                    || !within(req, "propertySquareStart", "propertySquareEnd", house.getDoubleValue("BldgArea"))) {
                continue;
            }
            double lat = building.getDoubleValue("BLat"), lng = building.getDoubleValue("BLng");
            if (box != null && (lat < box[0] || lat > box[1] || lng < box[2] || lng > box[3])) {
                continue;
            }
            double[] sum = sums.get(building.getString(key));
            if (sum == null) {
                sum = new double[2];
                sums.put(building.getString(key), sum);
            }
            sum[0]++;
            sum[1] += house.getDoubleValue("SinglePrice");
        }
        return sums;
    }

    /** The estate of the board that holds the most of the matching houses (the first of equals). */
    private static JSONObject busiest(Store store, Map<String, double[]> estates, String boardId) {
        JSONObject best = null;
        double most = 0;
        for (Object item : store.list("houses.buildings")) {
            JSONObject building = (JSONObject) item;
            double[] sum = estates.get(building.getString("Id"));
            if (sum != null && sum[0] > most && boardId.equals(building.getString("BoardId"))) {
                best = building;
                most = sum[0];
            }
        }
        return best;
    }

    /** Whether value lies in the request's [start, end] (an empty end: no upper bound). */
    private static boolean within(Req req, String startKey, String endKey, double value) {
        String start = req.str(startKey), end = req.str(endKey);
        return (start == null || start.isEmpty() || value >= Double.parseDouble(start))
                && (end == null || end.isEmpty() || value <= Double.parseDouble(end));
    }

    private static JSONObject item(String name, double[] sum, JSONObject place) {
        String point = place.getString("BLng") + "," + place.getString("BLat");
        JSONObject item = new JSONObject(true);
        item.put("name", name);
        item.put("avgPrice", String.format(java.util.Locale.ROOT, "%.2f", sum[1] / sum[0] / 10000));
        item.put("sellNum", String.valueOf((long) sum[0]));
        item.put("coreCoordinate", point);
        item.put("coordinate", point);
        return item;
    }
}
