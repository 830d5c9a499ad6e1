/*
 * Shows a list of average prices per region for the app's current city. initViews sets the title
 * from the city name and then reads the fragment arguments. When the "result" argument holds
 * region prices, setupAdapter builds the list adapter with a scale maximum derived from those
 * prices.
 */
package com.meldezo.ui.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvator.fangtoo.adapter.RegionPriceAdapter;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.HousePriceIndexResult;
import com.calvator.fangtoo.bean.RegionPrice;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.tw.publiclibrary.widget.UnscrollListView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils2;

public class RegionPriceFragment extends BaseBindFragment {
    MyApplication app;
    @BindView(R.id.pricetList)
    UnscrollListView listview;
    @BindView(R.id.loan_title)
    TextView title;

    /**
     * These defaults are replaced from the fragment arguments in loadArguments; regionPriceMap
     * becomes null when no "values" argument is present.
     */
    ArrayList<RegionPrice> regionPrices = new ArrayList<>();
    HashMap<String, String> regionPriceMap = new HashMap<>();

    BaseHashMap valuesHolder = new BaseHashMap();
    HousePriceIndexResult priceIndexResult = new HousePriceIndexResult();

    @Override
    public void initViews(Bundle b) {
        super.initViews(b);
        app = (MyApplication) getActivity().getApplication();
        title.setText(String.format("%s各区域均价", app.getCity().getName()));
        loadArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_regionprice;
    }

    private void loadArguments() {
        Bundle b = getArguments();
        // The adapter is set only when "result" and its region list are present; otherwise the
        // list stays empty.
        priceIndexResult = (HousePriceIndexResult) b.get("result");
        valuesHolder = (BaseHashMap) b.get("values");
        regionPriceMap = valuesHolder != null ? valuesHolder.getMap() : null;

        if (priceIndexResult != null)
            if (priceIndexResult.getRegionPriceResult().getRegionPrices() != null) {
                regionPrices = priceIndexResult.getRegionPriceResult().getRegionPrices();
                setupAdapter();
            }
    }

    private void setupAdapter() {
        // Averages from every entry feed the maximum, including entries with a null name; only
        // entries with a name are listed.
        ArrayList<Float> hang = new ArrayList<>();
        ArrayList<RegionPrice> nonNullName = new ArrayList<>();
        for (int i = 0; i < regionPrices.size(); i++) {
            hang.add(regionPrices.get(i).getHangPriceAvg());
            if (regionPrices.get(i).getRegionName() != null)
                nonNullName.add(regionPrices.get(i));
        }
        // The scale is 1.2 times the highest average, e.g. 30000 gives 36000, leaving headroom; if
        // maxValue throws, the scale stays 1.
        double max = 1;
        try {
            max = AppUtils2.maxValue(hang) * 1.2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        RegionPriceAdapter adapter = new RegionPriceAdapter(nonNullName, getActivity(), max);
        listview.setAdapter(adapter);
        // Item clicks are accepted but do nothing.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });
    }
}
