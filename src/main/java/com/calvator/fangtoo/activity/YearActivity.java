/*
 * Offers a single-choice list of years, from 1980 through the current calendar year, and hands the
 * tapped year back to the caller. onCreate binds the list view and stores the year passed in under
 * "YearName" in params. The first onResume then builds the items through FilterListHelper, wraps
 * them in a single-choice adapter and wires the list in releaseTasks. A tap returns the chosen
 * year with result code 2 and closes the screen, while a touch the list does not take closes it
 * with no result set.
 */
package com.calvator.fangtoo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvator.fangtoo.bean.CustomInfo;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.CheckableMapAdapter;
import unnamed.FilterListHelper;
import unnamed.ListViewUtils;

public class YearActivity extends RootBaseActivity {
    private ListView listView;
    private Context context;
    private MyApplication app;
    private String selectedYear;//选中年代
    ArrayList<Map<String, String>> yearItems = new ArrayList<Map<String, String>>();
    CheckableMapAdapter adapter;
    Map<String, String> params = new HashMap<>();
    /**
     * Set after the first onResume, so the items and adapter are built once per instance and later
     * resumes keep the existing adapter.
     */
    private Boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year);
        context = this;
        app = (MyApplication) getApplication();
        findViews();
        initData();
        // Read after findViews and initData but before onResume runs, so params already holds the
        // caller's year when the items are built; a missing extra puts null under the key.
        selectedYear = getIntent().getStringExtra("YearName");
        Log.i("---------------", "-----------99999999992---------"+selectedYear);
        params.put("YearName", selectedYear);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            ArrayList<CustomInfo> years = new ArrayList<CustomInfo>();
            // 从1980年到当前年份
            int year= Calendar.getInstance().get(Calendar.YEAR);
            // The bound is year+1 so the current year itself is included: a current year five past
            // 1980 yields six entries. Each entry's name is the year as text and its code the same
            // number.
            for (int i = 1980; i < year+1; i++) {
                CustomInfo year1 = new CustomInfo();
                year1.setName(i+"");
                year1.setCode(i);
                years.add(year1);
            }

            // params is passed along with the year list so the helper can see the year the caller
            // sent; 22 is passed as it stands.
            yearItems = FilterListHelper.buildFilterItems(years, null, 22, params);
            adapter = FilterListHelper.createSingleChoiceAdapter(yearItems, context);
            releaseTasks();
        }
        loaded = true;
    }

    private void releaseTasks() {
        // The adapter must be set before adjustListViewHeight, which is given it and returns the
        // list view that is kept from here on.
        listView.setAdapter(adapter);
        listView = ListViewUtils.adjustListViewHeight(listView, adapter, context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                Map<String, String> filterItem = (Map<String, String>) arg0.getAdapter().getItem(position);
                if (filterItem != null) {
                    FilterListHelper.updateTextColorSelection(arg0, filterItem, view, context);
                    // If the item has no "code", the year from the starting intent is sent back
                    // unchanged.
                    if (filterItem.get("code") != null) {
                        selectedYear = filterItem.get("code");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("YearName", selectedYear);
                    // The caller receives result code 2 with key "YearName"; YearsActivity uses
                    // RESULT_OK and "yearName" instead, so the two results are read differently.
                    setResult(2, intent);
                    // Clears the stored year from params once the result is set, before the
                    // activity closes.
                    params.put("YearName",null);
                    finish();//获取到选中年代后关闭本Activity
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
        // Touches that reach the activity, meaning ones not consumed by a child view such as the
        // list, close the screen without setResult, so the caller gets Android's default cancelled
        // result.
        finish();
        return true;
    }

}
