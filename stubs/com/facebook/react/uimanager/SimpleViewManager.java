// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.uimanager;

import android.view.View;

/** A view manager whose views have no children of their own from JS. */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
