// Stand-in for the Baidu Map SDK (the real one needs native libraries): something drawn on a map.
package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * An overlay a {@link BaiduMap} holds since {@link BaiduMap#addOverlay(OverlayOptions)}; changes
 * redraw the map, {@link #remove()} takes it off.
 */
public abstract class Overlay {

    BaiduMap map;
    Bundle extraInfo;
    int zIndex;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    /** Tells the owning map to redraw. */
    void changed() {
        if (map != null) {
            map.overlaysChanged();
        }
    }
}
