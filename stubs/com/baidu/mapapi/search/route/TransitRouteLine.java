// Stand-in for the Baidu Map SDK (the real one needs native libraries): a public-transport route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

/**
 * A public-transport route of {@link TransitRouteLine.TransitStep}s.
 */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    TransitRouteLine() {
    }

    /** A step of a public-transport route, with its spoken instruction. */
    public static class TransitStep extends RouteStep {

        private String instructions;

        TransitStep() {
        }

        public String getInstructions() {
            return instructions;
        }
    }
}
