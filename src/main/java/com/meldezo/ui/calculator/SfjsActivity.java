/*
 * Takes a unit price and an area, computes fees with FeeCalculator and shows the result in
 * sfjsResultActivity. Views are looked up in initListeners and the button's click listener is
 * attached in initExtras, so initListeners must run first. The text watcher enables the button
 * only while both fields hold text. calculate checks both fields again and shows a toast naming
 * the empty one.
 */
package com.meldezo.ui.calculator;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calvator.fangtoo.bean.SfjsBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppUtils2;
import unnamed.FeeCalculator;
import unnamed.ToastUtils;

public class SfjsActivity extends BaseBindActivity {

    private EditText singleEdit, areaEdit;
    private Button calculationBtn;

    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        // Enables the button only when both fields hold text; emptying either one disables it.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                if (singleEdit.getText().length() > 0 && areaEdit.getText().length() > 0) {
                    calculationBtn.setEnabled(true);
                } else {
                    calculationBtn.setEnabled(false);
                }
            } else {
                calculationBtn.setEnabled(false);
            }
        }
    };

    // calculate
    private void calculate() {
        // Values are parsed with parseFloatSafe, and the result bean is passed under the "result"
        // key, which sfjsResultActivity reads.
        if (!AppUtils2.isEmptyOrNull(singleEdit.getText().toString())) {
            if (!AppUtils2.isEmptyOrNull(areaEdit.getText().toString())) {
                SfjsBean results = FeeCalculator.calculateFees(
                        AppUtils2.parseFloatSafe(singleEdit.getText().toString()),
                        AppUtils2.parseFloatSafe(areaEdit.getText().toString()));
                Intent intent = new Intent(SfjsActivity.this,
                        sfjsResultActivity.class);
                intent.putExtra("result", results);
                startActivity(intent);
            } else {
                ToastUtils.show(context, "面积不能为空");
            }
        } else {
            ToastUtils.show(context, "单价不能为空");
        }
    }

    @Override
    public void initParams() {
        context = this;
    }

    @Override
    public void initViews() {
        // The layout is inflated here into the base content, since getLayoutId returns 0.
        inflateContent(R.layout.activity_sfjs);
        setTitleText("税费计算");
        hideRightImage();
        hideRightText();
    }

    @Override
    public void initStatus() {

    }

    @Override
    public void initListeners() {
        singleEdit = (EditText) findViewById(R.id.singleEdit);
        areaEdit = (EditText) findViewById(R.id.areaEdit);
        calculationBtn = (Button) findViewById(R.id.calculationBtn);

        singleEdit.addTextChangedListener(inputWatcher);
        areaEdit.addTextChangedListener(inputWatcher);
        // Records an analytics event each time the listeners are set up.
        MobclickAgent.onEvent(context,
                getString(R.string.umeng_event_fee));
    }

    @Override
    public void initExtras() {
        calculationBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This checks only for null text; empty fields are caught in calculate.
                if (singleEdit.getText() == null || areaEdit.getText() == null) {
                    ToastUtils.show(context, "总价不能为空");
                } else {
                    calculate();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
