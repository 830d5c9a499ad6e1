package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Picture helpers for sending images in chat: scaled decoding, size-capped JPEG files and size
 * lookup.
 */
public class ImageUtils {

    /**
     * Decodes the file scaled down by a power of two until its longer side fits the larger bound
     * and its shorter side the smaller one; null if it is not a picture.
     */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        int[] size = getImageSize(path);
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        int longBound = Math.max(maxWidth, maxHeight);
        int shortBound = Math.min(maxWidth, maxHeight);
        int longSide = Math.max(size[0], size[1]);
        int shortSide = Math.min(size[0], size[1]);
        int sample = 1;
        while (longSide / sample > longBound || shortSide / sample > shortBound) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as JPEG to path, lowering the quality from 90 in steps of 10 until the
     * file is at most maxKb kilobytes (or the quality is 10). Returns whether the file was written.
     */
    public static boolean compressToFile(Bitmap bitmap, String path, long maxKb) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try {
            IoUtils.writeBytes(new File(path), out.toByteArray());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** {width, height} of the picture file, read without decoding it; {-1, -1} if unreadable. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Shows the picture at url in view, as {@link ImageLoader#loadImage(SimpleDraweeView, String)}. */
    public static void loadImage(SimpleDraweeView view, String url) {
        ImageLoader.loadImage(view, url);
    }
}
