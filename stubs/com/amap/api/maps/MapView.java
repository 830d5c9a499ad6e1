// Stand-in for the AMap 3D map SDK (not served; the real one needs native libraries): the map
// view, a placeholder that shows each marker in view as a small clickable label (its title, the
// texts of the view its icon was made from, or a dot) and the info window's own view.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;

/**
 * Shows each marker of its AMap as a text label or a red dot, along with the info window's view,
 * placed at the Web Mercator screen points for the map's camera, but it draws no map tiles, unlike
 * the AMap SDK's MapView.
 */
public class MapView extends ViewGroup {

    private final AMap map = new AMap(this);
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
        setBackgroundColor(0xFFE8EEF2);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * The lifecycle calls have empty bodies in this stub, while the AMap SDK's view needs them to
     * create, resume, pause and save its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        removeAllViews();
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    int[] mapSize() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
            height = getResources().getDisplayMetrics().heightPixels;
        }
        return new int[]{width, height};
    }

    /** Rebuilds the labels and the info window, on the main thread. */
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
        for (Marker marker : map.markers()) {
            addView(new MarkerLabel(getContext(), marker));
        }
        View window = map.infoWindow();
        if (window != null) {
            ViewParent parent = window.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(window);
            }
            addView(window);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            Marker marker = child instanceof MarkerLabel ? ((MarkerLabel) child).marker : map.infoWindowMarker();
            float[] xy = marker != null ? map.toScreen(marker.getPosition()) : new float[]{0, 0};
            int left = Math.round(xy[0] - w / 2f);
            int top = Math.round(xy[1] - h - (child instanceof MarkerLabel ? 0 : 24 * density()));
            child.layout(left, top, left + w, top + h);
            boolean onScreen = xy[0] > -1 && xy[0] < width + 1 && xy[1] > -1 && xy[1] < height + 1;
            child.setVisibility(onScreen ? VISIBLE : INVISIBLE);
        }
    }

    /** A marker as the placeholder shows it. */
    private final class MarkerLabel extends TextView {
        final Marker marker;

        MarkerLabel(Context context, final Marker marker) {
            super(context);
            this.marker = marker;
            String text = marker.getLabel();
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
