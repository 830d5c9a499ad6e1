// Stand-in for PhotoDraweeView (me.relex.photodraweeview): a SimpleDraweeView drawn through its attacher's zoom matrix.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.PhotoAttacher;

/**
 * Zoomable drawee view: the image is drawn through {@link PhotoAttacher}'s matrix and touches go to a gesture
 * detector whose double-tap listener the caller sets (which then changes the attacher's scale).
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private PhotoAttacher attacher;
    private GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        attacher = new PhotoAttacher(this);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
    }

    public PhotoAttacher getAttacher() {
        return attacher;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    /** Shows the image at that uri (a new controller; the attacher learns its size once it is decoded). */
    public void setPhotoUri(android.net.Uri uri) {
        setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, android.graphics.drawable.Animatable animatable) {
                        if (imageInfo != null) {
                            update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                })
                .build());
    }

    /** Gives the decoded image size, which the zoom bounds are computed from. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        attacher.update(imageInfoWidth, imageInfoHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(attacher.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
