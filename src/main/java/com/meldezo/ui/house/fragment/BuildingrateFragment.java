/*
 * Shows two rankings of buildings by price change, a rising list and a falling list, both taken
 * from a HousePriceIndexResult passed in the "result" argument. Two radio buttons pick the list:
 * each switch replaces the adapter's contents, and refreshRateList notifies the adapter and
 * re-registers the click handler. A tapped row opens HouseEstateDetailActivity for its building.
 */
package com.meldezo.ui.house.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;

import com.calvator.fangtoo.adapter.BuildingRateAdapter;
import com.calvator.fangtoo.bean.BuildingPriceRank;
import com.calvator.fangtoo.bean.HousePriceIndexResult;
import com.meldezo.find.R;
import com.meldezo.ui.house.HouseEstateDetailActivity;
import com.tw.publiclibrary.widget.UnscrollListView;

public class BuildingrateFragment extends com.meldezo.ui.base.BaseBindFragment {

    @BindView(R.id.rateList)
    UnscrollListView rateList;

    @BindView(R.id.rb_up)
    RadioButton rbUp;
    @BindView(R.id.rb_down)
    RadioButton rbDown;

    BuildingRateAdapter rateAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_buildingrate;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        rateAdapter = new BuildingRateAdapter(getActivity());
        rateList.setAdapter(rateAdapter);
        rbUp.setChecked(true);
        rbDown.setChecked(false);
        loadPriceResult();
        // Attached after the initial setChecked calls and loadPriceResult, so the starting state
        // fires no listener and loadPriceResult fills the rising list directly.
        bindTabListeners();
    }

    /**
     * Starts as an empty result so the tab listeners have an object to read when no "result"
     * argument was passed.
     */
    HousePriceIndexResult priceResult = new HousePriceIndexResult();

    private void loadPriceResult() {
        Bundle arguments = getArguments();
        // Without a "result" argument the list stays empty.
        if (arguments.get("result") != null) {
            priceResult = (HousePriceIndexResult) arguments.get("result");

            if (priceResult.getPriceUpList() != null) {
                rateAdapter.replaceAll(priceResult.getPriceUpList());
                refreshRateList();
            }

        }
    }

    private void bindTabListeners() {

        rbUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // onCheckedChanged also fires when a button is unchecked; only the newly checked
                // tab loads its list.
                if(b){
                    if (priceResult.getPriceUpList() != null) {
                        rateAdapter.replaceAll(priceResult.getPriceUpList());
                        refreshRateList();
                    }
                }
            }
        });

        rbDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    // A null falling list leaves the previous contents on screen.
                    if (priceResult.getPriceDownList() != null) {
                        rateAdapter.replaceAll(priceResult.getPriceDownList());
                        refreshRateList();
                    }
                }
            }
        });
    }

    private void refreshRateList() {
        rateAdapter.notifyDataSetChanged();
        // Each call replaces the earlier listener, so only one handler stays attached.
        rateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView.getAdapter().getItem(i) != null) {
                    BuildingPriceRank item = (BuildingPriceRank) adapterView.getAdapter().getItem(i);
                    Intent intent  = new Intent(getActivity(), HouseEstateDetailActivity.class);
                    // The building id is passed as a long under "id".
                    intent.putExtra("id",(long)item.getBuildingId());
                    startActivity(intent);
                }
            }
        });
    }


}
