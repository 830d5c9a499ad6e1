// Stand-in for the Baidu panorama SDK (the real one needs native libraries): records the listener and reports success.
package com.baidu.lbsapi;

import android.content.Context;

/**
 * Panorama SDK manager. {@link #init(MKGeneralListener)} always succeeds: it tells the listener
 * state 0 (key accepted) and returns true.
 */
public class BMapManager {

    private final Context context;
    private MKGeneralListener listener;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(MKGeneralListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onGetPermissionState(0);
        }
        return true;
    }
}
