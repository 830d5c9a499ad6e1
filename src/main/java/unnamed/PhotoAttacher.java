package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

import java.lang.ref.WeakReference;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;

/**
 * Zoom state of a photo drawee view: a scale matrix between the minimum and maximum scale, kept so that the
 * photo fills the view where it is larger than the view and stays centred where it is smaller.
 */
public class PhotoAttacher {

    private static final float MINIMUM_SCALE = 1.0f;
    private static final float MEDIUM_SCALE = 1.75f;
    private static final float MAXIMUM_SCALE = 3.0f;

    private final WeakReference<DraweeView<GenericDraweeHierarchy>> draweeView;
    private final Matrix matrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private int imageInfoWidth = -1;
    private int imageInfoHeight = -1;
    private OnPhotoTapListener onPhotoTapListener;
    private OnViewTapListener onViewTapListener;

    public PhotoAttacher(DraweeView<GenericDraweeHierarchy> draweeView) {
        this.draweeView = new WeakReference<>(draweeView);
    }

    public DraweeView<GenericDraweeHierarchy> getDraweeView() {
        return draweeView.get();
    }

    public float getMinimumScale() {
        return MINIMUM_SCALE;
    }

    public float getMediumScale() {
        return MEDIUM_SCALE;
    }

    /** The current zoom: length of the matrix's scaled x axis (1 = photo as fitted). */
    public float getScale() {
        matrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * Zooms to {@code scale} around the focal point (view pixels); a scale outside minimum..maximum is ignored.
     * The new scale is applied at once, also when {@code animate} is asked for.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        if (view == null || scale < MINIMUM_SCALE || scale > MAXIMUM_SCALE) {
            return;
        }
        matrix.setScale(scale, scale, focalX, focalY);
        checkMatrixBounds();
        view.invalidate();
    }

    /** The photo's bounds on screen after zooming, or null before the image size is known. */
    public RectF getDisplayRect() {
        checkMatrixBounds();
        return getDisplayRect(matrix);
    }

    public Matrix getDrawMatrix() {
        return matrix;
    }

    /** Takes the decoded image size and goes back to the fitted scale. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        this.imageInfoWidth = imageInfoWidth;
        this.imageInfoHeight = imageInfoHeight;
        matrix.reset();
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        if (view != null) {
            view.invalidate();
        }
    }

    public OnPhotoTapListener getOnPhotoTapListener() {
        return onPhotoTapListener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public OnViewTapListener getOnViewTapListener() {
        return onViewTapListener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    private RectF getDisplayRect(Matrix m) {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        if (view == null || (imageInfoWidth == -1 && imageInfoHeight == -1)) {
            return null;
        }
        displayRect.set(0, 0, imageInfoWidth, imageInfoHeight);
        view.getHierarchy().getActualImageBounds(displayRect);
        m.mapRect(displayRect);
        return displayRect;
    }

    /** Moves the zoomed photo so that no empty band shows beside an edge that could be filled. */
    private void checkMatrixBounds() {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        RectF rect = getDisplayRect(matrix);
        if (view == null || rect == null) {
            return;
        }
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float deltaX = 0;
        float deltaY = 0;
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        matrix.postTranslate(deltaX, deltaY);
    }
}
