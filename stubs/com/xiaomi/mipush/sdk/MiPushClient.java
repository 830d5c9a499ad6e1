// Stand-in for the Xiaomi MiPush SDK: registers at once with an id made on this device and sends nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Push client. {@link #registerPush(Context, String, String)} remembers the app id and key and
 * gives this install a registration id, read back with {@link #getRegId(Context)}.
 */
public class MiPushClient {

    private static String appId;
    private static String appKey;
    private static String regId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        regId = UUID.nameUUIDFromBytes((appId + ":" + context.getPackageName() + ":" + device).getBytes()).toString();
    }

    /** The registration id, or null before registerPush. */
    public static String getRegId(Context context) {
        return regId;
    }
}
