// Stand-in for the Baidu location SDK (the real one needs native libraries): the location callback (SDK 7.x shape).
package com.baidu.location;

/**
 * Receives the fixes of a {@link LocationClient} on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
