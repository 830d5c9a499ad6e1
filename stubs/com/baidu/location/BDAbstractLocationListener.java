// Stand-in for the Baidu location SDK: called members only.
package com.baidu.location;

/** The newer SDK's listener base: only the location is required. */
public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);

    @Override
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
