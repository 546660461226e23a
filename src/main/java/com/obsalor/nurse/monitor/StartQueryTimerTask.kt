/*
 * On each Timer tick, posts a device status refresh to the UI thread unless the fragment has no
 * activity.
 */
package com.obsalor.nurse.monitor

import android.util.Log
import java.util.TimerTask

class StartQueryTimerTask(
    val frgmt: MonitorFrgmt
) : TimerTask() {

    override fun run() {
        Log.e("query", "queryTimer running")
        frgmt.activity?.runOnUiThread(
            StartQueryRefreshRunnable(this)
        )
    }
}
