// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.TreeSet;

/**
 * Starts the JS screen of an Activity. With no JS engine, the root view shows what JS would get:
 * the component name and each launch option, one line each.
 */
public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;
    private LinearLayout mRootView;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    public String getMainComponentName() {
        return mMainComponentName;
    }

    /**
     * An Application that is not a ReactApplication gives null in this stub, while React Native
     * casts it and throws.
     */
    protected ReactNativeHost getReactNativeHost() {
        return mActivity.getApplication() instanceof ReactApplication
                ? ((ReactApplication) mActivity.getApplication()).getReactNativeHost() : null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        ReactNativeHost host = getReactNativeHost();
        return host == null ? null : host.getReactInstanceManager();
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    /**
     * React Native mounts a root view that runs the JS component, but this stub lists text lines.
     * The TreeSet sorts the keys, so options {b=2, a=1} show as a=1, then b=2.
     */
    protected void loadApp(String appKey) {
        mRootView = new LinearLayout(mActivity);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(mActivity);
        name.setText(appKey);
        mRootView.addView(name);
        Bundle options = getLaunchOptions();
        if (options != null) {
            for (String key : new TreeSet<>(options.keySet())) {
                TextView line = new TextView(mActivity);
                line.setText(key + "=" + options.get(key));
                mRootView.addView(line);
            }
        }
        mActivity.setContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void onResume() {
        ReactInstanceManager manager = getReactInstanceManager();
        if (manager != null) {
            manager.onHostResume(mActivity);
        }
    }

    protected void onPause() {
        ReactInstanceManager manager = getReactInstanceManager();
        if (manager != null) {
            manager.onHostPause(mActivity);
        }
    }

    protected void onDestroy() {
        ReactInstanceManager manager = getReactInstanceManager();
        if (manager != null) {
            manager.onHostDestroy(mActivity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        ReactInstanceManager manager = getReactInstanceManager();
        if (manager != null && manager.getCurrentReactContext() != null) {
            manager.getCurrentReactContext().onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }
}
