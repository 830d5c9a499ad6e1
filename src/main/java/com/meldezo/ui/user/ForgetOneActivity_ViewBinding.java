/*
 * Looks up the title view of a ForgetOneActivity by id and stores it in the activity's
 * toptitleview field. It searches the window's decor view unless a source view is given, and
 * unbind clears the field again.
 */
package com.meldezo.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ForgetOneActivity_ViewBinding implements Unbinder {
  private ForgetOneActivity target;

  @UiThread
  public ForgetOneActivity_ViewBinding(ForgetOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetOneActivity_ViewBinding(ForgetOneActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists in source or it is not a CustomeTopTitleView.
    target.toptitleview = Utils.findRequiredViewAsType(source, R.id.toptitleview, "field 'toptitleview'", CustomeTopTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetOneActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptitleview = null;
  }
}
