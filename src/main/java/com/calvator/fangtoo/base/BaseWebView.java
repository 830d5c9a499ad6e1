/*
 * Web view that draws a thin horizontal progress bar across its top while a page loads. The bar is
 * a child view placed at absolute coordinates and is moved on every scroll so it stays at the
 * visible top. A chrome client updates its progress and hides it at 100.
 */
package com.calvator.fangtoo.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 说明: 加载网页类
 */
public class BaseWebView extends WebView {

    private ProgressBar progressBar;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width, three pixels high, placed at 0,0 with the web view's absolute layout params.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                3, 0, 0));
        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scrolling moves child views along with the page, so the bar is repositioned at the new
        // scroll offset to stay pinned to the top edge.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                // A bar hidden by a finished load reappears when the next page starts reporting
                // progress.
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
