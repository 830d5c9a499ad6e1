/*
 * Holds final references to the views of the activity_house_image_pager layout: a close image, a
 * radio group inside a horizontal scroll view, a HackyViewPager and a photo index text. It also
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. The overloads without a component argument fetch DataBindingUtil's default component
 * and delegate to the overloads that take one. Those pass R.layout.activity_house_image_pager to
 * ViewDataBinding.inflateInternal or bind. A concrete subclass finds the views and passes them in
 * through the protected constructor.
 */
package com.ixlarel.zombielibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombiebase.widget.HackyViewPager;
import com.ixlarel.zombielibrary.R;

public abstract class ActivityHouseImagePagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClosePhoto;

  @NonNull
  public final RadioGroup newHouseImageDetailGroup;

  @NonNull
  public final HorizontalScrollView newhouseImgDetailHorscroolview;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final TextView textPhotoIndex;

  /**
   * Called by a subclass once it has located each view; the fields are final, so each reference
   * stays fixed for the life of the binding.
   */
  protected ActivityHouseImagePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClosePhoto, RadioGroup newHouseImageDetailGroup,
      HorizontalScrollView newhouseImgDetailHorscroolview, HackyViewPager pager,
      TextView textPhotoIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClosePhoto = imageClosePhoto;
    this.newHouseImageDetailGroup = newHouseImageDetailGroup;
    this.newhouseImgDetailHorscroolview = newhouseImgDetailHorscroolview;
    this.pager = pager;
    this.textPhotoIndex = textPhotoIndex;
  }

  @NonNull
  public static ActivityHouseImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHouseImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout parameters, and attachToRoot decides whether the
    // new hierarchy is also added to it.
    return ViewDataBinding.<ActivityHouseImagePagerBinding>inflateInternal(inflater, R.layout.activity_house_image_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHouseImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHouseImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root carries no parent layout
    // parameters until the caller adds it to a container.
    return ViewDataBinding.<ActivityHouseImagePagerBinding>inflateInternal(inflater, R.layout.activity_house_image_pager, null, false, component);
  }

  public static ActivityHouseImagePagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHouseImagePagerBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_house_image_pager layout, since the
    // result is looked up by that layout id and then cast to this type.
    return (ActivityHouseImagePagerBinding)bind(component, view, R.layout.activity_house_image_pager);
  }
}
