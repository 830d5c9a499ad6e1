// Stand-in for the app's backend: house price trends and the house valuation.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The price page (api/houseprice/getdefault: listing and deal price series with their monthly
 * rates, deal counts, region averages and the estates' price ranking, for the city, a region or a
 * board) and the valuation (api/houseprice/getgujia: the estate's deal price, or its listing price
 * when it has no deals, adjusted for the house's floor and building year, times its area). The
 * series are the seed's "housePrices" object; estates, trades and leases are the seed's "houses".
 */
public final class PriceRoutes {

    /** Ground floor and top floor prices against the estate's average. */
    static final double GROUND_FLOOR = 0.97;
    static final double TOP_FLOOR = 0.98;
    /** Per year the house is newer (older) than the estate's average, within ±10%. */
    static final double PER_YEAR = 0.005;

    private PriceRoutes() {
    }

    public static void register(Router router, final Store store) {
        // DefaultBean -> HousePriceIndexResult
        router.on("api/houseprice/getdefault", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                JSONObject prices = (JSONObject) store.get("housePrices." + city);
                if (prices == null) {
                    return Reply.fail("该城市暂无房价数据");
                }
                String region = req.str("RegionCode");
                String board = req.str("BoardId");
                JSONObject series;
                if (board != null) {
                    series = prices.getJSONObject("Boards").getJSONObject(board);
                } else if (region != null) {
                    series = prices.getJSONObject("Regions").getJSONObject(region);
                } else {
                    series = prices.getJSONObject("City");
                }
                if (series == null) {
                    return Reply.fail("该区域暂无房价数据");
                }
                int months = (int) req.number("Months", prices.getJSONArray("Labels").size());
                JSONArray labels = last(prices.getJSONArray("Labels"), months);
                JSONArray hang = last(series.getJSONArray("Hang"), months);
                JSONArray exchange = last(series.getJSONArray("Exchange"), months);
                JSONArray count = last(series.getJSONArray("Count"), months);

                JSONObject reply = Reply.ok();
                reply.put("HangExchangePriceChart", new JSONObject(true).fluentPut("Labels", labels)
                        .fluentPut("BuildingPrice", hang).fluentPut("ExchangePrice", exchange)
                        .fluentPut("BuildingRate", rates(hang)).fluentPut("ExchangeRate", rates(exchange)));
                reply.put("ExchangeCountChart", countChart(labels, count, exchange));
                if (req.flag("IsGetRegionPrice", false)) {
                    reply.put("RegionPriceResult", Reply.ok("RegionPrices", regionPrices(store, city, prices)));
                }
                if (req.flag("IsGetRank", false)) {
                    List<JSONObject> up = new ArrayList<JSONObject>();
                    List<JSONObject> down = new ArrayList<JSONObject>();
                    for (Object item : store.list("houses.buildings")) {
                        JSONObject building = (JSONObject) item;
                        if ((region != null && !region.equals(building.getString("RegionCode")))
                                || (board != null && !board.equals(building.getString("BoardId")))) {
                            continue;
                        }
                        JSONObject rank = new JSONObject(true).fluentPut("BuildingId", building.getIntValue("Id"))
                                .fluentPut("BuildingName", building.getString("BuildingName"))
                                .fluentPut("TradeHangPriceAvg", building.getFloatValue("BuildAvgPrice"))
                                .fluentPut("TradeHangPriceRate", building.getFloatValue("HangRate"));
                        if (building.getFloatValue("HangRate") > 0) {
                            up.add(rank);
                        } else if (building.getFloatValue("HangRate") < 0) {
                            down.add(rank);
                        }
                    }
                    Comparator<JSONObject> byRate = new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject a, JSONObject b) {
                            return Float.compare(Math.abs(b.getFloatValue("TradeHangPriceRate")),
                                    Math.abs(a.getFloatValue("TradeHangPriceRate")));
                        }
                    };
                    Collections.sort(up, byRate);
                    Collections.sort(down, byRate);
                    reply.put("PriceUpList", up);
                    reply.put("PriceDownList", down);
                }
                return reply;
            }
        });
        // GuJiaBean -> GuJiaResult
        router.on("api/houseprice/getgujia", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                String name = req.str("Filter");
                JSONObject estate = null;
                for (Object item : store.list("houses.buildings")) {
                    if (((JSONObject) item).getString("BuildingName").equals(name)) {
                        estate = (JSONObject) item;
                    }
                }
                if (estate == null) {
                    return Reply.fail("没有该小区的估价数据");
                }
                double area = Double.parseDouble(req.str("Area") == null ? "0" : req.str("Area"));
                if (area <= 0 || area > 2000) {
                    return Reply.fail("面积有误");
                }
                double unit = estate.getDoubleValue("TradeExPriceAvg") > 0
                        ? estate.getDoubleValue("TradeExPriceAvg") : estate.getDoubleValue("BuildAvgPrice");
                long floor = req.number("Floor", 0);
                long totalFloor = req.number("Totalfloor", 0);
                if (floor > 0 && totalFloor > 1 && floor <= totalFloor) {
                    if (floor == 1) {
                        unit *= GROUND_FLOOR;
                    } else if (floor == totalFloor) {
                        unit *= TOP_FLOOR;
                    }
                }
                if (req.has("Builted_time")) {
                    JSONArray labels = store.list("housePrices." + city + ".Labels");
                    int thisYear = Integer.parseInt(labels.getString(labels.size() - 1).substring(0, 4));
                    long built = req.number("Builted_time", 0);
                    if (built < 1900 || built > thisYear) {
                        return Reply.fail("建成年代有误");
                    }
                    double years = built - Long.parseLong(estate.getString("BirthYear"));
                    unit *= 1 + Math.max(-0.1, Math.min(0.1, years * PER_YEAR));
                }
                long price = Math.round(unit);
                return Reply.ok().fluentPut("Price", price)
                        .fluentPut("TotalPrice", round2(price * area / 10000));
            }
        });
    }

    /** The last n values of a series (all of them when it has fewer). */
    static JSONArray last(JSONArray values, int n) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, values.size() - Math.max(1, n)); i < values.size(); i++) {
            out.add(values.get(i));
        }
        return out;
    }

    /** Month-on-month change in percent, two decimals; the first month has none (0). */
    static JSONArray rates(JSONArray values) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            out.add(i == 0 ? 0f : (float) round2((values.getDoubleValue(i) - values.getDoubleValue(i - 1))
                    * 100 / values.getDoubleValue(i - 1)));
        }
        return out;
    }

    /** Deal counts by month, with the last month's and the last three months' count and price. */
    static JSONObject countChart(JSONArray labels, JSONArray count, JSONArray exchange) {
        int n = count.size();
        long threeCount = 0;
        double threePrice = 0;
        int months = Math.min(3, n);
        for (int i = n - months; i < n; i++) {
            threeCount += count.getLongValue(i);
            threePrice += exchange.getDoubleValue(i);
        }
        return Reply.ok().fluentPut("Labels", labels).fluentPut("Count", count)
                .fluentPut("ExCount", count.getLongValue(n - 1)).fluentPut("ExPrice", exchange.getDoubleValue(n - 1))
                .fluentPut("ThreeMonthCount", threeCount).fluentPut("ThreeMonthPrice", Math.round(threePrice / months));
    }

    /** Each region of the city: its latest listing price and rate, and its trades and leases on offer. */
    static JSONArray regionPrices(Store store, String city, JSONObject prices) {
        JSONArray out = new JSONArray();
        for (Object item : store.list("cities." + city + ".regions")) {
            JSONObject region = (JSONObject) item;
            JSONObject series = prices.getJSONObject("Regions").getJSONObject(region.getString("Code"));
            if (series == null) {
                continue;
            }
            JSONArray hang = series.getJSONArray("Hang");
            JSONArray rate = rates(hang);
            out.add(new JSONObject(true).fluentPut("RegionCode", region.getString("Code"))
                    .fluentPut("RegionName", region.getString("Name"))
                    .fluentPut("HangPriceAvg", hang.getLongValue(hang.size() - 1))
                    .fluentPut("HangPriceAvgGrowth", rate.get(rate.size() - 1))
                    .fluentPut("TradeCount", housesIn(store, "houses.trades", region.getString("Code")))
                    .fluentPut("LeaseCount", housesIn(store, "houses.leases", region.getString("Code"))));
        }
        return out;
    }

    /** How many houses of the list stand in an estate of the region. */
    static int housesIn(Store store, String list, String regionCode) {
        int n = 0;
        JSONArray buildings = store.list("houses.buildings");
        for (Object item : store.list(list)) {
            String buildingId = ((JSONObject) item).getString("BuildingID");
            for (Object b : buildings) {
                JSONObject building = (JSONObject) b;
                if (building.getString("Id").equals(buildingId) && regionCode.equals(building.getString("RegionCode"))) {
                    n++;
                }
            }
        }
        return n;
    }

    static double round2(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
