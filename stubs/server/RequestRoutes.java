// Stand-in for the app's backend: entrusts (houses put up for sale or rent) and house requests.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Entrusts and house requests that the app posts, kept in memory per owner (the CustId when the
 * request names one, else the ClientId) and listed back newest first:
 * <ul>
 * <li>api/publish/sell, api/publish/rent (PublishBean -> PublishResultBean): a house to sell
 * (PublishType 0) or to let (1); estate, area, price and a mobile number are required, the same
 * house at the same price twice is refused (code 3). NoticeCustCount is the number of seed brokers
 * with a listing of that kind in the estate's region.</li>
 * <li>api/publish/mypublish (MineBean -> PublishListResult): the owner's entrusts of PublishType,
 * paged by Pi/Ps; api/publish/publishcancel (PublishCancelBean): deletes one of the owner's;
 * api/publish/publishbroker (PublishCustListBean -> PublishCustListResult): the brokers noticed of
 * one of the owner's entrusts (as NoticeCustCount counts them).</li>
 * <li>api/housereq/tradereq, api/housereq/leasereq (ReqBean -> ReqResultBean): a buy (Type 0) or
 * rent (Type 1) request; region and budget are required. A ReqId of the owner's edits that
 * request. ErrorCode "0" when seed listings match it (region/board, budget 80%-120% or
 * LowPrice-HignPrice, area, rooms; 4 rooms means 4 or more), "1" when none does; the same request
 * twice is refused (code 3, "REPEAT").</li>
 * <li>api/housereq/myreq (ReqMineBean -> ReqListResult): the owner's requests, paged by Pi/Ps;
 * api/housereq/reqcancel (ReqCancelBean): deletes one; api/housereq/reqbroker (ReqCustListBean
 * -> ReqCustListResult): the brokers with matching listings of one of the owner's requests.</li>
 * </ul>
 */
public final class RequestRoutes {

    private static final String KEPT = "requests";

    /** What has been posted since the start or the last reset. */
    static final class Kept {
        final List<JSONObject> publishes = new ArrayList<JSONObject>();
        final List<JSONObject> requests = new ArrayList<JSONObject>();
        long nextId = 1;
    }

    private final Store store;

