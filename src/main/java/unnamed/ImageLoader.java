package unnamed;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * The image loader the screens call. It is {@link FrescoImageLoader} under the names the screens
 * use: each member here hands over to the Fresco helper that does the same work.
 */
public class ImageLoader extends FrescoImageLoader {

    /** Result of {@link #load(SimpleDraweeView, String, Callback)}. */
    public interface Callback {
        void onSuccess(String id, ImageInfo imageInfo, Animatable animatable);

        void onFailure(String id, Throwable throwable);
    }

    /** Shows url with the placeholder and failure image; an empty url keeps the current picture. */
    public static void loadImage(SimpleDraweeView view, String url) {
        setImageUriWithDefaults(view, url);
    }

    /** Shows url with corners rounded by radius dp. */
    public static void loadImage(SimpleDraweeView view, String url, int radius) {
        setImageUriWithRadius(view, url, radius);
    }

    public static void display(SimpleDraweeView view, String url) {
        setImageUriWithDefaults(view, url);
    }

    public static void display(SimpleDraweeView view, String url, int radius) {
        setImageUriWithRadius(view, url, radius);
    }

    public static void displayImage(SimpleDraweeView view, String url) {
        setImageUriWithDefaults(view, url);
    }

    public static void displayAvatar(SimpleDraweeView view, String url) {
        setImageUriWithDefaults(view, url);
    }

    /** Shows a packaged picture ("res://package/id") as it is, without placeholder. */
    public static void displayResource(SimpleDraweeView view, String uri) {
        setImageUri(view, uri);
    }

    public static void load(SimpleDraweeView view, String url) {
        setImageUriWithDefaults(view, url);
    }

    /** Shows url and reports the final picture or the failure to callback. */
    public static void load(SimpleDraweeView view, String url, final Callback callback) {
        setImageUriWithListener(view, url, new ImageLoadListener() {
            @Override
            public void onFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                callback.onSuccess(id, imageInfo, animatable);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                callback.onFailure(id, throwable);
            }
        });
    }

    public static void loadHousePic(SimpleDraweeView view, String url) {
        setImageUriWithDefaults(view, url);
    }

    public static void loadListImage(SimpleDraweeView view, String url) {
        setImageUriWithDefaults(view, url);
    }

    public static void loadThumbnail(SimpleDraweeView view, String url) {
        setImageUriWithDefaults(view, url);
    }

    /** Address of the middle-sized picture fileName in folder path. */
    public static String buildImageUrl(String path, String fileName) {
        return buildMiddleName(path, fileName);
    }

    /** Fresco request for url (a local path is read as a file). */
    public static ImageRequest buildRequest(String url) {
        return ImageRequestBuilder.newBuilderWithSource(toUri(url)).build();
    }
}
