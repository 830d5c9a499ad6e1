/*
 * Shows the update prompt as a dialog-style screen, filled from the UpdateManager singleton's
 * version, size, notes and forced flag, and runs the download. The ok and force buttons call
 * UpdateManager.downloadUpdate with this activity as the DownloadCallback, then hide the notes and
 * open a progress dialog. onProgress updates that dialog, and onError or onFinish either bring the
 * prompt back for a retry (forced update) or close the screen. The forceUpdate flag, set once in
 * onCreate, decides which buttons show, whether the progress dialog can be cancelled and whether
 * finish() does anything.
 */
package com.meldezo.ui.other;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import java.text.DecimalFormat;
import java.util.Locale;

import unnamed.DownloadProgressDialog;
import unnamed.UpdateManager;

public class UpdateActivity extends RootBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, UpdateManager.DownloadCallback {
    private TextView contentView;
    private CheckBox checkBox;
    private Button cancelButton;
    private Button okButton;
    private LinearLayout ignoreLayout;
    private Button forceUpdateButton;
    private View descriptionLayout;
    private View buttonLayout;
    private TextView versionText;
    private TextView sizeText;
    /**
     * Read from the EXTRA_IGNORE intent extra in onCreate, defaulting to false; initViews hides
     * the ignore row when it is true.
     */
    private boolean ignoreExtra;
    /**
     * Copied from UpdateManager in onCreate; while it is true, finish() does nothing, so the
     * screen stays up after errors and finished downloads.
     */
    private boolean forceUpdate;
    /**
     * Created on first use by showProgressDialog and reused after that; onProgress skips its
     * updates while this is still null.
     */
    DownloadProgressDialog progressDialog;
    DecimalFormat sizeFormat = new DecimalFormat("0.00");
    public static final String EXTRA_IGNORE = "ignore";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the window background with the transparent color resource, so only the
        // update_dialog layout's own backgrounds are drawn.
        Drawable transparentDrawable = ContextCompat.getDrawable(this, R.color.transparent);
        getWindow().setBackgroundDrawable(transparentDrawable);
        setContentView(R.layout.update_dialog);
        // Must be read before initViews, which uses it to hide the ignore row.
        ignoreExtra = getIntent().getBooleanExtra(EXTRA_IGNORE, false);
        initViews();
        bindListeners();

        // Null values from UpdateManager become empty strings, so a missing version reads "升级到新版本
        // V" rather than ending in "null".
        String version = UpdateManager.getInstance().getVersion() != null ? UpdateManager.getInstance().getVersion()
                : "";
        // A size that is not positive shows as 0. Otherwise "0.00" keeps two decimals, so 12.5
        // shows as "12.50".
        double size = UpdateManager.getInstance().getSize() > 0 ? UpdateManager.getInstance().getSize()
                : 0;
        String sizeDesc = sizeFormat.format(size);
        String content = UpdateManager.getInstance().getContent() != null ? UpdateManager.getInstance().getContent()
                : "";

        forceUpdate = UpdateManager.getInstance().isForcedUpdate();

