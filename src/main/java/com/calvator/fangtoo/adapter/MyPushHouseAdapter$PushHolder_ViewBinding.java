/*
 * Binds the building name, time and detail TextViews of a MyPushHouseAdapter.PushHolder by id,
 * with detail taking the view with id chat_detail_btn. Each lookup casts to TextView and fails at
 * bind time when its id is missing. unbind clears the fields and the stored target, and throws
 * IllegalStateException if called a second time.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MyPushHouseAdapter$PushHolder_ViewBinding implements Unbinder {
  private MyPushHouseAdapter.PushHolder target;

  @UiThread
  public MyPushHouseAdapter$PushHolder_ViewBinding(MyPushHouseAdapter.PushHolder target,
      View source) {
    this.target = target;

    target.buildName = Utils.findRequiredViewAsType(source, R.id.buildName, "field 'buildName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.chat_detail_btn, "field 'detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPushHouseAdapter.PushHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buildName = null;
    target.time = null;
    target.detail = null;
  }
}
