// Stand-in for Bugly's upgrade module (com.tencent.bugly.beta.Beta of crashreport_upgrade): Bugly's
// upgrade server (Tencent's, over its own encrypted protocol) can't be had, so this class takes the
// served one's place (its class file overwrites the AAR's in the build) with the members the app uses.
package com.tencent.bugly.beta;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.ui.UILifecycleListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Bugly's upgrade check against the stand-in server: {@link #checkUpgrade()} asks
 * {@code bugly/upgrade} of the server the system property {@code meldezo.server} names for the
 * newest release above the installed version code. A newer release shows the upgrade dialog (version,
 * size, time, what's new; "下次再说" unless the upgrade is forced) whose upgrade button downloads the
 * package into the app's files and hands it to the installer; none shows "you have the latest
 * version"; a failed check shows the check error. The context is the one Bugly.init gave, else the
 * running application.
 */
public class Beta extends com.tencent.bugly.a {

    public static String strToastYourAreTheLatestVersion = "你已经是最新版了";
    public static String strToastCheckUpgradeError = "检查新版本失败，请稍后重试";
    public static String strToastCheckingUpgrade = "正在检查，请稍候...";
    public static String strUpgradeDialogVersionLabel = "版本";
    public static String strUpgradeDialogFileSizeLabel = "包大小";
    public static String strUpgradeDialogUpdateTimeLabel = "更新时间";
    public static String strUpgradeDialogFeatureLabel = "更新说明";
    public static String strUpgradeDialogUpgradeBtn = "立即更新";
    public static String strUpgradeDialogCancelBtn = "下次再说";
    public static String strNotificationDownloadError = "下载失败";

    // settings the app gives before Bugly.init (BuglyInitUtil)
    public static boolean autoInit = true;
    public static boolean enableNotification = true;
    public static boolean autoCheckUpgrade = true;
    public static long upgradeCheckPeriod = 0;
    public static long initDelay = 3000;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static boolean showInterruptedStrategy = true;
    public static int upgradeDialogLayoutId;
    public static UILifecycleListener<UpgradeInfo> upgradeDialogLifecycleListener;
    public static DownloadListener downloadListener;

    public static Beta instance = new Beta();
    private static Context context;

    public static Beta getInstance() {
        return instance;
    }

    @Override
    public synchronized void init(Context context, boolean debug, BuglyStrategy strategy) {
        Beta.context = context.getApplicationContext();
    }

    @Override
    public String[] getTables() {
        return new String[0];
    }

    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    /** isManual: asked for by the user (toasts the outcome); isSilence: no dialog. */
    public static void checkUpgrade(final boolean isManual, final boolean isSilence) {
        final Context app = context();
        if (app == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        if (isManual) {
            Toast.makeText(app, strToastCheckingUpgrade, Toast.LENGTH_SHORT).show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer;
                try {
                    int code = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
                    String query = "bugly/upgrade?appId=" + URLEncoder.encode(app.getPackageName(), "UTF-8")
                            + "&versionCode=" + code;
                    answer = JSON.parseObject(new String(get(query), "UTF-8"));
                } catch (Exception e) {
                    answer = null;
                }
                final JSONObject result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null || !result.getBooleanValue("success")) {
                            if (isManual) {
                                Toast.makeText(app, strToastCheckUpgradeError, Toast.LENGTH_SHORT).show();
                            }
                        } else if (result.getJSONObject("data") == null) {
                            if (isManual) {
                                Toast.makeText(app, strToastYourAreTheLatestVersion, Toast.LENGTH_SHORT).show();
                            }
                        } else if (!isSilence) {
                            showUpgradeDialog(result.getJSONObject("data"));
                        }
                    }
                });
            }
        }).start();
    }

    private static void showUpgradeDialog(final JSONObject release) {
        Activity front = frontActivity();
        if (front == null) {
            return;
        }
        String message = strUpgradeDialogVersionLabel + ": " + release.getString("versionName") + "\n"
                + strUpgradeDialogFileSizeLabel + ": "
                + String.format(Locale.CHINA, "%.1fM", release.getLongValue("fileSize") / (1024f * 1024f)) + "\n"
                + strUpgradeDialogUpdateTimeLabel + ": " + release.getString("publishTime") + "\n\n"
                + strUpgradeDialogFeatureLabel + ":\n" + release.getString("newFeature");
        AlertDialog.Builder builder = new AlertDialog.Builder(front)
                .setTitle(release.getString("title"))
                .setMessage(message)
                .setPositiveButton(strUpgradeDialogUpgradeBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(release);
                    }
                });
        // upgradeType 2: a forced upgrade, which can't be put off
        boolean forced = release.getIntValue("upgradeType") == 2;
        if (!forced) {
            builder.setNegativeButton(strUpgradeDialogCancelBtn, null);
        }
        builder.setCancelable(!forced).show();
    }

    private static void download(final JSONObject release) {
        final Context app = context();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = null;
                try {
                    byte[] bytes = get(release.getString("apkUrl"));
                    File dir = storageDir != null && (storageDir.isDirectory() || storageDir.mkdirs())
                            ? storageDir : app.getFilesDir();
                    apk = new File(dir, app.getPackageName() + "-" + release.getString("versionName") + ".apk");
                    FileOutputStream out = new FileOutputStream(apk);
                    out.write(bytes);
                    out.close();
                } catch (Exception e) {
                    apk = null;
                }
                final File done = apk;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done == null) {
                            Toast.makeText(app, strNotificationDownloadError, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent install = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(Uri.fromFile(done), "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        app.startActivity(install);
                    }
                });
            }
        }).start();
    }

    /** The bytes at url, or at the path under the stand-in server. */
    private static byte[] get(String url) throws Exception {
        String server = System.getProperty("meldezo.server");
        if (!url.startsWith("http")) {
            if (server == null) {
                throw new IllegalStateException("no upgrade server");
            }
            url = (server.endsWith("/") ? server : server + "/") + url;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("HTTP " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            bytes.write(chunk, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    private static Context context() {
        if (context != null) {
            return context;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The activity in front (the upgrade dialog needs a window). */
    private static Activity frontActivity() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Object current = thread.getMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field field = thread.getDeclaredField("mActivities");
            field.setAccessible(true);
            for (Object record : ((java.util.Map<?, ?>) field.get(current)).values()) {
                java.lang.reflect.Field paused = record.getClass().getDeclaredField("paused");
                paused.setAccessible(true);
                if (!paused.getBoolean(record)) {
                    java.lang.reflect.Field activity = record.getClass().getDeclaredField("activity");
                    activity.setAccessible(true);
                    return (Activity) activity.get(record);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
