/*
 * Shows an about screen: a title bar with its right-side image and text hidden, a version label,
 * and a WebView that renders a bundled HTML page. Views are inflated in initViews, looked up in
 * initListeners and filled in initExtras, so those hooks must run in that order.
 */
package com.meldezo.ui.mine;

import android.webkit.WebView;
import android.widget.TextView;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

public class AboutUsActivity extends BaseBindActivity {

    private TextView versionText;
    private WebView describeWeb;

    @Override
    public int getLayoutId() {
        // Zero here because the content layout is inflated in initViews through inflateContent
        // instead.
        return 0;
    }

    @Override
    public void initParams() {
        this.context = this;
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_about);
        setTitleText("关于我们");
        hideRightImage();
        hideRightText();
    }

    @Override
    public void initListeners() {
        versionText = (TextView) findViewById(R.id.version);
        describeWeb = (WebView) findViewById(R.id.describe_web);
        describeWeb.loadUrl("file:///android_asset/describe.html");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {
        try {
            // Relies on initListeners having assigned versionText; a NullPointerException from a
            // null field is caught and only printed.
            versionText.setText("版本号：2.4");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initStatus() {


    }

}
