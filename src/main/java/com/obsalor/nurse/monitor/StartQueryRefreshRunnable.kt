/*
 * Runs on the UI thread and starts the fragment's device status refresh.
 */
package com.obsalor.nurse.monitor

class StartQueryRefreshRunnable(private val outer: StartQueryTimerTask) : Runnable {

    override fun run() {
        outer.frgmt.refreshDeviceStatus()
    }
}
