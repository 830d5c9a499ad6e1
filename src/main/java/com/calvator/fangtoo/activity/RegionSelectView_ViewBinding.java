/*
 * Wires a RegionSelectView to its layout. It looks up the view's two list views and the background
 * view, and sends background clicks to clickBgView through a debounced listener. unbind undoes all
 * of this. Each binding object is built once, and unbind may run only once after construction.
 */
package com.calvator.fangtoo.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class RegionSelectView_ViewBinding implements Unbinder {
  private RegionSelectView target;

  private View bgView;

  @UiThread
  public RegionSelectView_ViewBinding(RegionSelectView target) {
    // The view is its own source, so every lookup searches the RegionSelectView's own children.
    this(target, target);
  }

  @UiThread
  public RegionSelectView_ViewBinding(final RegionSelectView target, View source) {
    this.target = target;

    View view;
    target.regionListview = Utils.findRequiredViewAsType(source, R.id.rl_filter_first_list, "field 'regionListview'", ListView.class);
    target.regionBoardListview = Utils.findRequiredViewAsType(source, R.id.rl_filter_second_list, "field 'regionBoardListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bgview, "method 'clickBgView'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBgView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionSelectView target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regionListview = null;
    target.regionBoardListview = null;

    bgView.setOnClickListener(null);
    bgView = null;
  }
}
