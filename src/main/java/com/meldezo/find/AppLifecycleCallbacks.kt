package com.meldezo.find

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.ixlarel.zombiebase.LogU
import com.umeng.analytics.MobclickAgent

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    var mainActivity: MainActivity? = null


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogU.d("mingyu","localClassName:${activity.localClassName}")
        if (activity is MainActivity) {
            mainActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        MobclickAgent.onResume(activity)
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
        MobclickAgent.onPause(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        if (mainActivity === activity) {
            mainActivity = null
        }
    }
}
