/*
 * Exposes the item_home_recommend layout as typed fields: the root row, the image and watermark
 * pictures, and the description, price and unit texts, all fixed by the subclass constructor. It
 * also holds a bindable slot for the HomeRecommendItemBean of the row. inflate and bind reach the
 * concrete class through the library's default component.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldezo.find.R;

/** Binding of R.layout.item_home_recommend (as the data-binding compiler generates it). */
public abstract class ItemHomeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout itemRoot;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView watermark;

  @NonNull
  public final android.widget.TextView describe;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView priceUnit;

  @Bindable
  protected com.meldezo.find.ui.home.bean.HomeRecommendItemBean mHomeRecommendItemData;

  /**
   * The public fields are final, so each view reference is fixed for the lifetime of the binding.
   */
  protected ItemHomeRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemRoot, android.widget.ImageView image, android.widget.ImageView watermark, android.widget.TextView describe, android.widget.TextView price, android.widget.TextView priceUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRoot = itemRoot;
    this.image = image;
    this.watermark = watermark;
    this.describe = describe;
    this.price = price;
    this.priceUnit = priceUnit;
  }

  /**
   * The concrete class stores the item, sets its dirty bit, notifies observers and asks for a
   * rebind.
   */
  public abstract void setHomeRecommendItemData(@Nullable com.meldezo.find.ui.home.bean.HomeRecommendItemBean homeRecommendItemData);

  @Nullable
  public com.meldezo.find.ui.home.bean.HomeRecommendItemBean getHomeRecommendItemData() {
    return mHomeRecommendItemData;
  }

  @NonNull
  public static ItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies the layout parameters.
    return ViewDataBinding.<ItemHomeRecommendBinding>inflateInternal(inflater, R.layout.item_home_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<ItemHomeRecommendBinding>inflateInternal(inflater, R.layout.item_home_recommend, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeRecommendBinding bind(@NonNull View view) {
    // The cast is sound because the layout id selects this binding type.
    return (ItemHomeRecommendBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_recommend);
  }
}
