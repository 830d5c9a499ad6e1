/*
 * ButterKnife binding for BaseWebViewLayout: the constructor finds each view by id under source,
 * stores it in the layout's fields and routes retry clicks to clickRetry. unbind clears those
 * fields and the retry listener, and may run only once.
 */
package com.meldezo.ui.base.webView;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Binds against the layout itself, so the layout is also the root that child ids are searched in.
 */
public class BaseWebViewLayout_ViewBinding implements Unbinder {
  private BaseWebViewLayout target;

  private View retryView;

  @UiThread
  public BaseWebViewLayout_ViewBinding(BaseWebViewLayout target) {
    this(target, target);
  }

  @UiThread
  public BaseWebViewLayout_ViewBinding(final BaseWebViewLayout target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is absent from the
    // inflated layout.
    target.webViewMainLayout = Utils.findRequiredView(source, R.id.web_view_main_layout, "field 'webViewMainLayout'");
    target.topTitleView = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'topTitleView'", CustomeTopTitleView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.networkErrorView = Utils.findRequiredView(source, R.id.webview_networkerror, "field 'networkErrorView'");
    target.serviceErrorView = Utils.findRequiredView(source, R.id.webview_serviceerror, "field 'serviceErrorView'");
    view = Utils.findRequiredView(source, R.id.webview_retry, "field 'webviewRetry' and method 'clickRetry'");
    target.webviewRetry = view;
    // The retry view is also kept here, so unbind can remove its listener after target's field is
    // cleared.
    retryView = view;
    // The debouncing listener drops quick repeat taps, so one burst of taps gives one clickRetry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRetry();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.web_view_swipelayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_progress_line, "field 'loadingProgressBar'", ProgressBar.class);
    target.loadingWheel = Utils.findRequiredView(source, R.id.webview_progress_wheel, "field 'loadingWheel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewLayout target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewMainLayout = null;
    target.topTitleView = null;
    target.webView = null;
    target.networkErrorView = null;
    target.serviceErrorView = null;
    target.webviewRetry = null;
    target.swipeRefreshLayout = null;
    target.loadingProgressBar = null;
    target.loadingWheel = null;

    // Removing the listener drops the anonymous class's hold on the layout, so the view no longer
    // keeps it reachable.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
