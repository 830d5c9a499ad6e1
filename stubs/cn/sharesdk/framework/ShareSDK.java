// Stand-in for ShareSDK: initialisation does nothing, since no share service is reached.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Entry point of the share SDK.
 */
public class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    /** The share target of that name. */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
