/*
 * Lists the leases of one building, whose id comes from the "buildId" argument, with
 * pull-to-refresh driven by HouseListPresenter. initViews registers with EventBus, reads the
 * token, sets up the list and loads the first page of leases; onDetach unregisters. Tapping an
 * item fills params with the lease id, building, city and token and opens HouseDetailActivity as
 * type 1. A TimestampedToggle posted for the hosting activity switches the empty view between its
 * two layouts through showEmptyView.
 */
package com.meldezo.ui.house.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.Lease;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.house.HouseDetailActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils2;
import unnamed.DebugLog;
import unnamed.HouseListPresenter;
import unnamed.TimestampedToggle;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuildLeaseXFragment extends com.meldezo.ui.base.BaseBindFragment implements HouseListPresenter.HouseListView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MyApplication app;
    private Long buildId;
    /**
     * Never changed in this class, so every load asks for page 1.
     */
    private long pageIndex = 1;

    HouseListPresenter listLoader;
    private boolean fromDetail;

    /**
     * Static, so every instance shares whichever token the latest initViews read.
     */
    public static String authToken;

    LeaseListBean leaseRequest = new LeaseListBean();

    /**
     * Kept across taps; each tap overwrites the same four keys.
     */
    HashMap<String, String> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_build_lease_x;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registers with the EventBus; the matching unregister runs in onDetach. Between the two,
        // scollChangeEvent can be called.
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a repeated initViews on the same instance from
            // registering twice, which EventBus would reject with an exception.
            EventBus.getDefault().register(this);
        }

        authToken = getActivity().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE).getString("Token", "");
        Log.i("-----------", "-------token-------");

        app = (MyApplication) getActivity().getApplication();
        Bundle arguments = getArguments();
        buildId = arguments.getLong("buildId");
        fromDetail = arguments.getBoolean("fromDetail", false);

        setupRecyclerView();
        loadData();
        DebugLog.debug("lihua", "ChildCount:" + ((ViewGroup) getView()).getChildCount());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    void setupRecyclerView() {

        listLoader = new HouseListPresenter(this);

        // Both the refresh layout and the list are handed over so the presenter can drive
        // pull-to-refresh.
        listLoader.bindViews(swipeRefreshLayout, recyclerView);
        //点击房源列表，进入房源详情
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                // Only a non-null item updates params; the intent is built and started either way.
                if (adapter.getItem(position) != null) {
                    Lease house = (Lease) adapter.getItem(position);
                    params.put("leaseId", house.getId().toString());
                    params.put("buildingCode ", "" + String.valueOf(buildId));
                    params.put("city", app.getCity().getDomain());
                    params.put("token", authToken);
                }

                BaseHashMap baseHashMap = new BaseHashMap();
                baseHashMap.setMap(params);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", baseHashMap);
                // Type 1 tells the detail screen that the id in "values" belongs to a lease.
                intent.putExtra("type", 1);
                intent.putExtra("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // When opened from a detail screen, the empty view starts in its text-only form.
        if (fromDetail) {
            showEmptyView(false, listLoader.createEmptyView(""));

        }

    }

    private void loadData() {
        leaseRequest.setBuildingId(buildId);
        leaseRequest.setCity(app.getCity().getDomain());
        leaseRequest.setToken(authToken);
        leaseRequest.setPi(pageIndex);
        leaseRequest.setRefreshDate(AppUtils2.getCurrentTimeString().toString());
        showContent();
        listLoader.loadLeases(leaseRequest, true);
    }

    @Override
    public int getHouseType() {
        return 1;
    }

    @Override
    public String getNoDatainfo() {
        return "没有在租房源";
    }

    @Override
    public void onReload() {
        // The base reload runs before the presenter refreshes the list.
        super.onReload();
        listLoader.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scollChangeEvent(TimestampedToggle toggle) {
        // Only toggles whose timestamp equals the hosting activity's hashCode apply, so fragments
        // under other activities ignore the event; for example, a matching toggle with isEnabled
        // true switches the empty view to image plus bottom text.
        if (toggle.getTimestamp() == getActivity().hashCode()) {
            View emptyView = listLoader.getEmptyView();
            // If the presenter has no empty view yet, the toggle is dropped.
            if (emptyView != null) {
                showEmptyView(toggle.isEnabled(), emptyView);
            }
        }
    }

    /**
     * isClose true hides the top text and shows the image and bottom text; false shows only the
     * top text, which is set to getNoDatainfo in both cases.
     */
    public void showEmptyView(boolean isClose, View emptyview) {
        TextView topText = (TextView) emptyview.findViewById(R.id.nodata_top_text);
        topText.setText(getNoDatainfo());
        ImageView imageView = (ImageView) emptyview.findViewById(R.id.nodata_imgview);
        TextView buttomText = (TextView) emptyview.findViewById(R.id.nodata_text);
        if (isClose) {
            topText.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            buttomText.setVisibility(View.VISIBLE);
        } else {
            topText.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            buttomText.setVisibility(View.GONE);
        }
    }
}
