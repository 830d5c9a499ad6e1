/*
 * Lays a full-size layer over an activity's content and fills it with one state view at a time:
 * loading, error, no data or login. The Host supplies the activity and the title bar height and
 * reacts to a retry. The layer is made and added on first use. Each show call replaces its
 * contents and brings it to the front, and showContent empties and hides it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the loading, error, no-data and login states of an activity over its content, below the
 * host's title bar; showContent hides them again.
 */
public class ActivityStateViewHelper {

    public interface Host {
        Activity getActivity();

        /** Called when the user taps the error view to try again. */
        void onReload();

        /**
         * Used as the layer's top margin, so the title bar stays visible above any state.
         */
        int getTitleBarHeight();
    }

    private final Host host;
    private FrameLayout stateView;

    public ActivityStateViewHelper(Host host) {
        this.host = host;
    }

    /** The state layer, added over the content on first use. */
    public View getStateView() {
        // The layer is built once and added to the activity's content frame. Being white and
        // clickable, it hides the content and keeps taps from reaching it.
        if (stateView == null) {
            Activity activity = host.getActivity();
            stateView = new FrameLayout(activity);
            stateView.setBackgroundColor(Color.WHITE);
            stateView.setClickable(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = host.getTitleBarHeight();
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(stateView, params);
        }
        return stateView;
    }

    private void show(View view) {
        // Makes sure the layer exists before it is used below.
        getStateView();
        // Only one state shows at a time, so the previous one is cleared.
        stateView.removeAllViews();
        // A view can have only one parent. A view the caller passes again, e.g. the same no-data
        // view, is detached first so that addView does not throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        stateView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        stateView.setVisibility(View.VISIBLE);
        // Keeps the layer above any content views added after it.
        stateView.bringToFront();
    }

    public void showLoading() {
        // Each call builds a new spinner, centred in the layer.
        FrameLayout box = new FrameLayout(host.getActivity());
        ProgressBar progress = new ProgressBar(host.getActivity());
        box.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        show(box);
    }

    public void hideLoading() {
        showContent();
    }

    public void showContent() {
        // Does nothing before the first show call, because the layer does not exist yet.
        if (stateView != null) {
            stateView.removeAllViews();
            stateView.setVisibility(View.GONE);
        }
    }

    /** The message, and a tap anywhere on it reloads. */
    public void showError(String error) {
        LinearLayout box = new LinearLayout(host.getActivity());
        box.setGravity(Gravity.CENTER);
        TextView text = new TextView(host.getActivity());
        text.setText(error);
        text.setTextColor(Color.DKGRAY);
        box.addView(text);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error stays on screen. Hiding it is left to onReload, for example by calling
                // showLoading.
                host.onReload();
            }
        });
        show(box);
    }

    public void showNoDataView(View view) {
        show(view);
    }

    public void showLoginView(View view) {
        show(view);
    }
}
