package com.meldezo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.TextViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldezo.MyApplication;
import com.meldezo.find.R;

/**
 * The shared title bar: a back button on the left, the title in the middle, an optional icon or
 * text button on the right and a divider below. Tapping back goes back in the activity unless the
 * title click listener takes the tap.
 */
public class CustomeTopTitleView extends LinearLayout {

    private View titleBar;
    private ViewGroup leftPart;
    private TextView backLeftIcon;
    private ViewGroup centerPart;
    private TextView titleText;
    private ViewGroup rightPart;
    private TextView rightText;
    private View divider;
    private OnTitleClickListener titleClickListener;
    private float bgAlpha = 1f;

    public CustomeTopTitleView(Context context) {
        super(context);
        init();
    }

    public CustomeTopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomeTopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.custome_top_title_view, this);
        titleBar = findViewById(R.id.title_bar_layout);
        leftPart = (ViewGroup) findViewById(R.id.title_left_layout);
        backLeftIcon = (TextView) findViewById(R.id.title_back_icon);
        centerPart = (ViewGroup) findViewById(R.id.title_center_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        rightPart = (ViewGroup) findViewById(R.id.title_right_layout);
        rightText = (TextView) findViewById(R.id.title_right_text);
        divider = findViewById(R.id.title_divider);

        leftPart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null && titleClickListener.onTitleClick()) {
                    return;
                }
                Activity activity = findActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getBackLeftIcon() {
        return backLeftIcon;
    }

    public TextView getRightText() {
        return rightText;
    }

    /**
     * Alpha of the bar's background, 0 (see-through) to 1.
     */
    public void setBgAlpha(float alpha) {
        bgAlpha = alpha;
        Drawable bg = titleBar.getBackground();
        if (bg != null) {
            bg.mutate().setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        }
    }

    public void setHasDivider(boolean hasDivider) {
        divider.setVisibility(hasDivider ? VISIBLE : GONE);
    }

    /**
     * @param colorRes a color resource
     */
    public void setBackTextColor(int colorRes) {
        backLeftIcon.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * @param colorRes a color resource
     */
    public void setRightTextColor(int colorRes) {
        rightText.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * A text button on the right.
     */
    public void setRightAction(String text, OnClickListener listener) {
        rightText.setTypeface(Typeface.DEFAULT);
        rightText.setText(text);
        rightPart.setOnClickListener(listener);
    }

    /**
     * An icon-font button on the right.
     *
     * @param iconTextRes an icon_font_* string
     */
    public void setRightIcon(int iconTextRes, OnClickListener listener) {
        rightText.setTypeface(MyApplication.getInstance().getIconTypeface());
        rightText.setText(iconTextRes);
        rightPart.setOnClickListener(listener);
    }

    /**
     * An icon-font button on the right drawn in a text style.
     */
    public void setRightIconButton(int iconTextRes, int iconTextStyleRes, OnClickListener listener) {
        TextViewCompat.setTextAppearance(rightText, iconTextStyleRes);
        setRightIcon(iconTextRes, listener);
    }

    /**
     * A text button on the right in the given color resource.
     */
    public void setRightTextButton(String text, int textColor, OnClickListener listener) {
        setRightAction(text, listener);
        setRightTextColor(textColor);
    }

    /**
     * Puts the view in place of the back button; the listener takes its taps.
     */
    public void setLeftView(View view, OnClickListener listener) {
        replaceContent(leftPart, view);
        leftPart.setOnClickListener(listener);
    }

    /**
     * Puts the view in place of the right button; the listener takes its taps.
     */
    public void setRightView(View view, OnClickListener listener) {
        replaceContent(rightPart, view);
        rightPart.setOnClickListener(listener);
    }

    /**
     * Puts the view in place of the title; the listener takes its taps.
     */
    public void setCenterView(View view, OnClickListener listener) {
        replaceContent(centerPart, view);
        centerPart.setOnClickListener(listener);
    }

    private void replaceContent(ViewGroup part, View view) {
        part.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            part.addView(view);
        }
    }

    public void setRightPartVisible(boolean visible) {
        setRightVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightVisibility(int visibility) {
        rightPart.setVisibility(visibility);
    }

    public void setLeftVisibility(int visibility) {
        leftPart.setVisibility(visibility);
    }

    public void setBackVisible(boolean visible) {
        backLeftIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleBarVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Dark bar with white title and buttons, or the light one.
     */
    public void setDark(boolean dark) {
        titleBar.setBackgroundColor(getResources().getColor(dark ? R.color.black : R.color.white));
        setBgAlpha(bgAlpha);
        titleText.setTextColor(getResources().getColor(dark ? R.color.white : R.color.text_gray_value));
        setBackTextColor(dark ? R.color.white : R.color.text_gray_key);
        setRightTextColor(dark ? R.color.white : R.color.text_gray_key);
    }

    public void setTitleOnClickListener(OnTitleClickListener listener) {
        titleClickListener = listener;
    }

    /**
     * Told when back is tapped.
     */
    public interface OnTitleClickListener {
        /**
         * @return true when the tap is handled here, false to let the activity go back
         */
        boolean onTitleClick();
    }
}
