/*
 * Wires a click handler from result_layout to sfjsResultActivity.clickResult and removes it on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form takes any root view.
 */
package com.meldezo.ui.calculator;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class sfjsResultActivity_ViewBinding implements Unbinder {
  private sfjsResultActivity target;

  private View resultLayout;

  @UiThread
  public sfjsResultActivity_ViewBinding(sfjsResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sfjsResultActivity_ViewBinding(final sfjsResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.result_layout, "method 'clickResult'");
    resultLayout = view;
    // The debouncing listener drops clicks that arrive right after another click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickResult();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first so a second call throws, and the listener is removed so the layout
    // no longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    resultLayout.setOnClickListener(null);
    resultLayout = null;
  }
}
