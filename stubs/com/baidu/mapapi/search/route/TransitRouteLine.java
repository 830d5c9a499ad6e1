// Stand-in for the Baidu Map SDK (the real one needs native libraries): a public-transport route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineData;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A public-transport route of {@link TransitRouteLine.TransitStep}s.
 */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    TransitRouteLine() {
    }

    /**
     * The quickest ride on one bus line direction of the city (BusLineData) that stops within near
     * metres of both ends, getting on before getting off: walk (1.2 m/s) to the stop, ride (5 m/s)
     * through its stops, walk on to the end. Null when no line passes near both.
     */
    static TransitRouteLine onBusLine(PlanNode from, PlanNode to, String city, double near) {
        TransitRouteLine best = null;
        for (BusLineResult line : BusLineData.get().directions(city)) {
            List<BusLineResult.BusStation> stations = line.getStations();
            for (int on = 0; on < stations.size(); on++) {
                for (int off = on + 1; off < stations.size(); off++) {
                    LatLng board = stations.get(on).getLocation();
                    LatLng alight = stations.get(off).getLocation();
                    double walkOn = DistanceUtil.getDistance(from.location, board);
                    double walkOff = DistanceUtil.getDistance(alight, to.location);
                    if (walkOn > near || walkOff > near) {
                        continue;
                    }
                    List<LatLng> stops = new ArrayList<LatLng>();
                    double ride = 0;
                    for (int i = on; i <= off; i++) {
                        stops.add(stations.get(i).getLocation());
                        ride += i > on ? DistanceUtil.getDistance(stations.get(i - 1).getLocation(), stations.get(i).getLocation()) : 0;
                    }
                    int duration = (int) Math.round((walkOn + walkOff) / 1.2 + ride / 5);
                    if (best == null || duration < best.getDuration()) {
                        List<TransitStep> steps = Arrays.asList(
                                step(Arrays.asList(from.location, board), "步行到" + stations.get(on).getTitle()),
                                step(stops, "乘坐" + line.getBusLineName() + "，经过" + (off - on) + "站，到达"
                                        + stations.get(off).getTitle()),
                                step(Arrays.asList(alight, to.location), "步行到终点"));
                        best = new TransitRouteLine();
                        best.set(node(from.location), node(to.location), steps,
                                (int) Math.round(walkOn + ride + walkOff), duration);
                    }
                }
            }
        }
        return best;
    }

    private static TransitStep step(List<LatLng> points, String instructions) {
        TransitStep step = new TransitStep();
        step.setWayPoints(points);
        step.instructions = instructions;
        return step;
    }

    private static RouteNode node(LatLng location) {
        RouteNode node = new RouteNode();
        node.setLocation(location);
        return node;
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
