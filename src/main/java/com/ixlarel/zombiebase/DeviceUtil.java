package com.ixlarel.zombiebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.spinytech.macore.MaApplication;

import java.util.UUID;

/**
 * Screen size in pixels, dip conversion and the id that names this install.
 */
public class DeviceUtil {

    /** Screen width in pixels, set by {@link #initScreenParams(Resources)}. */
    public static int screenWidthValue;

    public static int nScreenWidth;

    public static int nScreenHeight;

    /** Reads the screen size; the application calls it once at start. */
    public static void initScreenParams(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        nScreenWidth = metrics.widthPixels;
        nScreenHeight = metrics.heightPixels;
        screenWidthValue = metrics.widthPixels;
    }

    public static int getNScreenWidth() {
        return nScreenWidth;
    }

    public static int getNScreenHeight() {
        return nScreenHeight;
    }

    /** Pixels for the given dip, rounded to the nearest pixel. */
    public static int getPixelFromDip(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return getPixelFromDip(context, dip);
    }

    /** A random id made on first use and kept in the "device" preferences, so it stays the same for this install. */
    public static String getUuid() {
        SharedPreferences prefs = MaApplication.getMaApplication().getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
