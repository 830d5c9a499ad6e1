/*
 * Keeps one lazily created wrapper around the private SharedPreferences file "PatrolerInfo",
 * opened through MyApplication.getInstance(). Writers save with apply, which updates memory at
 * once and writes to disk in the background. Readers return the stored value or the given default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldezo.MyApplication;

/**
 * PatrolerInfo 对应的 SharedPreferences 读写
 */
public class PatrolPrefs {
    private static PatrolPrefs instance = null;
    private SharedPreferences prefs;
    private PatrolPrefs(Context context){
        prefs = context.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
    }

    public static PatrolPrefs getInstance()
    {
        // The first call creates the instance and later calls reuse it, so the file is opened once
        // per process.
        if(instance == null)
        {
            instance = new PatrolPrefs(MyApplication.getInstance());
        }

        return instance;
    }

    /**
     * A null key is ignored without notice, here and in each other put method.
     */
    public void putString2(String key, String value)
    {
        if(key != null)
            prefs.edit().putString(key, value).apply();
    }

    public void putBoolean2(String key, boolean value)
    {
        if(key != null){
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void putFloat2(String key, float value)
    {
        if(key != null){
            prefs.edit().putFloat(key, value).apply();
        }
    }

    public void putInt2(String key, int value)
    {
        if(key != null){
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void putLong2(String key, long value)
    {
        if(key != null){
            prefs.edit().putLong(key, value).apply();
        }
    }

    /**
     * With a null key the getters ignore defValue and return null, 0 or false.
     */
    public String getString(String key, String defValue){
        if(key == null)
            return null;

        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue)
    {
        if(key == null)
            return 0;

        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key,boolean defValue)
    {
        if(key == null)
            return false;

        return prefs.getBoolean(key, defValue);
    }
}
