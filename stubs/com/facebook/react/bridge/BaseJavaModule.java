// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void invalidate() {
    }
}
