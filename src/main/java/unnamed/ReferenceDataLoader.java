/*
 * Fills local storage with city reference data: regions and their boards, subway lines, price,
 * area, direction and deck sections, house types and tags, room types, lease ways, borrow rates,
 * open cities, agency fee rates, building and school types. Each load method first asks a new
 * ApiService for the cached list and only issues a remote request when that list is empty. Every
 * request is wrapped in a BaseGroupCallBack subclass that receives this loader as its
 * ResultListener and tags its outcome with one of the REQUEST_* codes. On success the callback
 * writes the response back through ApiService. onResult gathers the CallResult objects and
 * notifies the ResultsListener once 19 have arrived.
 */
package unnamed;

import com.calvator.fangtoo.bean.AgencyFeeRateResult;
import com.calvator.fangtoo.bean.AreasSectionResultBean;
import com.calvator.fangtoo.bean.BaseRequest;
import com.calvator.fangtoo.bean.BoardBean;
import com.calvator.fangtoo.bean.BoardsResultBean;
import com.calvator.fangtoo.bean.BorrowRateResultBean;
import com.calvator.fangtoo.bean.BuildingTypesResult;
import com.calvator.fangtoo.bean.CityBean;
import com.calvator.fangtoo.bean.DecksSectionResultBean;
import com.calvator.fangtoo.bean.DirectSectionResultBean;
import com.calvator.fangtoo.bean.HouseAgeResultBean;
import com.calvator.fangtoo.bean.HouseTagsResultBean;
import com.calvator.fangtoo.bean.HouseTypesResultBean;
import com.calvator.fangtoo.bean.House_Type;
import com.calvator.fangtoo.bean.LeaseWayResultBean;
import com.calvator.fangtoo.bean.OpenCitiesResultBean;
import com.calvator.fangtoo.bean.PricesSectionResult;
import com.calvator.fangtoo.bean.PricesSectionResultBean;
import com.calvator.fangtoo.bean.Region;
import com.calvator.fangtoo.bean.RegionsResultBean;
import com.calvator.fangtoo.bean.RoomTypesResultBean;
import com.calvator.fangtoo.bean.SchoolTypeResult;
import com.calvator.fangtoo.bean.SubwayLine;
import com.calvator.fangtoo.bean.SubwayLineBean;
import com.calvator.fangtoo.bean.SubwayLineResultBean;
import com.meldezo.MyApplication;
import com.meldezo.model.BaseGroupCallBack;

import java.util.ArrayList;

/**
 * 参考数据加载器
 * 加载基础的城市数据
 */
public class ReferenceDataLoader implements BaseGroupCallBack.ResultListener {

    /**
     * Request codes run consecutively from 1, each defined as the previous one plus 1. Inserting a
     * new code in the middle shifts every value after it, so anything that compares
     * CallResult.code against a literal number would have to change too.
     */
    public static final int REQUEST_REGIONS = 1;
    public static final int REQUEST_BOARDS = REQUEST_REGIONS + 1;
    public static final int REQUEST_SUBWAY_LINES = REQUEST_BOARDS + 1;
    public static final int REQUEST_SALE_PRICES = REQUEST_SUBWAY_LINES + 1;
    public static final int REQUEST_RENT_PRICES = REQUEST_SALE_PRICES + 1;
    public static final int REQUEST_ROOM_TYPES = REQUEST_RENT_PRICES + 1;
    public static final int REQUEST_HOUSE_AGES = REQUEST_ROOM_TYPES + 1;
    public static final int REQUEST_SALE_AREAS = REQUEST_HOUSE_AGES + 1;
    public static final int REQUEST_RENT_AREAS = REQUEST_SALE_AREAS + 1;
    public static final int REQUEST_SALE_DIRECTIONS = REQUEST_RENT_AREAS + 1;
    public static final int REQUEST_RENT_DIRECTIONS = REQUEST_SALE_DIRECTIONS + 1;
    public static final int REQUEST_SALE_DECKS = REQUEST_RENT_DIRECTIONS + 1;
    public static final int REQUEST_RENT_DECKS = REQUEST_SALE_DECKS + 1;
    public static final int REQUEST_SALE_HOUSE_TYPES = REQUEST_RENT_DECKS + 1;
    public static final int REQUEST_RENT_HOUSE_TYPES = REQUEST_SALE_HOUSE_TYPES + 1;
    public static final int REQUEST_LEASE_WAYS = REQUEST_RENT_HOUSE_TYPES + 1;
    public static final int REQUEST_BORROW_RATES = REQUEST_LEASE_WAYS + 1;
    public static final int REQUEST_OPEN_CITIES = REQUEST_BORROW_RATES + 1;
    public static final int REQUEST_AGENCY_FEE_RATES = REQUEST_OPEN_CITIES + 1;
    public static final int REQUEST_PRICES_SECTION = REQUEST_AGENCY_FEE_RATES + 1;
    public static final int REQUEST_BUILDING_TYPES = REQUEST_PRICES_SECTION + 1;
    public static final int REQUEST_SCHOOL_TYPES = REQUEST_BUILDING_TYPES + 1;
    public static final int REQUEST_ROOM_TYPE_DEFAULTS = REQUEST_SCHOOL_TYPES + 1;
    /**
     * Last code in the chain, so its value is 24.
     */
    public static final int REQUEST_HOUSE_TAGS = REQUEST_ROOM_TYPE_DEFAULTS + 1;


