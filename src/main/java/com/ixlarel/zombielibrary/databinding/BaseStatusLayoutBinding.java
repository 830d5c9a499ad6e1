/*
 * Describes the status overlay layout base_status_layout. It keeps final references to the
 * message, tips and title text views, a ProgressWheel, a retry text view and the tips container.
 * It also holds three bindable variables: a bottom margin, a click handler and a NetworkState. The
 * getters here return the stored values, while the setters are abstract, so the concrete class can
 * mark which variable changed and schedule a rebind. The static inflate and bind factories work
 * like those of the other bindings, defaulting the component through DataBindingUtil.
 */
package com.ixlarel.zombielibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombiebase.aacbase.NetworkState;
import com.ixlarel.zombiebase.aacbase.StatusViewHelper;
import com.ixlarel.zombiebase.widget.ProgressWheel;
import com.ixlarel.zombielibrary.R;

public abstract class BaseStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ProgressWheel progressBar;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final RelativeLayout tipsMsgView;

  /**
   * May be null; the concrete rebind turns null into 0 through safeUnbox before applying it as
   * tipsMsgView's bottom margin.
   */
  @Bindable
  protected Integer mBottomMargin;

  /**
   * Read only when the retry button is clicked, so changing it alters no view.
   */
  @Bindable
  protected StatusViewHelper.HandlerClick mHandlerClick;

  /**
   * Drives which status views are shown and what the error texts say; a null state leaves every
   * status comparison false.
   */
  @Bindable
  protected NetworkState mState;

  protected BaseStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMsg, TextView errorTips, TextView errorTitle, ProgressWheel progressBar,
      TextView retryButton, RelativeLayout tipsMsgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMsg = errorMsg;
    this.errorTips = errorTips;
    this.errorTitle = errorTitle;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.tipsMsgView = tipsMsgView;
  }

  /**
   * The concrete binding stores the value, sets dirty bit 0x1L and requests a rebind; writing
   * mBottomMargin directly would skip that update.
   */
  public abstract void setBottomMargin(@Nullable Integer bottomMargin);

  @Nullable
  public Integer getBottomMargin() {
    return mBottomMargin;
  }

  /**
   * The concrete binding stores the handler and sets bit 0x2L, which no view update tests.
   */
  public abstract void setHandlerClick(@Nullable StatusViewHelper.HandlerClick handlerClick);

  @Nullable
  public StatusViewHelper.HandlerClick getHandlerClick() {
    return mHandlerClick;
  }

  /**
   * The concrete binding stores the state and sets bit 0x4L, which refreshes every state-driven
   * view on the next pass.
   */
  public abstract void setState(@Nullable NetworkState state);

  @Nullable
  public NetworkState getState() {
    return mState;
  }

  @NonNull
  public static BaseStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it provides layout parameters, and attachToRoot decides whether the
    // overlay is added to root.
    return ViewDataBinding.<BaseStatusLayoutBinding>inflateInternal(inflater, R.layout.base_status_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaseStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent.
    return ViewDataBinding.<BaseStatusLayoutBinding>inflateInternal(inflater, R.layout.base_status_layout, null, false, component);
  }

  public static BaseStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseStatusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated base_status_layout for the cast to succeed.
    return (BaseStatusLayoutBinding)bind(component, view, R.layout.base_status_layout);
  }
}
