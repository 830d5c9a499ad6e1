package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch feedback for plain views used as buttons.
 */
public class ButtonUtils {

    private ButtonUtils() {
    }

    /** The view dims while it is pressed, as a button does. */
    public static void bind(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.6f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return false;
            }
        });
    }
}
