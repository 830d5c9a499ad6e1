package com.meldezo.widget.tfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.meldezo.MyApplication;

/**
 * Button drawn in the app's icon font, so its text (set from icon_font_* strings) shows icons.
 */
public class ButtonTF extends Button {

    public ButtonTF(Context context) {
        super(context);
        applyIconFont();
    }

    public ButtonTF(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconFont();
    }

    public ButtonTF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconFont();
    }

    private void applyIconFont() {
        if (!isInEditMode()) {
            setTypeface(MyApplication.getInstance().getIconTypeface());
        }
    }
}
