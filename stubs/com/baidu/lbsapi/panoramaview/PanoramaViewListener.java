// Stand-in for the Baidu panorama SDK (the real one needs native libraries): the panorama callbacks.
package com.baidu.lbsapi.panoramaview;

/**
 * Told how loading a panorama goes (the SDK calls from its own thread, the stand-in from the main one).
 */
public interface PanoramaViewListener {

    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String description);

    void onLoadPanoramaError(String error);

    void onDescriptionLoadEnd(String description);

    void onMessage(String message, int type);

    void onCustomMarkerClick(String key);
}
