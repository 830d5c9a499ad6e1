/*
 * Connects NewHouseInfoPresenter's houseingEstateNameView field to a view: the constructor finds
 * the view by id in source and assigns it, and unbind clears the field.
 */
package com.meldezo.ui.house.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

public class NewHouseInfoPresenter_ViewBinding implements Unbinder {
  private NewHouseInfoPresenter target;

  @UiThread
  public NewHouseInfoPresenter_ViewBinding(NewHouseInfoPresenter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks this id or the view is not a TextView.
    target.houseingEstateNameView = Utils.findRequiredViewAsType(source, R.id.houseing_estate_name_view, "field 'houseingEstateNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseInfoPresenter target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseingEstateNameView = null;
  }
}
