/*
 * Declares the typed binding for the fragment_mine layout. Its final fields expose the layout's
 * views, and it holds three @Bindable variables (nick name, phone and click handler) with getters,
 * leaving their setters abstract for the implementing subclass. Static inflate and bind methods
 * create or attach instances through ViewDataBinding using R.layout.fragment_mine. The
 * non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldezo.find.R;
import com.meldezo.find.ui.mine.MineFragment;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView countCommunity;

  @NonNull
  public final TextView countEmployee;

  @NonNull
  public final TextView countRent;

  @NonNull
  public final TextView countSecondhand;

  @NonNull
  public final TextView csTakeLookToday;

  @NonNull
  public final TextView czTakeLookToday;

  @NonNull
  public final View dotCommunity;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final ImageView imageHeadTop;

  @NonNull
  public final TextView logout0;

  @NonNull
  public final LinearLayout logout1;

  @NonNull
  public final ScrollView myScrollview;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView nickName2;

  @NonNull
  public final TextView onRentingCount;

  @NonNull
  public final TextView onSaleCount;

  @NonNull
  public final TextView tip;

  @NonNull
  public final RecyclerView toolsRecyclerView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tradeCount;

  /**
   * Protected so the implementing subclass can write it in its setter and read it while binding.
   * getNickName returns it unchanged, which is null until a value is set.
   */
  @Bindable
  protected String mNickName;

  @Bindable
  protected String mPhone;

  @Bindable
  protected MineFragment.HandlerClick mClickFun;

  /**
   * Called by the implementing subclass with views already resolved from the layout.
   * _localFieldCount is passed straight to ViewDataBinding for its observable-field tracking.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countCommunity, TextView countEmployee, TextView countRent, TextView countSecondhand,
      TextView csTakeLookToday, TextView czTakeLookToday, View dotCommunity, ImageView imageHead,
      ImageView imageHeadTop, TextView logout0, LinearLayout logout1, ScrollView myScrollview,
      TextView nickName, TextView nickName2, TextView onRentingCount, TextView onSaleCount,
      TextView tip, RecyclerView toolsRecyclerView, LinearLayout topLayout, TextView tradeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countCommunity = countCommunity;
    this.countEmployee = countEmployee;
    this.countRent = countRent;
    this.countSecondhand = countSecondhand;
    this.csTakeLookToday = csTakeLookToday;
    this.czTakeLookToday = czTakeLookToday;
    this.dotCommunity = dotCommunity;
    this.imageHead = imageHead;
    this.imageHeadTop = imageHeadTop;
    this.logout0 = logout0;
    this.logout1 = logout1;
    this.myScrollview = myScrollview;
    this.nickName = nickName;
    this.nickName2 = nickName2;
    this.onRentingCount = onRentingCount;
    this.onSaleCount = onSaleCount;
    this.tip = tip;
    this.toolsRecyclerView = toolsRecyclerView;
    this.topLayout = topLayout;
    this.tradeCount = tradeCount;
  }

  /**
   * Left abstract so each implementation can pair storing the value with its own dirty-flag
   * bookkeeping, the same pattern setClickFun follows in the home binding.
   */
  public abstract void setNickName(@Nullable String nickName);

  @Nullable
  public String getNickName() {
    return mNickName;
  }

  public abstract void setPhone(@Nullable String Phone);

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  public abstract void setClickFun(@Nullable MineFragment.HandlerClick ClickFun);

  @Nullable
  public MineFragment.HandlerClick getClickFun() {
    return mClickFun;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already inflated rather than inflating a new one. The
   * result is cast to this type.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
