// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Conversions between bridge maps/arrays, Bundles and Java collections. */
public class Arguments {

    /**
     * Gives a map held in Java, whereas React Native's createMap gives a WritableNativeMap that
     * needs the native library loaded.
     */
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /**
     * Gives an array held in Java, whereas React Native's createArray gives a WritableNativeArray
     * that needs the native library loaded.
     */
    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** A bridge value for a Java value: numbers become doubles, maps/lists/bundles bridge maps/arrays. */
    static Object normalize(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Bundle) {
            return fromBundle((Bundle) value);
        }
        if (value instanceof Map) {
            return makeNativeMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            return fromList((List<?>) value);
        }
        if (value != null && value.getClass().isArray() && value instanceof Object[]) {
            return JavaOnlyArray.of((Object[]) value);
        }
        return value;
    }

    static Object toJava(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        }
        if (value instanceof Boolean) {
            return ReadableType.Boolean;
        }
        if (value instanceof Number) {
            return ReadableType.Number;
        }
        if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        if (value instanceof ReadableArray) {
            return ReadableType.Array;
        }
        return ReadableType.String;
    }

    public static WritableMap makeNativeMap(Map<String, Object> objects) {
        JavaOnlyMap map = new JavaOnlyMap();
        if (objects != null) {
            for (Map.Entry<String, Object> entry : objects.entrySet()) {
                put(map, entry.getKey(), normalize(entry.getValue()));
            }
        }
        return map;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        JavaOnlyMap map = new JavaOnlyMap();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                put(map, key, normalize(bundle.get(key)));
            }
        }
        return map;
    }

    public static WritableArray fromList(List<?> list) {
        JavaOnlyArray array = new JavaOnlyArray();
        if (list != null) {
            for (Object item : list) {
                Object value = normalize(item);
                if (value == null) {
                    array.pushNull();
                } else if (value instanceof Boolean) {
                    array.pushBoolean((Boolean) value);
                } else if (value instanceof Double) {
                    array.pushDouble((Double) value);
                } else if (value instanceof ReadableMap) {
                    array.pushMap((ReadableMap) value);
                } else if (value instanceof ReadableArray) {
                    array.pushArray((ReadableArray) value);
                } else {
                    array.pushString(value.toString());
                }
            }
        }
        return array;
    }

    private static void put(WritableMap map, String key, Object value) {
        if (value == null) {
            map.putNull(key);
        } else if (value instanceof Boolean) {
            map.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            map.putDouble(key, (Double) value);
        } else if (value instanceof ReadableMap) {
            map.putMap(key, (ReadableMap) value);
        } else if (value instanceof ReadableArray) {
            map.putArray(key, (ReadableArray) value);
        } else {
            map.putString(key, value.toString());
        }
    }

    /** A Bundle of the map (numbers as doubles, nested maps as Bundles). */
    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : readableMap.toHashMap().entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Map) {
                bundle.putBundle(key, toBundle(makeNativeMap((Map<String, Object>) value)));
            } else if (value instanceof List) {
                bundle.putSerializable(key, new java.util.ArrayList<Object>((List<?>) value));
            } else {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }
}
