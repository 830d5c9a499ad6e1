// Stand-in for the app's backend: the house map's count endpoints.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The house map's markers: sale or rent houses counted per region (api/trade|lease/getregioncount),
 * per board inside the map's bounds (getboardcount) and per estate inside the bounds
 * (getbuildingcount). The houses are the seed's "houses" trades and leases, filtered by the
 * request's ConditionModel (region, board, rooms, price, area, keyword, subway, school) as the
 * lists do; a house's place is its estate's BLat/BLng. Also the list drawer of one estate
 * (api/building/maphouselist), and for new houses the projects counted per district
 * (newHouse/listNewHouseInfo) and a project's card (newHouse/getNewHouseShortInfo); the school
 * map's new-house region counts (api/new/getregioncount) and schools in view
 * (api/school/getareaschool). The map beans read the centre's BLat / Lat
 * as the longitude and BLng / Lng as the latitude, so the centres are written that way (the seed's
 * regions and boards hold their BLat / BLng that way already).
 */
public final class MapRoutes {

    private MapRoutes() {
    }

    public static void register(Router router, final Store store) {
        router.on("api/trade/getregioncount", regionCount(store, true));
        router.on("api/lease/getregioncount", regionCount(store, false));
        router.on("api/trade/getboardcount", boardCount(store, true));
        router.on("api/lease/getboardcount", boardCount(store, false));
        router.on("api/trade/getbuildingcount", buildingCount(store, true));
        router.on("api/lease/getbuildingcount", buildingCount(store, false));
        // NewListRequest -> NewHouseMapResponse (camelCase keys): the new-house projects that pass
        // the request's filters and lie in its bounds (bigLat/smallLat/bigLng/smallLng), counted per
        // district, each at its district's centre.
        router.on("newHouse/listNewHouseInfo", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("city"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
                int total = 0;
                for (Object item : store.list(NewHouseRoutes.PROJECTS)) {
                    JSONObject project = (JSONObject) item;
                    if (!HouseRoutes.eq(city, project.getString("city"))
                            || !ListRoutes.newHouseMatches(store, city, req, project)
                            || !inNewHouseBounds(req, project.getDoubleValue("lat"), project.getDoubleValue("lng"))) {
                        continue;
                    }
                    String region = project.getString("regionName");
                    Integer n = counts.get(region);
                    counts.put(region, (n == null ? 0 : n) + 1);
                    total++;
                }
                JSONArray list = new JSONArray();
                for (Object item : store.list("cities." + city + ".regions")) {
                    JSONObject region = (JSONObject) item;
                    Integer n = counts.get(region.getString("Name"));
                    if (n == null) {
                        continue;
                    }
                    JSONObject info = new JSONObject(true);
                    info.put("districtCode", region.getIntValue("Code"));
                    info.put("districtName", region.getString("Name"));
                    info.put("districtCount", n);
                    info.put("latitude", region.getString("BLat"));
                    info.put("longitude", region.getString("BLng"));
                    list.add(info);
                }
                return Reply.ok().fluentPut("total", total).fluentPut("list", list);
            }
        });
        // NewHouseShortRequest (newHouseId) -> NewHouseShortResponse: the project's card for the
        // map's new-house sheet.
        router.on("newHouse/getNewHouseShortInfo", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject project = HouseRoutes.find(store.list(NewHouseRoutes.PROJECTS), "id", req.str("newHouseId"));
                if (project == null) {
                    return Reply.fail("楼盘不存在");
                }
                JSONObject reply = Reply.ok();
                reply.putAll(ListRoutes.newHouseCard(project));
                reply.put("address", project.getString("address"));
                return reply;
            }
        });
        // CityBean -> RegionCountResult: the city's new-house projects counted per region (the
        // school map's new-house mode).
        router.on("api/new/getregioncount", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                JSONArray out = new JSONArray();
                for (Object item : store.list("cities." + city + ".regions")) {
                    JSONObject region = (JSONObject) item;
                    int n = 0;
                    for (Object p : store.list(NewHouseRoutes.PROJECTS)) {
                        JSONObject project = (JSONObject) p;
                        if (HouseRoutes.eq(city, project.getString("city"))
                                && HouseRoutes.eq(region.getString("Name"), project.getString("regionName"))) {
                            n++;
                        }
                    }
                    JSONObject rc = new JSONObject();
                    rc.put("Name", region.getString("Name"));
                    rc.put("Code", region.getString("Code"));
                    rc.put("Count", n);
                    rc.put("CenterPos", asServed(region));
                    out.add(rc);
                }
                return Reply.ok("RegionsCount", out);
            }
        });
        // WebMapBean -> WebAreaBuildingResult: the schools of the Type (1 小学, 2 初中) in the bounds (SLat/ELat latitudes,
        // SLng/ELng longitudes here), each placed at the middle of the estates of its district,
        // with their average price.
        router.on("api/school/getareaschool", new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                String sLat = req.str("SLat"), eLat = req.str("ELat"), sLng = req.str("SLng"), eLng = req.str("ELng");
                if (sLat == null || eLat == null || sLng == null || eLng == null) {
                    return Reply.fail("缺少地图范围");
                }
                double[] box = {Math.min(Double.parseDouble(sLat), Double.parseDouble(eLat)),
                        Math.max(Double.parseDouble(sLat), Double.parseDouble(eLat)),
                        Math.min(Double.parseDouble(sLng), Double.parseDouble(eLng)),
                        Math.max(Double.parseDouble(sLng), Double.parseDouble(eLng))};
                long type = req.number("Type", 0);
                JSONArray out = new JSONArray();
                for (Object item : store.list("listings.schools")) {
                    JSONObject school = (JSONObject) item;
                    if (type > 0 && school.getLongValue("Type") != type) {
                        continue;
                    }
                    double lat = 0, lng = 0, price = 0;
                    int n = 0;
                    for (Object b : store.list("houses.buildings")) {
                        JSONObject building = (JSONObject) b;
                        if (ListRoutes.hasSchool(building, school.getString("Name"))) {
                            lat += building.getDoubleValue("BLat");
                            lng += building.getDoubleValue("BLng");
                            price += building.getDoubleValue("BuildAvgPrice");
                            n++;
                        }
                    }
                    if (n == 0 || !inBox(box, lat / n, lng / n)) {
                        continue;
                    }
                    JSONObject place = new JSONObject();
                    place.put("BLat", lat / n);
                    place.put("BLng", lng / n);
                    JSONObject sc = new JSONObject(true);
                    sc.put("id", school.getLong("Id"));
                    sc.put("BuildingName", school.getString("Name"));
                    sc.put("RandAvgPrice", String.valueOf(Math.round(price / n)));
                    sc.putAll(centre(place, "BLat", "BLng"));
                    out.add(sc);
                }
                return Reply.ok("Building", out);
            }
        });
        // MapHouseListRequest -> BuildingBrifResult: the estate's sale (HouseType 0) or rent (1)
        // houses that pass its TradeList / LeaseList filter, paged, with the estate's summary.
        router.on("api/building/maphouselist", new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                JSONObject building = HouseRoutes.find(store.list("houses.buildings"), "Id", req.str("Id"));
                if (building == null) {
                    return Reply.fail("楼盘不存在");
                }
                boolean trade = req.number("HouseType", 0) != 1;
                Req cond = condition(req, trade ? "TradeList" : "LeaseList");
                JSONArray houses = new JSONArray();
                for (Object item : HouseRoutes.inBuilding(store.list(trade ? "houses.trades" : "houses.leases"),
                        building.getLongValue("Id"))) {
                    if (passes(store, cond, (JSONObject) item, building)) {
                        houses.add(HouseRoutes.card(store, (JSONObject) item, trade));
                    }
                }
                JSONObject reply = HouseRoutes.page(req, houses, "resultHousesList");
                reply.put("Id", building.getLong("Id"));
                reply.put("BuildingName", building.getString("BuildingName"));
                reply.put("boardName", building.getString("BoardName"));
                reply.put("RegionName", building.getString("RegionName"));
                reply.put("BuildAvgPrice", building.getString("BuildAvgPrice"));
                reply.put("TradeCount", HouseRoutes.inBuilding(store.list("houses.trades"), building.getLongValue("Id")).size());
                reply.put("LeaseCount", HouseRoutes.inBuilding(store.list("houses.leases"), building.getLongValue("Id")).size());
                return reply;
            }
        });
    }

    /** TradeRegionCountBean / LeaseRegionCountBean / CityBean -> RegionCountResult. */
    static Handler regionCount(final Store store, final boolean trade) {
        return new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
                for (JSONObject building : matching(store, req, trade, null).values()) {
                    String code = building.getString("RegionCode");
                    Integer n = counts.get(code);
                    counts.put(code, (n == null ? 0 : n) + building.getIntValue("_count"));
                }
                JSONArray out = new JSONArray();
                for (Object item : store.list("cities." + city + ".regions")) {
                    JSONObject region = (JSONObject) item;
                    Integer n = counts.get(region.getString("Code"));
                    JSONObject rc = new JSONObject();
                    rc.put("Name", region.getString("Name"));
                    rc.put("Code", region.getString("Code"));
                    rc.put("Count", n == null ? 0 : n);
                    rc.put("CenterPos", asServed(region));
                    out.add(rc);
                }
                return Reply.ok("RegionsCount", out);
            }
        };
    }

    /** TradeMapBean / LeaseMapBean -> BoardCountResult: the boards whose estates lie in the bounds. */
    static Handler boardCount(final Store store, final boolean trade) {
        return new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                double[] box = bounds(req);
                if (box == null) {
                    return Reply.fail("缺少地图范围");
                }
                Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
                for (JSONObject building : matching(store, req, trade, box).values()) {
                    String board = building.getString("BoardId");
                    Integer n = counts.get(board);
                    counts.put(board, (n == null ? 0 : n) + building.getIntValue("_count"));
                }
                JSONArray out = new JSONArray();
                JSONObject boards = (JSONObject) store.get("cities." + city + ".boards");
                for (String region : boards.keySet()) {
                    for (Object item : boards.getJSONArray(region)) {
                        JSONObject board = (JSONObject) item;
                        Integer n = counts.get(board.getString("Id"));
                        if (n == null) {
                            continue;
                        }
                        JSONObject bc = new JSONObject();
                        bc.put("Id", board.getLong("Id"));
                        bc.put("Name", board.getString("Name"));
                        bc.put("Count", n);
                        bc.put("CenterPos", asServed(board));
                        out.add(bc);
                    }
                }
                return Reply.ok("BoardsCount", out);
            }
        };
    }

    /** TradeMapBean / LeaseMapBean -> BuildingCountResult: the estates in the bounds with their house counts. */
    static Handler buildingCount(final Store store, final boolean trade) {
        return new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                double[] box = bounds(req);
                if (box == null) {
                    return Reply.fail("缺少地图范围");
                }
                JSONArray out = new JSONArray();
                for (JSONObject building : matching(store, req, trade, box).values()) {
                    JSONObject bc = new JSONObject();
                    bc.put("BuildingID", building.getLong("Id"));
                    bc.put("BuildingName", building.getString("BuildingName"));
                    bc.put("Count", building.getIntValue("_count"));
                    bc.put("BuildAvgPrice", building.getDoubleValue("BuildAvgPrice"));
                    bc.put("CenterPos", centre(building, "Lat", "Lng"));
                    out.add(bc);
                }
                return Reply.ok("BuildingsCount", out);
            }
        };
    }

    /**
     * The estates that hold at least one house matching the request's ConditionModel, inside box
     * when given; each a copy carrying its house count in "_count".
     */
    static Map<String, JSONObject> matching(Store store, Req req, boolean trade, double[] box) {
        Req cond = condition(req, "ConditionModel");
        Map<String, JSONObject> found = new LinkedHashMap<String, JSONObject>();
        for (Object item : store.list(trade ? "houses.trades" : "houses.leases")) {
            JSONObject house = (JSONObject) item;
            JSONObject building = HouseRoutes.find(store.list("houses.buildings"), "Id", house.getString("BuildingID"));
            if (building == null || !passes(store, cond, house, building)
                    || (box != null && !inBox(box, building.getDoubleValue("BLat"), building.getDoubleValue("BLng")))) {
                continue;
            }
            String id = building.getString("Id");
            JSONObject entry = found.get(id);
            if (entry == null) {
                entry = building.clone();
                entry.put("_count", 0);
                found.put(id, entry);
            }
            entry.put("_count", entry.getIntValue("_count") + 1);
        }
        return found;
    }

    /**
     * The filter object the request nests under key (none: no filter), with the request's city; an
     * id of 0 (the map's "no school / line / station") is no filter.
     */
    static Req condition(Req req, String key) {
        Object raw = req.has(key) ? JSON.parse(req.str(key)) : null;
        JSONObject model = raw instanceof JSONObject ? (JSONObject) raw : new JSONObject();
        for (String id : new String[]{"SchoolId", "SubwayId", "SubwayStaionId", "Board", "BuildingId"}) {
            if ("0".equals(model.getString(id))) {
                model.remove(id);
            }
        }
        model.put("City", req.str("City"));
        return new Req(req.path, null, "application/json", model.toJSONString());
    }

    /** Whether the house passes the filter as the lists filter it: region, board, rooms, price, area, keyword, subway, school. */
    static boolean passes(Store store, Req cond, JSONObject house, JSONObject building) {
        String region = cond.str("RegionCode");
        String board = cond.str("Board");
        String keyword = cond.str("Keyword");
        long rooms = cond.number("RoomType", 0);
        return (region == null || HouseRoutes.eq(region, building.getString("RegionCode")))
                && (board == null || HouseRoutes.eq(board, building.getString("BoardId")))
                && (rooms <= 0 || (rooms >= 5 ? house.getIntValue("RoomCount") >= 5 : house.getIntValue("RoomCount") == rooms))
                && HouseRoutes.inRange(cond.str("Price"), house.getDoubleValue("RefPrice"))
                && HouseRoutes.inRange(cond.str("Area"), house.getDoubleValue("BldgArea"))
                && (keyword == null || HouseRoutes.contains(house.getString("HouseCommend"), keyword)
                        || HouseRoutes.contains(building.getString("BuildingName"), keyword))
                && ListRoutes.matches(store, cond, building);
    }

    /**
     * {minLat, maxLat, minLng, maxLng} of the request's bounds, or null when one is missing. The
     * map beans send the latitudes as SLng/ELng and the longitudes as SLat/ELat.
     */
    static double[] bounds(Req req) {
        String sLat = req.str("SLng"), eLat = req.str("ELng"), sLng = req.str("SLat"), eLng = req.str("ELat");
        if (sLat == null || eLat == null || sLng == null || eLng == null) {
            return null;
        }
        double a = Double.parseDouble(sLat), b = Double.parseDouble(eLat);
        double c = Double.parseDouble(sLng), d = Double.parseDouble(eLng);
        return new double[]{Math.min(a, b), Math.max(a, b), Math.min(c, d), Math.max(c, d)};
    }

    /** Whether the point lies in the new-house request's bounds (no bounds: anywhere). */
    static boolean inNewHouseBounds(Req req, double lat, double lng) {
        String big = req.str("bigLat"), small = req.str("smallLat"), bigLng = req.str("bigLng"), smallLng = req.str("smallLng");
        if (big == null || small == null || bigLng == null || smallLng == null) {
            return true;
        }
        return lat >= Double.parseDouble(small) && lat <= Double.parseDouble(big)
                && lng >= Double.parseDouble(smallLng) && lng <= Double.parseDouble(bigLng);
    }

    static boolean inBox(double[] box, double lat, double lng) {
        return lat >= box[0] && lat <= box[1] && lng >= box[2] && lng <= box[3];
    }

    /** A region's or board's centre as the seed holds it, already as the map beans read it (BLng the latitude). */
    static JSONObject asServed(JSONObject place) {
        return new JSONObject().fluentPut("BLat", place.get("BLat")).fluentPut("BLng", place.get("BLng"));
    }

    /** The centre as the map beans read it: latKey holds the longitude, lngKey the latitude. */
    static JSONObject centre(JSONObject place, String latKey, String lngKey) {
        JSONObject pos = new JSONObject();
        pos.put(latKey, place.getDoubleValue("BLng"));
        pos.put(lngKey, place.getDoubleValue("BLat"));
        return pos;
    }
}
