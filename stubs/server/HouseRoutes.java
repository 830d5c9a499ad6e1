// Stand-in for the app's backend: the sale, rent and estate endpoints.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Endpoints of the sale and rent house detail, the estate (小区) detail and their lists: details
 * by id (with the estate's data, deals, price chart, brokers and similar houses joined in), the
 * houses of an estate or a broker filtered and paged, the estate's deals paged, viewing records
 * and describing brokers of a house, house videos, and the collect / uncollect / is-collected
 * calls, whose collections are kept in memory. Also keeps the call logs and the house events the
 * detail screens post. The data is the seed's "houses" object: brokers, buildings (with their
 * images, price chart and deals), trades and leases (with their follow and viewing records and
 * videos).
 */
public final class HouseRoutes {

    /** Collection types of the collector calls. */
    static final int TYPE_TRADE = 1;
    static final int TYPE_LEASE = 2;
    static final int TYPE_BUILDING = 4;

    /** What the app posts: collections, call logs and house events. */
    static final class Posted {
        final List<JSONObject> collections = new ArrayList<JSONObject>();
        final List<JSONObject> callLogs = new ArrayList<JSONObject>();
        final List<JSONObject> events = new ArrayList<JSONObject>();
        long nextId = 1;
    }

    /** What the running server keeps (the favorites lists of MineRoutes read its collections). */
    static Posted current;

    private HouseRoutes() {
    }

