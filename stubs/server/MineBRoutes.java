// Stand-in for the app's backend: the endpoints of part B's mine tab.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part B's mine tab: the logged-in account's profile, its counters and the switchable entrances.
 * The account is the one whose access token the request carries (PartBRoutes.phoneOf); a request
 * without a token the server issued gets the not-logged-in answer (403, as common/refresh gives).
 * The data is the seed's "mineB": profiles by phone, what each phone follows (sale and lease
 * houses, estates and agents of "houses"), its viewings ("daysAgo" 0 is today), its own listings
 * and its trades; "params" are the entrance switches (status "0" shown).
 */
public final class MineBRoutes {

    private MineBRoutes() {
    }

    public static void register(Router router, final Store store) {
        // InformationInputBean -> InformationResponse
        router.on(PartBRoutes.PORTAL + "personalInfo/getPersonalInfo", new Handler() {
            @Override
            public Object handle(Req req) {
                String phone = PartBRoutes.phoneOf(store, req);
                if (phone == null) {
                    return notLoggedIn();
                }
                return PartBRoutes.ok().fluentPut("data", profile(store, phone));
            }
        });
        // CountInputBean -> CountResponse
        router.on(PartBRoutes.PORTAL + "mywatch/getMyCenterCount", new Handler() {
            @Override
            public Object handle(Req req) {
                String phone = PartBRoutes.phoneOf(store, req);
                if (phone == null) {
                    return notLoggedIn();
                }
                return PartBRoutes.ok().fluentPut("data", counts(store, phone, req.str("appOperateTime")));
            }
        });
        // EntranceInputBean -> EntranceResponse: the switches named by paramKey (all when none)
        router.on(PartBRoutes.PORTAL + "parameter/facade/getParamByKey", new Handler() {
            @Override
            public Object handle(Req req) {
                String key = req.str("paramKey");
                JSONArray data = new JSONArray();
                for (Object item : store.list("mineB.params")) {
                    JSONObject param = (JSONObject) item;
                    if (key == null || key.isEmpty() || key.equals(param.getString("paramKey"))) {
                        data.add(param);
                    }
                }
                return PartBRoutes.ok().fluentPut("data", data);
            }
        });
    }

    private static Reply.Status notLoggedIn() {
        return new Reply.Status(403, PartBRoutes.fail("ONF9025", "登录失效"));
    }

    private static JSONObject profile(Store store, String phone) {
        for (Object item : store.list("mineB.profiles")) {
            JSONObject profile = (JSONObject) item;
            if (phone.equals(profile.getString("phone"))) {
                return new JSONObject(true).fluentPut("nickName", profile.getString("nickName"))
                        .fluentPut("headPortrait", profile.getString("headPortrait"))
                        .fluentPut("mobilePhone", phone)
                        .fluentPut("userId", profile.getString("userId"))
                        .fluentPut("accid", profile.getString("accid"));
            }
        }
        // an account without a profile yet (just registered): named by its masked phone
        String masked = phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        return new JSONObject(true).fluentPut("nickName", masked).fluentPut("headPortrait", "")
                .fluentPut("mobilePhone", phone).fluentPut("userId", phone).fluentPut("accid", phone);
    }

    private static JSONObject counts(Store store, String phone, String since) {
        Set<String> sales = ids(store.list("houses.trades"), "Id");
        Set<String> leases = ids(store.list("houses.leases"), "Id");
        Set<String> estates = ids(store.list("houses.buildings"), "Id");
        Set<String> agents = ids(store.list("houses.brokers"), "CustId");
        int sell = 0, lease = 0, estate = 0, employee = 0;
        Set<String> followedEstates = new HashSet<String>();
        for (JSONObject follow : mine(store, "mineB.follows", phone)) {
            String type = follow.getString("type");
            String id = follow.getString("id");
            if ("sale".equals(type) && sales.contains(id)) {
                sell++;
            } else if ("lease".equals(type) && leases.contains(id)) {
                lease++;
            } else if ("estate".equals(type) && estates.contains(id)) {
                estate++;
                followedEstates.add(id);
            } else if ("employee".equals(type) && agents.contains(id)) {
                employee++;
            }
        }
        // houses listed in a followed estate after the user last opened the estate list
        String after = since == null ? "" : since.trim();
        int newProperties = 0;
        JSONArray houses = store.list("houses.trades");
        houses.addAll(store.list("houses.leases"));
        for (Object item : houses) {
            JSONObject house = (JSONObject) item;
            String created = house.getString("CreateTime").replace('T', ' ');
            if (followedEstates.contains(house.getString("BuildingID")) && created.compareTo(after) > 0) {
                newProperties++;
            }
        }
        int customerToday = 0, ownerToday = 0;
        for (JSONObject viewing : mine(store, "mineB.viewings", phone)) {
            if (viewing.getIntValue("daysAgo") == 0) {
                if ("owner".equals(viewing.getString("side"))) {
                    ownerToday++;
                } else {
                    customerToday++;
                }
            }
        }
        int onSale = 0, renting = 0;
        for (JSONObject listing : mine(store, "mineB.listings", phone)) {
            if ("onSale".equals(listing.getString("status"))) {
                onSale++;
            } else if ("renting".equals(listing.getString("status"))) {
                renting++;
            }
        }
        int trades = mine(store, "mineB.trades", phone).size();
        return new JSONObject(true).fluentPut("leaseCount", String.valueOf(lease))
                .fluentPut("sellCount", String.valueOf(sell))
                .fluentPut("newPropertyCount", String.valueOf(newProperties))
                .fluentPut("employeeCount", String.valueOf(employee))
                .fluentPut("estateCount", String.valueOf(estate))
                .fluentPut("csTakeLookToday", String.valueOf(customerToday))
                .fluentPut("czTakeLookToday", String.valueOf(ownerToday))
                .fluentPut("onSaleCount", String.valueOf(onSale))
                .fluentPut("onRentingCount", String.valueOf(renting))
                .fluentPut("tradeCount", String.valueOf(trades));
    }

    private static List<JSONObject> mine(Store store, String path, String phone) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object item : store.list(path)) {
            JSONObject row = (JSONObject) item;
            if (phone.equals(row.getString("phone"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Set<String> ids(JSONArray items, String key) {
        Set<String> ids = new HashSet<String>();
        for (Object item : items) {
            ids.add(((JSONObject) item).getString(key));
        }
        return ids;
    }
}
