/*
 * Reads values from the application's manifest metadata and keeps a first-run flag in PatrolPrefs
 * under the key "2.4_first".
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meldezo.MyApplication;

public class AppFlags {
    private static final String FIRST_SUFFIX = "_first";

    public static String getMetaData(String key) {
        try {
            ApplicationInfo appInfo = MyApplication.getInstance().getPackageManager()
                    .getApplicationInfo(MyApplication.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);

            // A missing package, bundle or key yields an empty string; otherwise the value is
            // concatenated with "" so non-string entries come back as their text.
            if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey(key)) {
                return appInfo.metaData.get(key) + "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isFirstRun(){
        // Reads true until markFirstRunDone has stored false.
        return PatrolPrefs.getInstance().getBoolean("2.4" + FIRST_SUFFIX, true);
    }

    public static void markFirstRunDone(){
        PatrolPrefs.getInstance().putBoolean2("2.4" + FIRST_SUFFIX, false);
    }

}
