// Stand-in for the Baidu Map SDK (the real one needs native libraries): a walking route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

/**
 * A walking route of {@link WalkingRouteLine.WalkingStep}s.
 */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    WalkingRouteLine() {
    }

    /** A step of a walking route. */
    public static class WalkingStep extends RouteStep {

        WalkingStep() {
        }
    }
}
