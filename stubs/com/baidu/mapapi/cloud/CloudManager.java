// Stand-in for the Baidu Map SDK (the real one needs native libraries): the cloud search manager.
package com.baidu.mapapi.cloud;

/**
 * The cloud-search singleton; the code only releases it, and the stand-in holds nothing.
 */
public class CloudManager {

    private static final CloudManager INSTANCE = new CloudManager();

    private CloudManager() {
    }

    public static CloudManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
