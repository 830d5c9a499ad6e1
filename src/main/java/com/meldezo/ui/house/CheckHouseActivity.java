/*
 * Shows the city's house-price trend for the current region or board choice in three fragments.
 * initViews sets up the title bar, whose right action opens BuildListActivity, labels the header
 * with the city name, and calls loadPriceIndex. That method builds a DefaultBean from filterParams
 * and asks the service for the price index. On success, one Bundle holding the result and
 * filterParams (wrapped in a BaseHashMap) is given to the line, average-price and rate fragments.
 * The boards button opens RegionActivity with the current choice; its result rewrites filterParams
 * and the header, and then triggers a reload.
 */
package com.meldezo.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvator.fangtoo.activity.RegionActivity;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.DefaultBean;
import com.calvator.fangtoo.bean.HousePriceIndexResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.calculator.RegionPriceFragment;
import com.meldezo.ui.house.fragment.BuildingrateFragment;
import com.meldezo.ui.house.fragment.CheckLineTableFragment;
import com.meldezo.widget.CustomeTopTitleView;

import java.util.HashMap;

import unnamed.AppUtils2;
import unnamed.ServiceLocator;
import unnamed.SystemUtils;

public class CheckHouseActivity extends BaseBindActivity {
    /**
     * Measured title bar height returned by getTitleBarHeight; it is 0 until initViews runs.
     */
    int titleBarHeight3;
    @BindView(R.id.titleview)
    CustomeTopTitleView titleView;
    private TextView boardsText;
    DefaultBean requestParams = new DefaultBean();
    HousePriceIndexResult priceIndexResult = new HousePriceIndexResult();
    private FragmentManager fragmentManager;
    /**
     * Current choice as strings under regionCode, regionName, boardCode and boardName. It starts
     * empty, so the first request sets neither region nor board.
     */
    HashMap<String, String> filterParams = new HashMap<>();

    /**
     * Passes on whatever choice exists. boardCode is held as a string, parsed back to a long for
     * the extra, and read back as a long in onActivityResult. Request code 0 is not checked on
     * return.
     */
    @OnClick(R.id.boardsBtn)
    public void clickBoardsBtn() {
        Intent intent = new Intent(context, RegionActivity.class);
        if (filterParams.get("regionCode") != null) {
            intent.putExtra("regionCode", filterParams.get("regionCode"));
        }
        if (filterParams.get("regionName") != null) {
            intent.putExtra("regionName", filterParams.get("regionName"));
        }

        if (filterParams.get("boardCode") != null) {
            intent.putExtra("boardCode", AppUtils2.parseLongSafe(filterParams.get("boardCode")));
        }

        startActivityForResult(intent, 0);
    }

    @Override
    public int getTitleBarHeight() {
        return titleBarHeight3;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        context = this;
        SystemUtils.setLightStatusBar(this);
        // Runs after the base initViews, because titleView must already be bound.
        titleBarHeight3 = SystemUtils.getTitleBarHeight(titleView);
        titleView.setRightAction("小区", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BuildListActivity.class);
                startActivity(intent);
            }
        });
        fragmentManager = getSupportFragmentManager();
        boardsText = (TextView) findViewById(R.id.boardsText);
        boardsText.setText(String.format("%s房价走势", app.getCity().getName()));
        boardsText.getPaint().setFakeBoldText(true);

        loadPriceIndex();
    }

    /**
     * All three fragments share the same Bundle. replace swaps out fragments from an earlier load,
     * so each reload leaves exactly one of each. commitAllowingStateLoss lets the commit go
     * through even if the callback arrives after state was saved.
     */
    private void addPriceFragments() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", priceIndexResult);
        BaseHashMap p = new BaseHashMap();
        p.setMap(filterParams);
        bundle.putSerializable("values", p);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CheckLineTableFragment lineFragment = new CheckLineTableFragment();
        RegionPriceFragment avpriceFragment = new RegionPriceFragment();
        BuildingrateFragment rateFragment = new BuildingrateFragment();
        lineFragment.setArguments(bundle);
        transaction.replace(R.id.line_frame, lineFragment);
        transaction.show(lineFragment);
        avpriceFragment.setArguments(bundle);
        transaction.replace(R.id.avprice_frame, avpriceFragment);
        transaction.show(avpriceFragment);
        rateFragment.setArguments(bundle);
        transaction.replace(R.id.rate_frame, rateFragment);
        transaction.show(rateFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * A new bean is built on each call, so a choice that was dropped does not linger. For example,
     * after a region-only result the board keys are removed, and setBoardId is never called on the
     * new bean.
     */
    private void loadPriceIndex() {
        requestParams = new DefaultBean();
        requestParams.setCity(app.getCity().getDomain());
        requestParams.setToken(token);
        requestParams.setMonths(6);
        requestParams.setIsGetCount(true);
        requestParams.setIsGetRegionPrice(true);
        requestParams.setIsGetRecommendTrade(false);
        requestParams.setIsGetRank(true);
        if (filterParams.get("regionCode") != null) {
            requestParams.setRegionCode(filterParams.get("regionCode"));
        }
        // A board code of "0" counts as no board. onActivityResult writes "0" when a result with a
        // board name has no boardCode extra.
        if (filterParams.get("boardCode") != null && !filterParams.get("boardCode").equals("0")) {
            requestParams.setBoardId(AppUtils2.parseLongSafe(filterParams.get("boardCode")));
        }

        // onStart shows the content and onSuccess hides loading and rebuilds the fragments.
        // onError shows the message, and onReload retries later.
        ServiceLocator.getServiceOne().getDefaultHousePriceIndex(requestParams).enqueue(new BaseCallBack<HousePriceIndexResult>(this) {
            @Override
            public void onStart() {
                CheckHouseActivity.this.showContent();
            }

            @Override
            public void onSuccess(HousePriceIndexResult housePriceIndexResult) {
                CheckHouseActivity.this.hideLoading();
                priceIndexResult = housePriceIndexResult;
                addPriceFragments();
            }

            @Override
            public void onError(String msg) {
                CheckHouseActivity.this.showError(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is applied, whatever the request or result code.
        if (data != null) {
            // An empty or null board name means a region-level choice: only the region keys
            // are written, and any earlier board keys are removed.
            if (AppUtils2.isEmptyOrNull(data.getStringExtra("boardName"))) {
                boardsText.setText(String.format("%s房价走势", data.getStringExtra("regionName")));
                filterParams.remove("boardName");
                filterParams.remove("boardCode");
                filterParams.put("regionName", data.getStringExtra("regionName"));
                filterParams.put("regionCode", data.getStringExtra("regionCode"));
                showContent();
                loadPriceIndex();
            } else {
                boardsText.setText(String.format("%s房价走势", data.getStringExtra("boardName")));
                filterParams.put("regionName", data.getStringExtra("regionName"));
                Log.i("----------","-----sss----"+data.getStringExtra("regionCode"));
                filterParams.put("regionCode", data.getStringExtra("regionCode"));
                filterParams.put("boardName", data.getStringExtra("boardName"));
                Log.i("----------","-----sss----"+data.getLongExtra("boardCode",0));
                // The long is kept as a decimal string: 123 becomes "123", and a missing extra
                // becomes "0", which loadPriceIndex then leaves out.
                filterParams.put("boardCode", data.getLongExtra("boardCode",0) + "");
                showContent();
                loadPriceIndex();
            }

        }
    }

    @Override
    public void onReload() {
        super.onReload();
        // Retries with the current filterParams unchanged.
        loadPriceIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkhouse;
    }


}
