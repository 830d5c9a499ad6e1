/*
 * Static helpers for device and window state. Network checks read the ConnectivityManager, process
 * and property lookups read /proc or run getprop, and foreground detection queries
 * ActivityManager. Title bar sizing finds a RelativeLayout by one of two ids and, on KitKat and
 * later, enlarges it by the status bar height so its content sits below the status bar. The light
 * status bar methods first read the shared static useMiuiFlags and take a reflective window-flag
 * path when it is set; otherwise they use the standard system UI flag on M and later. Callers must
 * set useMiuiFlags and miuiVersion before these methods can act on them.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.meldezo.MyApplication;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.meldezo.find.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class SystemUtils {
    /**
     * 是否支持 Lollipop
     * */
    public static boolean isAndroidLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 检测网络
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false, without throwing, when the connectivity service is unavailable or there
        // is no active network. A network that exists but is still connecting also yields false.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm
                .getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 检测wifi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks for the Wi-Fi network by its legacy type, so the result describes the Wi-Fi
        // interface only, whatever network is currently active.
        NetworkInfo wifiNetworkInfo = connectivityManager == null ? null
                : connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
    }

    /**
     * 获取进程名
     */
    public static String getProcessCmdline(int pid) {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the process arguments separated by NUL characters.
            // String.trim strips leading and trailing characters up to U+0020, which includes NUL
            // padding.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // An empty file makes readLine return null, and that null is returned as is. Any
            // failure to open or read also ends in null, after the finally block has closed the
            // reader.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static int getTitleBarHeight(View rootView) {
        // Looks up title_root_layout first and falls back to top_title_contentview. The view found
        // must be a RelativeLayout, or the cast throws.
        RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.title_root_layout);
        if (null == rl) {
            rl = (RelativeLayout) rootView.findViewById(R.id.top_title_contentview);
        }
        if (null != rl) {
            // The base height is the dp_48 dimension already converted to pixels, so the result is
            // in pixels. Returns 0 when neither id is in the tree.
            return applyStatusBarHeight(rl, MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_48));
        }
        return 0;
    }


    /**
     * Uses the same lookup as getTitleBarHeight but with a caller-chosen base height. That height
     * is added to the status bar height without any unit conversion, so it must be in the same
     * unit.
     */
    public static int applyTitleBarHeight(View rootView, int heightDp) {
        RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.title_root_layout);
        if (null == rl) {
            rl = (RelativeLayout) rootView.findViewById(R.id.top_title_contentview);
        }
        if (null != rl) {
            return applyStatusBarHeight(rl, heightDp);
        }
        return 0;
    }

    public static int applyStatusBarHeight(RelativeLayout rl, int heightDp) {
        // Below KitKat the layout is left alone and the base height is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = rl.getLayoutParams();
            int statusHeight = DeviceUtil.getStatusBarHeight();
            // Example: a base of 144 px with a 72 px status bar gives a height of 216 px, and the
            // 72 px top padding then keeps the children below the status bar. The layout must
            // already have LayoutParams, since lp is used without a check.
            lp.height = heightDp + statusHeight;
            rl.setLayoutParams(lp);
            if (null != rl) {
                // setPadding replaces all four paddings, so any left, right or bottom padding set
                // in the layout file is reset to 0.
                rl.setPadding(0, statusHeight, 0, 0);
            }
            return lp.height;
        }
        return heightDp;
    }

    public static void setLightStatusBar(Activity activity) {
        // When useMiuiFlags is set, the reflective path is used instead of the standard flag, not
        // in addition to it.
        if (useMiuiFlags) {
            setMiuiStatusBarFlags(activity.getWindow());
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing keeps every other system UI flag already set on the decor view. Below M
            // nothing changes.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (useMiuiFlags) {
            resetMiuiStatusBarFlags(activity.getWindow());
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // Masks out only the light status bar bit, so the other visibility flags survive.
            int unLightTextFlag = window.getDecorView().getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.getDecorView().setSystemUiVisibility(unLightTextFlag);
        }
    }


    /**
     * Needs both an exact, case-sensitive manufacturer match and a miuiVersion of V6, V7 or V8 set
     * by a caller. With the default empty miuiVersion it returns false.
     */
    public static boolean isMiuiSupported() {
        // 目前只支持V6 ~ V8 版本
        return "Xiaomi".equals(android.os.Build.MANUFACTURER)
                && (miuiVersion.equals("V6") || miuiVersion.equals("V7") || miuiVersion.equals("V8"));
    }

    public static boolean tintStatusBar(Activity activity) {
        // Runs only on API 19 and 20. On every other level nothing happens, yet the method still
        // returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The decor view tag marks that this window has been tinted. Setting it to an empty
            // string makes it non-null, so later calls skip creating a second
            // SystemBarTintManager. Any other tag already on the decor view also skips tinting.
            if (activity.getWindow().getDecorView().getTag() == null) {
                activity.getWindow().getDecorView().setTag("");
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintResource(R.color.black_20_color);
            }
        }
        return true;
    }



    /**
     * Shared static switches read by the light status bar methods. Nothing in this class assigns
     * them, so they stay false and empty until a caller does.
     */
    public static boolean useMiuiFlags = false;
    public static String miuiVersion = "";

    private static void setMiuiStatusBarFlags(Window window) {
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            // Both flag values are read from static fields of a class looked up by name. If the
            // class, the fields or setExtraFlags are absent, the exception is printed and the
            // window is left unchanged.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
            int TRANSPARENT = field.getInt(layoutParams);
            Field field1 = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field1.getInt(layoutParams);
            Method methodAddFlag = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The combined transparent and dark-mode bits are passed as both arguments of
            // setExtraFlags.
            methodAddFlag.invoke(window, TRANSPARENT | darkModeFlag, TRANSPARENT | darkModeFlag);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private static void resetMiuiStatusBarFlags(Window window) {
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
            int TRANSPARENT = field.getInt(layoutParams);
            Field field1 = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field1.getInt(layoutParams);
            Method methodtRest = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Two calls, in this order: first the transparent bit is passed as both arguments,
            // then 0 is passed with the dark-mode bit as the second argument.
            methodtRest.invoke(window, TRANSPARENT, TRANSPARENT);
            methodtRest.invoke(window, 0, darkModeFlag);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取系统属性
     */
    public static String getSystemProperty(String property) {
        Process p = null;
        BufferedReader br = null;
        try {
            // Runtime.exec(String) splits the command on whitespace, so the property name reaches
            // getprop as a single argument only if it contains no spaces.
            p = Runtime.getRuntime().exec("getprop " + property);

            br = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first line of output is returned, and it is null when the command prints
            // nothing.
            String line = br.readLine();
            br.close();

            // The finally block destroys the process and closes the reader again, on both the
            // success path and the IOException path.
            return line;
        } catch (IOException exception) {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
            }
        } finally {
            if (p != null) {
                p.destroy();
            }
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * 检测应用是否处于前台
     */
    public static boolean isMainProcess(Context context) {
        // True only when the package found by getTopPackageName is non-empty and equals this app's
        // package name. The lookup runs twice, so the two calls can see different states.
        return !TextUtils.isEmpty(getTopPackageName(context)) && context.getPackageName().equals(getTopPackageName(context));
    }

    /**
     * 获取最上层的程序标识
     */
    private static String getTopPackageName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String topPackageName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Vector<String> activePackages = new Vector<>();
            // From Lollipop on, the package lists of every process marked IMPORTANCE_FOREGROUND
            // are gathered in the order the system returns them, and the first entry is taken.
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    activePackages.addAll(Arrays.asList(processInfo.pkgList));
                }
            }
            if (activePackages.size() > 0) {
                topPackageName = activePackages.get(0);
            } else {
                // When no process is in the foreground the result is null, which isMainProcess
                // treats as not in front.
                topPackageName = null;
            }
        } else {
            // Before Lollipop, the package of the top activity of the first running task is used;
            // this expects at least one task to be returned.
            topPackageName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
        }
        return topPackageName;
    }

}
