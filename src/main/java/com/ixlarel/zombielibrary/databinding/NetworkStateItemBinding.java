/*
 * Gives typed entry points and public members to the network_state_item binding. msgText exposes
 * the message TextView, and mNs holds the NetworkState variable that the subclass's setNs assigns.
 * inflate and bind go through the data-binding library with the default component, which builds
 * the concrete subclass.
 */
package com.ixlarel.zombielibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombielibrary.R;

/** Binding of R.layout.network_state_item (as the data-binding compiler generates it). */
public abstract class NetworkStateItemBinding extends ViewDataBinding {
  /**
   * Handed in by the subclass from slot 1 of the mapped view tree, so it is set once at
   * construction.
   */
  @NonNull
  public final android.widget.TextView msgText;

  @Bindable
  protected com.ixlarel.zombiebase.aacbase.NetworkState mNs;

  protected NetworkStateItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView msgText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgText = msgText;
  }

  /**
   * The subclass stores the value, sets dirty bit 0, notifies property listeners and schedules a
   * rebind.
   */
  public abstract void setNs(@Nullable com.ixlarel.zombiebase.aacbase.NetworkState ns);

  @Nullable
  public com.ixlarel.zombiebase.aacbase.NetworkState getNs() {
    return mNs;
  }

  @NonNull
  public static NetworkStateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with root as parent; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<NetworkStateItemBinding>inflateInternal(inflater, R.layout.network_state_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NetworkStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<NetworkStateItemBinding>inflateInternal(inflater, R.layout.network_state_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static NetworkStateItemBinding bind(@NonNull View view) {
    return (NetworkStateItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.network_state_item);
  }
}
