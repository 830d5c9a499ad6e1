// Stand-in for the Baidu panorama SDK (the real one needs native libraries): the street-view panel, a placeholder renderer.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows the street panorama at a point as a placeholder: a plain background with the point and
 * the heading written on it. {@link #setPanorama(double, double)} reports begin, then end with a
 * short JSON description of the point, or an error when the point is no place on earth (out of
 * range, or 0,0 as missing values give); the stand-in calls back on the main thread (the SDK
 * calls from its own thread).
 */
public class PanoramaView extends FrameLayout {

    /** Image quality levels. */
    public enum ImageDefinition {
        ImageDefinitionLow, ImageDefinitionMiddle, ImageDefinitionHigh
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView placeholder;
    private PanoramaViewListener listener;
    private ImageDefinition imageLevel = ImageDefinition.ImageDefinitionMiddle;
    private double longitude;
    private double latitude;
    private float heading;
    private boolean loaded;
    private boolean destroyed;

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF5F7A8C);
        placeholder = new TextView(context);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
        if (level != null) {
            imageLevel = level;
        }
    }

    /** Loads the panorama at a point given as longitude, latitude (BD-09). */
    public void setPanorama(final double longitude, final double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        loaded = false;
        final boolean valid = !(longitude == 0 && latitude == 0)
                && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PanoramaViewListener target = listener;
                if (target == null || destroyed) {
                    return;
                }
                target.onLoadPanoramaBegin();
                if (valid) {
                    loaded = true;
                    showPlaceholder();
                    target.onLoadPanoramaEnd("{\"X\":" + longitude + ",\"Y\":" + latitude + "}");
                } else {
                    target.onLoadPanoramaError("no panorama at " + latitude + "," + longitude);
                }
            }
        });
    }

    /** Turns the view to a heading in degrees clockwise from north. */
    public void setPanoramaHeading(float heading) {
        this.heading = ((heading % 360) + 360) % 360;
        showPlaceholder();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private void showPlaceholder() {
        if (loaded) {
            placeholder.setText("全景 " + latitude + "," + longitude + " 朝向 " + Math.round(heading) + "°");
        }
    }
}
