package unnamed;

import android.content.Context;

/**
 * Screen measures for sizing chat pictures.
 */
public class ScreenUtil {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
