// Stand-in for the Baidu Map SDK (the real one needs native libraries): a driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.search.core.RouteStep;

/**
 * A driving route of {@link DrivingRouteLine.DrivingStep}s.
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine() {
    }

    /** The straight way from one end to the other at this speed (metres a second). */
    static DrivingRouteLine straight(PlanNode from, PlanNode to, double speed) {
        DrivingStep step = new DrivingStep();
        step.setWayPoints(java.util.Arrays.asList(from.location, to.location));
        RouteNode starting = new RouteNode();
        starting.setLocation(from.location);
        RouteNode terminal = new RouteNode();
        terminal.setLocation(to.location);
        int distance = (int) Math.round(DistanceUtil.getDistance(from.location, to.location));
        DrivingRouteLine line = new DrivingRouteLine();
        line.set(starting, terminal, java.util.Collections.singletonList(step), distance, (int) Math.round(distance / speed));
        return line;
    }

    /** A step of a driving route. */
    public static class DrivingStep extends RouteStep {

        DrivingStep() {
        }
    }
}
