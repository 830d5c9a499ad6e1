/*
 * Dialog that shows download progress: a bar with a percentage, a message, size texts and a
 * struck-through original size. Values set before onCreate are kept in pending fields and applied
 * once the views are found; progress set while the dialog is not started is also kept as pending.
 * When the dialog is detached from its window, it finishes the activity it was built with.
 * Dismissing it at full progress resets max and progress to 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldezo.find.R;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

public class DownloadProgressDialog extends BaseDialog {
	private ProgressBar progressBar;
	private TextView percentView;
	private TextView messageView;
	private TextView sizeDescView;
	private TextView totalSizeDescView;
	private TextView oriTotalSizeView;
	/**
	 * True between onStart and onStop; setProgress writes to the bar only while it is true.
	 */
	private boolean started;
	private NumberFormat percentFormat;
	/**
	 * Values set before the views exist; onCreate applies them when they are positive.
	 */
	private int pendingMax;
	private int pendingProgress;
	private CharSequence pendingMessage;
    private TextView lineView;

	/**
	 * Weak, so the dialog does not keep the activity alive. Only the activity constructor sets it;
	 * the protected constructor leaves it null.
	 */
	private WeakReference<Activity> activityRef;
	protected DownloadProgressDialog(Context context) {
		super(context);
	}
	public DownloadProgressDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activityRef = new WeakReference<>(activity);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.download_progress_dialog);
		progressBar = (ProgressBar) findViewById(R.id.download_progress_bar);
		messageView = (TextView) findViewById(R.id.download_progress_message);
		percentView = (TextView) findViewById(R.id.download_progress_percent);
		sizeDescView = (TextView) findViewById(R.id.tvSizeDesc);
		totalSizeDescView = (TextView) findViewById(R.id.tvTotalSizeDesc);
		lineView = (TextView) findViewById(R.id.tvLine);
		oriTotalSizeView = (TextView) findViewById(R.id.tvOriTotalSize);
		oriTotalSizeView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		initPercentFormat();
		// Fills the percent text from the bar's initial values before the pending ones are
		// applied; while max is 0 the text stays blank.
		updatePercent();
		if (pendingMessage != null) {
			setMessage(pendingMessage);
		}
		// Zero or negative pending values are skipped, so they never overwrite the values from the
		// layout.
		if (pendingMax > 0) {
			setMax(pendingMax);
		}
		if (pendingProgress > 0) {
			progressBar.setProgress(pendingProgress);
			updatePercent();
		}
	}
	/**
	 * Initialize a percent format for current Locale.
	 */
	private void initPercentFormat() {
		percentFormat = NumberFormat.getPercentInstance();
		// Whole percentages only: a ratio of 0.456 formats as 46% under the default rounding.
		percentFormat.setMaximumFractionDigits(0);
	}
	/**
	 * Set a message to display in the progress dialog.
	 */
	@Override
	public void setMessage(CharSequence message) {
		if (messageView != null) {
			messageView.setText(message);
		} else {
			pendingMessage = message;
		}
	}

	/**
	 * 设置流量消耗信息
	 *
	 * @param sizeDesc
	 *            已完成流量
	 * @param totalSizeDesc
	 *            文件大小
	 */
	public void setSizeDesc(String sizeDesc, String totalSizeDesc) {
		// Needs onCreate to have run: unlike setMessage and setMax, it keeps no pending copy.
		sizeDescView.setText(sizeDesc);
		totalSizeDescView.setText(totalSizeDesc);
		sizeDescView.setVisibility(View.VISIBLE);
		totalSizeDescView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
	}

	/**
	 * Set the maximum value for the progress dialog.
	 */
	public void setMax(long max) {
		if (progressBar != null) {
			// Max is narrowed to int, so it must fit in an int range.
			progressBar.setMax((int) max);
			updatePercent();
		} else {
			pendingMax = (int) max;
		}
	}
	private void updatePercent() {
		int progress = progressBar.getProgress();
		int max = progressBar.getMax();
		// A max of 0 gives blank text instead of a division by zero. Example: progress 30 of max
		// 120 formats 0.25 as "25%".
		if (percentFormat != null && max != 0) {
			String percentInfo = percentFormat.format((double) progress / (double) max);
			SpannableString tmp = new SpannableString(percentInfo);
			tmp.setSpan(new StyleSpan(Typeface.NORMAL), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			percentView.setText(tmp);
		} else {
			percentView.setText("");
		}
	}

	/**
	 * Set the current progress in the progress dialog. Until the dialog has
	 * started, the value is only kept as pending.
	 */
	public void setProgress(long value) {
		if (started) {
			// Progress is narrowed to int, like max.
			progressBar.setProgress((int) value);
			updatePercent();
		} else {
			pendingProgress = (int) value;
		}
	}

	/**
	 * 设置流量消耗信息
	 */
	public void setOriTotalSize(String orignalStr) {
		// Needs onCreate to have run, since the view is used directly.
		oriTotalSizeView.setVisibility(View.VISIBLE);
		oriTotalSizeView.setText(orignalStr);
	}

	public void hideOriTotalSize() {
		oriTotalSizeView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		started = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		started = false;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The owning activity is finished every time the dialog leaves its window. If that
		// activity has already been collected, nothing happens.
		if(activityRef!=null && activityRef.get()!=null) {
			activityRef.get().finish();
		}
	}

	@Override
	public void dismiss() {
		// Only a completed download is reset. Max 0 blanks the percent text; if the dialog is
		// already stopped, the progress 0 is only stored as pending.
		if(progressBar != null && progressBar.getProgress()>=progressBar.getMax()) {
			setMax(0);
			setProgress(0);
		}
		super.dismiss();
	}
}
