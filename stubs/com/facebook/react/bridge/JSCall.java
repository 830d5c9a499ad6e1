// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * What JS does when it calls a native module (NativeModules.NAME.method(args)): finds the module by
 * its name and the @ReactMethod by its name, turns the JS values into the method's parameter types
 * (numbers arrive as doubles, objects as maps, arrays as arrays) and passes a Promise last when the
 * method takes one. The host uses it to act as the app's JS.
 */
public final class JSCall {

    private JSCall() {
    }

    /** A promise that keeps how it was settled. */
    public static class RecordingPromise implements Promise {
        public boolean settled;
        public boolean resolved;
        public Object value;
        public String code;
        public String message;

        @Override
        public void resolve(Object value) {
            settled = true;
            resolved = true;
            this.value = value;
        }

        @Override
        public void reject(String code, String message) {
            settled = true;
            this.code = code;
            this.message = message;
        }

        @Override
        public void reject(String code, Throwable throwable) {
            reject(code, String.valueOf(throwable));
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            reject(code, message);
        }

        @Override
        public void reject(Throwable throwable) {
            reject("EUNSPECIFIED", String.valueOf(throwable));
        }

        @Override
        public String toString() {
            return !settled ? "pending" : resolved ? "resolved " + value : "rejected " + code + " " + message;
        }
    }

    /** Calls module.method with args; returns the promise passed (null when the method takes none). */
    public static RecordingPromise call(ReactContext context, String moduleName, String methodName, Object... args)
            throws Exception {
        NativeModule module = context.getNativeModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("no native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getAnnotation(ReactMethod.class) == null) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            boolean withPromise = types.length > 0 && types[types.length - 1] == Promise.class;
            int jsArgs = withPromise ? types.length - 1 : types.length;
            if (jsArgs != args.length) {
                continue;
            }
            List<Object> values = new ArrayList<>();
            for (int i = 0; i < jsArgs; i++) {
                values.add(convert(args[i], types[i]));
            }
            RecordingPromise promise = null;
            if (withPromise) {
                promise = new RecordingPromise();
                values.add(promise);
            }
            method.invoke(module, values.toArray());
            return promise;
        }
        throw new IllegalArgumentException("no @ReactMethod " + moduleName + "." + methodName + " taking "
                + args.length + " arguments");
    }

    private static Object convert(Object value, Class<?> type) {
        Object bridged = Arguments.normalize(value);
        if (bridged instanceof Double) {
            double d = (Double) bridged;
            if (type == int.class || type == Integer.class) {
                return (int) d;
            }
            if (type == long.class || type == Long.class) {
                return (long) d;
            }
            if (type == float.class || type == Float.class) {
                return (float) d;
            }
        }
        if (bridged instanceof String && (type == double.class || type == Double.class)) {
            return Double.parseDouble((String) bridged);
        }
        if (bridged instanceof String && (type == boolean.class || type == Boolean.class)) {
            return Boolean.parseBoolean((String) bridged);
        }
        if (bridged instanceof String && (type == int.class || type == Integer.class)) {
            return Integer.parseInt((String) bridged);
        }
        return bridged;
    }
}
