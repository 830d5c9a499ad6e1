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

public class ToastManager {
    public static Toast currentToast = null;

    /**
     * show Timed Toast Message
     * @param msg show msg
     */
    public static void showToast(final String msg) {
        showToastWithDuration(msg, Toast.LENGTH_SHORT);
    }

    /**
     * show Timed Toast Message
     * @param res show resource string
     */
    public static void showToastRes(final int res) {
        showToastWithDuration(MyApplication.getInstance().getString(res), Toast.LENGTH_SHORT);
    }

    /**
     * show a Long-time Toast Message , If there is an Context
     * @param context current context
     * @param msg show msg
     */
    public static void showToastIfContext(final Context context, final String msg) {
        if (context != null) {
            showToastWithDuration(msg, Toast.LENGTH_LONG);
        }
    }

    /**
     * show a Long-time Toast Message , If there is an Context
     * @param context current context
     * @param res show resource string
     */
    public static void showToastResIfContext(final Context context, final int res) {
        if (context != null) {
            showToastWithDuration(context.getString(res), Toast.LENGTH_LONG);
        }
    }

    /**
     * cancel current toast msg
     */
    public static void cancelToast(){
        if(currentToast != null){
            currentToast.cancel();
            currentToast=null;
        }
    }

    /**
     * set new Toast to current Toast
     * @param toast new Toast
     */
    private static void setCurrentToast(Toast toast) {
        currentToast = toast;
    }

    /**
     * creating or returning the current Toast
     * @return the current Toast
     */
    private static Toast obtainToast() {
        if (currentToast == null) {
            currentToast = new Toast(MyApplication.getInstance());

            LayoutInflater inflater = (LayoutInflater) MyApplication.getInstance()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.common_radius_toast, null);
            currentToast.setView(view);
            setCurrentToast(currentToast);
        }
        currentToast.setDuration(Toast.LENGTH_SHORT);
        return currentToast;
    }

    private static void showToastWithDuration(String msg, int period) {
        if (!TextUtils.isEmpty(msg)) {
            currentToast = obtainToast();
            View toastView = currentToast.getView();

            TextView tv = (TextView) toastView.findViewById(R.id.toast_message);
            tv.setText(msg);
            currentToast.setDuration(period);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        }
    }
}
