package unnamed;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the loading, error, no-data and login states of a fragment inside its root view;
 * showContent hides them again. Over a FrameLayout or RelativeLayout root the state layer covers
 * the content; in any other root the content children are hidden while a state shows.
 */
public class FragmentStateViewHelper {

    public interface Host {
        Fragment getFragment();

        /** Called when the user taps the error view to try again. */
        void onReload();

        int getTitleBarHeight();
    }

    private final Host host;
    private FrameLayout stateView;
    private final List<View> hiddenChildren = new ArrayList<View>();

    public FragmentStateViewHelper(Host host) {
        this.host = host;
    }

    /** The state layer, added to the fragment's root view on first use. */
    public View getStateView() {
        if (stateView == null) {
            stateView = new FrameLayout(host.getFragment().getActivity());
            stateView.setBackgroundColor(Color.WHITE);
            stateView.setClickable(true);
            stateView.setVisibility(View.GONE);
            View root = host.getFragment().getView();
            if (root instanceof ViewGroup) {
                ViewGroup.MarginLayoutParams params = root instanceof RelativeLayout
                        ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        : root instanceof FrameLayout
                        ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.topMargin = host.getTitleBarHeight();
                ((ViewGroup) root).addView(stateView, params);
            }
        }
        return stateView;
    }

    private boolean coversContent() {
        View root = host.getFragment().getView();
        return root instanceof FrameLayout || root instanceof RelativeLayout;
    }

    private void show(View view) {
        getStateView();
        stateView.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        stateView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!coversContent() && stateView.getParent() instanceof ViewGroup && hiddenChildren.isEmpty()) {
            ViewGroup root = (ViewGroup) stateView.getParent();
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                if (child != stateView && child.getVisibility() == View.VISIBLE) {
                    child.setVisibility(View.GONE);
                    hiddenChildren.add(child);
                }
            }
        }
        stateView.setVisibility(View.VISIBLE);
        stateView.bringToFront();
    }

    public void showLoading() {
        FrameLayout box = new FrameLayout(host.getFragment().getActivity());
        ProgressBar progress = new ProgressBar(host.getFragment().getActivity());
        box.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        show(box);
    }

    public void showContent() {
        if (stateView != null) {
            stateView.removeAllViews();
            stateView.setVisibility(View.GONE);
        }
        for (View child : hiddenChildren) {
            child.setVisibility(View.VISIBLE);
        }
        hiddenChildren.clear();
    }

    /**
     * Its callers call it once a request is answered (either way) or the login is done, after
     * they have put up what to show: the layer goes, as in showContent.
     */
    public void showError() {
        showContent();
    }

    /** The message, and a tap anywhere on it reloads. */
    public void showErrorMessage(String errorMessage) {
        LinearLayout box = new LinearLayout(host.getFragment().getActivity());
        box.setGravity(Gravity.CENTER);
        TextView text = new TextView(host.getFragment().getActivity());
        text.setText(errorMessage);
        text.setTextColor(Color.DKGRAY);
        box.addView(text);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
