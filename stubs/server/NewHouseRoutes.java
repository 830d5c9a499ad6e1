// Stand-in for the app's backend: the new-house project detail endpoints.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the new-house project screens (paths under newHouse/ of the new-house host): the
 * project detail with its newest news, its floor plans grouped by category, its news newest
 * first, its facts sheet and the recommended other projects of its city (same region first).
 * Collecting a project (newHouse/isCollect, addCollect, removeCollect) is served by MineRoutes
 * with the favorites. The data is the seed's "newHouseProjects" list; each project holds its
 * images by category, floor plans, news and facts ("info"). Requests carry camelCase keys
 * (newHouseId).
 */
public final class NewHouseRoutes {

    static final String PROJECTS = "newHouseProjects";

    private NewHouseRoutes() {
    }

    public static void register(Router router, final Store store) {
        // NewHouseBean -> NewHouseDetailResultBean: the project with its newest news
        router.on("newHouse/getNewHoseInfo", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject project = project(store, req);
                if (project == null) {
                    return Reply.fail("楼盘不存在");
                }
                JSONObject reply = Reply.ok();
                for (String key : new String[]{"id", "name", "aliasName", "type", "state", "avePrice", "priceUnit",
                        "tags", "regionName", "boardName", "address", "lat", "lng", "description", "deveploer",
                        "saleAddress", "managerName", "managerFee", "proRightYears", "recentlyOpen",
                        "recentlySubmitted", "custId", "borker", "imgUrls"}) {
                    reply.put(key, project.get(key));
                }
                JSONArray borkers = project.getJSONArray("borker");
                if (borkers != null && !borkers.isEmpty()) {
                    reply.put("linkTel", borkers.getJSONObject(0).get("tel"));
                }
                JSONArray news = newestFirst(project.getJSONArray("dynamics"));
                if (!news.isEmpty()) {
                    JSONObject latest = news.getJSONObject(0);
                    reply.put("newsTitle", latest.get("title"));
                    reply.put("newsContent", latest.get("content"));
                    reply.put("newsPublishDate", latest.get("publishDate"));
                }
                return reply;
            }
        });
        // NewHouseBean -> NewHouseLayoutResult: the floor plans grouped by category, in seed order
        router.on("newHouse/getNewHouseLayout", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject project = project(store, req);
                if (project == null) {
                    return Reply.fail("楼盘不存在");
                }
                Map<String, JSONArray> groups = new LinkedHashMap<String, JSONArray>();
                JSONArray layouts = project.getJSONArray("layouts");
                for (Object item : layouts == null ? new JSONArray() : layouts) {
                    JSONObject layout = (JSONObject) item;
                    String category = layout.getString("category");
                    if (!groups.containsKey(category)) {
                        groups.put(category, new JSONArray());
                    }
                    JSONObject plan = new JSONObject(true);
                    plan.putAll(layout);
                    plan.remove("category");
                    groups.get(category).add(plan);
                }
                JSONArray data = new JSONArray();
                for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
                    data.add(new JSONObject(true).fluentPut("name", group.getKey())
                            .fluentPut("count", group.getValue().size()).fluentPut("layouts", group.getValue()));
                }
                return Reply.ok("data", data);
            }
        });
        // NewHouseBean -> BuildingDynamicResultBean: the project's news, newest first
        router.on("newHouse/getNewHoseDynamic", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject project = project(store, req);
                if (project == null) {
                    return Reply.fail("楼盘不存在");
                }
                return Reply.ok("list", newestFirst(project.getJSONArray("dynamics")));
            }
        });
        // NewHouseBean -> NewHouseDetailInfoResponse: the project's facts sheet
        router.on("newHouse/getNewHouseDetailInfo", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject project = project(store, req);
                if (project == null) {
                    return Reply.fail("楼盘不存在");
                }
                JSONObject reply = Reply.ok();
                JSONObject info = project.getJSONObject("info");
                if (info != null) {
                    reply.putAll(info);
                }
                reply.put("developers", project.get("deveploer"));
                reply.put("salesOffices", project.get("saleAddress"));
                reply.put("address", project.getString("regionName") + project.getString("boardName") + "-"
                        + project.getString("address"));
                reply.put("propertyCompany", project.get("managerName"));
                reply.put("propertyFeeYears", project.get("managerFee"));
                reply.put("propertyRightYears", project.get("proRightYears"));
                return reply;
            }
        });
        // NewHouseBean -> RecommendNewHouseResultBean: up to four other projects of the city, same region first
        router.on("newHouse/getDetailRecommend", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject project = project(store, req);
                if (project == null) {
                    return Reply.fail("楼盘不存在");
                }
                JSONArray sameRegion = new JSONArray();
                JSONArray others = new JSONArray();
                for (Object item : store.list(PROJECTS)) {
                    JSONObject other = (JSONObject) item;
                    if (other.getLongValue("id") == project.getLongValue("id")
                            || !HouseRoutes.eq(other.getString("city"), project.getString("city"))) {
                        continue;
                    }
                    if (HouseRoutes.eq(other.getString("regionName"), project.getString("regionName"))) {
                        sameRegion.add(recommendCard(other));
                    } else {
                        others.add(recommendCard(other));
                    }
                }
                sameRegion.addAll(others);
                return Reply.ok("list", new JSONArray(sameRegion.subList(0, Math.min(4, sameRegion.size()))));
            }
        });
    }

    /** The project of the request's newHouseId, or null. */
    static JSONObject project(Store store, Req req) {
        return HouseRoutes.find(store.list(PROJECTS), "id", req.str("newHouseId"));
    }

    /** News items sorted by publishDate (yyyy-MM-dd), newest first. */
    static JSONArray newestFirst(JSONArray news) {
        JSONArray sorted = news == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(news));
        Collections.sort(sorted, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return String.valueOf(((JSONObject) b).get("publishDate"))
                        .compareTo(String.valueOf(((JSONObject) a).get("publishDate")));
            }
        });
        return sorted;
    }

    /** A project as RecommendNewHouse: first image, area range and room counts of its floor plans. */
    static JSONObject recommendCard(JSONObject project) {
        JSONObject card = new JSONObject(true);
        card.put("newHouseId", project.getString("id"));
        card.put("name", project.get("name"));
        card.put("districtName", project.get("regionName"));
        card.put("areaName", project.get("boardName"));
        card.put("avgPrice", project.get("avePrice"));
        card.put("type", project.get("type"));
        int state = project.getIntValue("state");
        card.put("saleStatus", state == 0 ? "待售" : state == 1 ? "在售" : "售完");
        JSONArray images = project.getJSONArray("imgUrls");
        if (images != null && !images.isEmpty()) {
            JSONArray urls = images.getJSONObject(0).getJSONArray("urls");
            card.put("imgUrl", urls == null || urls.isEmpty() ? null : urls.get(0));
        }
        int min = 0;
        int max = 0;
        StringBuilder rooms = new StringBuilder();
        JSONArray layouts = project.getJSONArray("layouts");
        for (Object item : layouts == null ? new JSONArray() : layouts) {
            JSONObject layout = (JSONObject) item;
            int area = layout.getIntValue("area");
            min = min == 0 ? area : Math.min(min, area);
            max = Math.max(max, area);
            String bedrooms = layout.getString("bedroom");
            if (!("," + rooms + ",").contains("," + bedrooms + ",")) {
                rooms.append(rooms.length() == 0 ? "" : ",").append(bedrooms);
            }
        }
        card.put("houseAreaRange", max == 0 ? "" : min + "-" + max + "㎡");
        card.put("roomType", rooms.toString());
        return card;
    }
}
