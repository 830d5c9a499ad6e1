/*
 * Shows a new-house project's detail sheet. initViews reads the building name and house id from
 * the launching intent, titles the screen, then calls initReq to ask the house layout service for
 * the detail record. The asynchronous callback shows and hides a loading indicator and, on
 * success, passes the response to initView, which writes each field into its TextView. Every view
 * lookup goes through findCachedViewById, which keeps findViewById results in a lazily created map
 * until clearViewCache empties it. The title bar height stays -1 until initViews measures it.
 */
package com.meldezo.ui.house;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvator.fangtoo.bean.NewHouseBean;
import com.calvator.fangtoo.bean.NewHouseDetailInfoResponse;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.CustomeTopTitleView;

import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.ServiceLocator;
import unnamed.SystemUtils;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewHouseProjectDetailActivity extends BaseBindActivity {
    /**
     * -1 means not yet measured. initViews overwrites it from the title view, and
     * getTitleBarHeight returns it unchanged.
     */
    private int topViewHeights = -1;
    @NotNull
    private String buildingName = "";
    private long houseId;
    /**
     * Raw map from a view id (boxed int) to the View found for it. It stays null until the first
     * findCachedViewById call.
     */
    private HashMap viewCache;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_newhouse_project_detail;
    }
    
    public final void setTopViewHeights(int topViewHeights) {
        this.topViewHeights = topViewHeights;
    }
    
    public final int getTopViewHeights() {
        return topViewHeights;
    }
    
    public final void setBuildingName(@NotNull String buildingName) {
        // Kotlin's check throws on a null argument. With the "" initializer and the check in
        // initViews, buildingName never holds null.
        Intrinsics.checkParameterIsNotNull(buildingName, "<set-?>");
        this.buildingName = buildingName;
    }
    
    @NotNull
    public final String getBuildingName() {
        return buildingName;
    }
    
    public final long getHouseId() {
        return this.houseId;
    }
    
    public final void setHouseId(long houseId) {
        this.houseId = houseId;
    }
    
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Replaces the -1 placeholder with the height SystemUtils reports for the title view, so
        // getTitleBarHeight returns a measured value from here on.
        topViewHeights = SystemUtils.getTitleBarHeight((CustomeTopTitleView) findCachedViewById(R.id.title_view));
        String stringExtra = getIntent().getStringExtra("buildingName");
        // Throws if the intent has no buildingName extra, so the activity must be started with
        // one. The houseId extra, by contrast, falls back to 0.
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(\"buildingName\")");
        buildingName = stringExtra;
        houseId = getIntent().getLongExtra("houseId", 0L);
        ((TextView) findCachedViewById(R.id.title_middle_textview)).setText(buildingName);
        // Runs after houseId is read, because the request body carries that id.
        initReq();
    }
    
    @Override
    public int getTitleBarHeight() {
        return topViewHeights;
    }
    
    /**
     * Fills every detail row from the response. Plain text fields go through
     * AppUtils.valueOrNoInfo. The fee and right-years fields get a unit suffix only when they are
     * non-empty. The two area fields are parsed as numbers and reformatted.
     */
    @SuppressLint(value = {"SetTextI18n"})
    public final void initView(@NotNull NewHouseDetailInfoResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        ((TextView) findCachedViewById(R.id.developers_txv)).setText(AppUtils.valueOrNoInfo(response.getDevelopers()));
        ((TextView) findCachedViewById(R.id.sales_offices_txv)).setText(AppUtils.valueOrNoInfo(response.getSalesOffices()));
        ((TextView) findCachedViewById(R.id.address_txv)).setText(AppUtils.valueOrNoInfo(response.getAddress()));
        ((TextView) findCachedViewById(R.id.property_type_years_txv)).setText(AppUtils.valueOrNoInfo(response.getPropertyType()));
        ((TextView) findCachedViewById(R.id.property_company_txv)).setText(AppUtils.valueOrNoInfo(response.getPropertyCompany()));
        ((TextView) findCachedViewById(R.id.property_fee_years_txv))
                .setText(!TextUtils.isEmpty(response.getPropertyFeeYears())
                ? Intrinsics.stringPlus(response.getPropertyFeeYears(), "\u5143/\u5e73/\u6708")
                : AppUtils.valueOrNoInfo(response.getPropertyFeeYears()));
        ((TextView) findCachedViewById(R.id.property_right_years_txv))
                .setText(!TextUtils.isEmpty(response.getPropertyRightYears())
                ? Intrinsics.stringPlus(response.getPropertyRightYears(), "\u5e74")
                : AppUtils.valueOrNoInfo(response.getPropertyRightYears()));
        ((TextView) findCachedViewById(R.id.renovation_txv)).setText(AppUtils.valueOrNoInfo(response.getRenovation()));
        ((TextView) findCachedViewById(R.id.volume_ratio_txv)).setText(AppUtils.valueOrNoInfo(response.getVolumeRatio()));
        ((TextView) findCachedViewById(R.id.greening_rate_txv)).setText(AppUtils.valueOrNoInfo(response.getGreeningRate()));
        ((TextView) findCachedViewById(R.id.householder_count_txv)).setText(AppUtils.valueOrNoInfo(response.getHouseholderCount()));
        ((TextView) findCachedViewById(R.id.parking_spaces_count_txv)).setText(AppUtils.valueOrNoInfo(response.getParkingSpacesCount()));
        ((TextView) findCachedViewById(R.id.water_electric_txv)).setText(AppUtils.valueOrNoInfo(response.getWaterElectric()));
        ((TextView) findCachedViewById(R.id.heating_mode_txv)).setText(AppUtils.valueOrNoInfo(response.getHeatingMode()));
        ((TextView) findCachedViewById(R.id.building_type_txv)).setText(AppUtils.valueOrNoInfo(response.getBuildingType()));
        TextView areaCoveredView = (TextView) findCachedViewById(R.id.area_covered_txv);
        CharSequence areaCoveredText;
        // Area is formatted only when the string is non-empty and not exactly "0". Strings such as
        // "0.0" pass this check and reach Double.valueOf, where non-numeric text throws
        // NumberFormatException. Empty or "0" falls through to valueOrNoInfo("").
        if (!TextUtils.isEmpty(response.getAreaCovered())
                && !Intrinsics.areEqual("0", response.getAreaCovered())) {
            StringBuilder builder = new StringBuilder();
            Double area = Double.valueOf(response.getAreaCovered());
            if (area == null) {
                Intrinsics.throwNpe();
            }
            areaCoveredText = builder.append(AppUtils.formatGroupedWithoutTrailingZero(area.doubleValue())).append("m\u00b2").toString();
        } else {
            areaCoveredText = AppUtils.valueOrNoInfo("");
        }
        areaCoveredView.setText(areaCoveredText);
        TextView builtUpAreaView = (TextView) findCachedViewById(R.id.builtuparea_txv);
        CharSequence builtUpAreaText;
        // Same rule as the covered area above, applied to the built-up area.
        if (!TextUtils.isEmpty(response.getBuiltUpArea())
                && !Intrinsics.areEqual("0", response.getBuiltUpArea())) {
            StringBuilder builder = new StringBuilder();
            Double area = Double.valueOf(response.getBuiltUpArea());
            if (area == null) {
                Intrinsics.throwNpe();
            }
            builtUpAreaText = builder.append(AppUtils.formatGroupedWithoutTrailingZero(area.doubleValue())).append("m\u00b2").toString();
        } else {
            builtUpAreaText = AppUtils.valueOrNoInfo("");
        }
        builtUpAreaView.setText(builtUpAreaText);
        ((TextView) findCachedViewById(R.id.licence_txv)).setText(AppUtils.valueOrNoInfo(response.getLicence()));
        ((TextView) findCachedViewById(R.id.disclaimer_txv)).setText(AppUtils.valueOrNoInfo(response.getDisclaimer()));
    }
    
    /**
     * Builds the request body with houseId (0 if the intent had none) and enqueues it. The
     * callback brackets the call with showLoading and hideLoading.
     */
    private final void initReq() {
        NewHouseBean bean = new NewHouseBean();
        bean.setNewHouseId(houseId);
        ServiceLocator.getHouseLayoutService().getNewHouseDetailInfo(bean).enqueue(new BaseCallBack<NewHouseDetailInfoResponse>(this) {
            @Override
            public void onStart() {
                NewHouseProjectDetailActivity.this.showLoading();
            }

            @Override
            public void onSuccess(@Nullable NewHouseDetailInfoResponse response) {
                NewHouseProjectDetailActivity.this.hideLoading();
                NewHouseProjectDetailActivity activity = NewHouseProjectDetailActivity.this;
                // A null success response raises a NullPointerException here instead of reaching
                // initView, whose parameter check would also reject it.
                if (response == null) {
                    Intrinsics.throwNpe();
                }
                activity.initView(response);
            }

            @Override
            public void onError(@Nullable String message) {
                // An error only hides the indicator, so the detail rows keep whatever the layout
                // shows.
                NewHouseProjectDetailActivity.this.hideLoading();
            }
        });
    }
    
    /**
     * Looks a view up once and reuses it. On a miss, the findViewById result is stored. A stored
     * null reads as a miss, so an id not in the layout is searched again on each call.
     */
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
    
    /**
     * Empties the cache but keeps the map, so later lookups run findViewById again.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