    private RequestRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        final RequestRoutes routes = new RequestRoutes(store);
        router.on("api/publish/sell", new Handler() {
            @Override
            public Object handle(Req req) {
                return routes.publish(req, 0);
            }
        });
        router.on("api/publish/rent", new Handler() {
            @Override
            public Object handle(Req req) {
                return routes.publish(req, 1);
            }
        });
        router.on("api/publish/mypublish", new Handler() {
            @Override
            public Object handle(Req req) {
                return routes.myPublish(req);
            }
        });
        router.on("api/publish/publishcancel", new Handler() {
            @Override
            public Object handle(Req req) {
                return routes.cancel(req, "PublishId", true);
            }
        });
        router.on("api/publish/publishbroker", new Handler() {
            @Override
            public Object handle(Req req) {
                return routes.publishBrokers(req);
            }
        });
        router.on("api/housereq/tradereq", new Handler() {
            @Override
            public Object handle(Req req) {
                return routes.request(req, 0);
            }
        });
        router.on("api/housereq/leasereq", new Handler() {
            @Override
            public Object handle(Req req) {
                return routes.request(req, 1);
            }
        });
        router.on("api/housereq/myreq", new Handler() {
            @Override
            public Object handle(Req req) {
                return routes.myRequests(req);
            }
        });
        router.on("api/housereq/reqcancel", new Handler() {
            @Override
            public Object handle(Req req) {
                return routes.cancel(req, "ReqId", false);
            }
        });
        router.on("api/housereq/reqbroker", new Handler() {
            @Override
            public Object handle(Req req) {
                return routes.requestBrokers(req);
            }
        });
    }

    /** The entrusts the running server keeps, oldest first (for tests). */
    public static List<JSONObject> publishes(Store store) {
        synchronized (store) {
            return new ArrayList<JSONObject>(kept(store).publishes);
        }
    }

    /** The requests the running server keeps, oldest first (for tests). */
    public static List<JSONObject> requests(Store store) {
        synchronized (store) {
            return new ArrayList<JSONObject>(kept(store).requests);
        }
    }

    private static Kept kept(Store store) {
        Kept kept = (Kept) store.kept.get(KEPT);
        if (kept == null) {
            kept = new Kept();
            store.kept.put(KEPT, kept);
        }
        return kept;
    }

    /** "cust:ID" or "client:ID"; null when the request names neither. */
    private static String owner(Req req) {
        String custId = req.str("CustId");
        if (custId != null && !"0".equals(custId)) {
            return "cust:" + custId;
        }
        String clientId = req.str("ClientId");
        return clientId == null ? null : "client:" + clientId;
    }

    private static double num(Req req, String key) {
        String value = req.str(key);
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private Object publish(Req req, int type) {
        String owner = owner(req);
        if (owner == null) {
            return Reply.fail("请先登录");
        }
        String building = req.str("BuildingName");
        if (building == null) {
            return Reply.fail("小区名称不能为空");
        }
        if (num(req, "Area") <= 0) {
            return Reply.fail("面积不能为空");
        }
        if (num(req, "Price") <= 0) {
            return Reply.fail(type == 0 ? "期望售价不能为空" : "期望租金不能为空");
        }
        String phone = req.str("Phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号码");
        }
        JSONObject estate = estate(req.str("BuildingId"), building);
        JSONObject p = new JSONObject(true);
        p.put("Type", type);
        p.put("BuildingId", estate != null ? estate.getLong("Id") : req.number("BuildingId", 0));
        p.put("BuildingName", building);
        p.put("Address", req.str("Address") != null ? req.str("Address") : estate != null ? estate.getString("Address") : null);
        p.put("BuildingNumber", req.number("BuildingNumber", 0));
        p.put("RoomNumber", req.number("RoomNumber", 0));
        p.put("RoomCount", req.number("RoomCount", 0));
        p.put("Area", num(req, "Area"));
        p.put("Price", num(req, "Price"));
        p.put("Phone", phone);
        p.put("ContactPerson", req.str("ContactPerson", "CustName"));
        p.put("Gender", req.number("Gender", 0));
        p.put("IsFullFive", req.flag("IsFullFive", false));
        p.put("IsOnly", req.flag("IsOnly", false));
        p.put("Description", req.str("Description"));
        p.put("Platform", req.str("Platform"));
        synchronized (store) {
            Kept kept = kept(store);
            for (JSONObject other : kept.publishes) {
                if (owner.equals(other.getString("owner")) && same(other, p, "Type", "BuildingName", "BuildingNumber",
                        "RoomNumber", "RoomCount", "Area", "Price")) {
                    return new JSONObject(true).fluentPut("ErrorCode", "3").fluentPut("Msg", "信息重复，请重新修改");
                }
            }
            p.put("Id", kept.nextId++);
            p.put("CreateTime", now());
            p.put("owner", owner);
            p.put("City", req.str("City"));
            kept.publishes.add(p);
        }
        String region = estate == null ? null : estate.getString("RegionCode");
        int brokers = region == null ? 0 : brokers(matching(type, region, null, 0, 0, 0, 0, 0)).size();
        return Reply.ok("NoticeCustCount", brokers);
    }

    private static boolean same(JSONObject a, JSONObject b, String... keys) {
        for (String key : keys) {
            if (!String.valueOf(a.get(key)).equals(String.valueOf(b.get(key)))) {
                return false;
            }
        }
        return true;
    }

    private Object myPublish(Req req) {
        String owner = owner(req);
        if (owner == null) {
            return Reply.fail("请先登录");
        }
        long type = req.number("PublishType", 0);
        JSONArray found = new JSONArray();
        synchronized (store) {
            List<JSONObject> all = kept(store).publishes;
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject p = all.get(i);
                if (owner.equals(p.getString("owner")) && p.getIntValue("Type") == type) {
                    found.add(view(p));
                }
            }
        }
        return HouseRoutes.page(req, found, "List");
    }

    /** A copy without the server's own keys. */
    private static JSONObject view(JSONObject kept) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(kept);
        copy.remove("owner");
        copy.remove("City");
        return copy;
    }

    /** Deletes the owner's entrust (publishes) or request named by idKey. */
    private Object cancel(Req req, String idKey, boolean publishes) {
        String owner = owner(req);
        if (owner == null) {
            return Reply.fail("请先登录");
        }
        String id = req.str(idKey);
        if (id == null) {
            return Reply.fail("参数错误");
        }
        synchronized (store) {
            Kept kept = kept(store);
            Iterator<JSONObject> it = (publishes ? kept.publishes : kept.requests).iterator();
            while (it.hasNext()) {
                JSONObject item = it.next();
                if (id.equals(item.getString("Id")) && owner.equals(item.getString("owner"))) {
                    it.remove();
                    return Reply.ok();
                }
            }
        }
        return Reply.fail(publishes ? "房源不存在" : "需求不存在");
    }

    private Object request(Req req, int type) {
        String owner = owner(req);
        if (owner == null) {
            return Reply.fail("请先登录");
        }
        String region = req.str("RegionCode");
        if (region == null) {
            return Reply.fail("区域不能为空");
        }
        double lowPrice = num(req, "LowPrice");
        if (lowPrice <= 0) {
            return Reply.fail("预算价格不能为空");
        }
        double highPrice = num(req, "HignPrice", "HighPrice");
        long board = req.number("BoardId", 0);
        int rooms = (int) req.number("RoomCount", 0);
        double lowArea = num(req, "LowArea");
        double highArea = num(req, "HignArea", "HighArea");
        JSONObject r = new JSONObject(true);
        r.put("Type", type);
        r.put("RegionCode", region);
        r.put("RegionName", req.str("RegionName") != null ? req.str("RegionName") : regionName(region));
        r.put("BoardId", board);
        r.put("BoardName", board > 0 ? req.str("BoardName") : null);
        r.put("RoomCount", rooms);
        r.put("LowArea", (int) Math.round(lowArea));
        r.put("HighArea", (int) Math.round(highArea));
        r.put("LowPrice", lowPrice);
        r.put("HighPrice", highPrice > 0 ? highPrice : lowPrice);
        r.put("Description", req.str("Description"));
        r.put("Phone", req.str("Phone"));
        long reqId = req.number("ReqId", 0);
        synchronized (store) {
            Kept kept = kept(store);
            JSONObject edited = null;
            for (JSONObject other : kept.requests) {
                if (!owner.equals(other.getString("owner"))) {
                    continue;
                }
                if (reqId > 0 && other.getLongValue("Id") == reqId) {
                    edited = other;
                } else if (same(other, r, "Type", "RegionCode", "BoardId", "RoomCount", "LowArea", "HighArea", "LowPrice",
                        "HighPrice")) {
                    return new JSONObject(true).fluentPut("ErrorCode", "3").fluentPut("Msg", "REPEAT");
                }
            }
            if (edited != null) {
                r.put("Id", edited.get("Id"));
                kept.requests.remove(edited);
            } else {
                r.put("Id", kept.nextId++);
            }
            r.put("CreateTime", now());
            r.put("owner", owner);
            r.put("ReqType", req.number("ReqType", 0));
            kept.requests.add(r);
        }
        List<JSONObject> houses = matching(type, region, board > 0 ? board : null, rooms, lowArea, highArea,
                highPrice > 0 ? lowPrice : lowPrice * 0.8, highPrice > 0 ? highPrice : lowPrice * 1.2);
        JSONObject reply = Reply.ok("NoticeCustCount", brokers(houses).size());
        if (houses.isEmpty()) {
            reply.put("ErrorCode", "1");
            reply.put("Msg", "暂无匹配房源");
        }
        return reply;
    }

    private static double num(Req req, String key, String other) {
        return req.has(key) ? num(req, key) : num(req, other);
    }

    private Object myRequests(Req req) {
        String owner = owner(req);
        if (owner == null) {
            return Reply.fail("请先登录");
        }
        JSONArray found = new JSONArray();
        synchronized (store) {
            List<JSONObject> all = kept(store).requests;
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject r = all.get(i);
                if (owner.equals(r.getString("owner"))) {
                    JSONObject copy = view(r);
                    copy.remove("ReqType");
                    copy.remove("Phone");
                    found.add(copy);
                }
            }
        }
        return HouseRoutes.page(req, found, "List");
    }

    /** The brokers (BrokerId, Name, Phone, Photo) with listings that match one of the owner's requests. */
    private Object requestBrokers(Req req) {
        String owner = owner(req);
        String id = req.str("ReqId");
        JSONObject r = null;
        synchronized (store) {
            for (JSONObject other : kept(store).requests) {
                if (owner != null && owner.equals(other.getString("owner")) && other.getString("Id").equals(id)) {
                    r = other;
                }
            }
        }
        if (r == null) {
            return Reply.fail("需求不存在");
        }
        int type = r.getIntValue("Type");
        List<JSONObject> houses = matching(type, r.getString("RegionCode"),
                r.getLongValue("BoardId") > 0 ? r.getLong("BoardId") : null, r.getIntValue("RoomCount"),
                r.getDoubleValue("LowArea"), r.getDoubleValue("HighArea"), r.getDoubleValue("LowPrice") * 0.8,
                r.getDoubleValue("HighPrice") * 1.2);
        JSONArray list = new JSONArray();
        for (String custId : brokers(houses)) {
            for (Object b : store.list("houses.brokers")) {
                JSONObject broker = (JSONObject) b;
                if (custId.equals(broker.getString("CustId"))) {
                    list.add(new JSONObject(true).fluentPut("BrokerId", broker.getLong("CustId"))
                            .fluentPut("Name", broker.getString("BrokerName")).fluentPut("Phone", broker.getString("Tel"))
                            .fluentPut("Photo", broker.getString("Pic")));
                }
            }
        }
        return HouseRoutes.page(req, list, "List");
    }

    /** The brokers with listings of the kind in the estate's region of one of the owner's entrusts. */
    private Object publishBrokers(Req req) {
        String owner = owner(req);
        String id = req.str("PublishId");
        JSONObject p = null;
        synchronized (store) {
            for (JSONObject other : kept(store).publishes) {
                if (owner != null && owner.equals(other.getString("owner")) && other.getString("Id").equals(id)) {
                    p = other;
                }
            }
        }
        if (p == null) {
            return Reply.fail("房源不存在");
        }
        JSONObject estate = estate(p.getString("BuildingId"), p.getString("BuildingName"));
        String region = estate == null ? null : estate.getString("RegionCode");
        JSONArray list = new JSONArray();
        if (region != null) {
            for (String custId : brokers(matching(p.getIntValue("Type"), region, null, 0, 0, 0, 0, 0))) {
                JSONObject broker = ChatRoutes.broker(store, custId);
                list.add(new JSONObject(true).fluentPut("BrokerId", broker.getLong("Id"))
                        .fluentPut("Name", broker.getString("Name")).fluentPut("Phone", broker.getString("Tel"))
                        .fluentPut("Photo", broker.getString("Photo")).fluentPut("StoreName", broker.getString("StoreName"))
                        .fluentPut("CompanyName", broker.getString("CompanyName")).fluentPut("Level", broker.getIntValue("Level"))
                        .fluentPut("PublishCustId", req.number("CustId", 0)));
            }
        }
        return HouseRoutes.page(req, list, "List");
    }

    /** The seed estate with that id, else with that name; null when none. */
    private JSONObject estate(String id, String name) {
        for (Object item : store.list("houses.buildings")) {
            JSONObject b = (JSONObject) item;
            if (id != null && !"0".equals(id) && id.equals(b.getString("Id"))) {
                return b;
            }
        }
        for (Object item : store.list("houses.buildings")) {
            JSONObject b = (JSONObject) item;
            if (name != null && name.equals(b.getString("BuildingName"))) {
                return b;
            }
        }
        return null;
    }

    private String regionName(String code) {
        for (Object item : store.list("houses.buildings")) {
            JSONObject b = (JSONObject) item;
            if (code.equals(b.getString("RegionCode"))) {
                return b.getString("RegionName");
            }
        }
        return null;
    }

    /**
     * Seed sale (type 0) or rent (1) listings in the region (and board), with that room count (4:
     * 4 or more; 0: any), area between low and high (0: open) and price between low and high
     * (high 0: open).
     */
    private List<JSONObject> matching(int type, String region, Long board, int rooms, double lowArea, double highArea,
                                      double lowPrice, double highPrice) {
        Set<String> estates = new HashSet<String>();
        for (Object item : store.list("houses.buildings")) {
            JSONObject b = (JSONObject) item;
            if (region.equals(b.getString("RegionCode")) && (board == null || board.equals(b.getLong("BoardId")))) {
                estates.add(b.getString("Id"));
            }
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object item : store.list(type == 0 ? "houses.trades" : "houses.leases")) {
            JSONObject h = (JSONObject) item;
            int count = h.getIntValue("RoomCount");
            double area = h.getDoubleValue("BldgArea");
            double price = h.getDoubleValue("RefPrice");
            if (estates.contains(h.getString("BuildingID"))
                    && (rooms <= 0 || count == rooms || (rooms >= 4 && count >= 4))
                    && area >= lowArea && (highArea <= 0 || area <= highArea)
                    && price >= lowPrice && (highPrice <= 0 || price <= highPrice)) {
                found.add(h);
            }
        }
        return found;
    }

    /** The distinct brokers (CustId) of the listings. */
    private static Set<String> brokers(List<JSONObject> houses) {
        Set<String> brokers = new LinkedHashSet<String>();
        for (JSONObject h : houses) {
            if (h.getString("CustId") != null) {
                brokers.add(h.getString("CustId"));
            }
        }
        return brokers;
    }
}
