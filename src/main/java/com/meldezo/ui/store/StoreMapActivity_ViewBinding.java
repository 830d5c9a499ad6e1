/*
 * Binds the views of StoreMapActivity's layout to the activity's fields and connects six clickable
 * views to its click methods, and unbind undoes all of it. The two-argument constructor looks up
 * each view by id under the given root and assigns it to the activity field. For each clickable
 * view it also keeps the view in a private field of this class and attaches a listener that calls
 * the matching activity method. unbind clears the activity fields and uses the kept references to
 * detach those listeners, so it can run only after construction and only once.
 */
package com.meldezo.ui.store;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class StoreMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second unbind call is detected.
   */
  private StoreMapActivity target;

  /**
   * Clickable views kept only so unbind can remove the listeners set in the constructor; each is
   * non-null once construction finishes.
   */
  private View searchView;
  private View storeInfoView;
  private View telView;
  private View routeView;
  private View borkerView;
  private View deleteIconView;

  @UiThread
  public StoreMapActivity_ViewBinding(StoreMapActivity target) {
    // Uses the activity's decor view as the root, so every id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMapActivity_ViewBinding(final StoreMapActivity target, View source) {
    this.target = target;

    // findRequiredView and its typed variant throw when the id is missing under source, and
    // castView throws when the view has another type. The quoted text names the field in that
    // error, so a layout without any of these ids fails at bind time instead of later.
    target.layoutSelectLeft = Utils.findRequiredViewAsType(source, R.id.rl_select_left, "field 'layoutSelectLeft'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_view, "field 'layoutSearch' and method 'clickToSearch'");
    target.layoutSearch = Utils.castView(view, R.id.search_view, "field 'layoutSearch'", RelativeLayout.class);
    searchView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls clickToSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToSearch();
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.layout_store_info, "field 'layoutStoreInfo' and method 'clickStoreInfo'");
    target.layoutStoreInfo = Utils.castView(view, R.id.layout_store_info, "field 'layoutStoreInfo'", CardView.class);
    storeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStoreInfo();
      }
    });
    target.textStoreName = Utils.findRequiredViewAsType(source, R.id.text_store_name, "field 'textStoreName'", TextView.class);
    target.textDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'textDistance'", TextView.class);
    target.textStoreAddress = Utils.findRequiredViewAsType(source, R.id.text_store_address, "field 'textStoreAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tel, "field 'layoutTel' and method 'clickTel'");
    target.layoutTel = Utils.castView(view, R.id.layout_tel, "field 'layoutTel'", LinearLayout.class);
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_route, "field 'layoutRoute' and method 'clickRoute'");
    target.layoutRoute = Utils.castView(view, R.id.layout_route, "field 'layoutRoute'", LinearLayout.class);
    routeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoute();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_borker, "field 'layoutBorker' and method 'clickBorker'");
    target.layoutBorker = Utils.castView(view, R.id.layout_borker, "field 'layoutBorker'", LinearLayout.class);
    borkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBorker();
      }
    });
    // titleView and filteView are bound as plain View with no type check, unlike their typed
    // neighbours.
    target.titleView = Utils.findRequiredView(source, R.id.top_title_contentview, "field 'titleView'");
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", TextView.class);
    target.filteView = Utils.findRequiredView(source, R.id.filte_view, "field 'filteView'");
    view = Utils.findRequiredView(source, R.id.delete_icon, "field 'deleteIcon' and method 'clickDelete'");
    // No cast is needed because the field type is View, so the same lookup result goes straight
    // into both fields.
    target.deleteIcon = view;
    deleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMapActivity target = this.target;
    // this.target is cleared before anything else, so a repeated call throws instead of running
    // again over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they do not outlive the binding.
    target.layoutSelectLeft = null;
    target.layoutSearch = null;
    target.mMapView = null;
    target.layoutStoreInfo = null;
    target.textStoreName = null;
    target.textDistance = null;
    target.textStoreAddress = null;
    target.layoutTel = null;
    target.layoutRoute = null;
    target.layoutBorker = null;
    target.titleView = null;
    target.searchEdit = null;
    target.filteView = null;
    target.deleteIcon = null;

    // The listeners capture target, so they are detached here. Because the activity fields are
    // already null, the kept references are the only way left to reach these views.
    searchView.setOnClickListener(null);
    searchView = null;
    storeInfoView.setOnClickListener(null);
    storeInfoView = null;
    telView.setOnClickListener(null);
    telView = null;
    routeView.setOnClickListener(null);
    routeView = null;
    borkerView.setOnClickListener(null);
    borkerView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
  }
}
