// Stand-in for spinytech ModularizationArchitecture (macore): the application base and its static instance only.
package com.spinytech.macore;

import android.app.Application;

/**
 * Application base of the router library; keeps the running application for
 * {@link #getMaApplication()}.
 */
public abstract class MaApplication extends Application {

    private static MaApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /** The application created in this process, or null before its onCreate. */
    public static MaApplication getMaApplication() {
        return sInstance;
    }
}
