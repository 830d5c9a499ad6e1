/*
 * Shows whatever layout the caller passes in the "layout_id" extra, and closes with a fade when
 * its button is tapped.
 */
package com.meldezo.ui.mine;

import butterknife.OnClick;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

public class OdActivityActivity extends BaseBindActivity {

    public static final String layoutIdExtra = "layout_id";

    @Override
    public int getLayoutId() {
        // Returns 0 when the extra is missing.
        return getIntent().getIntExtra(layoutIdExtra, 0);
    }

    @OnClick(R.id.i_know_button)
    void clickIKnow() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
