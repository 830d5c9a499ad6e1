/*
 * Shows a web page with share data. start puts the url, title, share image and share text in the
 * intent, and initViews reads them back under the same keys, loads the url and fills the top-right
 * share entry.
 */
package com.meldezo.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldezo.ui.base.webView.BaseWebViewActivity;

import unnamed.ShareBean;

public class WebViewActivity extends BaseWebViewActivity {


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        hideLoading2();
        // Any extra that start did not set reads as null.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String shareImgUrl = getIntent().getStringExtra("share_img_url");
        String shareContent = getIntent().getStringExtra("share_content");
        loadUrl(url);
        setShareInfo(url, title, shareImgUrl, shareContent);
    }


    /**
     * Fills the share entry only when the base supplies one, and makes the progress visible only
     * in that case.
     */
    void setShareInfo(String url, String title, String shareImgUrl, String shareContent) {
        ShareBean topRightShareBean = getTopRightShareBean();
        if (topRightShareBean != null) {
            topRightShareBean.setTitle(title);
            topRightShareBean.setLink(url);
            topRightShareBean.setImgUrl(shareImgUrl);
            topRightShareBean.setDesc(shareContent);
            setProgressVisible(true);
        }
    }

    public static void start(Context context, String url, String title, String shareImgUrl, String shareContent) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        i.putExtra("share_img_url", shareImgUrl);
        i.putExtra("share_content", shareContent);
        context.startActivity(i);
    }
}
