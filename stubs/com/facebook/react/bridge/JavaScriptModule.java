// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.bridge;

/** An interface of JS code that native code calls. */
public interface JavaScriptModule {
}
