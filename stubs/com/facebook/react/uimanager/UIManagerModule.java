// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.uimanager;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** Runs UI blocks against the views of the screen in front, on the main thread. */
public class UIManagerModule extends ReactContextBaseJavaModule {
    public UIManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public void addUIBlock(final UIBlock block) {
        new Handler(Looper.getMainLooper()).post(() -> block.execute(new NativeViewHierarchyManager(getCurrentActivity())));
    }

    public void prependUIBlock(UIBlock block) {
        addUIBlock(block);
    }
}
