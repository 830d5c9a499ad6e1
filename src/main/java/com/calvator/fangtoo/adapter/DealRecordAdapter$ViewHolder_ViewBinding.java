/*
 * Binds the five text views of a deal record row to a DealRecordAdapter.ViewHolder and clears them
 * again. The constructor looks each view up by id in the row view and stores it in the holder.
 * unbind nulls every field and drops the holder, so only the first call succeeds.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class DealRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DealRecordAdapter.ViewHolder target;

  @UiThread
  public DealRecordAdapter$ViewHolder_ViewBinding(DealRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or is not a TextView, so item_deal_record must
    // contain all five ids.
    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'tvVillageName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_house_price, "field 'tvPrice'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'tvArea'", TextView.class);
    target.tvPriceSqureMetre = Utils.findRequiredViewAsType(source, R.id.tv_house_price_square_metre, "field 'tvPriceSqureMetre'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw IllegalStateException.
    this.target = null;

    target.tvVillageName = null;
    target.tvPrice = null;
    target.tvArea = null;
    target.tvPriceSqureMetre = null;
    target.tvTime = null;
  }
}
