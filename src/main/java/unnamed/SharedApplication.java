/*
 * Holds six static getters, each calling ApiFactory.create for one interface per call.
 * getServiceTwo, getServiceSix and getServiceSeven match ServiceLocator's getters of those names
 * and request the same interfaces.
 */
package unnamed;

/**
 * Static access to the reference data APIs that ReferenceDataLoader loads from.
 */
public class SharedApplication {

    public static BasicApi getServiceTwo() {
        return ApiFactory.create(BasicApi.class);
    }

    public static TradeApi getServiceThree() {
        return ApiFactory.create(TradeApi.class);
    }

    public static LeaseStatsApi getServiceFour() {
        return ApiFactory.create(LeaseStatsApi.class);
    }

    public static BuildingApi getServiceSix() {
        return ApiFactory.create(BuildingApi.class);
    }

    public static SchoolApi getServiceSeven() {
        return ApiFactory.create(SchoolApi.class);
    }

    public static SubwayApi getServiceEight() {
        return ApiFactory.create(SubwayApi.class);
    }
}
