// Stand-in for the app's backend: the mine tab and favorites endpoints.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the mine tab and the favorites tab: saving the customer's name, gender and phone
 * (a new phone needs the sms code issued to it for op 5), logout, feedback, the gift packages and
 * their unread state, the lists of collected sale and rent houses and estates (from the
 * collections that {@link HouseRoutes} keeps), followed brokers, and collecting new houses. Seed:
 * the key "mine" holds "gifts" (each with the userId it belongs to), "attentions" (CustId -> the
 * brokers' CustIds); the new houses that can be collected are the projects of {@link NewHouseRoutes}.
 */
public final class MineRoutes {

    private static MineRoutes current;

    private final Store store;
    /** Feedback posted, oldest first. */
    final List<JSONObject> feedbacks = new ArrayList<JSONObject>();
    /** Gift ids each customer has listed (read). */
    private final Set<String> readGifts = new HashSet<String>();
    /** Followed brokers' CustIds by customer. */
    private final Map<String, List<String>> attentions = new LinkedHashMap<String, List<String>>();
    /** Collected new houses: userId, newHouseId, time; newest last. */
    private final List<JSONObject> newHouseCollections = new ArrayList<JSONObject>();

    private MineRoutes(Store store) {
        this.store = store;
        JSONObject seeded = (JSONObject) store.get("mine.attentions");
        if (seeded != null) {
            for (String custId : seeded.keySet()) {
                List<String> brokers = new ArrayList<String>();
                for (Object id : seeded.getJSONArray(custId)) {
                    brokers.add(String.valueOf(id));
                }
                attentions.put(custId, brokers);
            }
        }
    }

    /** The feedback the running server has kept, oldest first (for tests). */
    public static List<JSONObject> feedbacks() {
        MineRoutes mine = current;
        if (mine == null) {
            return new ArrayList<JSONObject>();
        }
        synchronized (mine.store) {
            return new ArrayList<JSONObject>(mine.feedbacks);
        }
    }

    public static void register(Router router, final Store store) {
        final MineRoutes mine = new MineRoutes(store);
        current = mine;
        // SaveCustomerRequest -> SaveCustomerResponse
        router.on("api/customer/savecustomer", new Handler() {
            @Override
            public Object handle(Req req) {
                return mine.saveCustomer(req);
            }
        });
        // LogoutBean -> BaseResponse: the chat client id (Cid) is no longer bound to the customer
        router.on("api/common/logout", new Handler() {
            @Override
            public Object handle(Req req) {
                String cid = req.str("Cid");
                if (cid != null) {
                    store.putBind(cid, null);
                }
                return Reply.ok();
            }
        });
        // FeedbackBean -> BaseResponse
        router.on("api/common/feedback", new Handler() {
            @Override
            public Object handle(Req req) {
                String content = req.str("Content");
                if (content == null) {
                    return Reply.fail("请输入您宝贵的意见");
                }
                if (content.length() > 500) {
                    return Reply.fail("意见不能超过500字");
                }
                synchronized (store) {
                    mine.feedbacks.add(new JSONObject(true).fluentPut("Content", content)
                            .fluentPut("Person", req.str("Person")).fluentPut("Link", req.str("Link"))
                            .fluentPut("CustId", req.str("CustId")).fluentPut("City", req.str("City"))
                            .fluentPut("IsPublic", req.flag("IsPublic", false))
                            .fluentPut("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                }
                return Reply.ok();
            }
        });
        // PackageStateRequest -> ReadPackageResultBean: readStatus 0 while a gift is unread, else 1
        router.on("activity/readStatus", new Handler() {
            @Override
            public Object handle(Req req) {
                String userId = req.str("userId");
                if (userId == null || store.customer(userId) == null) {
                    return Reply.fail("用户不存在");
                }
                synchronized (store) {
                    for (Object gift : mine.gifts(userId)) {
                        if (!mine.readGifts.contains(userId + "/" + ((JSONObject) gift).getString("giftId"))) {
                            return Reply.ok("readStatus", 0);
                        }
                    }
                    return Reply.ok("readStatus", 1);
                }
            }
        });
        // PackageRequest -> MyPackageResultBean: the customer's gifts; listing them reads them
        router.on("activity/listGiftList", new Handler() {
            @Override
            public Object handle(Req req) {
                String userId = req.str("userId");
                if (userId == null || store.customer(userId) == null) {
                    return Reply.fail("用户不存在");
                }
                synchronized (store) {
                    JSONArray gifts = mine.gifts(userId);
                    for (Object gift : gifts) {
                        mine.readGifts.add(userId + "/" + ((JSONObject) gift).getString("giftId"));
                    }
                    return HouseRoutes.page(req, gifts, "list");
                }
            }
        });
        // TradeCollectorListBean / LeaseCollectorListBean / BuildingCollectorListBean -> the lists
        router.on("api/collector/gettradelist", mine.collected(HouseRoutes.TYPE_TRADE, "Trades"));
        router.on("api/collector/getleaselist", mine.collected(HouseRoutes.TYPE_LEASE, "Leases"));
        router.on("api/collector/getbuildinglist", mine.collected(HouseRoutes.TYPE_BUILDING, "Buildings"));
        // AttentionBrokerBean -> AttentionBrokerResult: the brokers the customer follows
        router.on("api/msg/getattentionbrokers", new Handler() {
            @Override
            public Object handle(Req req) {
                String custId = req.str("CustId");
                if (custId == null || store.customer(custId) == null) {
                    return Reply.fail("请先登录");
                }
                JSONArray brokers = new JSONArray();
                synchronized (store) {
                    List<String> followed = mine.attentions.get(custId);
                    for (int i = followed == null ? -1 : followed.size() - 1; i >= 0; i--) {
                        JSONObject broker = HouseRoutes.broker(store, followed.get(i));
                        if (broker != null) {
                            brokers.add(new JSONObject(true).fluentPut("Id", broker.getLongValue("CustId"))
                                    .fluentPut("Name", broker.getString("BrokerName"))
                                    .fluentPut("Phone", broker.getString("Tel"))
                                    .fluentPut("Photo", broker.getString("Pic")));
                        }
                    }
                }
                return HouseRoutes.page(req, brokers, "Brokers");
            }
        });
        // AttentionModel -> IsAttentionResult
        router.on("api/msg/isattention", new Handler() {
            @Override
            public Object handle(Req req) {
                String custId = req.str("CustId");
                if (custId == null || store.customer(custId) == null) {
                    return Reply.fail("请先登录");
                }
                synchronized (store) {
                    List<String> followed = mine.attentions.get(custId);
                    return Reply.ok("IsAttention", followed != null && followed.contains(req.str("TargetCustId")));
                }
            }
        });
        // AttentionModel -> BaseResponse: Type 0 follows the broker TargetCustId, 1 stops following
        router.on("api/msg/saveattention", new Handler() {
            @Override
            public Object handle(Req req) {
                String custId = req.str("CustId");
                String target = req.str("TargetCustId");
                if (custId == null || store.customer(custId) == null) {
                    return Reply.fail("请先登录");
                }
                if (HouseRoutes.broker(store, target) == null) {
                    return Reply.fail("经纪人不存在");
                }
                synchronized (store) {
                    List<String> followed = mine.attentions.get(custId);
                    if (followed == null) {
                        followed = new ArrayList<String>();
                        mine.attentions.put(custId, followed);
                    }
                    if (req.number("Type", 0) == 1) {
                        if (!followed.remove(target)) {
                            return Reply.fail("没有关注该经纪人");
                        }
                    } else if (!followed.contains(target)) {
                        followed.add(target);
                    }
                    return Reply.ok();
                }
            }
        });
        // NewHouseCollectorListBean (userId, pi) -> NewHouseListResponse: newest first
        router.on("newHouse/getNewHouseCollectionList", new Handler() {
            @Override
            public Object handle(Req req) {
                String userId = req.str("userId");
                if (userId == null || store.customer(userId) == null) {
                    return Reply.fail("请先登录");
                }
                JSONArray houses = new JSONArray();
                synchronized (store) {
                    for (int i = mine.newHouseCollections.size() - 1; i >= 0; i--) {
                        JSONObject c = mine.newHouseCollections.get(i);
                        JSONObject house = HouseRoutes.find(store.list(NewHouseRoutes.PROJECTS), "id", c.getString("newHouseId"));
                        if (HouseRoutes.eq(c.getString("userId"), userId) && house != null) {
                            houses.add(ListRoutes.newHouseCard(house));
                        }
                    }
                }
                JSONObject reply = HouseRoutes.page(req, houses, "list");
                return reply.fluentPut("total", houses.size());
            }
        });
        // NewHouseBean / NewHouseShortRequest (userId, newHouseId) -> isCollect 1 or 0
        router.on("newHouse/isCollect", new Handler() {
            @Override
            public Object handle(Req req) {
                String problem = mine.newHouseProblem(req);
                if (problem != null) {
                    return Reply.fail(problem);
                }
                synchronized (store) {
                    return Reply.ok("isCollect", mine.newHouseCollection(req) == null ? 0 : 1);
                }
            }
        });
        router.on("newHouse/addCollect", new Handler() {
            @Override
            public Object handle(Req req) {
                String problem = mine.newHouseProblem(req);
                if (problem != null) {
                    return Reply.fail(problem);
                }
                synchronized (store) {
                    if (mine.newHouseCollection(req) == null) {
                        mine.newHouseCollections.add(new JSONObject(true).fluentPut("userId", req.str("userId"))
                                .fluentPut("newHouseId", req.str("newHouseId")));
                    }
                    return Reply.ok();
                }
            }
        });
        router.on("newHouse/removeCollect", new Handler() {
            @Override
            public Object handle(Req req) {
                String problem = mine.newHouseProblem(req);
                if (problem != null) {
                    return Reply.fail(problem);
                }
                synchronized (store) {
                    if (!mine.newHouseCollections.remove(mine.newHouseCollection(req))) {
                        return Reply.fail("收藏不存在");
                    }
                    return Reply.ok();
                }
            }
        });
    }

    private Object saveCustomer(Req req) {
        String custId = req.str("CustId");
        String name = req.str("CustName");
        synchronized (store) {
            JSONObject customer = custId == null ? null : store.customers.get(custId);
            if (customer == null) {
                return Reply.fail("客户不存在");
            }
            if (name == null) {
                return Reply.fail("用户名不能为空");
            }
            if (req.flag("IsSaveTel", false)) {
                String tel = req.str("Tel");
                if (tel == null || !tel.matches("1\\d{10}")) {
                    return Reply.fail("手机号码格式错误");
                }
                for (JSONObject other : store.customers.values()) {
                    if (other != customer && tel.equals(other.getString("Tel"))) {
                        return Reply.fail("该手机号已被注册");
                    }
                }
                String problem = AccountRoutes.useCode(tel, "5", req.str("Code"));
                if (problem != null) {
                    return Reply.fail(problem);
                }
                customer.put("Tel", tel);
            }
            customer.put("CustName", name);
            if (req.has("Gender")) {
                customer.put("Gender", (int) req.number("Gender", 0));
            }
            JSONObject reply = Reply.ok();
            reply.putAll(customer);
            return reply;
        }
    }

    /** The seed gifts of a customer. Call holding the store's lock. */
    private JSONArray gifts(String userId) {
        JSONArray gifts = new JSONArray();
        for (Object gift : store.list("mine.gifts")) {
            if (HouseRoutes.eq(((JSONObject) gift).getString("userId"), userId)) {
                gifts.add(gift);
            }
        }
        return gifts;
    }

    /**
     * The list of one collection type of the customer (CustId), newest first, each entry the
     * house or estate as the list shows it with NewId, the collection's id that removal names.
     */
    private Handler collected(final int type, final String listKey) {
        return new Handler() {
            @Override
            public Object handle(Req req) {
                String custId = req.str("CustId");
                if (custId == null || store.customer(custId) == null) {
                    return Reply.fail("请先登录");
                }
                HouseRoutes.Posted posted = HouseRoutes.current;
                JSONArray items = new JSONArray();
                synchronized (posted) {
                    for (int i = posted.collections.size() - 1; i >= 0; i--) {
                        JSONObject c = posted.collections.get(i);
                        if (HouseRoutes.eq(c.getString("CustId"), custId) && c.getIntValue("Type") == type) {
                            JSONObject item = entry(type, c.getString("InfoId"));
                            if (item != null) {
                                items.add(item.fluentPut("NewId", c.getLongValue("Id")));
                            }
                        }
                    }
                }
                return HouseRoutes.page(req, items, listKey);
            }
        };
    }

    /** A collected house or estate as the favorites list shows it, or null when it is gone. */
    private JSONObject entry(int type, String infoId) {
        if (type == HouseRoutes.TYPE_BUILDING) {
            JSONObject building = HouseRoutes.find(store.list("houses.buildings"), "Id", infoId);
            if (building == null) {
                return null;
            }
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"Id", "RegionName", "BoardName", "BuildingName", "BirthYear", "Photo",
                    "BuildAvgPrice", "HangRate"}) {
                item.put(key, building.get(key));
            }
            item.put("TradeCount", HouseRoutes.count(store.list("houses.trades"), "BuildingID", infoId));
            item.put("LeaseCount", HouseRoutes.count(store.list("houses.leases"), "BuildingID", infoId));
            return item;
        }
        boolean trade = type == HouseRoutes.TYPE_TRADE;
        JSONObject house = HouseRoutes.find(store.list(trade ? "houses.trades" : "houses.leases"), "Id", infoId);
        if (house == null) {
            return null;
        }
        JSONObject item = HouseRoutes.card(store, house, trade);
        JSONObject building = HouseRoutes.find(store.list("houses.buildings"), "Id", house.getString("BuildingID"));
        item.put("Pics", item.remove("Pic"));
        item.put("BuildingId", house.getLongValue("BuildingID"));
        item.put("BoardId", building == null ? null : building.get("BoardId"));
        String broker = house.getString("CustId");
        item.put("HouseFollowBrokerId", broker == null ? 0 : Long.parseLong(broker));
        return item;
    }

    /** Why a new-house collect call can't be done (no such user or new house), or null. */
    private String newHouseProblem(Req req) {
        String userId = req.str("userId");
        if (userId == null || store.customer(userId) == null) {
            return "请先登录";
        }
        if (NewHouseRoutes.project(store, req) == null) {
            return "楼盘不存在";
        }
        return null;
    }

    /** The user's collection of the request's new house, or null. Call holding the store's lock. */
    private JSONObject newHouseCollection(Req req) {
        for (Iterator<JSONObject> it = newHouseCollections.iterator(); it.hasNext(); ) {
            JSONObject c = it.next();
            if (HouseRoutes.eq(c.getString("userId"), req.str("userId"))
                    && HouseRoutes.eq(c.getString("newHouseId"), req.str("newHouseId"))) {
                return c;
            }
        }
        return null;
    }
}
