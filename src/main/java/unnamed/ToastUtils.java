/*
 * Static toast helpers of two kinds. show, showToast with a resource id, showQuickToast and the
 * four cancel aliases delegate to ToastManager, which keeps one shared, centered toast built on
 * the application context. The other methods build a fresh Toast on each call, either with the
 * platform's default look or by inflating common_radius_toast and filling its toast_message text.
 * ToastManager's cancel does not reach those fresh toasts. Most methods ignore a null or empty
 * message.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldezo.MyApplication;
import com.meldezo.find.R;

public class ToastUtils {
    /**
     * Uses the platform's default toast look with the long duration, and passes the given context
     * straight to makeText.
     */
    public static void showToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as showToast, but always uses the application instance as context, so the caller needs
     * none.
     */
    public static void showAppToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The toasts shown through show go through ToastManager, so cancel and its aliases can take
     * back the current one.
     */
    public static void show(Context context, String msg) {
        ToastManager.showToastIfContext(context, msg);
    }

    /**
     * Nothing is shown when context is null. Otherwise the string is resolved from the context and
     * shown long and centered through the shared toast.
     */
    public static void showToast(Context context, int id) {
        ToastManager.showToastResIfContext(context, id);
    }

    /**
     * All four cancel names call the same ToastManager method. It cancels the shared toast and
     * clears it, so the next show builds a new one.
     */
    public static void cancel() {
        ToastManager.cancelToast();
    }

    public static void cancelToast() {
        ToastManager.cancelToast();
    }

    public static void dismissToast() {
        ToastManager.cancelToast();
    }

    public static void dismiss() {
        ToastManager.cancelToast();
    }

    public static void showResToast(Context context, int id) {
        // Unlike most helpers, this has no empty check; the platform resolves the resource id
        // itself.
        Toast.makeText(context, id, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示快速Toast
     *
     * @param msg
     */
    public static void showQuickToast(String msg) {
        // Goes through the shared toast with the short duration, centered.
        ToastManager.showToast(msg);
    }

    public static void showCenterToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.common_radius_toast, null);
            TextView tv = (TextView) view.findViewById(R.id.toast_message);
            tv.setText(msg);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Shows the toast before returning it, and returns null when msg is null or empty, so callers
     * must check the result before using it.
     */
    public static Toast createBottomToast(Context context, String msg) {
        Toast toast = null;
        if (!TextUtils.isEmpty(msg)) {
            toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.common_radius_toast, null);
            TextView tv = (TextView) view.findViewById(R.id.toast_message);
            tv.setText(msg);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            // The offset of 120 is in pixels, measured up from the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, 120);
            toast.show();
        }
        return toast;
    }

    public static void showBottomLongToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.common_radius_toast, null);
            TextView tv = (TextView) view.findViewById(R.id.toast_message);
            tv.setText(msg);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 120);
            toast.show();
        }
    }

    public static void showCenterLongToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.common_radius_toast, null);
            TextView tv = (TextView) view.findViewById(R.id.toast_message);
            tv.setText(msg);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Shows the caller's view as is, with no content check, long and centered.
     */
    public static void showViewToast(Context context, View contentView) {
        Toast toast = new Toast(context);
        toast.setView(contentView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
