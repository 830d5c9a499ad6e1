// Stand-in for the app's backend: the home page and the update check.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the legacy home page: the headlines, the recommended sale or rent houses, the
 * listing price and count of the city, the recommended new houses and whether the city has new
 * houses; the sale houses that the estate list (ListRoutes) adds for the houses near the user; and
 * the app's version check with the package it offers for download. Data: the seed's "home" object
 * (headlines, counts, app versions), "houses" and the new-house projects.
 */
public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(Router router, final Store store) {
        // GetHeadLinesModel -> GetHeadLinesResult: the top articles of the slide type, newest first
        router.on("api/cms/getheadlines", new Handler() {
            @Override
            public Object handle(Req req) {
                long slideType = req.number("SlideType", 0);
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (Object item : store.list("home.headlines")) {
                    JSONObject article = (JSONObject) item;
                    if (article.getIntValue("IsTop") == 1 && article.getIntValue("IsSlide") == slideType) {
                        found.add(article);
                    }
                }
                Collections.sort(found, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("AddTime").compareTo(a.getString("AddTime"));
                    }
                });
                return Reply.ok("HeadLines", new JSONArray(new ArrayList<Object>(found)));
            }
        });
        // RecommendRequest -> RecommendListResultBean: the city's newest sale (ReqType 0) or rent
        // (ReqType 1) houses
        router.on("api/trade/getrecommendreqlist", new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                if (req.str("ClientId") == null && req.str("CustId") == null) {
                    return Reply.fail("缺少客户端编号");
                }
                boolean trade = !"1".equals(req.str("ReqType"));
                List<JSONObject> houses = new ArrayList<JSONObject>();
                for (Object item : store.list(trade ? "houses.trades" : "houses.leases")) {
                    houses.add((JSONObject) item);
                }
                Collections.sort(houses, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("CreateTime").compareTo(a.getString("CreateTime"));
                    }
                });
                int count = ((Number) store.get("home.recommendCount")).intValue();
                JSONArray list = new JSONArray();
                for (JSONObject house : houses.subList(0, Math.min(count, houses.size()))) {
                    list.add(HouseRoutes.card(store, house, trade));
                }
                return HouseRoutes.page(req, list, "List");
            }
        });
        // ExchangeCountBean -> ExchangeCountResult: the sale houses listed in the last Months
        // months of the city (or of RegionCode), their count and average unit price
        router.on("api/houseprice/getexchangecountchart", new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                long months = req.number("Months", 0);
                if (months <= 0) {
                    return Reply.fail("请选择月数");
                }
                String region = req.str("RegionCode");
                JSONArray trades = store.list("houses.trades");
                String newest = "";
                for (Object item : trades) {
                    String time = ((JSONObject) item).getString("CreateTime");
                    newest = time.compareTo(newest) > 0 ? time : newest;
                }
                String from = monthsBefore(newest, (int) months);
                int count = 0;
                double priceSum = 0;
                for (Object item : trades) {
                    JSONObject trade = (JSONObject) item;
                    JSONObject building = HouseRoutes.find(store.list("houses.buildings"), "Id", trade.getString("BuildingID"));
                    if (trade.getString("CreateTime").compareTo(from) < 0
                            || (region != null && (building == null || !region.equals(building.getString("RegionCode"))))) {
                        continue;
                    }
                    count++;
                    priceSum += trade.getDoubleValue("SinglePrice");
                }
                return Reply.ok().fluentPut("ExCount", String.valueOf(count))
                        .fluentPut("ExPrice", count == 0 ? "0" : String.valueOf(Math.round(priceSum / count)));
            }
        });
        // RecommendRequest -> RecommIndexNewHouseResultBean: the city's projects on sale, the most
        // recently opened first
        router.on("newHouse/getRecommendNewHouse", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                List<JSONObject> onSale = new ArrayList<JSONObject>();
                for (Object item : store.list(NewHouseRoutes.PROJECTS)) {
                    JSONObject project = (JSONObject) item;
                    if (project.getIntValue("state") == 1 && city.equals(project.getString("city"))) {
                        onSale.add(project);
                    }
                }
                Collections.sort(onSale, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return String.valueOf(b.getString("recentlyOpen")).compareTo(String.valueOf(a.getString("recentlyOpen")));
                    }
                });
                int count = ((Number) store.get("home.recommendNewCount")).intValue();
                JSONArray list = new JSONArray();
                for (JSONObject project : onSale.subList(0, Math.min(count, onSale.size()))) {
                    list.add(ListRoutes.newHouseCard(project));
                }
                return Reply.ok("list", list);
            }
        });
        // BaseRequest -> NewHouseIsHaveVisitResponse: 1 when the (default) city has projects on sale
        router.on("newHouse/getIsHaveVisit", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                int have = 0;
                for (Object item : store.list(NewHouseRoutes.PROJECTS)) {
                    JSONObject project = (JSONObject) item;
                    if (city != null && city.equals(project.getString("city")) && project.getIntValue("state") == 1) {
                        have = 1;
                    }
                }
                return Reply.ok("isHaveVisit", have);
            }
        });
        // GetVersion -> VersionResponse: the newest version, its package and size; the update is
        // forced when the asking version is below the newest one's MinVersion
        router.on("api/common/getversion", new Handler() {
            @Override
            public Object handle(Req req) {
                String asking = req.str("Version");
                if (asking == null) {
                    return Reply.fail("缺少版本号");
                }
                JSONObject newest = null;
                for (Object item : store.list("home.appVersions")) {
                    JSONObject version = (JSONObject) item;
                    if (newest == null || compareVersions(version.getString("Version"), newest.getString("Version")) > 0) {
                        newest = version;
                    }
                }
                if (newest == null) {
                    return Reply.fail("没有版本信息");
                }
                String name = newest.getString("Version");
                return Reply.ok().fluentPut("Version", name)
                        .fluentPut("Url", store.copy("{server}/download/find-" + name + ".apk"))
                        .fluentPut("Size", newest.getLongValue("Bytes") / (1024f * 1024f))
                        .fluentPut("Content", newest.getString("Content"))
                        .fluentPut("IsForcedUpdate", compareVersions(asking, newest.getString("MinVersion")) < 0);
            }
        });
        // The package of a version: download/find-<version>.apk, the app's package as the build signs it
        // (target/find.apk, named by the system property meldezo.apk)
        router.on("download/*", new Handler() {
            @Override
            public Object handle(Req req) throws Exception {
                String file = req.path.substring(req.path.lastIndexOf('/') + 1);
                for (Object item : store.list("home.appVersions")) {
                    JSONObject version = (JSONObject) item;
                    if (file.equals("find-" + version.getString("Version") + ".apk")) {
                        return Files.readAllBytes(Paths.get(System.getProperty("meldezo.apk")));
                    }
                }
                return Reply.fail("没有这个文件: " + file);
            }
        });
    }

    /**
     * Adds to an estate list answer the sale houses of its estates (TradeHourseList, as
     * TradeHourseInfo) and how many the estates found have in all (TotalTradeCount), for the
     * home page's houses near the user.
     */
    static JSONObject withTrades(Store store, JSONArray found, JSONObject answer) {
        JSONArray trades = new JSONArray();
        for (Object item : answer.getJSONArray("List")) {
            for (Object house : HouseRoutes.inBuilding(store.list("houses.trades"), ((JSONObject) item).getLongValue("Id"))) {
                JSONObject trade = (JSONObject) house;
                String pics = trade.getString("Pics");
                trades.add(new JSONObject(true).fluentPut("Id", trade.get("Id"))
                        .fluentPut("InsideCode", trade.get("Code"))
                        .fluentPut("HouseCommend", trade.get("HouseCommend"))
                        .fluentPut("Pics", pics == null ? null : pics.split(",")[0]));
            }
        }
        int total = 0;
        for (Object item : found) {
            total += HouseRoutes.inBuilding(store.list("houses.trades"), ((JSONObject) item).getLongValue("Id")).size();
        }
        return answer.fluentPut("TradeHourseList", trades).fluentPut("TotalTradeCount", total);
    }

    /** "2024-03-14T10:00:00" less the months, as the same kind of text. */
    static String monthsBefore(String time, int months) {
        if (time.length() < 7) {
            return "";
        }
        int year = Integer.parseInt(time.substring(0, 4));
        int month = Integer.parseInt(time.substring(5, 7)) - months;
        while (month < 1) {
            month += 12;
            year--;
        }
        return String.format("%04d-%02d%s", year, month, time.substring(7));
    }

    /** Compares dotted versions part by part as numbers: 2.10 is above 2.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
