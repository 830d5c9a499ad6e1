/*
 * Configures the Bugly upgrade module, then starts Bugly with the given app id. All Beta fields
 * are assigned before Bugly.init runs: automatic checks, notification icons, downloads into the
 * public Downloads folder and a custom dialog layout. Two listeners share one view reference. The
 * dialog lifecycle listener stores the dialog's root view when it is created. The download
 * listener uses that view to swap the button row for a progress bar, and a failed download shows a
 * short retry toast.
 */
package com.ixlarel.zombiebase.common;

import android.content.Context;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlarel.zombielibrary.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.ui.UILifecycleListener;

public class BuglyInitUtil {

    private static final String TAG = "BuglyInitUtil";

    public static void initBugly(Context context,String appId) {

        // One-element array so the anonymous listeners below can share and overwrite the dialog
        // view, since a captured local itself must stay effectively final; it stays null until the
        // dialog's onCreate runs.
        final View[] rootView = {null};

        Beta.autoInit = true;
        Beta.enableNotification = true;
        Beta.autoCheckUpgrade = true;
        Beta.upgradeCheckPeriod = 0;
        // Startup delay of 2000 ms.
        Beta.initDelay = 2 * 1000;
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                // Saved so onReceive can find the progress widgets in this same dialog.
                rootView[0] = view;
                try {
                    // Lets the upgrade notes scroll; if the layout lacks this id, the resulting
                    // NullPointerException is swallowed and the dialog simply does not scroll.
                    TextView textView = (TextView) view.findViewById(R.id.beta_upgrade_feature);
                    textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                } catch (NullPointerException ignored) {
                }
            }

            // The remaining lifecycle callbacks only log.
            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG,"onStart");
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG,"onResume");

            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG,"onPause");

            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG,"onStop");

            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG,"onDestory");

            }
        };

        Beta.downloadListener = new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                try {
                    // Download events that arrive before the dialog exists are dropped.
                    if (rootView == null || rootView.length <= 0 || rootView[0] == null){
                        return;
                    }
                    View view = rootView[0];
                    View progressLayout = view.findViewById(R.id.beta_progress_layout);
                    TextView progressText = (TextView) view.findViewById(R.id.beta_progress_text);
                    View button = view.findViewById(R.id.button_layout);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.beta_progress);
                    // The 1.0f factor forces floating-point division: 512 of 1024 bytes gives 0.5
                    // * 100 = 50, shown as 50%. A total of 0 with 0 saved gives NaN, which casts
                    // to 0.
                    int progress = (int) ((task.getSavedLength() * 1.0f / task.getTotalLength()) * 100);
                    // From 99 up the progress row is hidden and the button row returns, so the
                    // buttons reappear slightly before the last byte arrives; missing views raise
                    // a NullPointerException that is caught and ignored.
                    if (progress < 99) {
                        button.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                        progressText.setText(progress + "%");
                    } else {
                        button.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                    }
                }catch (NullPointerException e) { }
            }

            // Completion itself changes no view; only onReceive toggles the rows.
            @Override
            public void onCompleted(DownloadTask task) {
            }

            @Override
            public void onFailed(DownloadTask task, int i, String s) {
                // Uses the context passed to initBugly, not the one from the dialog callbacks.
                Toast.makeText(context, "请重试", Toast.LENGTH_SHORT).show();
            }
        };

        //初始化Bugly
        Bugly.init(context, appId, true);

    }
}
