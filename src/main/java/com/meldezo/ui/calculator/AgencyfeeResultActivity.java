/*
 * Shows the total, rate and fee strings that AgencyfeeActivity put into the launching intent under
 * "total", "rate" and "fee". Any touch that no child view handles closes the screen, and finish
 * always applies a fade transition.
 */
package com.meldezo.ui.calculator;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import butterknife.OnClick;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

/**
 * 中介费结果
 */
public class AgencyfeeResultActivity extends BaseBindActivity {

    @OnClick(R.id.jieguo)
    void clickResult() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Each view is filled directly from its intent extra, so the formatting is done entirely
        // by the sending screen.
        TextView total = (TextView) findViewById(R.id.total);
        TextView rate = (TextView) findViewById(R.id.rate);
        TextView fee = (TextView) findViewById(R.id.fee);

        String totalStr = getIntent().getStringExtra("total");
        String rateStr = getIntent().getStringExtra("rate");
        String feeStr = getIntent().getStringExtra("fee");

        total.setText(totalStr);
        rate.setText(rateStr);
        fee.setText(feeStr);

    }

    @Override
    public int getLayoutId() {
        return R.layout.agencyfee_result_layout;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the transition to none after the base back handling has run.
        overridePendingTransition(0, 0);
    }

    /**
     * Closes the screen on any touch event that reaches the activity, and returns true to consume
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fade-in and fade-out transition on every finish, including finish calls made
        // from onTouchEvent.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
