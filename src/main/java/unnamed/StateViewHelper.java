package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The state views of an activity whose title bar height comes from getTitleHeight: loading, a
 * network error that reloads on a tap, a plain empty message, or a no-data view over the content.
 */
public class StateViewHelper {

    public interface Host {
        Activity getActivity();

        /** Called when the user taps the network error view to try again. */
        void onReload();

        int getTitleHeight();
    }

    private static final String NET_ERROR = "网络异常，点击重试";

    private final Host host;
    private final ActivityStateViewHelper states;

    public StateViewHelper(final Host host) {
        this.host = host;
        states = new ActivityStateViewHelper(new ActivityStateViewHelper.Host() {
            @Override
            public Activity getActivity() {
                return host.getActivity();
            }

            @Override
            public void onReload() {
                host.onReload();
            }

            @Override
            public int getTitleBarHeight() {
                return host.getTitleHeight();
            }
        });
    }

    public void showLoading() {
        states.showLoading();
    }

    public void hideLoading() {
        states.hideLoading();
    }

    public void showNetError() {
        states.showError(NET_ERROR);
    }

    /** The text alone; a tap on it does nothing. */
    public void showEmptyMessage(String text) {
        TextView view = new TextView(host.getActivity());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setText(text);
        states.showNoDataView(view);
    }

    public void showNoDataView(View view) {
        states.showNoDataView(view);
    }
}
