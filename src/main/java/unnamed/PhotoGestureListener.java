/*
 * Handles single and double taps for a zoomable photo view, reading its state from a
 * PhotoAttacher. A single tap on the displayed image reports its position as a fraction of the
 * image rectangle. Other single taps go to the view-tap listener with raw coordinates. A double
 * tap zooms to the medium scale at the tap point, or back to the minimum scale.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * 缩放手势监听
 *
 */
public class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {

    /**
     * May be null, in which case every handler reports the event as unhandled.
     */
    protected PhotoAttacher attacher;

    public PhotoGestureListener(PhotoAttacher attacher) {
        setAttacher(attacher);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean result = false;
        if (null != attacher) {
            DraweeView<GenericDraweeHierarchy> draweeView = attacher.getDraweeView();
            if (null != draweeView) {
                if (null != attacher.getOnPhotoTapListener()) {
                    RectF r = attacher.getDisplayRect();
                    if (null != r) {
                        final float x = e.getX(), y = e.getY();
                        // Check to see if the user tapped on the photo
                        if (r.contains(x, y)) {
                            // Example: a rect with left 100 and width 200 and a tap at x 150 give
                            // 0.25. The early return means the view-tap listener is skipped for
                            // taps on the image.
                            float xResult = (x - r.left) / r.width();
                            float yResult = (y - r.top) / r.height();
                            attacher.getOnPhotoTapListener().onPhotoTap(draweeView, xResult, yResult);
                            return true;
                        }
                    }
                }
                // Reached when there is no photo-tap listener, no display rect, or the tap fell
                // outside the image.
                if (null != attacher.getOnViewTapListener()) {
                    attacher.getOnViewTapListener().onViewTap(draweeView, e.getX(), e.getY());
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean result = true;
        if (null == attacher) {
            result = false;
        } else {
            try {
                float scale = attacher.getScale();
                float x = e.getX(), y = e.getY();
                // The 0.02 margin makes a scale just below medium count as already there: with
                // medium 1.75, a scale of 1.74 drops to the minimum.
                if (scale < attacher.getMediumScale() && scale + 0.02 < attacher.getMediumScale()) {
                    attacher.setScale(attacher.getMediumScale(), x, y, true);
                } else {
                    attacher.setScale(attacher.getMinimumScale(), x, y, true);
                }
            } catch (Exception e1) {
                // the tap still counts as handled
            }
        }
        return result;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves the intermediate double-tap events to other handlers.
        return false;
    }

    public void setAttacher(PhotoAttacher attacher) {
        this.attacher = attacher;
    }
}
