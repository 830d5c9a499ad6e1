/*
 * Wraps android.util.Log so each verbose, info, debug and error call is dropped when isLogDisabled
 * is true and otherwise logged at the matching level. The one-argument overloads pass a fixed
 * default tag to the tagged forms, which hold the check.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    private static final String DEFAULT_TAG = "meldezo.com";

    public static void verbose(String content)
    {
        verbose(DEFAULT_TAG,content);
    }

    public static void verbose(String tag,String content)
    {
        if(!isLogDisabled()) {
            Log.v(tag, content);
        }
    }

    public static void info(String content)
    {
        info(DEFAULT_TAG,content);
    }

    public static void info(String tag,String content)
    {
        if(!isLogDisabled()) {
            Log.i(tag, content);
        }
    }

    public static void debug(String content)
    {
        debug(DEFAULT_TAG,content);
    }

    public static void debug(String tag,String content)
    {
        if(!isLogDisabled()) {
            Log.d(tag, content);
        }
    }

    public static void error(String content)
    {
        error(DEFAULT_TAG, content);
    }

    public static void error(String tag,String content)
    {
        if(!isLogDisabled()) {
            Log.e(tag, content);
        }
    }

    /**
     * Logging is off whenever BuildFlavor.isRelease() returns true, and each write passes through
     * this check, so it switches all output at once.
     */
    private static boolean isLogDisabled()
    {
        return BuildFlavor.isRelease();
    }

    /**
     * Passes the exception to Log.e so its stack trace is logged too; this overload has no
     * default-tag form.
     */
    public static void error(String tag, String content, Exception e) {
        if(!isLogDisabled()) {
            Log.e(tag, content, e);
        }
    }
}
