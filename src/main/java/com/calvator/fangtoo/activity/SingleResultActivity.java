/*
 * Shows a loan calculation result, passed in as a BaseHashMap under the values extra, by filling
 * five text views from its string entries. Totals are shown in 万 with two decimals and payments in
 * 元 with none. When the loan method is 等额本金, the payment view opens AvPayActivity with the same
 * map. Any touch that no child view consumes closes the screen with a fade.
 */
package com.calvator.fangtoo.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvator.fangtoo.base.BaseHashMap;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import java.math.BigDecimal;
import java.util.Locale;

import unnamed.AppUtils2;

public class SingleResultActivity extends BaseBindActivity {

    @BindView(R.id.col_way)
    TextView colWay;
    @BindView(R.id.loan_total)
    TextView loanTotal;
    @BindView(R.id.rate_total)
    TextView rateTotal;
    @BindView(R.id.pay_total)
    TextView payTotal;
    @BindView(R.id.av_pay)
    TextView avPay;

    /**
     * Guards initData so the values are read and bound only once per instance.
     */
    Boolean initialized = false;
    
    BaseHashMap resultMap = new BaseHashMap();
    
    @Override
    public void initParams() {
        this.context = this;
    }
    
    @Override
    public void initData() {
        if (!initialized) {
            Bundle extras = this.getIntent().getExtras();
            // Without a values entry, the empty map created with the field is kept.
            if (extras.get("values")!=null){
                resultMap = (BaseHashMap) extras.get("values");
            }
            this.bindData();
        }
        initialized = true;
    }

    @OnClick(R.id.result_info)
    void clickResultInfo() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // The fade transition follows every finish, including the touch-to-close path.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void bindData() {
        Drawable drawableRight = ContextCompat.getDrawable(context, R.drawable.ic_right_arrow);
        // setCompoundDrawables uses a drawable's existing bounds, so they are first set to its
        // minimum size.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        if (resultMap.getMap().get("loanWay")!=null) {
            colWay.setText(resultMap.getMap().get("loanWay"));
        }

        if (resultMap.getMap().get("loanTotal")!=null) {
            // Unlike the two totals below, loanTotal is not divided; it is only rounded half up to
            // two places.
            loanTotal.setText(String.format("%s万", new BigDecimal(AppUtils2.parseDoubleSafe(resultMap.getMap().get("loanTotal"))).setScale(2, BigDecimal.ROUND_HALF_UP)));
        }

        if (resultMap.getMap().get("rateTotal")!=null) {
            // The amount is divided by 10000 and rounded half up, so "1234567" shows as 123.46万.
            rateTotal.setText(String.format("%s万", new BigDecimal(AppUtils2.parseDoubleSafe(resultMap.getMap().get("rateTotal"))/10000).setScale(2, BigDecimal.ROUND_HALF_UP)));
        }

        if (resultMap.getMap().get("repayTotal")!=null) {
            payTotal.setText(String.format("%s万", new BigDecimal(AppUtils2.parseDoubleSafe(resultMap.getMap().get("repayTotal"))/10000).setScale(2, BigDecimal.ROUND_HALF_UP)));
        }

        if (resultMap.getMap().get("aveRepay")!=null) {
            avPay.setText(String.format(Locale.getDefault(), "%.0f元", AppUtils2.parseDoubleSafe(resultMap.getMap().get("aveRepay"))));
            
        }

        // When both entries are present, firstRepay replaces the aveRepay text and adds the right
        // arrow.
        if (resultMap.getMap().get("firstRepay")!=null) {
            avPay.setText(String.format(Locale.getDefault(), "%.0f元", AppUtils2.parseDoubleSafe(resultMap.getMap().get("firstRepay"))));
            avPay.setCompoundDrawables(null, null, drawableRight, null);
        }
        
        
        

        // Only the 等额本金 method makes the payment view clickable.
        if (resultMap.getMap().get("loanWay").equals("等额本金")) {
            avPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                Intent intent = new Intent(context, AvPayActivity.class);
                // Sends the result map under the values key, the same key this activity reads its
                // own input from.
                BaseHashMap resultMapObj = new BaseHashMap();
                resultMapObj.setMap(resultMap.getMap());
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("values", resultMapObj);
                intent.putExtras(mBundle);
                startActivity(intent);
                }
            });            
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_result;
    }

}
