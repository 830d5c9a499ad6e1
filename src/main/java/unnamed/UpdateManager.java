/*
 * Lazily created singleton that checks the server for a newer app version, shows the update
 * screen, downloads the package and starts its installation. checkUpdate stores the server's
 * VersionResponse and then always reaches showUpdateDialog. showUpdateDialog compares that
 * response with the built-in current version and with the ignored version kept in preferences.
 * downloadUpdate needs the stored response; it writes to a temporary file, shows progress in an
 * ongoing notification, then renames the file to <version>.apk and checks it against the installed
 * package's signatures. The downloading flag and versionResponse are shared between these calls,
 * and clearInstance drops all of that state.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.calvator.fangtoo.bean.GetVersion;
import com.calvator.fangtoo.bean.VersionResponse;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.model.FileDownLoadCallBack;
import com.meldezo.model.base.FileDownloadRequest;
import com.meldezo.ui.other.UpdateActivity;

import java.io.File;
import java.util.Arrays;

/**
 * 此单例类主要用于监测和处理应用更新.
 */
public class UpdateManager {
    private static UpdateManager instance = null;
    /**
     * SharedPreferences file name and keys that hold the version the user chose to ignore.
     */
    private static final String PREFS_NAME = "Version";
    private static final String KEY_NAME = "name";
    private static final String KEY_IGNORE = "isignore";

    /**
     * Cached server answer. Once it is set, later checks reuse it instead of asking the server
     * again.
     */
    private VersionResponse versionResponse;
    private boolean checked = false;
    /**
     * Tracks the version request, not the file download. It is set right after enqueue and cleared
     * in either callback.
     */
    private boolean downloading = false;
    /**
     * Highest percent already shown in the notification, used to skip repeated updates.
     */
    private int downloadPercent = 0;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getVersion() {
        // Null when no response has been stored or when the response carries no version.
        return versionResponse != null && versionResponse.getVersion() != null ? versionResponse.getVersion() : null;
    }

    public float getSize() {
        return versionResponse != null && versionResponse.getSize() != null ? versionResponse.getSize().floatValue() : 0.0F;
    }

    public String getContent() {
        return versionResponse != null ? versionResponse.getContent() : null;
    }

    public boolean isForcedUpdate() {
        return versionResponse != null && versionResponse.isForcedUpdate();
    }

