/*
 * Connects the four view fields of a region price row holder to the views inside an inflated row,
 * and clears them again on unbind. The constructor fills every field at once. Unbind works only
 * once: a second call finds the target already cleared and throws.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class RegionPriceAdapter$priceHolder_ViewBinding implements Unbinder {
  private RegionPriceAdapter.priceHolder target;

  @UiThread
  public RegionPriceAdapter$priceHolder_ViewBinding(RegionPriceAdapter.priceHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with that id or the view has
    // another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.regionName, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.regionNumText, "field 'num'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.regionRate, "field 'rate'", TextView.class);
    target.numRe = Utils.findRequiredViewAsType(source, R.id.regionNum, "field 'numRe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionPriceAdapter.priceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.num = null;
    target.rate = null;
    target.numRe = null;
  }
}