        versionText.setText(String.format("升级到新版本 V%s", version));
        sizeText.setText(String.format("版本大小：%sM", sizeDesc));
        contentView.setText(content);
        // A forced update shows only the single force button and hides the cancel/ok row, so it
        // offers no way to skip.
        forceUpdateButton.setVisibility(forceUpdate ? View.VISIBLE : View.GONE);
        buttonLayout.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.update_content);
        checkBox = (CheckBox) findViewById(R.id.update_id_check);
        cancelButton = (Button) findViewById(R.id.update_id_cancel);
        okButton = (Button) findViewById(R.id.update_id_ok);
        descriptionLayout = findViewById(R.id.update_description_layout);
        forceUpdateButton = (Button) findViewById(R.id.force_update_button);
        buttonLayout = findViewById(R.id.update_button_layout);
        versionText = (TextView) findViewById(R.id.update_dialog_version);
        sizeText = (TextView) findViewById(R.id.update_dialog_size);
        ignoreLayout = (LinearLayout) findViewById(R.id.ll_ignore);
        if (ignoreExtra) {
            ignoreLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        checkBox.setOnCheckedChangeListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        forceUpdateButton.setOnClickListener(this);
        ignoreLayout.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_id_cancel:
                // The ignore choice is saved only here on cancel, and only when the checkbox is
                // ticked; ok never saves it.
                if (checkBox.isChecked()) {
                    UpdateManager.getInstance().saveIgnoreVersion(this);
                }
                finish();
                break;
            case R.id.update_id_ok:
                // This activity is passed both as context and as the DownloadCallback, so
                // onProgress, onError and onFinish below receive the download's progress and
                // result.
                UpdateManager.getInstance().downloadUpdate(this, this);
                releaseTasks();
                break;
            case R.id.force_update_button:
                UpdateManager.getInstance().downloadUpdate(this, this);
                // Disabling the button stops a second tap from starting another download; onError
                // and onFinish enable it again.
                if (forceUpdateButton != null)
                    forceUpdateButton.setEnabled(false);
                releaseTasks();
                break;
            case R.id.ll_ignore:
                // A tap anywhere on the ignore row flips the checkbox, so the whole row acts as
                // the toggle.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    void releaseTasks() {
        // Hides the release notes and opens the progress dialog, which cannot be cancelled for a
        // forced update.
        if (descriptionLayout != null)
            descriptionLayout.setVisibility(View.GONE);
        showProgressDialog(this, forceUpdate, "正在下载");
    }

    @Override
    public void finish() {
        // For a forced update super.finish() is skipped, so any finish() call, including those
        // from onError and onFinish, leaves the screen open.
        if (!forceUpdate) {
            dismissProgressDialog();
            super.finish();
            // Runs after super.finish() to swap the default exit animation for a fade.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    public void showProgressDialog(Activity activity, boolean forcedUpdate, String message) {
        // Skipped for a null or finishing activity, so no dialog is shown on a screen that is
        // closing.
        if (activity == null || activity.isFinishing())
            return;
        if (progressDialog == null)
            progressDialog = new DownloadProgressDialog(activity, R.style.AppCompatDialog);
        // A dialog that is already open is dismissed first, so repeated calls leave one dialog
        // shown with the latest settings.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        // A forced update makes the dialog ignore back presses and outside taps, so it stays until
        // onError or onFinish dismisses it.
        progressDialog.setCancelable(!forcedUpdate);
        progressDialog.setCanceledOnTouchOutside(!forcedUpdate);
        progressDialog.show();
        // The message is set after show(); releaseTasks passes "正在下载" here.
        progressDialog.setOriTotalSize(message);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError() {
        // For a forced update this enables the button again, closes the dialog and shows the notes
        // again so the user can retry; otherwise the screen closes.
        if (forceUpdateButton != null && forceUpdate) {
            forceUpdateButton.setEnabled(true);
            dismissProgressDialog();
            if (descriptionLayout != null)
                descriptionLayout.setVisibility(View.VISIBLE);
        } else
            finish();
    }

    @Override
    public void onProgress(final long total, final long downloaded) {
        if (progressDialog != null) {
            // runOnUiThread moves the dialog updates onto the UI thread, whichever thread reports
            // progress; the null check runs before the post.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMax(total);
                    progressDialog.setProgress(downloaded);
                    // Both sizes use binary units, so 524288 of 2097152 bytes shows as "512.0 KB"
                    // and "2.0 MB".
                    String part1 = formatSize(downloaded, false);
                    String part2 = formatSize(total, false);
                    progressDialog.setSizeDesc(part1, part2);
                }
            });
        }
    }

    /**
     * Picks the power of the unit (1024, or 1000 when si is true) from log(bytes)/log(unit) and
     * prints one decimal with the matching prefix: 1536 with si false gives exp 1 and "1.5 KB",
     * and values below the unit print as whole bytes, such as "900 B". The default locale sets the
     * decimal mark.
     */
    public String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = "KMGTPE".charAt(exp - 1) + "";
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }


    @Override
    public void onFinish() {
        // Same handling as onError: a forced update returns to the prompt with the button enabled,
        // and any other update closes the screen.
        if (forceUpdateButton != null && forceUpdate) {
            forceUpdateButton.setEnabled(true);
            dismissProgressDialog();
            if (descriptionLayout != null)
                descriptionLayout.setVisibility(View.VISIBLE);
        } else
            finish();
    }
}
