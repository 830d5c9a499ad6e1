/*
 * Attaches the rank, name, price and rate text views of a BuildingRateAdapter row to its holder by
 * id, and detaches them on unbind. Each lookup throws, naming the field, if the row layout lacks
 * the id or holds another view type. unbind nulls the stored target before clearing the fields, so
 * calling it a second time throws IllegalStateException rather than acting again.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BuildingRateAdapter$RateHolder_ViewBinding implements Unbinder {
  private BuildingRateAdapter.RateHolder target;

  @UiThread
  public BuildingRateAdapter$RateHolder_ViewBinding(BuildingRateAdapter.RateHolder target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_buildrate_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_buildrate_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_buildrate_price, "field 'tvPrice'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_buildrate_rate, "field 'tvRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingRateAdapter.RateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvRate = null;
  }
}
