// Stand-in for the Baidu Map SDK (the real one needs native libraries): a driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

/**
 * A driving route of {@link DrivingRouteLine.DrivingStep}s.
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine() {
    }

    /** A step of a driving route. */
    public static class DrivingStep extends RouteStep {

        DrivingStep() {
        }
    }
}
