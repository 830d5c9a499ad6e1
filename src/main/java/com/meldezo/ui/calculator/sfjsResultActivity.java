/*
 * Displays the six amounts of a fee result passed as the "result" extra, each followed by 元, and
 * closes with a fade on a touch. initViews reads that extra without checking for it, so the
 * starting intent must carry it.
 */
package com.meldezo.ui.calculator;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import butterknife.OnClick;

import com.calvator.fangtoo.bean.SfjsBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

public class sfjsResultActivity extends BaseBindActivity {

    TextView zjText, yhsText, gzfText, qsText, cqsxfText, mmsxfText;

    /**
     * Bound to result_layout through the binding class; the body is empty, so clicks there are
     * consumed without effect.
     */
    @OnClick(R.id.result_layout)
    void clickResult() {
    }

    @Override
    public void initViews(Bundle b) {
        super.initViews(b);
        zjText = (TextView) findViewById(R.id.zj);
        yhsText = (TextView) findViewById(R.id.yhs);
        gzfText = (TextView) findViewById(R.id.gzf);
        qsText = (TextView) findViewById(R.id.qs);
        cqsxfText = (TextView) findViewById(R.id.cqsxf);
        mmsxfText = (TextView) findViewById(R.id.mmsxf);
        SfjsBean result = (SfjsBean) getIntent().getSerializableExtra("result");

        zjText.setText(String.format("%s元", result.getZj()));
        yhsText.setText(String.format("%s元", result.getYhs()));
        gzfText.setText(String.format("%s元", result.getGzf()));
        qsText.setText(String.format("%s元", result.getQs()));
        cqsxfText.setText(String.format("%s元", result.getCqsxf()));
        mmsxfText.setText(String.format("%s元", result.getMmsxf()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sfjs_result_layout;
    }

    /**
     * Any touch that no child view consumes ends the screen; returning true marks it handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // The fade transition applies whenever finish runs, including the touch handler above.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
