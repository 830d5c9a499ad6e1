package com.netease.nim.uikit.common.media.imagepicker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the NetEase IM SDK / UIKit (not served): called members only. The image loader
 * loads with Glide, showing the placeholder meanwhile and the error image when the path fails.
 */
public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private final ImageLoader imageLoader = new ImageLoader();

    public static ImagePicker getInstance() { return INSTANCE; }

    public ImageLoader getImageLoader() { return imageLoader; }

    public static class ImageLoader {
        public void displayImage(Context context, String path, ImageView imageView, int width, int height,
                                 int placeholderResId, int errorResId) {
            RequestBuilder<Drawable> request = Glide.with(context).load(path).placeholder(placeholderResId).error(errorResId);
            if (width > 0 && height > 0) request = request.override(width, height);
            request.into(imageView);
        }
    }
}
