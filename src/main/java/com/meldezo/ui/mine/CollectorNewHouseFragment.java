/*
 * Shows the user's collected new houses in a swipe-to-refresh list and lets the user open or
 * un-collect them. initViews reads stored credentials, registers with EventBus, creates the
 * presenter in initRecyclerView and then loads the list; this order matters because
 * loadCollectorList dereferences the presenter. The presenter owns the bound views and the list
 * data, and this fragment only builds query or removal beans and hands them over. Later refreshes
 * come from pull-down reloads (onReload) or from EventBus events.
 */
package com.meldezo.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.NewHouse;
import com.calvator.fangtoo.bean.NewHouseBean;
import com.calvator.fangtoo.bean.collector.NewHouseCollectorListBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.newhouse.NewHouseDetailActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.CollectedHouseListPresenter;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserSession;
import unnamed.ViewState;

public class CollectorNewHouseFragment extends BaseBindFragment implements CollectedHouseListPresenter.CollectedHouseView {
  /**
   * Created in initRecyclerView and null before it; every load, delete and clear goes through this
   * instance.
   */
  CollectedHouseListPresenter presenter;

  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
  /**
   * One query bean is reused for every load, so a user id set on an earlier load stays in it if
   * the session is later logged out.
   */
  NewHouseCollectorListBean collectorList = new NewHouseCollectorListBean();
  private String token;
  private String custId;

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    // Mode 0 is Context.MODE_PRIVATE; a missing token becomes an empty string, while a missing
    // CustId stays null and later blocks removal.
    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PatrolerInfo", 0);// 实例化SharedPreferences对象（参数1：存储节点文件名称，参数2：Context上下文模式）
    token = sharedPreferences.getString("Token", "");
    custId = sharedPreferences.getString("CustId", null); // 通过的key对应的value

    // The check keeps a second initViews call from registering twice, which EventBus rejects with
    // an exception; onDestroy undoes this registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // Must run before loadCollectorList, which calls into the presenter this creates.
    initRecyclerView();
    loadCollectorList();
  }

  void initRecyclerView() {
    presenter = new CollectedHouseListPresenter(this);
    presenter.bindViews(swipeRefreshLayout, recyclerView);

    // One touch listener handles both tap and long press on rows; taps on child views are ignored.
    recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

      }

      @Override
      public void onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemLongClick(adapter, view, position);
        // position is final so the dialog callback, which runs after the dialog closes, can still
        // pass it to removal.
        final NewHouse house = (NewHouse) adapter.getItem(position);
        DialogUtils.createDialog(getActivity(), "取消收藏 " + house.getName(), "", "取消", null, "确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Without a stored CustId, confirming does nothing in this list; the row stays.
            if (custId != null) {
              removeNewHouse(house, position);
            }
          }
        });
      }

      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NewHouse newHouse = (NewHouse) adapter.getItem(position);
        Intent intent = new Intent(getContext(), NewHouseDetailActivity.class);
        HashMap<String, String> hashMap = new HashMap<>();
        // The activity is started from getContext(), and NEW_TASK allows the start even when that
        // context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseHashMap baseMap = new BaseHashMap();
        // The detail screen receives the id as a string under "newId" inside a BaseHashMap stored
        // as "values"; for example id 42 is sent as "42".
        hashMap.put("newId", String.valueOf(newHouse.getNewHouseId()));
        baseMap.setMap(hashMap);

        Bundle bundle = new Bundle();
        bundle.putSerializable("values", baseMap);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
      }
    });

  }

  @Override
  public int getLayoutId() {
    return R.layout.simple_swiperefresh_recycler_layout;
  }

  /**
   * Delivered on the main thread so the reload can touch views; only an error code of 1 triggers a
   * reload.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleUpdateCollector(ApiResult result) {
    if (result.getErrorCode() == 1) {//更新列表
      loadCollectorList();
    }
  }

  private void loadCollectorList() {
    showContent();
    // When logged out, the user id is not reset, so the bean keeps whatever value it already had.
    if (UserSession.isLoggedIn()) {
      collectorList.setUserId(UserSession.getInstance().getCustId());
    }
    presenter.setQueryAndRefresh(collectorList, true);

  }

  @Override
  public void onReload() {
    super.onReload();
    loadCollectorList();
  }

  /**
   * The removal bean takes its user id from the session, not from the stored CustId that gated
   * this call; the row position lets the presenter drop that row.
   */
  private void removeNewHouse(NewHouse newHouse, int position) {
    showContent();
    NewHouseBean removeBean = new NewHouseBean();
    removeBean.setUserId(UserSession.getInstance().getCustId());
    removeBean.setNewHouseId(newHouse.getNewHouseId());
    presenter.deleteHouse(removeBean, position);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in initViews so the bus stops delivering events to a destroyed
    // fragment.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public String getNoDatainfo() {
    return "没有收藏的新房";
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleLoginEvent(ViewState viewState) {
    // Only clears the presenter's list; nothing is reloaded here.
    if (viewState.isEnabled()) {
      presenter.clearList();
    }
  }
}
