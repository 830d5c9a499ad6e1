/*
 * Butterknife binder for HouseInfoPresenter: the constructor looks up houseing_estate_name_view in
 * the source view and assigns it to the presenter's field, failing if the view is missing or not a
 * TextView; unbind clears the field and throws if called a second time.
 */
package com.meldezo.ui.house.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class HouseInfoPresenter_ViewBinding implements Unbinder {
  private HouseInfoPresenter target;

  @UiThread
  public HouseInfoPresenter_ViewBinding(HouseInfoPresenter target, View source) {
    this.target = target;

    target.houseingEstateNameView = Utils.findRequiredViewAsType(source, R.id.houseing_estate_name_view, "field 'houseingEstateNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseInfoPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseingEstateNameView = null;
  }
}
