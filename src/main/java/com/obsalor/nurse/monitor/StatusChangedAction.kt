/*
 * Blocks its calling thread for 200 ms, then posts StatusChangedRefreshRunnable to the UI thread.
 */
package com.obsalor.nurse.monitor

import android.os.SystemClock
import com.obsalor.nurse.app.MainActivity

class StatusChangedAction(
    val frgmt: MonitorFrgmt,
    private val main: MainActivity
) : () -> Unit {

    override fun invoke() {
        SystemClock.sleep(200)
        main.runOnUiThread(StatusChangedRefreshRunnable(this))
    }
}
