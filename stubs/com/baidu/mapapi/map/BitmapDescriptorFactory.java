// Stand-in for the Baidu Map SDK (the real one needs native libraries): makes marker images.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;

/**
 * Factory of {@link BitmapDescriptor}s from a bitmap, a drawable resource or a view. A view is
 * measured, laid out and drawn into a bitmap, and the texts it shows become the marker's label.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDescriptor(bitmap, null);
    }

    /** Null when the map SDK was not initialized or the resource is no drawable. */
    public static BitmapDescriptor fromResource(int resourceId) {
        Context context = SDKInitializer.applicationContext();
        if (context == null) {
            return null;
        }
        Drawable drawable;
        try {
            drawable = context.getResources().getDrawable(resourceId);
        } catch (RuntimeException e) {
            return null;
        }
        if (drawable == null) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap, null);
    }

    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        StringBuilder label = new StringBuilder();
        collectTexts(view, label);
        return new BitmapDescriptor(bitmap, label.length() == 0 ? null : label.toString());
    }

    /** Appends the shown texts of the view tree, leaving out icon-font glyphs (private use area). */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            StringBuilder clean = new StringBuilder();
            if (text != null) {
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    if (c < '\uE000' || c > '\uF8FF') {
                        clean.append(c);
                    }
                }
            }
            String shown = clean.toString().replace('\n', ' ').trim();
            if (shown.length() > 0) {
                if (out.length() > 0) {
                    out.append(' ');
                }
                out.append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
