/*
 * Binds SingleResultActivity's five result text views by id and routes clicks on the result_info
 * view to clickResultInfo through a debounced listener. unbind nulls the fields and removes the
 * click listener, and it may run only once.
 */
package com.calvator.fangtoo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SingleResultActivity_ViewBinding implements Unbinder {
  private SingleResultActivity target;

  private View resultInfoView;

  @UiThread
  public SingleResultActivity_ViewBinding(SingleResultActivity target) {
    // Without an explicit source, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleResultActivity_ViewBinding(final SingleResultActivity target, View source) {
    this.target = target;

    View view;
    target.colWay = Utils.findRequiredViewAsType(source, R.id.col_way, "field 'colWay'", TextView.class);
    target.loanTotal = Utils.findRequiredViewAsType(source, R.id.loan_total, "field 'loanTotal'", TextView.class);
    target.rateTotal = Utils.findRequiredViewAsType(source, R.id.rate_total, "field 'rateTotal'", TextView.class);
    target.payTotal = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'payTotal'", TextView.class);
    target.avPay = Utils.findRequiredViewAsType(source, R.id.av_pay, "field 'avPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.result_info, "method 'clickResultInfo'");
    // The clicked view is kept so that unbind can detach its listener.
    resultInfoView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickResultInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleResultActivity target = this.target;
    // Fails fast on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colWay = null;
    target.loanTotal = null;
    target.rateTotal = null;
    target.payTotal = null;
    target.avPay = null;

    resultInfoView.setOnClickListener(null);
    resultInfoView = null;
  }
}
