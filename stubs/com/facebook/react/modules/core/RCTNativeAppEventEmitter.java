// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/** JS's app-wide event emitter. */
public interface RCTNativeAppEventEmitter extends JavaScriptModule {
    void emit(String eventName, Object data);
}
