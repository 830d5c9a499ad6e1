// Stand-in for ShareSDK's onekeyshare module: show() shows no platform list, sends nothing, records the share and reports it as done through the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * The share dialog: collects what to share, then shares it on the platform the user picks.
 * Here the one platform is "Wechat" and the share completes at once.
 */
public class OnekeyShare {

    /** ShareSDK's action code of a share. */
    public static final int ACTION_SHARE = 9;

    private String title;
    private String titleUrl;
    private String url;
    private String site;
    private String siteUrl;
    private String imageUrl;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private String text;

    /** The share last shown, or null. */
    private static OnekeyShare lastShown;

    /** The share the app last asked for, or null when none was shown. */
    public static OnekeyShare lastShown() {
        return lastShown;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Shares on the one platform: the customize callback adjusts the parameters, then the callback
     * hears that the share completed.
     */
    public void show(Context context) {
        Platform platform = new Platform("Wechat");
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        text = params.getText();
        lastShown = this;
        if (callback != null) {
            callback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
