/*
 * Binds the title bar view of ForgetThreeActivity with Butter Knife. The constructor looks up
 * R.id.toptitleview and stores it in the activity's field, and unbind() clears that field and the
 * stored target again.
 */
package com.meldezo.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ForgetThreeActivity_ViewBinding implements Unbinder {
  private ForgetThreeActivity target;

  @UiThread
  public ForgetThreeActivity_ViewBinding(ForgetThreeActivity target) {
    // The one-argument form searches the whole window through its decor view. Use the two-argument
    // form to search a given root instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetThreeActivity_ViewBinding(ForgetThreeActivity target, View source) {
    this.target = target;

    target.toptitleview = Utils.findRequiredViewAsType(source, R.id.toptitleview, "field 'toptitleview'", CustomeTopTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetThreeActivity target = this.target;
    // A second unbind() throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptitleview = null;
  }
}
