/*
 * Connects WelcomeAdActivity's view fields and click handler to its layout. The constructor finds
 * the three views in the source view, assigns them to the activity, and routes clicks on the
 * countdown layout to clickCountDown through a debouncing listener. unbind undoes all of this and
 * may run only once.
 */
package com.meldezo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class WelcomeAdActivity_ViewBinding implements Unbinder {
  private WelcomeAdActivity target;

  private View viewLayoutCountDown;

  @UiThread
  public WelcomeAdActivity_ViewBinding(WelcomeAdActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeAdActivity_ViewBinding(final WelcomeAdActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layout_count_down, "field 'layoutCountDown' and method 'clickCountDown'");
    target.layoutCountDown = Utils.castView(view, R.id.layout_count_down, "field 'layoutCountDown'", LinearLayout.class);
    // Kept so unbind can remove the click listener.
    viewLayoutCountDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCountDown();
      }
    });
    target.textCountDown = Utils.findRequiredViewAsType(source, R.id.text_count_down, "field 'textCountDown'", TextView.class);
    target.imageActivity = Utils.findRequiredViewAsType(source, R.id.image_activity, "field 'imageActivity'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeAdActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCountDown = null;
    target.textCountDown = null;
    target.imageActivity = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    viewLayoutCountDown.setOnClickListener(null);
    viewLayoutCountDown = null;
  }
}
