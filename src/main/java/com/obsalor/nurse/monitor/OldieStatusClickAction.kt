/*
 * Posts OldieStatusClearRunnable to the activity's UI thread, where toasts and adapter updates
 * must run.
 */
package com.obsalor.nurse.monitor

import com.obsalor.nurse.app.MainActivity

class OldieStatusClickAction(
    val frgmt: MonitorFrgmt,
    private val mainActivity: MainActivity
) : () -> Unit {

    override fun invoke() {
        mainActivity.runOnUiThread(
            OldieStatusClearRunnable(this)
        )
    }
}
