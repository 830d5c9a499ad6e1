package com.ixlarel.zombiebase;

/**
 * The MIUI version of the device, read once at start.
 */
public class MIUIUtil {

    /** MIUI version name ("V8", ...), or empty where the system is not MIUI or the property can't be read. */
    public static String miuiVersion = "";

    public static void initMIUIInfo() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            miuiVersion = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.miui.ui.version.name", "");
        } catch (Exception e) {
            miuiVersion = "";
        }
    }
}
