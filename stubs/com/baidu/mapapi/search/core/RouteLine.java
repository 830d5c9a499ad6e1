// Stand-in for the Baidu Map SDK (the real one needs native libraries): a planned route.
package com.baidu.mapapi.search.core;

import java.util.List;

/**
 * A route: its start, end, steps, length in metres and time in seconds.
 */
public class RouteLine<T extends RouteStep> {

    private RouteNode starting;
    private RouteNode terminal;
    private List<T> steps;
    private int distance;
    private int duration;

    protected RouteLine() {
    }

    /** Fills the route, as the stand-in's route search plans it. */
    protected void set(RouteNode starting, RouteNode terminal, List<T> steps, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
