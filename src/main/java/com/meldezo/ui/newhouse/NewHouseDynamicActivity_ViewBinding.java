/*
 * Binds the single container layout of NewHouseDynamicActivity into its field and clears it again
 * in unbind, which may run only once.
 */
package com.meldezo.ui.newhouse;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class NewHouseDynamicActivity_ViewBinding implements Unbinder {
  private NewHouseDynamicActivity target;

  @UiThread
  public NewHouseDynamicActivity_ViewBinding(NewHouseDynamicActivity target) {
    // Searches under the window's decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHouseDynamicActivity_ViewBinding(NewHouseDynamicActivity target, View source) {
    this.target = target;

    target.layoutDynamicContainer = Utils.findRequiredViewAsType(source, R.id.layout_dynamic_container, "field 'layoutDynamicContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseDynamicActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutDynamicContainer = null;
  }
}
