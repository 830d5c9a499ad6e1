/*
 * Binds MyAccountActivity's three rows and their text views to its fields by view id, and clears
 * them again on unbind. findRequiredViewAsType fails when a view is missing or of another type, so
 * the layout must carry every id listed.
 */
package com.meldezo.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Looks the views up under the window's decor view, which covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    target.layoutUserName = Utils.findRequiredViewAsType(source, R.id.layout_user_name, "field 'layoutUserName'", RelativeLayout.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.layoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field 'layoutSex'", RelativeLayout.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
    target.layoutTel = Utils.findRequiredViewAsType(source, R.id.layout_tel, "field 'layoutTel'", RelativeLayout.class);
    target.textTel = Utils.findRequiredViewAsType(source, R.id.text_tel, "field 'textTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.layoutUserName = null;
    target.textUserName = null;
    target.layoutSex = null;
    target.textSex = null;
    target.layoutTel = null;
    target.textTel = null;
  }
}
