// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map held in Java (numbers as doubles, as JS sends them). */
public class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> mBackingMap = new LinkedHashMap<>();

    public static JavaOnlyMap of(Object... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        // A trailing key with no value is dropped without error, and values are normalized. React
        // Native's JavaOnlyMap.of throws when the count is odd and stores the values as given.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.mBackingMap.put((String) keysAndValues[i], Arguments.normalize(keysAndValues[i + 1]));
        }
        return map;
    }

    @Override
    public boolean hasKey(String name) {
        return mBackingMap.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return mBackingMap.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) mBackingMap.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) mBackingMap.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) mBackingMap.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        Object value = mBackingMap.get(name);
        return value == null ? null : value.toString();
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) mBackingMap.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) mBackingMap.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        return Arguments.typeOf(mBackingMap.get(name));
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : mBackingMap.entrySet()) {
            map.put(entry.getKey(), Arguments.toJava(entry.getValue()));
        }
        return map;
    }

    @Override
    public void putNull(String key) {
        mBackingMap.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mBackingMap.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        mBackingMap.put(key, value);
    }

    @Override
    public String toString() {
        return mBackingMap.toString();
    }
}
