/*
 * Binds the single text view of a fixing row to FixingAdapter.ViewHolder.tv and clears it on
 * unbind. Only the first unbind succeeds, since it nulls the stored holder.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class FixingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FixingAdapter.ViewHolder target;

  @UiThread
  public FixingAdapter$ViewHolder_ViewBinding(FixingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if item_fixing has no fixing_text TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.fixing_text, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