    public synchronized void checkUpdate(final Context context, final boolean silent, final UpdateCheckListener listener) {
        // Removes a leftover package named after the running version, for example update/2.4.apk
        // under the storage path, before any check is made.
        String apkName = getCurrentVersion() + ".apk";
        String path = StorageUtils.getStoragePath(context) + "/update/";
        DebugLog.debug("删除当前版本安装包:" + path + apkName);
        AssetUtils.deleteFile(path + apkName);
        // A network request is made only when no response is cached and no request is pending.
        // Otherwise the current result goes straight to showUpdateDialog.
        if (versionResponse == null && !downloading) {
            GetVersion getVersion = new GetVersion();
            // The request reports the same version that getCurrentVersion returns.
            getVersion.setVersion("2.4");
            ServiceLocator.getVersionService().checkVersion(getVersion).enqueue(new BaseCallBack<VersionResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(VersionResponse response) {
                    versionResponse = response;
                    // Both callbacks call showUpdateDialog. When the request failed and
                    // versionResponse is still null, showUpdateDialog reports an error for a
                    // non-silent check.
                    showUpdateDialog(context, silent, listener);
                    downloading = false;
                }

                @Override
                public void onError(String response) {
                    downloading = false;
                    showUpdateDialog(context, silent, listener);
                }
            });
            // Set after enqueue; the callbacks later clear this flag.
            downloading = true;
        } else {
            showUpdateDialog(context, silent, listener);
        }
    }

    private void installApk(String fileName, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + fileName), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private boolean matchesInstalledPackage(String fileName, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(fileName, PackageManager.GET_SIGNATURES);
            // Rejects an archive that cannot be parsed, that carries no signatures, or whose
            // package name differs from this app's.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature arrays element by element, in order, so the
            // archive must carry the same signers as the installed app.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void downloadUpdate(final Context context, final DownloadCallback callback) {
        // Does nothing without a stored response whose url passes StringUtils.isUrl, and no
        // callback is invoked in that case.
        if (versionResponse != null && StringUtils.isUrl(versionResponse.getUrl())) {
            DebugLog.debug("自动更新", "开始更新:" + versionResponse.getUrl());
            final String savePath = StorageUtils.getStoragePath(context) + "/update/";
            final String apkName = versionResponse.getVersion() + ".apk";
            downloadPercent = 0;
            FileDownloadRequest request = new FileDownloadRequest();
            request.setSavPath(savePath);
            // Downloads into update.temp, so a partial file never carries the final apk name.
            request.setFileName("update.temp");
            request.setProgressResponseListener(new ProgressResponseBody.ProgressListener() {
                @Override
                public void onProgress(long bytesRead, long contentLen, boolean done) {
                    // Example: 512 of 2048 bytes gives 100 * 512 / 2048 = 25, and an unknown or
                    // zero length gives 0. Multiplying before dividing keeps partial counts from
                    // rounding down to 0.
                    final int percent = contentLen > 0 ? (int) (100L * bytesRead / contentLen) : 0;
                    // Only a rise in percent updates the notification and the callback, so a
                    // download produces at most about 100 updates.
                    if (percent > downloadPercent) {
                        DebugLog.info("update", "percent onResponseProgress " + percent);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                showProgressNotification(percent, context);
                                downloadPercent = percent;
                            }
                        }).run();
                        if (callback != null) {
                            // The callback receives the total first and the bytes read second,
                            // matching DownloadCallback.onProgress(total, current).
                            callback.onProgress(contentLen, bytesRead);
                        }
                    }
                }
            });
            ServiceLocator.getDownloadService().downloadFile(versionResponse.getUrl(), request).enqueue(new FileDownLoadCallBack<File>() {
                @Override
                public void onStart() {
                    showProgressNotification(0, context);
                }

                @Override
                public void onSuccess(File file) {
                    cancelNotification(context);
                    AssetUtils.renameFile(savePath + "update.temp", savePath + apkName);
                    // The renamed file is installed only if it exists and its package and
                    // signatures match the installed app. Otherwise the user sees the download
                    // error toast and onError is called.
                    if (new File(savePath + apkName).exists() && matchesInstalledPackage(savePath + apkName, context)) {
                        if (callback != null) {
                            // onFinish is called before the installer is launched.
                            callback.onFinish();
                        }
                        installApk(savePath + apkName, context);
                    } else {
                        ToastUtils.showToast(context, R.string.text_update_download_error);
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                }

                @Override
                public void onError(String response) {
                    cancelNotification(context);
                    ToastUtils.showToast(context, R.string.text_update_download_error);
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds and reposts the whole notification each time under the same id, R.string.app_name,
     * so it replaces the previous one. setOngoing keeps it in place until cancelNotification
     * removes it under that id.
     */
    private void showProgressNotification(int percent, Context context) {
        String name = context.getResources().getString(R.string.app_name);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(name);
        builder.setTicker(name);
        builder.setContentText("应用更新");
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setWhen(System.currentTimeMillis());
        builder.setProgress(100, percent, false);
        builder.setOngoing(true);
        builder.setDefaults(0);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(R.string.app_name, builder.build());
    }

    private void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.string.app_name);
    }

    /**
     * Stores the current server version as ignored. showUpdateDialog honours it only during silent
     * checks.
     */
    public void saveIgnoreVersion(Context context) {
        if (versionResponse != null && !StringUtils.isEmpty(versionResponse.getVersion())) {
            PrefsUtils.setString(context, PREFS_NAME, KEY_NAME, versionResponse.getVersion());
            PrefsUtils.setBoolean2(context, PREFS_NAME, KEY_IGNORE, true);
        }
    }

    private void showUpdateDialog(final Context context, boolean silent, final UpdateCheckListener listener) {
        // checked is reset on every call and becomes true only when the server version differs
        // from the current one. The listener receives that value at the end.
        checked = false;
        String currentVersion = getCurrentVersion();
        if (versionResponse != null && versionResponse.getVersion() != null) {
            // Versions are compared as strings for equality only, so any server version other than
            // the current one counts as an update.
            if (!versionResponse.getVersion().equals(currentVersion)) {
                checked = true;
                String ignoreVersion = PrefsUtils.getString2(context, PREFS_NAME, KEY_NAME);
                boolean isIgnore = PrefsUtils.setBoolean(context, PREFS_NAME, KEY_IGNORE, false);
                // The screen is skipped only when the check is silent, the stored ignored version
                // equals the server version and the ignore flag is true. Example: a silent check
                // with 2.5 ignored and 2.5 on the server shows nothing, while a manual check shows
                // the screen anyway.
                if (ignoreVersion == null || !ignoreVersion.equals(versionResponse.getVersion()) || !isIgnore || !silent) {
                    // The context must be an Activity here, since it is cast to read isFinishing
                    // and to set the transition.
                    if (null != context && !((Activity) context).isFinishing()) {
                        Intent intent = new Intent(context, UpdateActivity.class);
                        // The ignore extra is true for manual checks and false for silent ones.
                        intent.putExtra("ignore", !silent);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.hold);
                    }
                }
            } else if (!silent) {
                // Manual checks report that the app is up to date; silent checks stay quiet.
                ToastUtils.showToast(context, R.string.text_update_none);
            }
        } else if (!silent) {
            // Reached when no version could be obtained.
            ToastUtils.showToast(context, R.string.text_update_error);
        }
        if (listener != null) {
            listener.onChecked(checked);
        }
    }

    private String getCurrentVersion() {
        // Fixed current version, used both for the comparison and for naming the leftover package
        // to delete.
        return "2.4";
    }

    public interface DownloadCallback {
        void onError();

        void onProgress(long total, long current);

        void onFinish();
    }

    public interface UpdateCheckListener {
        void onChecked(boolean hasUpdate);
    }
}
