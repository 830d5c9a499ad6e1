package unnamed;

import com.github.ksoichiro.android.observablescrollview.ScrollState;

/**
 * A callback interface that notifies changes of scrolling on {@link android.view.View}.
 */
public interface ObservableScrollCallbacks {
    /**
     * Receives the vertical position plus two flags whose meaning is left to the implementer.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent();


    void onDragEnded();

    void onScrollStateChanged(ScrollState scrollState);
}
