// Stand-in for the app's backend: the endpoints of part B's start and home tab.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Part B's portal endpoints (https://www.home-portal.example/siteapi/outnetfront/api/...): the home
 * page's recommended houses (propertyType 1 sale, 2 rent: the newest of the seed's "houses") and the
 * token refresh, which swaps a refresh token the server has issued (kept under "twTokens": refresh
 * token -> phone) for a new pair and answers 403 for any other. Access tokens (kept under
 * "twAccessTokens") stay good until they expire after ACCESS_TOKEN_LIFETIME_MS, also once a refresh
 * has issued a new pair. An uploaded file is kept (under "twUploads", by name) and served at the
 * address its answer gives.
 */
public final class PartBRoutes {

    static final String PORTAL = "siteapi/outnetfront/api/";
    /** How long an access token is good for; common/refresh swaps the refresh token for a new pair. */
    static final long ACCESS_TOKEN_LIFETIME_MS = 2 * 60 * 60 * 1000L;

    private PartBRoutes() {
    }

    public static void register(Router router, final Store store) {
        // HomeRecommendInputBean -> HomeRecommendResponse
        router.on(PORTAL + "propertyInfo/getPropertyInfoOfHomePage", new Handler() {
            @Override
            public Object handle(Req req) {
                long type = req.number("propertyType", 1);
                if (type != 1 && type != 2) {
                    return fail("ONF1001", "房源类型不正确");
                }
                boolean sale = type == 1;
                List<JSONObject> houses = new ArrayList<JSONObject>();
                for (Object item : store.list(sale ? "houses.trades" : "houses.leases")) {
                    houses.add((JSONObject) item);
                }
                Collections.sort(houses, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("CreateTime").compareTo(a.getString("CreateTime"));
                    }
                });
                int count = ((Number) store.get("home.recommendCount")).intValue();
                JSONArray data = new JSONArray();
                for (JSONObject house : houses.subList(0, Math.min(count, houses.size()))) {
                    data.add(item(house, sale));
                }
                return ok().fluentPut("data", data);
            }
        });
        // RefreshRequest -> RefreshResponse
        router.on(PORTAL + "common/refresh", new Handler() {
            @Override
            public Object handle(Req req) {
                String refreshToken = req.str("refreshToken");
                synchronized (store) {
                    Map<String, Object> tokens = tokens(store);
                    Object phone = refreshToken == null ? null : tokens.remove(refreshToken);
                    if (phone == null) {
                        return new Reply.Status(403, fail("ONF9025", "登录失效"));
                    }
                    JSONObject tw = issue(store, String.valueOf(phone));
                    return ok().fluentPut("data", new JSONObject(true).fluentPut("tw", tw));
                }
            }
        });
        // FileUploadRequest (multipart: the file in "file", its type, parameter2 and sysName) -> FileUploadResponse
        router.on(PORTAL + "common/uploadFile", new Handler() {
            @Override
            public Object handle(Req req) {
                Map<String, String> fields = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                Map<String, byte[]> files = new TreeMap<String, byte[]>(String.CASE_INSENSITIVE_ORDER);
                Map<String, String> names = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                ChatRoutes.multipart(req, fields, files, names);
                byte[] file = files.get("file");
                if (file == null || file.length == 0) {
                    return fail("ONF1002", "请选择文件");
                }
                String name = names.get("file").replaceAll("[^A-Za-z0-9._-]", "_");
                String relative = "upload/" + name;
                uploads(store).put(relative, file);
                String host = (String) store.copy("{server}");
                return ok().fluentPut("data", new JSONObject(true).fluentPut("address", host + "/" + relative)
                        .fluentPut("filename", name).fluentPut("absolute_path", "/" + relative)
                        .fluentPut("file_type", fields.get("type")).fluentPut("host", host)
                        .fluentPut("relative_path", relative).fluentPut("uri", "/" + relative));
            }
        });
        router.on("upload/*", new Handler() {
            @Override
            public Object handle(Req req) {
                Object file = uploads(store).get(req.path.substring(req.path.indexOf("upload/")));
                return file != null ? file : new Reply.Status(404, fail("ONF1003", "文件不存在"));
            }
        });
    }

    /** The uploaded files by name. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> uploads(Store store) {
        synchronized (store) {
            Object uploads = store.kept.get("twUploads");
            if (uploads == null) {
                uploads = new JSONObject(true);
                store.kept.put("twUploads", uploads);
            }
            return (Map<String, Object>) uploads;
        }
    }

    /** A new token pair for the account of phone; its refresh token is kept for common/refresh. */
    static JSONObject issue(Store store, String phone) {
        synchronized (store) {
            String refresh = "rt-" + UUID.randomUUID();
            tokens(store).put(refresh, phone);
            String access = "at-" + UUID.randomUUID();
            accessTokens(store).put(access, new JSONObject(true).fluentPut("phone", phone)
                    .fluentPut("expires", System.currentTimeMillis() + ACCESS_TOKEN_LIFETIME_MS));
            return new JSONObject(true).fluentPut("accessToken", access).fluentPut("refreshToken", refresh);
        }
    }

    /** The phone of the account whose access token the request carries; null when none was issued or it expired. */
    static String phoneOf(Store store, Req req) {
        synchronized (store) {
            JSONObject token = req.accessToken == null ? null : (JSONObject) accessTokens(store).get(req.accessToken);
            return token == null || token.getLongValue("expires") <= System.currentTimeMillis() ? null : token.getString("phone");
        }
    }

    /** Forgets the access token the request carries (logout). */
    static void forget(Store store, Req req) {
        synchronized (store) {
            if (req.accessToken != null) {
                accessTokens(store).remove(req.accessToken);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> accessTokens(Store store) {
        synchronized (store) {
            Object tokens = store.kept.get("twAccessTokens");
            if (tokens == null) {
                tokens = new JSONObject(true);
                store.kept.put("twAccessTokens", tokens);
            }
            return (Map<String, Object>) tokens;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> tokens(Store store) {
        synchronized (store) {
            Object tokens = store.kept.get("twTokens");
            if (tokens == null) {
                tokens = new JSONObject(true);
                store.kept.put("twTokens", tokens);
            }
            return (Map<String, Object>) tokens;
        }
    }

    private static JSONObject item(JSONObject house, boolean sale) {
        JSONObject item = new JSONObject(true);
        item.put("id", house.getString("Id"));
        item.put("propertyId", house.getString("Id"));
        item.put("propertyNumber", house.getString("Code"));
        item.put("propertyEffectiveId", house.getString("ErpId"));
        item.put("estateId", house.getString("BuildingID"));
        item.put("title", house.getString("HouseCommend"));
        item.put("roomNum", house.getString("RoomCount"));
        item.put("hallNum", house.getString("HollCount"));
        item.put("toiletNum", house.getString("LooCount"));
        item.put("propertySquare", house.getString("BldgArea"));
        item.put("buildingDirectionName", house.getString("Direct"));
        if (sale) {
            item.put("price", house.getString("RefPrice"));
            item.put("priceUnit", house.getString("SinglePrice"));
        } else {
            // The row reads price in 万 and priceUnit in 元/㎡, as for a sale: the month's rent in those units.
            double rent = house.getDoubleValue("RefPrice");
            item.put("price", java.math.BigDecimal.valueOf(rent / 10000).stripTrailingZeros().toPlainString());
            item.put("priceUnit", String.valueOf(Math.round(rent / house.getDoubleValue("BldgArea"))));
        }
        item.put("url", house.getString("Pics"));
        item.put("propertyCover", house.getString("Pics"));
        return item;
    }

    static JSONObject ok() {
        return new JSONObject(true).fluentPut("success", true).fluentPut("msg", "成功")
                .fluentPut("errorCode", "").fluentPut("businessCode", "0");
    }

    static JSONObject fail(String code, String msg) {
        return new JSONObject(true).fluentPut("success", false).fluentPut("msg", msg)
                .fluentPut("errorCode", code).fluentPut("businessCode", "1");
    }
}
