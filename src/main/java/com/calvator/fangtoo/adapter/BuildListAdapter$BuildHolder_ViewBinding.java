/*
 * Attaches the eight views of a BuildListAdapter row, an image and seven text views, to the
 * matching holder fields by id, and detaches them on unbind. Each lookup goes through
 * findRequiredViewAsType, which fails with an exception naming the field when the row layout lacks
 * that id or the view has another type. unbind clears the stored reference before the fields and
 * throws IllegalStateException on any later call, so it runs once per binding.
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

public class BuildListAdapter$BuildHolder_ViewBinding implements Unbinder {
  private BuildListAdapter.BuildHolder target;

  @UiThread
  public BuildListAdapter$BuildHolder_ViewBinding(BuildListAdapter.BuildHolder target,
      View source) {
    this.target = target;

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
    // Copied to a local first so the fields can still be cleared after this.target is nulled.
    BuildListAdapter.BuildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
