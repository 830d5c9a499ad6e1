// Stand-in for the app's backend: the endpoints of the app's start.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Endpoints the app calls while it starts: the data version, the reference lists
 * (ReferenceDataLoader, DataPreloader), the welcome ad and index banners, the chat-session bind,
 * the push id save and the customer's base info. Each path is written once here; to re-map one,
 * change it here or call router.alias(newPath, oldPath).
 */
public final class StartupRoutes {

    private StartupRoutes() {
    }

    public static void register(Router router, final Store store) {
        AccountRoutes.register(router, store);
        HouseRoutes.register(router, store);
        HomeRoutes.register(router, store);
        ListRoutes.register(router, store);
        NewHouseRoutes.register(router, store);
        PriceRoutes.register(router, store);
        MineRoutes.register(router, store);
        ChatRoutes.register(router, store);
        RequestRoutes.register(router, store);
        ArticleRoutes.register(router, store);
        PartBRoutes.register(router, store);
        PartBImRoutes.register(router, store);
        AccountBRoutes.register(router, store);
        MineBRoutes.register(router, store);
        SchoolRoutes.register(router, store);
        BusStoreRoutes.register(router, store);
        MapRoutes.register(router, store);
        FindHouseRoutes.register(router, store);
        // CityBean -> DataVersionResult
        router.on("api/basic/getdataversion", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                JSONObject reply = Reply.ok();
                reply.putAll((JSONObject) store.get("dataVersion"));
                return reply;
            }
        });
        // CityBean -> RegionsResultBean
        router.on("api/basic/getregions", cityList(store, "regions", "Regions"));
        // BoardBean -> BoardsResultBean: the boards of RegionCode
        router.on("api/basic/getboards", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                String region = req.str("RegionCode");
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                if (region == null) {
                    return Reply.fail("请选择区域");
                }
                return Reply.ok("Boards", store.list("cities." + city + ".boards." + region));
            }
        });
        // SubwayLineBean -> SubwayLineResultBean: stations and coordinates only when asked for
        router.on("api/subway/getlines", new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                boolean withStations = req.flag("IsWithStaions", false);
                boolean withCoords = req.flag("IsWithCoord", false);
                JSONArray lines = store.list("cities." + city + ".subwayLines");
                for (Object item : lines) {
                    JSONObject line = (JSONObject) item;
                    if (!withStations) {
                        line.remove("Stations");
                    } else if (!withCoords) {
                        for (Object station : line.getJSONArray("Stations")) {
                            ((JSONObject) station).remove("Coord");
                        }
                    }
                    if (!withCoords) {
                        line.remove("Coords");
                    }
                }
                return Reply.ok("Lines", lines);
            }
        });
        // CityBean -> PricesSectionResultBean / AreasSectionResultBean / DirectSectionResultBean /
        // DecksSectionResultBean / HouseTypesResultBean / HouseTagsResultBean / HouseAgeResultBean /
        // LeaseWayResultBean
        router.on("api/trade/getpricessection", optionList(store, "trade.prices", "PricesSection"));
        router.on("api/lease/getpricessection", optionList(store, "lease.prices", "PricesSection"));
        router.on("api/new/getpricessection", optionList(store, "new.prices", "PricesSection"));
        router.on("api/trade/getareassection", optionList(store, "trade.areas", "AreasSection"));
        router.on("api/lease/getareassection", optionList(store, "lease.areas", "AreasSection"));
        router.on("api/new/getareassection", optionList(store, "new.areas", "AreasSection"));
        router.on("api/trade/getdirect", optionList(store, "trade.directions", "DirectSection"));
        router.on("api/lease/getdirect", optionList(store, "lease.directions", "DirectSection"));
        router.on("api/trade/getdecks", optionList(store, "trade.decks", "Decks"));
        router.on("api/lease/getdecks", optionList(store, "lease.decks", "Decks"));
        router.on("api/trade/gethousetype", optionList(store, "trade.houseTypes", "HouseTypes"));
        router.on("api/lease/gethousetype", optionList(store, "lease.houseTypes", "HouseTypes"));
        router.on("api/trade/gettradetags", optionList(store, "trade.tags", "TagList"));
        router.on("api/trade/gethouseageresult", optionList(store, "trade.ages", "AgesSection"));
        router.on("api/lease/getleaseway", optionList(store, "lease.leaseWays", "leaseWays"));
        // CityBean -> RoomTypesResultBean / BorrowRateResultBean / AgencyFeeRateResult
        router.on("api/basic/getroomtypes", optionList(store, "roomTypes", "RoomTypes"));
        router.on("api/basic/getborrowrates", optionList(store, "borrowRates", "BorrowRates"));
        router.on("api/basic/getagencyfeerates", optionList(store, "agencyFeeRates", "companies"));
        // BaseRequest -> OpenCitiesResultBean
        router.on("api/basic/getopencities", new Handler() {
            @Override
            public Object handle(Req req) {
                return Reply.ok("Cities", store.list("openCities"));
            }
        });
        // CityBean -> PricesSectionResult / BuildingTypesResult / SchoolTypeResult
        router.on("api/building/getpricessection", optionList(store, "building.prices", "PricesSection"));
        router.on("api/building/gethousetype", optionList(store, "building.types", "HouseTypes"));
        router.on("api/school/getschooltype", optionList(store, "schoolTypes", "Types"));
        // WelcomeAdRequest (homeScreenDisplay) / IndexBannerRequest (homePageDisplay) ->
        // IndexBannerResultBean: the activities with an opening-screen image, or those shown on
        // the home page
        router.on("activity/listActivity", new Handler() {
            @Override
            public Object handle(Req req) {
                boolean homeScreen = req.number("homeScreenDisplay", 0) == 1;
                boolean homePage = req.number("homePageDisplay", 0) == 1;
                JSONArray found = new JSONArray();
                for (Object item : store.list("activities")) {
                    JSONObject activity = (JSONObject) item;
                    String image = activity.getString("homeScreenImageUrl");
                    if ((!homeScreen || (image != null && !image.isEmpty()))
                            && (!homePage || activity.getIntValue("homePageDisplay") == 1)) {
                        found.add(activity);
                    }
                }
                return Reply.page(req, found, "list");
            }
        });
        // BindRequest -> BindResponse: binds the chat client id (Cid) to CustId, or unbinds it
        router.on("api/msg/bind", new Handler() {
            @Override
            public Object handle(Req req) {
                String cid = req.str("Cid");
                if (cid == null) {
                    return Reply.fail("缺少客户端编号");
                }
                if (req.flag("IsUnbind", false)) {
                    store.putBind(cid, null);
                    return Reply.ok();
                }
                String custId = req.str("CustId");
                if (custId == null || store.customer(custId) == null) {
                    return Reply.fail("客户不存在");
                }
                store.putBind(cid, new JSONObject(true).fluentPut("CustId", custId)
                        .fluentPut("City", req.str("City")).fluentPut("Version", req.str("Version"))
                        .fluentPut("Platform", req.str("Platform")));
                return Reply.ok();
            }
        });
        // PushIdRequest -> BaseResponse: keeps the push regId for the phone number
        router.on("messageUser/saveOrUpdate", new Handler() {
            @Override
            public Object handle(Req req) {
                String phone = req.str("mobilePhone");
                String regId = req.str("regId");
                if (phone == null || regId == null) {
                    return Reply.fail("缺少手机号或推送编号");
                }
                store.putPushId(phone, new JSONObject(true).fluentPut("regId", regId)
                        .fluentPut("source", req.str("source")));
                return Reply.ok();
            }
        });
        // CustInfoRequest -> CustInfoResponse
        router.on("api/customer/getcustbaseinfo", new Handler() {
            @Override
            public Object handle(Req req) {
                String custId = req.str("CustId");
                if (custId == null) {
                    return Reply.fail("缺少客户编号");
                }
                JSONObject customer = store.customer(custId);
                if (customer == null) {
                    return Reply.fail("客户不存在");
                }
                JSONObject reply = Reply.ok();
                reply.putAll(customer);
                return reply;
            }
        });
        // Images and pages named in the seed as {server}/static/<name>.png or .html
        router.on("static/*", new Handler() {
            @Override
            public Object handle(Req req) throws Exception {
                if (req.path.endsWith(".png")) {
                    return solidPng(req.path);
                }
                String name = req.path.substring(req.path.lastIndexOf('/') + 1);
                return "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>";
            }
        });
    }

    /** A list of the requested city's data, e.g. its regions; an unopened city is an error. */
    static Handler cityList(final Store store, final String key, final String field) {
        return new Handler() {
            @Override
            public Object handle(Req req) {
                String city = store.openCity(req.str("City"));
                if (city == null) {
                    return Reply.fail("城市未开通");
                }
                return Reply.ok(field, store.list("cities." + city + "." + key));
            }
        };
    }

    /** An option list of the seed's "options" object, e.g. trade price sections. */
    static Handler optionList(final Store store, final String key, final String field) {
        return new Handler() {
            @Override
            public Object handle(Req req) {
                return Reply.ok(field, store.list("options." + key));
            }
        };
    }

    /** A small one-colour PNG, its colour taken from the name. */
    static byte[] solidPng(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
