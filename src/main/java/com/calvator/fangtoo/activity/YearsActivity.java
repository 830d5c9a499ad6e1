/*
 * Offers a single-choice list built from AppConstants.NUMBER_STRINGS_1_TO_30 and returns the
 * tapped value to the caller under "yearName" with RESULT_OK. onCreate binds the list and records
 * the caller's value in params. The first onResume turns each string into an item, builds the
 * adapter through FilterListHelper and wires clicks in releaseTasks. Every close, by tap or by a
 * touch outside the list, goes through the overridden finish and so plays a fade transition.
 */
package com.calvator.fangtoo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvator.fangtoo.bean.CustomInfo;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppUtils2;
import unnamed.CheckableMapAdapter;
import unnamed.FilterListHelper;
import unnamed.ListViewUtils;

public class YearsActivity extends RootBaseActivity {
    private ListView listView;
    private Context context;
    private MyApplication app;
    private String selectedYear;//选中年代
    ArrayList<Map<String, String>> yearItems = new ArrayList<Map<String, String>>();
    CheckableMapAdapter adapter;
    Map<String, String> params = new HashMap<>();
    /**
     * Guards onResume so the items and adapter are created only on the first resume of this
     * instance.
     */
    private Boolean loaded=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_years);
        context = this;
        app = (MyApplication) getApplication();
        findViews();
        initData();
        // The key here is lower-case "yearName", unlike YearActivity's "YearName"; callers must
        // use the matching key.
        selectedYear = getIntent().getStringExtra("yearName");
        params.put("yearName", selectedYear);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded){
            ArrayList<CustomInfo> years = new ArrayList<CustomInfo>();
            // Each string becomes one item, with the string as its name and the number from
            // AppUtils2.parseIntSafe as its code, so list order follows the constant array.
            for (int i = 0; i < AppConstants.NUMBER_STRINGS_1_TO_30.length; i++) {
                CustomInfo year = new CustomInfo();
                year.setName(AppConstants.NUMBER_STRINGS_1_TO_30[i]);
                year.setCode(AppUtils2.parseIntSafe(AppConstants.NUMBER_STRINGS_1_TO_30[i]));
                years.add(year);
            }
            // Same helper flow as YearActivity, with 17 passed as it stands in place of 22.
            yearItems = FilterListHelper.buildFilterItems(years, null, 17, params);
            adapter = FilterListHelper.createSingleChoiceAdapter(yearItems, context);
            releaseTasks();
        }
        loaded=true;
    }

    private void releaseTasks() {
        listView.setAdapter(adapter);
        // Kept after setAdapter because the height adjustment is handed the adapter that now backs
        // the list.
        listView = ListViewUtils.adjustListViewHeight(listView, adapter, context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                Map<String, String> filterItem = (Map<String, String>) arg0.getAdapter().getItem(position);
                if (filterItem != null) {
                    FilterListHelper.updateTextColorSelection(arg0, filterItem, view, context);
                    // Without a "code" entry, the value from the starting intent is returned as
                    // is.
                    if (filterItem.get("code") != null) {
                        selectedYear = filterItem.get("code");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("yearName", selectedYear);
                    setResult(RESULT_OK, intent);
                    // The chosen value leaves in the intent; params no longer holds it once the
                    // screen closes.
                    params.put("yearName",null);
                    finish();//获取到选中年限后关闭本Activity
                }
            }
        });
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.yearList);
    }


    private void initData() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by the list end the screen with no result set, which Android
        // reports to the caller as cancelled.
        finish();
        return true;
    }

    @Override
    public void finish() {
        // The transition is applied right after super.finish(), where Android expects
        // overridePendingTransition to be called for the closing animation.
        super.finish();
        //关闭时使用淡入淡出动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
