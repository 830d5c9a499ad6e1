/*
 * Loads images into Fresco SimpleDraweeView widgets from strings that are either URLs or absolute
 * file paths, and builds picture addresses from a base URL, a category and a size prefix. Each
 * setter converts the string with toUri. It then either calls setImageURI directly or builds a
 * controller whose ControllerListenerAdapter forwards final-image and failure events to an
 * ImageLoadListener. Most setters first change the view's existing hierarchy in place through
 * applyDefaultHierarchy or a rounded variant, so that styling stays on the view for later loads.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meldezo.MyApplication;
import com.meldezo.find.R;

public class FrescoImageLoader {

    public static final String SMALL_TAG = "s_";
    public static final String MIDDLE_TAG = "x_";
    public static final String LARGE_TAG = "l_";

    private static final int DEFAULT_SPAN = 2;

    public static Uri toUri(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
            url = "file://" + url;
        }
        return Uri.parse(url);
    }

    /**
     * Changes the given hierarchy in place and returns the same object: a 300 ms fade, one
     * empty-state drawable for both placeholder and failure, and images scaled to fit and aligned
     * to the start corner.
     */
    private static GenericDraweeHierarchy applyDefaultHierarchy(GenericDraweeHierarchy hierarchy) {
        hierarchy.setFadeDuration(300);
        hierarchy.setPlaceholderImage(R.drawable.ic_empty, ScalingUtils.ScaleType.CENTER_INSIDE);
        hierarchy.setFailureImage(R.drawable.ic_empty, ScalingUtils.ScaleType.CENTER_INSIDE);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
        return hierarchy;
    }

    public static void setImageUri(SimpleDraweeView imageView, String url) {
        imageView.setImageURI(toUri(url));
    }

    /**
     * Unlike setImageUri, an empty or null url issues no new request, though the default style is
     * still applied.
     */
    public static void setImageUriWithDefaults(SimpleDraweeView imageView, String url) {
        applyDefaultHierarchy(imageView.getHierarchy());
        if (!TextUtils.isEmpty(url)) {
            imageView.setImageURI(toUri(url));
        }
    }

    /**
     * A null listener falls back to the plain path, which also skips empty urls; a listener needs
     * a controller, because setImageURI offers no callbacks.
     */
    public static void setImageUriWithListener(SimpleDraweeView imageView, String url, ImageLoadListener loadListener) {
        if (loadListener == null) {
            setImageUriWithDefaults(imageView, url);
        } else {
            applyDefaultHierarchy(imageView.getHierarchy());
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setControllerListener(new ControllerListenerAdapter(loadListener));
            DraweeController controller = builder.setUri(toUri(url)).build();
            imageView.setController(controller);
        }
    }

    /**
     * When hierarchy is null the view keeps its current one untouched; loadListener must be
     * non-null, since the adapter calls it on final image and failure.
     */
    public static void setControllerWithHierarchy(
            SimpleDraweeView imageView, String url, GenericDraweeHierarchy hierarchy, ImageLoadListener loadListener) {
        if (hierarchy != null) {
            imageView.setHierarchy(hierarchy);
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setControllerListener(new ControllerListenerAdapter(loadListener));
        DraweeController controller = builder.setUri(toUri(url)).build();
        imageView.setController(controller);
    }

    /**
     * Same as setImageUriWithDefaults except that an empty url is still passed on.
     */
    public static void setImageUriPlain(SimpleDraweeView imageView, String url) {
        applyDefaultHierarchy(imageView.getHierarchy());
        imageView.setImageURI(toUri(url));
    }

    /**
     * radius counts units of R.dimen.dp_1; for example, if that resolves to 3 px, a radius of 4
     * gives 12 px corners.
     */
    public static void setImageUriWithRadius(SimpleDraweeView imageView, String url, int radius) {
        applyRoundingRadius(imageView.getHierarchy(), radius);
        imageView.setImageURI(toUri(url));
    }

    /**
     * Also requires a non-null loadListener; corners are rounded only if the view has no rounding
     * yet.
     */
    public static void setControllerWithDefaults(SimpleDraweeView imageView, String url, ImageLoadListener loadListener) {
        applyRoundedHierarchy(imageView.getHierarchy());

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setControllerListener(new ControllerListenerAdapter(loadListener));
        DraweeController controller = builder.setUri(toUri(url)).build();
        imageView.setController(controller);
    }

    public static void setControllerWithRadius(SimpleDraweeView simpleDraweeView, String url, int radius, ImageLoadListener loadListener) {
        applyRoundingRadius(simpleDraweeView.getHierarchy(), radius);

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setControllerListener(new ControllerListenerAdapter(loadListener));
        DraweeController controller = builder.setUri(toUri(url)).build();
        simpleDraweeView.setController(controller);
    }

    /**
     * Sets rounding only when the hierarchy has none, so a radius set earlier by
     * applyRoundingRadius survives. The default is DEFAULT_SPAN units, e.g. 2 × 3 px = 6 px.
     */
    private static void applyRoundedHierarchy(GenericDraweeHierarchy hierarchy) {
        applyDefaultHierarchy(hierarchy);
        if (hierarchy.getRoundingParams() == null) {
            RoundingParams roundingParams = new RoundingParams();
            float radius = MyApplication.getInstance()
                    .getResources()
                    .getDimensionPixelOffset(R.dimen.dp_1) * DEFAULT_SPAN;
            roundingParams.setCornersRadius(radius);
            hierarchy.setRoundingParams(roundingParams);
        }
    }

    /**
     * Rebuilds the rounding only when none exists or the first corner radius differs, so repeated
     * loads with the same radius keep the existing params.
     */
    private static void applyRoundingRadius(GenericDraweeHierarchy hierarchy, int radius) {
        applyDefaultHierarchy(hierarchy);
        // getDimensionPixelOffset returns a whole pixel count, so the radius is an integer
        // multiple of it.
        float radiusValue = radius * MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_1);
        if (hierarchy.getRoundingParams() == null || hierarchy.getRoundingParams().getCornersRadii()[0] != radiusValue) {
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(radiusValue));
        }
    }

    /**
     * Builds the address of the small version of a picture.
     */

    public static String buildSmallName(String category, String pictureName) {
        // No separator is inserted: category "avatar/" and picture "a.jpg" give base +
        // "avatar/s_a.jpg", so category must end with its own slash.
        return ApiUrls.getImageBaseUrl() + category + SMALL_TAG + pictureName;
    }

    /**
     * Builds the address of the middle-sized version of a picture.
     */
    public static String buildMiddleName(String category, String pictureName) {
        return ApiUrls.getImageBaseUrl() + category + MIDDLE_TAG + pictureName;
    }

    /**
     * Builds the address of the large version of a picture.
     */

    public static String buildLargeName(String category, String pictureName) {
        return ApiUrls.getImageBaseUrl() + category + LARGE_TAG + pictureName;
    }

    /**
     * Forwards only the final image and failure events to the wrapped listener; submit,
     * intermediate and release events are dropped.
     */
    static class ControllerListenerAdapter implements ControllerListener {
        ImageLoadListener listener;

        public ControllerListenerAdapter(ImageLoadListener l) {
            this.listener = l;
        }

        @Override
        public void onSubmit(String id, Object callerContext) {

        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            // The cast relies on the pipeline controller built by this class reporting ImageInfo
            // objects.
            notifyFinalImage(id, (ImageInfo) imageInfo, animatable);
        }

        public void notifyFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
            listener.onFinalImage(id, imageInfo, animatable);
        }

        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {
            onIntermediateImage(id, (ImageInfo) imageInfo);
        }

        /**
         * Empty hook: intermediate images never reach the ImageLoadListener.
         */
        public void onIntermediateImage(String id, ImageInfo imageInfo) {

        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            listener.onFailure(id, throwable);
        }

        @Override
        public void onRelease(String id) {

        }

    }

    /**
     * Receives results only from the controller-based setters; the setImageURI paths never call
     * it.
     */
    public interface ImageLoadListener {

        void onFinalImage(String id, ImageInfo imageInfo, Animatable animatable);

        void onFailure(String id, Throwable throwable);

    }

}
