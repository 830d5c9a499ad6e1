// Stand-in for Stetho (com.facebook.stetho): the Chrome debug bridge can't be had here, so start-up does nothing.
package com.facebook.stetho;

import android.content.Context;

/**
 * Entry point of the debug bridge.
 */
public final class Stetho {

    private Stetho() {
    }

    /** Would start the inspector and dumpapp servers; the stand-in starts none. */
    public static void initializeWithDefaults(Context context) {
    }
}
