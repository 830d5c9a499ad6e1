/*
 * Builds a translucent recording overlay in code when showRecordingDialog is called, then switches
 * its hint and level meter through the state methods. Every state method goes through setState,
 * which does nothing unless the dialog exists. So those calls only take effect between
 * showRecordingDialog and dismissDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay shown while a chat voice clip is recorded: a level meter (1 to 7) and a hint that
 * follows the recording state.
 */
public class RecordingDialog {
    private static final int MAX_LEVEL = 7;

    private final Context context;
    private Dialog dialog;
    private ProgressBar levelView;
    private TextView hintView;

    public RecordingDialog(Context context) {
        this.context = context;
    }

    /** Opens the overlay in the recording state. */
    public void showRecordingDialog() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Turns 16dp into pixels. At density 2 this gives 32 px of padding, and the meter, at
        // eight paddings wide, is 256 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // This is ARGB black with alpha 0xCC, so the panel is dark but partly see-through.
        content.setBackgroundColor(0xCC000000);

        levelView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        levelView.setMax(MAX_LEVEL);
        // The meter starts at 1, the same floor that updateVoiceLevel clamps to.
        levelView.setProgress(1);
        content.addView(levelView, new LinearLayout.LayoutParams(padding * 8, LinearLayout.LayoutParams.WRAP_CONTENT));

        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        content.addView(hintView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // The dialog can't be cancelled, so the back key does not close it; only dismissDialog
        // does.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window background means only the rounded-off dark panel shows, not the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // This must come after dialog is assigned, or setState's null check would skip it; it runs
        // before show so the hint is already set when the dialog appears.
        showRecording();
        dialog.show();
    }

    /** Recording: the meter shows and the hint says how to cancel. */
    public void showRecording() {
        setState(true, "手指上滑，取消发送");
    }

    /** The finger has moved away: releasing now discards the clip. */
    public void showWantCancel() {
        setState(false, "松开手指，取消发送");
    }

    public void showTooShort() {
        setState(false, "录音时间太短");
    }

    public void showRecordError() {
        setState(false, "录音出错");
    }

    /** Sets the meter to level, 1 (quiet) to 7 (loud). */
    public void updateVoiceLevel(int level) {
        if (levelView != null) {
            // Clamps the level to 1..MAX_LEVEL: level 0 shows as 1, and level 9 shows as 7.
            levelView.setProgress(Math.max(1, Math.min(MAX_LEVEL, level)));
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the dialog makes setState ignore any later state calls until
        // showRecordingDialog builds a new one.
        dialog = null;
    }

    private void setState(boolean metering, String hint) {
        // Before showRecordingDialog runs, levelView and hintView are still null, so this early
        // return keeps state calls from touching them.
        if (dialog == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the meter's space, so the hint does not move between
        // states.
        levelView.setVisibility(metering ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        hintView.setText(hint);
    }
}
