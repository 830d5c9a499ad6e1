/*
 * Shows the user's collected second-hand trades in a swipe-to-refresh list, with open and
 * un-collect actions. It follows the same setup order as the new-house list: read stored
 * credentials, register with EventBus, create the presenter, then load. Loads ask for pages of 20
 * and send the customer id as an int. Removal goes to the server when a stored CustId exists and
 * otherwise only drops the row locally. Tapping a row opens the detail screen with the trade id,
 * city domain and token.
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
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.collector.Trade;
import com.calvator.fangtoo.bean.collector.TradeCollectorListBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.HouseDetailActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.ApiService;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.HouseCollectorPresenter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserSession;
import unnamed.ViewState;

public class CollectorTradeXFragment extends BaseBindFragment implements HouseCollectorPresenter.HouseView {
  ApiService tradeFilter;
  HouseCollectorPresenter presenter;

  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Reused across loads, so the page size and customer id are overwritten on each call.
   */
  TradeCollectorListBean collectorList = new TradeCollectorListBean();
  private String token;
  private String custId;

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    // Mode 0 is MODE_PRIVATE; the token defaults to an empty string and CustId defaults to null,
    // which decides the removal path.
    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PatrolerInfo", 0);// 实例化SharedPreferences对象（参数1：存储节点文件名称，参数2：Context上下文模式）
    token = sharedPreferences.getString("Token", "");
    custId = sharedPreferences.getString("CustId", null); // 通过的key对应的value

    tradeFilter = new ApiService();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    initRecyclerView();
    loadCollectorList();
  }

  void initRecyclerView() {
    presenter = new HouseCollectorPresenter(this);
    presenter.bindViews(swipeRefreshLayout, recyclerView);

    recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

      }

      @Override
      public void onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemLongClick(adapter, view, position);
        // position is final so the confirm callback can use it after the dialog closes.
        final Trade house = (Trade) adapter.getItem(position);
        DialogUtils.createDialog(getActivity(), "取消收藏 " + house.getBuildingName(), "", "取消", null, "确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // With a stored CustId the cancel request goes through the presenter; without one the
            // row is only taken out of the presenter's list.
            if (custId != null) {
              removeTrade(position);
            } else {
              presenter.removeItem(position);
            }
          }
        });
      }

      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
        Trade tradeDetailInfo = (Trade) adapter.getItem(position);

        HashMap<String, String> hashMap = new HashMap<>();

        // getId() must not be null here or toString throws; for an id of 7 the map gets "7".
        hashMap.put("tradeId", tradeDetailInfo.getId().toString());
        // The city domain comes from the application's current city at tap time.
        hashMap.put("city", MyApplication.getInstance().getCity().getDomain());
        // Sends the stored token, which is an empty string when none was saved.
        hashMap.put("token", token);
        BaseHashMap baseMap = new BaseHashMap();
        baseMap.setMap(hashMap);

        Bundle bundle = new Bundle();
        bundle.putSerializable("values", baseMap);
        bundle.putLong("houseFollowBrokerId", tradeDetailInfo.getHouseFollowBrokerId());

        intent.putExtra("type", 0);
        intent.putExtra("hasVideo", tradeDetailInfo.getIsVideo());//启动activity时将是否有视频标识带过去
        intent.putExtra("position", position);
        // putExtras merges the bundle with the type, hasVideo and position extras added above.
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });

  }

  private void loadCollectorList() {
    // The page size is reset to 20 on every load.
    collectorList.setPs(20);
    if (UserSession.isLoggedIn()) {
      // parseInt throws if the session customer id is not numeric; for example "1024" becomes
      // 1024.
      collectorList.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
    }
    showContent();
    presenter.loadTrades(collectorList, true);
  }

  @Override
  public void onReload() {
    super.onReload();
    loadCollectorList();
  }

  @Override
  public int getLayoutId() {
    return R.layout.simple_swiperefresh_recycler_layout;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleUpdateCollector(ApiResult result) {
    // Only error code 0 reloads this list, whereas the new-house list reacts to 1.
    if (result.getErrorCode() == 0) {//更新列表
      loadCollectorList();
    }
  }

  private void removeTrade(int position) {
    // The removal bean carries type 1 and the session customer id; the row position goes to the
    // presenter separately.
    RemoveBean baseHashMap = new RemoveBean();
    baseHashMap.setType(1);
    baseHashMap.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));

    showContent();
    presenter.cancelCollect(baseHashMap, position);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public int getListType() {
    return 0;
  }

  @Override
  public String getNoDatainfo() {
    return "没有收藏的二手房";
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleLoginEvent(ViewState viewState) {
    // Clears the presenter's items without reloading.
    if (viewState.isEnabled()) {
      presenter.clearItems();
    }
  }
}
