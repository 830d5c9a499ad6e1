/*
 * Holds one reflection routine that runs only on Android 9 and later. It sets the hidden API
 * warning flag on the current ActivityThread, so the platform treats its warning dialog as already
 * shown.
 */
package com.meldezo.find.common

import android.os.Build

/**
 * description: Android 9.0 弹框
 *
 */
object Tools {

   fun closeAndroidPDialog(){
        // API level 28 is Android 9; on older versions both reflective steps are skipped.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                val  classs = Class.forName("android.content.pm.PackageParser\$Package")
                val construct = classs.getDeclaredConstructor(String::class.java)
                construct.isAccessible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This step sits in its own try block, so it still runs when the PackageParser lookup
            // above throws.
            try {
                val cls = Class.forName("android.app.ActivityThread")
                val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
                declaredMethod.isAccessible = true
                // Passing null to invoke works because currentActivityThread is static; the flag
                // below is written on the instance it returns.
                val activityThread = declaredMethod.invoke(null)
                val mHiddenApiWarningShown =
                    cls.getDeclaredField("mHiddenApiWarningShown")
                mHiddenApiWarningShown.isAccessible = true
                mHiddenApiWarningShown.setBoolean(activityThread, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
