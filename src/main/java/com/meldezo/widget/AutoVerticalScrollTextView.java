/*
 * Rotates single-line text vertically. As a TextSwitcher that is its own factory, each text change
 * slides the current TextView out and a new one in over half a second. init builds both
 * ScrollAnimation instances once and installs them, and resetAnimations puts those same instances
 * back if other code replaced them. Each animation reads the switcher's size when initialized and
 * offsets the child by that height through a Camera.
 */
package com.meldezo.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{


    /**
     * Assigned before init, because setFactory calls makeView straight away to create the
     * switcher's children.
     */
    private Context context;
    private ScrollAnimation outAnimation;
    private ScrollAnimation inAnimation;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * @param isIn
     *            判定TextView进入还是出去
     * @param isUp
     *            判定文字的向上还是向下
     */
    private ScrollAnimation createAnimation(boolean isIn, boolean isUp) {

        // Both animations last 500 ms and accelerate, so motion starts slowly and speeds up;
        // fill-after is off, so no offset lingers once a switch ends.
        ScrollAnimation animation = new ScrollAnimation(isIn, isUp);
        animation.setDuration(500);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    class ScrollAnimation extends Animation {

        public ScrollAnimation(boolean isIn, boolean isUp) {
            this.isIn = isIn;
            this.isUp = isUp;
        }

        private final boolean isIn;
        private final boolean isUp;
        private Camera camera;
        private float height;
        private float width;

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Size comes from the switcher, not from the animated child passed in, so the slide
            // distance is the whole switcher height.
            this.height = AutoVerticalScrollTextView.this.getHeight();
            this.width = AutoVerticalScrollTextView.this.getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float width = this.width;
            final float height = this.height;
            final Camera camera = this.camera;
            final int vertical = isUp ? 1 : -1;
            final Matrix matrix = t.getMatrix();

            camera.save();
            // With height 40 and isUp true, the incoming view starts 40 units off and ends at 0,
            // while the outgoing one goes from 0 to 40; at interpolated time 0.5 they sit at -20
            // and 20.
            if (isIn) {
                camera.translate(0, vertical * height * (interpolatedTime - 1),
                        0);
            } else {
                camera.translate(0, vertical * height * interpolatedTime, 0);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // Applies the camera matrix about the point (width, height) rather than about the
            // origin.
            matrix.preTranslate(-width, -height);
            matrix.postTranslate(width, height);

        }

    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(14);
        textView.setSingleLine(true);
        // This call replaces the LEFT gravity set above, so text ends up vertically centered; the
        // size of 14 is in scaled pixels.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    /**
     * Compares by identity and reinstalls the shared slide animations only where the current ones
     * differ.
     */
    public void resetAnimations(){
        if (getInAnimation()!=inAnimation){
            setInAnimation(inAnimation);
        }
        if (getOutAnimation()!=outAnimation){
            setOutAnimation(outAnimation);
        }
    }


}
