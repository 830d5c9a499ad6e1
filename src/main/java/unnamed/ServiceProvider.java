/*
 * Holds seven static getters, each requesting one reference data interface from ApiFactory.create
 * on every call, with no caching here. They cover the same interfaces as SharedApplication's
 * getters, plus NewHouseApi.
 */
package unnamed;

/**
 * Static access to the reference data APIs that DataPreloader loads from.
 */
public class ServiceProvider {

    public static BasicApi basicService() {
        return ApiFactory.create(BasicApi.class);
    }

    public static TradeApi saleService() {
        return ApiFactory.create(TradeApi.class);
    }

    public static LeaseStatsApi rentService() {
        return ApiFactory.create(LeaseStatsApi.class);
    }

    public static NewHouseApi newHouseService() {
        return ApiFactory.create(NewHouseApi.class);
    }

    public static BuildingApi buildingService() {
        return ApiFactory.create(BuildingApi.class);
    }

    public static SchoolApi schoolService() {
        return ApiFactory.create(SchoolApi.class);
    }

    public static SubwayApi subwayService() {
        return ApiFactory.create(SubwayApi.class);
    }
}
