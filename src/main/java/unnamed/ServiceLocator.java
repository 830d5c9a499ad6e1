/*
 * Gathers static getters, each of which calls ApiFactory.create for one API interface on every
 * call. Several getters share an interface under different names, so callers using different names
 * still reach the same interface type. Nothing is cached here, so any reuse between calls depends
 * on ApiFactory.create.
 */
package unnamed;

/**
 * Static access to the API interfaces; each getter returns the {@link ApiFactory} proxy of the
 * interface its callers reach.
 */
public class ServiceLocator {

    /**
     * getServiceOne, getService, getHouseApi, getNewHouseService and getMapHouseService all
     * request MainApi and differ only in name.
     */
    public static MainApi getServiceOne() {
        return ApiFactory.create(MainApi.class);
    }

    public static MainApi getService() {
        return ApiFactory.create(MainApi.class);
    }

    public static MainApi getHouseApi() {
        return ApiFactory.create(MainApi.class);
    }

    public static MainApi getNewHouseService() {
        return ApiFactory.create(MainApi.class);
    }

    /**
     * getServiceTwo requests BasicApi, the same interface as getLoginService, getCustomerService,
     * getFeedbackService and getVersionService further down.
     */
    public static BasicApi getServiceTwo() {
        return ApiFactory.create(BasicApi.class);
    }

    public static NewHouseApi getServiceFive() {
        return ApiFactory.create(NewHouseApi.class);
    }

    /**
     * getServiceFive and getHouseLayoutService both request NewHouseApi, and getServiceSeven and
     * getWebMapService below both request SchoolApi.
     */
    public static NewHouseApi getHouseLayoutService() {
        return ApiFactory.create(NewHouseApi.class);
    }

    public static SchoolApi getServiceSeven() {
        return ApiFactory.create(SchoolApi.class);
    }

    public static SchoolApi getWebMapService() {
        return ApiFactory.create(SchoolApi.class);
    }

    public static StoreApi getServiceTen() {
        return ApiFactory.create(StoreApi.class);
    }

    /**
     * getServiceEleven, getUserService and getAccountService all request UserApi.
     */
    public static UserApi getServiceEleven() {
        return ApiFactory.create(UserApi.class);
    }

    public static UserApi getUserService() {
        return ApiFactory.create(UserApi.class);
    }

    public static UserApi getAccountService() {
        return ApiFactory.create(UserApi.class);
    }

    public static HousePriceApi getServiceTwelve() {
        return ApiFactory.create(HousePriceApi.class);
    }

    public static PublishApi getServiceFourteen() {
        return ApiFactory.create(PublishApi.class);
    }

    public static MessageApi getServiceFifteen() {
        return ApiFactory.create(MessageApi.class);
    }

    public static FileDownloadApi getServiceSixteen() {
        return ApiFactory.create(FileDownloadApi.class);
    }

    /**
     * getServiceSixteen and this getter both request FileDownloadApi.
     */
    public static FileDownloadApi getDownloadService() {
        return ApiFactory.create(FileDownloadApi.class);
    }

    /**
     * getServiceSeventeen, getCustService and getCustInfoService all request CustomerPackageApi.
     */
    public static CustomerPackageApi getServiceSeventeen() {
        return ApiFactory.create(CustomerPackageApi.class);
    }

    public static CustomerPackageApi getCustService() {
        return ApiFactory.create(CustomerPackageApi.class);
    }

    public static CustomerPackageApi getCustInfoService() {
        return ApiFactory.create(CustomerPackageApi.class);
    }

    public static HouseRequestApi getReqService() {
        return ApiFactory.create(HouseRequestApi.class);
    }

    public static TradeApi getTradeService() {
        return ApiFactory.create(TradeApi.class);
    }

    public static LeaseStatsApi getLeaseService() {
        return ApiFactory.create(LeaseStatsApi.class);
    }

    public static BasicApi getLoginService() {
        return ApiFactory.create(BasicApi.class);
    }

    public static BasicApi getCustomerService() {
        return ApiFactory.create(BasicApi.class);
    }

    public static BasicApi getFeedbackService() {
        return ApiFactory.create(BasicApi.class);
    }

    public static BasicApi getVersionService() {
        return ApiFactory.create(BasicApi.class);
    }

    public static MainApi getMapHouseService() {
        return ApiFactory.create(MainApi.class);
    }

    public static BuildingApi getServiceSix() {
        return ApiFactory.create(BuildingApi.class);
    }

    /**
     * getServiceNine, getBrokerService and getApiService all request BrokerApi.
     */
    public static BrokerApi getServiceNine() {
        return ApiFactory.create(BrokerApi.class);
    }

    public static BrokerApi getBrokerService() {
        return ApiFactory.create(BrokerApi.class);
    }

    public static BrokerApi getApiService() {
        return ApiFactory.create(BrokerApi.class);
    }

    public static EncyclopediaApi getServiceEighteen() {
        return ApiFactory.create(EncyclopediaApi.class);
    }

    /**
     * getServiceEighteen and getArticleService both request EncyclopediaApi.
     */
    public static EncyclopediaApi getArticleService() {
        return ApiFactory.create(EncyclopediaApi.class);
    }
}
