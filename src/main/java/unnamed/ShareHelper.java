/*
 * Opens the ShareSDK one-key share dialog for a page. shareWithImageCheck first asks
 * AppUtils.checkUrlReachable about the image URL, then on the main thread shows the dialog with
 * that image or, if the check fails, with a fixed fallback image. showOneKeyShare initializes
 * ShareSDK, fills in the title, URLs, site name and image, and adjusts the text per platform. The
 * overloads without a listener pass null, so no result callback is registered.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.meldezo.find.R;

/**
 * 分享帮助类
 */
public class ShareHelper {

	/**
	 * @param pageUrl 网页url
	 * @param imageUrl 图片url
	 */
	public static void shareWithImageCheck(
			final Context context,
			final String title,
			final String text,
			final String pageUrl,
			final String imageUrl,
			final PlatformActionListener listener
	) {
		AppUtils.checkUrlReachable(imageUrl, new AppUtils.ResultCallback() {
			@Override
			public void onResult(final boolean success) {
				if (context != null) {
					// Posting to the context's main looper runs the dialog on the UI thread,
					// whatever thread delivers the result; a null context skips sharing entirely.
					new Handler(context.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (success) {
								showOneKeyShare(context, title, text, pageUrl, imageUrl, listener);
							} else {
								showOneKeyShare(context, title, text, pageUrl, "http://m.share-app.example/img/share/app_share.png", listener);
							}
						}
					});
				}
			}
		});
	}
	public static void shareWithImageCheck(
			final Context context,
			final String title,
			final String text,
			final String pageUrl,
			final String imageUrl
	) {
		shareWithImageCheck(context, title, text, pageUrl, imageUrl, null);
	}

	/**
	 * @param pageUrl 网页url
	 * @param imageUrl 图片url
	 */
	public static void showOneKeyShare(
			Context context,
			String title,
			String text,
			final String pageUrl,
			final String imageUrl,
			PlatformActionListener listener
	) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl(pageUrl);

		// 监听回调
		if (listener != null) {
			oks.setCallback(listener);
		}

		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only the platform named SinaWeibo gets the page URL appended after a space, so
                // text "Hi" with page u becomes "Hi u"; other platforms get the text alone.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText(text+" "+pageUrl);// 文本
                } else {
                    paramsToShare.setText(text);// 文本
                }
            }
        });

		oks.setUrl(pageUrl);
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl(pageUrl);
		oks.setImageUrl(imageUrl);
		// 启动分享GUI
		oks.show(context);
	}
	public static void showOneKeyShare(
			Context context,
			String title,
			String text,
			final String pageUrl,
			final String imageUrl
	) {
		showOneKeyShare(context, title, text, pageUrl, imageUrl, null);
	}

}
