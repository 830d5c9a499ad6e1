// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.bridge;

/** A module JS reaches by its name. */
public interface NativeModule {
    String getName();

    void initialize();

    void invalidate();
}
