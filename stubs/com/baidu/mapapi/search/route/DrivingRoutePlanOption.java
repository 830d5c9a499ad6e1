// Stand-in for the Baidu Map SDK (the real one needs native libraries): a driving route request.
package com.baidu.mapapi.search.route;

/**
 * From where to where a driving route is asked for.
 */
public class DrivingRoutePlanOption {

    public PlanNode mFrom;
    public PlanNode mTo;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
