// Stand-in for PhotoDraweeView (me.relex.photodraweeview): callback for a tap on the view outside the photo.
package me.relex.photodraweeview;

import android.view.View;

/**
 * Told of a tap on the view, with the position in view pixels.
 */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
