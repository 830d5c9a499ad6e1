/*
 * Attaches the single text view of a BusSearchAdapter row to its holder by id, throwing with the
 * field name if the layout lacks it. unbind nulls the target reference and then the field, and any
 * second call throws IllegalStateException.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BusSearchAdapter$BusHolder_ViewBinding implements Unbinder {
  private BusSearchAdapter.BusHolder target;

  @UiThread
  public BusSearchAdapter$BusHolder_ViewBinding(BusSearchAdapter.BusHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusSearchAdapter.BusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
