// Stand-in for ShareSDK's onekeyshare module: lets the caller adjust the parameters per platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Called once per platform before the share is sent, to change what is shared there.
 */
public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
