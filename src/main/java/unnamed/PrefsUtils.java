/*
 * Thin static wrappers over private SharedPreferences files, where each call looks up the named
 * file and reads or writes a single key. Getters fall back to an empty string, zero or a supplied
 * default when the key is missing. Setters write with apply(), which updates the in-memory values
 * at once and saves them to disk asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    public static String getString2(Context mContext, String sName, String key) {
        SharedPreferences settings = mContext.getSharedPreferences(sName,  Context.MODE_PRIVATE);
        // Returns "" when the key is absent, so a missing key and a stored empty string look the
        // same.
        String result = settings.getString(key, "");
        return result;
    }
    public static boolean setBoolean(Context mContext, String sName, String key, boolean login) {
        SharedPreferences settings = mContext.getSharedPreferences(sName,  Context.MODE_PRIVATE);
        // Returns the stored boolean under key, or the login argument when none is stored; nothing
        // is written.
        boolean result = settings.getBoolean(key, login);
        return result;
    }
    /**
     * 获取存储的数据
     *
     * @param mContext
     * @return
     */
    public static int getInt2(Context mContext, String sName, String key) {
        SharedPreferences settings = mContext.getSharedPreferences(sName,  Context.MODE_PRIVATE);
        // An absent key gives 0, and a key holding a value of another type throws
        // ClassCastException.
        int result = settings.getInt(key, 0);
        return result;
    }

    public static long getLong2(Context mContext, String sName, String key) {
        SharedPreferences settings = mContext.getSharedPreferences(sName,  Context.MODE_PRIVATE);
        // An absent key gives 0L.
        long result = settings.getLong(key, 0);
        return result;
    }

    public static float getFloat2(Context mContext, String sName, String key) {
        SharedPreferences settings = mContext.getSharedPreferences(sName,  Context.MODE_PRIVATE);
        // An absent key gives 0f.
        float result = settings.getFloat(key, 0);
        return result;
    }

    /**
     * 存储数据
     *
     * @param mContext
     * @param sName
     * @param key
     * @param value
     */
    public static void setString(Context mContext, String sName, String key, String value) {
        SharedPreferences settings = mContext.getSharedPreferences(sName,  Context.MODE_PRIVATE);
        // apply() returns before the disk write, but later reads through these helpers already see
        // the new value.
        settings.edit().putString(key, value).apply();
    }

    public static void setBoolean2(Context mContext, String sName, String key, boolean value) {
        SharedPreferences settings = mContext.getSharedPreferences(sName,  Context.MODE_PRIVATE);
        // Stores under the same key that setBoolean reads.
        settings.edit().putBoolean(key, value).apply();
    }
    public static void setInt(Context mContext, String sName, String key, int value) {
        SharedPreferences settings = mContext.getSharedPreferences(sName,  Context.MODE_PRIVATE);
        settings.edit().putInt(key, value).apply();
    }

    public static void setLong(Context mContext, String sName, String key, long value) {
        SharedPreferences settings = mContext.getSharedPreferences(sName,  Context.MODE_PRIVATE);
        settings.edit().putLong(key, value).apply();
    }

    public static void setFloat(Context mContext, String sName, String key, float value) {
        SharedPreferences settings = mContext.getSharedPreferences(sName,  Context.MODE_PRIVATE);
        settings.edit().putFloat(key, value).apply();
    }
}
