package com.meldezo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view shown during a shared-element transition: once the image's size is known it takes
 * the image's aspect ratio, so the picture lands where the zoomable page will show it.
 */
public class TransitionDraweeView extends SimpleDraweeView {

    public TransitionDraweeView(Context context) {
        super(context);
    }

    public TransitionDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the decoded image's width and height; sizes of 0 or less are ignored. */
    public void update(int imageWidth, int imageHeight) {
        if (imageWidth > 0 && imageHeight > 0) {
            setAspectRatio((float) imageWidth / imageHeight);
        }
    }
}
