package com.calvator.fangtoo.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments. A list screen's "loading ended" and "failed" callbacks map onto the
 * state views that the subclass shows.
 */
public abstract class BaseFragment extends Fragment {

    /** Hides the state views and shows the fragment's content. */
    public abstract void showContent();

    /** Shows the error state with this message. */
    public abstract void showErrorMessage(String errorMessage);

    public void hideLoading() {
        showContent();
    }

    public void showError(String message) {
        showErrorMessage(message);
    }

    /** Loads the fragment's data again, e.g. after a login; does nothing unless overridden. */
    public void reloadData() {
    }
}
