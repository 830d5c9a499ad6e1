// Stand-in for the app's backend: the estate and new-house lists, keyword tips and the list filters they share.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * Endpoints of the list screens: the estate (小区) list with its region, board, price, type, nearby
 * and estate filters; the new-house list with its region, board, line, ring, status, type, price,
 * room, area, keyword and map-bounds filters and its sort; the new-house keyword tips; the estate
 * keyword search; the mixed keyword tips (regions, boards, subway lines and stations, estates); and
 * the estates of a school. Lists are paged by the request. Estates are the seed's
 * "houses.buildings", new houses its "newHouseProjects" (the projects of {@link NewHouseRoutes};
 * the line and ring filters read their "metroLine" and "linePosition") and schools its
 * "listings". The subway, nearby, school and sort rules of the house lists are here too
 * ({@link #matches}, {@link #sort}).
 */
public final class ListRoutes {

    /** Page size when the request names none. */
    static final int PAGE = 20;
    /** Radius of the nearby filter, in metres. */
    static final double NEARBY = 3000;

    /** Kinds of the mixed tips (MixBuilding.BuildType). */
    static final int TIP_REGION = 1;
    static final int TIP_BOARD = 2;
    static final int TIP_ESTATE = 3;
    static final int TIP_LINE = 4;
    static final int TIP_STATION = 5;

    private ListRoutes() {
    }

    public static void register(Router router, final Store store) {
        // BuildingListBean -> BuildingListResult
        router.on("api/building/getlist", new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                String region = req.str("ReginCode", "RegionCode");
                String board = req.str("Board");
                String estate = req.str("BuildingId");
                long type = req.number("BuildingType", 0);
                String keyword = req.str("Keyword");
                JSONArray found = new JSONArray();
                for (Object item : store.list("houses.buildings")) {
                    JSONObject b = (JSONObject) item;
                    if ((estate != null && !HouseRoutes.eq(estate, b.getString("Id")))
                            || (region != null && !HouseRoutes.eq(region, b.getString("RegionCode")))
                            || (board != null && !HouseRoutes.eq(board, b.getString("BoardId")))
                            || (type > 0 && typeId(b) != type)
                            || !HouseRoutes.inRange(req.str("Price"), b.getDoubleValue("BuildAvgPrice"))
                            || (keyword != null && !HouseRoutes.contains(b.getString("BuildingName"), keyword)
                                    && !HouseRoutes.contains(b.getString("Address"), keyword))
                            || !matches(store, req, b)) {
                        continue;
                    }
                    found.add(estateCard(store, req, b));
                }
                sortByDistance(req, found);
                return HomeRoutes.withTrades(store, found, HouseRoutes.page(req, found, "List"));
            }
        });
        // NewListRequest -> NewHouseListResponse (camelCase keys): the projects of NewHouseRoutes as list rows
        router.on("newHouse/getNewHouseList", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("city"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                JSONArray found = new JSONArray();
                for (Object item : store.list(NewHouseRoutes.PROJECTS)) {
                    JSONObject project = (JSONObject) item;
                    if (HouseRoutes.eq(city, project.getString("city")) && newHouseMatches(store, city, req, project)) {
                        found.add(project);
                    }
                }
                sortNewHouses(req.number("orderBy", 0), found);
                JSONArray page = new JSONArray();
                for (Object project : pageOf(found, req.number("pageNum", 1), PAGE)) {
                    page.add(newHouseCard((JSONObject) project));
                }
                return Reply.ok().fluentPut("total", found.size()).fluentPut("list", page);
            }
        });
        // NewHouseSearchTipsRequest -> NewHouseSearchTipsResponse: projects named like keyWord
        router.on("newHouse/getNewHouseTips", new Handler() {
            @Override
            public Object handle(Req req) {
                String keyword = req.str("keyWord");
                if (keyword == null) {
                    return Reply.fail("请输入关键字");
                }
                JSONArray found = new JSONArray();
                for (Object item : store.list(NewHouseRoutes.PROJECTS)) {
                    JSONObject h = (JSONObject) item;
                    if (HouseRoutes.contains(h.getString("name"), keyword) || HouseRoutes.contains(h.getString("aliasName"), keyword)) {
                        found.add(new JSONObject(true).fluentPut("id", h.get("id")).fluentPut("name", h.get("name"))
                                .fluentPut("latitude", h.getDoubleValue("lat")).fluentPut("longitude", h.getDoubleValue("lng")));
                    }
                }
                return Reply.ok().fluentPut("totalCount", found.size())
                        .fluentPut("list", pageOf(found, req.number("pi", 1), PAGE));
            }
        });
        // BuildingQueryBean -> BuildingQueryResultBean: estates named like Keyword
        router.on("api/building/query", new Handler() {
            @Override
            public Object handle(Req req) {
                String keyword = req.str("Keyword");
                if (keyword == null) {
                    return Reply.fail("请输入关键字");
                }
                JSONArray found = new JSONArray();
                for (Object item : store.list("houses.buildings")) {
                    JSONObject b = (JSONObject) item;
                    if (HouseRoutes.contains(b.getString("BuildingName"), keyword)
                            || HouseRoutes.contains(b.getString("Address"), keyword)) {
                        found.add(new JSONObject(true).fluentPut("Id", b.get("Id")).fluentPut("Name", b.get("BuildingName"))
                                .fluentPut("Address", b.get("Address")).fluentPut("GisLat", b.get("GisLat"))
                                .fluentPut("GisLng", b.get("GisLng")).fluentPut("BLat", b.get("BLat")).fluentPut("BLng", b.get("BLng")));
                    }
                }
                return HouseRoutes.page(req, found, "Buildings");
            }
        });
        // BuildingQueryBean -> BuildingMixQueryResultBean: regions, boards, lines, stations and estates named like Keyword
        router.on("api/building/mixquery", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                String keyword = req.str("Keyword");
                if (keyword == null) {
                    return Reply.fail("请输入关键字");
                }
                return HouseRoutes.page(req, tips(store, city, keyword, req.number("BoostField", 3)), "MixBuildings");
            }
        });
        // SchoolConditionModel -> SchoolBuildingConditionResult: the estates of school Id
        router.on("api/school/getbuildingscondition", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject school = HouseRoutes.find(store.list("listings.schools"), "Id", req.str("Id"));
                if (school == null) {
                    return Reply.fail("学校不存在");
                }
                JSONArray buildings = new JSONArray();
                for (Object item : store.list("houses.buildings")) {
                    JSONObject b = (JSONObject) item;
                    if (hasSchool(b, school.getString("Name"))) {
                        buildings.add(new JSONObject(true).fluentPut("Id", b.get("Id")).fluentPut("Name", b.get("BuildingName")));
                    }
                }
                return Reply.ok("Buildings", buildings);
            }
        });
    }

    /**
     * The filters of a house or estate list request that concern its estate: subway line
     * (SubwayId) and station (SubwayStaionId), nearby (Lat and Lng, within {@link #NEARBY}) and
     * school (SchoolId).
     */
    static boolean matches(Store store, Req req, JSONObject building) {
        String city = store.openCity(req.str("City"));
        String line = req.str("SubwayId");
        if (line != null) {
            JSONObject found = HouseRoutes.find(store.list("cities." + city + ".subwayLines"), "Id", line);
            if (found == null || !names(building.getString("SubWayLines")).contains(found.getString("Name"))) {
                return false;
            }
        }
        String station = req.str("SubwayStaionId");
        if (station != null) {
            String name = stationName(store, city, station);
            if (name == null || !names(building.getString("SubWayStops")).contains(name)) {
                return false;
            }
        }
        if (req.has("Lat") && req.has("Lng")) {
            double lat = Double.parseDouble(req.str("Lat"));
            double lng = Double.parseDouble(req.str("Lng"));
            if (distance(lat, lng, building.getDoubleValue("BLat"), building.getDoubleValue("BLng")) > NEARBY) {
                return false;
            }
        }
        String school = req.str("SchoolId");
        if (school != null) {
            JSONObject found = HouseRoutes.find(store.list("listings.schools"), "Id", school);
            if (found == null || !hasSchool(building, found.getString("Name"))) {
                return false;
            }
        }
        return true;
    }

    /** Orders a house list by the request's PriceSort or AreaSort (1 high to low, 2 low to high; area 1 large to small). */
    static void sort(Req req, JSONArray houses) {
        final long price = req.number("PriceSort", 0);
        final long area = req.number("AreaSort", 0);
        if (price == 0 && area == 0) {
            return;
        }
        final String key = price != 0 ? "RefPrice" : "BldgArea";
        final long way = price != 0 ? price : area;
        Collections.sort(houses, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                int c = Double.compare(((JSONObject) a).getDoubleValue(key), ((JSONObject) b).getDoubleValue(key));
                return way == 1 ? -c : c;
            }
        });
    }

    /** Sale states of a project (0 to be sold, 1 on sale, 2 sold out) by the list's status codes 1, 2 and 3. */
    static final int[] SALE_STATE = {-1, 1, 0, 2};
    /** Names of the estate type codes of a project's "type". */
    static final String[] ESTATE_TYPES = {"住宅", "别墅", "商铺", "写字楼", "公寓"};

    static boolean newHouseMatches(Store store, String city, Req req, JSONObject h) {
        String id = req.str("id");
        String district = req.str("districtId");
        String area = req.str("areaId");
        String line = req.str("metroLine");
        String keyword = req.str("keyWord");
        String estateType = req.str("estateType");
        long ring = req.number("linePosition", 0);
        int status = (int) req.number("saleStatus", 0);
        if ((id != null && !HouseRoutes.eq(id, h.getString("id")))
                || (district != null && !HouseRoutes.eq(district, regionCode(store, city, h.getString("regionName"))))
                || (area != null && !HouseRoutes.eq(area, boardId(store, city, h.getString("boardName"))))
                || (line != null && !HouseRoutes.eq(line, h.getString("metroLine")))
                || (keyword != null && !HouseRoutes.contains(h.getString("name"), keyword)
                        && !HouseRoutes.contains(h.getString("address"), keyword))
                || (estateType != null && !names(h.getString("type")).contains(estateType))
                || (ring > 0 && h.getLongValue("linePosition") != ring)
                || (status > 0 && (status >= SALE_STATE.length || h.getIntValue("state") != SALE_STATE[status]))) {
            return false;
        }
        // The total-price section in 万 (maxPrice 0: open) holds a priced layout's total (元).
        long minPrice = req.number("minPrice", 0);
        long maxPrice = req.number("maxPrice", 0);
        if (minPrice > 0 || maxPrice > 0) {
            boolean any = false;
            for (Object layout : layouts(h)) {
                double total = ((JSONObject) layout).getDoubleValue("totalPrice") / 10000;
                any |= total > 0 && total >= minPrice && (maxPrice <= 0 || total <= maxPrice);
            }
            if (!any) {
                return false;
            }
        }
        // A layout meets the asked rooms, and the project's area range meets the asked range.
        long minArea = req.number("minArea", 0);
        long maxArea = req.number("maxArea", 0);
        long[] areas = areaRange(h);
        if ((minArea > 0 || maxArea > 0) && (areas == null || areas[1] < minArea || (maxArea > 0 && areas[0] > maxArea))) {
            return false;
        }
        String bedrooms = req.str("bedroomType");
        if (bedrooms != null) {
            boolean any = false;
            for (String wanted : bedrooms.split(",")) {
                int w = Integer.parseInt(wanted.trim());
                for (Object layout : layouts(h)) {
                    int n = ((JSONObject) layout).getIntValue("bedroom");
                    any |= w >= 4 ? n >= 4 : n == w;
                }
            }
            if (!any) {
                return false;
            }
        }
        if (req.has("bigLat") && req.has("smallLat") && req.has("bigLng") && req.has("smallLng")) {
            double lat = h.getDoubleValue("lat");
            double lng = h.getDoubleValue("lng");
            if (lat > Double.parseDouble(req.str("bigLat")) || lat < Double.parseDouble(req.str("smallLat"))
                    || lng > Double.parseDouble(req.str("bigLng")) || lng < Double.parseDouble(req.str("smallLng"))) {
                return false;
            }
        }
        return true;
    }

    /** A project as a row of the new-house list (NewHouse). */
    static JSONObject newHouseCard(JSONObject h) {
        JSONObject card = new JSONObject(true);
        card.put("newHouseId", h.get("id"));
        card.put("name", h.get("name"));
        JSONArray images = h.getJSONArray("imgUrls");
        String image = images != null && !images.isEmpty() && !images.getJSONObject(0).getJSONArray("urls").isEmpty()
                ? images.getJSONObject(0).getJSONArray("urls").getString(0) : null;
        card.put("imgUrl", image);
        int state = h.getIntValue("state");
        card.put("saleStatus", state == 0 ? "待售" : state == 2 ? "售完" : "在售");
        java.util.TreeSet<Integer> rooms = new java.util.TreeSet<Integer>();
        for (Object layout : layouts(h)) {
            rooms.add(((JSONObject) layout).getIntValue("bedroom"));
        }
        JSONArray roomType = new JSONArray();
        for (Integer n : rooms) {
            roomType.add(String.valueOf(n));
        }
        card.put("roomType", roomType);
        JSONArray types = new JSONArray();
        for (String code : h.getString("type") == null ? new String[0] : h.getString("type").split(",")) {
            int c = Integer.parseInt(code.trim());
            if (c >= 0 && c < ESTATE_TYPES.length) {
                types.add(ESTATE_TYPES[c]);
            }
        }
        card.put("type", types);
        card.put("districtName", h.get("regionName"));
        card.put("areaName", h.get("boardName"));
        card.put("avgPrice", (int) h.getDoubleValue("avePrice"));
        long[] areas = areaRange(h);
        card.put("houseAreaRange", areas == null ? "" : areas[0] + "-" + areas[1]);
        card.put("latitude", h.get("lat"));
        card.put("longitude", h.get("lng"));
        return card;
    }

    static JSONArray layouts(JSONObject h) {
        JSONArray layouts = h.getJSONArray("layouts");
        return layouts == null ? new JSONArray() : layouts;
    }

    /** The smallest and largest layout area of a project, or null when it has no layouts. */
    static long[] areaRange(JSONObject h) {
        long[] range = null;
        for (Object item : layouts(h)) {
            long a = Math.round(((JSONObject) item).getDoubleValue("area"));
            range = range == null ? new long[]{a, a} : new long[]{Math.min(range[0], a), Math.max(range[1], a)};
        }
        return range;
    }

    static String regionCode(Store store, String city, String regionName) {
        JSONObject region = HouseRoutes.find(store.list("cities." + city + ".regions"), "Name", regionName);
        return region == null ? null : region.getString("Code");
    }

    static String boardId(Store store, String city, String boardName) {
        JSONObject boards = (JSONObject) store.get("cities." + city + ".boards");
        if (boards != null) {
            for (String region : boards.keySet()) {
                JSONObject board = HouseRoutes.find(boards.getJSONArray(region), "Name", boardName);
                if (board != null) {
                    return board.getString("Id");
                }
            }
        }
        return null;
    }

    /** orderBy 1 average price low to high, 2 high to low, 3 newest opening first. */
    static void sortNewHouses(final long orderBy, JSONArray houses) {
        if (orderBy < 1 || orderBy > 3) {
            return;
        }
        Collections.sort(houses, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                JSONObject x = (JSONObject) a;
                JSONObject y = (JSONObject) b;
                if (orderBy == 3) {
                    return String.valueOf(y.get("recentlyOpen")).compareTo(String.valueOf(x.get("recentlyOpen")));
                }
                int c = Double.compare(x.getDoubleValue("avePrice"), y.getDoubleValue("avePrice"));
                return orderBy == 1 ? c : -c;
            }
        });
    }

    /**
     * The mixed tips of the keyword: regions, boards, subway lines, stations, then estates; the
     * estates with the most houses of the boosted kind (1 sale, 2 rent) first.
     */
    static JSONArray tips(Store store, String city, String keyword, final long boost) {
        JSONArray tips = new JSONArray();
        for (Object item : store.list("cities." + city + ".regions")) {
            JSONObject r = (JSONObject) item;
            if (HouseRoutes.contains(r.getString("Name"), keyword)) {
                tips.add(tip(TIP_REGION, r.getLongValue("Code"), r.getString("Name"), r).fluentPut("RegionCode", r.get("Code")));
            }
        }
        JSONObject boards = (JSONObject) store.get("cities." + city + ".boards");
        if (boards != null) {
            for (String region : boards.keySet()) {
                for (Object item : boards.getJSONArray(region)) {
                    JSONObject b = (JSONObject) item;
                    if (HouseRoutes.contains(b.getString("Name"), keyword)) {
                        tips.add(tip(TIP_BOARD, b.getLongValue("Id"), b.getString("Name"), b)
                                .fluentPut("RegionCode", region).fluentPut("BoardId", b.getString("Id")));
                    }
                }
            }
        }
        Set<String> stations = new HashSet<String>();
        for (Object item : store.list("cities." + city + ".subwayLines")) {
            JSONObject line = (JSONObject) item;
            if (HouseRoutes.contains(line.getString("Name"), keyword)) {
                tips.add(tip(TIP_LINE, line.getLongValue("Id"), line.getString("Name"), new JSONObject())
                        .fluentPut("SubWayLines", line.get("Name")).fluentPut("SubWayLineIds", line.getString("Id")));
            }
            for (Object s : line.getJSONArray("Stations")) {
                JSONObject station = (JSONObject) s;
                if (HouseRoutes.contains(station.getString("Name"), keyword) && stations.add(station.getString("Name"))) {
                    JSONObject coord = station.getJSONObject("Coord");
                    JSONObject at = new JSONObject().fluentPut("BLat", coord.get("BLat")).fluentPut("BLng", coord.get("BLng"))
                            .fluentPut("GisLat", coord.get("Lat")).fluentPut("GisLng", coord.get("Lng"));
                    tips.add(tip(TIP_STATION, station.getLongValue("Id"), station.getString("Name"), at)
                            .fluentPut("SubWayLines", line.get("Name")).fluentPut("SubWayLineIds", line.getString("Id"))
                            .fluentPut("SubWayStops", station.get("Name")).fluentPut("SubWayStopIds", station.getString("Id")));
                }
            }
        }
        JSONArray estates = new JSONArray();
        for (Object item : store.list("houses.buildings")) {
            JSONObject b = (JSONObject) item;
            if (HouseRoutes.contains(b.getString("BuildingName"), keyword) || HouseRoutes.contains(b.getString("Address"), keyword)) {
                int houses = boost == 1 || boost == 2
                        ? HouseRoutes.inBuilding(store.list(boost == 1 ? "houses.trades" : "houses.leases"), b.getLongValue("Id")).size() : 0;
                // the house map reads an estate tip's BLng as the latitude and BLat as the longitude
                JSONObject at = new JSONObject().fluentPut("BLat", b.get("BLng")).fluentPut("BLng", b.get("BLat"))
                        .fluentPut("GisLat", b.get("GisLat")).fluentPut("GisLng", b.get("GisLng"));
                estates.add(tip(TIP_ESTATE, b.getLongValue("Id"), b.getString("BuildingName"), at)
                        .fluentPut("Address", b.get("Address")).fluentPut("RegionCode", b.get("RegionCode"))
                        .fluentPut("BoardId", b.getString("BoardId")).fluentPut("SubWayLines", b.get("SubWayLines"))
                        .fluentPut("SubWayStops", b.get("SubWayStops")).fluentPut("Houses", houses));
            }
        }
        Collections.sort(estates, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return ((JSONObject) b).getIntValue("Houses") - ((JSONObject) a).getIntValue("Houses");
            }
        });
        tips.addAll(estates);
        return tips;
    }

    static JSONObject tip(int type, long id, String name, JSONObject at) {
        return new JSONObject(true).fluentPut("Id", id).fluentPut("BuildingName", name).fluentPut("BuildType", type)
                .fluentPut("BLat", at.get("BLat")).fluentPut("BLng", at.get("BLng"))
                .fluentPut("GisLat", at.get("GisLat")).fluentPut("GisLng", at.get("GisLng"));
    }

    /** An estate as a list row (Building), with its house counts and, for a nearby search, its distance. */
    static JSONObject estateCard(Store store, Req req, JSONObject b) {
        JSONObject card = new JSONObject(true);
        for (String key : new String[]{"Id", "BuildingName", "RegionCode", "RegionName", "BoardId", "BoardName", "Address",
                "Photo", "BuildAvgPrice", "HangRate", "BirthYear", "BLat", "BLng", "GisLat", "GisLng"}) {
            card.put(key, b.get(key));
        }
        card.put("SchoolNames", b.get("Schools"));
        card.put("TradeCount", HouseRoutes.inBuilding(store.list("houses.trades"), b.getLongValue("Id")).size());
        card.put("LeaseCount", HouseRoutes.inBuilding(store.list("houses.leases"), b.getLongValue("Id")).size());
        if (req.has("Lat") && req.has("Lng")) {
            card.put("Dist", Math.round(distance(Double.parseDouble(req.str("Lat")), Double.parseDouble(req.str("Lng")),
                    b.getDoubleValue("BLat"), b.getDoubleValue("BLng"))));
        }
        return card;
    }

    static void sortByDistance(Req req, JSONArray cards) {
        if (!req.has("Lat") || !req.has("Lng")) {
            return;
        }
        Collections.sort(cards, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Double.compare(((JSONObject) a).getDoubleValue("Dist"), ((JSONObject) b).getDoubleValue("Dist"));
            }
        });
    }

    /** The estate's type id; estates without one are homes (1). */
    static long typeId(JSONObject b) {
        return b.containsKey("BuildingTypeId") ? b.getLongValue("BuildingTypeId") : 1;
    }

    static boolean hasSchool(JSONObject b, String school) {
        return names(b.getString("Schools")).contains(school);
    }

    static String stationName(Store store, String city, String stationId) {
        for (Object item : store.list("cities." + city + ".subwayLines")) {
            JSONObject station = HouseRoutes.find(((JSONObject) item).getJSONArray("Stations"), "Id", stationId);
            if (station != null) {
                return station.getString("Name");
            }
        }
        return null;
    }

    /** The names of a list written with 、 or , between them. */
    static Set<String> names(String list) {
        Set<String> names = new HashSet<String>();
        if (list != null) {
            for (String name : list.split("[、,，]")) {
                if (!name.trim().isEmpty()) {
                    names.add(name.trim());
                }
            }
        }
        return names;
    }

    /** Page index (from 1) of the given size. */
    static JSONArray pageOf(JSONArray items, long index, int size) {
        JSONArray page = new JSONArray();
        int from = (int) (Math.max(1, index) - 1) * size;
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    /** Distance in metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
