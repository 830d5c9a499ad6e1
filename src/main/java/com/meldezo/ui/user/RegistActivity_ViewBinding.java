/*
 * Binds the registration layout's close and "already have an account" views to clickCloseBtn and
 * clickAlreadyToLogin. The bindings stay in place until unbind removes the listeners and drops
 * every reference.
 */
package com.meldezo.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value marks bindings that are already cleared.
   */
  private RegistActivity target;

  private View closeView;

  private View alreadyToLoginView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The one-argument form looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source view, and the description string names the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.close_view, "method 'clickCloseBtn'");
    closeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls clickCloseBtn
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCloseBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.already_id_tologin_view, "method 'clickAlreadyToLogin'");
    alreadyToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAlreadyToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    alreadyToLoginView.setOnClickListener(null);
    alreadyToLoginView = null;
  }
}
