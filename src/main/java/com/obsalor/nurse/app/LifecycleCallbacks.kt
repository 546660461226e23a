/*
 * Counts activity start, stop, resume and pause callbacks across the whole app and infers app
 * state from the differences between them. Once registered as the application's activity lifecycle
 * callback, it raises each counter as the matching event fires.
 */
package com.obsalor.nurse.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * The counters only ever increase and are never reset, so each check compares running totals.
     */
    var started = 0
    var resumed = 0
    var paused = 0
    var stopped = 0

    override fun onActivityPaused(activity: Activity) {
        ++paused
        Log.e("LIFE_cycle", "onActivityPaused")
    }

    override fun onActivityStarted(activity: Activity) {
        ++started
        Log.e("LIFE_cycle", "onActivityStarted")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.e("LIFE_cycle", "onActivityDestroyed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.e("LIFE_cycle", "onActivitySaveInstanceState")
    }

    override fun onActivityStopped(activity: Activity) {
        ++stopped
        Log.e("LIFE_cycle", "onActivityStopped")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.e("LIFE_cycle", "onActivityCreated")
    }

    override fun onActivityResumed(activity: Activity) {
        ++resumed
        Log.e("LIFE_cycle", "onActivityResumed")
    }

    /*
    * App是否可见
    * */
    fun isApplicationVisible(): Boolean {
        Log.e("LIFE_cycle", "isApplicationVisible")
        // Android starts the next activity before it stops the previous one, so the app stays
        // visible during a switch. For example, 2 starts against 1 stop gives true.
        return started > stopped
    }

    /*
    * App是否在前台
    * */
    fun isApplicationInForeground(): Boolean {
        Log.e("LIFE_cycle", "isApplicationInForeground")
        // This works like the visibility check, using resumes against pauses. For example, 3
        // resumes against 3 pauses gives false.
        return resumed > paused
    }
}
