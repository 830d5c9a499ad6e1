/*
 * Provides one shared fast-out-slow-in interpolator, created on first request and reused
 * afterwards, and starts a shake animation loaded from a resource on a given view.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.meldezo.find.R;

public class AnimationHelper {
    private static Interpolator cachedInterpolator;

    private AnimationHelper() {
    }

    /**
     * The context is read only on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static Interpolator getFastOutSlowInInterpolator(Context context) {
        if (cachedInterpolator == null) {
            // From Lollipop the platform interpolator resource is loaded; older releases fall back
            // to the support library implementation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cachedInterpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
            }
            else{
                cachedInterpolator = new FastOutSlowInInterpolator();
            }
        }

        return cachedInterpolator;
    }

    public static void shakeView(Context context, View view){
        Animation shake = AnimationUtils.loadAnimation(context,R.anim.mi_shake);
        view.startAnimation(shake);
    }
}
