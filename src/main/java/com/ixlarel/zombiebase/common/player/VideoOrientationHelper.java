/*
 * Manages screen orientation for a video player activity by combining a manual toggle with the
 * rotation sensor. switchOrientation locks portrait or landscape and records that the user chose
 * it. The OrientationEventListener then watches the device angle; once the device has matched the
 * lock and is turned back, control returns to the user's rotation setting. The listener acts only
 * while system auto-rotate is on. The activity must forward onConfigurationChanged so the system
 * bars follow orientation, and must call release to restore portrait and stop the sensor.
 */
package com.ixlarel.zombiebase.common.player;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

public class VideoOrientationHelper {

    /**
     * USER_* means the user locked an orientation that the device has not yet matched, and
     * AUTO_SENSOR_* means it has. FULL_SENSOR, which is also the field's initial 0, makes the
     * sensor callback ignore every angle.
     */
    private static final int USER_PORTRAIT = 1;
    private static final int USER_LANDSCAPE = 2;
    private static final int AUTO_SENSOR_PORTRAIT = 3;
    private static final int AUTO_SENSOR_LANDSCAPE = 4;
    private static final int FULL_SENSOR = 0;

    private Activity activity;
    private OrientationEventListener orientationEventListener;
    private ContentResolver contentResolver;
    private int currentOrientationConfig;

    public VideoOrientationHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        this.contentResolver = activity.getContentResolver();
        // USER lets orientation follow the sensor as far as the user's rotation setting allows.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        // SENSOR_DELAY_GAME delivers frequent updates; repeated readings of the same angle leave
        // the state unchanged after the first.
        orientationEventListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_GAME) {
            @Override
            public void onOrientationChanged(int orientation) {
                VideoOrientationHelper.this.onOrientationChanged(orientation);
            }
        };
        orientationEventListener.enable();
    }

    private void onOrientationChanged(int orientation) {
        if (!autoRotateOn() || currentOrientationConfig == FULL_SENSOR) return;
        int left = 45;
        int right = 315;
        // Angles 45–134 are right landscape and 225–314 are left landscape. Angles 135–224 are
        // upside-down portrait and are ignored. Everything else, including 0–44, 315–359 and the
        // -1 reported when the device lies flat, is treated as portrait.
        if (orientation >= left && orientation < right) {
            if (orientation >= left && orientation < 135) {//右横屏
                rightLandscape();
            } else if (orientation >= 135 && orientation < 225) {//反相竖屏
            } else if (orientation >= 225 && orientation < 315) {//左横屏
                leftLandscape();
            }
        } else {//竖屏
            portrait();
        }
    }

    private boolean autoRotateOn() {
        return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * After a portrait lock, the first upright reading marks it matched; after a matched landscape
     * lock, turning upright hands orientation back to the sensor.
     */
    private void portrait() {
        if (currentOrientationConfig == USER_PORTRAIT) {
            currentOrientationConfig = AUTO_SENSOR_PORTRAIT;
        } else if (currentOrientationConfig == AUTO_SENSOR_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            currentOrientationConfig = FULL_SENSOR;
        }
    }

    /**
     * Only a matched lock is released here; USER_LANDSCAPE stays put, so a landscape lock is
     * confirmed only by left landscape.
     */
    private void rightLandscape() {
        if (currentOrientationConfig == AUTO_SENSOR_PORTRAIT || currentOrientationConfig == AUTO_SENSOR_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            currentOrientationConfig = FULL_SENSOR;
        }
    }

    /**
     * For example, tapping switch while in portrait gives USER_LANDSCAPE, an angle of 270 gives
     * AUTO_SENSOR_LANDSCAPE, and an angle of 0 then requests USER and sets FULL_SENSOR.
     */
    private void leftLandscape() {
        if (currentOrientationConfig == USER_LANDSCAPE) {
            currentOrientationConfig = AUTO_SENSOR_LANDSCAPE;
        } else if (currentOrientationConfig == AUTO_SENSOR_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            currentOrientationConfig = FULL_SENSOR;
        }
    }


    /**
     * Leaves the activity locked in portrait; a second call skips the listener because the field
     * has been nulled.
     */
    public void release() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }

    /**
     * Sets the state before requesting the new orientation; an undefined or square configuration
     * leaves everything unchanged.
     */
    public void switchOrientation() {
        int currentOrientation = getCurrentOrientation();
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            currentOrientationConfig = USER_LANDSCAPE;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentOrientationConfig = USER_PORTRAIT;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public int getCurrentOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * FLAG_FULLSCREEN is added only for landscape; it is cleared in release, not here.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        updateVisibility();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void updateVisibility() {
        // Toggle the nav bar, the status bar and immersive mode.
        int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
        // XOR flips each flag, so every call inverts bar visibility: shown bars become hidden, and
        // the next call shows them again.
        uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }


}
