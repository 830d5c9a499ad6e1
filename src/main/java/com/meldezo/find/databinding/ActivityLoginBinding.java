package com.meldezo.find.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding type of the data-binding layout activity_login, which AgreementActivity names as its
 * binding type (it shows R.layout.activity_agreement and reads no view of it). The build's
 * activity_login is part A's plain login layout, so no Impl is bound to it.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