    /**
     * Grows by one entry per onResult call and is only touched inside the synchronized onResult.
     * No shown code removes entries from it.
     */
    ArrayList<BaseGroupCallBack.CallResult> pendingResults = new ArrayList<>();

    /**
     * Set once in the constructor and called from onResult when pendingResults reaches exactly 19
     * entries.
     */
    ResultsListener listener;

    public ReferenceDataLoader(ResultsListener listener) {
        this.listener = listener;
    }

    // 加载所有城市区域信息
    public void loadRegions() {
        // Each load method builds its own ApiService and keeps it final so the anonymous callback
        // can use the same instance to save the response.
        final ApiService service = new ApiService();
        ArrayList<Region> regions = service.getRegions();
        // tempResults is the same list object as regions, not a copy, so the addAll in onSuccess
        // writes into the list that getRegions returned.
        final ArrayList<Region> tempResults = regions;
        // Only an empty local region list triggers the request. When regions are already cached,
        // nothing is sent, no result reaches onResult, and loadBoards is not called from here.
        if (tempResults.size() == 0) {
            CityBean params = new CityBean();
            // Unlike the other CityBean requests in this class, this one fills in the city, taken
            // from the domain of the application's current city.
            params.setCity(MyApplication.getInstance().getCity().getDomain());
            SharedApplication.getServiceTwo().getRegions(params)
                    .enqueue(new BaseGroupCallBack<RegionsResultBean>(this) {

                        @Override
                        public int getResultCode() {
                            // The value returned here is how onResult and the ResultsListener tell
                            // which request a CallResult belongs to.
                            return REQUEST_REGIONS;
                        }

                        @Override
                        public void onSuccess(RegionsResultBean result) {
                            // The base success handling runs only when the response carries a
                            // region list; otherwise the call is routed to onError instead.
                            if (result.getRegions() != null) {
                                super.onSuccess(result);
                                service.saveRegions(result.getRegions());
                                // The regions are saved to storage and also appended to the local
                                // list, which was empty when the request started, so the loop
                                // below walks exactly the returned regions.
                                tempResults.addAll(result.getRegions());
                                // Calls loadBoards once per region. Each region with no cached
                                // boards issues its own REQUEST_BOARDS call, so one region request
                                // can add many results to the onResult count. For example, 10
                                // uncached regions add 1 region result plus 10 board results.
                                for (Region area : tempResults) {
                                    loadBoards(area);
                                }
                            } else {
                                // An empty message is passed to onError when the response has no
                                // region list.
                                onError("");
                            }
                        }

                    });
        }
    }

