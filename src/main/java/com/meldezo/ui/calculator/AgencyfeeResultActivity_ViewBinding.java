/*
 * Binds AgencyfeeResultActivity's clickResult method to the view with id jieguo, found under the
 * given root view. It uses ButterKnife's debouncing listener, which ignores clicks that follow too
 * quickly after one another. unbind detaches the listener and clears both references, and a second
 * call throws.
 */
package com.meldezo.ui.calculator;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class AgencyfeeResultActivity_ViewBinding implements Unbinder {
  private AgencyfeeResultActivity target;

  private View resultView;

  @UiThread
  public AgencyfeeResultActivity_ViewBinding(AgencyfeeResultActivity target) {
    // Uses the window's decor view as the root, so the id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyfeeResultActivity_ViewBinding(final AgencyfeeResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when no view with this id exists under the root, so the layout must
    // contain jieguo.
    view = Utils.findRequiredView(source, R.id.jieguo, "method 'clickResult'");
    resultView = view;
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
    // target is set to null on the first unbind, which makes a repeated call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    resultView.setOnClickListener(null);
    resultView = null;
  }
}