    public static void register(Router router, final Store store) {
        final Posted posted = new Posted();
        current = posted;

        // TradeDetailBean -> TradeDetailResultBean
        router.on("api/trade/getdetail", new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                JSONObject trade = find(store.list("houses.trades"), "Id", req.str("Id"));
                if (trade == null) {
                    return Reply.fail("房源不存在或已下架");
                }
                return detail(store, trade, true);
            }
        });
        // LeaseDetailBean -> LeaseDetailResultBean
        router.on("api/lease/getdetail", new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                JSONObject lease = find(store.list("houses.leases"), "Id", req.str("Id"));
                if (lease == null) {
                    return Reply.fail("房源不存在或已下架");
                }
                return detail(store, lease, false);
            }
        });
        // TradeListBean / LeaseListBean -> TradeListResultBean / LeaseListResultBean
        router.on("api/trade/getlist", houseList(store, true));
        router.on("api/lease/getlist", houseList(store, false));
        // BuildingDetailBean -> BuildingDetailResultBean
        router.on("api/building/getdetail", new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                JSONObject building = find(store.list("houses.buildings"), "Id", req.str("Id"));
                if (building == null) {
                    return Reply.fail("小区不存在");
                }
                long id = building.getLongValue("Id");
                JSONArray trades = inBuilding(store.list("houses.trades"), id);
                JSONArray leases = inBuilding(store.list("houses.leases"), id);
                JSONArray deals = building.getJSONArray("Exchanges");
                JSONObject reply = Reply.ok();
                reply.putAll(building);
                reply.put("TradeCount", trades.size());
                reply.put("LeaseCount", leases.size());
                reply.put("SellCount", deals == null ? 0 : deals.size());
                if (req.flag("HasTrade", false)) {
                    reply.put("TradeHouses", recommended(store, trades, -1, true));
                }
                if (req.flag("HasLease", false)) {
                    reply.put("LeaseHouses", recommended(store, leases, -1, false));
                }
                if (req.flag("HasRoundBrokers", false)) {
                    reply.put("RoundBrokers", roundBrokers(store, trades, leases));
                }
                return reply;
            }
        });
        // RoundInfoBean -> RoundInfoResultBean: the other estates of the same region
        router.on("api/building/getroundinfo", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject building = find(store.list("houses.buildings"), "Id", req.str("BuildingId"));
                if (building == null) {
                    return Reply.fail("小区不存在");
                }
                JSONArray round = new JSONArray();
                for (Object item : store.list("houses.buildings")) {
                    JSONObject other = (JSONObject) item;
                    if (other.getLongValue("Id") != building.getLongValue("Id")
                            && eq(other.getString("RegionCode"), building.getString("RegionCode"))) {
                        round.add(new JSONObject(true).fluentPut("BuildingId", other.get("Id"))
                                .fluentPut("BuildingName", other.get("BuildingName"))
                                .fluentPut("BoardName", other.get("BoardName")));
                    }
                }
                return Reply.ok("RoundInfos", round);
            }
        });
        // BuildingExchangeBean -> BuildingExchangeResultBean: the estate's deals, newest first
        router.on("api/building/getexchange", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject building = find(store.list("houses.buildings"), "Id", req.str("BuildingId"));
                if (building == null) {
                    return Reply.fail("小区不存在");
                }
                JSONArray deals = building.getJSONArray("Exchanges");
                return page(req, deals == null ? new JSONArray() : deals, "Exchanges");
            }
        });
        // HouseFollowConditionModel -> HouseFollowConditionResponse: a house's viewing records
        router.on("api/house/gethousefollowrecords", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject house = houseByErpId(store, req);
                if (house == null) {
                    return Reply.fail("房源不存在");
                }
                return page(req, followBrokers(store, house, "SeeRecords"), "HouseBrokers");
            }
        });
        // HouseFollowConditionModel -> HouseFollowResult: the brokers who describe a house
        router.on("api/house/gethousefollowbrokers", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject house = houseByErpId(store, req);
                if (house == null) {
                    return Reply.fail("房源不存在");
                }
                return page(req, followBrokers(store, house, "Follows"), "HouseBrokers");
            }
        });
        // VideoInfoRequest -> VideoInfoResponse: the videos of the sale houses with these codes
        router.on("video/getHouseVideoRecord", new Handler() {
            @Override
            public Object handle(Req req) {
                String codes = req.str("videoHouseIds");
                if (codes == null) {
                    return Reply.fail("缺少房源编号");
                }
                JSONArray list = new JSONArray();
                for (String code : codes.split(",")) {
                    JSONObject trade = find(store.list("houses.trades"), "Code", code.trim());
                    JSONArray urls = trade == null ? null : trade.getJSONArray("Videos");
                    if (urls != null && !urls.isEmpty()) {
                        JSONArray transcodes = new JSONArray();
                        for (Object url : urls) {
                            transcodes.add(new JSONObject(true).fluentPut("url", url));
                        }
                        list.add(new JSONObject(true).fluentPut("houseCode", code.trim())
                                .fluentPut("transcodeList", transcodes));
                    }
                }
                return Reply.ok("list", list);
            }
        });
        // TradeCollectorBean / LeaseCollectorBean / BuildingCollectorBean -> AddCollectorResult
        router.on("api/collector/posttrade", collect(store, posted, TYPE_TRADE, "TradeInfo"));
        router.on("api/collector/postlease", collect(store, posted, TYPE_LEASE, "LeaseInfo"));
        router.on("api/collector/postbuilding", collect(store, posted, TYPE_BUILDING, "BuildingInfo"));
        // IsCollectorBean -> IsCollectorResult: NewId is the collection's id, 0 when not collected
        router.on("api/collector/iscollector", new Handler() {
            @Override
            public Object handle(Req req) {
                String custId = req.str("CustId");
                if (custId == null || store.customer(custId) == null) {
                    return Reply.fail("请先登录");
                }
                synchronized (posted) {
                    JSONObject found = collection(posted, custId, (int) req.number("Type", 0), req.str("InfoId"));
                    return Reply.ok("NewId", found == null ? 0 : found.getLongValue("Id"));
                }
            }
        });
        // RemoveBean -> RemoveResult: removes the customer's collections with these ids
        router.on("api/collector/remove", new Handler() {
            @Override
            public Object handle(Req req) {
                String custId = req.str("CustId");
                if (custId == null || store.customer(custId) == null) {
                    return Reply.fail("请先登录");
                }
                String ids = req.str("Id");
                if (ids == null) {
                    return Reply.fail("请选择要取消的收藏");
                }
                JSONArray idList = ids.startsWith("[") ? JSON.parseArray(ids) : new JSONArray().fluentAdd(ids);
                int type = (int) req.number("Type", 0);
                int removed = 0;
                synchronized (posted) {
                    for (Iterator<JSONObject> it = posted.collections.iterator(); it.hasNext(); ) {
                        JSONObject c = it.next();
                        if (eq(c.getString("CustId"), custId) && (type == 0 || c.getIntValue("Type") == type)
                                && listed(idList, c.getString("Id"))) {
                            it.remove();
                            removed++;
                        }
                    }
                }
                if (removed == 0) {
                    return Reply.fail("收藏不存在");
                }
                return Reply.ok("Count", removed);
            }
        });
        // AddCallLogModel -> AddCallLogResult: keeps the call and answers its id
        router.on("api/customer/addcalllog", new Handler() {
            @Override
            public Object handle(Req req) {
                if (req.str("StartTime") == null) {
                    return Reply.fail("缺少通话时间");
                }
                synchronized (posted) {
                    long id = posted.nextId++;
                    posted.callLogs.add(new JSONObject(true).fluentPut("Id", id)
                            .fluentPut("CustomerId", req.str("CustomerId")).fluentPut("BrokerId", req.str("BrokerId"))
                            .fluentPut("StartTime", req.str("StartTime")).fluentPut("City", req.str("City")));
                    return Reply.ok("Id", id);
                }
            }
        });
        // EventModel -> BaseResponse: keeps the house event (view, call, chat, collect)
        router.on("api/common/addevent", new Handler() {
            @Override
            public Object handle(Req req) {
                if (req.number("HouseId", 0) <= 0) {
                    return Reply.fail("缺少房源编号");
                }
                synchronized (posted) {
                    posted.events.add(new JSONObject(true).fluentPut("HouseId", req.number("HouseId", 0))
                            .fluentPut("HouseType", req.number("HouseType", 0)).fluentPut("Action", req.number("Action", 0))
                            .fluentPut("BrokerId", req.str("BrokerId")));
                }
                return Reply.ok();
            }
        });
    }

    /** A sale (trade true) or rent detail: the house with its estate, brokers, deals and similar houses. */
    static JSONObject detail(Store store, JSONObject house, boolean trade) {
        JSONObject building = find(store.list("houses.buildings"), "Id", house.getString("BuildingID"));
        JSONArray same = inBuilding(store.list(trade ? "houses.trades" : "houses.leases"), house.getLongValue("BuildingID"));
        JSONObject reply = Reply.ok();
        reply.putAll(house);
        reply.remove("Follows");
        reply.remove("SeeRecords");
        reply.remove("Videos");
        JSONObject broker = broker(store, house.getString("CustId"));
        if (broker != null) {
            putIfAbsent(reply, "LinkMan", broker.getString("BrokerName"));
            putIfAbsent(reply, "LinkTel", broker.getString("Tel"));
            putIfAbsent(reply, "Photo", broker.getString("Pic"));
        }
        JSONArray deals = new JSONArray();
        if (building != null) {
            reply.put("BuildingName", building.get("BuildingName"));
            reply.put("RegionCode", building.get("RegionCode"));
            reply.put("RegionName", building.get("RegionName"));
            reply.put("BoardName", building.get("BoardName"));
            reply.put("Address", building.get("Address"));
            reply.put("BLat", building.get("BLat"));
            reply.put("BLng", building.get("BLng"));
            reply.put("BPoint", building.get("BLat") + "," + building.get("BLng"));
            reply.put("SubWayLines", building.get("SubWayLines"));
            reply.put("SubWayStops", building.get("SubWayStops"));
            reply.put("SchoolNames", building.get("Schools"));
            reply.put("BuildAvgPrice", building.get("BuildAvgPrice"));
            if (building.getJSONArray("Exchanges") != null) {
                deals = building.getJSONArray("Exchanges");
            }
            if (trade) {
                reply.put("HangChart", building.get("PriceChart"));
            }
        }
        JSONArray follows = followBrokers(store, house, "Follows");
        reply.put("HouseBrokers", new JSONObject(true).fluentPut("HouseBrokers", follows).fluentPut("TotalCount", follows.size()));
        JSONArray seeRecords = house.getJSONArray("SeeRecords");
        reply.put("SeeCount", seeRecords == null ? 0 : seeRecords.size());
        reply.put("Exchanges", deals);
        if (trade) {
            reply.put("TradeAcount", same.size());
        } else {
            reply.put("LeaseAcount", same.size());
            reply.put("TradeExchangesCount", deals.size());
        }
        reply.put("RecommentList", recommended(store, similar(store, house, trade), house.getLongValue("Id"), trade));
        return reply;
    }

    /** The other houses of the same board, else of the same region. */
    static JSONArray similar(Store store, JSONObject house, boolean trade) {
        JSONObject building = find(store.list("houses.buildings"), "Id", house.getString("BuildingID"));
        JSONArray all = store.list(trade ? "houses.trades" : "houses.leases");
        JSONArray sameBoard = new JSONArray();
        JSONArray sameRegion = new JSONArray();
        for (Object item : all) {
            JSONObject other = (JSONObject) item;
            JSONObject otherBuilding = find(store.list("houses.buildings"), "Id", other.getString("BuildingID"));
            if (building == null || otherBuilding == null) {
                continue;
            }
            if (eq(otherBuilding.getString("BoardId"), building.getString("BoardId"))) {
                sameBoard.add(other);
            } else if (eq(otherBuilding.getString("RegionCode"), building.getString("RegionCode"))) {
                sameRegion.add(other);
            }
        }
        sameBoard.addAll(sameRegion);
        return sameBoard;
    }

    /** Up to five houses as RecommendHouse, leaving out the house with id except. */
    static JSONArray recommended(Store store, JSONArray houses, long except, boolean trade) {
        JSONArray list = new JSONArray();
        for (Object item : houses) {
            JSONObject house = (JSONObject) item;
            if (house.getLongValue("Id") == except) {
                continue;
            }
            JSONObject card = card(store, house, trade);
            card.put("BuildingId", house.get("BuildingID"));
            list.add(card);
            if (list.size() == 5) {
                break;
            }
        }
        return list;
    }

    /** A house as a list card (Trade / Lease / RecommendHouse). */
    static JSONObject card(Store store, JSONObject house, boolean trade) {
        JSONObject building = find(store.list("houses.buildings"), "Id", house.getString("BuildingID"));
        JSONObject card = new JSONObject(true);
        for (String key : new String[]{"Id", "HouseCommend", "RoomCount", "HollCount", "Floor", "FloorCount",
                "RefPrice", "PriceUnit", "BldgArea", "Direct", "Deck", "IsSchoolHouse", "HasSubway", "IsHot",
                "IsFullFive", "IsOnly", "IsExclusive", "HasKey", "HasParking", "IsTaxless", "IsUrgentSale",
                "IsBagCheck", "IsAppliancesComplete", "IsSeeAnytime", "IsUrgentRent", "RentWay"}) {
            if (house.containsKey(key)) {
                card.put(key, house.get(key));
            }
        }
        String pics = house.getString("Pics");
        card.put("Pic", pics == null ? null : pics.split(",")[0]);
        if (building != null) {
            card.put("BuildingName", building.get("BuildingName"));
            card.put("BoardName", building.get("BoardName"));
        }
        JSONArray videos = house.getJSONArray("Videos");
        card.put("IsVideo", trade && videos != null && !videos.isEmpty());
        return card;
    }

    /** Trade or lease list of the request: filtered by estate, broker, region, board, rooms, price, area, keyword and the 更多 panel's filters, then paged. */
    static Handler houseList(final Store store, final boolean trade) {
        return new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                String buildingId = req.str("BuildingId");
                String custId = req.str("CustId");
                String region = req.str("RegionCode");
                String board = req.str("Board");
                String keyword = req.str("Keyword");
                long rooms = req.number("RoomType", 0);
                JSONArray found = new JSONArray();
                for (Object item : store.list(trade ? "houses.trades" : "houses.leases")) {
                    JSONObject house = (JSONObject) item;
                    JSONObject building = find(store.list("houses.buildings"), "Id", house.getString("BuildingID"));
                    if (building == null
                            || (buildingId != null && !eq(buildingId, house.getString("BuildingID")))
                            || (custId != null && !eq(custId, house.getString("CustId")))
                            || (region != null && !eq(region, building.getString("RegionCode")))
                            || (board != null && !eq(board, building.getString("BoardId")))
                            || (rooms > 0 && (rooms >= 5 ? house.getIntValue("RoomCount") < 5 : house.getIntValue("RoomCount") != rooms))
                            || !inRange(req.str("Price"), house.getDoubleValue("RefPrice"))
                            || !inRange(req.str("Area"), house.getDoubleValue("BldgArea"))
                            || (keyword != null && !contains(house.getString("HouseCommend"), keyword)
                                    && !contains(building.getString("BuildingName"), keyword))
                            || !ListRoutes.matches(store, req, building) || !moreMatches(store, req, house, trade)) {
                        continue;
                    }
                    found.add(card(store, house, trade));
                }
                ListRoutes.sort(req, found);
                return page(req, found, "List");
            }
        };
    }

    /**
     * The 更多 panel's filters: Age (a "min-max" section of years since BirthYear), DirectIds or
     * Direct (direction ids, comma-separated), Floor (level code 1 low, 2 middle, 3 high), Deck
     * (decoration id), HouseType (house type id, named in BuildType) and TradeTags (tag values:
     * 1 满五唯一, 2 近地铁, 3 学区房, 4 精装修; all must hold). Ids are those of the seed's options.
     */
    static boolean moreMatches(Store store, Req req, JSONObject house, boolean trade) {
        String options = trade ? "options.trade." : "options.lease.";
        int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - house.getIntValue("BirthYear");
        String directs = req.str("DirectIds", "Direct");
        JSONObject direct = find(store.list(options + "directions"), "Name", house.getString("Direct"));
        JSONObject deck = find(store.list(options + "decks"), "Name", house.getString("Deck"));
        JSONObject type = find(store.list(options + "houseTypes"), "Id", req.str("HouseType"));
        if ((req.has("Age") && !inRange(req.str("Age"), age))
                || (directs != null && (direct == null || !ListRoutes.names(directs).contains(direct.getString("Id"))))
                || (req.has("Floor") && req.number("Floor", 0) != house.getIntValue("Floor"))
                || (req.has("Deck") && (deck == null || !eq(req.str("Deck"), deck.getString("Id"))))
                || (req.has("HouseType") && (type == null || !contains(house.getString("BuildType"), type.getString("Name"))))) {
            return false;
        }
        for (String tag : ListRoutes.names(req.str("TradeTags"))) {
            boolean holds = "1".equals(tag) ? house.getBooleanValue("IsFullFive") && house.getBooleanValue("IsOnly")
                    : "2".equals(tag) ? house.getBooleanValue("HasSubway")
                    : "3".equals(tag) ? house.getBooleanValue("IsSchoolHouse")
                    : "4".equals(tag) && "精装".equals(house.getString("Deck"));
            if (!holds) {
                return false;
            }
        }
        return true;
    }

    /** The collect call of one type: the house or estate in infoKey becomes the customer's collection. */
    static Handler collect(final Store store, final Posted posted, final int type, final String infoKey) {
        return new Handler() {
            @Override
            public Object handle(Req req) {
                String custId = req.str("CustId");
                if (custId == null || store.customer(custId) == null) {
                    return Reply.fail("请先登录");
                }
                String infoText = req.str(infoKey);
                JSONObject info = infoText == null ? null : JSON.parseObject(infoText);
                String infoId = info != null && info.get("Id") != null ? info.getString("Id") : req.str("Id");
                if (infoId == null) {
                    return Reply.fail("收藏的内容不完整");
                }
                synchronized (posted) {
                    JSONObject found = collection(posted, custId, type, infoId);
                    if (found == null) {
                        found = new JSONObject(true).fluentPut("Id", posted.nextId++).fluentPut("CustId", custId)
                                .fluentPut("Type", type).fluentPut("InfoId", infoId).fluentPut("Info", info);
                        posted.collections.add(found);
                    }
                    return Reply.ok("NewId", found.getLongValue("Id"));
                }
            }
        };
    }

    /** Whether the id list holds this id (numbers and text alike). */
    static boolean listed(JSONArray ids, String id) {
        for (Object item : ids) {
            if (eq(String.valueOf(item), id)) {
                return true;
            }
        }
        return false;
    }

    static JSONObject collection(Posted posted, String custId, int type, String infoId) {
        for (JSONObject c : posted.collections) {
            if (eq(c.getString("CustId"), custId) && c.getIntValue("Type") == type && eq(c.getString("InfoId"), infoId)) {
                return c;
            }
        }
        return null;
    }

    /** The house of the request's ErpId and HouseType (0 sale, 1 rent). */
    static JSONObject houseByErpId(Store store, Req req) {
        String erpId = req.str("ErpId");
        if (erpId == null) {
            return null;
        }
        return find(store.list(req.number("HouseType", 0) == 1 ? "houses.leases" : "houses.trades"), "ErpId", erpId);
    }

    /** A house's follow or viewing records (recordKey) as HouseFollowBroker, newest first. */
    static JSONArray followBrokers(Store store, JSONObject house, String recordKey) {
        JSONArray list = new JSONArray();
        JSONArray records = house.getJSONArray(recordKey);
        if (records == null) {
            return list;
        }
        for (Object item : records) {
            JSONObject record = (JSONObject) item;
            JSONObject broker = broker(store, record.getString("CustId"));
            JSONObject row = new JSONObject(true);
            row.put("CustId", record.getString("CustId"));
            row.put("ErpId", house.get("ErpId"));
            row.put("HouseType", house.containsKey("LeaseWayName") ? 1 : 0);
            row.put("CreateTime", record.get("CreateTime"));
            row.put("Title", record.get("Title"));
            row.put("Description", record.get("Description"));
            if (broker != null) {
                row.put("BrokerName", broker.get("BrokerName"));
                row.put("Tel", broker.get("Tel"));
                row.put("Pic", broker.get("Pic"));
                row.put("SeeCount", broker.get("SeeCount"));
            }
            list.add(row);
        }
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return String.valueOf(((JSONObject) b).get("CreateTime")).compareTo(String.valueOf(((JSONObject) a).get("CreateTime")));
            }
        });
        return list;
    }

    /** The brokers of an estate's houses as RoundBroker, with their house counts there. */
    static JSONArray roundBrokers(Store store, JSONArray trades, JSONArray leases) {
        JSONArray list = new JSONArray();
        for (Object item : store.list("houses.brokers")) {
            JSONObject broker = (JSONObject) item;
            int tradeCount = count(trades, "CustId", broker.getString("CustId"));
            int leaseCount = count(leases, "CustId", broker.getString("CustId"));
            if (tradeCount + leaseCount > 0) {
                list.add(new JSONObject(true).fluentPut("Id", broker.get("CustId")).fluentPut("Name", broker.get("BrokerName"))
                        .fluentPut("Photo", broker.get("Pic")).fluentPut("TradeCount", tradeCount)
                        .fluentPut("LeaseCount", leaseCount).fluentPut("IsExpert", false));
            }
        }
        return list;
    }

    static JSONObject broker(Store store, String custId) {
        return custId == null ? null : find(store.list("houses.brokers"), "CustId", custId);
    }

    static JSONArray inBuilding(JSONArray houses, long buildingId) {
        JSONArray list = new JSONArray();
        for (Object item : houses) {
            if (((JSONObject) item).getLongValue("BuildingID") == buildingId) {
                list.add(item);
            }
        }
        return list;
    }

    /** The page Pi (from 1) of Ps items (20 when not given), with TotalCount and TotalPage. */
    static JSONObject page(Req req, JSONArray items, String listKey) {
        int size = (int) req.number("Ps", 20);
        if (size <= 0) {
            size = 20;
        }
        int index = (int) Math.max(1, req.number("Pi", 1));
        int total = items.size();
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(total, index * size); i++) {
            page.add(items.get(i));
        }
        return Reply.ok().fluentPut("TotalCount", total).fluentPut("TotalPage", (total + size - 1) / size)
                .fluentPut(listKey, page);
    }

    /** A "min-max" section (0 on either side means open) holds value; no section holds all. */
    static boolean inRange(String section, double value) {
        if (section == null || !section.contains("-")) {
            return true;
        }
        String[] parts = section.split("-", 2);
        try {
            double min = parts[0].trim().isEmpty() ? 0 : Double.parseDouble(parts[0].trim());
            double max = parts[1].trim().isEmpty() ? 0 : Double.parseDouble(parts[1].trim());
            return value >= min && (max <= 0 || value <= max);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    static JSONObject find(JSONArray items, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Object item : items) {
            if (eq(((JSONObject) item).getString(key), value)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    static int count(JSONArray items, String key, String value) {
        int n = 0;
        for (Object item : items) {
            if (eq(((JSONObject) item).getString(key), value)) {
                n++;
            }
        }
        return n;
    }

    static void putIfAbsent(JSONObject object, String key, Object value) {
        if (object.get(key) == null || "".equals(object.get(key))) {
            object.put(key, value);
        }
    }

    static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    /** Equal as text, so 501 and "501" match. */
    static boolean eq(String a, String b) {
        return a != null && b != null && a.trim().equals(b.trim());
    }
}
