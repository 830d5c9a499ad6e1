/*
 * Contract for a view that scrolls vertically to an offset, reports it, and forwards scroll
 * callbacks and touch interception.
 */
package unnamed;

import android.view.ViewGroup;

public interface ScrollableViewHost {
    void scrollVerticallyTo(int y);

    int getCurrentScrollY();

    void setScrollViewCallbacks(ObservableScrollCallbacks
                      mCallbacks);

    void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
