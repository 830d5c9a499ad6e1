/*
 * Embeddable, non-refreshing version of the viewing-record list. It fetches the first page for a
 * caller-supplied condition model and shows up to a few brokers as a vertical timeline, hiding
 * itself when none come back. A caller passes the model and an optional DataCallback to load. The
 * raw response reaches the callback before the adapter is refreshed, so the caller sees the full
 * broker list first. Every constructor ends in initView, so the recycler and adapter exist before
 * load can run.
 */
package com.meldezo.ui.house;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.HouseFollowBroker;
import com.calvator.fangtoo.bean.HouseFollowConditionModel;
import com.calvator.fangtoo.bean.HouseFollowConditionResponse;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.widget.ScrollEnabledLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import unnamed.ServiceLocator;
import android.support.annotation.StyleRes;

public class HouseDetailSeeListLiteView extends FrameLayout {
    RecyclerView recyclerView;
    BrokerAdapter adapter;
    int position;

    /**
     * Held by reference, not copied. requestBrokers sets its pi to 1, which changes the caller's
     * object.
     */
    HouseFollowConditionModel conditionModel;
    DataCallback listener;

    /**
     * Receives each successful response before the list is redrawn. It is not called on error.
     */
    public interface DataCallback {
        void onLoaded(HouseFollowConditionResponse response);
    }

    public HouseDetailSeeListLiteView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HouseDetailSeeListLiteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HouseDetailSeeListLiteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = 21)
    public HouseDetailSeeListLiteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.simple_recycler_layout, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setupAdapter();
    }

    public void load(HouseFollowConditionModel conditionModel, DataCallback callBack) {
        this.conditionModel = conditionModel;
        this.listener = callBack;
        // Each call replaces the model and callback, then issues a new asynchronous request.
        requestBrokers();
    }


    private void requestBrokers() {
        // Always requests page 1, whatever pi the caller's model held before.
        conditionModel.setPi(1L);
        ServiceLocator.getServiceOne().getHouseFollowRecords(conditionModel).enqueue(new BaseCallBack<HouseFollowConditionResponse>(getContext()) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(HouseFollowConditionResponse apiHouseBroker) {
                // A null callback is allowed; the list is still shown.
                if (listener != null) {
                    listener.onLoaded(apiHouseBroker);
                }
                // HouseBrokers may be null; showBrokers treats null like an empty list and hides
                // the view.
                showBrokers(apiHouseBroker.HouseBrokers);

            }

            // Errors are ignored, so the view keeps whatever it last showed, or stays empty.
            @Override
            public void onError(String error) {

            }
        });
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new ScrollEnabledLinearLayoutManager(getContext()));
        adapter = new BrokerAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void showBrokers(List<HouseFollowBroker> brokerList) {
        if (brokerList != null && brokerList.size() != 0) {
            // show at most three entries
            if (brokerList.size() == 4) {
                // Removes the fourth element in place from the response's own list, and only when
                // exactly four arrive. The callback has already seen the list before this removal.
                brokerList.remove(3);
            }
            position = 0;
            // setNewData replaces the adapter contents, so each load redraws the whole list and
            // first/last row styling is recomputed.
            adapter.setNewData(brokerList);
            this.setVisibility(VISIBLE);
        } else {
            // A null or empty list hides the whole view. A later non-empty list shows it again.
            this.setVisibility(GONE);
        }
    }

    /**
     * Draws each broker as one timeline row: a connecting line above and below a round marker,
     * followed by date and name.
     */
    class BrokerAdapter extends BaseQuickAdapter<HouseFollowBroker, BaseViewHolder> {

        public BrokerAdapter() {
            super(R.layout.item_broker_seehouse_lite, new ArrayList<HouseFollowBroker>());
        }

        @Override
        protected void convert(BaseViewHolder helper, HouseFollowBroker item) {
            bindBroker(helper, item);
        }

        protected void bindBroker(BaseViewHolder helper, HouseFollowBroker broker) {
            View itemView = helper.getConvertView();
            bindItem(itemView, helper, broker);
        }

        public void bindItem(View itemRoot, BaseViewHolder helper, HouseFollowBroker broker) {
            // The first row has no top line and a red marker, the last has no bottom line, and
            // middle rows show both lines in gray. With three brokers, row 0 is red with a bottom
            // line only, row 1 has both lines, and row 2 has a top line only.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.top_line_view, false);
                helper.setBackgroundRes(R.id.center_corner_view, R.drawable.corner_red);
                helper.setVisible(R.id.bottom_line_view, true);
            } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                helper.setVisible(R.id.top_line_view, true);
                helper.setBackgroundRes(R.id.center_corner_view, R.drawable.corner_gray);
                helper.setVisible(R.id.bottom_line_view, false);
            } else {
                helper.setVisible(R.id.top_line_view, true);
                helper.setBackgroundRes(R.id.center_corner_view, R.drawable.corner_gray);
                helper.setVisible(R.id.bottom_line_view, true);
            }
            // Uses the record's creation time, passed through AppUtils.normalizeSlashDate before
            // display.
            helper.setText(R.id.broker_time_view, AppUtils.normalizeSlashDate(broker.getCreateTime()));
            helper.setText(R.id.broker_name_view, broker.getBrokerName() + "带看");
            // Runs after the position branches. For a single broker it also hides the bottom line
            // that the first-row branch had just shown, leaving a bare marker.
            if (getItemCount() == 1) {
                helper.setVisible(R.id.bottom_line_view, false);
                helper.setVisible(R.id.top_line_view, false);
            }
        }
    }
}
