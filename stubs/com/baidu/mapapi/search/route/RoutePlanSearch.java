// Stand-in for the Baidu Map SDK (the real one needs native libraries): the route search, with no road data.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Plans routes. The stand-in has no road data and the app's server has no route endpoint: a
 * walking or driving request that is taken (both ends given) answers, through the listener on the
 * main thread, one route straight from start to end (walking at 1.2 m/s, driving at 8 m/s); a
 * transit one (a city given too) a ride on a bus line of the stand-in's line data
 * (search/busline/buslines.json) that stops within {@link #NEAR} metres of both ends, or
 * RESULT_NOT_FOUND when none does. One not taken returns false.
 */
public class RoutePlanSearch {

    /** How far from a stop a transit route walks, in metres. */
    static final double NEAR = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option == null || !located(option.mFrom) || !located(option.mTo)) {
            return false;
        }
        final DrivingRouteLine line = DrivingRouteLine.straight(option.mFrom, option.mTo, 8.0);
        return answer(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener target = listener;
                if (target != null) {
                    target.onGetDrivingRouteResult(new DrivingRouteResult(java.util.Collections.singletonList(line)));
                }
            }
        });
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        if (option == null || !located(option.mFrom) || !located(option.mTo)
                || option.mCityName == null || option.mCityName.isEmpty()) {
            return false;
        }
        final TransitRouteLine line = TransitRouteLine.onBusLine(option.mFrom, option.mTo, option.mCityName, NEAR);
        return answer(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener target = listener;
                if (target != null) {
                    target.onGetTransitRouteResult(line == null ? new TransitRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND)
                            : new TransitRouteResult(java.util.Collections.singletonList(line)));
                }
            }
        });
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || !located(option.mFrom) || !located(option.mTo)) {
            return false;
        }
        final WalkingRouteLine line = WalkingRouteLine.straight(option.mFrom, option.mTo, 1.2);
        return answer(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener target = listener;
                if (target != null) {
                    target.onGetWalkingRouteResult(new WalkingRouteResult(java.util.Collections.singletonList(line)));
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private boolean answer(Runnable callback) {
        if (destroyed) {
            return false;
        }
        mainHandler.post(callback);
        return true;
    }

    private static boolean located(PlanNode node) {
        return node != null && node.location != null;
    }
}
