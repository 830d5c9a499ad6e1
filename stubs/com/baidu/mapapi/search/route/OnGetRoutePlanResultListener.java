// Stand-in for the Baidu Map SDK (the real one needs native libraries): the route search callback (SDK 4.x shape).
package com.baidu.mapapi.search.route;

/**
 * Told the answers of a {@link RoutePlanSearch}.
 */
public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetMassTransitRouteResult(MassTransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetIndoorRouteResult(IndoorRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
