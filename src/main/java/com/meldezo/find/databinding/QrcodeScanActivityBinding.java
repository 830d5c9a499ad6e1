/*
 * Declares the typed handle for the qrcode_scan_activity layout. It holds final references to the
 * scan screen's views: the camera SurfaceView, the ViewfinderView, the flash and gallery buttons,
 * the tips text, the bottom bar, the toolbar and the content frame. It also holds one bindable
 * click handler of type QRCodeScanActivity.HandleClick. The setter is abstract, so a concrete
 * subclass decides how a new handler reaches the buttons. Instances come from inflate, which
 * builds the views from the layout, or from bind, which wraps a view already inflated from it.
 * Overloads without a component use DataBindingUtil's default.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombiebase.widget.CustomToolBar;
import com.ixlarel.zombiebase.zxing.view.ViewfinderView;
import com.meldezo.find.R;
import com.meldezo.find.ui.qrcode.QRCodeScanActivity;

public abstract class QrcodeScanActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final ImageButton galleryButton;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final ViewfinderView viewfinderView;

  @Bindable
  protected QRCodeScanActivity.HandleClick mHandleClick;

  /**
   * The subclass looks the views up and passes them in, and each field is assigned exactly once
   * here.
   */
  protected QrcodeScanActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, FrameLayout contentView, ImageButton flashButton,
      ImageButton galleryButton, SurfaceView previewView, TextView tips, CustomToolBar toolbar,
      ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.contentView = contentView;
    this.flashButton = flashButton;
    this.galleryButton = galleryButton;
    this.previewView = previewView;
    this.tips = tips;
    this.toolbar = toolbar;
    this.viewfinderView = viewfinderView;
  }

  /**
   * Null is accepted; getHandleClick then returns null until another handler is set.
   */
  public abstract void setHandleClick(@Nullable QRCodeScanActivity.HandleClick handleClick);

  @Nullable
  public QRCodeScanActivity.HandleClick getHandleClick() {
    return mHandleClick;
  }

  @NonNull
  public static QrcodeScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // returned views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrcodeScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QrcodeScanActivityBinding>inflateInternal(inflater, R.layout.qrcode_scan_activity, root, attachToRoot, component);
  }

  @NonNull
  public static QrcodeScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrcodeScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a hierarchy.
    return ViewDataBinding.<QrcodeScanActivityBinding>inflateInternal(inflater, R.layout.qrcode_scan_activity, null, false, component);
  }

  public static QrcodeScanActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QrcodeScanActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which layout the view came from; the cast holds only
    // for views inflated from qrcode_scan_activity.
    return (QrcodeScanActivityBinding)bind(component, view, R.layout.qrcode_scan_activity);
  }
}
