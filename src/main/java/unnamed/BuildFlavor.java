package unnamed;

import android.content.pm.ApplicationInfo;

import com.meldezo.MyApplication;

/**
 * Which kind of build runs: a debuggable build is a debug build, any other a release build.
 */
public class BuildFlavor {

    public static boolean isDebugBuild() {
        return (MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isRelease() {
        return !isDebugBuild();
    }

    public static boolean isReleaseBuild() {
        return isRelease();
    }

    public static boolean isProduction() {
        return isRelease();
    }
}
