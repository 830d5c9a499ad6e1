/*
 * Lays out children vertically while keeping only the bottom system-window inset for itself. The
 * left, top and right insets are recorded in a field and zeroed before the framework's default
 * handling runs. On older platforms that work is done in fitSystemWindows, and from API 20 in
 * onApplyWindowInsets. Both fill the same array, so the content can extend under the top bar and
 * still shrink for a bottom inset.
 */
package com.meldezo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import unnamed.DebugLog;

public class AdjustResizeLayout extends LinearLayout {


    /**
     * Last insets seen, indexed 0 left, 1 top, 2 right; written by both inset callbacks.
     */
    private int[] insets = new int[4];

    public AdjustResizeLayout(Context context) {
        super(context);
    }

    public AdjustResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdjustResizeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Edits the passed Rect in place. With left 0, top 63, right 0 and bottom 700, the superclass
     * receives only bottom 700; below KitKat the Rect passes through untouched.
     */
    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DebugLog.debug("shejian", "fitSystemWindows" + insets.top);
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            insets.left = insets.top = insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    private OnApplyInsetsListener insetsListener;


    public void setOnApplyWindowInsetsListener(OnApplyInsetsListener insetsListener) {

        this.insetsListener = insetsListener;
    }

    /**
     * A registered listener sees the original insets first, then only the bottom inset is
     * forwarded to the superclass; below API 20 the insets come back unchanged without reaching
     * it.
     */
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {

        if (Build.VERSION.SDK_INT >= 20) {
            if (insetsListener != null) {
                insetsListener.onApplyInsets(this, insets);
            }
            DebugLog.debug("shejian", "onApplyWindowInsets" + insets.getSystemWindowInsetBottom());
            this.insets[0] = insets.getSystemWindowInsetLeft();
            android.util.Log.e("mInsets[0]", this.insets[0] + "");
            this.insets[1] = insets.getSystemWindowInsetTop();
            android.util.Log.e("mInsets[1]", this.insets[1] + "");
            this.insets[2] = insets.getSystemWindowInsetRight();
            android.util.Log.e("mInsets[2]", this.insets[2] + "");
            WindowInsets tempInsets = null;
            tempInsets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
            return super.onApplyWindowInsets(tempInsets);
        }

        return insets;

    }

    public interface OnApplyInsetsListener {
        WindowInsets onApplyInsets(View v, WindowInsets insets);
    }
}
