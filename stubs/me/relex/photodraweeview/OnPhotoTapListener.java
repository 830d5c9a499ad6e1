// Stand-in for PhotoDraweeView (me.relex.photodraweeview): callback for a tap on the photo.
package me.relex.photodraweeview;

import android.view.View;

/**
 * Told of a tap inside the displayed photo, with the position as fractions of the photo's width and height.
 */
public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
