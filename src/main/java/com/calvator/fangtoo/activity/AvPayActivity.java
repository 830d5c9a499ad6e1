/*
 * Shows a month-by-month repayment table for a loan whose monthly payment drops by a fixed amount.
 * On the first onResume it takes a BaseHashMap from the intent extra "values" and reads the first
 * repayment, the monthly decrease and the loan length in months. It then builds one CustomInfo per
 * month and shows the list through AvPayAdapter.
 */
package com.calvator.fangtoo.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.calvator.fangtoo.adapter.AvPayAdapter;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.CustomInfo;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import java.util.ArrayList;

import unnamed.AppUtils2;

public class AvPayActivity extends BaseBindActivity {

    @BindView(R.id.avpayList)
    ListView avpayList;

    private double firstRepay;
    private double monthMinus;
    private double loanYears;

    /**
     * Guards against rebuilding the table when the screen resumes again.
     */
    private Boolean loaded = false;

    BaseHashMap params = new BaseHashMap();
    ArrayList<CustomInfo> items = new ArrayList<>();
    AvPayAdapter adapter;

    @Override
    public int getLayoutId() {
        inflateContent(R.layout.activity_avpay);
        return 0;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitleText("每月还款明细");
    }

    @Override
    public void onResume() {

        super.onResume();
        if (!loaded) {
            Bundle bd = getIntent().getExtras();
            if (bd.get("values") != null) {
                params = (BaseHashMap) bd.get("values");
                bindData();
            }
        }
        loaded = true;
    }

    private void bindData() {

        // A key missing from the map leaves its field at 0, so a missing loanMonth gives a loop
        // bound of 0 and an empty list.
        if (params.getMap().get("firstRepay") != null) {
            firstRepay = AppUtils2.parseDoubleSafe(params.getMap().get("firstRepay"));
        }
        if (params.getMap().get("monthMinus") != null) {
            monthMinus = AppUtils2.parseDoubleSafe(params.getMap().get("monthMinus"));
        }
        if (params.getMap().get("loanMonth") != null) {
            // The month count is turned into years here and back into months by the loop: 240
            // months gives 20.0 years and a loop bound of 240.
            loanYears = AppUtils2.parseDoubleSafe(params.getMap().get("loanMonth")) / 12;
        }
        items=buildRepayList(firstRepay,monthMinus,loanYears);
        adapter = new AvPayAdapter(items,context);
        avpayList.setAdapter(adapter);
        // Clears any item click listener, so rows do nothing when tapped.
        avpayList.setOnItemClickListener(null);

    }
    // One entry per month; each month's repayment is lower by monthMinus
    private ArrayList<CustomInfo> buildRepayList(double firstRepay, double monthMinus, double loanYears){
        ArrayList<CustomInfo> tempItems = new ArrayList<CustomInfo>();
        // Worked example: with firstRepay 5000, monthMinus 10 and 24 months, the loop runs 24
        // times, giving codes 1 to 24 and names "5000.0", "4990.0" and so on down to "4770.0".
        for (int i = 0; i < 12 * loanYears; i++) {
            CustomInfo customInfo = new CustomInfo();
            // The name is the plain double string of the payment before this month's decrease is
            // applied.
            customInfo.setName(firstRepay+"");
            customInfo.setCode(i+1);
            firstRepay=firstRepay-monthMinus;
            tempItems.add(customInfo);
        }
        return tempItems;
    }
}