    // 城市版块
    public void loadBoards(final Region region) {
        final ApiService service = new ApiService();
        // Boards are cached per region code, so regions whose boards are already stored are
        // skipped individually.
        if (service.getBoards(region.getCode()).size() == 0) {
            BoardBean reqParams = new BoardBean();
            reqParams.setRegionCode(region.getCode());
            SharedApplication.getServiceTwo().getBoards(reqParams).enqueue(new BaseGroupCallBack<BoardsResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_BOARDS;
                        }

                        @Override
                        public void onSuccess(BoardsResultBean result) {
                            super.onSuccess(result);
                            // The region code is passed to saveBoards so each region's boards are
                            // stored apart from the others. The board list is saved without a null
                            // check.
                            service.saveBoards(result.getBoards(), region.getCode());
                        }
                    }
            );
        }
    }

    // 地铁线路列表（请求包含地铁站及坐标信息）
    public void loadSubwayLines() {
        final ApiService service = new ApiService();
        if (service.getSubwayLines().size() == 0) {
            SubwayLineBean params = new SubwayLineBean();
            // Asks for the stations and their coordinates to be included with each line.
            params.setIsWithStaions(true);
            params.setIsWithCoord(true);
            SharedApplication.getServiceEight().getSubwayLines(params)
                    .enqueue(new BaseGroupCallBack<SubwayLineResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_SUBWAY_LINES;
                        }

                        @Override
                        public void onSuccess(SubwayLineResultBean rsp) {
                            // Guards against both a null response and a null line list before
                            // anything is reported as a success or saved.
                            if (rsp != null && rsp.getLines() != null) {
                                super.onSuccess(rsp);
                                service.saveSubwayLines(rsp.getLines());
                                for (SubwayLine subwayLine : rsp.getLines()) {
                                    // Station loading is a static DataPreloader call that does not
                                    // receive this loader, so it is not tied to this loader's
                                    // callbacks.
                                    DataPreloader.loadSubwayStations(subwayLine);
                                }
                            } else {
                                onError("");
                            }
                        }
                    });
        }
    }

    // 出售价格区间
    public void loadSalePrices() {
        final ApiService service = new ApiService();
        // Only key 0 is checked here, even though the success path fills both key 0 and key 2.
        if (service.getPriceSections(0).size() == 0) {
            CityBean params = new CityBean();
            // The CityBean is sent empty; the city field is set only in loadRegions.
            SharedApplication.getServiceThree().getPricesSection(params)
                    .enqueue(new BaseGroupCallBack<PricesSectionResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_SALE_PRICES;
                        }

                        @Override
                        public void onSuccess(PricesSectionResultBean rsp) {
                            if (rsp.getPricesSection() != null) {
                                super.onSuccess(rsp);
                                service.savePrices(rsp.getPricesSection(), 0);
                                // The same section list is stored under key 2 as well, so a later
                                // check of key 2 finds data whenever key 0 was loaded through this
                                // method.
                                service.savePrices(rsp.getPricesSection(), 2);

                            } else {
                                onError("");
                            }
                        }
                    });
        }
    }

    public void release() {
    }

    // 租赁价格明细
    public void loadRentPrices() {
        final ApiService service = new ApiService();
        // Key 1 is used by the methods that call getServiceFour, while the getServiceThree methods
        // use key 0.
        if (service.getPriceSections(1).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceFour().getPricesSection(params)
                    .enqueue(new BaseGroupCallBack<PricesSectionResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_RENT_PRICES;
                        }

                        @Override
                        public void onSuccess(PricesSectionResultBean rsp) {
                            if (rsp.getPricesSection() != null) {
                                super.onSuccess(rsp);
                                service.savePrices(rsp.getPricesSection(), 1);
                            } else {
                                onError("");
                            }
                        }
                    });
        }
    }

    public void loadRoomTypes() {
        final ApiService service = new ApiService();
        // Room types are stored without a key, so one cached list covers this check.
        if (service.getRoomTypes().size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceTwo().getRoomTypes(params)
                    .enqueue(new BaseGroupCallBack<RoomTypesResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_ROOM_TYPES;
                        }

                        @Override
                        public void onSuccess(RoomTypesResultBean rsp) {
                            if (rsp.getRoomTypes() != null) {
                                super.onSuccess(rsp);
                                service.saveRoomTypes(rsp.getRoomTypes());
                            } else {
                                onError("");
                            }
                        }
                    });
        }
    }

    // 二手房屋龄
    public void loadHouseAges() {
        final ApiService service = new ApiService();
        // House ages are checked and saved under key 0 only.
        if (service.getHouseAges(0).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceThree().getHouseAgeResult(params)
                    .enqueue(new BaseGroupCallBack<HouseAgeResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_HOUSE_AGES;
                        }

                        @Override
                        public void onSuccess(HouseAgeResultBean agesSectionResult) {
                            if (agesSectionResult.getAgesSection() != null) {
                                super.onSuccess(agesSectionResult);
                                service.saveHouseAges(agesSectionResult.getAgesSection(), 0);
                            } else {
                                onError("");
                            }
                        }
                    });
        }
    }

    // 出售面积
    public void loadSaleAreas() {
        final ApiService service = new ApiService();
        // Mirrors loadSalePrices: only key 0 is checked, but the success path writes the same list
        // under both 0 and 2.
        if (service.getAreaSections(0).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceThree().getAreasSection(params)
                    .enqueue(new BaseGroupCallBack<AreasSectionResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_SALE_AREAS;
                        }

                        @Override
                        public void onSuccess(AreasSectionResultBean agesSectionResult) {
                            if (agesSectionResult.getAreasSection() != null) {
                                super.onSuccess(agesSectionResult);
                                service.saveAreas(agesSectionResult.getAreasSection(), 0);
                                service.saveAreas(agesSectionResult.getAreasSection(), 2);
                            } else {
                                onError("");
                            }
                        }
                    });
        }
    }

    // 租赁面积
    public void loadRentAreas() {
        final ApiService service = new ApiService();
        if (service.getAreaSections(1).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceFour().getAreasSection(params)
                    .enqueue(new BaseGroupCallBack<AreasSectionResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_RENT_AREAS;
                        }

                        @Override
                        public void onSuccess(AreasSectionResultBean agesSectionResult) {
                            // Unlike loadSaleAreas, this callback has no null check. The base
                            // success handling and the save always run with whatever
                            // getAreasSection returns.
                            super.onSuccess(agesSectionResult);
                            service.saveAreas(agesSectionResult.getAreasSection(), 1);
                        }
                    });
        }
    }

    // 出售朝向
    public void loadSaleDirections() {
        final ApiService service = new ApiService();
        // Directions are stored under key 0 here and key 1 in loadRentDirections. Both success
        // paths save without checking for null.
        if (service.getDirections(0).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceThree().getDirectSection(params)
                    .enqueue(new BaseGroupCallBack<DirectSectionResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_SALE_DIRECTIONS;
                        }

                        @Override
                        public void onSuccess(DirectSectionResultBean directSectionResult) {
                            super.onSuccess(directSectionResult);
                            service.saveDirections(directSectionResult.getDirectSection(), 0);
                        }
                    });
        }
    }

    // 租赁朝向
    public void loadRentDirections() {
        final ApiService service = new ApiService();
        if (service.getDirections(1).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceFour().getDirectSection(params)
                    .enqueue(new BaseGroupCallBack<DirectSectionResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_RENT_DIRECTIONS;
                        }

                        @Override
                        public void onSuccess(DirectSectionResultBean directSectionResult) {
                            super.onSuccess(directSectionResult);
                            service.saveDirections(directSectionResult.getDirectSection(), 1);
                        }
                    });
        }
    }

    // 出售户型配置
    public void loadSaleDecks() {
        final ApiService service = new ApiService();
        // Decks use the same keys as directions: 0 here with getServiceThree, and 1 in
        // loadRentDecks with getServiceFour.
        if (service.getDecks(0).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceThree().getDecksSection(params)
                    .enqueue(new BaseGroupCallBack<DecksSectionResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_SALE_DECKS;
                        }

                        @Override
                        public void onSuccess(DecksSectionResultBean decksSectionResult) {
                            super.onSuccess(decksSectionResult);
                            service.saveDecks(decksSectionResult.getDecks(), 0);
                        }
                    });
        }
    }

    // 获取房源特征
    public void loadHouseTags() {
        final ApiService service = new ApiService();
        // House tags are fetched through getTradeTags and stored under key 0. The success path has
        // no null check.
        if (service.getHouseTags(0).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceThree().getTradeTags(params)
                    .enqueue(new BaseGroupCallBack<HouseTagsResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_HOUSE_TAGS;
                        }

                        @Override
                        public void onSuccess(HouseTagsResultBean houseTagsResult) {
                            super.onSuccess(houseTagsResult);
                            service.saveHouseTags(houseTagsResult.getTagList(), 0);
                        }
                    });
        }
    }

    // 租赁户型配置
    public void loadRentDecks() {
        final ApiService service = new ApiService();
        // Key 1 counterpart of loadSaleDecks, fetched through getServiceFour.
        if (service.getDecks(1).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceFour()
                    .getDecksSection(params)
                    .enqueue(new BaseGroupCallBack<DecksSectionResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_RENT_DECKS;
                        }

                        @Override
                        public void onSuccess(DecksSectionResultBean decksSectionResult) {
                            super.onSuccess(decksSectionResult);
                            service.saveDecks(decksSectionResult.getDecks(), 1);
                        }
                    });
        }
    }

    // 出售房源户型类型
    public void loadSaleHouseTypes() {
        final ApiService service = new ApiService();
        // House types under key 0 come from the getServiceThree endpoint. Key 1 comes from
        // loadRentHouseTypes, and key 2 from loadDefaultHouseTypes.
        if (service.getHouseTypes(0).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceThree().getHouseTypes(params)
                    .enqueue(new BaseGroupCallBack<HouseTypesResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_SALE_HOUSE_TYPES;
                        }

                        @Override
                        public void onSuccess(HouseTypesResultBean decksSectionResult) {
                            super.onSuccess(decksSectionResult);
                            service.saveHouseTypes(decksSectionResult.getHouseTypes(), 0);
                        }
                    });
        }
    }

    // 默认房源户型类型
    public void loadDefaultHouseTypes() {
        final ApiService service = new ApiService();
        // No request and no callback are made here, so this method never adds a result to the
        // onResult count. It only writes a fixed list when key 2 is empty.
        if (service.getHouseTypes(2).size() == 0) {
            House_Type house_type1 = new House_Type();
            // Ids run 1 to 5 in the order the types are added to the list below.
            house_type1.setId((long) 1);
            house_type1.setName("住宅");
            House_Type house_type2 = new House_Type();
            house_type2.setId((long) 2);
            house_type2.setName("别墅");
            House_Type house_type3 = new House_Type();
            house_type3.setId((long) 3);
            house_type3.setName("商铺");
            House_Type house_type4 = new House_Type();
            house_type4.setId((long) 4);
            house_type4.setName("写字楼");
            House_Type house_type5 = new House_Type();
            house_type5.setId((long) 5);
            house_type5.setName("公寓");
            ArrayList<House_Type> house_types = new ArrayList<>();
            house_types.add(house_type1);
            house_types.add(house_type2);
            house_types.add(house_type3);
            house_types.add(house_type4);
            house_types.add(house_type5);
            // The five fixed types are saved under key 2 in a single call.
            service.saveHouseTypes(house_types, 2);
        }
    }

    // 租赁房源户型类型
    public void loadRentHouseTypes() {
        final ApiService service = new ApiService();
        if (service.getHouseTypes(1).size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceFour()
                    .getHouseTypes(params)
                    .enqueue(new BaseGroupCallBack<HouseTypesResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_RENT_HOUSE_TYPES;
                        }

                        @Override
                        public void onSuccess(HouseTypesResultBean decksSectionResult) {
                            super.onSuccess(decksSectionResult);
                            service.saveHouseTypes(decksSectionResult.getHouseTypes(), 1);
                        }
                    });
        }
    }

    // 出租方式
    public void loadLeaseWays() {
        final ApiService service = new ApiService();
        // Lease ways are stored without a key and requested through getServiceFour.
        if (service.getLeaseWays().size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceFour()
                    .getLeaseWays(params)
                    .enqueue(new BaseGroupCallBack<LeaseWayResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_LEASE_WAYS;
                        }

                        @Override
                        public void onSuccess(LeaseWayResultBean rsp) {
                            super.onSuccess(rsp);
                            service.saveLeaseWays(rsp.getLeaseWays());
                        }
                    });
        }
    }

    public void startBackgroundSync() {
        // initSortOptions runs on a new plain thread, with no callback. It does not report to
        // onResult, and the caller does not wait for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataPreloader.initSortOptions();
            }
        }).start();
    }

    // 按揭贷款利率
    public void loadBorrowRates() {
        final ApiService service = new ApiService();
        // Borrow rates and the next two lists are stored without a key. They are requested through
        // getServiceTwo and saved without a null check.
        if (service.getBorrowRates().size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceTwo()
                    .getBorrowRates(params)
                    .enqueue(new BaseGroupCallBack<BorrowRateResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_BORROW_RATES;
                        }

                        @Override
                        public void onSuccess(BorrowRateResultBean rsp) {
                            super.onSuccess(rsp);
                            service.saveBorrowRates(rsp.getBorrowRates());
                        }
                    });
        }
    }

    // 获取开通城市
    public void loadOpenCities() {
        final ApiService service = new ApiService();
        if (service.getOpenCities().size() == 0) {
            // This is the only request in the class sent with a plain BaseRequest instead of a
            // CityBean.
            BaseRequest params = new BaseRequest();
            SharedApplication.getServiceTwo()
                    .getOpenCities(params)
                    .enqueue(new BaseGroupCallBack<OpenCitiesResultBean>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_OPEN_CITIES;
                        }

                        @Override
                        public void onSuccess(OpenCitiesResultBean rsp) {
                            super.onSuccess(rsp);
                            service.saveOpenCities(rsp.getCities());
                        }
                    });
        }
    }

    // 代理费率
    public void loadAgencyFeeRates() {
        final ApiService service = new ApiService();
        if (service.getAgencyFeeRates().size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceTwo()
                    .getAgencyFeeRates(params)
                    .enqueue(new BaseGroupCallBack<AgencyFeeRateResult>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_AGENCY_FEE_RATES;
                        }

                        @Override
                        public void onSuccess(AgencyFeeRateResult rsp) {
                            super.onSuccess(rsp);
                            service.saveAgencyFeeRates(rsp.getCompanies());
                        }
                    });
        }
    }

    /**
     * 获取价格区间
     */
    public void loadPriceSections() {
        final ApiService service = new ApiService();
        // Building prices are a separate cache from the keyed price sections that loadSalePrices
        // and loadRentPrices fill, and they come from getServiceSix.
        if (service.getBuildingPrices().size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceSix()
                    .getPricesSection(params)
                    .enqueue(new BaseGroupCallBack<PricesSectionResult>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_PRICES_SECTION;
                        }

                        @Override
                        public void onSuccess(PricesSectionResult rsp) {
                            super.onSuccess(rsp);
                            // The response list is passed to saveBuildingPrices without a null
                            // check.
                            service.saveBuildingPrices(rsp.getPricesSection());
                        }
                    });
        }
    }

    /**
     * 获取建筑类型
     */
    public void loadBuildingTypes() {
        final ApiService service = new ApiService();
        if (service.getBuildingTypes().size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceSix()
                    .getBuildingTypes(params)
                    .enqueue(new BaseGroupCallBack<BuildingTypesResult>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_BUILDING_TYPES;
                        }

                        @Override
                        public void onSuccess(BuildingTypesResult rsp) {
                            // The base success handling runs before the null check, so the request
                            // is reported as a success even when getHouseTypes is null. Only the
                            // save is skipped in that case.
                            super.onSuccess(rsp);
                            if (rsp.getHouseTypes() != null) {
                                service.saveBuildingTypes(rsp.getHouseTypes());
                            }
                        }
                    });
        }
    }

    /**
     * 学校类型
     */
    public void loadSchoolTypes() {
        final ApiService service = new ApiService();
        if (service.getSchoolTypes().size() == 0) {
            CityBean params = new CityBean();
            SharedApplication.getServiceSeven()
                    .getSchoolType(params)
                    .enqueue(new BaseGroupCallBack<SchoolTypeResult>(this) {
                        @Override
                        public int getResultCode() {
                            return REQUEST_SCHOOL_TYPES;
                        }

                        @Override
                        public void onSuccess(SchoolTypeResult rsp) {
                            // Uses getServiceSeven. A null types list sends the call to onError
                            // instead of reporting success.
                            if (rsp.getTypes() != null) {
                                super.onSuccess(rsp);
                                service.saveSchoolTypes(rsp.getTypes());
                            } else {
                                onError("");
                            }
                        }
                    });
        }
    }

    /**
     * 每一个接口被调用结束之后的操作
     */
    @Override
    public synchronized void onResult(BaseGroupCallBack.CallResult result) {
        // Synchronized because callbacks may arrive from different threads. The add and the size
        // check must happen together, or two results could both see a count other than 19 and the
        // notification could be missed.
        pendingResults.add(result);
        DebugLog.debug("loader", "接口:" + result.code + "/ 状态：" + result.status + "/ 数量" + pendingResults.size());
        // The check is for equality, so the listener fires once, when the 19th result arrives, and
        // later results only grow the list. If cached data means fewer than 19 requests are made,
        // the listener is never called. Board results for several regions can push the count past
        // 19 with results still outstanding.
        if (pendingResults.size() == 19) {
            // The list handed over is pendingResults itself, so any results that arrive later are
            // appended to the same list the listener received.
            listener.onAllResultsReady(pendingResults);
        }
    }

    // 收到19个接口结果之后，本监听器会被调用
    interface ResultsListener {
        // 收到19个接口结果之后，本函数会被调用
        public void onAllResultsReady(ArrayList<BaseGroupCallBack.CallResult> results);
    }

}
