// Stand-in for the AMap 3D map SDK (not served): makes marker images.
package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Keeps only a drawable id or a view's joined texts, while the AMap SDK turns either into a
 * bitmap.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }

    /** The view's texts, joined, become the marker's label. */
    public static BitmapDescriptor fromView(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return new BitmapDescriptor(text.length() == 0 ? null : text.toString(), 0);
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            CharSequence s = ((TextView) view).getText();
            if (s != null && s.length() > 0) {
                text.append(text.length() == 0 ? "" : " ").append(s);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
