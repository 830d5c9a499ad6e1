// Stand-in for the Baidu Map SDK (the real one needs native libraries): a marker image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * A marker image. Besides its bitmap the stand-in keeps the texts of the view it was drawn from,
 * which the placeholder map shows as the marker's label.
 */
public final class BitmapDescriptor {

    Bitmap bitmap;
    final String label;

    BitmapDescriptor(Bitmap bitmap, String label) {
        this.bitmap = bitmap;
        this.label = label;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
