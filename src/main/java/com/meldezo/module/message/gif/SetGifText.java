package com.meldezo.module.message.gif;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.meldezo.find.R;
import com.meldezo.module.message.utils.SmileUtils;

/**
 * Puts a chat text with its emoji into a TextView and keeps animated emoji moving: an emoji whose
 * drawable is animated (an animation-list) redraws the TextView on each frame.
 */
public class SetGifText {
    private final Context context;

    public SetGifText(Context context) {
        this.context = context;
    }

    /**
     * Shows content in textView with its emoji. position is the list row the view shows; the
     * animations belong to the spans of this text, so a rebound row starts its own.
     */
    public void setSpannableText(final TextView textView, String content, int position) {
        if (textView == null) {
            return;
        }
        Spannable text = SmileUtils.getSmiledText(context, content, textView.getLineHeight());
        textView.setText(text);
        // Drawables keep their callback only weakly, so the view itself holds the callbacks.
        final List<Drawable.Callback> held = new ArrayList<>();
        textView.setTag(R.id.gif_callbacks, held);
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            Drawable drawable = span.getDrawable();
            if (drawable instanceof Animatable) {
                Drawable.Callback callback = new Drawable.Callback() {
                    @Override
                    public void invalidateDrawable(Drawable who) {
                        textView.invalidate();
                    }

                    @Override
                    public void scheduleDrawable(Drawable who, Runnable what, long when) {
                        textView.postDelayed(what, when - SystemClock.uptimeMillis());
                    }

                    @Override
                    public void unscheduleDrawable(Drawable who, Runnable what) {
                        textView.removeCallbacks(what);
                    }
                };
                held.add(callback);
                drawable.setCallback(callback);
                ((Animatable) drawable).start();
            }
        }
    }
}
