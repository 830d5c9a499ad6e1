// Stand-in for the Baidu Map SDK (the real one needs native libraries): a walking route request.
package com.baidu.mapapi.search.route;

/**
 * From where to where a walking route is asked for.
 */
public class WalkingRoutePlanOption {

    public PlanNode mFrom;
    public PlanNode mTo;

    public WalkingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
