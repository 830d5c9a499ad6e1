// Stand-in for the Baidu Map SDK (the real one needs native libraries): the description of an overlay.
package com.baidu.mapapi.map;

/**
 * Options from which {@link BaiduMap#addOverlay(OverlayOptions)} makes an {@link Overlay}.
 */
public abstract class OverlayOptions {

    OverlayOptions() {
    }

    /** Makes the overlay these options describe. */
    abstract Overlay createOverlay();
}
