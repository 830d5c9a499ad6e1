/*
 * Connects a BuildingSearchAdapter.ViewHolder to one inflated row: the constructor finds
 * R.id.textview and R.id.colorlayout in source and stores them in the holder as a TextView and a
 * LinearLayout, and unbind clears them.
 */
package com.meldezo.ui.search.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BuildingSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuildingSearchAdapter.ViewHolder target;

  @UiThread
  public BuildingSearchAdapter$ViewHolder_ViewBinding(BuildingSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.colorlayout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingSearchAdapter.ViewHolder target = this.target;
    // Because target is nulled here, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.layout = null;
  }
}
