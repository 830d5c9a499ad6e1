/*
 * Finds the single textview child by id for a HouseSearchAdapter.ViewHolder and casts it to
 * TextView, failing at bind time if the layout lacks it. unbind clears the field and the holder
 * reference, and throws IllegalStateException on a second call.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HouseSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HouseSearchAdapter.ViewHolder target;

  @UiThread
  public HouseSearchAdapter$ViewHolder_ViewBinding(HouseSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
