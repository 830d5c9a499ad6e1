package unnamed;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helper for tab strips: space at the left and right of every tab.
 */
public class AreaFormatter {

    private AreaFormatter() {
    }

    /** Gives each tab of the layout these start and end margins, in dp. */
    public static void setTabMargins(TabLayout tabLayout, int leftDp, int rightDp) {
        float density = tabLayout.getResources().getDisplayMetrics().density;
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            params.leftMargin = Math.round(leftDp * density);
            params.rightMargin = Math.round(rightDp * density);
            tab.setLayoutParams(params);
        }
        tabLayout.requestLayout();
    }
}
