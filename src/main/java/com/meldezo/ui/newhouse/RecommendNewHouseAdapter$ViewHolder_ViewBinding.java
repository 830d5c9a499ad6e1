/*
 * Fills the five view fields of a RecommendNewHouseAdapter.ViewHolder from one list row and nulls
 * them again in unbind. The adapter reaches this class through ButterKnife.bind(holder, row) for
 * each newly inflated row, so every row layout must contain all five ids, or binding throws with
 * the field's name.
 */
package com.meldezo.ui.newhouse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class RecommendNewHouseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendNewHouseAdapter.ViewHolder target;

  /**
   * There is no single-argument form here: a holder has no window, so the row view must be passed
   * as the source.
   */
  @UiThread
  public RecommendNewHouseAdapter$ViewHolder_ViewBinding(RecommendNewHouseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageEstatePhoto = Utils.findRequiredViewAsType(source, R.id.image_estate_photo, "field 'imageEstatePhoto'", SimpleDraweeView.class);
    target.textEstateName = Utils.findRequiredViewAsType(source, R.id.text_estate_name, "field 'textEstateName'", TextView.class);
    target.textBlockName = Utils.findRequiredViewAsType(source, R.id.text_block_name, "field 'textBlockName'", TextView.class);
    target.textAvgPrice = Utils.findRequiredViewAsType(source, R.id.text_avg_price, "field 'textAvgPrice'", TextView.class);
    target.textPriceUnit = Utils.findRequiredViewAsType(source, R.id.text_price_unit, "field 'textPriceUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendNewHouseAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageEstatePhoto = null;
    target.textEstateName = null;
    target.textBlockName = null;
    target.textAvgPrice = null;
    target.textPriceUnit = null;
  }
}
