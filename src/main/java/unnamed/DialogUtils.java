/*
 * Static helpers that build app dialogs and toasts through BaseDialog.Builder. The show* message
 * helpers pass their text to createDialog or createCenteredDialog. Those two pick a layout from
 * whichever of title and message is empty, then attach both buttons. Three static fields are
 * shared by every caller: a single reused Toast, the most recent loading dialog, and a five-second
 * CountDownTimer whose finish dismisses that dialog unless its cancel listener stopped the timer
 * first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldezo.find.R;

import unnamed.BaseDialog.Builder;

public abstract class DialogUtils {
    /**
     * Receives only the chosen item's index; see showSingleChoiceDialog.
     */
    public interface OnItemSelectedListener {
        void onSelected(int which);
    }

    public static Builder createBuilder(Context context) {
        Builder builder = new BaseDialog.Builder(context);
        return builder;
    }

    public static Builder createBuilder(Context context, int theme) {
        Builder builder = new BaseDialog.Builder(context, theme);
        return builder;
    }

    public static void showMessage(String text, Context ctx) {
        showMessageWithListener(text, ctx, null);
    }

    public static void showSimpleMessage(String text, Context ctx) {
        showSimpleMessageWithListener(text, ctx, null);
    }

    /**
     * Builds a title-less dialog with only the fixed positive label and the given listener.
     * setCancelable(false) is applied after create, so the back key cannot close it and a button
     * press is the only way out.
     */
    public static void showMessageWithListener(String text, Context ctx, final DialogInterface.OnClickListener okListener) {
        BaseDialog dialog = createDialog(ctx, null, text, null, null, "我知道了", okListener);
        dialog.setCancelable(false);
    }

    public static void showSimpleMessageWithListener(String text, Context ctx, final DialogInterface.OnClickListener okListener) {
        // Same as showMessageWithListener, except that the message text is centered.
        BaseDialog dialog = createCenteredDialog(ctx, null, text, null, null, "我知道了", okListener);
        dialog.setCancelable(false);
    }

    public static void showMessageWithButton(String text, Context ctx, final DialogInterface.OnClickListener okListener, String btnText) {
        Builder builder = createBuilder(ctx);
        // Uses the left-aligned message view directly rather than going through createDialog, so
        // the dialog has no negative button at all.
        View view = buildMessageView(ctx, text);
        builder.setPositiveButton(btnText, okListener);
        builder.setView(view).setCancelable(false).create();
    }

    public static void showTitledMessage(Context ctx, String text, String btnText, final DialogInterface.OnClickListener okListener) {
        // Passes a null title, so createDialog takes its title-empty branch and shows only the
        // message. Unlike the other message helpers, it does not call setCancelable.
        createDialog(ctx, null, text, null, null, btnText, okListener);
    }

    /**
     * Inflates the shared message layout and sets the text without touching its gravity, so the
     * layout's own alignment applies.
     */
    private static View buildMessageView(Context context, CharSequence message) {
        View view = View.inflate(context, R.layout.ued_dialog_msg, null);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        return view;
    }

    public static View buildDebugMessageView(Context context, CharSequence message) {
        View view = View.inflate(context, R.layout.ued_dialog_msg_debug, null);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        return view;
    }

    /**
     * Same layout as buildMessageView, with the message TextView centered before its text is set.
     */
    private static View buildCenteredMessageView(Context context, CharSequence message) {
        View view = View.inflate(context, R.layout.ued_dialog_msg, null);
        ((TextView) view.findViewById(R.id.message)).setGravity(Gravity.CENTER);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        return view;
    }

    public static BaseDialog createItemDialog(Context context, String title, String[] items,
                                                    String neutralButton,  final DialogInterface.OnClickListener onItemClickListener) {
        Builder builder = createBuilder(context);
        builder.setTitle(title);
        builder.setItems(items, onItemClickListener);
        // The label passed as neutralButton becomes the positive button, with no listener; item
        // clicks go to onItemClickListener.
        builder.setPositiveButton(neutralButton, null);
        return builder.create();
    }

    public static BaseDialog createDialog(Context context, String title, CharSequence message, String negativeButton,
                                                final DialogInterface.OnClickListener negativeListener, String positiveButton,
                                                final DialogInterface.OnClickListener positiveListener) {
        Builder builder = createBuilder(context);
        // Branch order matters, because an empty title is checked first. Title "" with message
        // "Saved" shows "Saved" in the custom view. Title "Error" with message "" shows "Error"
        // centered in the custom view, with no title bar. Only when both are non-empty does the
        // builder's own title and message area get used.
        if (TextUtils.isEmpty(title)) {
            builder.setView(buildMessageView(context, message));
        } else if (TextUtils.isEmpty(message)) {
            builder.setView(buildCenteredMessageView(context, title));
        } else {
            builder.setTitle(title).setMessage(message);
        }

        // Both buttons are always passed, even when a label or listener is null.
        builder.setNegativeButton(negativeButton, negativeListener).setPositiveButton(positiveButton, positiveListener);
        return builder.create();
    }

    public static BaseDialog createCenteredDialog(Context context, String title, CharSequence message,
                                                       String negativeButton, final DialogInterface.OnClickListener negativeListener,
                                                       String positiveButton, final DialogInterface.OnClickListener positiveListener) {
        Builder builder = createBuilder(context);
        // The only difference from createDialog: the title-less message is centered as well.
        if (TextUtils.isEmpty(title)) {
            builder.setView(buildCenteredMessageView(context, message));
        } else if (TextUtils.isEmpty(message)) {
            builder.setView(buildCenteredMessageView(context, title));
        } else {
            builder.setTitle(title).setMessage(message);
        }

        builder.setNegativeButton(negativeButton, negativeListener).setPositiveButton(positiveButton, positiveListener);
        return builder.create();
    }

    public static BaseDialog createProgressDialog(Context context, String text) {
        // Only the text is set; the view carries no buttons, and cancelability is left at the
        // builder's default.
        View view = View.inflate(context, R.layout.progress_l_hor_dialog, null);
        ((TextView) view.findViewById(R.id.message)).setText(text);
        return createBuilder(context)
                .setView(view)
                .create();
    }

    public static void showSingleChoiceDialog(Context context, String title, String[] items, int defaultItemIndex, final OnItemSelectedListener listener) {

        Builder builder = createBuilder(context);
        builder.setTitle(title);

        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener must be non-null. It gets the clicked index and the dialog is
                // dismissed right after, so each pick closes the list.
                listener.onSelected(which);
                dialog.dismiss();
            }
        };
        // defaultItemIndex marks the item that is checked when the list opens.
        builder.setSingleChoiceItems(items, defaultItemIndex, clickListener);
        builder.create();

    }

    public static void showToast(Context context, String message) {
        // The Toast is created once, with the first caller's context, and then reused. Later calls
        // only replace its text, so back-to-back calls update one toast rather than stacking
        // several.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        // Gravity is reapplied on every call, so the toast always sits at screen center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // Shows a cancelable message that the timer dismisses after five seconds
    public static void showLoadingDialog(Context context, String text) {
        // The reference is overwritten on each call, so the timer can only dismiss the most recent
        // loading dialog.
        currentDialog = createBuilder(context).setMessage(text).setCancelable(true).show();
        currentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling by hand stops the countdown, so onFinish will not act on this dialog
                // later.
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }
        });
        currentDialog.show();
        if (dismissTimer != null) {
            dismissTimer.start();
        }
    }

    private static Toast toast = null;
    /**
     * Written by showLoadingDialog and cleared by the timer's onFinish once it has dismissed a
     * showing dialog.
     */
    private static Dialog currentDialog = null;
    /**
     * Runs 5000 ms in 1000 ms ticks. The ticks do nothing; only onFinish has an effect.
     */
    private static CountDownTimer dismissTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The isShowing check skips a dialog the user already closed; currentDialog is reset
            // only when a dismiss happens here.
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
                currentDialog = null;
            }
        }
    };
}
