/*
 * Shows the user's gift packages in a list driven by PackageListPresenter, which owns the
 * swipe-to-refresh layout and the list. The first load and a reload both run only with a network
 * connection and a logged-in session; otherwise they show the no-network error. Tapping a
 * package's pay area opens its link. Tapping its enable area first copies its redemption code,
 * when it has one, and then opens the same link.
 */
package com.meldezo.ui.mine;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.MyPackage;
import com.calvator.fangtoo.bean.MyPackageResultBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.AppUtils2;
import unnamed.PackageListPresenter;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class MyPackageActivity extends BaseBindActivity implements
    PackageListPresenter.PackageListView {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  PackageListPresenter presenter;

  int titleResId;

  @Override
  public int getLayoutId() {
    // The layout is inflated here, and 0 is returned instead of a layout id.
    inflateContent(R.layout.simple_swiperefresh_recycler_layout);
    return 0;
  }

  private MyPackageResultBean packageResult = null;

  @Override
  public void onReload() {
    super.onReload();
    if (AppUtils2.isNetworkAvailable(context) && UserSession.isLoggedIn()) {
      presenter.refresh();
    } else {
      showError("网络未连接");
    }
  }

  @Override
  public int getTitleBarHeight() {
    // titleResId is never assigned in this class, so this returns 0.
    return titleResId;
  }

  private void initTitle() {
    setTitleText("我的礼包");
  }

  @Override
  public void initParams() {

  }

  @Override
  public void initViews() {
    // Only sets the title; list setup happens in the Bundle overload.
    initTitle();
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    // The presenter is created before loadPackages uses it.
    initRecyclerView();
    loadPackages();
  }

  @Override
  public void initData() {

  }

  private void initRecyclerView() {
    presenter = new PackageListPresenter(this);
    presenter.bindViews(swipeRefreshLayout, recyclerView);
    recyclerView.setBackgroundColor(getResources().getColor(R.color.color_fafafa));
    recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The item is taken from the adapter at the tapped position; the child view id decides
        // which action follows.
        MyPackage my = (MyPackage) adapter.getItem(position);

        Intent intent = new Intent();
        switch (view.getId()) {
          case R.id.layout_right_pay:
            intent.setAction(Intent.ACTION_VIEW);
            // Parsing or launching can throw, e.g. when giftUrl is null or no app handles the
            // link. The user is then told the link cannot be opened.
            try {
              intent.setData(Uri.parse(my.giftUrl));
              startActivity(intent);
            } catch (Exception e) {
              ToastUtils.showAppToast("无法打开链接");
            }
            break;
          case R.id.layout_right_enable:
            // An empty or null code skips the copy and its toast, but the link is still opened.
            if (!TextUtils.isEmpty(my.giftCode)) {
              // The copy happens before the link opens, so the code is already on the clipboard
              // when the page appears.
              ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
              cmb.setText(my.giftCode);
              ToastUtils.showAppToast("兑换码已复制");
            }
            intent.setAction(Intent.ACTION_VIEW);
            try {
              intent.setData(Uri.parse(my.giftUrl));
              startActivity(intent);
            } catch (Exception e) {
              ToastUtils.showAppToast("无法打开链接");
            }
            break;
          default:
            break;
        }
      }

      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

      }

      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
      }
    });
  }

  private void loadPackages() {
    if (AppUtils2.isNetworkAvailable(context) && UserSession.isLoggedIn()) {
      presenter.refresh();
    } else {
      showError("网络未连接");
    }
  }

  @Override
  public String getNoDatainfo() {
    return "暂无礼包";
  }
}
