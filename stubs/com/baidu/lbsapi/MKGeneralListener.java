// Stand-in for the Baidu panorama SDK (the real one needs native libraries): the key-check callback.
package com.baidu.lbsapi;

/**
 * Told the result of the key check that {@link BMapManager#init(MKGeneralListener)} starts; 0 means success.
 */
public interface MKGeneralListener {
    void onGetPermissionState(int iError);
}
