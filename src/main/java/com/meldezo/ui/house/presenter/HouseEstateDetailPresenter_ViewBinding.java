/*
 * Fills HouseEstateDetailPresenter's one @BindView text field from a source view and clears it
 * again. The constructor throws if that id is missing under source, and unbind nulls the field and
 * throws on a second call.
 */
package com.meldezo.ui.house.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HouseEstateDetailPresenter_ViewBinding implements Unbinder {
  private HouseEstateDetailPresenter target;

  @UiThread
  public HouseEstateDetailPresenter_ViewBinding(HouseEstateDetailPresenter target, View source) {
    this.target = target;

    target.houseingEstateNameView = Utils.findRequiredViewAsType(source, R.id.houseing_estate_name_view, "field 'houseingEstateNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseEstateDetailPresenter target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseingEstateNameView = null;
  }
}
