package com.meldezo.widget.tfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldezo.MyApplication;

/**
 * TextView drawn in the app's icon font, so its text (set from icon_font_* strings) shows icons.
 */
public class TextViewTF extends TextView {

    public TextViewTF(Context context) {
        super(context);
        applyIconFont();
    }

    public TextViewTF(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconFont();
    }

    public TextViewTF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconFont();
    }

    private void applyIconFont() {
        if (!isInEditMode()) {
            setTypeface(MyApplication.getInstance().getIconTypeface());
        }
    }
}
