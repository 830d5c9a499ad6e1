/*
 * Finds three TextViews in a village row by id (name, price per square metre and count) and stores
 * them in an IncludeVillageAdapter.ViewHolder, failing at bind time if any id is absent. unbind
 * nulls the holder reference before clearing the fields, so a later unbind throws
 * IllegalStateException instead of clearing twice.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class IncludeVillageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncludeVillageAdapter.ViewHolder target;

  @UiThread
  public IncludeVillageAdapter$ViewHolder_ViewBinding(IncludeVillageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'tvVillageName'", TextView.class);
    target.tvPriceSqureMetre = Utils.findRequiredViewAsType(source, R.id.tv_price_square_metre, "field 'tvPriceSqureMetre'", TextView.class);
    target.tvBuildingCount = Utils.findRequiredViewAsType(source, R.id.tv_building_count, "field 'tvBuildingCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeVillageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVillageName = null;
    target.tvPriceSqureMetre = null;
    target.tvBuildingCount = null;
  }
}
