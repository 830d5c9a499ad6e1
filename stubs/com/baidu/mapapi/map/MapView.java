// Stand-in for the Baidu Map SDK (the real one needs native libraries): the map view, a placeholder renderer.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A view that shows its {@link BaiduMap} as a placeholder: a plain background, lines and the
 * my-location dot drawn on it, each visible marker as a small clickable label (the texts of the
 * view its icon was made from, its title, or a dot) and the info window's own view. A tap on a
 * label reaches the map's marker click listener; a tap on the map itself reports a map click at
 * the map's centre.
 */
public class MapView extends ViewGroup {

    private static final int BACKGROUND = 0xFFEAE6DD;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;
    private boolean loadPosted;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(BACKGROUND);
        setClickable(true);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** The map keeps no state across a restart. */
    public void onSaveInstanceState(android.os.Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        map.destroy();
        removeAllViews();
    }

    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    private android.graphics.Point scaleControlPosition;

    /** Where the scale bar's top left corner goes (kept; the placeholder draws no scale bar). */
    public void setScaleControlPosition(android.graphics.Point position) {
        scaleControlPosition = position;
    }

    /** The scale bar's size as the SDK sizes it: 64 x 24 dp. */
    public int getScaleControlViewWidth() {
        return Math.round(64 * density());
    }

    public int getScaleControlViewHeight() {
        return Math.round(24 * density());
    }

    /** A tap on the map's ground, taken as a tap at the map's centre. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (!destroyed) {
            map.performMapClick(map.getMapStatus().target);
        }
        return true;
    }

    // ---- for the map ----

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** The view's size, or the screen's before the first layout. */
    int[] mapSize() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
            height = getResources().getDisplayMetrics().heightPixels;
        }
        return new int[]{width, height};
    }

    /** Rebuilds the marker labels and the info window and redraws, on the main thread. */
    void mapChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    mapChanged();
                }
            });
            return;
        }
        if (destroyed) {
            return;
        }
        removeAllViews();
        for (Overlay overlay : map.overlaysInOrder()) {
            if (overlay instanceof Marker) {
                addView(new MarkerLabel(getContext(), (Marker) overlay));
            }
        }
        InfoWindow window = map.infoWindow();
        if (window != null) {
            ViewParent parent = window.view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(window.view);
            }
            addView(window.view);
        }
        requestLayout();
        invalidate();
    }

    // ---- layout and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        InfoWindow window = map.infoWindow();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float[] xy;
            int left;
            int top;
            if (child instanceof MarkerLabel) {
                Marker marker = ((MarkerLabel) child).marker;
                xy = map.toScreen(marker.position);
                left = Math.round(xy[0] - w * marker.anchorX);
                top = Math.round(xy[1] - h * marker.anchorY);
            } else if (window != null && child == window.view) {
                xy = map.toScreen(window.position);
                left = Math.round(xy[0] - w / 2f);
                top = Math.round(xy[1] - h + window.yOffset);
            } else {
                xy = new float[]{0, 0};
                left = 0;
                top = 0;
            }
            child.layout(left, top, left + w, top + h);
            // Shown while its point is on the map, as a marker cut by the edge still shows.
            boolean onScreen = xy[0] > -1 && xy[0] < width + 1 && xy[1] > -1 && xy[1] < height + 1;
            child.setVisibility(onScreen ? VISIBLE : INVISIBLE);
        }
        if (width > 0 && height > 0 && !loadPosted) {
            loadPosted = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        map.mapLoaded();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : map.overlaysInOrder()) {
            if (overlay instanceof Polyline) {
                drawLine(canvas, (Polyline) overlay);
            }
        }
        MyLocationData location = map.myLocationShown();
        if (location != null) {
            float[] xy = map.toScreen(new LatLng(location.latitude, location.longitude));
            MyLocationConfiguration config = map.myLocationConfiguration();
            double metersPerPixel = 40075016.686 * Math.cos(Math.toRadians(location.latitude)) / map.worldPixels();
            float radius = (float) (location.accuracy / metersPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(config != null ? config.accuracyCircleFillColor : 0x4D1A87FF);
            canvas.drawCircle(xy[0], xy[1], radius, paint);
            paint.setColor(0xFF1A87FF);
            canvas.drawCircle(xy[0], xy[1], 6 * density(), paint);
        }
    }

    private void drawLine(Canvas canvas, Polyline line) {
        List<LatLng> points = line.points;
        if (points == null || points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            float[] xy = map.toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(xy[0], xy[1]);
            } else {
                path.lineTo(xy[0], xy[1]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.color);
        paint.setStrokeWidth(line.width);
        canvas.drawPath(path, paint);
    }

    /** A marker as the placeholder shows it: its label, or a dot. */
    private final class MarkerLabel extends TextView {

        final Marker marker;

        MarkerLabel(Context context, final Marker marker) {
            super(context);
            this.marker = marker;
            String text = marker.title != null ? marker.title : (marker.icon != null ? marker.icon.label : null);
            if (text == null || text.trim().isEmpty()) {
                setText("\u25CF");
                setTextColor(0xFFE53935);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                setText(text);
                setTextColor(Color.WHITE);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                int pad = Math.round(4 * density());
                setPadding(pad, pad / 2, pad, pad / 2);
                GradientDrawable background = new GradientDrawable();
                background.setColor(0xE03366CC);
                background.setCornerRadius(3 * density());
                setBackground(background);
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.performMarkerClick(marker);
                }
            });
        }
    }
}
