/*
 * Binds the school image and five text views of a school row to a GreatSchoolAdapter.ViewHolder
 * and clears them again. The constructor looks up each view by id in the row and stores it in the
 * holder. unbind nulls all six fields and drops the holder reference, so a second call throws
 * IllegalStateException.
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

public class GreatSchoolAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GreatSchoolAdapter.ViewHolder target;

  @UiThread
  public GreatSchoolAdapter$ViewHolder_ViewBinding(GreatSchoolAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, so item_great_school must
    // contain all six ids with these view types.
    target.ivSchoolMain = Utils.findRequiredViewAsType(source, R.id.iv_school_img, "field 'ivSchoolMain'", SimpleDraweeView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvSchoolRegion = Utils.findRequiredViewAsType(source, R.id.tv_school_region, "field 'tvSchoolRegion'", TextView.class);
    target.tvSchoolAddr = Utils.findRequiredViewAsType(source, R.id.tv_school_addr, "field 'tvSchoolAddr'", TextView.class);
    target.tvPriceSquareMetre = Utils.findRequiredViewAsType(source, R.id.tv_school_price_square_metre, "field 'tvPriceSquareMetre'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_house_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreatSchoolAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.ivSchoolMain = null;
    target.tvSchoolName = null;
    target.tvSchoolRegion = null;
    target.tvSchoolAddr = null;
    target.tvPriceSquareMetre = null;
    target.tvCount = null;
  }
}
