/*
 * Shows a service agreement, or an entrust agreement when the caller sets EXTRA_IS_FROM_ENTRUST to
 * true. That flag picks the title and, for entrust, also replaces the body text.
 */
package com.calvator.fangtoo.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

public class ServiceActivity extends BaseBindActivity {

    public static final String EXTRA_IS_FROM_ENTRUST = "PARAM_IS_FROM_ENTRUST";

    @BindView(R.id.textView1)
    TextView textService;


    private boolean isFromEntrust;

    @Override
    public void initParams() {
        context = this;
    }

    @Override
    public void initData() {
        // A missing extra reads as false, so the service agreement title and the layout's own text
        // are kept.
        isFromEntrust = getIntent().getBooleanExtra(EXTRA_IS_FROM_ENTRUST, false);
        updateAgreementTitle();

        if (isFromEntrust) {
            textService.setText(getResources().getString(R.string.entrust_service_text));
        }
    }

    private void updateAgreementTitle() {
        if (isFromEntrust) {
            setTitleText("委托协议");
        } else {
            setTitleText("服务协议");
        }
    }

    @Override
    public int getLayoutId() {
        inflateContent(R.layout.activity_service);
        return 0;
    }

}
