/*
 * Connects OdActivityActivity's button to clickIKnow with a debounced click listener, and removes
 * that listener on unbind.
 */
package com.meldezo.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class OdActivityActivity_ViewBinding implements Unbinder {
  private OdActivityActivity target;

  private View viewIKnow;

  @UiThread
  public OdActivityActivity_ViewBinding(OdActivityActivity target) {
    // For an activity, the window's decor view is the root searched for the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OdActivityActivity_ViewBinding(final OdActivityActivity target, View source) {
    this.target = target;

    View view;
    // The layout given by the "layout_id" extra must contain this button. Otherwise this call
    // throws.
    view = Utils.findRequiredView(source, R.id.i_know_button, "method 'clickIKnow'");
    viewIKnow = view;
    // DebouncingOnClickListener drops rapid repeat taps, so finish is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIKnow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OdActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops the button view from holding the activity after unbind.
    viewIKnow.setOnClickListener(null);
    viewIKnow = null;
  }
}
