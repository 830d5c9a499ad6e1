/*
 * Binds the eight views of a building list row to a CollectorBuildListAdapter.BuildHolder and
 * later clears them. The constructor finds each view by id inside the row view and stores it in
 * the matching holder field. unbind sets every field back to null and drops the holder reference,
 * so it can succeed only once per binding.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class CollectorBuildListAdapter$BuildHolder_ViewBinding implements Unbinder {
  private CollectorBuildListAdapter.BuildHolder target;

  @UiThread
  public CollectorBuildListAdapter$BuildHolder_ViewBinding(CollectorBuildListAdapter.BuildHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the row layout must
    // contain all eight ids with these view types.
    target.buildImg = Utils.findRequiredViewAsType(source, R.id.build_listItem_img, "field 'buildImg'", SimpleDraweeView.class);
    target.buildName = Utils.findRequiredViewAsType(source, R.id.buildName, "field 'buildName'", TextView.class);
    target.buildAddress = Utils.findRequiredViewAsType(source, R.id.buildAddress, "field 'buildAddress'", TextView.class);
    target.buildDist = Utils.findRequiredViewAsType(source, R.id.buildDist, "field 'buildDist'", TextView.class);
    target.buildPrice = Utils.findRequiredViewAsType(source, R.id.buildPrice, "field 'buildPrice'", TextView.class);
    target.buildRate = Utils.findRequiredViewAsType(source, R.id.buildRate, "field 'buildRate'", TextView.class);
    target.buildTradeCount = Utils.findRequiredViewAsType(source, R.id.buildTradeCount, "field 'buildTradeCount'", TextView.class);
    target.buildLeaseCount = Utils.findRequiredViewAsType(source, R.id.buildLeaseCount, "field 'buildLeaseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorBuildListAdapter.BuildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call fail at the null check above
    // with IllegalStateException.
    this.target = null;

    target.buildImg = null;
    target.buildName = null;
    target.buildAddress = null;
    target.buildDist = null;
    target.buildPrice = null;
    target.buildRate = null;
    target.buildTradeCount = null;
    target.buildLeaseCount = null;
  }
}
