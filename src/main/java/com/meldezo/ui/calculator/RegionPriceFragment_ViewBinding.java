/*
 * Binds RegionPriceFragment's list and title fields to views found by id, and sets them to null on
 * unbind. Because target is cleared first, a second unbind call throws.
 */
package com.meldezo.ui.calculator;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.tw.publiclibrary.widget.UnscrollListView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class RegionPriceFragment_ViewBinding implements Unbinder {
  private RegionPriceFragment target;

  @UiThread
  public RegionPriceFragment_ViewBinding(RegionPriceFragment target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the view has another type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.pricetList, "field 'listview'", UnscrollListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.loan_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.title = null;
  }
}
