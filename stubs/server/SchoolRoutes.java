// Stand-in for the app's backend: schools, stores and the broker lists and broker tips.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Comparator;

/**
 * Schools (the seed's "listings.schools", whose BLng is the latitude and BLat the longitude, as the
 * app's school search hands them to the school map; a school's estates are the "houses.buildings" whose
 * "Schools" name it, its houses the trades in them), stores ("stores", the ones of the store map; a
 * broker belongs to the store his profile names) and brokers ("houses.brokers" with "chat.brokerProfiles"): the school
 * list with its region, type, level and keyword filters, the school keyword search, a school's
 * estates, the broker and store keyword tips, the stores around a position and the brokers of a
 * store. Lists are paged by the request's Pi and Ps.
 */
public final class SchoolRoutes {

    private SchoolRoutes() {
    }

    public static void register(Router router, final Store store) {
        // SchoolListRequestBean -> SchoolQueryResult
        router.on("api/school/getlist", new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                String region = req.str("RegionCode");
                long type = req.number("Type", 0);
                long level = req.number("Level", 0);
                String keyword = req.str("Keyword");
                JSONArray found = new JSONArray();
                for (Object item : store.list("listings.schools")) {
                    JSONObject s = (JSONObject) item;
                    if ((region != null && !HouseRoutes.eq(region, s.getString("RegionCode")))
                            || (type > 0 && s.getLongValue("Type") != type)
                            || (level > 0 && s.getLongValue("Level") != level)
                            || (keyword != null && !HouseRoutes.contains(s.getString("Name"), keyword))) {
                        continue;
                    }
                    found.add(school(store, s));
                }
                return HouseRoutes.page(req, found, "Schools");
            }
        });
        // SchoolQueryBean -> SchoolQueryResult: schools named like Keyword
        router.on("api/school/query", new Handler() {
            @Override
            public Object handle(Req req) {
                String keyword = req.str("Keyword");
                if (keyword == null) {
                    return Reply.fail("请输入关键字");
                }
                JSONArray found = new JSONArray();
                for (Object item : store.list("listings.schools")) {
                    JSONObject s = (JSONObject) item;
                    if (HouseRoutes.contains(s.getString("Name"), keyword)) {
                        found.add(school(store, s));
                    }
                }
                return HouseRoutes.page(req, found, "Schools");
            }
        });
        // GetSchoolBuildingRequest -> GetSchoolBuildingResult: the estates of school Id, nearest first
        router.on("api/school/getbuildings", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject school = HouseRoutes.find(store.list("listings.schools"), "Id", req.str("Id"));
                if (school == null) {
                    return Reply.fail("学校不存在");
                }
                JSONArray found = new JSONArray();
                for (Object item : estates(store, school.getString("Name"))) {
                    JSONObject b = (JSONObject) item;
                    JSONArray trades = HouseRoutes.inBuilding(store.list("houses.trades"), b.getLongValue("Id"));
                    found.add(new JSONObject(true).fluentPut("Id", b.get("Id")).fluentPut("Name", b.get("BuildingName"))
                            .fluentPut("TradeCount", trades.size()).fluentPut("HangPrice", b.getDoubleValue("BuildAvgPrice"))
                            .fluentPut("Rate", b.getDoubleValue("TradeExPriceRate"))
                            .fluentPut("Distance", Math.round(ListRoutes.distance(school.getDoubleValue("BLng"),
                                    school.getDoubleValue("BLat"), b.getDoubleValue("BLat"), b.getDoubleValue("BLng")))));
                }
                sortBy(found, "Distance");
                return HouseRoutes.page(req, found, "ContainBuildings");
            }
        });
        // QueryTipsModel -> BrokersAndStoreNameListResult: brokers whose name, phone or store has Keyword
        router.on("api/broker/querytips", new Handler() {
            @Override
            public Object handle(Req req) {
                String keyword = req.str("Keyword");
                if (keyword == null) {
                    return Reply.fail("请输入关键字");
                }
                JSONArray found = new JSONArray();
                for (Object item : store.list("houses.brokers")) {
                    JSONObject broker = ChatRoutes.broker(store, ((JSONObject) item).getString("CustId"));
                    if (HouseRoutes.contains(broker.getString("Name"), keyword) || HouseRoutes.contains(broker.getString("Tel"), keyword)
                            || HouseRoutes.contains(broker.getString("StoreName"), keyword)) {
                        found.add(new JSONObject(true).fluentPut("BrokerId", broker.get("Id"))
                                .fluentPut("BrokerName", broker.get("Name")).fluentPut("StoreName", broker.get("StoreName")));
                    }
                }
                return HouseRoutes.page(req, found, "BrokersAndStoreNameList");
            }
        });
        // BrokerListBean -> SimpleBrokerListResult: the brokers of StoreId, or whose name, phone or store has Keyword, or BrokerId, or with
        // a house in BuildingId, nearest first
        router.on("api/broker/getsimplelist", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject shop = HouseRoutes.find(store.list("stores"), "StoreId", req.str("StoreId"));
                if (req.has("StoreId") && shop == null) {
                    return Reply.fail("门店不存在");
                }
                String keyword = req.str("Keyword");
                JSONArray found = new JSONArray();
                for (Object item : store.list("houses.brokers")) {
                    JSONObject broker = ChatRoutes.broker(store, ((JSONObject) item).getString("CustId"));
                    if ((shop != null && !HouseRoutes.eq(shop.getString("StoreName"), broker.getString("StoreName")))
                            || (keyword != null && !HouseRoutes.contains(broker.getString("Name"), keyword)
                                    && !HouseRoutes.contains(broker.getString("Tel"), keyword)
                                    && !HouseRoutes.contains(broker.getString("StoreName"), keyword))
                            || (req.has("BrokerId") && !HouseRoutes.eq(req.str("BrokerId"), broker.getString("Id")))
                            || (req.has("BuildingId") && !hasHouseIn(store, broker.getString("Id"), req.str("BuildingId")))) {
                        continue;
                    }
                    withStore(store, broker);
                    JSONObject at = HouseRoutes.find(store.list("stores"), "StoreName", broker.getString("StoreName"));
                    broker.put("Metres", at != null ? withDistance(req, at).getLongValue("Metres") : Long.MAX_VALUE);
                    broker.put("TradeCount", HouseRoutes.count(store.list("houses.trades"), "CustId", broker.getString("Id")));
                    broker.put("LeaseCount", HouseRoutes.count(store.list("houses.leases"), "CustId", broker.getString("Id")));
                    found.add(broker);
                }
                // nearest store first when the request gives Lat/Lng
                sortBy(found, "Metres");
                for (Object b : found) {
                    ((JSONObject) b).remove("Metres");
                }
                return HouseRoutes.page(req, found, "Brokers");
            }
        });
        // GetStoreListModel -> StoreListResult: the stores of the filters, nearest to Lat/Lng first
        router.on("api/org/getstorelistforuser", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                String keyword = req.str("Keyword");
                JSONObject building = HouseRoutes.find(store.list("houses.buildings"), "Id", req.str("BuildingId"));
                if (req.has("BuildingId") && building == null) {
                    return Reply.fail("小区不存在");
                }
                JSONArray found = new JSONArray();
                for (Object item : store.list("stores")) {
                    JSONObject s = (JSONObject) item;
                    if (!city.equalsIgnoreCase(s.getString("City"))
                            || (req.has("StoreId") && !HouseRoutes.eq(req.str("StoreId"), s.getString("StoreId")))
                            || (req.has("RegionCode") && !HouseRoutes.eq(req.str("RegionCode"), s.getString("RegionCode")))
                            || (req.has("BoardId") && !HouseRoutes.eq(req.str("BoardId"), s.getString("BoardId")))
                            || (building != null && !HouseRoutes.eq(building.getString("BoardId"), s.getString("BoardId")))
                            || (keyword != null && !HouseRoutes.contains(s.getString("StoreName"), keyword)
                                    && !HouseRoutes.contains(s.getString("Address"), keyword))) {
                        continue;
                    }
                    found.add(withDistance(req, s));
                }
                sortBy(found, "Metres");
                for (Object s : found) {
                    ((JSONObject) s).remove("Metres");
                }
                return HouseRoutes.page(req, found, "StoreListForUser");
            }
        });
        // StoreQueryTipsModel -> StoreQueryTipsResult: stores named like Keyword, nearest first
        router.on("api/org/storequerytipsforuser", new Handler() {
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
                JSONArray found = new JSONArray();
                for (Object item : store.list("stores")) {
                    JSONObject s = withDistance(req, (JSONObject) item);
                    if (city.equalsIgnoreCase(s.getString("City")) && HouseRoutes.contains(s.getString("StoreName"), keyword) || HouseRoutes.contains(s.getString("Address"), keyword)) {
                        found.add(new JSONObject(true).fluentPut("StoreId", s.get("StoreId")).fluentPut("StoreName", s.get("StoreName"))
                                .fluentPut("BLat", s.get("BLat")).fluentPut("BLng", s.get("BLng"))
                                .fluentPut("Dist", s.get("dist")).fluentPut("Metres", s.get("Metres")));
                    }
                }
                sortBy(found, "Metres");
                for (Object s : found) {
                    ((JSONObject) s).remove("Metres");
                }
                return HouseRoutes.page(req, found, "TipsList");
            }
        });
    }

    /** The estates that name this school. */
    static JSONArray estates(Store store, String school) {
        JSONArray found = new JSONArray();
        for (Object item : store.list("houses.buildings")) {
            if (ListRoutes.hasSchool((JSONObject) item, school)) {
                found.add(item);
            }
        }
        return found;
    }

    /** A school as a list row (School): its estate count, its houses on sale and their price range. */
    static JSONObject school(Store store, JSONObject s) {
        JSONObject row = new JSONObject(true);
        row.putAll(s);
        JSONArray estates = estates(store, s.getString("Name"));
        long trades = 0;
        double min = 0;
        double max = 0;
        for (Object item : estates) {
            JSONObject b = (JSONObject) item;
            trades += HouseRoutes.inBuilding(store.list("houses.trades"), b.getLongValue("Id")).size();
            double price = b.getDoubleValue("BuildAvgPrice");
            min = min == 0 ? price : Math.min(min, price);
            max = Math.max(max, price);
        }
        row.put("BuildingCount", estates.size());
        row.put("TradeCount", trades);
        row.put("Price", estates.isEmpty() ? "" : Math.round(min) + "-" + Math.round(max));
        return row;
    }

    /** The store with its distance to the request's Lat/Lng ("dist" in kilometres, "Metres" to sort by); "0" without a position. */
    static JSONObject withDistance(Req req, JSONObject s) {
        JSONObject row = new JSONObject(true);
        row.putAll(s);
        double lat = req.has("Lat") ? Double.parseDouble(req.str("Lat")) : 0;
        double lng = req.has("Lng") ? Double.parseDouble(req.str("Lng")) : 0;
        if (lat != 0 && lng != 0) {
            long metres = Math.round(ListRoutes.distance(lat, lng, s.getDoubleValue("BLat"), s.getDoubleValue("BLng")));
            row.put("Metres", metres);
            row.put("dist", String.valueOf(metres / 1000d));
        } else {
            row.put("Metres", 0L);
            row.put("dist", "0");
        }
        return row;
    }

    private static void sortBy(JSONArray items, final String key) {
        Collections.sort(items, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Double.compare(((JSONObject) a).getDoubleValue(key), ((JSONObject) b).getDoubleValue(key));
            }
        });
    }

    /** Whether the broker has a house on sale or for rent in that estate. */
    static boolean hasHouseIn(Store store, String brokerId, String buildingId) {
        for (String kind : new String[]{"houses.trades", "houses.leases"}) {
            for (Object h : store.list(kind)) {
                if (HouseRoutes.eq(brokerId, ((JSONObject) h).getString("CustId"))
                        && HouseRoutes.eq(buildingId, ((JSONObject) h).getString("BuildingID"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Puts the broker's store id and the store's region and board names in the broker. */
    static JSONObject withStore(Store store, JSONObject broker) {
        JSONObject at = HouseRoutes.find(store.list("stores"), "StoreName", broker.getString("StoreName"));
        if (at != null) {
            String city = at.getString("City");
            JSONObject region = HouseRoutes.find(store.list("cities." + city + ".regions"), "Code", at.getString("RegionCode"));
            JSONObject board = HouseRoutes.find(store.list("cities." + city + ".boards." + at.getString("RegionCode")),
                    "Id", at.getString("BoardId"));
            broker.put("StoreId", at.getLongValue("StoreId"));
            broker.put("StoreRegionName", region != null ? region.getString("Name") : "");
            broker.put("StoreBoardName", board != null ? board.getString("Name") : "");
        }
        return broker;
    }
}
