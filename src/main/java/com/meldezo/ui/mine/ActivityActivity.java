/*
 * Opens the web page of an activity passed in the launching Intent, and sends an analytics event
 * when a page is loaded.
 */
package com.meldezo.ui.mine;

import android.os.Bundle;

import com.meldezo.find.R;
import com.meldezo.ui.base.webView.BaseWebViewActivity;
import com.meldezo.ui.indexmain.bean.IndexActivityInfo;
import com.umeng.analytics.MobclickAgent;

public class ActivityActivity extends BaseWebViewActivity {

    public static final String ACTIVITY_INFO_KEY = "PARAM_ACTIVITY_INFO";

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Runs first so the inherited web view is ready before loadUrl is called.
        super.initViews(savedInstanceState);

        IndexActivityInfo activityInfo = (IndexActivityInfo) getIntent().getSerializableExtra(ACTIVITY_INFO_KEY);
        // Without the serialized extra nothing is loaded and no event is sent.
        if (activityInfo != null) {
            loadUrl(activityInfo.activityUrl);
            MobclickAgent.onEvent(context, getString(R.string.umeng_event_activity_open));
        }
    }
}
