// Stand-in for the Baidu Map SDK (the real one needs native libraries): a walking route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.search.core.RouteStep;

/**
 * A walking route of {@link WalkingRouteLine.WalkingStep}s.
 */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    WalkingRouteLine() {
    }

    /** The straight way from one end to the other at this speed (metres a second). */
    static WalkingRouteLine straight(PlanNode from, PlanNode to, double speed) {
        WalkingStep step = new WalkingStep();
        step.setWayPoints(java.util.Arrays.asList(from.location, to.location));
        RouteNode starting = new RouteNode();
        starting.setLocation(from.location);
        RouteNode terminal = new RouteNode();
        terminal.setLocation(to.location);
        int distance = (int) Math.round(DistanceUtil.getDistance(from.location, to.location));
        WalkingRouteLine line = new WalkingRouteLine();
        line.set(starting, terminal, java.util.Collections.singletonList(step), distance, (int) Math.round(distance / speed));
        return line;
    }

    /** A step of a walking route. */
    public static class WalkingStep extends RouteStep {

        WalkingStep() {
        }
    }
}
