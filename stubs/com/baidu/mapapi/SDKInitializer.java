// Stand-in for the Baidu Map SDK (the real one needs native libraries): records what it is given and reports success.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Start-up entry of the map SDK. Remembers the application context and the coordinate type.
 */
public class SDKInitializer {

    private static Context context;
    private static CoordType coordType;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setCoordType(CoordType coordType) {
        SDKInitializer.coordType = coordType;
    }

    /** Stand-in internal: the context given to {@link #initialize(Context)}, null before. */
    public static Context applicationContext() {
        return context;
    }
}
