// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react;

/** An Application that owns the React host. */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
