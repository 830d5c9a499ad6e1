// Stand-in for the app's backend: the bus-line rent map and the store map.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The rentals along a bus line or around one of its stations (api/lease/maphouselist, the houses
 * within WALK metres of any of the request's "lng,lat" points, filtered by rent and rooms, paged)
 * and the stores in the map's bounds (api/org/getstorelistmap, from the seed's "stores").
 */
public final class BusStoreRoutes {

    /** How far from a station a house counts as along the line, in metres. */
    static final double WALK = 800;

    private BusStoreRoutes() {
    }

    public static void register(Router router, final Store store) {
        // MapConditionBean -> LeaseListResultBean
        router.on("api/lease/maphouselist", new Handler() {
            @Override
            public Object handle(Req req) {
                if (req.has("City") && store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                String points = req.str("AllLngLat");
                if (points == null) {
                    return Reply.fail("请选择公交线路或站点");
                }
                JSONArray stops = JSON.parseArray(points);
                long rooms = req.number("RoomCount", 0);
                JSONArray found = new JSONArray();
                for (Object item : store.list("houses.leases")) {
                    JSONObject house = (JSONObject) item;
                    JSONObject building = HouseRoutes.find(store.list("houses.buildings"), "Id", house.getString("BuildingID"));
                    if (building == null || !near(stops, building.getDoubleValue("BLat"), building.getDoubleValue("BLng"))
                            || (rooms > 0 && (rooms >= 5 ? house.getIntValue("RoomCount") < 5 : house.getIntValue("RoomCount") != rooms))
                            || !HouseRoutes.inRange(req.str("Price"), house.getDoubleValue("RefPrice"))) {
                        continue;
                    }
                    found.add(HouseRoutes.card(store, house, false));
                }
                return HouseRoutes.page(req, found, "List");
            }
        });
        // StoreMapRequest -> StoreMapResult
        router.on("api/org/getstorelistmap", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                if (!req.has("SLat") || !req.has("ELat") || !req.has("SLng") || !req.has("ELng")) {
                    return Reply.fail("缺少地图范围");
                }
                double sLat = Double.parseDouble(req.str("SLat"));
                double eLat = Double.parseDouble(req.str("ELat"));
                double sLng = Double.parseDouble(req.str("SLng"));
                double eLng = Double.parseDouble(req.str("ELng"));
                JSONArray inView = new JSONArray();
                for (Object item : store.list("stores")) {
                    JSONObject shop = (JSONObject) item;
                    double lat = shop.getDoubleValue("BLat");
                    double lng = shop.getDoubleValue("BLng");
                    if (city.equalsIgnoreCase(shop.getString("City"))
                            && lat >= sLat && lat <= eLat && lng >= sLng && lng <= eLng) {
                        inView.add(shop);
                    }
                }
                return Reply.ok("StoreList", inView);
            }
        });
    }

    /** Whether the point is within WALK metres of one of the "lng,lat" stops. */
    static boolean near(JSONArray stops, double lat, double lng) {
        for (Object stop : stops) {
            String[] parts = String.valueOf(stop).split(",");
            if (parts.length == 2 && distance(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]), lat, lng) <= WALK) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
