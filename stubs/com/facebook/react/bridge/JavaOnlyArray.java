// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/** An array held in Java (numbers as doubles, as JS sends them). */
public class JavaOnlyArray implements WritableArray {
    private final List<Object> mBackingList = new ArrayList<>();

    public static JavaOnlyArray of(Object... values) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (Object value : values) {
            // Each value is normalized as it is stored, so numbers become doubles and collections
            // become bridge values; React Native's JavaOnlyArray.of keeps the values as given.
            array.mBackingList.add(Arguments.normalize(value));
        }
        return array;
    }

    @Override
    public int size() {
        return mBackingList.size();
    }

    @Override
    public boolean isNull(int index) {
        return mBackingList.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) mBackingList.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) mBackingList.get(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) mBackingList.get(index)).intValue();
    }

    @Override
    public String getString(int index) {
        Object value = mBackingList.get(index);
        return value == null ? null : value.toString();
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) mBackingList.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) mBackingList.get(index);
    }

    @Override
    public ReadableType getType(int index) {
        return Arguments.typeOf(mBackingList.get(index));
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : mBackingList) {
            list.add(Arguments.toJava(value));
        }
        return list;
    }

    @Override
    public void pushNull() {
        mBackingList.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        mBackingList.add(value);
    }

    @Override
    public void pushDouble(double value) {
        mBackingList.add(value);
    }

    @Override
    public void pushInt(int value) {
        mBackingList.add((double) value);
    }

    @Override
    public void pushString(String value) {
        mBackingList.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        mBackingList.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        mBackingList.add(map);
    }

    @Override
    public String toString() {
        return mBackingList.toString();
    }
}
