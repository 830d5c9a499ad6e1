/*
 * Sets up app-wide services, but only in the process whose name equals the package name. In that
 * process it stores a static reference to itself, then initializes Stetho, screen parameters, MIUI
 * info and Fresco. The process name is found by scanning ActivityManager's running processes for
 * the current pid. If no name is found, the check fails and all of this setup is skipped.
 */
package com.ixlarel.zombiebase

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.ixlarel.zombiebase.common.imagepager.ImagePipelineConfigUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.stetho.Stetho
import com.spinytech.macore.MaApplication

abstract class BaseApplication : MaApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        if (checkIsMainProcess()) {
            baseApplication = this

            Stetho.initializeWithDefaults(this)

            DeviceUtil.initScreenParams(resources)
            MIUIUtil.initMIUIInfo()

            Fresco.initialize(this, ImagePipelineConfigUtils.getDefaultImagePipelineConfig(this))
        }
    }

    /**
     * This returns false when getProcessName yields null, so a process whose name cannot be
     * resolved is treated as a secondary process.
     */
    open fun checkIsMainProcess(): Boolean {
        return packageName == getProcessName(applicationContext, Process.myPid())
    }


    open fun getProcessName(cxt: Context, pid: Int): String? {
        val am = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list returns null instead of throwing.
        val runningApps = am.runningAppProcesses ?: return null
        runningApps.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return null
    }

    companion object {
        /**
         * This is set only in the main process during onCreate; reading it earlier, or from
         * another process, throws UninitializedPropertyAccessException.
         */
        lateinit var baseApplication: BaseApplication
    }
}
