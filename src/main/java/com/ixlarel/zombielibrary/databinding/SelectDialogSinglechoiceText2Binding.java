/*
 * Gives typed entry points to the select_dialog_singlechoice_text_2 binding. Both inflate methods
 * and bind resolve through the data-binding library with the default component, which creates the
 * generated subclass. The layout has no variables or named views, so nothing else is declared
 * here.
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

/** Binding of R.layout.select_dialog_singlechoice_text_2 (as the data-binding compiler generates it). */
public abstract class SelectDialogSinglechoiceText2Binding extends ViewDataBinding {
  protected SelectDialogSinglechoiceText2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SelectDialogSinglechoiceText2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with root as parent, using its layout params. The view is attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<SelectDialogSinglechoiceText2Binding>inflateInternal(inflater, R.layout.select_dialog_singlechoice_text_2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectDialogSinglechoiceText2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned unattached and without a parent's layout
    // params.
    return ViewDataBinding.<SelectDialogSinglechoiceText2Binding>inflateInternal(inflater, R.layout.select_dialog_singlechoice_text_2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SelectDialogSinglechoiceText2Binding bind(@NonNull View view) {
    return (SelectDialogSinglechoiceText2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.select_dialog_singlechoice_text_2);
  }
}
