// Stand-in for ShareSDK: the result callback of a share.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how a share on a platform ended.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
