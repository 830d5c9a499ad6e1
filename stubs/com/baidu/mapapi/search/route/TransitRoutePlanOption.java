// Stand-in for the Baidu Map SDK (the real one needs native libraries): a public-transport route request.
package com.baidu.mapapi.search.route;

/**
 * From where to where, in which city, a public-transport route is asked for.
 */
public class TransitRoutePlanOption {

    public PlanNode mFrom;
    public PlanNode mTo;
    public String mCityName;

    public TransitRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    public TransitRoutePlanOption city(String city) {
        mCityName = city;
        return this;
    }
}
