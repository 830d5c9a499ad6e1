package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.meldezo.MyApplication;

import java.util.UUID;

/**
 * Device facts: screen size, status bar height, dp conversion and the ids that name this install.
 */
public class DeviceUtil {

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth() {
        return getScreenSize(MyApplication.getInstance())[0];
    }

    public static int getStatusBarHeight() {
        Context context = MyApplication.getInstance();
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The Android id of the device, or else a random id kept in the "device" preferences, so the
     * value stays the same for this install.
     */
    public static String getDeviceId() {
        Context context = MyApplication.getInstance();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The client id that the welcome screen saved, or the device id before it has. */
    public static String getClientId() {
        String clientId = MyApplication.getInstance().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE)
                .getString("ClientId", "");
        return TextUtils.isEmpty(clientId) ? getDeviceId() : clientId;
    }

    /** Devices before API 11 have no View.setAlpha. */
    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }
}
